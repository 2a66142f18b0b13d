/*
 * Tests shaking in two ways. Through the sensor manager with a registered accelerometer, a shake
 * moves ZufallsActivity to the next phrase and hides the answer again. Directly on
 * ShakeEventListener, single readings check the force threshold and the half-second gap. Times are
 * in nanoseconds, as sensor timestamps are.
 */
package com.calteto.bremen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ZufallsActivityTest {
    /**
     * One second in nanoseconds.
     */
    private static final long SECOND = 1000000000L;

    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private ShadowSensorManager sensors;

    private final boolean[] shaken = new boolean[1];

    private void read(ShakeEventListener listener, long time, float x, float y, float z) {
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {x, y, z}).setTimestamp(time).build());
    }

    private void send(long time, float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {x, y, z}).setTimestamp(time).build());
    }

    @Test
    public void aShakeShowsTheNextPhraseWithItsAnswerHidden() throws Exception {
        TestApp.reset();
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added before setupActivity, and the sends below reach only listeners that
        // the activity registered with the sensor manager.
        sensors.addSensor(accelerometer);
        ZufallsActivity zufalls = Robolectric.setupActivity(ZufallsActivity.class);
        TextView question = zufalls.findViewById(R.id.textQuestion);
        assertEquals("Moin!", question.getText().toString());
        assertEquals("Antwort hier frei wischen...", TestApp.answer(zufalls));

        zufalls.findViewById(R.id.switcher).performClick();
        assertEquals("Guten Tag!", TestApp.answer(zufalls));

        // Gravity alone is 1.0 g, below the threshold, so the phrase stays.
        send(SECOND, 0f, 0f, SensorManager.GRAVITY_EARTH);
        assertEquals("Moin!", question.getText().toString());
        // (30, 5, 10) is about 3.26 g, a shake.
        send(2 * SECOND, 30f, 5f, 10f);
        assertEquals("Wo geiht di dat?\n", question.getText().toString());
        assertEquals("Antwort hier frei wischen...", TestApp.answer(zufalls));

        // Four more shakes a second apart, five in all, bring back the first phrase.
        for (int i = 3; i <= 6; i++) {
            send(i * SECOND, 30f, 5f, 10f);
        }
        assertEquals("Moin!", question.getText().toString());
    }

    @Test
    public void onlyAHardReadingIsAShakeAndOnlyOncePerHalfSecond() {
        ShakeEventListener listener = new ShakeEventListener();
        listener.setOnShakeListener(() -> shaken[0] = true);

        read(listener, SECOND, 0f, 0f, SensorManager.GRAVITY_EARTH);
        // (4, 3, 12) has length 13, about 1.33 g, which is still no shake.
        read(listener, SECOND, 4f, 3f, 12f);
        assertFalse(shaken[0]);

        // (-20, 15, 9) has length sqrt(706), about 26.6, or about 2.71 g: a shake.
        read(listener, SECOND, -20f, 15f, 9f);
        assertTrue(shaken[0]);
        shaken[0] = false;
        // A quarter second later falls inside the gap; half a second later equals the gap and
        // counts.
        read(listener, SECOND + SECOND / 4, 20f, -15f, 9f);
        assertFalse(shaken[0]);
        read(listener, SECOND + SECOND / 2, 20f, -15f, 9f);
        assertTrue(shaken[0]);
    }
}
