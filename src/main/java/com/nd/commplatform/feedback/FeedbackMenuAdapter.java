/*
 * Fills the rows of the feedback menu list. newHolder keeps each row's menu_item_name TextView in
 * a FeedbackMenuViewHolder, and bindHolder writes into it the name of the item at that position in
 * owner.menuList.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.MenuItemInfo;

final class FeedbackMenuAdapter extends HolderListAdapter {

    final FeedbackMenuContent owner;

    FeedbackMenuAdapter(FeedbackMenuContent owner, Context context,
            int layoutId) {
        super(context, layoutId);
        this.owner = owner;
    }

    @Override
    public Object newHolder(View convertView) {
        return createHolder(convertView);
    }

    /**
     * 负责标题的显示
     * 
     * @param holder
     * @param position
     */
    public void bindMenuItem(FeedbackMenuViewHolder holder, int position) {
        // menuList and the item count are both set by FeedbackMenuCallback from the same reply, so
        // position stays inside getMenuItems().
        final MenuItemInfo item = (MenuItemInfo) owner.menuList.getMenuItems()
                .get(position);
        holder.name.setText(item.getName());
    }

    public FeedbackMenuViewHolder createHolder(View view) {
        FeedbackMenuViewHolder holder = new FeedbackMenuViewHolder(
                owner);
        holder.name = (TextView) view.findViewById(IdRes.menu_item_name);
        return holder;
    }

    @Override
    public void bindHolder(Object holder, int position) {
        bindMenuItem((FeedbackMenuViewHolder) holder, position);
    }

}
