/*
 * Holds 33 two-character code strings, read by position; several positions share a code, so the
 * mapping from index to code is many-to-one.
 */
package com.norratix.wearaday.persistent.bean;

public class WeatherDic {
  public static String[] iconDic = new String[] {
    "01", "02", "03",
    "10", "11", "11",
    "09", "09", "09",
    "09", "09", "09",
    "09",
    "10", "13", "13",
    "13", "13", "01",
    "09", "04", "09",
    "09", "09", "09",
    "09", "13", "13",
    "13", "50", "50",
    "50", "50"
  };
}
