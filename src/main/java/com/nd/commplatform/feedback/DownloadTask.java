package com.nd.commplatform.feedback;

import android.content.Context;
import android.net.Uri;

import com.nd.commplatform.NdCallbackListener;

/**
 * Downloads an app's package to fileName through the system's download service, titled with the
 * app's name (the service needs no size); tells listener (0, null), or (-1, null) when the
 * address cannot be downloaded.
 */
final class DownloadTask {

    private final String url;
    private final String fileName;
    private final String name;

    DownloadTask(String url, String fileName, long size, String name) {
        this.url = url;
        this.fileName = fileName;
        this.name = name;
    }

    void start(Context context, NdCallbackListener listener) {
        int code = 0;
        try {
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(
                    Uri.parse(url));
            request.setTitle(name);
            request.setDestinationInExternalFilesDir(context, null, fileName);
            ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                    .enqueue(request);
        } catch (RuntimeException e) {
            code = -1;
        }
        if (listener != null && !listener.isDestroy()) {
            listener.callback(code, null);
        }
    }
}
