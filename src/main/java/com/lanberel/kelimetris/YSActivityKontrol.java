/*
 * Routes an incoming move notification to whichever screen is currently open. The screens are
 * checked through their static aktif flags in a fixed order, and only the first true flag is
 * handled. That screen either reacts itself through its static ktx instance, by refreshing from
 * the server, reloading messages or fetching a gift, or gets a custom toast. The toast text comes
 * from MyFirebaseMesaji_islemlerSnf's last received data rather than from the code. Showing a
 * toast needs both StatiklerSnf.KNTK_STATIK and parent_main to be set.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberel.kelimetris.dm_paket.DM_mesajlasma;

public class YSActivityKontrol extends TextView {

    /**
     * Supplies the layout inflater for the toast view and the UI thread that shows it. toastGoster
     * dereferences it once KNTK_STATIK is non-null, so it must already be assigned by then.
     */
    public static MainActivity parent_main;

    public YSActivityKontrol(Context context) {
        super(context);
    }

    /**
     * hamle must be non-null because equals is called on it. For example, hamle "ydi" arriving
     * while Due_isteklistesi is active calls web_islemi_yap and shows no toast.
     */
    public void hangiEkrandayiz(String hamle,String veri) // hangi ekranda olursa ona göre mesaj (toast vb) verecegiz
    {
             // Order matters: if two aktif flags are true at once, the earlier branch handles the
             // notification and the later one is never reached.
             if (Ayarlar.aktif) { toastGoster(hamle); } /* Ayarlar ekranina ait verilmesi gereken mesaj */
        else if (Basarilistesi_go.aktif) { toastGoster(hamle); } /* Basarilistesi_go ekranina ait verilmesi gereken mesaj */
        else if (Due_davet_et.aktif) { /* Due_davet_et ekranina ait verilmesi gereken mesaj */
            // A newly opened duel first navigates to the ongoing games screen and then still shows
            // a toast.
            if(hamle.equals(StatiklerSnf.HAMLE_DUELLO_YENI_OYUN_ACILDI))
            {
                Due_davet_et.ktx.devam_eden_oyunlar_ekranina_git();
            }
            toastGoster(hamle);
        }
        else if (Due_isteklistesi.aktif) { /* Due_isteklistesi ekranina ait verilmesi gereken mesaj */
            if(hamle.equals(StatiklerSnf.HAMLE_YENI_DUELLO_ISTEGI))
            {
                Due_isteklistesi.ktx.web_islemi_yap();
            }
            else {
                toastGoster(hamle);
            }
        }
        else if (Kayit_eposta.aktif) { toastGoster(hamle); } /* Kayit_eposta ekranina ait verilmesi gereken mesaj */
        else if (MainActivity.aktif) { toastGoster(hamle); } /* MainActivity ekranina ait verilmesi gereken mesaj */
        else if (Oyun_due_yenioyun_baslangic.aktif) { /* Oyun_due_yenioyun_baslangic ekranina ait verilmesi gereken mesaj */
            if(hamle.equals(StatiklerSnf.HAMLE_DUELLO_YENI_OYUN_ACILDI))
            {
                Oyun_due_yenioyun_baslangic.ktx.devam_eden_oyunlar_ekranina_git();
            }
            toastGoster(hamle);
        }
        else if (Oyun_duello.aktif)
        { /* Oyun_duello ekranina ait verilmesi gereken mesaj */
            // Game-progress codes make the duel screen reload from the server without a toast.
            // Message codes pass veri to mesajlariGuncelle, a gift code passes it to
            // hediyeGonderAl with "getir", and any other code falls through to a toast.
            if (hamle.equals(StatiklerSnf.HAMLE_KELIME)||
                    hamle.equals(StatiklerSnf.HAMLE_PAS_GECME)||
                    hamle.equals(StatiklerSnf.HAMLE_PES_ETME)||
                    hamle.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)||
                    hamle.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)||
                    hamle.equals(StatiklerSnf.HAMLE_JOKER_JOKER)||
                    hamle.equals(StatiklerSnf.HAMLE_OYUN_BITTI))
            {
                Oyun_duello.ktx.web_islemi_yap();
            } else
                if(hamle.equals(StatiklerSnf.HAMLE_YENI_MESAJ_VAR)||hamle.equals(StatiklerSnf.HAMLE_YENI_DIREKT_MESAJ_VAR))
                {
                    Oyun_duello.ktx.mesajlariGuncelle("",veri);
                }
            else
            {
                if(hamle.equals(StatiklerSnf.HAMLE_YENI_HEDIYE_VAR))
                {
                    Oyun_duello.ktx.hediyeGonderAl("getir","",veri);
                }
                else
                    {
                   toastGoster(hamle);
                   }
            }
        }
        else if (DM_mesajlasma.aktif) { /* DM_mesajlasma ekranina ait verilmesi gereken mesaj */
            // Only the two message codes are handled here. Every other code is dropped with no
            // toast.
            Log.i("dmdmdm","msj ne: "+veri);
                if(hamle.equals(StatiklerSnf.HAMLE_YENI_MESAJ_VAR)||hamle.equals(StatiklerSnf.HAMLE_YENI_DIREKT_MESAJ_VAR))
                {
                    DM_mesajlasma.ktx.dmesajlariGuncelle("",veri);
                }
        }
        else if (Oyun_gunluk.aktif) { /* Oyun_gunluk ekranina ait verilmesi gereken mesaj */ toastGoster(hamle); }
        else if (Oyungiris_duello.aktif) { /* Oyungiris_duello ekranina ait verilmesi gereken mesaj */ toastGoster(hamle); }
        else if (Oyungiris_gunluk.aktif) { /* Oyungiris_gunluk ekranina ait verilmesi gereken mesaj */ toastGoster(hamle); }
        else if (Oyun_gunluk.aktif) { /* Oyun_gunluk ekranina ait verilmesi gereken mesaj */ toastGoster(hamle); }
        else if (Oyunlistesi_du.aktif) { /* Oyunlistesi_du ekranina ait verilmesi gereken mesaj */
            // The duel list is reloaded for these five codes, and a toast follows in every case.
            if(hamle.equals(StatiklerSnf.HAMLE_DUELLO_YENI_OYUN_ACILDI)||hamle.equals(StatiklerSnf.HAMLE_PES_ETME)
                    ||hamle.equals(StatiklerSnf.HAMLE_PAS_GECME)||hamle.equals(StatiklerSnf.HAMLE_OYUN_BITTI)
                    ||hamle.equals(StatiklerSnf.HAMLE_KELIME))
            {
                Oyunlistesi_du.ktx.web_islemi();
            }
            toastGoster(hamle);
        }
        else if (Profilduzenle.aktif) { /* Profilduzenle ekranina ait verilmesi gereken mesaj */ toastGoster(hamle); }
    }

    private void toastGoster1(Context context)
    {

      String  status="";

        status=MyFirebaseMesaji_islemlerSnf.GELENDATA_MESAJ;


        Toast msg = Toast.makeText(context,
                status,
                Toast.LENGTH_SHORT);
        msg.setGravity(Gravity.TOP| Gravity.FILL_HORIZONTAL,
                0, 0);

        for (int i=0;i<10;i++) {
            msg.show();
        }

    }

    private void toastGoster(String hamle)
    {
        // With no context there is nothing to build the Toast on, so the notification is silently
        // skipped after logging.
        if (StatiklerSnf.KNTK_STATIK==null) {
            Log.i("toastmesaji"," Mesaj geldi ama kntx null.");
           return;
        } else
        {
            //Activity aktive edilmis.
            if(hamle.equals(StatiklerSnf.HAMLE_YENI_MESAJ_VAR)||hamle.equals(StatiklerSnf.HAMLE_YENI_HEDIYE_VAR))
            {
                return; //toast basmiyoruz.
            }
        }

        String mesaji="";
            // The suffix is chosen by GELENDATA_BASLIK, not by hamle, and that field must be
            // non-null. For example, a word move with message "X" and GELENDATA_TURU "12" gives "X
            // (12 Puan)".
            String kirp=MyFirebaseMesaji_islemlerSnf.GELENDATA_MESAJ;
            mesaji =kirp;
            if(MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_KELIME))
            {
                mesaji=mesaji+" ("+MyFirebaseMesaji_islemlerSnf.GELENDATA_TURU+" Puan)";
            }
            else if(MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_PES_ETME))
            {
                mesaji=mesaji+" (Oyun Bitti! Rakibinizi pes ettirdiniz.)";
            }

      // Inflated with no parent. The view becomes the Toast's own custom view below.
      final  View layout = parent_main.getLayoutInflater().inflate(R.layout.toast_lyt,null);
    final TextView tv=layout.findViewById(R.id.tv_toast);
    // Blank lines before and after the text pad the toast vertically.
    tv.setText("\n"+mesaji+"\n");

        Toast toast = new Toast(StatiklerSnf.KNTK_STATIK);

                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_LONG);

                toast.setGravity(Gravity.TOP| Gravity.FILL_HORIZONTAL, 0, 0);
        // show the toast
                 parent_main.runOnUiThread(()->{
                     for (int i=0;i<8;i++)
                     {
                         toast.show();
                     }
                 });

        return;
    }

}
