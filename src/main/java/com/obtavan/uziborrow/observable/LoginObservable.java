/*
 * Broadcasts login and logout to registered java.util.Observer instances. Each method calls
 * setChanged first, because notifyObservers sends nothing unless the changed flag is set. Login
 * passes the LoginData and logout passes null.
 */
package com.obtavan.uziborrow.observable;

import com.obtavan.uziborrow.data.LoginData;

import java.util.Observable;

public class LoginObservable extends Observable{

    public void  login(LoginData loginData){
        this.setChanged();
        this.notifyObservers(loginData);
    }
    public void logout(){
        this.setChanged();
        // The no-argument form delivers null as the argument, which lets observers tell a logout
        // apart from a login.
        this.notifyObservers();
    }
}
