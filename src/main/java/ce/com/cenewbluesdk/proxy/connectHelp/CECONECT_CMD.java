package ce.com.cenewbluesdk.proxy.connectHelp;

/**
 * 连接处理模块
 */

public class CECONECT_CMD {

    /**
     * 连接指令
     */
    public static final int CONNECT = 1;
    /**
     * 重新连接指令
     */
    public static final int RE_CONNECT = 2;
    /**
     * 断开连接指令
     */
    public static final int DISCONNECT = 3;
    /**
     * 查找服务指令
     */
    public static final int FIND_SERVICE = 4;
    /**
     * 读特性值指令
     */
    public static final int READ_CHARACTOR = 5;

    /**
     * 扫描
     */
    public static final int SCAN = 6;

}
