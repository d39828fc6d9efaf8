/*
 * Returns the phone's wall-clock time in milliseconds.
 */
package ce.com.cenewbluesdk.uitl;

public class TimeUtil {

    /** 当前手机时间 (ms) */
    public static long now() {
        return System.currentTimeMillis();
    }
}
