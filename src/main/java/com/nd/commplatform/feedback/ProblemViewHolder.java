package com.nd.commplatform.feedback;

import android.widget.TextView;

/**
 * Row of the problem list (ProblemListAdapter): title, time and status.
 */
final class ProblemViewHolder {

    final ProblemListContent owner;

    TextView title;
    TextView time;
    TextView status;

    ProblemViewHolder(ProblemListContent owner) {
        this.owner = owner;
    }
}
