/*
 * Keeps province, city and district rows in an ORMLite SQLite database, address.db, loaded from a
 * bundled text resource. onCreate makes the three tables and onUpgrade drops and remakes them;
 * neither inserts data. createDatabase reads all lines through readRegions, gathers the codes
 * whose parent is 0, then writes each row to one table chosen by its parent. Each DAO getter
 * creates its Dao on first use and returns the cached one afterwards.
 */
package com.belridor.client.android.datebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.address.City;
import com.belridor.client.android.entry.address.District;
import com.belridor.client.android.entry.address.Province;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 地区数据库（省、市、区三张表）。
 * <p>
 * The data comes from the raw resource regions (UTF-8 lines "region_code,parent_key,region_name").
 * Provinces have parent_key 0, a city's parent_key is its province's code and a district's is its
 * city's. createDatabase() fills the tables from it while they are empty. Obtain the helper through
 * OpenHelperManager (see AddressDaoImpl).
 */
public class AddressDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "address.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Kept so readRegions can open the raw resource after construction.
     */
    private final Context mContext;

    private Dao<Province, Integer> provinceDao = null;
    private Dao<City, Integer> cityDao = null;
    private Dao<District, Integer> districtDao = null;

    public AddressDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Province.class);
            TableUtils.createTable(connectionSource, City.class);
            TableUtils.createTable(connectionSource, District.class);
        } catch (SQLException e) {
            // onCreate cannot declare the checked SQLException, so it is wrapped unchecked and
            // opening the database fails.
            throw new RuntimeException(e);
        }
    }

    /**
     * The tables hold only bundled data, so they are rebuilt; createDatabase() fills them again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors, so a table that does not exist does not stop the
            // upgrade.
            TableUtils.dropTable(connectionSource, Province.class, true);
            TableUtils.dropTable(connectionSource, City.class, true);
            TableUtils.dropTable(connectionSource, District.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /**
     * 填充地区数据
     * While the tables are empty, all three get their rows from R.raw.regions in one transaction,
     * so they are filled together or not at all.
     */
    public void createDatabase() throws SQLException {
        // Checking provinces alone is enough, because the transaction below fills all three tables
        // together.
        if (getProvinceDao().countOf() > 0) {
            return;
        }

        // The file is read before the transaction starts, so an unreadable resource fails with
        // SQLException before anything is written.
        final List<String[]> rows = readRegions();
        // 省的 region_code，用来区分市（上级是省）和区（上级是市）
        final Set<Integer> provinceCodes = new HashSet<Integer>();
        // A separate first pass makes the city/district split independent of line order: a city
        // may come before its province in the file.
        for (String[] row : rows) {
            if (Integer.parseInt(row[1]) == 0) {
                provinceCodes.add(Integer.parseInt(row[0]));
            }
        }

        // callInTransaction commits only if call returns normally. An exception from parsing or
        // from create rolls back every insert, leaving the tables empty, so the next
        // createDatabase call tries again.
        TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (String[] row : rows) {
                    int code = Integer.parseInt(row[0]);
                    int parent = Integer.parseInt(row[1]);
                    String name = row[2];
                    if (parent == 0) {
                        getProvinceDao().create(new Province(code, parent, name));
                    } else if (provinceCodes.contains(parent)) {
                        // Example: with province codes 11 and 12, a row "1101,11,x" becomes a
                        // city, while "110101,1101,x" becomes a district because 1101 is not a
                        // province code.
                        getCityDao().create(new City(code, parent, name));
                    } else {
                        // Any nonzero parent that is not a province code is stored as a district,
                        // whether or not a city with that code exists.
                        getDistrictDao().create(new District(code, parent, name));
                    }
                }
                return null;
            }
        });
    }

    /**
     * The lines of R.raw.regions split into code, parent key and name; blank lines are skipped.
     */
    private List<String[]> readRegions() throws SQLException {
        List<String[]> rows = new ArrayList<String[]>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(mContext.getResources().openRawResource(R.raw.regions),
                    Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!TextUtils.isEmpty(line)) {
                    // The limit of 3 keeps commas inside the name, so "5,1,A,B" gives the name
                    // "A,B". A line with fewer than two commas throws
                    // ArrayIndexOutOfBoundsException at row[2].
                    String[] row = line.split(",", 3);
                    rows.add(new String[]{row[0].trim(), row[1].trim(), row[2].trim()});
                }
            }
        } catch (IOException e) {
            throw new SQLException("cannot read regions", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing more to read
                }
            }
        }
        return rows;
    }

    public Dao<Province, Integer> getProvinceDao() throws SQLException {
        // getDao runs only on the first call; later calls return the cached Dao. The other two
        // getters work the same way.
        if (provinceDao == null) {
            provinceDao = getDao(Province.class);
        }
        return provinceDao;
    }

    public Dao<City, Integer> getCityDao() throws SQLException {
        if (cityDao == null) {
            cityDao = getDao(City.class);
        }
        return cityDao;
    }

    public Dao<District, Integer> getDistrictDao() throws SQLException {
        if (districtDao == null) {
            districtDao = getDao(District.class);
        }
        return districtDao;
    }
}
