// Stand-in for PingResult of the Android Network Tools library (com.stealthcopter.networktools),
// which no registry serves: the outcome of one probe.
package com.stealthcopter.networktools.ping;

public class PingResult {
    public boolean isReachable;
    private final float timeTaken;

    public PingResult(boolean isReachable, float timeTaken) {
        this.isReachable = isReachable;
        this.timeTaken = timeTaken;
    }

    /** Time the probe took, in ms. */
    public float getTimeTaken() {
        return timeTaken;
    }
}
