/*
 * ACTION_START_FOREGROUND_SERVICE puts the service in the foreground under the channel
 * notification, adds a text overlay and starts the frame callback, which then posts itself again
 * every frame. ACTION_STOP_FOREGROUND_SERVICE undoes all three and stops the service. The view,
 * the start of the current second and the frame count are shared by onStartCommand and the
 * callback, both on the main thread.
 */
package com.fenratro.ggboost.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratro.ggboost.crosshair.utils.NotificationUtils;

/**
 * Shows the frames per second in a corner overlay while running as a foreground service.
 */
public class FpsService extends Service {

    private static final int NOTIFICATION_ID = 1;

    private WindowManager windowManager;
    private TextView fpsView;
    private long secondStartNanos;
    private int frames;

    /**
     * Counts the frames drawn since the last full second and shows that count once frame time
     * has moved on by a second, for example 60 on a 60 Hz screen that keeps up.
     */
    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // A value of 0 marks the first frame after a start, which only sets the time base and
            // is not counted.
            if (secondStartNanos == 0) {
                secondStartNanos = frameTimeNanos;
            } else {
                frames++;
            }
            // When a full second has passed, the count is shown and the frame that ends the second
            // becomes the next base; that frame was already counted in the second it closes.
            if (frameTimeNanos - secondStartNanos >= 1_000_000_000L) {
                fpsView.setText(String.valueOf(frames));
                frames = 0;
                secondStartNanos = frameTimeNanos;
            }
            // A posted frame callback runs only once, so it must post itself again to keep
            // counting; removeOverlay ends the chain by removing the pending post.
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("ACTION_START_FOREGROUND_SERVICE".equals(action) && fpsView == null) {
            // The service runs in the foreground under the ongoing notification, which
            // stopForeground(true) removes on stop.
            startForeground(NOTIFICATION_ID, new NotificationUtils(this).getFpsNotification());
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            fpsView = new TextView(this);
            fpsView.setTextColor(Color.GREEN);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            windowManager.addView(fpsView, params);
            // Resetting both makes a restarted counter begin a fresh second instead of reusing
            // values from an earlier run.
            secondStartNanos = 0;
            frames = 0;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        } else if ("ACTION_STOP_FOREGROUND_SERVICE".equals(action)) {
            removeOverlay();
            stopForeground(true);
            // removeOverlay runs again in onDestroy after stopSelf, and the second call does
            // nothing: fpsView is already null, and removing a callback that is not posted has no
            // effect.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void removeOverlay() {
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        if (fpsView != null) {
            windowManager.removeView(fpsView);
            fpsView = null;
        }
    }

    @Override
    public void onDestroy() {
        removeOverlay();
        super.onDestroy();
    }
}
