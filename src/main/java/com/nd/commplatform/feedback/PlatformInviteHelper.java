package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.entry.ThirdPlatformUserInfo;

import java.util.HashSet;

/**
 * Invitations over a third-party platform the user has bound: invite opens the message page
 * (116) for the user's own post on that platform; recordInvite keeps the platforms invited on.
 */
public class PlatformInviteHelper {
	static final HashSet<String> invited = new HashSet<String>();

	public static void invite(NdThirdPartyPlatform platform) {
		ThirdPlatformUserInfo user = new ThirdPlatformUserInfo();
		user.setUserId(SessionManager.getInstance().getUserId());
		ThirdPartyInviteContent.sendPlatformInvite(user, platform);
	}

	public static void recordInvite(NdThirdPartyPlatform platform) {
		invited.add(platform.getPlatformId());
	}
}
