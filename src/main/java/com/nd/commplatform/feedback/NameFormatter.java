package com.nd.commplatform.feedback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdUserInfo;

/**
 * Small helpers of the pages: names shown for users, input checks, sizes, dates and device facts.
 */
public class NameFormatter {

    /** Downloads from this size up count as large (5 MB). */
    private static final long LARGE_SIZE = 5L * 1024 * 1024;

    /**
     * The name shown for a user: the nickname, or the uin when there is none.
     */
    public static String formatName(String uin, String name) {
        if (name == null || name.trim().length() == 0) {
            return uin;
        }
        return name;
    }

    public static String formatDisplayName(Context context, NdUserInfo userInfo) {
        return formatName(userInfo.getUserId(), userInfo.getNickName());
    }

    public static String getDisplayName(Context context, NdStrangerUserInfo info) {
        return formatName(info.getUserInfo().getUin(), info.getUserInfo().getNickName());
    }

    /**
     * The line under a friend's name: the signature, or "" when there is none.
     */
    public static String describeFriend(Context context, NdFriendUserInfo info) {
        NdBaseUserInfo user = info.getUserInfo();
        return user == null || user.getSignature() == null ? "" : user.getSignature();
    }

    /**
     * The account name this device logs in with, null when none is stored.
     */
    public static String getName(Context context) {
        return LoginStorage.getAccount(context);
    }

    /**
     * A password is 6 to 12 letters or digits.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,12}");
    }

    /**
     * An account name is 4 to 20 letters, digits or underscores.
     */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[0-9A-Za-z_]{4,20}");
    }

    /**
     * A message must hold more than blanks; an empty one is refused with a toast.
     */
    public static boolean checkMessage(Context context, String message) {
        if (message == null || message.trim().length() == 0) {
            ToastUtil.show(context, StringRes.messageEmpty);
            return false;
        }
        return true;
    }

    /**
     * 2 (large icons) on high-density screens, else 1 (small).
     */
    public static int getIconSize(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH ? 2 : 1;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 0 = January.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isLargeSize(long size) {
        return size >= LARGE_SIZE;
    }

    /**
     * A byte count as "1.50MB", or in KB below one megabyte.
     */
    public static String formatSize(long size) {
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
        }
        return String.format(Locale.US, "%.2fKB", size / 1024.0);
    }

    /**
     * The third-party account types by their type id (an Integer).
     */
    public static HashMap toAccountTypeMap(List types) {
        HashMap map = new HashMap();
        for (Object item : types) {
            NdThirdAccountTypeInfo type = (NdThirdAccountTypeInfo) item;
            map.put(type.getTypeId(), type);
        }
        return map;
    }
}
