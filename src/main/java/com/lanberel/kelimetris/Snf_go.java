package com.lanberel.kelimetris;

/**
 * Gunluk oyunun (go) mevcut durumu; YardimciSnfJsonAyristir.JAGo_getSnf doldurur.
 */
public class Snf_go {

    public String oyunid,harfler49,kalanharfler,toplampuan,j_yerdegistiradet,j_patlatadet,j_jokeradet,j_pasadet,
            sonhamleno;

}
