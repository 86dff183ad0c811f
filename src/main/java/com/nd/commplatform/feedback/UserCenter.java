package com.nd.commplatform.feedback;

import android.content.Context;

/**
 * Opens the user center: category 0, its first view.
 */
public class UserCenter {

    public static void show(Context context) {
        MessageCenter.showPage(context, 0, 1, null);
    }
}
