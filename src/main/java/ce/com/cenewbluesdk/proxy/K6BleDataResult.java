package ce.com.cenewbluesdk.proxy;

/**
 * Listener for a result from the watch: received data, or the outcome of a send
 * (K6_Action.SEND_R.DATA_SEND_SUCCESS or DATA_SEND_FAIL).
 */
public interface K6BleDataResult<T> {
    /**
     * The senders in this package ignore the returned boolean.
     */
    boolean bleDataResult(T data);
}
