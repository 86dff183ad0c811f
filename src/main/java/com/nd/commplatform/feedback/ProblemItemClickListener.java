/*
 * Opens the tapped problem by passing its id to ProblemNavigator.open, reading the problem from
 * owner.problems at the clicked position.
 */
package com.nd.commplatform.feedback;

import android.view.View;
import android.widget.AdapterView;

final class ProblemItemClickListener implements AdapterView.OnItemClickListener {

    final ProblemListContent owner;

    ProblemItemClickListener(ProblemListContent owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        final ProblemInfo problem = (ProblemInfo) owner.problems.get(position);
        ProblemNavigator.open(problem.getId());
    }

}
