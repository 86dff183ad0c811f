/*
 * Draws a horizontal row of five dots and marks one of them selected through setActiveDot. It also
 * starts, resumes, stops or replaces a helper thread object by reading that object's numeric
 * state. The timer and thread objects are built only after the dots exist, and both receive this
 * bar.
 */
package com.nd.commplatform.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.commplatform.feedback.DisplayUtil;
import com.nd.commplatform.feedback.DrawableRes;

public class LoadingBar extends LinearLayout {
    
    LoadingTimer ticker;
    private LoadingBarThread loader;
    private ImageView[] dots;

    public LoadingBar(Context context) {
        super(context);
        initViews();
    }

    public LoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Marks the dot at activeDot as selected and sets the dot before it back to normal, so
     * stepping through indices 0 to 4 in order leaves one dot lit. For index 0 the previous dot is
     * index 4, which wraps the row around. Any index outside 0 to 4 makes the array access throw.
     */
    final void setActiveDot(int activeDot) {
        this.dots[activeDot].setBackgroundResource(DrawableRes.dotSelected);
        if (activeDot == 0) {
            this.dots[4].setBackgroundResource(DrawableRes.dotNormal);
            return;
        }
        this.dots[activeDot - 1].setBackgroundResource(DrawableRes.dotNormal);
    }

    private void initViews() {
        int i = 0;
        setOrientation(HORIZONTAL);
        // The sizes are converted from dip, so each dot is 9dp square with 3dp on its left and
        // right. Weight 1 spreads the five dots over any extra width.
        int dotMargin = DisplayUtil.dipToPx(getContext(), 3);
        int dotSize = DisplayUtil.dipToPx(getContext(), 9);
        LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(dotSize,
                dotSize);
        dotParam.weight = 1.0f;
        dotParam.setMargins(dotMargin, 0, dotMargin, 0);
        this.dots = new ImageView[5];
        while (i < this.dots.length) {
            this.dots[i] = createDot();
            addView(this.dots[i], dotParam);
            i++;
        }
        // Runs last, so the dots array is filled before the timer and thread objects are given
        // this bar.
        initTasks();
    }

    private void initTasks() {
        ticker = new LoadingTimer(this);
        loader = new LoadingBarThread(this);
    }

    private ImageView createDot() {
        ImageView v = new ImageView(getContext());
        v.setBackgroundResource(DrawableRes.dotNormal);
        return v;
    }

    // Thread states: 0 = not started, 1 = running, 2 = paused, 3 = finished
    public void startLoading() {
        if (loader.threadState == 0) {
            loader.start();
        } else if (loader.threadState == 2) {
            loader.resumeLoading();
        }
    }

    /**
     * A running thread is asked to stop, while a paused one is interrupted instead. One never
     * started is replaced by a fresh one.
     */
    public void stopLoading() {
        if (loader.threadState == 1) {
            loader.stopThread();
        } else if (loader.threadState == 0) {
            loader = new LoadingBarThread(this);
        } else {
            if (loader.threadState == 2) {
                loader.interrupt();
            }
        }
    }

    /**
     * This is true only in state 3. After stopLoading replaces a never-started thread, the bar
     * reports false.
     */
    public boolean isFinished() {
        return loader.threadState == 3;
    }
}
