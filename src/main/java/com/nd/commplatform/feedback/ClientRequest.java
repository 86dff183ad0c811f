/*
 * Fetches a server-kept text by type and id (act 1186). The listener gets a ResPageInfo built from
 * the answer's Text, Link, Header, Body and Footer.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.ResPageInfo;

/**
 * Act 1186: a text the server keeps by type and id, a ResPageInfo ({"Text","Link","Header",
 * "Body","Footer"}).
 */
public class ClientRequest extends BaseRequest {
	public void execute(String type, String id, Context context, NdCallbackListener listener) {
		post(1186, context, listener, "Type", type, "Id", id);
	}

	/**
	 * Replaces the default JSON result, so only these five fields reach the listener and any other
	 * answer field is dropped.
	 */
	@Override
	protected Object parseResponse(ResponseData data) {
		ResPageInfo page = new ResPageInfo();
		page.setText(data.getValue("Text"));
		page.setLink(data.getValue("Link"));
		page.setHeader(data.getValue("Header"));
		page.setBody(data.getValue("Body"));
		page.setFooter(data.getValue("Footer"));
		return page;
	}
}
