/*
 * Holds one beat checklist entry: the BeatId, CheckId, customer Kunnr, IVisitDate, IUname, IRead,
 * and a set of Is* fields. It is sent under "d" by ChecklistMainModel and read back inside
 * BeatCheckListResponseModel's results list.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.pelvarel.model.IModel;

public class ChecklistDataModel implements IModel {

	/**
	 * All 19 fields are Strings, including the Is* flags, so whatever text is set is passed
	 * through as is. Gson takes the keys from these names and drops fields left null.
	 */
	private String BeatId,CheckId,IRead,IsCform,IsCheckPop,IsCheckPrc,IsCheckStk,IsChkBrand,IsChkBro,IsChkCerti,IsChkCsa,IsCleanPop,IsCustUpd,IsPrdt,IsSchema,IsStarget,IVisitDate,IUname,Kunnr;

	public String getIsPrdt() {
		return IsPrdt;
	}

	public void setIsPrdt(String isPrdt) {
		IsPrdt = isPrdt;
	}

	public String getIsSchema() {
		return IsSchema;
	}

	public void setIsSchema(String isSchema) {
		IsSchema = isSchema;
	}

	public String getIsStarget() {
		return IsStarget;
	}

	public void setIsStarget(String isStarget) {
		IsStarget = isStarget;
	}

	public String getIsCform() {
		return IsCform;
	}

	public void setIsCform(String isCform) {
		IsCform = isCform;
	}

	public String getIsChkBrand() {
		return IsChkBrand;
	}

	public void setIsChkBrand(String isChkBrand) {
		IsChkBrand = isChkBrand;
	}

	public String getIsChkBro() {
		return IsChkBro;
	}

	public void setIsChkBro(String isChkBro) {
		IsChkBro = isChkBro;
	}

	public String getIsChkCerti() {
		return IsChkCerti;
	}

	public void setIsChkCerti(String isChkCerti) {
		IsChkCerti = isChkCerti;
	}

	public String getIsChkCsa() {
		return IsChkCsa;
	}

	public void setIsChkCsa(String isChkCsa) {
		IsChkCsa = isChkCsa;
	}

	public String getIsCustUpd() {
		return IsCustUpd;
	}

	public void setIsCustUpd(String isCustUpd) {
		IsCustUpd = isCustUpd;
	}

	public String getIsCleanPop() {
		return IsCleanPop;
	}

	public void setIsCleanPop(String isCleanPop) {
		IsCleanPop = isCleanPop;
	}

	public String getIsCheckPop() {
		return IsCheckPop;
	}

	public void setIsCheckPop(String isCheckPop) {
		IsCheckPop = isCheckPop;
	}

	public String getIsCheckPrc() {
		return IsCheckPrc;
	}

	public void setIsCheckPrc(String isCheckPrc) {
		IsCheckPrc = isCheckPrc;
	}

	public String getIsCheckStk() {
		return IsCheckStk;
	}

	public void setIsCheckStk(String isCheckStk) {
		IsCheckStk = isCheckStk;
	}

	public String getBeatId() {
		return BeatId;
	}

	public void setBeatId(String beatId) {
		BeatId = beatId;
	}

	public String getCheckId() {
		return CheckId;
	}

	public void setCheckId(String checkId) {
		CheckId = checkId;
	}

	public String getIVisitDate() {
		return IVisitDate;
	}

	public void setIVisitDate(String iVisitDate) {
		IVisitDate = iVisitDate;
	}

	public String getIUname() {
		return IUname;
	}

	public void setIUname(String iUname) {
		IUname = iUname;
	}

	public String getIRead() {
		return IRead;
	}

	public void setIRead(String iRead) {
		IRead = iRead;
	}

	/**
	 * Kunnr uses the same field name as in BeatSetDataModel and CompetitorDataModel, so all three
	 * produce the key "Kunnr".
	 */
	public String getKunnr() {
		return Kunnr;
	}

	public void setKunnr(String kunnr) {
		Kunnr = kunnr;
	}

	

}
