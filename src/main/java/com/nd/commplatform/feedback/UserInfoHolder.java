/*
 * Fills a user header view for one contact. bind() shows the contact's name at once and requests
 * the user's info. On success it keeps that info, makes the view clickable to open the profile,
 * fills the name and info text, and then requests the portrait. loadAvatar and bindUserInfo read
 * userInfo, so they are only called after a successful info request has set it.
 */
package com.nd.commplatform.feedback;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.uap.widget.NdActivityUserView;

public class UserInfoHolder implements View.OnClickListener {
	ContactInfo item;

	NdActivityUserView userView;
	NdUserInfo userInfo;

	public UserInfoHolder(NdActivityUserView userView,
			ContactInfo item) {
		this.userView = userView;
		this.item = item;
	}

	private void showName() {
		String displayName = item.getName();
		// A null name leaves the name view as it is, and bindUserInfo later fills in the nickname.
		if (displayName != null) {
			userView.nameView.setText(displayName);
		}
	}

	private void openProfile() {
		String userId = item.getUserId();
		UserInfoPage.openUserInfo(userId);
	}

	final void loadAvatar() {
		
		SessionManager sessionManager = SessionManager.getInstance();
		NdCallbackListener listener = new NdCallbackListener() {
			public void callback(int code, Object icon) {
				handleIcon(code, (NdIcon) icon);
			}

			public void handleIcon(int code, NdIcon ndIcon) {
				// A missing icon or bitmap leaves the current image in place.
				if (ndIcon != null) {
					Bitmap icon = ndIcon.getBitmap();
					if (icon != null) {
						// The checksum is stored on both the user info and the contact, so both
						// copies agree.
						userInfo.setIconChecksum(ndIcon.getChecksum());
						item.setIconChecksum(ndIcon.getChecksum());
						userView.iconView.setImageBitmap(icon);
					} 
				}
			}
		};
		sessionManager.getPortrait(item.getUserId(), userInfo.getIconChecksum(), NameFormatter
				.getIconSize(userView.getContext()), userView.getContext(), listener);
	}

	final void bindUserInfo() {
		// A contact name set by showName takes precedence over the server's nickname.
		if (item.getName() == null) {
			userView.nameView.setText(userInfo.getNickName());
		}
		userView.infoView.setText(userInfo.getInfoText());
	}

	public void bind() {
		showName();
		SessionManager sessionManager = SessionManager.getInstance();
		NdCallbackListener listener = new NdCallbackListener() {

			public void callback(int code, Object ndUserInfo) {
				handleUserInfo(code, (NdUserInfo) ndUserInfo);
			}

			public void handleUserInfo(int code, NdUserInfo info) {
				// On failure the view is not made clickable and no portrait is requested.
				if (info == null || code != 0) {
					Log.d("NdActivityUserViewHolder",
							"get user info fail.");
					return;
				}

				userInfo = info;
				userView.setOnClickListener(UserInfoHolder.this);

				bindUserInfo();
				loadAvatar();
			}
		};
		int networkFlag = 5;
		sessionManager.requestInfo(networkFlag, item.getUserId(), userView
				.getContext(), listener);
	}

	@Override
	public void onClick(View view) {
		openProfile();
	}
}
