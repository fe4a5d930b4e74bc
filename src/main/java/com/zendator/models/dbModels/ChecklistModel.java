/*
 * Holds the state of one checklist: an id, a beat_id, a set of boolean check and discussion items,
 * a server_sync flag and an int radio_Btntype. Each item has a plain getter and setter. An
 * overloaded setCheck_brand_comp sets check_brand_comp and radio_Btntype in one call. No
 * constructor is declared, so every flag starts false, radio_Btntype starts 0 and both ids start
 * null.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

public class ChecklistModel extends BaseModel {

	private String id;
	private String beat_id;
	/**
	 * Each boolean is stored as given, and nothing links one item to another, so setting one never
	 * clears or sets a different item.
	 */
	private boolean check_stock;
	private boolean check_price;
	private boolean check_pop;
	private boolean clecn_pop;
	private boolean customer_update;

	private boolean status_csa;
	private boolean check_certificate;
	private boolean check_brochers;
	private boolean check_brand_comp;
	private boolean discuss_c_form;
	private boolean discuss_sale_target;
	private boolean discuss_schema;
	private boolean discuss_new_product;
	/**
	 * server_sync is separate from the item flags: changing an item through its setter leaves
	 * server_sync as it was.
	 */
	private boolean server_sync;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBeat_id() {
		return beat_id;
	}

	public void setBeat_id(String beat_id) {
		this.beat_id = beat_id;
	}

	public boolean isCheck_stock() {
		return check_stock;
	}

	public void setCheck_stock(boolean check_stock) {
		this.check_stock = check_stock;
	}

	public boolean isCheck_price() {
		return check_price;
	}

	public void setCheck_price(boolean check_price) {
		this.check_price = check_price;
	}

	public boolean isCheck_pop() {
		return check_pop;
	}

	public void setCheck_pop(boolean check_pop) {
		this.check_pop = check_pop;
	}

	public boolean isClecn_pop() {
		return clecn_pop;
	}

	public void setClecn_pop(boolean clecn_pop) {
		this.clecn_pop = clecn_pop;
	}

	public boolean isCustomer_update() {
		return customer_update;
	}

	public void setCustomer_update(boolean customer_update) {
		this.customer_update = customer_update;
	}

	public boolean isStatus_csa() {
		return status_csa;
	}

	public void setStatus_csa(boolean status_csa) {
		this.status_csa = status_csa;
	}

	public boolean isCheck_certificate() {
		return check_certificate;
	}

	public void setCheck_certificate(boolean check_certificate) {
		this.check_certificate = check_certificate;
	}

	public boolean isCheck_brochers() {
		return check_brochers;
	}

	public void setCheck_brochers(boolean check_brochers) {
		this.check_brochers = check_brochers;
	}

	public boolean isCheck_brand_comp() {
		return check_brand_comp;
	}

	public void setCheck_brand_comp(boolean check_brand_comp) {
		this.check_brand_comp = check_brand_comp;
	}

	public boolean isDiscuss_c_form() {
		return discuss_c_form;
	}

	public void setDiscuss_c_form(boolean discuss_c_form) {
		this.discuss_c_form = discuss_c_form;
	}

	public boolean isDiscuss_sale_target() {
		return discuss_sale_target;
	}

	public void setDiscuss_sale_target(boolean discuss_sale_target) {
		this.discuss_sale_target = discuss_sale_target;
	}

	public boolean isDiscuss_schema() {
		return discuss_schema;
	}

	public void setDiscuss_schema(boolean discuss_schema) {
		this.discuss_schema = discuss_schema;
	}

	public boolean isDiscuss_new_product() {
		return discuss_new_product;
	}

	public void setDiscuss_new_product(boolean discuss_new_product) {
		this.discuss_new_product = discuss_new_product;
	}

	public boolean isServer_sync() {
		return server_sync;
	}

	public void setServer_sync(boolean server_sync) {
		this.server_sync = server_sync;
	}

	/**
	 * Declared among the methods, but it is an ordinary instance field like the others; it stays 0
	 * until either setRadio_Btntype or the two-argument setCheck_brand_comp assigns it.
	 */
	private int radio_Btntype;

	public int getRadio_Btntype() {
		return radio_Btntype;
	}

	public void setRadio_Btntype(int radio_Btntype) {
		this.radio_Btntype = radio_Btntype;
	}

	/**
	 * Sets both fields in one call, so a caller can change the brand item and radio_Btntype
	 * together. The one-argument overload leaves radio_Btntype as it was.
	 */
	public void setCheck_brand_comp(
     boolean check_brand_comp, int radio_Btntype) {
		this.check_brand_comp = check_brand_comp;
		this.radio_Btntype = radio_Btntype;
	}

}
