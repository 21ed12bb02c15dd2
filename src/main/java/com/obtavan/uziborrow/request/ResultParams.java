/*
 * Produces only the BaseParams content wrapped in braces, for calls that need no extra fields.
 */
package com.obtavan.uziborrow.request;

public class ResultParams extends BaseParams {


    @Override
    public String toString() {
        return "{" + super.toString() +
                '}';
    }
}
