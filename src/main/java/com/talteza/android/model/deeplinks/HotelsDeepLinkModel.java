package com.talteza.android.model.deeplinks;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adds no fields and keeps the parcel layout of FlightDeepLinkModel, with a CREATOR of its own so
 * an unparcelled hotel link is a HotelsDeepLinkModel again.
 */
public class HotelsDeepLinkModel extends FlightDeepLinkModel {

    public HotelsDeepLinkModel() {
    }

    protected HotelsDeepLinkModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<HotelsDeepLinkModel> CREATOR = new Parcelable.Creator<HotelsDeepLinkModel>() {
        @Override
        public HotelsDeepLinkModel createFromParcel(Parcel source) {
            return new HotelsDeepLinkModel(source);
        }

        @Override
        public HotelsDeepLinkModel[] newArray(int size) {
            return new HotelsDeepLinkModel[size];
        }
    };
}
