package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.commplatform.entry.NdNewAppVersionInfo;

/**
 * Takes the user to the download of a new version.
 */
public class UpdateHelper {

    /**
     * Opens the version's download address in a browser. A version without an address opens
     * nothing.
     */
    public static void openUpdate(NdNewAppVersionInfo info, Context context) {
        if (info.getDownloadUrl() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
