/*
 * Lazily created singleton wrapping an ORMLite Dao for ShopCart rows in shop_cart. init(Context)
 * must run first: it fetches the shared DatabaseHelper and the dao, and until then dao is null.
 * Each operation catches its database errors, prints them and returns an empty list, null or "0"
 * instead of throwing.
 */
package com.wy.guandong.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShopCartDao {

	private static ShopCartDao instance;

	public static ShopCartDao getInstance() {
		// Created on the first call; every later call returns the same object.
		if (instance == null) {// 单例
			instance = new ShopCartDao();
		}
		return instance;
	}

	private ShopCartDao() {

	}
	private Context context;
	private Dao<ShopCart, Integer> dao;
	private DatabaseHelper databaseHelper;

	public void init(Context context) {
		this.context = context;
		try {
			// If getting the dao fails, the exception is only printed and dao stays null, so later
			// calls fail as well.
			databaseHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
			dao = databaseHelper.getShopCartDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按商品ID倒序查询前几条购物车记录
	 * 
	 * @param topNum
	 */
	public List<ShopCart> getLastestCart(long topNum) {
		try {
			QueryBuilder<ShopCart, Integer> qb = dao.queryBuilder();
			// false sorts descending, so topNum 3 returns the three rows with the highest
			// productID.
			qb.orderBy("productID", false);
			qb.limit(topNum);
			return qb.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return new ArrayList<ShopCart>();
	}

	/**
	 * 获取购物车商品
	 * 
	 * @param productId
	 * @param objectId
	 * @param objectType
	 */
	public ShopCart get(int productId, int objectId, int objectType) {
		try {
			
			QueryBuilder<ShopCart, Integer> builder = dao.queryBuilder();
			Where<ShopCart, Integer> where = builder.where();
			// Null means either no matching row or a caught error; callers cannot tell which.
			return where.eq("ProductID", productId).and().eq("objectId", objectId).and()
					.eq("objectType", objectType).queryForFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 购物车商品的总数量
	 */
	public String getCartNum(){
		try {
			// count(id) counts rows, not quantities: three lines with productNum 2 each give "3".
			GenericRawResults<String[]> rawResults = dao.queryRaw("select count(id) as c from shop_cart");//查询总的商品数量（种类）
			return String.valueOf(rawResults.getResults().get(0)[0]);//返回商品数量
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}
	/**
	 * 保存购物车信息
	 * 
	 * @param shopcart
	 */
	public void save(ShopCart shopcart) {
		try {
			dao.createOrUpdate(shopcart);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(ShopCart item) {
		try {
			dao.delete(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 清空购物车
	 */
	public void clear(){
		try {
			dao.delete(dao.queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
