/*
 * Lets the user edit their nickname in a form page, prefilled from CurrencyHelper's cached user
 * info and capped at 30 characters. Tapping the right-hand save button sends the text through
 * SessionManager's changeNickname. On success the cached user info takes the new nickname and the
 * page goes back; otherwise an error toast is shown and the button can be used again.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class NicknameEditPage extends NdFrameInnerContent {

    EditText nicknameEdit;

    /**
     * Held in a field and registered with addCallback before the request is issued.
     */
    NdCallbackListener saveCallback;

    public NicknameEditPage(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.nicknameEditPage, null);
    }

    @Override
    protected void initDefaults() {
        showTitleBar = true;

        showBackButton = true;
        title = getContext().getString(
                StringRes.nicknameTitle);
        showRightButton = true;
        rightButtonText = getContext().getString(StringRes.save);
        rightButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabling the button blocks repeat saves while a request is pending; both
                // outcomes re-enable it.
                view.setEnabled(false);
                showLoading(true);
                // Captured at tap time so the cached nickname is set to exactly the text that was
                // sent.
                final String nickname = nicknameEdit.getText()
                        .toString();
                saveCallback = new NdCallbackListener() {

                    @Override
                    public void callback(int code, Object result) {
                        view.setEnabled(true);
                        showLoading(false);
                        if (code == 0) {
                            ToastUtil.show(getContext(),
                                    StringRes.nicknameSaved);
                            CurrencyHelper.getInstance().getUserInfo()
                                    .setNickname(nickname);
                            MessageCenter.goBack(null);

                        } else {
                            ToastUtil.showError(this, getContext(),
                                    code);
                        }
                    }

                };

                addCallback(0, saveCallback);
                SessionManager.getInstance().changeNickname(nickname, null, getContext(),
                        saveCallback);
            }
        };
        formPage = true;
        formLayout = true;
    }

    @Override
    protected void initContentView(View container) {
        nicknameEdit = (EditText) findViewById(IdRes.nicknameInput);

        nicknameEdit.setHint(StringRes.nicknameHint);
        nicknameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });

        // With no cached user the field keeps its layout's text; a null or whitespace-only
        // nickname gives an empty field.
        NdUserInfo user = CurrencyHelper.getInstance().getUserInfo();
        if (user != null) {
            if (user.getNickname() != null
                    && !user.getNickname().trim().equals("")) {
                nicknameEdit.setText(user.getNickname());
            } else
                nicknameEdit.setText("");
        }

    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {

    }

    /**
     * Sends message 102 with no data.
     */
    public static void openNicknameEditor() {
        MessageCenter.sendMessage(102, null);
    }
}
