/*
 * Callbacks for identity-card pictures: an uploaded picture result, the card data after saving or
 * after fetching, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.data.UserUploadPicData;

public interface IdentityCardView extends BaseView{
    void onUploadSuccess(UploadPicData uploadPicData);
    void onSaveIdentityCardSuccess(UserUploadPicData idCardData);
    void onGetIdentityCardSuccess(UserUploadPicData idCardData);
    void fail(String failMsg);
}
