/*
 * Stand-in for the Baidu location SDK (not served): the location client's options, under the obfuscated
 * names the app's build gave them (a(boolean), b(boolean), a(r)). The stand-in's source has nothing to
 * choose, so they are only taken. Written from the callers.
 */
package com.baidu.location;

public class p {
    public void a(boolean value) {
    }

    public void b(boolean value) {
    }

    public void a(r mode) {
    }
}
