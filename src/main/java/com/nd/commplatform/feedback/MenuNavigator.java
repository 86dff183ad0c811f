package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.MenuItemInfo;

/**
 * Opens an entry of a feedback submenu as FeedbackMenuItemClickListener opens a menu item: type 0
 * is a web page at its value, any other type a further submenu (5005).
 */
final class MenuNavigator {

    static void open(MenuItemInfo entry) {
        if (entry.getType() == 0) {
            WebPageView.showWebPageWithResult(MessageCenter.getActivity(), entry.getValue(),
                    entry.getName(), null);
        } else {
            MenuSelectContent.selectMenu(entry.getValue(), entry.getName());
        }
    }
}
