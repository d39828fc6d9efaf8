package cn.dradanor.utils;

import android.content.Context;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import com.albetra.luckychart.model.ECGPointValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the ECG samples the watch sent during the current test into the points the ECG chart
 * draws. Each sample is one second of the test with the heart rate the watch measured; it becomes
 * one second of trace (SAMPLE_RATE points) with one P-QRS-T beat per heartbeat at that rate, the
 * beats running on from one second to the next. A second with heart rate 0 is a flat line.
 */
public class ECGDataParse {
    /** Points per second: the chart draws 4 points a frame at about 60 frames a second. */
    public static final int SAMPLE_RATE = 250;

    // 本次测试收到的ECG数据，测试开始时清空
    private static final List<K6_DATA_TYPE_REAL_ECG> devData = new ArrayList<>();

    /**
     * @param context the screen the test runs on; the samples are the ones given to addDevData.
     */
    public ECGDataParse(Context context) {
    }

    /** Called for every ECG sample the watch sends. */
    public static void addDevData(K6_DATA_TYPE_REAL_ECG data) {
        synchronized (devData) {
            devData.add(data);
        }
    }

    /** Called when a new test starts. */
    public static void clear() {
        synchronized (devData) {
            devData.clear();
        }
    }

    public ECGPointValue[] getValues() {
        List<K6_DATA_TYPE_REAL_ECG> samples;
        synchronized (devData) {
            samples = new ArrayList<>(devData);
        }
        ECGPointValue[] values = new ECGPointValue[samples.size() * SAMPLE_RATE];
        double phase = 0;
        int index = 0;
        for (K6_DATA_TYPE_REAL_ECG sample : samples) {
            double step = sample.getHeart() / 60.0 / SAMPLE_RATE;
            for (int i = 0; i < SAMPLE_RATE; i++) {
                values[index] = new ECGPointValue(index, step == 0 ? 0 : beat(phase));
                phase = (phase + step) % 1;
                index++;
            }
        }
        return values;
    }

    /**
     * Millivolts of one heartbeat at phase t (0..1): P wave, Q, R peak, S, T wave.
     */
    static float beat(double t) {
        return (float) (wave(t, 0.20, 0.025, 0.15)
                + wave(t, 0.33, 0.008, -0.12)
                + wave(t, 0.35, 0.010, 1.2)
                + wave(t, 0.37, 0.010, -0.25)
                + wave(t, 0.60, 0.050, 0.3));
    }

    private static double wave(double t, double center, double width, double height) {
        double d = (t - center) / width;
        return height * Math.exp(-d * d);
    }
}
