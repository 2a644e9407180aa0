/*
 * A Serializable holder for one record whose fields Gson fills from JSON. Fields marked with
 * @SerializedName read the snake_case key shown, and id, username, status, express and money read
 * keys equal to their field names. Every field is a boxed type, so a key missing from the JSON
 * leaves its getter returning null, and callers must check before unboxing. The class holds no
 * logic beyond getters and setters.
 */
package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyRecord implements Serializable {

    /**
     * These four fields have no annotation, so Gson matches them by exact field name.
     */
    private Integer id;
    private String username;
    private Integer status;
    private String express;
    @SerializedName("head_pic")
    private String headPic;

    @SerializedName("main_img")
    private String mainImg;

    /**
     * createTime is an Integer, so a JSON number outside int range makes Gson parsing fail instead
     * of wrapping around.
     */
    @SerializedName("create_time")
    private Integer createTime;

    @SerializedName("support_num")
    private Integer supportNum;

    @SerializedName("support_title")
    private String supportTitle;

    @SerializedName("support_introduce")
    private String supportIntroduce;

    @SerializedName("support_id")
    private Integer supportId;

    /**
     * Amounts are Doubles, so decimals such as 0.1 are held in binary floating point and sums may
     * show rounding.
     */
    @SerializedName("total_money")
    private Double totalMoney;

    @SerializedName("support_money")
    private Double supportMoney;

    /**
     * Read from the key money, which is separate from support_money and total_money.
     */
    private Double money;

    @SerializedName("collect_days")
    private Integer collectDays;

    /**
     * expressNo and orderNo are Strings, so leading zeros and non-digit characters in those values
     * survive parsing unchanged.
     */
    @SerializedName("express_no")
    private String expressNo;

    @SerializedName("order_no")
    private String orderNo;

    /**
     * supportDays and collectDays are boxed Integers, so an absent key gives null rather than 0.
     */
    @SerializedName("support_days")
    private Integer supportDays;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public Integer getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(Integer supportNum) {
        this.supportNum = supportNum;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Double getSupportMoney() {
        return supportMoney;
    }

    public void setSupportMoney(Double supportMoney) {
        this.supportMoney = supportMoney;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getCollectDays() {
        return collectDays;
    }

    public void setCollectDays(Integer collectDays) {
        this.collectDays = collectDays;
    }

    public String getSupportTitle() {
        return supportTitle;
    }

    public void setSupportTitle(String supportTitle) {
        this.supportTitle = supportTitle;
    }

    public String getSupportIntroduce() {
        return supportIntroduce;
    }

    public void setSupportIntroduce(String supportIntroduce) {
        this.supportIntroduce = supportIntroduce;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getSupportId() {
        return supportId;
    }

    public void setSupportId(Integer supportId) {
        this.supportId = supportId;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public Integer getSupportDays() {
        return supportDays;
    }

    public void setSupportDays(Integer supportDays) {
        this.supportDays = supportDays;
    }
}
