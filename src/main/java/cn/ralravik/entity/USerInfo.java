/*
 * Holds a user-account response as plain data: a status code and error text wrap a nested Info
 * record that carries the profile, daily goals and linked third-party account ids. Both classes
 * are Serializable JavaBeans with one getter and one setter per field and no checks, so whatever a
 * caller sets is stored as is and read back unchanged.
 */
package cn.ralravik.entity;

import java.io.Serializable;

/**
 * Serialising a filled instance also serialises its Info, which works because Info implements
 * Serializable as well.
 */
public class USerInfo implements Serializable {

    /**
     * Plain int status of the response, so an instance that was never set reads 0.
     */
    private int code;
    private String err;
    /**
     * No constructor creates this record, so it stays null until setResult is called and callers
     * must check it before use.
     */
    private Info result;

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public Info getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setResult(Info result) {
        this.result = result;
    }

    /**
     * Builds a one-line dump of the three fields, delegating to Info.toString for result and
     * printing null when it is unset.
     */
    @Override
    public String toString() {
        return "USerInfo{" +
                "code=" + code +
                ", err='" + err + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Filled only through its no-arg constructor and setters, so every field starts at its Java
     * default except the three that have explicit initial values below.
     */
    public static class Info implements Serializable {

        /**
         * Kept as a bare year number, not as a date type.
         */
        private int birthYear;
        /**
         * The goal fields hold plain int targets with no unit or range check; zero is both the
         * default and an accepted value.
         */
        private int goalCalorie;
        private int goalDistance;
        private int goalDuration;
        private int goalSleep;
        private int goalStep;
        private String headIcon;
        /**
         * height and weight start at 0f, the same as the Java default, so an unset body measure
         * reads as zero.
         */
        private float height = 0f;
        private int modifyFlag;
        private String nickName;
        private String password;
        private String phone;
        private String qqId;
        /**
         * Stored as text, so any conversion to a date happens outside this class.
         */
        private String registTime;
        /**
         * Starts at -1 rather than 0, so a record whose sex was never set can be told apart from
         * one explicitly set to 0.
         */
        private int sex = -1;
        /**
         * thirdId is text and thirdType an int; nothing in this class ties them to the separate
         * qqId, weiboId and weixinId fields.
         */
        private String thirdId;
        private int thirdType;
        private String token;
        private int userId;
        private String userName;
        private int userType;
        private float weight = 0f;
        private String weiboId;
        private String weixinId;

        public int getBirthYear() {
            return birthYear;
        }

        public int getGoalCalorie() {
            return goalCalorie;
        }

        public int getGoalDistance() {
            return goalDistance;
        }

        public int getGoalDuration() {
            return goalDuration;
        }

        public int getGoalSleep() {
            return goalSleep;
        }

        public int getGoalStep() {
            return goalStep;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public float getHeight() {
            return height;
        }

        public int getModifyFlag() {
            return modifyFlag;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getQqId() {
            return qqId;
        }

        public String getRegistTime() {
            return registTime;
        }

        /**
         * Returns -1 when setSex has never been called.
         */
        public int getSex() {
            return sex;
        }

        public String getThirdId() {
            return thirdId;
        }

        public int getThirdType() {
            return thirdType;
        }

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public String getWeiboId() {
            return weiboId;
        }

        public float getWeight() {
            return weight;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setBirthYear(int birthYear) {
            this.birthYear = birthYear;
        }

        public void setGoalCalorie(int goalCalorie) {
            this.goalCalorie = goalCalorie;
        }

        public void setGoalDistance(int goalDistance) {
            this.goalDistance = goalDistance;
        }

        public void setGoalDuration(int goalDuration) {
            this.goalDuration = goalDuration;
        }

        public void setGoalSleep(int goalSleep) {
            this.goalSleep = goalSleep;
        }

        public void setGoalStep(int goalStep) {
            this.goalStep = goalStep;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setModifyFlag(int modifyFlag) {
            this.modifyFlag = modifyFlag;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public void setThirdType(int thirdType) {
            this.thirdType = thirdType;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setWeiboId(String weiboId) {
            this.weiboId = weiboId;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        /**
         * Lists every field in declaration order, quoting string values and printing unset strings
         * as null.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "birthYear=" + birthYear +
                    ", goalCalorie=" + goalCalorie +
                    ", goalDistance=" + goalDistance +
                    ", goalDuration=" + goalDuration +
                    ", goalSleep=" + goalSleep +
                    ", goalStep=" + goalStep +
                    ", headIcon='" + headIcon + '\'' +
                    ", height=" + height +
                    ", modifyFlag=" + modifyFlag +
                    ", nickName='" + nickName + '\'' +
                    ", password='" + password + '\'' +
                    ", phone='" + phone + '\'' +
                    ", qqId='" + qqId + '\'' +
                    ", registTime='" + registTime + '\'' +
                    ", sex=" + sex +
                    ", thirdId='" + thirdId + '\'' +
                    ", thirdType=" + thirdType +
                    ", token='" + token + '\'' +
                    ", userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", userType=" + userType +
                    ", weight=" + weight +
                    ", weiboId='" + weiboId + '\'' +
                    ", weixinId='" + weixinId + '\'' +
                    '}';
        }
    }
}
