/*
 * Holds the callback bridge for subclasses; release() nulls it so late replies are dropped.
 */
package com.obtavan.uziborrow.mvp.model;

public abstract class BaseModel<T extends BaseDataBridge> {
    protected T dataBridge;

    public void release() {
        if (dataBridge != null) {
            dataBridge = null;
        }
    }
}
