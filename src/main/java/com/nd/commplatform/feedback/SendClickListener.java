/*
 * Handles the send button of the message page. It sends the typed text to the "uin" entry in the
 * page arguments and registers a SendCallback to finish the send.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.entry.NdMsgContent;

final class SendClickListener implements View.OnClickListener {
    final SendMessagePage page;

    SendClickListener(SendMessagePage page_) {
        page = page_;
    }

    @Override
    public void onClick(View view) {
        // A callback already registered under id 101 means a send is in progress. Repeated taps
        // are ignored until SendCallback removes it.
        if (page.getCallback(101) != null) {
            return;
        }

        String msg = page.messageInput.getText().toString();
        // Only text that NameFormatter.checkMessage accepts is sent. Otherwise nothing is
        // registered and no loading view is shown.
        if (NameFormatter.checkMessage(page.getContext(), msg)) {
            page.sendCallback = new SendCallback(this);

            // The callback is registered before the request, so the id 101 check above already
            // blocks a second tap while the request runs.
            page.addCallback(101, page.sendCallback);
            page.showLoading(true);

            NdMsgContent content = new NdMsgContent();
            content.setContent(msg);
            SessionManager.getInstance().sendMessage((String) page.arguments.get("uin"), 
                    content, page.getContext(), page.sendCallback);
        }
    }
}
