/*
 * Sends the player's game role as act 1126, passing server, zone, role id, role name, channel and
 * package name as named parameters in the order given.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1126: Records the game role.
 */
public class ProfileRequest extends BaseRequest {
	public void execute(Context context, String serverId, String zoneId, String roleId,
			String roleName, String channel, String packageName, NdCallbackListener listener) {
		post(1126, context, listener,
				"ServerId", serverId,
				"ZoneId", zoneId,
				"RoleId", roleId,
				"RoleName", roleName,
				"Channel", channel,
				"PackageName", packageName);
	}
}
