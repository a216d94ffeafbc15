/*
 * Rebuilds DataMapRequest objects from a Parcel for its CREATOR field; the two Parcelable.Creator
 * methods only delegate to create and createArray.
 */
package com.norratix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DataMapRequestCreator  implements Parcelable.Creator<DataMapRequest> {
    @Override
    public DataMapRequest createFromParcel(Parcel in) {
        return create(in);
    }

    public DataMapRequest create(Parcel in) {
        return new DataMapRequest(in);
    }

    @Override
    public DataMapRequest[] newArray(int size) {
        return createArray(size);
    }

    public DataMapRequest[] createArray(int size) {
        return new DataMapRequest[size];
    }

}
