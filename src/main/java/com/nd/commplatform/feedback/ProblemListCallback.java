/*
 * Handles the reply to a problem-list request. Loading is cleared first. Status 0 with a list
 * replaces owner.problems and the adapter count, and any other status shows an error toast.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;

final class ProblemListCallback extends NdCallbackListener {

    final ProblemListContent owner;

    ProblemListCallback(ProblemListContent owner) {
        super();
        this.owner = owner;
    }

    public void onProblemsLoaded(int statusCode, List problems) {
        owner.showLoading(false);
        if (statusCode == 0) {
            if (problems != null) {
                owner.problems = problems;
                // the count follows the new list, an empty one included
                owner.adapter.setItemCount(owner.problems.size());
                owner.adapter.notifyDataSetChanged();
                // The list view is made visible only when there are rows. An empty result leaves
                // its visibility as it was.
                if (owner.problems.size() > 0) {
                    owner.listView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtil.showError(this, owner.getContext(), statusCode);
        }
        // This runs after both branches, so a failure before any list was loaded also shows the
        // empty view.
        if (owner.problems == null || owner.problems.size() == 0) {
            owner.listView.setEmptyView(owner.emptyView);
        }
    }

    @Override
    public void callback(int code, Object ret) {
        onProblemsLoaded(code, (List) ret);
    }

}
