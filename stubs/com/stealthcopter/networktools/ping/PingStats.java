// Stand-in for PingStats of the Android Network Tools library (com.stealthcopter.networktools),
// which no registry serves: times in ms over the reachable probes (0 when none was reachable).
package com.stealthcopter.networktools.ping;

public class PingStats {
    private final float average;
    private final float min;
    private final float max;
    private final long packetsLost;

    public PingStats(float average, float min, float max, long packetsLost) {
        this.average = average;
        this.min = min;
        this.max = max;
        this.packetsLost = packetsLost;
    }

    public float getAverageTimeTaken() {
        return average;
    }

    public float getMinTimeTaken() {
        return min;
    }

    public float getMaxTimeTaken() {
        return max;
    }

    public long getPacketsLost() {
        return packetsLost;
    }
}
