/*
 * Shows the purchase summary and starts the payment. On a new visit onShow takes buyInfo from
 * PayHelper when a payment flow is active, or else from the message center intent. It then shows
 * any cached balance, asks the server for a fresh one and fills in the name, count and total.
 * submitPayment sends SessionManager.buy with a PayPage$PayResultCallback registered in callback
 * slot 2. While that request is pending, the back button is hidden and the Back key is consumed.
 * The package-visible fields and the static accessor let the callback and listener classes update
 * this page.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public class PayPage extends NdFrameInnerContent {

    public PayPage(Context context) {
        super(context);
    }

    /**
     * Package-visible so PayPage$BalanceCallback can write the balance returned by the server.
     */
    TextView balanceView;
    private TextView nameView;
    private TextView countView;
    private TextView totalView;
    private TextView coinView;
    private Button payButton;
    /**
     * Null when neither source supplied product info; refreshPrice and submitPayment then do
     * nothing.
     */
    NdBuyInfo buyInfo;

    // Colours the leading number (digits and '.') of the view's text
    private void highlightNumber(TextView view, int color) {
        String s = view.getText().toString();
        // Stays -1 when the text does not start with a digit or '.', in which case nothing is
        // coloured.
        int endIndex = -1;
        for (int i = 0, n = s.length(); i < n; ++i) {
            char ch = s.charAt(i);

            // Scanning stops at the first other character: in "12.50 coins" endIndex becomes 5 and
            // "12.50" is coloured, while a number later in the text is never found.
            if (ch >= '0' && ch <= '9' || ch == '.') {
                endIndex = i + 1;
            } else {
                break;
            }
        }

        if (endIndex > 0) {
            SpannableString spanned = new SpannableString(s);
            spanned.setSpan(new ForegroundColorSpan(getContext().getResources()
                    .getColor(color)), 0, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The view gets a styled copy of the same characters.
            view.setText(spanned);
        }
    }

    // Gives the callback classes access to the private highlightNumber
    static void accessHighlightNumber(PayPage page, TextView view, int color) {
        page.highlightNumber(view, color);
    }

    /**
     * Asks for the account password. PayPage$AccountPasswordOkListener checks its format,
     * verifies it with checkPassword and only then submits.
     */
    final void showInputDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        final View dialogView = inflater.inflate(LayoutRes.password_dialog, null);
        TextView titleView = (TextView) dialogView.findViewById(IdRes.dialogTitle);
        titleView.setText(StringRes.passwordDialogTitle);
        final EditText inputPassword = (EditText) dialogView.findViewById(IdRes.dialog_input);
        // Plain text input class with no password variation, so the characters are shown as they
        // are typed.
        inputPassword.setInputType(InputType.TYPE_CLASS_TEXT);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);

        builder.setPositiveButton(StringRes.ok,
                new PayPage$AccountPasswordOkListener(this, inputPassword));

        builder.setNegativeButton(StringRes.cancel,
                new PayPage$AccountPasswordCancelListener(this));

        AlertDialog dialog = builder.show();
        // Touches outside the dialog do not dismiss it, so it ends through one of its buttons or
        // the Back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Uses the same layout without setting a title. Its OK handler verifies the entry with
     * the pay password check (PasswordRequest.request) instead.
     */
    final void showConfirmDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The input type is left as the layout defines it, unlike in showInputDialog.
        View dialogView = inflater.inflate(LayoutRes.password_dialog, null);
        final EditText inputPassword = (EditText) dialogView
                .findViewById(IdRes.dialog_input);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);

        builder.setPositiveButton(StringRes.ok,
                new PayPage$PayPasswordOkListener(this, inputPassword));

        builder.setNegativeButton(StringRes.cancel,
                new PayPage$PayPasswordCancelListener(this));

        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    final void submitPayment() {
        if (buyInfo == null) {
            return;
        }

        // Slot 2 holds the outstanding pay callback, so a second submit before the result arrives
        // is ignored. PayPage$PayResultCallback removes it.
        if (getCallback(2) != null) {
            return;
        }

        // Back is blocked until the pay result arrives; PayPage$PayResultCallback enables it again.
        showBackButton = false;
        refreshTitle();

        NdCallbackListener callback = new PayPage$PayResultCallback(this);

        showLoading(false);
        // The callback is registered before buy is called, so the slot-2 guard is already in place
        // when the request leaves, and a result that arrives at once can still find and remove it.
        addCallback(2, callback, true);
        
        showLoading(true);

        SessionManager.getInstance().buy(buyInfo, getContext(), callback);
    }

    private void refreshPrice() {
        if (buyInfo == null)
            return;
        nameView.setText(buyInfo.getProductName());
        countView.setText("" + buyInfo.getCount());

        // The total is price times count with two decimals: price 1.5 and count 3 give "4.50",
        // which totalFormat wraps. highlightNumber colours it only if the formatted string starts
        // with the number.
        DecimalFormat format = new DecimalFormat("0.00");
        double price = buyInfo.getProductPrice();
        int count = buyInfo.getCount();
        totalView.setText(getContext().getString(StringRes.totalFormat,
                format.format(price * count)));
        highlightNumber(totalView, ColorRes.totalHighlight);
    }

    private void requestBalance() {
        NdCallbackListener callback = new PayPage$BalanceCallback(this);

        // Runs on every new visit after the cached balance is shown, so the cached value stays
        // visible until PayPage$BalanceCallback writes in the server's answer.
        addCallback(callback);

        showLoading(true);

        SessionManager.getInstance().queryBalance(getContext(), callback);

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.payPage, null);
    }

    @Override
    protected void initDefaults() {

        showTitleBar = true;
        showBackButton = true;
        title = getContext().getString(StringRes.payTitle);
        showRightButton = true;
        rightButtonText = getContext().getString(StringRes.payForAnotherTitle);
        // The right title-bar button switches to paying for another person and uses the same title
        // string as PayForAnotherPage.
        rightButtonListener = new PayPage$PayForAnotherListener(this);

        bottomBarEnabled = false;

        scrollable = true;

    }

    @Override
    protected void initContentView(View content) {

        balanceView = (TextView) content
                .findViewById(IdRes.balanceText);
        nameView = (TextView) content
                .findViewById(IdRes.productName);
        countView = (TextView) content
                .findViewById(IdRes.productCount);
        totalView = (TextView) content
                .findViewById(IdRes.totalPrice);
        coinView = (TextView) content
                .findViewById(IdRes.coinName);

        payButton = (Button) content
                .findViewById(IdRes.payButton);

        payButton.setOnClickListener(new PayButtonListener(this));

    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {

        // Only on a new visit; otherwise buyInfo and the views keep their earlier values.
        if (newVisit) {
            if (PayHelper.isActive()) {
                buyInfo = PayHelper.getBuyInfo();
            } else {
                try {
                    // Any exception, such as a missing intent or an extra of another type, is
                    // printed, and buyInfo keeps its previous value, which is null on the first
                    // visit.
                    buyInfo = (NdBuyInfo) MessageCenter.getIntent().getParcelableExtra("productInfo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NdVirtualCurrencyBalance cached = CurrencyHelper.getInstance().getBalance();
            // If there is no cached balance or it has no amount, balanceView keeps the text it
            // already had.
            Double balance = cached == null ? null : cached.getAmount();
            if (balance != null) {
                balanceView.setText(getContext().getString(
                        StringRes.balanceFormat, balance));
                highlightNumber(balanceView, ColorRes.balanceHighlight);
            }

            coinView.setText(SessionManager.getInstance().getCurrencyName());

            requestBalance();
            refreshPrice();
        }

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            // Consumes Back while a payment is in flight (showBackButton false); otherwise it returns
            // false and the key is not consumed.
            result = showBackButton == false;
            break;
        }
            
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        
        return result;
    }

}
