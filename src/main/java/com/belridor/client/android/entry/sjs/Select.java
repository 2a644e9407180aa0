package com.belridor.client.android.entry.sjs;

/**
 * 设计师分类
 * Items of designer/getDesignerCidInfo. The entry named "全部" means no filter.
 */
public class Select {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
