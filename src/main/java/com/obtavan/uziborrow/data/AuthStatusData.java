/*
 * Wraps a list of AuthStatusBean entries. The list is null until setList is called, and it is
 * stored and returned without copying.
 */
package com.obtavan.uziborrow.data;

import com.obtavan.uziborrow.bean.AuthStatusBean;

import java.io.Serializable;
import java.util.List;

public class AuthStatusData implements Serializable {

    private List<AuthStatusBean> list;

    public List<AuthStatusBean> getList() {
        return list;
    }

    public void setList(List<AuthStatusBean> list) {
        this.list = list;
    }
}
