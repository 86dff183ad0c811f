/*
 * Click handler for a StrangerSearchPage search box. A blank input shows a toast. A trimmed
 * keyword equal to the current one is ignored. Any other keyword restarts the owner's list helper
 * and is stored as the current keyword.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class SearchBoxClickListener implements View.OnClickListener {
	SearchBoxClickListener(StrangerSearchPage owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		String key = owner.searchInput.getText().toString();
		if (null == key || "".equals(key.trim())) {
			ToastUtil.show(owner.getContext(), StringRes.nd_search_keyword_empty);
		}
		else {
			key = key.trim();
			// The input is compared after trimming, so " abc " matches a stored "abc" and repeated
			// clicks do not restart the search.
			if ("".equals(key) || owner.keyword.equals(key)) {
				return;
			}
			
			owner.listHelper.start();
			owner.keyword = key;			
		}		
	}
		
	final StrangerSearchPage owner;	
}
