/*
 * A page for writing a short message to one user. sendMessageTo stores the target uin under key
 * 106 and sends message 302. Each time the page is shown it sets the hint, limits input to 140
 * characters and reloads those arguments. The right-hand button is a SendClickListener that reads
 * the arguments and the input field when tapped.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class SendMessagePage extends NdFrameInnerContent {
    EditText messageInput;
    ParamBundle arguments;
    NdCallbackListener sendCallback;

    public SendMessagePage(Context context) {
        super(context);
    }

    public static void sendMessageTo(String uin) {
        ParamBundle bundle = new ParamBundle(106);
        bundle.put("uin", uin);
        MessageCenter.sendMessage(302, bundle);
    }

    private void loadArguments() {
        // The whole bundle is kept. SendClickListener reads its "uin" entry at send time.
        arguments = MessageCenter.getParams(106);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.nd_send_message, null);
    }

    @Override
    protected void initDefaults() {
        showTitleBar = true;
        showBackButton = true;
        this.title = getContext().getString(StringRes.nd_label_sendmessage);
        showRightButton = true;
        this.rightButtonText = getContext().getString(StringRes.button_send);
        this.rightButtonListener = new SendClickListener(this);
        cacheable = true;
        // With reloadOnShow set, onShow reloads the arguments on every show and not only on a new
        // visit.
        reloadOnShow = true;
    }

    @Override
    protected void initContentView(View view) {
        messageInput = (EditText) findViewById(IdRes.nd_message_input);
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        this.messageInput.setHint(StringRes.nd_label_hint_message);
        // LengthFilter caps the field at 140 characters. setFilters replaces any filters the field
        // already had.
        InputFilter filter = new InputFilter.LengthFilter(140);
        this.messageInput.setFilters(new InputFilter[] {
            filter
        });
        loadArguments();
    }
}
