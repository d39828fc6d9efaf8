/*
 * Holds a user's alarmInfo string keyed by userId, the only field marked KEY. Unlike the other
 * entities it does not extend BaseData, so it has no toMap.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

public class DevSet {


    /**
     *   key 
     *   String 
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    /**
     *   alarmInfo
     *   String 
     */
    @SQlAnnotation
    private String alarmInfo;

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
