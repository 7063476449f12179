package com.hikvision.ivms87a0.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The "data" part of a reply: the rows of a list reply (read by GenericResponse.checkRow()).
 * Parcelable so data classes can be passed in intents; a subclass that is parcelled writes its own
 * fields and its own CREATOR. Nothing of this class goes into a parcel.
 */
public class BaseData<ROW extends BaseRow> implements Parcelable {

    protected List<ROW> rows;

    public List<ROW> getRows() {
        return rows;
    }

    public void setRows(List<ROW> rows) {
        this.rows = rows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
