package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 设计师
 * Items of designer/getDesignerList and data of designer/getDesignerItem. Serializable, so it can
 * travel in an Intent or Bundle. Boxed fields stay null when their key is absent.
 * <p>
 * API designer_id values are the designer's uid; id is used only in the web page URL.
 */
public class Sjs implements Serializable {

    private Integer id;
    private Integer uid;
    private String username;

    @SerializedName("head_pic")
    private String headPic;

    @SerializedName("cover_img")
    private String coverImg;

    //职业
    private String occupation;

    //一句话简介
    @SerializedName("one_introduce")
    private String oneIntroduce;

    //详细介绍
    private String introduce;

    //作品数
    @SerializedName("goods_num")
    private Integer goodsNum;

    //粉丝数
    @SerializedName("fans_num")
    private Integer fansNum;

    //当前用户是否已关注：1 已关注，0 未关注
    @SerializedName("is_attent")
    private Integer isAttent;

    public Integer getId() {
        return id;
    }

    public Integer getUid() {
        return uid;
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

    public String getCoverImg() {
        return coverImg;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOneIntroduce() {
        return oneIntroduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public Integer getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public Integer getIsAttent() {
        return isAttent;
    }

    public void setIsAttent(int isAttent) {
        this.isAttent = isAttent;
    }
}
