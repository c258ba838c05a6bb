/*
 * A plain holder of public String, boolean and Uri fields with no methods; every field starts at
 * its Java default, null or false.
 */
package com.lanberel.kelimetris;

import android.net.Uri;

public class KimlikBilgileriSnf {
    public String K_ID, K_ADI, K_SIFRE,FB_ID,K_EP, PROFIL_RESMININ_ADI,HAKKINDA,PUAN,skr,rzt,GIRISYONTEMI;
    public String DUE_KAZANILAN, DUE_TOPLAMOYUN, DUE_BASARI;
    public String MRKT_TM, MRKT_RKLM;
    public String MUC_TOPLAMOYUN;
    public boolean SESEFEKTLERI,FOTOGRAFGOSTER_FAVORI,FOTOGRAFGOSTER_DIGER,MESAJLASMA_FAVORI,MESAJLASMA_DIGER,HEDIYELESME_FAVORI,HEDIYELESME_DIGER;
    public Uri FB_PROFIL_URI;
    public String ALTIN,GUMUS, BRONZ, FCM_TOKEN;
}
