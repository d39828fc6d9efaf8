package ce.com.cenewbluesdk.proxy.connectHelp;

/**
 * A connection command waiting in CEConnectManager: one of the CECONECT_CMD values and the
 * address of the watch it is for.
 */
public class BLECommand {
    /**
     * Both fields are final, so a queued command cannot be altered.
     */
    private final int cmd;
    private final String address;

    public BLECommand(int cmd, String address) {
        this.cmd = cmd;
        this.address = address;
    }

    public int getCmd() {
        return cmd;
    }

    public String getAddress() {
        return address;
    }
}
