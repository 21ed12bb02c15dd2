/*
 * Wraps a single borrow id and writes it after the BaseParams content, in the same quoted-field
 * text form as the other request classes.
 */
package com.obtavan.uziborrow.request;

public class ReturnPayParams extends BaseParams{
    private String borrow_id;

    public ReturnPayParams(String borrow_id){

        this.borrow_id = borrow_id;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", borrow_id:'" + borrow_id + '\'' +
                '}';
    }
}
