/*
 * Checks the leaderboard screen Basarilistesi_go as it is opened from the duel best-players screen
 * and from the daily game's entry screen. Each test makes a fresh account with yeniHesap. It
 * writes scores straight to the server through sunucuya, then taps through the real screens.
 * listeyiAc is the shared step: it clicks a list button, takes the started Basarilistesi_go from
 * sonraki, and waits until the header changes or the empty-list toast appears. Lists with nothing
 * for their period are expected to end in the BOS toast.
 */
package com.lanberel.kelimetris;

import static com.lanberel.kelimetris.HesapTest.digerOyuncu;
import static com.lanberel.kelimetris.HesapTest.yeniEposta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BasariListesiTest extends EkranTesti {
    /**
     * Toast text shown when a list has no rows; listeyiAc accepts it as the second way a list can
     * finish loading.
     */
    private static final String BOS = "Henüz gösterecek veri yok!";

    /** A daily-game word move worth the given points, sent as Oyun_gunluk sends it. */
    private static void gunlukPuan(String kId, int puan) {
        // The reply supplies the game id and the 49-letter board, and the move request below must
        // send both back.
        Map<String, String> d = sunucuya("go_oyun_baslat", "k_id", kId, "token", "197");
        // The server answers "1" once the move is recorded; kelimepuani carries the points, so the
        // player's daily score becomes puan.
        assertEquals("1", sunucuya("go_oyun_hamlevar_2023_1", "k_id", kId, "oyunid", d.get("oyunid"), "hamleturu", "hk",
                "harfler49", d.get("harfler49"), "kullanilanharf", "2", "kelimepuani", String.valueOf(puan), "klm", "AT"));
    }

    /** Taps a list button and waits for the list it opens to fill, or to report that it is empty. */
    private static Basarilistesi_go listeyiAc(Activity kaynak, int dugme) {
        // Earlier toasts are cleared so sonToast can only see one raised by this list; a BOS toast
        // left from a previous list would otherwise end the wait at once.
        ShadowToast.reset();
        kaynak.findViewById(dugme).performClick();
        Basarilistesi_go liste = sonraki(kaynak, Basarilistesi_go.class);
        // The header starts as "BAŞARI LİSTESİ" and is replaced by the list's own title when rows
        // arrive; an empty list may keep that header and only show the toast.
        assertTrue(bekle(() -> !liste.tv_kursu_ustbaslik.getText().toString().equals("BAŞARI LİSTESİ") || BOS.equals(sonToast())));
        return liste;
    }

    @Test
    public void duelloEniyilerBugunkuPuaniVeListeler() {
        MainActivity ana = yeniHesap();
        String ben = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, ad = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI;
        String[] rakip = digerOyuncu(yeniEposta());
        // rakip[0] is used as the other player's id and rakip[1] as its user name, here as the
        // invited name.
        assertEquals("1", sunucuya("d_davet_et_2023_1", "k_id", ben, "rakip_kadi", rakip[1], "mrkt", "0", "zmnlar", "24", "os", "1"));
        List<Map<String, String>> istekler = sunucuya("d_davet_listesini_al_v2", "k_id", rakip[0]);
        // The other player accepts the first pending invite, which opens the duel game the next
        // call lists.
        sunucuya("d_davet_onayred", "k_id", rakip[0], "istek_id", istekler.get(0).get("istek_id"), "onayred", "1");
        List<Map<String, String>> oyunlar = sunucuya("devam_eden_biten_oyunlar", "k_id", ben, "dvbt", "1");
        // The account is new, so the first listed game is the one the accepted invite just opened.
        String oyunid = oyunlar.get(0).get("oyun_id");
        // A 37-point move by this player; 37 is the number later expected in "(Bugünkü puanın:
        // 37)".
        assertEquals("1", sunucuya("du_hamle_geldi_uygula_retrofit", "oyunid", oyunid, "k_id", ben, "hamleturu", "hk",
                "harfler49", "A".repeat(49), "sonhamleno", "0", "kelimepuani", "37"));
        sunucuya("du_hamle_geldi_uygula_retrofit", "oyunid", oyunid, "k_id", rakip[0], "hamleturu", "hpe");
        sunucuya("boba_2023_1", "k_id", rakip[0], "rakip_k_id", ben);

        ana.findViewById(R.id.lyt_main_duello).performClick();
        Activity onceki = ana;
        // The main screen may open Gecisekrani_du first; when it does, the duel entry screen is
        // started from there, so onceki moves to it.
        if (bekleBaslatilan(ana).getComponent().getClassName().equals(Gecisekrani_du.class.getName())) onceki = sonraki(ana, Gecisekrani_du.class);
        Oyungiris_duello duello = sonraki(onceki, Oyungiris_duello.class);
        duello.tv_eniyiler_but.performClick();
        Eniyiler_giris eniyiler = sonraki(duello, Eniyiler_giris.class);
        assertTrue(bekle(() -> eniyiler.tv_du_bg_ben.getText().toString().equals("(Bugünkü puanın: 37)")));

        // Each pair is a button and the header expected on the list it opens; the player's name
        // must appear on all six.
        Object[][] listeler = {{R.id.tv_basarili_but, "EN BAŞARILI OYUNCULAR"}, {R.id.tv_kazanan_but, "FENOMENLER"},
                {R.id.tv_basarili_but_du_bugun, "KAZANANLAR (BUGÜN 00:01-24:00)"}, {R.id.tv_basarili_but_du_7, "KAZANANLAR (SON 7 GÜN)"},
                {R.id.tv_basarili_but_du_15, "KAZANANLAR (SON 15 GÜN)"}, {R.id.tv_basarili_but_du_30, "KAZANANLAR (SON 30 GÜN)"}};
        for (Object[] l : listeler) {
            Basarilistesi_go liste = listeyiAc(eniyiler, (Integer) l[0]);
            assertEquals(l[1], liste.tv_kursu_ustbaslik.getText().toString());
            // metinler ends every text with a newline (see the row check below), so ad + "\n"
            // matches the name as a whole text and not inside a longer one.
            assertTrue((String) l[1], metinler(liste.getWindow().getDecorView()).contains(ad + "\n"));
        }
        // Yesterday's duel list has no data for a fresh account, so it ends in the toast rather
        // than a new header.
        listeyiAc(eniyiler, R.id.tv_basarili_but_du_dun);
        assertEquals(BOS, sonToast());
    }

    @Test
    public void gunlukListeKursuSatirlarVeProfil() {
        MainActivity ana = yeniHesap();
        Map<String, String> bilgi = sunucuya("go_baslangic_bilgileri_v2", "guvenlik", "gvnlk", "token", "197");
        // Seeded scores are set from rekorpuan: i = 0 gives taban + 50, and each next player gets
        // 10 less, down to taban + 10 for i = 4.
        int taban = Integer.parseInt(bilgi.get("rekorpuan"));
        String[] adlar = new String[5];
        for (int i = 0; i < 5; i++) {
            String[] o = digerOyuncu(yeniEposta());
            adlar[i] = o[1];
            gunlukPuan(o[0], taban + 50 - 10 * i);
        }
        ana.findViewById(R.id.lyt_main_mucadele).performClick();
        Oyungiris_gunluk giris = sonraki(ana, Oyungiris_gunluk.class);

        Basarilistesi_go liste = listeyiAc(giris, R.id.tv_gunluk_g_basarilist);
        assertEquals("BUGÜNÜN", liste.tv_kursu_ustbaslik.getText().toString());
        // The three best players fill the podium fields kursu_1 to kursu_3 in score order rather
        // than the row list.
        assertEquals(Arrays.asList(adlar[0], "" + (taban + 50), adlar[1], "" + (taban + 40), adlar[2], "" + (taban + 30)),
                Arrays.asList(liste.tv_kursu_1_ad.getText().toString(), liste.tv_kursu_1_puan.getText().toString(),
                        liste.tv_kursu_2_ad.getText().toString(), liste.tv_kursu_2_puan.getText().toString(),
                        liste.tv_kursu_3_ad.getText().toString(), liste.tv_kursu_3_puan.getText().toString()));
        // The row list therefore starts at fourth place.
        View satir = liste.oyunlarLyt.getChildAt(0);
        assertTrue(satir instanceof BasarilistesiSnf_go);
        // A row's texts are its rank, name and score, e.g. "4", adlar[3] and taban + 20.
        assertEquals("4\n" + adlar[3] + "\n" + (taban + 20) + "\n", metinler(satir));
        assertTrue(metinler(liste.oyunlarLyt.getChildAt(1)).contains(adlar[4]));

        // Tapping a row opens a profile popup (constainfavori) for that row's player.
        satir.performClick();
        assertTrue(bekle(() -> liste.findViewById(R.id.constainfavori) != null));
        assertTrue(metinler(liste.findViewById(R.id.constainfavori)).contains(adlar[3]));
        // the popup's own 2-second timer releases it for the next screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("SON 7 GÜNÜN", listeyiAc(giris, R.id.tv_gunluk_g_haftalik).tv_kursu_ustbaslik.getText().toString());
        // The monthly list covers the same scores, so adlar[0] with taban + 50 is again first.
        assertEquals(adlar[0], listeyiAc(giris, R.id.tv_gunluk_g_aylik).tv_kursu_1_ad.getText().toString());
        listeyiAc(giris, R.id.tv_gunluk_dun_basarilist);
        assertEquals(BOS, sonToast());
        listeyiAc(giris, R.id.tv_gunluk_g_madalya);
        assertEquals(BOS, sonToast());
    }
}
