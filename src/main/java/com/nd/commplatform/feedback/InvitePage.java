/*
 * Builds an invitation page inside the NdFrameInnerContent frame. On a new visit, onShow first
 * takes the invite text and app id left in message bundle 116, then asks SessionManager for
 * third-party platforms and inflates one clickable row per platform, fetching each row's icon
 * asynchronously. The invite row shares the stored text through ShareLauncher. The friends row
 * starts a background friend load and, on the next friend-list change, wraps each friend as an
 * InviteFriendItem and sends the invitation. inviteDesc and appId are the state shared between the
 * argument reader and these click handlers.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.ArrayList;
import java.util.List;

public class InvitePage extends NdFrameInnerContent{
	
	public InvitePage(Context context) {
		super(context);
	}

	private View inviteRow;
	LinearLayout platformList;
	
	
	/**
	 * The callback is registered with addCallback and the spinner is shown before fetchPlatforms
	 * starts. The callback hides the spinner on every result, whether it succeeds or fails.
	 */
	private void loadThirdPartyPlatforms() {
		NdCallbackListener<List<NdThirdPartyPlatform>> callback = new NdCallbackListener<List<NdThirdPartyPlatform>>() {
			
			@Override
			public void callback(int code, List<NdThirdPartyPlatform> platforms) {
				showLoading(false);
				// A non-zero code or a null list leaves platformList empty.
				if (code == 0 && platforms != null) {
					LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					for (NdThirdPartyPlatform ndThirdPartyPlatform : platforms) {
						// listing stops at the first platform whose id is not 1
						if (!ndThirdPartyPlatform.getPlatformId().equals(
								String.valueOf(1)
								)
							) {
							// This return leaves the whole callback, not just this item, so rows
							// already added stay and no later platform is looked at. For example,
							// ids 1, 1, 2, 1 give two rows.
							return;
						}
						
						View itemView = layoutInflater.inflate(LayoutRes.platformItem, null);
						platformList.addView(itemView);
						
						// iconView is final because the per-row icon callback below captures it,
						// so each icon lands in its own row whichever request finishes first.
						final ImageView iconView = (ImageView) itemView.findViewById(IdRes.platformIcon);
						TextView nameView = (TextView) itemView.findViewById(IdRes.platformName);
						nameView.setText(ndThirdPartyPlatform.getPlatformName());
						
						NdCallbackListener callback = new NdCallbackListener<NdIcon>() {
							@Override
							public void callback(int code, NdIcon icon) {
								if (code == 0 && icon != null && icon.getImage() != null) {
									iconView.setImageBitmap(icon.getImage());
								}
							}	
						};
						// The callback sets the bitmap only on code 0 with a non-null image;
						// otherwise the row keeps the icon from its layout.
						SessionManager.getInstance().getThirdPlatform(
								ndThirdPartyPlatform.getPlatformId(), 
								ndThirdPartyPlatform.getIconChecksum(), 
								getContext(), 
								callback
							);
						
						// The platform is kept as the row's tag, and the click handler reads it
						// back from the clicked view.
						itemView.setTag(ndThirdPartyPlatform);
						
						itemView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								NdThirdPartyPlatform platform = (NdThirdPartyPlatform) v.getTag();
								if (platform != null) {
									ThirdPartyLoginContent.show(InvitePage.this, platform);
								}
							}
						});
					}
				}
			}
		};
		addCallback(callback);
		showLoading(true);

		SessionManager.getInstance().fetchPlatforms(getContext(), callback);
	}
	
	String inviteDesc;
	/**
	 * This is set from SessionManager when the page is built, and readInviteArguments replaces it
	 * only when bundle 116 carries an "app" value.
	 */
	int appId = SessionManager.getInstance().getAppId();
	
	/**
	 * Sends message 104 with appId under key "app" of bundle 116, which readInviteArguments reads
	 * back.
	 */
	public static void notifyAppResult(int appId) {
		ParamBundle param = new ParamBundle(116);
		param.put("app", appId);
		MessageCenter.sendMessage(104, param);
	}
	
	/**
	 * The bundle is removed after it is read, so its values are taken once. A later visit without
	 * a new bundle keeps the current inviteDesc and appId.
	 */
	private void readInviteArguments() {
		ParamBundle arg = MessageCenter.getParams(116);
		if (arg != null) {
			inviteDesc = (String)arg.get("inviteDesc");
			Integer app = (Integer)arg.get("app");
			if (app != null) {
				appId = app;
			}
			MessageCenter.removeParams(116);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.invite, null);
	}
	@Override
	protected void initDefaults() {
		showBackButton = true;
		showHomeButton = true;
		title = getContext().getString(StringRes.inviteTitle);
		showRightButton = false;
		showTitleBar = true;
		bottomBarEnabled = true;
	}

	@Override
	protected void initContentView(View contentView) {
		inviteRow = findViewById(IdRes.inviteRow);
		inviteRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// inviteDesc and appId are read at click time, so values set in onShow take
				// effect.
				ShareLauncher.share(inviteDesc, appId);
			}
		});
		
		platformList = (LinearLayout) findViewById(IdRes.platformList);
		findViewById(IdRes.inviteFriendsRow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the user's friends, once loaded, are the invitation's list
				FriendBackgroundManager.getInstance().start(getContext(), SessionManager.getInstance().getUserId());
				// The observer removes itself on its first list change, so each click sends one
				// invitation. Each click also adds a fresh observer.
				SessionManager.getInstance().addFriendObserver(new FriendListObserver() {
					@Override
					public void onListChanged(List friends) {
						SessionManager.getInstance().removeFriendObserver(this);
						List<InviteFriendItem> list = new ArrayList<InviteFriendItem>();
						for (Object friend : friends) {
							FriendItem item = new FriendItem();
							// Each friend is cast to FriendInfo, and only its user id is copied
							// into the FriendItem.
							item.setId(((FriendInfo) friend).getUserId());
							list.add(new InviteFriendItem(item));
						}
						InviteFriendsContent.sendInvite(list, inviteDesc);
					}
				});
			}
		});
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Arguments are read before the platform list is loaded; on a return to the page, neither
		// happens.
		if (newVisit) {
			readInviteArguments();
			loadThirdPartyPlatforms();
		}
	}
}
