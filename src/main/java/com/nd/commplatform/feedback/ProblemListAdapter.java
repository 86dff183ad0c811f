/*
 * Fills each problem row with title, time and status text from owner.problems at that position.
 * The holder keeps the three TextViews found once per row view, and binding asks the owner's
 * statusText for the status label.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

final class ProblemListAdapter extends HolderListAdapter {

    final ProblemListContent owner;

    ProblemListAdapter(ProblemListContent owner, Context context, int layoutId) {
        super(context, layoutId);
        this.owner = owner;
    }

    @Override
    public Object newHolder(View convertView) {
        return createHolder(convertView);
    }

    public void bindProblem(ProblemViewHolder holder, int position) {
        final ProblemInfo problem = (ProblemInfo) owner.problems.get(position);
        holder.title.setText(problem.getTitle());
        holder.time.setText(problem.getTime());
        // statusText returns null for a status outside 0 to 2, which leaves the label blank.
        holder.status.setText(owner.statusText(problem.getStatus()));
        // Status 0, which statusText labels open, gets status_open_color; every other status gets
        // status_default_color. Both branches set a color, so a holder bound earlier with another
        // status is always overwritten.
        if (problem.getStatus() == 0) {
            holder.status.setTextColor(owner.getResources().getColor(
                    ColorRes.status_open_color));
        } else {
            holder.status.setTextColor(owner.getResources().getColor(
                    ColorRes.status_default_color));
        }
    }

    public ProblemViewHolder createHolder(View view) {
        ProblemViewHolder holder = new ProblemViewHolder(owner);
        holder.title = (TextView) view.findViewById(IdRes.problem_title);
        holder.time = (TextView) view.findViewById(IdRes.problem_time);
        holder.status = (TextView) view.findViewById(IdRes.problem_status);
        return holder;
    }

    @Override
    public void bindHolder(Object holder, int position) {
        bindProblem((ProblemViewHolder) holder, position);
    }

}
