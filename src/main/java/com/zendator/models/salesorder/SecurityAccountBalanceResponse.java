/*
 * Holds an account balance reply whose data sits in one nested object under the field d.
 * SecurityBalanceModel keeps eight strings with plain accessors. Nothing is parsed, so amounts and
 * dates stay as the text received.
 */
package com.zendator.models.salesorder;

public class SecurityAccountBalanceResponse {
    /**
     * Package-private; read it through getD, which returns null until setD or a deserializer fills
     * it.
     */
    SecurityBalanceModel d;

    /**
     * Declared as a non-static inner class, so direct construction needs an enclosing instance, as
     * in outer.new SecurityBalanceModel().
     */
    public class SecurityBalanceModel {
        private String EBalance;
        private String ESec;
        private String EOpen;
        private String EClosingBal;
        private String IBudatLow;
        private String IBudatHigh;
        private String IKunnr;
        private String IKkber;

        public String getEBalance() {
            return EBalance;
        }

        public void setEBalance(String EBalance) {
            this.EBalance = EBalance;
        }

        public String getESec() {
            return ESec;
        }

        public void setESec(String ESec) {
            this.ESec = ESec;
        }

        public String getEOpen() {
            return EOpen;
        }

        public void setEOpen(String EOpen) {
            this.EOpen = EOpen;
        }

        public String getEClosingBal() {
            return EClosingBal;
        }

        public void setEClosingBal(String EClosingBal) {
            this.EClosingBal = EClosingBal;
        }

        public String getIBudatLow() {
            return IBudatLow;
        }

        public void setIBudatLow(String IBudatLow) {
            this.IBudatLow = IBudatLow;
        }

        public String getIBudatHigh() {
            return IBudatHigh;
        }

        public void setIBudatHigh(String IBudatHigh) {
            this.IBudatHigh = IBudatHigh;
        }

        public String getIKunnr() {
            return IKunnr;
        }

        public void setIKunnr(String IKunnr) {
            this.IKunnr = IKunnr;
        }

        public String getIKkber() {
            return IKkber;
        }

        public void setIKkber(String IKkber) {
            this.IKkber = IKkber;
        }
    }

    public SecurityBalanceModel getD() {
        return d;
    }

    public void setD(SecurityBalanceModel d) {
        this.d = d;
    }

}
