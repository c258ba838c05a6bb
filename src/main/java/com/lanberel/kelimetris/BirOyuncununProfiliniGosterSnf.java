/*
 * Opens another player's profile popup. OyuncuPopupAc stores its arguments in static fields, and
 * detayPopup sends the request through webVeriAlmaSnf, naming BOBA_TAMAMLA as the step to run when
 * it finishes. BOBA_TAMAMLA is static, so it reads the context, layout and button mode from those
 * static fields.
 */
package com.lanberel.kelimetris;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanberel.kelimetris.api.RETIstekBilgileriSinifRozetli;

import java.util.HashMap;

public class BirOyuncununProfiliniGosterSnf{
    /**
     * Guards against opening twice: it is set when a request starts and cleared 2 s after the
     * reply, so taps in between are ignored.
     */
    static boolean PROFILPOPUPACIK=false;
    private static Activity mcontext;
    private static ConstraintLayout maktivitedekilyt;
    private static String mrakip_id;
    private static YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI mDugmegorunumu;

    webVeriAlmaSnf websnf=new webVeriAlmaSnf();

    public void OyuncuPopupAc(Activity mcontext,ConstraintLayout maktivitedekilyt,String rakip_id,
                              YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI dugmegorunumu) {
        //BAŞKA BİR OYUNCUNUN PROFİLİNİ GÖSTER(DETAY)

        this.mcontext=mcontext;
        this.maktivitedekilyt=maktivitedekilyt;
        this.mrakip_id=rakip_id;
        this.mDugmegorunumu=dugmegorunumu;

        detayPopup();
    }

    private void detayPopup() {
        if(PROFILPOPUPACIK)return;

        PROFILPOPUPACIK=true;

        String token=websnf.token_al();

        HashMap<String, Object> hs1 = new HashMap<>();
        hs1.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hs1.put("rakip_k_id", mrakip_id);
        hs1.put("srm",StatiklerSnf.SERVISSURUMU);
        hs1.put("token",token);
        websnf.RETLE_SUNUCU_ISLEMI_YAP(mcontext,hs1, "boba_2023_1", webVeriAlmaSnf.ISLEM_BITINCE_CALISTIR.BOBA_TAMAMLA);
    }
    public static void BOBA_TAMAMLA(RETIstekBilgileriSinifRozetli istekbilgileri) {

        PROFILPOPUPACIK=true;
        // The reset is posted on the layout before that reference is nulled below; nulling the
        // field afterwards does not cancel the posted Runnable.
        maktivitedekilyt.postDelayed(new Runnable() {
            @Override
            public void run() {
                PROFILPOPUPACIK=false;
            }
        },2000);


        YardimciRakipProfiliGostermeSnf yrdrakip=new YardimciRakipProfiliGostermeSnf();
        yrdrakip.rakiprProfiliniGosterGenel(mcontext,maktivitedekilyt,istekbilgileri,mDugmegorunumu);
        // Both static references are dropped once the profile has been handed off.
        mcontext=null;
        maktivitedekilyt=null;





    }
}
