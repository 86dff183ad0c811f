/*
 * Handles the reply to a sub-menu request. It ends loading, stores the menus and resizes the
 * adapter when the status is 0 and data is present, and shows an error toast for any other status.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

final class MenuSelectCallback extends NdCallbackListener {

    final MenuSelectContent owner;

    MenuSelectCallback(MenuSelectContent owner) {
        super();
        this.owner = owner;
    }

    public void onMenusLoaded(int statusCode, FeedbackMenuData menuData) {
        owner.showLoading(false);
        if (statusCode == 0) {
            if (menuData != null) {
                owner.menuData = menuData;
                // The count follows the new menus; none gives 0.
                owner.adapter.setItemCount(owner.menuData.getMenus() != null
                        ? owner.menuData.getMenus().size() : 0);
                owner.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showError(this, owner.getContext(),
                    statusCode);
        }
        // This check runs after either branch. A failed or empty reply with no earlier menus
        // therefore still shows the empty view, while a failure leaves earlier menus in place.
        if (owner.menuData == null || owner.menuData.getMenus() == null
                || owner.menuData.getMenus().size() == 0) {
            owner.listView.setEmptyView(owner.emptyView);
        }
    }

    @Override
    public void callback(int code, Object ret) {
        onMenusLoaded(code, (FeedbackMenuData) ret);
    }

}
