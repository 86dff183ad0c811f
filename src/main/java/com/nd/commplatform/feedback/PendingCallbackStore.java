package com.nd.commplatform.feedback;

import java.util.HashMap;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener$OnPayProcessListener;
import com.nd.commplatform.entry.NdVirtualPayResult;

/**
 * Results kept for the game until the platform activity finishes: key 1 login, 2 pay, 3 login
 * extra. The activity delivers key 1 through NdMiscCallbackListener.notifyLoginFinished and key 2
 * through notifyPayProcess, which reaches the listener parked here with the pay result.
 */
public class PendingCallbackStore {

    private static final HashMap<Integer, Integer> results = new HashMap<Integer, Integer>();

    private static NdVirtualPayResult payResult;

    /**
     * Flags of the user info the user changed on the pages; 0 = none.
     */
    public static int pendingUserInfoChange = 0;

    public static void save(int key, int code) {
        results.put(key, code);
    }

    /**
     * Same as save.
     */
    public static void setResult(int key, int code) {
        save(key, code);
    }

    public static int get(int key) {
        Integer code = results.get(key);
        return code == null ? 0 : code.intValue();
    }

    public static boolean contains(int key) {
        return results.containsKey(key);
    }

    public static void remove(int key) {
        results.remove(key);
    }

    /**
     * The result was already given to the game, so the activity does not deliver it again.
     */
    public static void markHandled(int key) {
        remove(key);
    }

    /**
     * A login result still waiting (the login page parks -12) becomes 0 once a user is logged in.
     */
    public static void refresh() {
        if (contains(1) && get(1) != 0 && SessionManager.getInstance().isLoggedIn()) {
            save(1, 0);
        }
    }

    public static void clear() {
        results.clear();
        payResult = null;
    }

    /**
     * The pay result given to the listener with the code of key 2.
     */
    public static void setPayResult(NdVirtualPayResult result) {
        payResult = result;
    }

    /**
     * Parks the pay listener: the code of key 2 reaches it, with the pay result, when the
     * platform activity finishes. A destroyed listener is skipped.
     */
    public static void setPendingListener(final NdCallbackListener listener) {
        NdMiscCallbackListener.setPayProcessListener(new NdMiscCallbackListener$OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                NdVirtualPayResult result = payResult;
                payResult = null;
                if (listener != null && !listener.isDestroy()) {
                    listener.callback(code, result);
                }
            }
        });
    }
}
