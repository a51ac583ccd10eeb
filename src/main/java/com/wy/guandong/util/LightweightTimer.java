package com.wy.guandong.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread at a fixed period from creation until stop() is called.
 */
public class LightweightTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick;
    private boolean running = true;

    public LightweightTimer(final Runnable task, final long periodMillis) {
        tick = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                task.run();
                handler.postDelayed(this, periodMillis);
            }
        };
        handler.postDelayed(tick, periodMillis);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
