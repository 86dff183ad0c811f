/*
 * Shows a full-screen list of promoted apps in the given activity and loads it through
 * ServiceManager.requestWithKey. The promotions list is shared with the adapter, so each
 * successful load refills it in place. One TextView serves as the ListView's empty view and
 * switches between loading, failed-with-retry and no-results states; only the retry state routes
 * taps back to load, and onClick also finishes the activity from the close button.
 */
package com.nd.commplatform.feedback;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdAppPromotion;

import java.util.ArrayList;
import java.util.List;

public class AppPromotionView implements View.OnClickListener {

	private Button closeButton;
	Activity activity;
	private TextView retryView;
	ListView listView;
	
	/**
	 * Same list object the adapter was built on; it is cleared and refilled, never replaced.
	 */
	List promotions;
	PromotionAdapter adapter;

	/**
	 * Fills the activity with the promoted apps, the text above showing while the list is empty;
	 * tapping an app downloads it.
	 */
	public AppPromotionView(final Activity activity) {
		this.activity = activity;
		activity.setContentView(LayoutRes.app_promotion);
		closeButton = (Button) activity.findViewById(IdRes.closeButton);
		retryView = (TextView) activity.findViewById(IdRes.empty_view);
		listView = (ListView) activity.findViewById(IdRes.promotionList);
		// ListView shows this view while it has no adapter or the adapter is empty, so the loading
		// text stays visible until the first result arrives.
		listView.setEmptyView(retryView);
		promotions = new ArrayList();
		adapter = new PromotionAdapter(promotions);
		closeButton.setOnClickListener(this);
		// The position indexes promotions directly because the adapter reads that same list.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((PromotionItem) promotions.get(position)).download(activity);
			}
		});
		load();
	}
	
	private void cancelLoad() {
		if (loadCallback != null) {
			loadCallback.destroy();
			loadCallback = null;
		}
	}
	
	private NdCallbackListener loadCallback;
	
	private void load() {
		retryView.setText(StringRes.loading);
		retryView.setGravity(Gravity.TOP | Gravity.LEFT);
		retryView.setOnClickListener(null);
		
		// The previous callback is dropped first, so at most one load callback is held.
		cancelLoad();
		loadCallback = new NdCallbackListener() {
			

			public void handleResult(int errorCode, List result) {
				if (errorCode == 0) {
					promotions.clear();
					
					for (int i = 0; i < result.size(); ++i) {
						PromotionItem item = new PromotionItem((NdAppPromotion)result.get(i));
						promotions.add(item);
					}
					
					// The adapter is attached on the first successful load; later loads only
					// notify it of the refilled list.
					if (listView.getAdapter() == null) {
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					
					int count = result.size();
					if (count == 0) {
						showEmpty();
					}
				} else {
					showRetry();
				}
			}

			@Override
			public void callback(int errorCode, Object response) {
				handleResult(errorCode, (List)response);
			}
		};
		ServiceManager.getInstance().requestWithKey(activity, 0, loadCallback);
	}

	final void showRetry() {
		retryView.setText(StringRes.load_failed_retry);
		retryView.setGravity(Gravity.TOP | Gravity.LEFT);
		retryView.setOnClickListener(this);
	}
	
	final void showEmpty() {
		retryView.setText(StringRes.no_promotion);
		retryView.setGravity(Gravity.CENTER);
		retryView.setOnClickListener(null);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == closeButton.getId()) {
			activity.finish();
		} else if (id == retryView.getId()) {
			load();
		}
	}
}
