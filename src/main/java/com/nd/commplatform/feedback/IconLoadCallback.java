/*
 * Receives the avatar icon load and always hides loading. Only an icon that carries a bitmap
 * changes the page: it is shown, the container background is removed, the hint is hidden and the
 * image and tip appear. Otherwise the page stays as it was.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

final class IconLoadCallback extends NdCallbackListener {

	public IconLoadCallback(final UserInfoEditContent owner) {
		this.owner = owner;
	}

	final UserInfoEditContent owner;

	@Override
	public void callback(int event, Object result) {
		onIconResult(event, (NdIcon) result);
	}

	public void onIconResult(int event, NdIcon icon) {
		owner.showLoading(false);
		if (icon != null && icon.getBitmap() != null) {
			owner.avatarView.setImageBitmap(icon.getBitmap());
			owner.avatarContainer.setBackgroundDrawable(null);
			owner.avatarHint.setVisibility(View.GONE);
			owner.avatarView.setVisibility(View.VISIBLE);
			owner.avatarTip.setVisibility(View.VISIBLE);

		}

	}

}
