/*
 * Shows a description plus a portrait: ViewBinder does the base binding, then the portrait is
 * fetched by the binding's id. When that id is null the image view is hidden and nothing is
 * fetched.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.uap.widget.NdActivityDescriptionPlusImageView;

/**
 * A description with the photo of the one user it names; no picture when it names none or
 * several.
 */
public class DescriptionBinder extends ViewBinder {
	public DescriptionBinder(NdActivityDescriptionPlusImageView view, EditableFieldBinding binding) {
		super(view, binding);
	}

	@Override
	public void bind() {
		// The base bind runs first, before the early return, so it happens even when the image is
		// hidden.
		super.bind();
		final EditableFieldBinding fields = (EditableFieldBinding) binding;
		final ImageView imageView = ((NdActivityDescriptionPlusImageView) view).imageView;
		String id = fields.getId();
		if (id == null) {
			imageView.setVisibility(View.GONE);
			return;
		}
		loadImage(id, fields.getIconChecksum(), new NdCallbackListener<NdIcon>() {
			@Override
			public void callback(int code, NdIcon icon) {
				// On a failed or empty answer the image view keeps whatever it showed before.
				if (code == 0 && icon != null && icon.getBitmap() != null) {
					imageView.setImageBitmap(icon.getBitmap());
					// The new checksum is written back to the binding, so the next bind passes it
					// to getPortrait.
					fields.setIconChecksum(icon.getChecksum());
				}
			}
		});
	}

	/**
	 * Protected, so a subclass can change how the picture for an id is fetched; the size comes
	 * from NameFormatter.getIconSize for this view's context.
	 */
	protected void loadImage(String id, String checksum, NdCallbackListener listener) {
		Context context = view.getContext();
		SessionManager.getInstance().getPortrait(id, checksum, NameFormatter.getIconSize(context), context,
				listener);
	}
}
