package com.obtavan.uziborrow.bean;

import java.io.Serializable;

/**
 * A region (province, city or district): its code and name. Code -1 stands for "none chosen"
 * and 0 for "all areas".
 */
public class AddressOptBean implements Serializable {

    private int infoCode;
    private String infoName;

    public AddressOptBean(int infoCode, String infoName) {
        this.infoCode = infoCode;
        this.infoName = infoName;
    }

    public int getInfoCode() {
        return infoCode;
    }

    public String getInfoName() {
        return infoName;
    }

    @Override
    public String toString() {
        return infoName;
    }
}
