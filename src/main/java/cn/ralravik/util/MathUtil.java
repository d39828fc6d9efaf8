/*
 * Rounds floats half up; the scaled form parses Float.toString, so 2.675f with scale 2 gives 2.68.
 */
package cn.ralravik.util;

import java.math.BigDecimal;

public class MathUtil {

    /** 四舍五入到整数 */
    public static int round(float value) {
        return Math.round(value);
    }

    /** 四舍五入保留 scale 位小数 */
    public static float round(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
