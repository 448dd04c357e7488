// Stand-in for Ping of the Android Network Tools library (com.stealthcopter.networktools), which no
// registry serves. On one background thread it resolves the host, then sends `times` probes with
// InetAddress.isReachable(timeout), reports each one, and ends with the stats or onError.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Probes only with InetAddress.isReachable, whereas the library first tries the system ping
 * command and falls back to isReachable when that fails.
 */
public class Ping {
    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String address;
    private int timeOutMillis = 1000;
    private int times = 1;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    public void doPing(final PingListener listener) {
        new Thread(() -> {
            try {
                InetAddress host = InetAddress.getByName(address);
                float sum = 0, min = 0, max = 0;
                int reached = 0;
                for (int i = 0; i < times; i++) {
                    long start = System.nanoTime();
                    boolean ok = host.isReachable(timeOutMillis);
                    float ms = (System.nanoTime() - start) / 1e6f;
                    if (ok) {
                        min = reached == 0 ? ms : Math.min(min, ms);
                        max = Math.max(max, ms);
                        sum += ms;
                        reached++;
                    }
                    listener.onResult(new PingResult(ok, ms));
                }
                listener.onFinished(new PingStats(reached == 0 ? 0 : sum / reached, min, max, times - reached));
            } catch (IOException e) {
                // Covers UnknownHostException as well.
                listener.onError(e);
            }
        }).start();
    }
}
