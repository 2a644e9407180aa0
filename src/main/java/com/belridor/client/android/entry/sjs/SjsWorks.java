package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作品（众筹项目）
 * Items of designer/getDesignGoods and designer/getAttentGoods. Serializable, so it can travel in
 * an Intent or Bundle; also posted on the EventBus when its like state changes. Boxed fields stay
 * null when their key is absent.
 */
public class SjsWorks implements Serializable {

    private Integer id;

    /**
     * 0 为众筹作品，其他为普通作品
     */
    private Integer type;

    private String title;
    private String introduce;

    @SerializedName("main_img")
    private String mainImg;

    /**
     * 设计师的 uid
     */
    @SerializedName("designer_id")
    private Integer designerId;

    //设计师名称
    private String username;

    //设计师头像
    @SerializedName("head_pic")
    private String headPic;

    //当前用户是否已喜欢：1 已喜欢，0 未喜欢
    @SerializedName("is_attent")
    private Integer isAttent;

    //剩余天数，大于 0 为众筹中
    @SerializedName("surplus_day")
    private Integer surplusDay;

    //目标金额
    @SerializedName("total_money")
    private Double totalMoney;

    //已筹金额
    @SerializedName("support_money")
    private Double supportMoney;

    //支持人数
    @SerializedName("support_num")
    private Integer supportNum;

    //众筹天数
    @SerializedName("collect_days")
    private Integer collectDays;

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getMainImg() {
        return mainImg;
    }

    public Integer getDesignerId() {
        return designerId;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Integer getIsAttent() {
        return isAttent;
    }

    public void setIsAttent(int isAttent) {
        this.isAttent = isAttent;
    }

    public Integer getSurplusDay() {
        return surplusDay;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public Double getSupportMoney() {
        return supportMoney;
    }

    public Integer getSupportNum() {
        return supportNum;
    }

    public Integer getCollectDays() {
        return collectDays;
    }
}
