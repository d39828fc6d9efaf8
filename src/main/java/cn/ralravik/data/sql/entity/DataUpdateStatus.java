/*
 * Records, per user and data type, the last day that type of data was updated, as a plain bean
 * with getters and setters. userId and type both carry the KEY type, so together they identify a
 * record; updateDay is kept as a string.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

public class DataUpdateStatus extends BaseData{

    /**
     *   key user主键
     *   String 
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    /**
     *   key 数据类型
     *   int 
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private int type;
    /**
     *   数据最新更新天
     *   String 
     */
    @SQlAnnotation
    private String updateDay;

    public int getType() {
        return type;
    }

    public String getUpdateDay() {
        return updateDay;
    }

    public String getUserId() {
        return userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDay(String updateDay) {
        this.updateDay = updateDay;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
