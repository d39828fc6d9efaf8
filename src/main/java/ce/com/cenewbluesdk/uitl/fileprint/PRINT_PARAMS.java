package ce.com.cenewbluesdk.uitl.fileprint;

/**
 * 本地文件日志开关。
 */
public class PRINT_PARAMS {

    /** 为 true 时 L 的日志同时写入文件 (FileLogPrint) */
    public static boolean MYLOG_SWITCH = false;
}
