package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * The message centre (page 3, first page of category 2; ServiceManager.openMessageCenter): the
 * messages from players and the system notices, one list at a time, chosen by the two tabs.
 */
public class MessageCenterContent extends NdFrameInnerContent {
	MessageListFragment[] lists;
	Button[] tabs;
	int current;

	public MessageCenterContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		Context context = getContext();
		lists = new MessageListFragment[] { new UserMessageFragment(context), new SysMessageFragment(context) };
		int[] labels = { StringRes.msgTabUser, StringRes.msgTabSys };
		tabs = new Button[lists.length];
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabBar = new LinearLayout(context);
		FrameLayout body = new FrameLayout(context);
		for (int i = 0; i < lists.length; i++) {
			final int index = i;
			tabs[i] = new Button(context);
			tabs[i].setText(labels[i]);
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select(index);
				}
			});
			tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			body.addView(lists[i]);
		}
		root.addView(tabBar);
		root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	@Override
	protected void initDefaults() {
		title = getContext().getString(StringRes.message_center_title);
		showTitleBar = true;
		showBackButton = true;
		bottomBarEnabled = true;
		cacheable = true;
	}

	/** Shows list index (the other one hidden) and loads it from its first page. */
	void select(int index) {
		current = index;
		for (int i = 0; i < lists.length; i++) {
			lists[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabs[i].setEnabled(i != index);
		}
		lists[index].load(this);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Back from a chat or a notice keeps the list as it is (read marks included).
		if (newVisit) {
			select(current);
		}
	}
}
