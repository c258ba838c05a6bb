/*
 * Holds the bg, bp, rg and rp values of one JSON object as Strings, each field bound to its key by
 * @SerializedName and reached through plain accessors.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETKarsilatriamSnf {
    /**
     * Each field name equals its key, but only the annotation fixes the mapping. Changing the
     * annotation string would leave the field null without any error.
     */
    @SerializedName("bg")
    @Expose
    private String bg;
    @SerializedName("bp")
    @Expose
    private String bp;
    @SerializedName("rg")
    @Expose
    private String rg;
    @SerializedName("rp")
    @Expose
    private String rp;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getRp() {
        return rp;
    }

    public void setRp(String rp) {
        this.rp = rp;
    }
}
