/*
 * Exposes the platform's public operations through one lazily created instance that hands most
 * work to SessionManager and opens screens through MessageCenter. Purchases run as chains of
 * asynchronous callbacks. queryBalanceAndBuy fetches the balance and caches it in CurrencyHelper,
 * then branches to buyProduct for a custom currency or to purchaseProduct. purchaseProduct
 * requests product details, asks whether the purchase is allowed, and then opens payment or
 * recharge. Results reach the caller through notifyPayResult, or later through
 * PendingCallbackStore when a page must finish first. Login, logout and init fill or reset shared
 * state in CurrencyHelper, PendingCallbackStore and SessionManager.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Xml;
import android.view.KeyEvent;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener$OnLoginProcessListener;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBaseProductInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdReqPurchaseResultInfo;
import com.nd.commplatform.entry.NdVirtualCurrency.NdVirtualCurrencyType;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.service.NdNewMessageNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Singleton entry point of the platform: login, payment, update checks and page navigation.
 */
public class ServiceManager {
    /**
     * Holds the single instance; getInstance creates it on first use and returns the same object
     * on every later call.
     */
    private static ServiceManager instance = null;
    /**
     * Application context taken from appInfo in init. It stays null until init succeeds, and the
     * notification service start and stop methods do nothing while it is null.
     */
    private Context appContext;

    /**
     * Private, so instances come only through getInstance.
     */
    private ServiceManager() {

    }

    public static ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }

        return instance;
    }

    /**
     * Picks a dialog from info.getUpdateType(): 1 gives a forced update with only an update
     * button, 2 gives an optional update with update and cancel, and any other value reports code
     * 0 with value 0 and shows nothing. The listener then gets value 5 when a forced update
     * starts, 6 when an optional update starts, or 3 when the optional one is declined or
     * cancelled.
     */
    private void showUpdateDialog(NdNewAppVersionInfo info, Context context, NdCallbackListener listener) {
        String versionName = info.getVersionName();
        // Formatted full app size; the message uses it only when there is no positive patch size.
        String strAppVolume = NameFormatter.formatSize(info.getAppSize());
        int nPatchSize = 0;

        // Without patch info the patch size stays 0, so the message falls back to the full app
        // size.
        if (info.getPatchInfo() != null) {
            nPatchSize = info.getPatchInfo().getSize();
        }

        if (info.getUpdateType() == 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(StringRes.forceUpdateTitle);
            String formatter = null;
            // The large-download wording is chosen only when Wi-Fi is off and either the app or
            // the patch size counts as large. A negative app size selects the template that takes
            // no size argument.
            if (!NameFormatter.isWifiConnected(context) && (NameFormatter.isLargeSize(info.getAppSize()) || NameFormatter.isLargeSize(nPatchSize))) {
                formatter = context.getString((info.getAppSize() < 0) ? StringRes.forceUpdateLargeMessage : StringRes.forceUpdateLargeSizeMessage);
            } else {
                formatter = context.getString((info.getAppSize() < 0) ? StringRes.forceUpdateMessage : StringRes.forceUpdateSizeMessage);
            }
            // Example: with app size -1 the template is formatted with the version name alone.
            // With a positive app size and a positive patch size, the second argument is the
            // formatted patch size rather than the app size.
            builder.setMessage(Html.fromHtml((info.getAppSize() < 0) ? String.format(formatter, versionName)
                    : String.format(formatter, versionName, (nPatchSize > 0) ? NameFormatter.formatSize(nPatchSize) : strAppVolume)));
            builder.setPositiveButton(StringRes.updateButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UpdateHelper.openUpdate(info, context);
                    listener.callback(0, 5);
                }
            });
            // Returning true for KEYCODE_BACK consumes Back and returning false passes other keys
            // on. With no cancel button and outside touches disabled below, only the update button
            // closes this dialog.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean bConsumed = true;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            break;
                        default:
                            bConsumed = false;
                            break;
                    }

                    return bConsumed;
                }
            });
            // show() returns the created dialog, so outside-touch dismissal is turned off on the
            // dialog actually displayed.
            builder.show().setCanceledOnTouchOutside(false);
        } else if (info.getUpdateType() == 2) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(StringRes.optionalUpdateTitle);
            String formatter = null;
            if (!NameFormatter.isWifiConnected(context) && (NameFormatter.isLargeSize(info.getAppSize()) || NameFormatter.isLargeSize(nPatchSize))) {
                formatter = context.getString((info.getAppSize() < 0) ? StringRes.optionalUpdateLargeMessage : StringRes.optionalUpdateLargeSizeMessage);
            } else {
                formatter = context.getString((info.getAppSize() < 0) ? StringRes.optionalUpdateMessage : StringRes.optionalUpdateSizeMessage);
            }
            builder.setMessage(Html.fromHtml((info.getAppSize() < 0) ? String.format(formatter, versionName)
                    : String.format(formatter, versionName, (nPatchSize > 0) ? NameFormatter.formatSize(nPatchSize) : strAppVolume)));
            builder.setPositiveButton(StringRes.updateButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UpdateHelper.openUpdate(info, context);
                    listener.callback(0, 6);
                }
            });
            // The cancel button and the cancel listener below both report value 3, so the caller
            // gets one code for any way of declining.
            builder.setNegativeButton(StringRes.cancelButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.callback(0, 3);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.callback(0, 3);
                }
            });
            builder.show().setCanceledOnTouchOutside(false);
        } else {
            // An update type other than 1 or 2 means no dialog, and the listener gets value 0 at
            // once.
            listener.callback(0, 0);
        }
    }

    /**
     * 直接购买
     *
     * @param nPaymentType 支付方式
     * @param product      商品信息
     */
    final void buyProduct(final int nPaymentType, NdBaseProductInfo product,
                          final int quantity, final Context context, final NdCallbackListener listener) {
        // Final aliases the dialog listeners below capture, so the recharge flow parks the same
        // caller listener.
        final NdCallbackListener checkedListener = listener;
        final Context checkedContext = context;

        // Success (code 0 and status 0) is reported first, with a success toast. After that, a
        // destroyed caller listener stops the rest. Status 11 opens the balance-not-enough dialog,
        // and every other outcome reports -18003.
        NdCallbackListener l = new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                NdVirtualPayResult result = (NdVirtualPayResult) value;

                if (code == 0 && result != null && result.getStatus() == 0) {
                    notifyPayResult(context,listener, code, result, StringRes.paySuccessToast, false);
                } else if (checkedListener != null && checkedListener.isDestroy()) {
                    return;
                } else if (code == 0 && result != null && result.getStatus() == 11) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(checkedContext);
                    builder.setTitle(StringRes.balanceNotEnoughTitle);
                    builder.setMessage(StringRes.balanceNotEnoughMessage);
                    builder.setPositiveButton(StringRes.rechargeButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The caller listener is parked with -24003 under key 2 before
                            // recharge opens, because any result comes back only after the user
                            // leaves the recharge page.
                            PendingCallbackStore.setPendingListener(checkedListener);
                            PendingCallbackStore.save(2, -24003);

                            ParamBundle shop = new ParamBundle(7060);
                            shop.put("appId", getAppId());
                            // A negative payment type opens page 1121 through showPage. Otherwise
                            // PayHelper.pay runs with no product, the payAfterRecharge extra
                            // (which startPurchase sets to true) is removed from the current
                            // intent if one exists, and message 1121 is sent.
                            if(nPaymentType < 0){
                                MessageCenter.showPage(checkedContext,
                                        -1, 1121,
                                        shop);
                            }else{
                                PayHelper.pay(nPaymentType, null);
                                if(MessageCenter.getIntent() != null){
                                    MessageCenter.getIntent().removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
                                }
                                MessageCenter.sendMessage(1121, shop);
                            }



                        }
                    });
                    builder.setNegativeButton(StringRes.cancelButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining recharge reports -18004 with the original result and no
                            // toast; the cancel listener below does the same.
                            notifyPayResult(context,listener, -18004, result, 0, false);
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            notifyPayResult(context,listener, -18004, result, 0, false);
                        }
                    });
                    builder.show().setCanceledOnTouchOutside(false);
                } else {
                    // When the failed result carries an order id, that id is shown as the toast
                    // text instead of payFailToast. Both paths report -18003.
                    if (result != null && !TextUtils.isEmpty(result.getOrderId())) {
                        ToastUtil.show(context,result.getOrderId());
                        notifyPayResult(context,listener, -18003, result, 0, false);
                    } else {
                        notifyPayResult(context,listener, -18003, result, StringRes.payFailToast, false);
                    }
                }
            }
        };

        // Product id and price come from the caller's product, not from a fresh detail request as
        // in startPurchase.
        SessionManager.getInstance().purchase(product.getProductId(), quantity, product.getPrice(), context, l);
    }

    /**
     * Shows a toast only when resToast is positive; callers pass 0 when they have already shown a
     * text toast or want none. The toast is shown even when the listener is destroyed, but the
     * callback fires only for a non-null, live listener.
     */
    static void notifyPayResult(Context context, NdCallbackListener listener, int code,
                                                NdVirtualPayResult result, int resToast, boolean bUseListenerToast) {
        if (resToast > 0) {
            if (bUseListenerToast) {
                ToastUtil.showToastForListener(listener, context, resToast);
            } else {
                ToastUtil.show(context,resToast);
            }
        }

        if (listener != null && !listener.isDestroy()) {
            listener.callback(code, result);
        }
    }

    /**
     * 直接购买
     *
     * @param nPaymentType 支付方式
     * @param productInfo  商品信息
     */
    final void purchaseProduct(int nPaymentType, NdBaseProductInfo productInfo,
                               int quantity, Context context, NdCallbackListener listener) {
        // Thin wrapper; the whole purchase flow lives in startPurchase.
        startPurchase(nPaymentType, productInfo, quantity, context, listener);
    }

    /**
     * Three chained asynchronous steps: requestDetail, then queryPurchase, then opening payment or
     * recharge. The first step stops when the caller listener is destroyed. A failed detail
     * request or a failed purchase check reports -24002.
     */
    private void startPurchase(final int paymentType,
                               final NdBaseProductInfo productInfo,
                               final int quantity, final Context context,
                               final NdCallbackListener listener){
        NdCallbackListener l = new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                // Price, name, original price and description for the order are taken from this
                // detail response, and the product id from the caller's info.
                NdProductInfo detailInfo = (NdProductInfo) value;

                if (listener != null && listener.isDestroy()) {
                    return;
                } else if (code != 0 || detailInfo == null) {
                    notifyPayResult(context,listener, -24002,
                            null, StringRes.purchaseRequestFailToast, false);
                    return;
                }

                NdCallbackListener queryListener = new NdCallbackListener() {
                    @Override
                    public void callback(int code, Object object) {
                        NdReqPurchaseResultInfo ndReqPurchaseResultInfo = (NdReqPurchaseResultInfo) object;
                        // Any of these fails the check: a non-zero code, a null result, a non-zero
                        // result code, or not purchasable. A server message is shown as the toast
                        // when present; otherwise the generic purchase-request toast is used.
                        if (code != 0
                                || ndReqPurchaseResultInfo == null
                                || ndReqPurchaseResultInfo.getResultCode() != 0
                                || !ndReqPurchaseResultInfo.isPurchasable()) {
                            if (ndReqPurchaseResultInfo != null
                                    && !TextUtils.isEmpty(ndReqPurchaseResultInfo.getMessage())) {
                                ToastUtil.show(context,ndReqPurchaseResultInfo.getMessage());
                                notifyPayResult(context,listener, -24002,
                                        null, 0, false);
                            }else{
                                notifyPayResult(context,listener, -24002,
                                        null, StringRes.purchaseRequestFailToast, false);
                            }

                            return;
                        }

                        NdBuyInfo buyInfo = new NdBuyInfo();

                        buyInfo.setCount(quantity);
                        buyInfo.setPrice(detailInfo.getPrice());
                        buyInfo.setProductId(productInfo.getProductId());
                        buyInfo.setProductName(detailInfo.getProductName());
                        buyInfo.setOriginalPrice(detailInfo.getOriginalPrice());
                        buyInfo.setDescription(detailInfo.getDescription());
                        buyInfo.setOrderSerial(ndReqPurchaseResultInfo.getOrderSerial());


                        // Compares the total price with the balance CurrencyHelper cached in
                        // queryBalanceAndBuy, so that balance must be set before this runs.
                        // Example: price 30 and quantity 3 give 90. A balance of 100 selects
                        // request 1302, while a balance of 80 cancels the pending pay with -3 and
                        // selects recharge request 1114.
                        boolean bEnough = ((buyInfo.getPrice() * quantity) <= CurrencyHelper.getInstance().getBalance().getAmount());
                        int nRequestCode = 0;

                        /** 如果余额不足，则需要充值 */
                        if ( bEnough) {
                            nRequestCode = 1302;
                        } else {
                            PayHelper.cancelPay(-3);
                            nRequestCode = 1114;
                        }


                        // The listener is parked with -18004 under key 2 before any page opens,
                        // because the result arrives after the user leaves this flow; unless
                        // paid, the result carries the booked order's number.
                        PendingCallbackStore.setPendingListener(listener);
                        PendingCallbackStore.save(2, -18004);
                        NdVirtualPayResult unpaid = new NdVirtualPayResult();
                        unpaid.setOrderId(buyInfo.getOrderSerial());
                        PendingCallbackStore.setPayResult(unpaid);
                        // A non-negative payment type hands the order to PayHelper and sends the
                        // request code as a message. A negative one starts
                        // SNSControlCenterActivity carrying the order, its serial and a
                        // payAfterRecharge flag.
                        if(paymentType >= 0){
                            PayHelper.pay(paymentType, buyInfo);

                            MessageCenter.sendMessage(nRequestCode, null);
                        }else{
                            Intent intent = new Intent(context.getApplicationContext(),
                                    SNSControlCenterActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from the application context rather than from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("productInfo", buyInfo);
                            intent.putExtra("nd_cooOrderSerial", buyInfo.getOrderSerial());
                            intent.putExtra("SNSBalanceNoEnoughView_payAfterRecharge", true);
                            MessageCenter.startForResult(context, intent,
                                    -1, nRequestCode);
                        }
                    }
                };

                // Uses the app id stored in SessionManager rather than the product's.
                SessionManager.getInstance().queryPurchase(SessionManager.getInstance()
                        .getAppId(), productInfo.getProductId(), quantity, null, context, queryListener);
            }
        };

        SessionManager.getInstance().requestDetail(context,
                productInfo.getProductId(),
                l);
    }

    /**
     * Always resets UrlBuilder and initializes it from the context. Then, only in debug mode with
     * mounted external storage, it reads debugUrl.xml from the storage root. Three
     * OrientationConfig URLs are overridden from matching tags, compared case-insensitively. A
     * missing file leaves the normal setup in place.
     */
    private void loadDebugUrlFile(Context context) {
        UrlBuilder.reset();
        UrlBuilder.init(context);

        if (DebugFlags.debugMode
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();

            // Falls back to a fixed path when the storage path is null or empty.
            if (sdPath == null || sdPath.equals("")) {
                sdPath = "/sdcard";
            }

            String path = new StringBuilder(sdPath).append(File.separator).append("debugUrl.xml")
                    .toString();
            File file = new File(path);

            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(fis, "UTF-8");

                    int eventType = parser.getEventType();

                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                if (parser.getName().equalsIgnoreCase("ActAppCenterUrl")) {
                                    // nextText reads the element's text content; every other tag
                                    // and event type is skipped.
                                    OrientationConfig.appCenterUrl = parser.nextText();
                                } else if (parser.getName().equalsIgnoreCase("ActSecretSetUrl")) {
                                    OrientationConfig.secretSetUrl = parser.nextText();
                                } else if (parser.getName().equalsIgnoreCase("ActSecretFindUrl")) {
                                    OrientationConfig.secretFindUrl = parser.nextText();
                                }
                                break;
                        }

                        eventType = parser.next();
                    }

                    // Debug URLs are switched on only after a complete parse. A parse or IO error
                    // skips this step, but any URL already assigned before the error stays set.
                    UrlBuilder.reset();
                    UrlBuilder.setDebug(true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 进入社区（显示游戏主界面）
     *
     * @return 成功与否
     */
    public int showMainView(int orientation, Context context) {
        // Not logged in opens the game main view straight from the SDK; logged in opens page 1
        // through MessageCenter. The return value is always 0.
        if(!isLoggedIn()){
            GameMainView.showMainViewFromSdk(context);
        }else{
            MessageCenter.showPage(context, 0, 1, null);
        }
        return 0;
    }

    /**
     * 进入社区（显示游戏主界面）
     *
     * @return 成功与否
     */
    public int showMainViewWithKey(int orientation, Context context, int drawableId) {
        // Always opens the keyed main view and returns 0, with no login check.
        GameMainView.showMainViewFromSdkWithKey(context, drawableId);
        return 0;
    }

    /**
     * 初始化社区
     *
     * @return 成功与否
     */
    public int init(int orientation, NdAppInfo appInfo) {
        // Debug URLs load whenever a context is present, before validation, so they
        // load even when init returns -5.
        if (appInfo != null && appInfo.context != null) {
            loadDebugUrlFile(appInfo.context);
        }

        int ret = 0;

        // A null appInfo, a null context, an appId of 0 or a null appKey returns -5 without
        // touching SessionManager. A first call with appId 0 therefore leaves isInitialized false.
        if (appInfo == null || appInfo.context == null || appInfo.appId == 0 || appInfo.appKey == null) {
            ret = -5;
        } else {
            SessionManager.getInstance().setAppId(appInfo.appId);
            SessionManager.getInstance().setAppKey(appInfo.appKey);
            SessionManager.getInstance().setContext(appInfo.context);
            // The application context, not the caller's context, is kept for starting and stopping
            // the notification service.
            appContext = appInfo.context.getApplicationContext();
        }

        return ret;
    }

    /**
     * @return 成功/失败
     */
    public int openMessageCenter(Context context) {
        // -11 is the not-logged-in result; openUserCenter, openAccountCenter and openFeedbackMenu
        // use it too.
        if (!isLoggedIn()) {
            return -11;
        }

        MessageCenter.showPage(context, 2, 3, null);
        return 0;
    }

    /**
     * @param context 上下文
     * @return 成功/失败
     */
    public int openWebPageByAppId(final Context context, int appId) {
        // The app id is passed as its decimal string, for example 1234 becomes "1234".
        WebViewContent.openPage(context, String. valueOf(appId));
        return 0;
    }

    /**
     * @param context 上下文
     * @param url     要打开的Web页面地址
     * @return 成功/失败
     */
    public int openWebPage(final Context context, String url) {
        // A null, empty or whitespace-only url returns -5 and opens nothing.
        if (url == null || url.trim().equals("")) {
            return -5;
        }

        WebPageView.showWebPage(context,url);
        return 0;
    }

    /**
     * 设置横竖屏显示模式
     *
     * @param orientation 横竖屏显示模式
     */
    public void setOrientation(int orientation) {
        // Values 0, 1 and 2 are kept and any other value becomes 2, so 5 is stored as 2. The
        // result is written to shared OrientationConfig state.
        switch (orientation) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                orientation = 2;
                break;
        }

        OrientationConfig.orientation = orientation;
    }

    public void queryBalanceAndBuy(final int paymentType,
                                   final NdBaseProductInfo productInfo,
                                   final int quantity, final Context context,
                                   final NdCallbackListener listener) {

        // Balance failure reports -24001 through the listener-aware toast helper. On success,
        // account info and balance go into CurrencyHelper before branching, because startPurchase
        // reads that balance.
        NdCallbackListener l = new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                NdVirtualCurrencyBalance balance = (NdVirtualCurrencyBalance) value;

                if (listener != null && listener.isDestroy()) {
                    return;
                } else if (code != 0 || balance == null) {
                    notifyPayResult(context,listener, -24001,
                            null, StringRes.balanceQueryFailToast, true);
                    return;
                }
                CurrencyHelper cur = CurrencyHelper.getInstance();
                cur.setAccountInfo(SessionManager.getInstance().getAccountInfo());
                cur.setBalance(balance);

                // A CUSTOM currency buys directly through buyProduct; any other currency goes
                // through purchaseProduct's detail and check steps.
                if (balance.getCurrency().getType() == NdVirtualCurrencyType.CUSTOM) {
                    buyProduct(paymentType, productInfo, quantity, context, listener);
                } else {
                    purchaseProduct(paymentType, productInfo, quantity, context, listener);
                }
            }
        };

        SessionManager.getInstance().queryBalance(context, l);
    }

    public void requestPagedList(int requestKey, NdPagination pager, Context context, NdCallbackListener listener) {
        // Pure delegation; paging state travels in pager and results go straight to the listener.
        SessionManager.getInstance().requestPaged(requestKey, pager, context, listener);
    }

    public void requestWithParams(int requestKey, String value, int subType, String name, Context context, NdCallbackListener listener) {
        SessionManager.getInstance().requestSearchByName(requestKey, value, subType, name, context, listener);
    }

    public void requestWithKey(Context context, int requestKey, NdCallbackListener listener) {
        // Same call as queryWithKey; both forward to requestList.
        SessionManager.getInstance().requestList(requestKey, context, listener);
    }

    void checkUpdate(final Context context, NdCallbackListener listener) {

        // A null listener is replaced with a no-op, so every later callback call needs no null
        // check.
        final NdCallbackListener callback = (listener == null) ? new NdCallbackListener() {

            @Override
            public void callback(int code, Object value) {

            }
        } : listener;

        // Unmounted external storage reports code 0 with value 1 without contacting the server.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            callback.callback(0, 1);
        } else {
            NdCallbackListener checkListener = new NdCallbackListener() {
                @Override
                public void callback(int code, Object value) {
                    final NdNewAppVersionInfo info = (NdNewAppVersionInfo) value;

                    if (code != 0 || info == null) {
                        // A failed or empty version check reports the original code with value 4.
                        callback.callback(code, 4);
                        return;
                    }
                    // 监听已经死亡
                    if (callback == null || callback.isDestroy()) {
                        return;
                    }

                    // A notice dialog comes first when present. Confirming it and cancelling it
                    // both lead on to the update dialog.
                    if (info.getUpdateNotice() != null) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                        alertBuilder.setTitle(StringRes.updateNoticeTitle);
                        alertBuilder.setMessage(Html.fromHtml(info.getUpdateNotice()));
                        alertBuilder.setPositiveButton(StringRes.confirmButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showUpdateDialog(info, context, callback);
                            }
                        });

                        alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                showUpdateDialog(info, context, callback);
                            }
                        });
                        alertBuilder.show().setCanceledOnTouchOutside(false);
                    } else {
                        showUpdateDialog(info, context, callback);
                    }

                }
            };
            SessionManager.getInstance().checkVersion(context, checkListener);
        }
    }

    /**
     * A non-null process listener is registered globally. A non-empty customUserId skips auto
     * login and shows the login screen after resetting state. Otherwise auto login is tried, and
     * the login screen appears when there is no config, auto login is off, or autoLogin returns
     * false.
     */
    public void login(final Context context, final boolean isS, final String customUserId, final NdMiscCallbackListener$OnLoginProcessListener loginProcessListener) {
        if (loginProcessListener != null) {
            NdMiscCallbackListener.setLoginProcessListener(loginProcessListener);
        }

        // Before login opens, currency and pending callbacks are cleared and key 1 is set to -12.
        if (!TextUtils.isEmpty(customUserId)) {
            CurrencyHelper.getInstance().clear();
            PendingCallbackStore.clear();
            PendingCallbackStore.save(1,
                    -12);

            MessageCenter.showLogin(context, isS, customUserId);
        } else {
            NdCallbackListener listener = new NdCallbackListener() {
                @Override
                public void callback(final int code, Object value) {
                    // Code 0 continues through phone binding. Codes -104 and -114 clear the stored
                    // account and show the login screen again. Any other code reports login
                    // finished at once.
                    if (code == 0) {
                        // Key 1 is set to 0 before phone binding. It is marked handled and login
                        // finished is reported only once onFinished runs.
                        PendingCallbackStore.save(
                                1,
                                0);

                        BindPhoneManager.ensureBound(context, new BindPhoneManager$CheckCallback() {

                            @Override
                            public void onFinished() {
                                ToastUtil.showLoginSuccessToast(context);
                                startNotificationService();
                                PendingCallbackStore.markHandled(1);
                                NdMiscCallbackListener.notifyLoginFinished(code);

                            }
                        });

                    } else if (code == -104 || code == -114) {

                        // Clears the account along with the pending store and session, so the
                        // login screen starts from an empty state.
                        SessionManager.getInstance().clearAccount(context, true);
                        PendingCallbackStore.clear();
                        SessionManager.getInstance().reset();
                        PendingCallbackStore.save(
                                1,
                                -12);
                        MessageCenter.showLogin(context, isS, customUserId);
                    } else {
                        NdMiscCallbackListener.notifyLoginFinished(code);
                    }
                }
            };

            // The cached balance is cleared before auto login, so a previous account's balance
            // cannot reach startPurchase.
            CurrencyHelper.getInstance().clear();
            NdLoginConfig config = SessionManager.getInstance().getLoginConfig(context);

            // 无法自动登录时，直接弹出登录框
            if (config == null || !config.isAutoLogin()
                    || !SessionManager.getInstance().autoLogin(context, listener, loginProcessListener)) {
                PendingCallbackStore.clear();
                SessionManager.getInstance().reset();
                PendingCallbackStore.save(1,
                        -12);
                MessageCenter.showLogin(context, isS, customUserId);
            }
        }
    }

    /**
     * When the checksum equals the fixed value, a built-in default icon is returned synchronously
     * and the method returns true even with a null listener. Otherwise the result of getPortrait
     * is returned.
     */
    public boolean loadIcon(String strUserId, String strUrlIcon, int imageSize, Context context, NdCallbackListener listener) {
        boolean ret = false;

        if ("ffffffffffffffffffffffffffffffff".equals(strUrlIcon)) {
            if (listener != null) {
                NdIcon ndIcon = new NdIcon();

                ndIcon.setDefaultIcon(true);
                ndIcon.setCheckSum(strUrlIcon);
                ndIcon.setSize(imageSize);
                ndIcon.setUserId(strUserId);
                // An imageSize of 0 or 1 selects the small default drawable; 2 or more selects the
                // large one.
                ndIcon.setBitmap(((BitmapDrawable) ((imageSize <= 1)
                        ? context.getResources().getDrawable(DrawableRes.defaultIconSmall)
                        : context.getResources().getDrawable(DrawableRes.defaultIconLarge))).getBitmap());
                listener.callback(0, ndIcon);
            }

            ret = true;
        } else {
            ret = SessionManager.getInstance().getPortrait(strUserId, strUrlIcon, imageSize, context, listener);
        }

        return ret;
    }

    public int getAppId() {
        return SessionManager.getInstance().getAppId();
    }

    /**
     * Unlike showMainView, this opens the SDK main view whether or not the user is logged in.
     */
    public int showGameMainView(int orientation, Context context) {
        GameMainView.showMainViewFromSdk(context);
        return 0;
    }

    public int openUserCenter(Context context) {
        if (!isLoggedIn()) {
            return -11;
        } else {
            // Opens the user center only for a logged-in user; otherwise -11 is returned above.
            UserCenter.show(context);
            return 0;
        }
    }

    public void queryWithKey(Context context, int requestKey, NdCallbackListener listener) {
        // Same call as requestWithKey.
        SessionManager.getInstance().requestList(requestKey, context, listener);
    }

    public void checkNewVersion(Context context, NdCallbackListener listener) {
        // Thin wrapper so outside callers can reach the package-private checkUpdate.
        checkUpdate(context, listener);
    }

    public int openAccountCenter(int orientation, Context context) {
        if (!isLoggedIn()) {
            return -11;
        } else {
            AccountCenter.show(context);
            return 0;
        }
    }

    public int openFeedbackMenu(Context context) {
        if (!isLoggedIn()) {
            return -11;
        } else {
            FeedbackMenuContent.openFeedbackMenu(context);
            return 0;
        }
    }

    public String getUserId() {
        return SessionManager.getInstance().getUserId();
    }

    public void queryUserInfo(Context context, NdCallbackListener listener) {
        SessionManager.getInstance().queryUserInfo(context, listener);
    }

    public String getUserName() {
        return SessionManager.getInstance().getUserName();
    }

    public String getSessionId() {
        return SessionManager.getInstance().getSessionId();
    }

    public boolean isLoggedIn() {
        return SessionManager.getInstance().isLoggedIn();
    }

    public void logout() {
        // Currency, pending callbacks and the session are cleared before the notification service
        // stops; the login process listener registered in login is not touched.
        CurrencyHelper.getInstance().clear();
        PendingCallbackStore.clear();
        SessionManager.getInstance().reset();

        stopNotificationService();
    }

    public void startNotificationService() {
        // Does nothing until init has stored appContext; login starts the service only after phone
        // binding finishes.
        if (appContext != null) {
            Intent intent = new Intent();
            intent.setClass(appContext, NdNewMessageNotification.class);
            appContext.startService(intent);
        }
    }

    public void stopNotificationService() {
        if (appContext != null) {
            Intent intent = new Intent();
            intent.setClass(appContext, NdNewMessageNotification.class);
            appContext.stopService(intent);
        }
    }

    public NdLoginStatus getLoginStatus() {
        return SessionManager.getInstance().getLoginStatus();
    }

    public boolean isDebugMode() {
        return SessionManager.getInstance().isDebugMode();
    }

    /**
     * Collects app id, app key, session id and session key; the byte layout is decided entirely by
     * SessionPacker.pack.
     */
    public byte[] buildSessionBytes() {
        SessionPacker$Data data = new SessionPacker$Data();
        data.appId = getAppId();
        data.appKey = SessionManager.getInstance().getAppKey();
        data.sessionId = getSessionId();
        data.sessionKey = SessionManager.getInstance().getSessionKey();
        return SessionPacker.pack(data);
    }

    /**
     * A level other than 0 switches debug mode on, which makes init read debugUrl.xml.
     */
    public void setLogLevel(int level) {
        DebugFlags.debugMode = level != 0;
    }

    /**
     * True once init has taken an app id.
     */
    public boolean isInitialized() {
        return getAppId() != 0;
    }

    /**
     * Fetches the feedback menu; the listener gets a FeedbackMenuList.
     */
    public void exitWithCallback(Context context, NdCallbackListener listener) {
        SessionManager.getInstance().requestFeedback(context, listener);
    }

}
