/*
 * A SensorEventListener that counts down a latch for each event and appends the event's first
 * three values to a LinkedList. Both latch and samples must be set before events arrive, because
 * they start out null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

public final class SensorValuesCollector implements SensorEventListener {
    public CountDownLatch latch;
    public LinkedList samples;

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The countdown happens before the null checks, so an event with no values still counts
        // toward the wait.
        this.latch.countDown();
        float[] fArr;
        if (sensorEvent != null) {
            fArr = sensorEvent.values;
        } else {
            fArr = null;
        }
        if (fArr == null) {
            return;
        }
        // The event's values must hold at least three entries; fewer throws
        // ArrayIndexOutOfBoundsException.
        this.samples.add(CollectionsKt.listOf(new Float[]{fArr[0], fArr[1], fArr[2]}));
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
