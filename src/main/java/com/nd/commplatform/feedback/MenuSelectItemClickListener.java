/*
 * Passes the menu entry at the tapped position of owner.menuData to MenuNavigator.open. The
 * position indexes the same menus list that the adapter counted.
 */
package com.nd.commplatform.feedback;

import android.view.View;
import android.widget.AdapterView;

import com.nd.commplatform.entry.MenuItemInfo;

final class MenuSelectItemClickListener implements AdapterView.OnItemClickListener {

    final MenuSelectContent owner;

    MenuSelectItemClickListener(MenuSelectContent owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        final MenuItemInfo menuEntry = (MenuItemInfo) owner.menuData.getMenus().get(
                position);
        MenuNavigator.open(menuEntry);
    }
}
