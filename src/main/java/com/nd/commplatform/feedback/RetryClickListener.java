/*
 * Handles the feedback menu's right title button. It flags the menu for reload on its next show,
 * saves any loaded menu to the session and sends message 5007.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final FeedbackMenuContent owner;

    RetryClickListener(FeedbackMenuContent menuContent) {
        this.owner = menuContent;
    }

    @Override
    public void onClick(View v) {
        owner.needsRefresh = true;
        if (owner.menuList != null) {
            SessionManager.getInstance().saveFeedbackMenu(
                    owner.getContext(), owner.menuList);
        }
        ProblemListContent.postDataChanged();
    }

}
