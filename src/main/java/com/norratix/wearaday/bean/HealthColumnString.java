/*
 * String constants naming the keys of heart-rate and step records, so code that writes the records
 * and code that reads them use the same spelling.
 */
package com.norratix.wearaday.bean;

public class HealthColumnString {
    public static final String HEART_DATE = "heartdate";
    public static final String HEART_RATE = "heartrate";
    public static final String IS_SUBMIT = "issubmit";
    public static final String STEP_STANDARD_DATE = "standarddate";
    public static final String STEP_STEPS = "step";
    public static final String STEP_STORE_DATE = "storedate";
    public static final String TOTAL_STEP = "totalstep";
    public static final String USER_ID = "userid";
    public static final String WEAR_ID = "wearid";
    public static final String _ID = "_id";
}
