/*
 * Turns step counts, distances and pace figures into distance and calorie estimates, reading the
 * user's weight, height, sex and age from the SharedPreferenceUtils singleton on every call. The
 * step path chains step2distance, which uses a per-step length from perStepDistanceWith, into
 * distance2Calories, which is weight × distance × k. The getCalorie overloads are separate
 * estimators: a MET-style formula chosen by order, a plain per-order multiplier, and a factor
 * derived from step rate.
 */
package cn.dradanor.utils.GpsSportHelper;

import android.util.Log;

import cn.ralravik.util.SharedPreferenceUtils;

public class CalorieUtil {

    /**
     * 走步
     *
     * @param step   步数
     * @param kValue k系数
     */
    public static double step2Calorie(int step, double kValue) {
        // Zero steps returns 0 at once, without reading any stored profile values.
        if (step == 0) return 0;
        double d = step2distance(step);
        return distance2Calories(d, kValue);
    }

    public static double distance2Calories(double distance, double kValue) {
        double weight = SharedPreferenceUtils.getInstance().getWeight();
        // The result scales linearly with each factor, so doubling the distance doubles the
        // calories.
        return weight * distance * kValue;
    }


    public static double step2distance(int step) {
        float h = SharedPreferenceUtils.getInstance().getHeight();
        int sex = SharedPreferenceUtils.getInstance().getSex();
        int age = SharedPreferenceUtils.getInstance().getUserAge();
        float weight = SharedPreferenceUtils.getInstance().getWeight();
        // perStepDistanceWith gives a step length in hundredths of the distance unit. For example,
        // 1000 steps at the default 76.5 gives 1000 × 0.765 = 765.
        return step * (perStepDistanceWith(h, sex, age, weight) / 100f);
    }

    public static double getCalorie(double paceM, double costTime, int order) {
        double weight = SharedPreferenceUtils.getInstance().getWeight();
        return getCalorie(weight, paceM, costTime, order);
    }

    private static float perStepDistanceWith(float h, float sex, int age, float weight) {
        // A height of zero or less means no usable profile, so the stored sex and age are also
        // replaced by defaults. Any other height is clamped to the range 120..220.
        if (h <= 0) {
            h = 170;
            sex = 0;
            age = 25;
        } else if (h < 120) {
            h = 120;
        } else if (h > 220) {
            h = 220;
        }

        // The step length is 45% of height. For example, 170 gives 76.5, an age outside 16..45
        // takes off 5, and sex 1 takes off 10. The result never drops below 40.
        float per = h * 45 / 100f;

        if (age < 16 || age > 45) {
            per = per - 5;
        }
        if (sex == 1) {
            per = per - 10;
        }
        if (per < 40) {
            per = 40;
        }

        return per;
    }

    /**
     * @param weight :体重
     * @param paceM  :配速（米）
     * @param costT  :耗时
     * @param order  :kValue对应的order
     */
    public static double getCalorie(double weight, double paceM, double costT, int order) {

        double K = 6;
        double speed = paceM;
        // A speed of 6 or less gives 0 calories. An unknown order also returns 0.
        if (speed <= K) {
            return 0;
        }
        double METs = 0;
        switch (order) {
            case 1:
                METs = 3.5 + (0.2 * speed) + 0.9 * (0.01 * speed);
                break;
            case 2:
                METs = 3.5 + (0.1 * speed) + 1.8 * (0.01 * speed);
                break;
            case 3:
                // Order 3 uses the same coefficients as order 1.
                METs = 3.5 + (0.2 * speed) + 0.9 * (0.01 * speed);
                break;
            default:
                return 0;
        }

        // As a worked example, take order 1 at speed 10: METs = 3.5 + 2 + 0.09 = 5.59. With weight
        // 60 and costT 600, this gives 5.59 / 3.5 × 60 × 600 / 3600 × 1000 ≈ 15971.
        return METs / 3.5 * weight * costT / 3600 * 1000;
    }

    /**
     * @param paceMinutes：分配（单位：分钟）
     * @param order                    ：paceM对应的key
     */
    public static double getCalorie(double paceMinutes, int order) {
        double k;
        switch (order) {
            case 2:
                k = 1;
                break;
            case 1:
                k = 2;
                break;
            case 3:
                k = 3;
                break;
            default:
                return 0;
        }
        // The multiplier by order is: order 2 → 1, order 1 → 2, order 3 → 3. Any other order
        // yields 0.
        return paceMinutes * k;
    }

    /**
     * 步数=》配速=》卡路里
     *
     * @param time     :seconds s
     * @param distance :m
     * @param step     :step
     */
    public static double getCalorie(int time, double distance, int step) {
        // The early return keeps a zero time or step count out of the divisions below.
        if (time == 0 || step == 0) return 0;
        double stepTimes = step / 400.0;
        double speed = time / 60.0 / stepTimes;

        double K = 30 / speed;

        Log.d("zhou", "K=" + K);
        // speed is minutes per 400 steps and K is 30 / speed. For example, time 600 with 800 steps
        // gives stepTimes 2, speed 5 and K 6. A distance of 1000 then gives 1000 × 600 × 6 / 3.6 =
        // 1,000,000.
        return distance * time * K / 3.6;
    }
}
