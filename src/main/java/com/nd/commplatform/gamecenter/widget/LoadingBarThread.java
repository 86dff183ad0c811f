/*
 * Animates a loading bar from a worker thread. start() marks it running, and then every 300 ms
 * run() sends the next frame index to the bar's ticker handler until stopThread() clears running
 * or the thread is interrupted. The index cycles 0 to 4. threadState records 1 while running, 2
 * while waiting and 3 once stopped.
 */
package com.nd.commplatform.gamecenter.widget;

class LoadingBarThread extends Thread {
	
	final LoadingBar bar;
	private boolean paused;
	private volatile boolean running;
	private int frame;
	volatile int threadState = 0;
	
	public LoadingBarThread(LoadingBar bar) {
		super();
		this.bar = bar;
	}
	
	public synchronized void resumeLoading() {
		threadState = 1;
		paused = false;
		notify();
	}
	
	public synchronized void stopThread() {
		threadState = 3;
		running = false;
	}
	
	public void run() {
		frame = 0;
		paused = false;
		try {
			while (running) {
				Thread.sleep(300L);
				if (paused) {
					synchronized (this) {
						threadState = 2;
						wait();
					}
				}
				bar.ticker.obtainMessage(frame).sendToTarget();
				frame = frame + 1;
				// The index wraps after five frames: 0, 1, 2, 3, 4, 0.
				if (frame == 5) {
					frame = 0;
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public synchronized void start() {
		// set before the thread runs, so that a stopThread() right after start() holds
		running = true;
		super.start();
		threadState = 1;
	}
}
