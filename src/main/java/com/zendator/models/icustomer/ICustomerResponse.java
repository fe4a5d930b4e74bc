/*
 * Wraps a list of ICustomerModel two levels deep, read as getD().getResults(); each level stays
 * null until set.
 */
package com.zendator.models.icustomer;

import java.util.ArrayList;

public class ICustomerResponse {
    ICustResponse d;

    public ICustResponse getD() {
        return d;
    }

    public void setD(ICustResponse d) {
        this.d = d;
    }
    /**
     * Inner, not static, so building one in code needs an enclosing ICustomerResponse instance.
     */
    public class ICustResponse {
        ArrayList<ICustomerModel> results;

        public ArrayList<ICustomerModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<ICustomerModel> results) {
            this.results = results;
        }
    }
}
