/*
 * Outer wrapper whose d field carries a TeamResult; null until setD runs.
 */
package com.zendator.models.location;

public class TeamResponse {
    TeamResult d;

    public TeamResult getD() {
        return d;
    }

    public void setD(TeamResult d) {
        this.d = d;
    }
}
