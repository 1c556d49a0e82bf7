/*
 * This stub holds and parcels only a position and four address strings; the SDK's BDLocation also
 * carries values such as the location type and radius, which are absent here.
 */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Baidu location SDK's BDLocation (one position fix with its address), not the real SDK. */
public class BDLocation implements Parcelable {
    private double mLatitude;
    private double mLongitude;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mAddrStr;

    public BDLocation() {
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeString(mProvince);
        dest.writeString(mCity);
        dest.writeString(mDistrict);
        dest.writeString(mAddrStr);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation location = new BDLocation();
            location.mLatitude = in.readDouble();
            location.mLongitude = in.readDouble();
            location.mProvince = in.readString();
            location.mCity = in.readString();
            location.mDistrict = in.readString();
            location.mAddrStr = in.readString();
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
