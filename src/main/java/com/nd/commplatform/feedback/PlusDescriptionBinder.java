package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.uap.widget.NdActivityDescriptionPlusImageView;

/**
 * A description with the icon of the one app it names.
 */
public class PlusDescriptionBinder extends DescriptionBinder {
	public PlusDescriptionBinder(NdActivityDescriptionPlusImageView view, EditableFieldBinding binding) {
		super(view, binding);
	}

	@Override
	protected void loadImage(String id, String checksum, NdCallbackListener listener) {
		SessionManager.getInstance().getAppData(id, checksum, 1, view.getContext(), listener);
	}
}
