/*
 * Rebuilds SpecialTopicItem from a Parcel; sharing its package lets it call the item's protected
 * parcel constructor.
 */
package com.norratix.wearaday.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SpecialTopicItemCreator implements Parcelable.Creator<SpecialTopicItem> {
    @Override
    public SpecialTopicItem createFromParcel(Parcel source) {
        return new SpecialTopicItem(source);
    }

    @Override
    public SpecialTopicItem[] newArray(int size) {
        return new SpecialTopicItem[size];
    }
}
