/*
 * Holds one province name and its list of city names, filled by Gson from the "province" and
 * "cities" JSON keys or through the setters, and passed between Android components as a
 * Parcelable.
 */
package com.selsavan.app.views.province;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省市一级多级联动
 */

public class ProvinceCity implements Parcelable {
    @SerializedName("province")
    private String province;
    @SerializedName("cities")
    private List<String> cities;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public String getProvince() {
        return province;
    }

    public List<String> getCities() {
        return cities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.province);
        dest.writeStringList(this.cities);
    }

    public ProvinceCity() {
    }

    protected ProvinceCity(Parcel in) {
        this.province = in.readString();
        // Reads the list back as an ArrayList, matching the writeStringList call in writeToParcel.
        this.cities = in.createStringArrayList();
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor and sizes arrays for
     * batches of them.
     */
    public static final Creator<ProvinceCity> CREATOR = new Creator<ProvinceCity>() {
        @Override
        public ProvinceCity createFromParcel(Parcel source) {
            return new ProvinceCity(source);
        }

        @Override
        public ProvinceCity[] newArray(int size) {
            return new ProvinceCity[size];
        }
    };
}
