/*
 * Steps a WaveView's progress linearly from one value to another as a view animation runs.
 */
package com.fenratro.ggboost.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.john.waveview.WaveView;

public class WaveProgressBarAnimation extends Animation{
	private WaveView waveView;
	private float from;
	private float to;

	public WaveProgressBarAnimation(WaveView waveView, float from, float to) {
		this.waveView = waveView;
		this.from = from;
		this.to = to;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// With from 0, to 80 and interpolatedTime 0.5, value is 40; the int cast truncates, so
		// 39.9 becomes 39.
		float value = from + (to - from) * interpolatedTime;
		waveView.setProgress((int) value);
	}
}
