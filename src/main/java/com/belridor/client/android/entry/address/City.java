/*
 * Maps one city row of the local region table through ORMLite. Rows are built with the public
 * constructor and read back through the getters. Each city points to its province by holding that
 * province's region code in parentKey.
 */
package com.belridor.client.android.entry.address;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 市，本地地区表的一行（AddressDatabaseHelper 从 R.raw.regions 填入）。
 */
@DatabaseTable(tableName = "city")
public class City {

    /**
     * ORMLite fills this key on insert, so the public constructor leaves it null, and no getter
     * exposes it.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(columnName = "region_code")
    private Integer regionCode;

    /**
     * 所属省的 region_code
     */
    @DatabaseField(columnName = "parent_key")
    private Integer parentKey;

    @DatabaseField(columnName = "region_name")
    private String regionName;

    /**
     * ORMLite 需要无参构造
     */
    City() {
    }

    /**
     * The id stays unset here, so each instance inserted becomes a new row with its own generated
     * key.
     */
    public City(Integer regionCode, Integer parentKey, String regionName) {
        this.regionCode = regionCode;
        this.parentKey = parentKey;
        this.regionName = regionName;
    }

    public Integer getRegionCode() {
        return regionCode;
    }

    public Integer getParentKey() {
        return parentKey;
    }

    public String getRegionName() {
        return regionName;
    }
}
