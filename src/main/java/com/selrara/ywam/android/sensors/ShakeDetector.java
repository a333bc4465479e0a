/*
 * Receives sensor events and, for accelerometer readings only, keeps the latest x, y and z values
 * and a derived force value in fields; onAccuracyChanged does nothing. The sensor and vibrator
 * services are fetched from the launcher at construction, and vibrate() runs the vibrator for 100
 * ms.
 */
package com.selrara.ywam.android.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.selrara.ywam.android.AndroidLauncher;

import java.text.DecimalFormat;

public final class ShakeDetector implements SensorEventListener {
	private AndroidLauncher launcher;
	private final DecimalFormat decimalFormat;
	public long startTime;
	private final Vibrator vibrator;
	private int sampleCount;
	public SensorManager sensorManager;
	private boolean enabled;
	private float accelX, accelY, accelZ, gForce;
	
	public ShakeDetector(final AndroidLauncher launcher) {
		this.launcher = launcher;
		sampleCount = 0;
		enabled = false;
		sensorManager = (SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE);
		decimalFormat = launcher.scoreFormat;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, final int accuracy) {
		return;
	}

	@Override
	public final void onSensorChanged(final SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelX = event.values[0];
			accelY = event.values[1];
			accelZ = event.values[2];
			// Squared vector length divided by a fixed constant, with no square root taken: a
			// reading of (0, 0, 9.8) gives 96.04 / 96.17039, about 0.999.
			gForce = ( accelX*accelX + accelY*accelY + accelZ*accelZ )/ 96.17039F;
			// The first event timestamp is stored only after a caller has set startTime to -1;
			// later events leave it alone.
			if (startTime == -1) {
				startTime = event.timestamp;
			}
		}
	}
	
	public final void vibrate() {
		vibrator.vibrate(100L);
	}
}
