/*
 * Kept at run time so reflection can read it on fields; a bare @SQlAnnotation means a normal
 * column because value defaults to NORMAL.
 */
package cn.ralravik.data.sql.create_sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记实体类中对应表列的字段；KEY 字段组成主键，NORMAL 为普通列。CreateTableUtil 运行时读取。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SQlAnnotation {

    enum Type {
        NORMAL,
        KEY
    }

    Type value() default Type.NORMAL;
}
