/*
 * Reads province, city and district rows through ORMLite DAOs. They come from an
 * AddressDatabaseHelper that is obtained on first use and kept in a field until release() hands it
 * back to OpenHelperManager. The list queries filter child rows by parent_key and sort them by
 * region_code ascending. getAddress climbs from a district to its city and then its province by
 * following parent keys, and joins the three names. Callers should call release() when done, so
 * the helper taken by getHelper is returned.
 */
package com.belridor.client.android.dao;

import android.content.Context;

import com.belridor.client.android.datebase.AddressDatabaseHelper;
import com.belridor.client.android.entry.address.City;
import com.belridor.client.android.entry.address.District;
import com.belridor.client.android.entry.address.Province;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class AddressDaoImpl implements AddressDao {

    /**
     * Null until the first query and again after release(); getHelper fills it.
     */
    private AddressDatabaseHelper addressDatabaseHelper = null;

    private Context mContext = null;

    public AddressDaoImpl(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 释放Helper
     */
    public void release() {
        // Releases only when this instance holds a helper, so calling release twice, or before any
        // query, does nothing.
        if (addressDatabaseHelper != null) {
            OpenHelperManager.releaseHelper();
            addressDatabaseHelper = null;
        }
    }

    /**
     * 获取addressDatabaseHelper
     * @return
     * @throws SQLException
     */
    private AddressDatabaseHelper getHelper() throws SQLException {
        if (addressDatabaseHelper == null) {
            // createDatabase runs on the first call after construction or release, before any DAO
            // is handed out.
            addressDatabaseHelper = OpenHelperManager.getHelper(mContext, AddressDatabaseHelper.class);
            addressDatabaseHelper.createDatabase();
        }
        return addressDatabaseHelper;
    }

    @Override
    public List<Province> queryAllProvinces() throws SQLException {
        Dao<Province, Integer> dao = getHelper().getProvinceDao();
        return dao.queryForAll();
    }

    @Override
    public List<City> queryCitiesByParentKey(Integer parentKey) throws SQLException {
        List<City> cityList = null;
        // A null parent key skips the query and returns null, not an empty list, so callers must
        // check for null.
        if(parentKey != null) {
            Dao<City, Integer> dao = getHelper().getCityDao();
            cityList = dao.queryBuilder().orderBy("region_code", true).where().eq("parent_key", parentKey).query();
        }
        return cityList;
    }

    @Override
    public List<District> queryDistrictsByParentKey(Integer parentKey) throws SQLException {
        List<District> districtList = null;
        // Same rule as for cities: a null key gives a null result, not an empty list.
        if(parentKey != null) {
            Dao<District, Integer> dao = getHelper().getDistrictDao();
            districtList = dao.queryBuilder().orderBy("region_code", true).where().eq("parent_key", parentKey).query();
        }
        return districtList;
    }

    private Province getProvince(Integer region_code) throws Exception {
        Province province = null;
        // A null or negative code returns null without touching the database. queryForFirst gives
        // the first match, or null when nothing matches.
        if (region_code != null && region_code >= 0) {
            Dao<Province, Integer> dao = getHelper().getProvinceDao();
            province = dao.queryBuilder().where().eq("region_code", region_code).queryForFirst();
        }
        return province;
    }

    private City getCity(Integer region_code) throws Exception {
        City city = null;
        if (region_code != null && region_code >= 0) {
            Dao<City, Integer> dao = getHelper().getCityDao();
            city = dao.queryBuilder().where().eq("region_code", region_code).queryForFirst();
        }
        return city;
    }

    private District getDistrict(Integer region_code) throws Exception {
        District district = null;
        if (region_code != null && region_code >= 0) {
            Dao<District, Integer> dao = getHelper().getDistrictDao();
            district = dao.queryBuilder().where().eq("region_code", region_code).queryForFirst();
        }
        return district;
    }

    @Override
    public String getAddress(Integer regionId) throws Exception {
        String result = null;
        String strD = null;
        String strC = null;
        String strP = null;
        // The result is non-null only when all three levels are found. If the district and city
        // are found but the province is missing, the result is null rather than a partial string.
        // The names are joined in province, city, district order with no separator.
        District dis = getDistrict(regionId);
        if(dis != null) {
            strD = dis.getRegionName();

            City c = getCity(dis.getParentKey());
            if(c != null) {
                strC = c.getRegionName();

                Province p = getProvince(c.getParentKey());
                if(p != null) {
                    strP = p.getRegionName();
                    result = strP + strC +strD;
                }
            }
        }
        return result;
    }

}
