/*
 * Shows the user's submitted feedback problems. Every onShow calls loadProblems, which shows
 * loading and asks the session for the list. ProblemListCallback then stores the problems, sets
 * the adapter count and attaches the empty view when needed. Row taps open a problem by its id,
 * and the action button calls FeedbackNavigator.openQuietly.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class ProblemListContent extends NdFrameInnerContent implements
        View.OnClickListener {

    View emptyView;
    ListView listView;
    HolderListAdapter adapter;

    private View actionButton;

    List problems;

    public ProblemListContent(Context context) {
        super(context);
    }

    /**
     * Maps a problem status to its label: 0 is open, 1 is closed and 2 is replied, and any other
     * value returns null. For example, status 2 yields the problem_status_replied string.
     */
    String statusText(int status) {
        String s = null;
        switch (status) {
        case 0:
            s = getContext().getString(StringRes.problem_status_open);
            break;
        case 1:
            s = getContext().getString(StringRes.problem_status_closed);
            break;
        case 2:
            s = getContext().getString(StringRes.problem_status_replied);
            break;
        }
        return s;
    }

    /**
     * Sends message 5007. FeedbackMenuContent.onShow checks for this code and reloads its
     * menu when it is shown again.
     */
    public static void postDataChanged() {
        MessageCenter.sendMessage(5007, null);
    }

    /**
     * Sends the same message 5007 with an extra false argument, which is its only difference from
     * postDataChanged.
     */
    public static void postDataChangedQuietly() {
        MessageCenter.sendMessage(5007, false, null);
    }

    private void loadProblems() {
        // ProblemListCallback clears loading on every reply, error included.
        showLoading(true);
        SessionManager.getInstance().getProblemList(super.getContext(),
                new ProblemListCallback(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.problem_list, null, false);
    }

    @Override
    protected void initDefaults() {

        showTitleBar = true;

        showBackButton = true;
        title = getContext().getString(StringRes.problem_list_title);

        showRightButton = false;
        rightButtonText = null;

        rightButtonListener = null;
        showNoNetworkView = false;

        refreshEnabled = false;
    }

    @Override
    protected void initContentView(View view) {

        // emptyView is only looked up here. ProblemListCallback attaches it once a reply leaves no
        // problems.
        emptyView = findViewById(IdRes.empty_view);

        actionButton = findViewById(IdRes.action_button);
        actionButton.setOnClickListener(this);

        listView = (ListView) findViewById(IdRes.problem_list_view);

        adapter = new ProblemListAdapter(this, super.getContext(),
                LayoutRes.problem_list_item);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ProblemItemClickListener(this));
    }

    /**
     * Reloads on every show, whether a new visit or not.
     */
    @Override
    protected void onShow(boolean newVisit, int fromId) {

        loadProblems();
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            FeedbackNavigator.openQuietly();
        }
    }

}
