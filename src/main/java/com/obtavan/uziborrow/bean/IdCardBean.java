package com.obtavan.uziborrow.bean;

/**
 * Result of the ID check: 1 ok, 2 name and number do not match, 3 number already registered.
 */
public class IdCardBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
