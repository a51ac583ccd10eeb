/*
 * Opens the ORMLite-backed SQLite database, creating both tables on first open. On a version bump
 * it drops and recreates them, which loses every stored row. getShopCartDao builds the ShopCart
 * Dao once and caches it.
 */
package com.wy.guandong.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local database: the shop_cart table that ShopCartDao and ShopRushCartDao share, and
 * the shop_rush_cart table of ShopRushCart. Opened through OpenHelperManager.getHelper.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "guandong.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which here wipes
     * both tables.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<ShopCart, Integer> shopCartDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ShopCart.class);
            TableUtils.createTable(connectionSource, ShopRushCart.class);
        } catch (SQLException e) {
            // Wrapping the error as unchecked lets the failure escape these overridden methods,
            // whose signatures cannot throw SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, ShopCart.class, true);
            TableUtils.dropTable(connectionSource, ShopRushCart.class, true);
            // Tables are dropped first, with ignoreErrors true so that a missing table does not
            // abort the upgrade, then recreated here.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<ShopCart, Integer> getShopCartDao() throws SQLException {
        if (shopCartDao == null) {
            shopCartDao = getDao(ShopCart.class);
        }
        return shopCartDao;
    }
}
