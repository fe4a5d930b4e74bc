/*
 * Holds one element of InvoiceDetailResponseModel's results list as seventeen String values. Each
 * field is public and also has a getter and setter that only read or assign it, so direct access
 * and accessor calls store the same value. No value is parsed, checked or computed here, and every
 * field is null until it is assigned.
 */
package com.zendator.models.report.invoicedetails;

public class InvoiceDetailModel {


    /**
     * Netwr is kept as text like every field here; parse it before any sum, and expect a null or
     * non-numeric value to fail at that parse rather than here.
     */
    public String Netwr;
    public String Werks;
    public String SpName;
    public String SpKunnr;
    public String Name1;
    public String Kunrg;
    /**
     * Ntgew and Fkimg are also plain Strings, so their formatting and decimal separators are
     * whatever was assigned.
     */
    public String Ntgew;
    public String Fkimg;
    public String Maktx;
    public String Matnr;
    public String Fkdat;
    public String Vbeln;
    public String Mandt;
    /**
     * IVbeln and Vbeln are separate fields, as are IKunnr and SpKunnr, so setting one never
     * changes the other.
     */
    public String IVbeln;
    public String IKunnr;
    /**
     * IBudatLow and IBudatHigh are a Low/High pair, and no order between them is enforced here.
     */
    public String IBudatLow;
    public String IBudatHigh;

    public String getNetwr() {
        return Netwr;
    }

    public void setNetwr(String netwr) {
        Netwr = netwr;
    }

    public String getWerks() {
        return Werks;
    }

    public void setWerks(String werks) {
        Werks = werks;
    }

    public String getSpName() {
        return SpName;
    }

    public void setSpName(String spName) {
        SpName = spName;
    }

    public String getSpKunnr() {
        return SpKunnr;
    }

    public void setSpKunnr(String spKunnr) {
        SpKunnr = spKunnr;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getKunrg() {
        return Kunrg;
    }

    public void setKunrg(String kunrg) {
        Kunrg = kunrg;
    }

    public String getNtgew() {
        return Ntgew;
    }

    public void setNtgew(String ntgew) {
        Ntgew = ntgew;
    }

    public String getFkimg() {
        return Fkimg;
    }

    public void setFkimg(String fkimg) {
        Fkimg = fkimg;
    }

    public String getMaktx() {
        return Maktx;
    }

    public void setMaktx(String maktx) {
        Maktx = maktx;
    }

    public String getMatnr() {
        return Matnr;
    }

    public void setMatnr(String matnr) {
        Matnr = matnr;
    }

    public String getFkdat() {
        return Fkdat;
    }

    public void setFkdat(String fkdat) {
        Fkdat = fkdat;
    }

    public String getVbeln() {
        return Vbeln;
    }

    public void setVbeln(String vbeln) {
        Vbeln = vbeln;
    }

    public String getMandt() {
        return Mandt;
    }

    public void setMandt(String mandt) {
        Mandt = mandt;
    }

    public String getIVbeln() {
        return IVbeln;
    }

    public void setIVbeln(String iVbeln) {
        IVbeln = iVbeln;
    }

    public String getIKunnr() {
        return IKunnr;
    }

    public void setIKunnr(String iKunnr) {
        IKunnr = iKunnr;
    }

    public String getIBudatLow() {
        return IBudatLow;
    }

    public void setIBudatLow(String iBudatLow) {
        IBudatLow = iBudatLow;
    }

    public String getIBudatHigh() {
        return IBudatHigh;
    }

    public void setIBudatHigh(String iBudatHigh) {
        IBudatHigh = iBudatHigh;
    }
}
