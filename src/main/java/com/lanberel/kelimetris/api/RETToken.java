/*
 * Wraps a single token string that Gson fills from JSON.
 */
package com.lanberel.kelimetris.api;

public class RETToken {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
