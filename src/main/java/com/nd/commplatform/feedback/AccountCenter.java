package com.nd.commplatform.feedback;

import android.content.Context;

/**
 * Opens the account center: category 1, its first view.
 */
public class AccountCenter {

    public static void show(Context context) {
        MessageCenter.showPage(context, 1, 2, null);
    }
}
