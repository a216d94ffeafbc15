/*
 * Maps a heart-rate reading to the heart_rate table through LiteOrm annotations. Each row holds a
 * device id, a user id, the rate and a long time stamp, keyed by an auto-increment integer.
 */
package com.norratix.wearaday.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("heart_rate")
public class HeartRate {

    /**
     * id, 自增长类型
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    /**
     * 普通属性
     */
    private String deviceId;
    /**
     * userId is an int here, unlike the String user ids of the JSON record classes.
     */
    private int userId;
    private int heartRate;
    private long timeStamp;

    public String getDeviceId() {
        return deviceId;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getId() {
        return id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * With AUTO_INCREMENT the key is assigned by the library on insert.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
