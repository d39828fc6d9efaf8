package cn.ralravik.data.sql.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库实体的基类：可放入 Intent 传递；toMap 给出上传用的字段，子类覆盖。
 */
public class BaseData implements Serializable {

    /**
     * Returns a new empty map, so a subclass that does not override this uploads no fields.
     */
    public Map<String, Object> toMap() {
        return new HashMap<>();
    }
}
