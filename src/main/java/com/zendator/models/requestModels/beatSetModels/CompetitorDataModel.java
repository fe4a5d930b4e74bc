/*
 * Holds one competitor stock entry: Matnr, Sku, Brand, Type, Labst with its Meins, purchase and
 * selling prices, and the ActId, BeatId, EventId, CompId and Kunnr it belongs to, all as strings.
 * CompetitorMainModel sends it under "d", and CompetitorStockResponseModel receives lists of it.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.pelvarel.model.IModel;

public class CompetitorDataModel implements IModel {

	/**
	 * Prices and Labst are Strings, so Gson writes them as JSON strings, and no numeric check or
	 * conversion happens here. Null fields are omitted.
	 */
	private String Matnr, Labst, Meins, PurcPrice, SellPrice,Remarks, ActId, BeatId,Kunnr, Brand, Type, EventId, CompId, Sku;

	public String getSku() {
		return Sku;
	}

	public void setSku(String sku) {
		Sku = sku;
	}

	public String getKunnr() {
		return Kunnr;
	}

	public void setKunnr(String kunnr) {
		Kunnr = kunnr;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	public String getSellPrice() {
		return SellPrice;
	}

	public void setSellPrice(String sellPrice) {
		SellPrice = sellPrice;
	}

	public String getPurcPrice() {
		return PurcPrice;
	}

	public void setPurcPrice(String purcPrice) {
		PurcPrice = purcPrice;
	}

	public String getMeins() {
		return Meins;
	}

	public void setMeins(String meins) {
		Meins = meins;
	}

	public String getLabst() {
		return Labst;
	}

	public void setLabst(String labst) {
		Labst = labst;
	}

	public String getMatnr() {
		return Matnr;
	}

	public void setMatnr(String matnr) {
		Matnr = matnr;
	}

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getEventId() {
		return EventId;
	}

	public void setEventId(String eventId) {
		EventId = eventId;
	}

	public String getActId() {
		return ActId;
	}

	public void setActId(String actId) {
		ActId = actId;
	}

	public String getBeatId() {
		return BeatId;
	}

	public void setBeatId(String beatId) {
		BeatId = beatId;
	}

	public String getCompId() {
		return CompId;
	}

	public void setCompId(String compId) {
		CompId = compId;
	}

	

}
