/*
 * Fills the sub-menu selection list. Each row holder keeps the menu_item_name TextView, and
 * binding sets it to the name of the entry at that position in owner.menuData's menus.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.MenuItemInfo;

final class MenuSelectAdapter extends HolderListAdapter {

    final MenuSelectContent owner;

    MenuSelectAdapter(MenuSelectContent owner, Context context,
            int layoutId) {
        super(context, layoutId);
        this.owner = owner;
    }

    @Override
    public Object newHolder(View convertView) {
        return createHolder(convertView);
    }

    public void bindMenu(MenuSelectViewHolder holder, int position) {
        // menuData must be set before rows bind. MenuSelectCallback sets it together with the item
        // count, so positions stay within the menus list.
        final MenuItemInfo item = (MenuItemInfo) owner.menuData.getMenus().get(position);
        holder.name.setText(item.getName());
    }

    public MenuSelectViewHolder createHolder(View view) {
        MenuSelectViewHolder holder = new MenuSelectViewHolder(owner);
        holder.name = (TextView) view.findViewById(IdRes.menu_item_name);
        return holder;
    }

    @Override
    public void bindHolder(Object holder, int position) {
        bindMenu((MenuSelectViewHolder) holder, position);
    }

}
