/*
 * RxJava item action whose call drops every item; subclasses implement callSuccess.
 */
package com.obtavan.uziborrow.mvp.common;

import rx.functions.Action1;

public abstract class ResultAction<T> implements Action1<T> {
    @Override
    public void call(T tResultData) {
    }

    protected abstract void callSuccess(T tResultData);
}
