/*
 * Broadcasts a new message count to observers; setChanged must come first, or notifyObservers
 * sends nothing.
 */
package com.obtavan.uziborrow.observable;

import java.util.Observable;

public class MessageNumObservable extends Observable{

    public void  changeMessageNum(Integer messageNum){
        this.setChanged();
        this.notifyObservers(messageNum);
    }

}
