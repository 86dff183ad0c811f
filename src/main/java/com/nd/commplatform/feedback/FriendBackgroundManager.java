/*
 * Runs friend-list work on a single background HandlerThread and publishes the results to
 * observers, using the Observable singleton. start first tears down any earlier run, then creates
 * the thread and its FriendBgHandler and posts a FriendBgTask. Other callers reach that thread by
 * sending numbered messages to the handler. stop clears FriendManager, removes every observer,
 * cancels the pending task and quits the thread. Because start calls stop, observers must be added
 * after start.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.List;
import java.util.Observable;

public final class FriendBackgroundManager extends Observable {
    private static FriendBackgroundManager instance = null;
    HandlerThread workerThread;
    FriendBgHandler handler;
    FriendBgTask pendingTask;

    private FriendBackgroundManager() {
    }

    public static FriendBackgroundManager getInstance() {
        if (instance == null) {
            instance = new FriendBackgroundManager();
        }

        return instance;
    }

    private void prepareThread() {
        // stop runs first, so a second start never leaves the earlier thread, handler or task in
        // place.
        stop();

        FriendManager.getInstance().init();
        // stop has just set both fields to null, so these checks always create a fresh thread and
        // handler here.
        if (this.workerThread == null) {
            this.workerThread = new HandlerThread(
                    "FriendBgManager[thread]",
                    Process.THREAD_PRIORITY_BACKGROUND);
            this.workerThread.start();
        }

        if (this.handler == null) {
            // The handler is bound to the worker's looper, so its messages and the posted task run
            // on that thread and not on the caller's.
            this.handler = new FriendBgHandler(this, this.workerThread.getLooper());
        }
    }

    private void startTask(Context context, String uin) {
        this.pendingTask = new FriendBgTask(this, context, uin);
        this.handler.post(this.pendingTask);
    }

    final boolean isLoggedOut() {
        return !SessionManager.getInstance().isLoggedIn();
    }
    
    final void scheduleRefresh() {
        if (this.handler != null) {
            // Queues message 5 to arrive after 60000 ms, which is one minute. Nothing is queued
            // once stop has cleared the handler.
            this.handler.sendEmptyMessageDelayed(5, 60000L);
        }
    }

    public void start(Context context, String uin) {
        prepareThread();
        startTask(context, uin);
    }

    final void publish(List friends) {
        // Observable delivers nothing unless setChanged is called before notifyObservers. Each
        // observer receives the friend list as the argument.
        setChanged();
        notifyObservers(friends);
    }

    public void addFriendObserver(FriendListObserver observer) {
        addObserver(observer);
    }

    public void notifyFriendAdded(String uin) {
        // Requires start to have run, because handler is null before start and after stop.
        Message msg = this.handler.obtainMessage();
        msg.what = 3;
        msg.obj = uin;
        this.handler.sendMessage(msg);
    }

    /**
     * Message 4 carries the uin and the remark as a two-element String array.
     */
    public void notifyRemarkChanged(String uin, String remark) {
        Message msg = this.handler.obtainMessage();
        msg.what = 4;
        msg.obj = new String[] {
                uin, remark
        };
        this.handler.sendMessage(msg);
    }

    public void stop() {
        // The later steps check for null, so calling stop twice or before start only clears
        // FriendManager and the observers again.
        FriendManager.getInstance().clear();

        deleteObservers();

        if (this.pendingTask != null) {
            if (this.handler != null) {
                // The task is taken off the queue in case it has not run yet, and then the task
                // itself is cancelled.
                this.handler.removeCallbacks(this.pendingTask);
            }
            
            this.pendingTask.cancel();
            this.pendingTask = null;
        }

        if (this.handler != null) {
            // Drops queued messages whose what is 1 through 5. That range covers every code sent
            // in this class (1, 3, 4 and 5).
            for (int i = 1; i < 6; i++) {
                this.handler.removeMessages(i);
            }
            // bound to the thread that ends below: the next start makes a new one
            this.handler = null;
        }

        if (this.workerThread != null) {
            // quit ends the looper and discards any messages still queued on it.
            this.workerThread.quit();
            this.workerThread = null;
        }
    }

    public void reload(Context context, String uin) {
        // Message 1 carries the application context and the uin as an Object array. Using the
        // application context keeps the queued message from holding a shorter-lived context.
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = new Object[] {
                context.getApplicationContext(), uin
        };
        handler.sendMessage(message);
    }
    
    public void removeFriendObserver(FriendListObserver observer) {
        deleteObserver(observer);
    }
}
