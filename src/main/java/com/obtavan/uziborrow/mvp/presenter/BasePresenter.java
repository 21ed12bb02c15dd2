package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.mvp.model.BaseModel;
import com.obtavan.uziborrow.mvp.view.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a screen's view, its model and the requests under way, and drops them all on release.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V view;
    protected M model;
    protected Context context;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(V view, Context context) {
        this.view = view;
        this.context = context;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribes every request and detaches the model, so late answers are dropped.
     */
    public void release() {
        subscriptions.unsubscribe();
        if (model != null) {
            model.release();
        }
    }
}
