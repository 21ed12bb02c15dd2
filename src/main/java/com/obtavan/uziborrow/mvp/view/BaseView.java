/*
 * Error callbacks that every view interface in this package inherits: a server result reported as
 * an exception, or a thrown load failure.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.ResultData;

public interface BaseView {
    void onException(ResultData resultData);
    void loadFailure(Throwable t);
}
