package com.belridor.client.android.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收货地址
 * Items of address/getAddrData. Serializable, so it can travel in an Intent or Bundle.
 * <p>
 * id and isDefault are primitive: the adapter compares ids with == and checks isDefault == 1.
 */
public class Address implements Serializable {

    private int id;
    private String username;
    private String phone;

    /**
     * 省市区名称，连在一起没有分隔符
     */
    private String area;

    /**
     * 街道地址
     */
    private String address;

    @SerializedName("post_code")
    private Integer postCode;

    /**
     * 区的 region_code
     */
    @SerializedName("area_id")
    private Integer areaId;

    /**
     * 1 为默认地址
     */
    @SerializedName("is_default")
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public Integer getPostCode() {
        return postCode;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
