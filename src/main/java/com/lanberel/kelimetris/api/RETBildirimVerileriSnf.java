package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETBildirimVerileriSnf {

    @SerializedName("bil_id")
    @Expose
    private String bilId;
    @SerializedName("baslik")
    @Expose
    private String baslik;
    @SerializedName("tarih")
    @Expose
    private String tarih;
    @SerializedName("goruldumu")
    @Expose
    private String goruldumu;

    /**
     * @return The bilId
     */
    public String getBilId() {
        return bilId;
    }

    /**
     * @param bilId The bil_id
     */
    public void setBilId(String bilId) {
        this.bilId = bilId;
    }

    /**
     * @return The baslik
     */
    public String getBaslik() {
        return baslik;
    }

    /**
     * @param baslik The baslik
     */
    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    /**
     * @return The tarih
     */
    public String getTarih() {
        return tarih;
    }

    /**
     * @param tarih The tarih
     */
    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    /**
     * @return The goruldumu
     */
    public String getGoruldumu() {
        return goruldumu;
    }

    /**
     * @param goruldumu The goruldumu
     */
    public void setGoruldumu(String goruldumu) {
        this.goruldumu = goruldumu;
    }

}
