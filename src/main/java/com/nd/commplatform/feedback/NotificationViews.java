/*
 * Holds a RemoteViews and a PendingIntent together, with no behaviour.
 */
package com.nd.commplatform.feedback;

import android.app.PendingIntent;
import android.widget.RemoteViews;

final class NotificationViews {
    RemoteViews remoteViews;
    PendingIntent contentIntent;
}
