/*
 * Describes a searched or chosen place. It is filled field by field by searches and by the map,
 * stored as JSON in the search history, and sent between screens as a Parcelable. Coordinates are
 * held twice, as latLonPoint and as latitude and longitude strings, and nothing here keeps the two
 * in step. writeToParcel and the Parcel constructor must use the same field order, so a new field
 * has to be added to both.
 */
package com.tt.travel_and.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.SubPoiItem;

import java.util.List;

/**
 * 地址: a searched or chosen place, passed between screens as a Parcelable.
 */
public class AddressBean implements Parcelable {
    private LatLonPoint latLonPoint;
    private String address;
    private String subaddress;
    private String city;
    /**
     * Latitude as text; it is set independently of latLonPoint and is the value sent when saving a
     * common address.
     */
    private String latitude;
    private String longitude;
    private String citycode;
    private String adCode;
    //是否为历史记录
    private boolean history;
    //子站点(出入口、航站楼)
    private List<SubPoiItem> subPoiItems;

    /**
     * Empty bean for callers that fill it through the setters.
     */
    public AddressBean() {
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSubaddress() {
        return subaddress;
    }

    public void setSubaddress(String subaddress) {
        this.subaddress = subaddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public List<SubPoiItem> getSubPoiItems() {
        return subPoiItems;
    }

    public void setSubPoiItems(List<SubPoiItem> subPoiItems) {
        this.subPoiItems = subPoiItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries no field names, so these writes must stay in exactly the order the
        // constructor reads them.
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(address);
        dest.writeString(subaddress);
        dest.writeString(city);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(citycode);
        dest.writeString(adCode);
        // The boolean travels as a byte, 1 or 0, and is read back as true for any non-zero value.
        dest.writeByte((byte) (history ? 1 : 0));
        // A null list is written with length -1, and createTypedArrayList then gives null back, so
        // a missing sub-place list stays null.
        dest.writeTypedList(subPoiItems);
    }

    protected AddressBean(Parcel in) {
        // LatLonPoint's own class loader lets readParcelable find that class when the bean is
        // rebuilt.
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        address = in.readString();
        subaddress = in.readString();
        city = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        citycode = in.readString();
        adCode = in.readString();
        history = in.readByte() != 0;
        subPoiItems = in.createTypedArrayList(SubPoiItem.CREATOR);
    }

    /**
     * Required by Parcelable to rebuild beans from a parcel, for example from Intent extras.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
