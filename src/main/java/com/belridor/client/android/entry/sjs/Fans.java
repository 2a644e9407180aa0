package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户（粉丝或关注的设计师）
 * Items of designer/getDesignerFans and designer/getAttentDesigner. Also built from the web page's
 * JS bridge. Serializable, so it can travel in a Bundle.
 */
public class Fans implements Serializable {

    private Integer uid;
    private String username;

    @SerializedName("head_pic")
    private String headPic;

    /**
     * 2 为设计师（Status.UserType）
     */
    @SerializedName("is_seller")
    private Integer isSeller;

    /**
     * 设计师的 uid，is_seller 为 2 时使用
     */
    @SerializedName("designer_id")
    private Integer designerId;

    public Integer getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public Integer getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(int isSeller) {
        this.isSeller = isSeller;
    }

    public Integer getDesignerId() {
        return designerId;
    }
}
