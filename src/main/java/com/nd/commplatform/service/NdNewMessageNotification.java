/*
 * Runs a polling loop on a Handler. onCreate posts the runnable once, and each run checks messages
 * and then reposts itself a minute later. onDestroy removes the pending post to end the loop. Each
 * check asks the session for the first mail page, and its callback counts the unread entries and
 * posts or replaces one notification under a fixed id.
 */
package com.nd.commplatform.service;

import java.util.List;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserMsgInfo;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.feedback.StringRes;

/**
 * Runs while a user is logged in: every minute it asks for the first page of the user's messages
 * and, when some are unread, shows a status-bar notification that opens the message center.
 */
public class NdNewMessageNotification extends Service {

    /**
     * 60,000 ms between the end of one run and the next.
     */
    private static final long PERIOD = 60 * 1000;

    /**
     * A fixed id, so each new notification replaces the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    private Handler handler;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkMessages();
            // Reposting from inside run keeps the loop going even on rounds where the user is
            // logged out.
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it runs the polls on the thread that created the service.
        handler = new Handler();
        // The first check runs at once, not after a minute.
        handler.post(poll);
    }

    @Override
    public void onDestroy() {
        // Without this the runnable would keep reposting itself after the service is gone.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service only runs when started.
        return null;
    }

    private void checkMessages() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            // Skips this round only; the next post is still made in run.
            return;
        }
        SessionManager.getInstance().requestMail(new NdPagination(), 0, this, new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                // A failed request or a null page shows nothing and leaves any earlier
                // notification as it is.
                if (code != 0 || value == null) {
                    return;
                }
                List list = ((NdPageList) value).getList();
                int unread = 0;
                // A null list counts as zero unread. For example, a page of 5 entries with 2 not
                // read gives unread 2.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (!((NdUserMsgInfo) list.get(i)).isRead()) {
                        unread++;
                    }
                }
                // With zero unread, no call is made, so an earlier notification stays until tapped
                // or cleared.
                if (unread > 0) {
                    showNotification(unread);
                }
            }
        });
    }

    private void showNotification(int unread) {
        // category 2, view 3: the message center
        Intent intent = new Intent(this, SNSControlCenterActivity.class);
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_category", 2);
        intent.putExtra("intent_view", 3);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each poll update the same PendingIntent's
        // extras instead of making a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(StringRes.newMessageTitle))
                .setContentText(getString(StringRes.newMessageText, unread))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Reposting under the same id updates the count shown; setAutoCancel removes it when
        // tapped.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
