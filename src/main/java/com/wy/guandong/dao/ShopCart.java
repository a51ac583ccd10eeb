/*
 * ORMLite entity mapped to the shop_cart table: every @DatabaseField field becomes a column, each
 * row is one cart line, and ShopCartDao and ShopRushCartDao read and write it through the same
 * Dao. The database assigns id on insert, and several columns carry indexes because the DAOs
 * filter or sort on them. It is also Serializable, so a row can be passed between components as
 * one object.
 */
package com.wy.guandong.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "shop_cart")
public class ShopCart implements Serializable{

	private static final long serialVersionUID = 7349336452451864064L;
	/**
	 * Generated key: left at 0 on a new object, so createOrUpdate inserts it and ORMLite writes
	 * the new id back; a nonzero id that matches a row makes it update that row instead.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String productBHID;//商品编号ID
	/**
	 * index = true makes ORMLite create a database index on the column when it creates the table,
	 * speeding filters on it.
	 */
	@DatabaseField(index = true)
	private int productMID;//商户ID
	@DatabaseField(index = true)
	private int productTYPE;//0-自营  1-入驻   2-外卖   3-商条免单
	@DatabaseField
	private String productSName;
	@DatabaseField
	private String productMName;
	@DatabaseField
	private String productName;
	@DatabaseField
	private double productPrice;
	@DatabaseField
	private double productPrice2;//统一价格
	@DatabaseField
	private double productScore;//统一积分
	@DatabaseField
	private double productYunfei;//运费
	@DatabaseField
	private String productPic;//图片
	/**
	 * productID is the column the DAOs sort on, descending, in getLastestCart and match on in get.
	 */
	@DatabaseField(index = true)
	private int productID;
	@DatabaseField
	private int productNum;// 购买数量
	@DatabaseField(index = true)
	private int objectType;// 说明类型
	/**
	 * Together with productID, objectType and objectId form the lookup in get, but no unique
	 * constraint ties them, so duplicate rows can exist and get returns only the first.
	 */
	@DatabaseField(index = true)
	private int objectId;// 实体数据
	
	public double getProductYunfei() {
		return productYunfei;
	}
	public void setProductYunfei(double productYunfei) {
		this.productYunfei = productYunfei;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getProductBHID() {
		return productBHID;
	}
	public void setProductBHID(String productBHID) {
		this.productBHID = productBHID;
	}
	public int getProductMID() {
		return productMID;
	}
	public int getProductTYPE() {
		return productTYPE;
	}
	public void setProductTYPE(int productTYPE) {
		this.productTYPE = productTYPE;
	}
	public String getProductSName() {
		return productSName;
	}
	public void setProductSName(String productSName) {
		this.productSName = productSName;
	}
	public String getProductMName() {
		return productMName;
	}
	public void setProductMName(String productMName) {
		this.productMName = productMName;
	}
	public void setProductMID(int productMID) {
		this.productMID = productMID;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public double getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}
	public int getProductID() {
		return productID;
	}
	public void setProductID(int productID) {
		this.productID = productID;
	}
	public int getProductNum() {
		return productNum;
	}
	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}
	public int getObjectType() {
		return objectType;
	}
	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}
	public int getObjectId() {
		return objectId;
	}
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}
	public String getProductPic() {
		return productPic;
	}
	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}
	public double getProductPrice2() {
		return productPrice2;
	}
	public void setProductPrice2(double productPrice2) {
		this.productPrice2 = productPrice2;
	}
	public double getProductScore() {
		return productScore;
	}
	public void setProductScore(double productScore) {
		this.productScore = productScore;
	}
	
	
}
