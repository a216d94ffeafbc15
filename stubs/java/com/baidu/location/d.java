/*
 * Stand-in for the Baidu location SDK (not served): the location listener, under the obfuscated name the
 * app's build gave it. a(BDLocation) receives a fix. Written from the callers.
 */
package com.baidu.location;

public interface d {
    void a(BDLocation location);
}
