/*
 * Measures connection latency by sending 100 ping probes, each with a one-second timeout, to a
 * configurable host and showing the results on screen. onCreate binds the views, reads
 * connectivity once and wires the start button. A click clears the old results, disables the
 * button and calls performTest, which runs doPing on a new thread. The ping callbacks switch to
 * the UI thread: each reachable reply advances a segment bar and shows its time, timeouts mark the
 * status line, and the final stats fill in max, min, average and packets lost before the button is
 * re-enabled and the bar reset. Progress is kept in two static counters shared by every instance.
 */
package com.fenratro.ggboost;

import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import io.github.florent37.shapeofview.shapes.CircleView;
import io.github.florent37.shapeofview.shapes.CutCornerView;
import com.natasa.progressviews.CircleSegmentBar;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;
import com.fenratro.ggboost.util.NetworkUtils;
import com.fenratro.ggboost.util.ProgressBarAnimation;

import es.dmoral.toasty.Toasty;

/**
 * Runs a 100-probe ping against the ping host and shows the live reply time, the max, min
 * and average, and the packets lost.
 */
public class PingStabilityTestActivity extends BaseActivity{

    private CircleSegmentBar pingTestCircleSegmentBar;
    private TextView pingTestInfoTv, pingTestInfoEndTv;
    private TextView testStatus, networkNameTv;
    private TextView realtimePingTextView, maxPingTextView, minPingTextView;
    private CircleView pingTestCircleView;

    private TextView beginTestButton;
    private RelativeLayout backButton;

    /**
     * Read once in onCreate; the start button checks isConnectedToNetwork, so a connection change
     * after the screen opens is not seen until the activity is created again.
     */
    boolean isConnectedToNetwork;
    boolean isConnectedToMobileData;
    boolean isConnectedToWifi;

    /**
     * Count of reachable replies in the current run and the bar value the last animation ended on;
     * each reply animates from lastPosition to position, and onFinished sets both back to 0. Being
     * static, they carry over between instances of the activity.
     */
    static int position;
    static int lastPosition;


    /**
     * Runs doPing off the main thread; any exception it throws is only printed, and the status
     * line and button are left as they were.
     */
    private void performTest() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    doPing();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        thread.start();
    }

    private void doPing() throws Exception {
        // The status is set on the UI thread because doPing runs on the worker thread started by
        // performTest.
        runOnUiThread(() -> {
            testStatus.setText(getString(R.string.ping_test_running));
            testStatus.setTextColor(getResources().getColor(R.color.gg_boost_color_accent));
        });

        // The host comes from the ping.host system property when it is set, otherwise from the
        // built-in default; 100 probes, each given up to 1000 ms.
        Ping.onAddress(System.getProperty("ping.host", "8.8.8.8")).setTimeOutMillis(1000).setTimes(100).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
                // Only reachable replies advance the bar, so lost packets leave it short: with 5
                // timeouts it reaches 95 before the final reset.
                if (pingResult.isReachable) {
                    runOnUiThread(() -> {
                        // Example: on the third reply position goes from 2 to 3, and the bar
                        // animates from 2 to 3 over 200 ms.
                        position++;
                        // The start button doubles as the live readout while it is disabled during
                        // a run.
                        beginTestButton.setText(String.format("%.2f ms", pingResult.getTimeTaken()));
                        ProgressBarAnimation anim = new ProgressBarAnimation(pingTestCircleSegmentBar, lastPosition, position);
                        anim.setDuration(200);
                        pingTestCircleSegmentBar.startAnimation(anim);
                        lastPosition = position;
                    });
                } else {
                    // A timeout turns the status red; later reachable replies leave it that way,
                    // and only onFinished sets it back.
                    runOnUiThread(() -> {
                        testStatus.setText(getString(R.string.timeout));
                        testStatus.setTextColor(Color.RED);
                    });
                }

            }

            @Override
            public void onError(Exception e) {
                // Sets only the status text; its colour and the button state are not touched here.
                runOnUiThread(() -> testStatus.setText(getString(R.string.ping_error)));
            }

            @Override
            public void onFinished(PingStats pingStats) {
                runOnUiThread(() -> {
                    maxPingTextView.setText(String.format(" %.2f ms", pingStats.getMaxTimeTaken()));
                    minPingTextView.setText(String.format(" %.2f ms", pingStats.getMinTimeTaken()));
                    realtimePingTextView.setText(String.format(" %.2f ms", pingStats.getAverageTimeTaken()));

                    // The cast truncates the average for the colour bands: 49.9 becomes 49 and
                    // shows green, 50 to 99 shows yellow, and 100 or more shows red.
                    int ping = (int) pingStats.getAverageTimeTaken();

                    if (ping >= 100)
                        realtimePingTextView.setTextColor(getResources().getColor(R.color.red_primary));
                    else if (ping >= 50)
                        realtimePingTextView.setTextColor(getResources().getColor(R.color.yellow));
                    else
                        realtimePingTextView.setTextColor(getResources().getColor(R.color.green));


                    pingTestInfoTv.setText(String.format(getString(R.string.ping_packet_lost) + " %d",
                            pingStats.getPacketsLost()));

                    pingTestInfoEndTv.setText(getString(R.string.total_ping));

                    beginTestButton.setText(getString(R.string.restart_test));

                    testStatus.setText(R.string.finished);
                    testStatus.setTextColor(getResources().getColor(R.color.gg_boost_color_accent));

                    // Re-enables the start button, now labelled as a restart, so the test can be
                    // run again.
                    setStartButtonClickable(true);

                    // Rewinds the bar from where the run ended to 0 over 500 ms and zeroes both
                    // counters, so the next run starts from an empty bar.
                    ProgressBarAnimation anim = new ProgressBarAnimation(pingTestCircleSegmentBar, lastPosition, 0);
                    anim.setDuration(500);
                    pingTestCircleSegmentBar.startAnimation(anim);
                    lastPosition = 0;
                    position = 0;
                });
            }
        });
    }

    /**
     * Turns the start circle and button on or off together: false when a run starts, true when it
     * finishes.
     */
    private void setStartButtonClickable(boolean b) {
        Animation fade;
        if (b) {
            fade = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fade.setFillAfter(true);
            fade.setDuration(200);
            pingTestCircleView.setEnabled(true);
            pingTestCircleView.setClickable(true);
            beginTestButton.setEnabled(true);
        } else {
            fade = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fade.setFillAfter(true);
            fade.setDuration(200);
            pingTestCircleView.setEnabled(false);
            pingTestCircleView.setClickable(false);
            beginTestButton.setEnabled(false);
        }
    }

    /**
     * Grows both corner frames from zero to full size about their centres over 800 ms; fill-after
     * keeps them at full size once the animation ends.
     */
    private void startAnimationLayout() {
        CutCornerView cutCornerViewLeft = findViewById(R.id.cut_corner_left);
        CutCornerView cutCornerViewRight = findViewById(R.id.cut_corner_right);

        Animation fadeLeft = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeLeft.setFillAfter(true);
        fadeLeft.setDuration(800L);

        Animation fadeRight = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeRight.setFillAfter(true);
        fadeRight.setDuration(800L);

        cutCornerViewLeft.startAnimation(fadeLeft);
        cutCornerViewRight.startAnimation(fadeRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gg_boost_ping_stability_test_layout);

        GGSharedPref.init(this);

        pingTestCircleSegmentBar = findViewById(R.id.ping_test_circle_bar);
        testStatus = findViewById(R.id.test_status);
        pingTestInfoTv = findViewById(R.id.ping_info);
        pingTestInfoEndTv = findViewById(R.id.ping_info_end);

        realtimePingTextView = findViewById(R.id.pingAvgTextView);
        maxPingTextView = findViewById(R.id.pingMaxTextView);
        minPingTextView = findViewById(R.id.pingMinTextView);

        pingTestCircleView = findViewById(R.id.ping_test_circle_view);

        networkNameTv = findViewById(R.id.network_name_tv);
        beginTestButton = findViewById(R.id.begin_test_button_tv);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> finish());

        ImageView leftImage = findViewById(R.id.image_left);
        ImageView rightImage = findViewById(R.id.image_right);

        Glide.with(this).load(R.drawable.left_frame).into(leftImage);
        Glide.with(this).load(R.drawable.right_frame).into(rightImage);

        startAnimationLayout();

        // Mobile data is checked before Wi-Fi, so if both report connected the label shows mobile
        // data; with no network it shows Offline.
        isConnectedToNetwork = NetworkUtils.isNetworkConnected(this);
        isConnectedToWifi = NetworkUtils.isWifiConnected(this);
        isConnectedToMobileData = NetworkUtils.isMobileDataConnected(this);

        if (isConnectedToNetwork) {
            if (isConnectedToMobileData)
                networkNameTv.setText(getResources().getString(R.string.mobile_data));
            else if (isConnectedToWifi)
                networkNameTv.setText("Wi-Fi");

        } else
            networkNameTv.setText("Offline");


        // Blanks the previous results and disables the button before starting, so a second run
        // cannot begin while one is in progress; without a network it only shows a warning toast.
        beginTestButton.setOnClickListener(view -> {
            if (isConnectedToNetwork) {
                setStartButtonClickable(false);

                realtimePingTextView.setText("-");
                realtimePingTextView.setTextColor(getResources().getColor(R.color.white));
                maxPingTextView.setText("-");
                minPingTextView.setText("-");

                pingTestInfoTv.setText(" ");
                pingTestInfoEndTv.setText(" ");

                performTest();

            } else
                Toasty.warning(this, getString(R.string.connect_first)).show();
        });
    }
}
