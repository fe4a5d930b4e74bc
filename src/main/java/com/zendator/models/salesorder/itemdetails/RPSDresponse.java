/*
 * Holds a reply whose d object carries one ExpKbetr string. RPSD is a non-static inner class, so
 * each instance is tied to an enclosing RPSDresponse.
 */
package com.zendator.models.salesorder.itemdetails;

public class RPSDresponse {

    RPSD d;

    public RPSD getD() {
        return d;
    }

    public void setD(RPSD d) {
        this.d = d;
    }

    public class RPSD {
        String ExpKbetr;

        public String getExpKbetr() {
            return ExpKbetr;
        }

        public void setExpKbetr(String expKbetr) {
            ExpKbetr = expKbetr;
        }
    }
}
