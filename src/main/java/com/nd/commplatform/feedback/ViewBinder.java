package com.nd.commplatform.feedback;

import com.nd.commplatform.uap.widget.NdActivityDescriptionExtView;

/**
 * Shows the title and text of a binding in a description view.
 */
public class ViewBinder {
	protected final NdActivityDescriptionExtView view;
	protected final BaseFieldBinding binding;

	public ViewBinder(NdActivityDescriptionExtView view, BaseFieldBinding binding) {
		this.view = view;
		this.binding = binding;
	}

	public void bind() {
		view.titleView.setText(binding.getTitle());
		view.contentView.setText(binding.getContent());
	}
}
