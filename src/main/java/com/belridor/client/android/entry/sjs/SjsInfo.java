/*
 * Holds three values that Gson reads from JSON: goods_num and is_attent through their annotated
 * keys, and fans by field name. All are boxed Integers, so absent keys come back as null from the
 * getters.
 */
package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SjsInfo implements Serializable {

    @SerializedName("goods_num")
    private Integer goodsNum;

    private Integer fans;

    @SerializedName("is_attent")
    private Integer isAttent;

    public Integer getIsAttent() {
        return isAttent;
    }

    public void setIsAttent(Integer isAttent) {
        this.isAttent = isAttent;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }
}
