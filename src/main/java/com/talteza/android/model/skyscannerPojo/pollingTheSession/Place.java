/*
 * A place read from JSON, where each key is accepted in capitalized or lower-case form through
 * alternate names, plus a cityName field with no serialized name. The six fields go to and from a
 * Parcel in one fixed order.
 */
package com.talteza.android.model.skyscannerPojo.pollingTheSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Place implements Parcelable {

    /**
     * Gson writes JSON under the value name and reads either "Id" or "id" into this field.
     */
    @SerializedName(value = "Id", alternate = "id")
    @Expose
    public Integer id;
    @SerializedName(value = "ParentId", alternate = "parentId")
    @Expose
    public Integer parentId;
    @SerializedName(value = "Code", alternate = "code")
    @Expose
    public String code;
    @SerializedName(value = "Type", alternate = "type")
    @Expose
    public String type;
    @SerializedName(value = "Name", alternate = "name")
    @Expose
    public String name;

    /**
     * No SerializedName, yet it is still written to and read from the Parcel as the last string.
     */
    public String cityName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // id and parentId use writeValue so null ids survive; four strings follow, matching the
        // constructor's read order.
        out.writeValue(id);
        out.writeValue(parentId);
        out.writeString(code);
        out.writeString(type);
        out.writeString(name);
        out.writeString(cityName);
    }

    public Place() {
    }

    protected Place(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        code = in.readString();
        type = in.readString();
        name = in.readString();
        cityName = in.readString();
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
