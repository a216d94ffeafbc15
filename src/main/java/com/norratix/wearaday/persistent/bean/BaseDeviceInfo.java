/*
 * Carries a kind code, TYPE_BRAND or TYPE_MODEL, and treats two instances as equal when their type
 * codes match. setType returns this so calls can be chained.
 */
package com.norratix.wearaday.persistent.bean;

public class BaseDeviceInfo {
    public final static int TYPE_BRAND = 0x1;
    public final static int TYPE_MODEL = 0x2;
    int type;

    @Override
    public boolean equals(Object o) {
        if (o instanceof BaseDeviceInfo) {
            BaseDeviceInfo info = (BaseDeviceInfo) o;
            return info.getType() == type;
        }
        return false;
    }

    public int getType() {
        return type;
    }

    public BaseDeviceInfo setType(int type) {
        this.type = type;
        return this;
    }
}
