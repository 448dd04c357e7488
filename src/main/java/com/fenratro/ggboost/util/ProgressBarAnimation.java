/*
 * Animation that moves a CircleSegmentBar's progress linearly between two values as the framework
 * advances interpolated time.
 */
package com.fenratro.ggboost.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.natasa.progressviews.CircleSegmentBar;

public class ProgressBarAnimation extends Animation {
    private CircleSegmentBar circleSegmentBar;
    private float from;
    private float to;

    public ProgressBarAnimation(CircleSegmentBar circleSegmentBar, float from, float to) {
        super();
        this.circleSegmentBar = circleSegmentBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With from 20, to 80 and interpolatedTime 0.5, value is 50. The int cast then truncates,
        // so 49.9 becomes 49.
        float value = from + (to - from) * interpolatedTime;
        circleSegmentBar.setProgress((int) value);
    }

}
