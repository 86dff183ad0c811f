package com.nd.commplatform.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Asks where a new avatar comes from: the camera or the gallery. A tap closes the dialog and goes
 * to the click listener with the tapped button.
 */
public class AvatarOptionsDialog extends Dialog {
	private View.OnClickListener clickListener;

	public AvatarOptionsDialog(Context context) {
		super(context);
		setContentView(LayoutRes.avatarOptions);
		setTitle(StringRes.avatarOptionsTitle);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		};
		findViewById(IdRes.avatarCamera).setOnClickListener(listener);
		findViewById(IdRes.avatarGallery).setOnClickListener(listener);
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
