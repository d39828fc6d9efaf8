package cn.ralravik.data.remote;

/**
 * Backend answer wrapper: code (0 = ok), err and the payload in result.
 */
public class BaseResultEntity<T> {
    /**
     * There are no setters; these fields are filled only when the answer is parsed.
     */
    private int code;
    private String err;
    private T result;

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public T getResultEntity() {
        return result;
    }

    @Override
    public String toString() {
        return "BaseResultEntity{code=" + code + ", err='" + err + "', result=" + result + '}';
    }
}
