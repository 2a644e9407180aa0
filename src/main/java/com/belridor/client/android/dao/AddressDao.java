/*
 * Declares lookups over stored region data: all provinces, the cities or districts under a parent
 * key, and a full address string for a region id.
 */
package com.belridor.client.android.dao;

import com.belridor.client.android.entry.address.City;
import com.belridor.client.android.entry.address.District;
import com.belridor.client.android.entry.address.Province;

import java.sql.SQLException;
import java.util.List;

public interface AddressDao {

    String getAddress(Integer regionId) throws Exception;

    List<Province> queryAllProvinces() throws SQLException;

    List<City> queryCitiesByParentKey(Integer parentKey) throws SQLException;

    List<District> queryDistrictsByParentKey(Integer parentKey) throws SQLException;
}
