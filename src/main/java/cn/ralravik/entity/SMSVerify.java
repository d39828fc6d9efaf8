package cn.ralravik.entity;

/**
 * Answer to a verification code request: code 0 sent, 106 not registered, -1 failed.
 */
public class SMSVerify {
    private int code;
    /**
     * Only code has a getter; err shows up in toString alone.
     */
    private String err;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SMSVerify{code=" + code + ", err='" + err + "'}";
    }
}
