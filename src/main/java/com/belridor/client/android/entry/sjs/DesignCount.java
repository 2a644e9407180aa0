/*
 * Holds three counts that Gson reads from JSON, mapping the snake_case keys goods_num, support_num
 * and designer_num onto these fields. The fields are boxed Integers, so a key missing from the
 * JSON leaves its getter returning null.
 */
package com.belridor.client.android.entry.sjs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignCount implements Serializable {

    @SerializedName("goods_num")
    private Integer goodsNum;

    @SerializedName("support_num")
    private Integer supportNum;

    @SerializedName("designer_num")
    private Integer designerNum;

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Integer getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(Integer supportNum) {
        this.supportNum = supportNum;
    }

    public Integer getDesignerNum() {
        return designerNum;
    }

    public void setDesignerNum(Integer designerNum) {
        this.designerNum = designerNum;
    }
}
