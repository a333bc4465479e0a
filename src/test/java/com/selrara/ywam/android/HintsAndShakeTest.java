/*
 * Robolectric tests of the capture hint's fades and of the shake detector's sensor registration.
 * endAlpha samples an animation at its end time without running it. One test compares the hint's
 * end opacity across a fade in and a fade out, and the other follows the accelerometer listener
 * through resume, pause and a second resume.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.start.StartRunner.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.selrara.ywam.android.screens.InGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The hints show and fade on the game screen; the shake detector follows the activity. */
@RunWith(RobolectricTestRunner.class)
public class HintsAndShakeTest {
    /** The opacity an animation leaves its view at. */
    private static float endAlpha(Animation animation) {
        Transformation end = new Transformation();
        // An animation that has not been drawn yet has START_ON_FIRST_FRAME as its start time.
        // Sampling it once at time 0 fixes its start at 0, so the second sample, at start plus
        // duration, reads its last frame.
        if (animation.getStartTime() == Animation.START_ON_FIRST_FRAME) {
            animation.getTransformation(0, end);
        }
        animation.getTransformation(animation.getStartTime() + animation.getDuration(), end);
        return end.getAlpha();
    }

    @Test
    public void aGameStartingFadesTheCaptureHintOut() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Waits up to 100 × 100 ms, ten seconds, for the launcher to become playable.
        for (int i = 0; i < 100 && !launcher.isPlayable(); i++) {
            passTime(100);
        }
        InGameScreen hud = launcher.navigator.popupData;
        launcher.hintController.fadeInCaptureHint();
        passTime(50);
        assertEquals(View.VISIBLE, hud.makeWordView.getVisibility());
        assertEquals(1f, endAlpha(hud.makeWordView.getAnimation()), 0f);

        launcher.startGame();
        // startGame replaces the hint's animation with one that ends fully transparent.
        Animation fade = hud.makeWordView.getAnimation();
        assertEquals(0f, endAlpha(fade), 0f);
        // After 5.1 s the view is INVISIBLE, not only at zero opacity.
        passTime(5100);
        assertEquals(View.INVISIBLE, hud.makeWordView.getVisibility());
    }

    @Test
    public void theShakeDetectorListensToTheAccelerometerWhileTheAppIsInTheForeground() {
        // Only create() runs at first, so the accelerometer is added before start and resume
        // register the detector.
        ActivityController<AndroidLauncher> app = Robolectric.buildActivity(AndroidLauncher.class).create();
        ShadowSensorManager sensors = shadowOf(app.get().shakeDetector.sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        app.start().postCreate(null).resume().visible();
        assertTrue(sensors.hasListener(app.get().shakeDetector, accelerometer));

        app.pause();
        // After pause the detector holds no listener on any sensor.
        assertFalse(sensors.hasListener(app.get().shakeDetector));
        app.resume();
        assertTrue(sensors.hasListener(app.get().shakeDetector, accelerometer));
    }
}
