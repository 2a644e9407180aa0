/*
 * Gson fills this Serializable record from JSON. The annotated fields read their snake_case keys,
 * while id, gid and postage read keys equal to their field names. All numeric fields are boxed, so
 * a missing key comes back as null from its getter. The class holds no logic beyond getters and
 * setters.
 */
package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZhiChi implements Serializable {

    private Integer id;

    /**
     * An empty JSON array gives an empty list, while a missing or null key leaves the field null.
     */
    @SerializedName("support_img")
    private List<String> supportImg;

    //支持标题
    @SerializedName("support_title")
    private String supportTitle;

    //支持金额
    @SerializedName("support_money")
    private Double supportMoney;

    //可赠送商品数
    @SerializedName("support_num")
    private Integer supportNum;

    //回报/预定信息
    @SerializedName("support_content")
    private String supportContent;

    /**
     * Like id, gid has no annotation and is read from the JSON key of the same name.
     */
    private Integer gid;
    //运费
    private Integer postage;

    //合计支持金额(众筹商品)
    @SerializedName("total_money")
    private Double totalMoney;

    //合计支持数量(可预订商品）
    @SerializedName("total_num")
    private Integer totalNum;

    //预计多少天/月后发货
    @SerializedName("support_days")
    private Integer supportDays;

    //领取说明
    @SerializedName("support_introduce")
    private String supportIntroduce;

    //备注
    @SerializedName("support_remark")
    private String supportRemark;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGid() {
        return gid;
    }

    public void setGid(Integer gid) {
        this.gid = gid;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * object. The setter keeps the list it is given in the same way.
     */
    public List<String> getSupportImg() {
        return supportImg;
    }

    public void setSupportImg(List<String> supportImg) {
        this.supportImg = supportImg;
    }

    public String getSupportTitle() {
        return supportTitle;
    }

    public void setSupportTitle(String supportTitle) {
        this.supportTitle = supportTitle;
    }

    public String getSupportRemark() {
        return supportRemark;
    }

    public void setSupportRemark(String supportRemark) {
        this.supportRemark = supportRemark;
    }

    /**
     * Postage is an Integer while the money fields are Doubles, so a fractional postage value in
     * the JSON fails to parse instead of being rounded.
     */
    public Integer getPostage() {
        return postage;
    }

    public void setPostage(Integer postage) {
        this.postage = postage;
    }

    public String getSupportIntroduce() {
        return supportIntroduce;
    }

    public void setSupportIntroduce(String supportIntroduce) {
        this.supportIntroduce = supportIntroduce;
    }

    public String getSupportContent() {
        return supportContent;
    }

    public void setSupportContent(String supportContent) {
        this.supportContent = supportContent;
    }

    /**
     * May be null when the key is missing, and unboxing a null into a double throws
     * NullPointerException, so check before doing arithmetic.
     */
    public Double getSupportMoney() {
        return supportMoney;
    }

    public void setSupportMoney(Double supportMoney) {
        this.supportMoney = supportMoney;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Integer getSupportDays() {
        return supportDays;
    }

    public void setSupportDays(Integer supportDays) {
        this.supportDays = supportDays;
    }

    /**
     * total_num and support_num are separate keys, and nothing in this class keeps totalNum and
     * supportNum consistent with each other.
     */
    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(Integer supportNum) {
        this.supportNum = supportNum;
    }
}
