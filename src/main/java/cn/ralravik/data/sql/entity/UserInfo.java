/*
 * Plain holder for one user's profile row. The annotations mark userId as the key column and the
 * other five fields as normal columns for the table builder to read; the getters and setters only
 * store and return values.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 用户信息表 BaseUserInfo 的一行
 */
public class UserInfo {

    /**
     * The only KEY field, so userId alone forms the primary key.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;
    @SQlAnnotation
    private String userName;
    @SQlAnnotation
    private int sex;
    @SQlAnnotation
    private int age;
    @SQlAnnotation
    private int height;
    @SQlAnnotation
    private int weight;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
