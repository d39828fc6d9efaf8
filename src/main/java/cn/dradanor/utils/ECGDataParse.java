package cn.dradanor.utils;

import android.content.Context;

import com.albetra.luckychart.model.ECGPointValue;

/**
 * The points the ECG chart draws during a test: the trace ECGDataGenerateUtil builds from the
 * three asset templates.
 */
public class ECGDataParse {
    private final ECGDataGenerateUtil generateUtil;

    public ECGDataParse(Context context) {
        generateUtil = new ECGDataGenerateUtil(context);
    }

    public ECGPointValue[] getValues() {
        // Makes a new array on each call, sized to the points present at that moment. No points
        // gives an empty array.
        return generateUtil.generatedPoints.toArray(new ECGPointValue[0]);
    }
}
