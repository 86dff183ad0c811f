/*
 * Uploads a contact list under the key Contacts with act 1140; RequestPacket.build encodes the
 * list.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;

/**
 * Act 1140: Uploads the contacts.
 */
public class ContactUploadRequest extends BaseRequest {
	public void execute(List contacts, Context context, NdCallbackListener listener) {
		post(1140, context, listener, "Contacts", contacts);
	}
}
