/*
 * Stand-in for the Baidu location SDK (not served): the location mode, under the obfuscated name the
 * app's build gave it. Written from the callers.
 */
package com.baidu.location;

public enum r {
    Battery_Saving
}
