package com.nd.commplatform.feedback;

import java.util.List;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdModuleSwitchInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;

/**
 * What the pages keep of the logged-in user between pages: the virtual currency balance, the
 * user's info and the module switches. clear() drops all of it (login, logout).
 */
public class CurrencyHelper {
    private static CurrencyHelper instance = null;

    private Object accountInfo;
    private NdVirtualCurrencyBalance balance;
    private NdUserInfo userInfo;
    private List<NdModuleSwitchInfo> moduleSwitches;
    private String shownMessage;

    private CurrencyHelper() {

    }

    public static CurrencyHelper getInstance() {
        if (instance == null) {
            instance = new CurrencyHelper();
        }
        return instance;
    }

    public void clear() {
        accountInfo = null;
        balance = null;
        userInfo = null;
        moduleSwitches = null;
        shownMessage = null;
    }

    public void setAccountInfo(Object accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setBalance(NdVirtualCurrencyBalance balance) {
        this.balance = balance;
    }

    /**
     * A new amount (the balance after paying) goes into the cached balance; nothing changes while
     * no balance is cached or the amount is null.
     */
    public void setBalance(Double amount) {
        if (balance != null && amount != null) {
            balance.setAmount(amount.doubleValue());
        }
    }

    /**
     * The cached balance, null until one has been fetched.
     */
    public NdVirtualCurrencyBalance getBalance() {
        return balance;
    }

    /**
     * Same as getBalance.
     */
    public NdVirtualCurrencyBalance getCachedBalance() {
        return balance;
    }

    /**
     * With useCache and a cached balance, that balance answers at once; otherwise it is fetched
     * and cached on success.
     */
    public void requestBalance(Context context, final NdCallbackListener<NdVirtualCurrencyBalance> listener, boolean useCache) {
        if (useCache && balance != null) {
            listener.callback(0, balance);
            return;
        }
        SessionManager.getInstance().queryBalance(context, new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                if (code == 0 && value != null) {
                    balance = (NdVirtualCurrencyBalance) value;
                }
                listener.setResult(getResult());
                if (!listener.isDestroy()) {
                    listener.callback(code, (NdVirtualCurrencyBalance) value);
                }
            }
        });
    }

    /**
     * True when this notice was shown already, so it is shown only once until clear().
     */
    public boolean consumeMessage(String message) {
        if (message.equals(shownMessage)) {
            return true;
        }
        shownMessage = message;
        return false;
    }

    public String getUnit(Context context) {
        NdVirtualCurrency currency = balance == null ? null : balance.getCurrency();
        return currency == null || currency.getUnit() == null ? "" : currency.getUnit();
    }

    public String getName(Context context) {
        NdVirtualCurrency currency = balance == null ? null : balance.getCurrency();
        return currency == null || currency.getName() == null ? "" : currency.getName();
    }

    /**
     * The cached info of the logged-in user, null until a page caches it.
     */
    public NdUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Same as getUserInfo.
     */
    public NdUserInfo getCachedUserInfo() {
        return userInfo;
    }

    public void cacheUserInfo(NdUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Fetches the logged-in user's info; the caller caches it.
     */
    public void loadUserInfo(NdCallbackListener listener, Context context) {
        SessionManager.getInstance().queryUserInfo(context, listener);
    }

    /**
     * Fetches the logged-in user's large avatar.
     */
    public void loadIcon(NdCallbackListener listener, Context context) {
        String checkSum = userInfo == null ? null : userInfo.getIconChecksum();
        ServiceManager.getInstance().loadIcon(SessionManager.getInstance().getUserId(), checkSum, 2,
                context, listener);
    }

    /**
     * The app's module switches (1 leaderboard, 2 achievements), fetched once and then answered
     * from the cache.
     */
    public void loadModuleSwitches(Context context, NdCallbackListener listener) {
        if (moduleSwitches != null) {
            listener.callback(0, moduleSwitches);
            return;
        }
        refresh(context, listener);
    }

    /**
     * Fetches the module switches again and caches them on success.
     */
    public void refresh(Context context, final NdCallbackListener listener) {
        SessionManager.getInstance().requestSettings(context, new NdCallbackListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void callback(int code, Object value) {
                if (code == 0 && value != null) {
                    moduleSwitches = (List<NdModuleSwitchInfo>) value;
                }
                listener.setResult(getResult());
                if (!listener.isDestroy()) {
                    listener.callback(code, value);
                }
            }
        });
    }
}
