package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.FeedbackMenuList;

final class FeedbackMenuCallback extends NdCallbackListener {

    final FeedbackMenuContent owner;

    FeedbackMenuCallback(FeedbackMenuContent menuContent) {
        super();
        this.owner = menuContent;
    }

    public void onMenuLoaded(int statusCode, FeedbackMenuList menuList) {
        // Loading is cleared first so that a failure also ends it. This callback never sets an
        // empty view, and an empty or missing item list sets a count of zero.
        owner.showLoading(false);
        if (statusCode == 0) {
            if (menuList != null) {
                owner.menuList = menuList;
                owner.adapter.setItemCount(owner.menuList.getMenuItems() != null
                        ? owner.menuList.getMenuItems().size() : 0);
                owner.adapter.notifyDataSetChanged();
                // Runs on every successful non-null load, even when the items are null, so the
                // title button always follows hasNewReply.
                owner.refreshSubmitState();
            }
        } else {
            ToastUtil.showError(this, owner.getContext(), statusCode);
        }
    }

    @Override
    public void callback(int code, Object ret) {
        onMenuLoaded(code, (FeedbackMenuList) ret);
    }

}
