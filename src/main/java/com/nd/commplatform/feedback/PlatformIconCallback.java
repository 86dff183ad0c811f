package com.nd.commplatform.feedback;

import android.widget.ImageView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

/**
 * A platform's icon for the login page's platform row; without a picture the row keeps its
 * placeholder.
 */
final class PlatformIconCallback extends NdCallbackListener {
	final AccountLoginView outer;
	final ImageView imageView;
	final NdThirdPartyPlatform platform;

	PlatformIconCallback(AccountLoginView loginView, ImageView imageView, NdThirdPartyPlatform platform) {
		this.outer = loginView;
		this.imageView = imageView;
		this.platform = platform;
	}

	@Override
	public void callback(int code, Object result) {
		NdIcon icon = (NdIcon) result;
		if (code == 0 && icon != null && icon.getBitmap() != null) {
			imageView.setImageBitmap(icon.getBitmap());
		}
	}
}
