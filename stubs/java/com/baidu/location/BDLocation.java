/*
 * Stand-in for the Baidu location SDK (not served; its servers can't be had): a location fix, under the
 * obfuscated name the app's build gave it. h() is the fix's city. Written from the callers.
 */
package com.baidu.location;

public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    /** The city of the fix. */
    public String h() {
        return city;
    }
}
