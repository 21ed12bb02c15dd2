package com.obtavan.uziborrow.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One dictionary category: its selectable values.
 */
public class DictDefaultBean implements Serializable {

    private List<DictValueBean> data;

    public List<DictValueBean> getData() {
        return data;
    }
}
