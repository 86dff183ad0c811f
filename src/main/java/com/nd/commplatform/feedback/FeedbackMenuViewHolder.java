package com.nd.commplatform.feedback;

import android.widget.TextView;

/**
 * Row of the feedback menu (FeedbackMenuAdapter): the item's name.
 */
final class FeedbackMenuViewHolder {

    final FeedbackMenuContent owner;

    TextView name;

    FeedbackMenuViewHolder(FeedbackMenuContent owner) {
        this.owner = owner;
    }
}
