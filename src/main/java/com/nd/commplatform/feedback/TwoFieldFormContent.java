/*
 * Shows a form with two text inputs and a submit button in the title bar. Clicking it checks that
 * both inputs are non-blank and then sends them in a requestPermission call through
 * SessionManager. The inputs are looked up in initContentView and read only when the button is
 * clicked. onShow does nothing on any visit.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class TwoFieldFormContent extends NdFrameInnerContent {
    EditText firstInput;
    EditText secondInput;

    public TwoFieldFormContent(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.twoFieldForm, null);
    }

    @Override
    protected void initDefaults() {
        showTitleBar = true;
        showBackButton = true;
        title = getContext().getString(StringRes.twoFieldFormTitle);
        showRightButton = true;
        rightButtonText = getContext().getString(StringRes.twoFieldFormSubmit);

        rightButtonListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstText = firstInput.getText().toString();
                String secondText =  secondInput.getText().toString();
                // Trimming makes a whitespace-only entry count as empty. The first input is
                // checked first, so only one toast appears when both are blank.
                if (firstText == null || firstText.trim().equals("")) {
                    ToastUtil.show(getContext(), StringRes.firstInputEmpty);
                    return;
                }
                if (secondText == null || secondText.trim().equals("")){
                    ToastUtil.show(getContext(), StringRes.secondInputEmpty);
                    return;
                }
                // Success gets no message here; a non-zero code shows an error toast for that
                // code.
                NdCallbackListener callback = new NdCallbackListener() {
                    @Override
                    public void callback(int code, Object result) {
                        // Only failures are reported to the user
                        if (code != 0) {
                            ToastUtil.showError(this, getContext(), code);
                        }
                    }
                };
                addCallback(callback);
                SessionManager.getInstance().requestPermission(1, firstText, secondText, false, getContext(), callback);
                
            }
        };
        bottomBarEnabled = true;
        scrollable = true;
    }

    @Override
    protected void initContentView(View view) {
        firstInput = (EditText) findViewById(IdRes.firstInput);
        secondInput = (EditText) findViewById(IdRes.secondInput);
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
    }
}
