package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Fetches where a promoted app is downloaded (act 1005, UpdateInfoRequest -> UpdateInfo), keeps it in
 * the item and starts the item's download.
 */
final class PromotionDownloader {

    final PromotionItem item;

    PromotionDownloader(PromotionItem item) {
        this.item = item;
    }

    void load(final Context context) {
        new UpdateInfoRequest().request(context, item.getAppId(), new NdCallbackListener() {
            @Override
            public void callback(int code, Object info) {
                if (code == 0 && info != null) {
                    item.info = (UpdateInfo) info;
                    item.download(context);
                } else {
                    ToastUtil.showError(this, context, code);
                }
            }
        });
    }
}
