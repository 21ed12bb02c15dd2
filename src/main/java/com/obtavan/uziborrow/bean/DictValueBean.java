package com.obtavan.uziborrow.bean;

import java.io.Serializable;

/**
 * A dictionary value; a non-blank status means it cannot be chosen.
 */
public class DictValueBean implements Serializable {

    private String value;
    private String status;

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }
}
