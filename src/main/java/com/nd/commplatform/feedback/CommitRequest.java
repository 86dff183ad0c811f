package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1119: sends the account's name, nickname and domain; Commit says whether they are final.
 */
public class CommitRequest extends BaseRequest {
	private final boolean commit;

	public CommitRequest(boolean commit) {
		this.commit = commit;
	}

	public void execute(String account, String nickname, String domain, boolean flag,
			Context context, NdCallbackListener listener) {
		post(1119, context, listener, "Account", account, "Nickname", nickname, "Domain", domain,
				"Flag", flag, "Commit", commit);
	}
}
