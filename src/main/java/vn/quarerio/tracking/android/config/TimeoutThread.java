package vn.quarerio.tracking.android.config;

import android.content.Context;

final class TimeoutThread extends Thread {
    final long timeoutMs;
    final Context context;
    final WaitCallback callback;

    TimeoutThread(long timeoutMs, Context context, WaitCallback callback) {
        this.timeoutMs = timeoutMs;
        this.context = context;
        this.callback = callback;
    }

    // Polls every 500 ms until the condition holds or the timeout elapses;
    // the callback fires only if the condition held in time.
    @Override
    public void run() {
        long elapsedMs = 0;
        while (true) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            elapsedMs += 500;
            if (elapsedMs > this.timeoutMs) {
                return;
            }
            if (DeviceHelper.isAppInForeground(this.context)) {
                this.callback.onReady();
                return;
            }
        }
    }
    
}
