/*
 * Opens the target of a tapped feedback menu row, reading the item from the owner's menuList at
 * the clicked position.
 */
package com.nd.commplatform.feedback;

import android.view.View;
import android.widget.AdapterView;

import com.nd.commplatform.entry.MenuItemInfo;

final class FeedbackMenuItemClickListener implements AdapterView.OnItemClickListener {

    final FeedbackMenuContent owner;

    FeedbackMenuItemClickListener(FeedbackMenuContent owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        final MenuItemInfo item = (MenuItemInfo) owner.menuList.getMenuItems()
                .get(position);
        // Type 0 shows the item's value as a web page titled with its name, under the feedback
        // title. Every other type sends the value and name on through
        // MenuSelectContent.selectMenu.
        if (item.getType() == 0) {
            WebPageView.showWebPageWithResult(owner.getContext(), item.getValue(), item.getName(),
                    owner.getContext().getString(StringRes.feedback_title));
        } else {
            MenuSelectContent.selectMenu(item.getValue(), item.getName());
        }
    }
}
