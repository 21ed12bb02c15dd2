/*
 * Carries the gesture password as hand_pwd, quoted after the BaseParams fields in toString.
 */
package com.obtavan.uziborrow.request;

public class GestureParams extends BaseParams{
    private String hand_pwd;
    public GestureParams(String hand_pwd) {
        super();
        this.hand_pwd = hand_pwd;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", hand_pwd:'" + hand_pwd + '\'' +
                '}';
    }


}
