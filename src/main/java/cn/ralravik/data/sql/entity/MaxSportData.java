/*
 * Carries three maximum sport values: top speed, longest distance and longest total time. Unlike
 * the other entities, it extends no BaseData and carries no @SQlAnnotation. Its package-private
 * fields are reached through plain getters and setters.
 */
package cn.ralravik.data.sql.entity;

public class MaxSportData {
    float maxSpeed;
    int maxDistance;
    int maxTotalTime;

    public int getMaxDistance() {
        return maxDistance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public int getMaxTotalTime() {
        return maxTotalTime;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxTotalTime(int maxTotalTime) {
        this.maxTotalTime = maxTotalTime;
    }

    @Override
    public String toString() {
        return "MaxSportData{" +
                "maxSpeed=" + maxSpeed +
                ", maxDistance=" + maxDistance +
                ", maxTotalTime=" + maxTotalTime +
                '}';
    }
}
