/*
 * Builds a synthetic ECG trace from three template waveforms parsed from JSON files read through
 * V2FileUtil. It joins 60 randomly chosen copies, each scaled vertically. The constructor does all
 * the work: it parses the templates, runs the generation loop, keeps the result in generatedPoints
 * and writes it as JSON through FileLogPrint. getSourByRandom supplies the template for each
 * segment.
 */
package cn.dradanor.utils;

import android.content.Context;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albetra.luckychart.model.ECGPointValue;

import java.util.ArrayList;
import java.util.Random;

public class ECGDataGenerateUtil {

    Random random = new Random();
    ArrayList<ECGPointValue> longPoints;
    ArrayList<ECGPointValue> zhongjiangPoints;
    ArrayList<ECGPointValue> fuzaPoints;


    /**
     * Holds all 60 segments in the order they were generated; it is filled once, in the
     * constructor.
     */
    ArrayList<ECGPointValue> generatedPoints = new ArrayList<ECGPointValue>();

    public ECGDataGenerateUtil(Context context) {
        String ecgStrLong = V2FileUtil.parseJson(context, "ecgData1_long.json");
        Gson gson = new Gson();
        longPoints = gson.fromJson(ecgStrLong, new TypeToken<ArrayList<ECGPointValue>>() {
        }.getType());

        String ecgStrZhongjian = V2FileUtil.parseJson(context, "ecgData1_zhongjiang.json");
        zhongjiangPoints = gson.fromJson(ecgStrZhongjian, new TypeToken<ArrayList<ECGPointValue>>() {
        }.getType());
        Log.d("devlog", "ecgData1_Zhongjian" + zhongjiangPoints);

        String ecgStrFuza = V2FileUtil.parseJson(context, "ecgData3_fuza.json");
        fuzaPoints = gson.fromJson(ecgStrFuza, new TypeToken<ArrayList<ECGPointValue>>() {
        }.getType());
        Log.d("devlog", "ecgData1_Fuza" + fuzaPoints);
        // 随机拼接 60 段波形，每段按随机比例缩放纵坐标


        for (int i = 0; i < 60; i++) {
            // heartRate is 0 to 29, so fullNum runs from 15 down to -14 and bili from 1.15 down to
            // 0.86. For example, heartRate 5 gives fullNum 10 and bili 1.10, which raises each Y
            // value by 10%.
            int heartRate = random.nextInt(30);
            int fullNum = 15 - heartRate;
            float bili = fullNum * 1.0f / 100 + 1f;
            // each segment is a deep copy of the template, so the scaling below leaves the
            // template points untouched.
            ArrayList<ECGPointValue> sourByRandom = gson.fromJson(gson.toJson(getSourByRandom()), new TypeToken<ArrayList<ECGPointValue>>() {
            }.getType());
            for (ECGPointValue ecgValueItem : sourByRandom) {
                ecgValueItem.setCoorY(ecgValueItem.getCoorY() * (bili));
            }
            // Only Y values change; X values stay as they are in the template, and segments are
            // simply appended.
            generatedPoints.addAll(sourByRandom);

        }
        // The whole trace is serialized again and handed to FileLogPrint as bytes in the platform
        // default charset.
        String sss = gson.toJson(generatedPoints);
        FileLogPrint.PrintECGTestData(sss.getBytes());

    }

    public Object getSourByRandom() {
        // nextInt(3) yields 0, 1 or 2, so each template has a one-in-three chance. ArrayList.clone
        // is a shallow copy that still shares the point objects, which is why the caller
        // deep-copies the result.
        int i = random.nextInt(3);
        Object resultSource;
        switch (i) {
            case 0:
                resultSource = longPoints.clone();
                break;
            case 1:
                resultSource = zhongjiangPoints.clone();
                break;

            case 2:
                resultSource = fuzaPoints.clone();
                break;
            default:
                resultSource = fuzaPoints.clone();
                break;
        }
        return resultSource;
    }
}
