/*
 * Turns the query's NdVirtualCurrencyBalance into its amount and updates the page's balance view
 * with it.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;

/**
 * Result of queryBalance, started by requestBalance. The balance's amount is cached and shown.
 */
final class PayPage$BalanceCallback extends NdCallbackListener {

    PayPage$BalanceCallback(PayPage page) {
        this.page = page;
    }
    
    @Override
    public void callback(int responseCode, Object data) {
        // A null result gives a null balance, which onResult treats as a failure even with code 0,
        // so it shows an error toast.
        onResult(responseCode, data == null ? null : ((NdVirtualCurrencyBalance) data).getAmount());
    }

    public void onResult(int responseCode, Double balance) {
        page.showLoading(false);
        // The balance is cached before the code is checked, so a failure stores null or whatever
        // amount came back.
        CurrencyHelper.getInstance().setBalance(balance);
        if (responseCode == 0
                && balance != null) {

            page.balanceView.setText(page.getContext().getString(
                    StringRes.balanceFormat, balance));
            PayPage.accessHighlightNumber(page, page.balanceView, ColorRes.balanceHighlight);
        } else {
            ToastUtil.showError(this, page.getContext(), responseCode);
        }
    }
    
    final PayPage page;
    
}
