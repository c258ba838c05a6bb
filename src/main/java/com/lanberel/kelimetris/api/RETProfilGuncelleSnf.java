/*
 * Holds the two String values that Gson reads from, or writes under, the keys HAKKINDA_YENI and
 * K_ADI_YENI, with plain accessors.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETProfilGuncelleSnf {
    @SerializedName("HAKKINDA_YENI")
    @Expose
    private String hAKKINDAYENI;
    @SerializedName("K_ADI_YENI")
    @Expose
    private String kADIYENI;

    /**
     * With default Gson settings, a field left null is omitted from the serialized JSON rather
     * than sent as null.
     */
    public String getKADIYENI() {
        return kADIYENI;
    }

    public void setKADIYENI(String kADIYENI) {
        this.kADIYENI = kADIYENI;
    }

    public String getHAKKINDAYENI() {
        return hAKKINDAYENI;
    }

    public void setHAKKINDAYENI(String hAKKINDAYENI) {
        this.hAKKINDAYENI = hAKKINDAYENI;
    }
}
