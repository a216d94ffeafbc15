/*
 * Carries a city's id, name, code, time-zone id and GMT offset text as plain fields. Static
 * helpers format a millisecond offset as text such as "GMT+08:00". createGmtOffsetString splits
 * the offset into a sign, hours and minutes, and hands each number to appendNumber for zero
 * padding.
 */
package com.norratix.wearaday.bean;

public class TimeZone {

    /** 城市ID，如Asia/Shanghai */
    String cityId;
    /** 城市名称，如上海 */
    String city;
    /** 时区名称 */
    String timeZoneId;
    /** GMT 偏移量 */
    String GMTOffset;
    /** 城市代码 */
    String cityCode;


    /**
     * Left-pads with zeros up to count digits but never truncates. With count 2, the value 5 gives
     * "05" and the value 123 gives "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // Integer division truncates toward zero, so sub-minute parts are dropped. 19800000 ms is
        // 330 minutes and, with both flags set, becomes "GMT+05:30". -30000 ms becomes 0 minutes
        // and keeps the '+' sign.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }

        // Nine characters fit "GMT", a sign, two hour digits, a colon and two minute digits. The
        // builder grows if hours need more digits.
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();

    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getGMTOffset() {
        return GMTOffset;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setGMTOffset(String GMTOffset) {
        this.GMTOffset = GMTOffset;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
