package com.wy.guandong.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A row of the rush-buy cart table. The screens that hold one (RushDetailFragment,
 * CarDetailFragment) read no member of it, so it carries only its generated id.
 */
@DatabaseTable(tableName = "shop_rush_cart")
public class ShopRushCart implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private int id;
}
