/*
 * Maps one row of the step_today table through LiteOrm. Each row holds step, distance and calorie
 * totals stamped with a time for one device and user. Unlike StepHistory it has no activity-time
 * field. Like it, every field has only a plain getter and setter.
 */
package com.norratix.wearaday.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("step_today")
public class StepToday {

    /**
     * Filled by the ORM as an auto-increment key when the row is inserted, so callers need not set
     * it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String deviceId;
    private long step;
    private long distance;
    private long calories;
    private long timeStamp;
    private int userId;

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

    public long getStep() {
        return step;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getUserId() {
        return userId;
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

    public void setStep(long step) {
        this.step = step;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
