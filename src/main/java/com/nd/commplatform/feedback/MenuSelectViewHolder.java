package com.nd.commplatform.feedback;

import android.widget.TextView;

/**
 * Row of a feedback submenu (MenuSelectAdapter): the entry's name.
 */
final class MenuSelectViewHolder {

    final MenuSelectContent owner;

    TextView name;

    MenuSelectViewHolder(MenuSelectContent owner) {
        this.owner = owner;
    }
}
