package com.nd.commplatform.feedback;

import android.view.View;

/**
 * The share page's photo: a tap on the photo area offers the choice (ChoiceDialog), whose
 * buttons take a photo or pick one.
 */
public class NdPhotoPickerListener implements View.OnClickListener {
	private final FeedbackPage page;

	public NdPhotoPickerListener(FeedbackPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.photo_capture) {
			page.capturePhoto();
		} else if (v.getId() == IdRes.photo_pick) {
			page.pickPhoto();
		} else {
			page.showDialog();
		}
	}
}
