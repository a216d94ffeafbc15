/*
 * Maps one row of the step_history table through LiteOrm annotations. Each row holds step,
 * distance and calorie totals, an activity time and a last-change time for one device and user.
 * The class has no logic: callers and the ORM move values in and out only through plain getter and
 * setter pairs.
 */
package com.norratix.wearaday.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("step_history")
public class StepHistory {

    /**
     * The ORM assigns the id as an auto-increment key on insert. An object built in code holds
     * Java's default 0 until then.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String deviceId;
    private long step;
    private long distance;
    private long calories;
    private long lastChangeTime;
    private int activityTime;
    private int userId;

    public int getActivityTime() {
        return activityTime;
    }

    public long getCalories() {
        return calories;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public long getStep() {
        return step;
    }

    public int getUserId() {
        return userId;
    }

    public void setActivityTime(int activityTime) {
        this.activityTime = activityTime;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
