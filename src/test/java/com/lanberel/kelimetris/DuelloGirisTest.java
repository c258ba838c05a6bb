/*
 * Tests the duel entry screens under Robolectric: the hub reached from the home screen, the
 * new-game screen with its random, time and game-count options, the showcase offer and player
 * search reached from the suggestion strip, and the invite screen filled in from a profile. Each
 * test taps through the activities and waits on dialogs and toasts. Outcomes are cross-checked on
 * the server with sunucuya. The static balance Oyungiris_bulmaca.MEVCUTBOLUMALTIN is read to see
 * jeton charged or added. yeniOyunEkrani logs the given player in before it builds the new-game
 * screen.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

/** The duel hub, starting a new duel (random opponent, suggestions, search, showcase, gates) and inviting by name. */
public class DuelloGirisTest extends DuelloAdimlari {
    @Test
    public void merkezLideriVeRozetleriGosterir() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        // b's request gives a something pending, so the hub's request badge should appear.
        istekGonder(b, a.ad);
        diyalogBekle("İstek Gönderildi");
        MainActivity ana = girisYap(a);
        // With the flag reset, the home button first leads through Gecisekrani_du; the second tap
        // at the end expects to reach the hub directly.
        Oyungiris_duello.BUEKRAN_DAHA_ONCE_ACILDI = false;
        ana.findViewById(R.id.lyt_main_duello).performClick();
        Oyungiris_duello hub = sonraki(sonraki(ana, Gecisekrani_du.class), Oyungiris_duello.class);
        assertTrue(bekle(() -> hub.findViewById(R.id.tv_bildirim_istek).getVisibility() == View.VISIBLE));
        // a has no ongoing games, so the continue badge stays invisible.
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.tv_bildirim_devamet).getVisibility());
        // Only the format is checked, because the daily record depends on whatever is stored on
        // the server.
        assertTrue(bekle(() -> ((TextView) hub.findViewById(R.id.tv_gunluk_d_rekor_puan)).getText().toString().matches("Puan: \\d+")));
        assertTrue(((TextView) hub.findViewById(R.id.tv_gunluk_d_rekor_oyuncu)).getText().length() > 0);
        hub.findViewById(R.id.lyt_oyungiris_due_istekler).performClick();
        Due_isteklistesi istekler = sonraki(hub, Due_isteklistesi.class);
        assertTrue(bekle(() -> metinler(istekler.findViewById(R.id.lyt_isteklistesi)).contains(b.ad)));
        // a has sent none.
        istekler.findViewById(R.id.tv_but_gonderdigin_istekler).performClick();
        assertTrue(bekle(() -> "Hiç oyun talebi yok.".equals(sonToast())));
        assertEquals("", metinler(istekler.findViewById(R.id.lyt_isteklistesi)));
        // The new-game tile must open Oyun_due_yenioyun_baslangic from the hub.
        hub.findViewById(R.id.lyt_oyungiris_due_yenioyunac).performClick();
        sonraki(hub, Oyun_due_yenioyun_baslangic.class);
        ana.findViewById(R.id.lyt_main_duello).performClick();
        sonraki(ana, Oyungiris_duello.class);
    }

    @Test
    public void rastgeleIstekIkiOyuncuyuEslestirir() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        for (Oyuncu o : new Oyuncu[]{a, b}) {
            Oyun_due_yenioyun_baslangic yeni = yeniOyunEkrani(o);
            yeni.findViewById(R.id.lyt_d_yenioyun_rastgele).performClick();
            diyalogBekle("Rastgele Oyuncu");
            // Only a, who asks first, sees the loader. After the dialog is closed, a second tap
            // within 300 ms must not raise another dialog.
            if (o == a) {
                assertTrue(bekle(() -> yeni.findViewById(R.id.loader).getVisibility() == View.VISIBLE));
                diyalogKapat();
                yeni.findViewById(R.id.lyt_d_yenioyun_rastgele).performClick();
                bekle(300);
                assertEquals("", diyalog());
            }
        }
        // b's request is matched with a's waiting one, so b's ongoing list must show a.
        Oyunlistesi_du liste = oyunListesi(b, true);
        assertTrue(metinler(liste.findViewById(R.id.recylerview_dulistesi)).contains(a.ad));
    }

    @Test
    public void sureVeOyunSayisiKapilari() {
        kaydol();
        // null keeps the player that kaydol just logged in.
        Oyun_due_yenioyun_baslangic yeni = yeniOyunEkrani(null);
        yeni.findViewById(R.id.zmn_1).performClick();
        // The 1-hour option raises the short-game notice, which names a price of 100 jeton; the
        // 6-hour option below raises no dialog.
        diyalogBekle("Kısa süreli oyun isteği (6 saatten daha kısa)");
        assertTrue(diyalog().contains("100 jeton"));
        diyalogKapat();
        yeni.findViewById(R.id.zmn_6).performClick();
        assertEquals("", diyalog());
        // Choosing two games and then asking for a random opponent is stopped with the jeton
        // dialog.
        yeni.findViewById(R.id.os_2).performClick();
        yeni.findViewById(R.id.lyt_d_yenioyun_rastgele).performClick();
        diyalogBekle("JETON GEREKİYOR");
    }

    @Test
    public void vitrinTeklifiOnerilerdeOneAlirVeAramaJetonIster() {
        Oyuncu b = kaydol();
        while (kayitSayisi() < 8) kaydol();
        Oyun_due_yenioyun_baslangic yeniB = yeniOyunEkrani(b);
        ViewGroup serit = yeniB.findViewById(R.id.lyt_onerilenler);
        assertTrue(bekle(() -> serit.getChildCount() > 2));
        // The last item in the strip opens the showcase screen, and the second to last opens
        // player search.
        serit.getChildAt(serit.getChildCount() - 1).performClick();
        OnerilenlerdeYerAl vitrin = sonraki(yeniB, OnerilenlerdeYerAl.class);
        assertTrue(bekle(() -> "20".contentEquals(((TextView) vitrin.findViewById(R.id.tv_vitrin_teklif_jeton)).getText())));
        vitrin.findViewById(R.id.iv_vitrin_teklif_tekrar_artir).performClick();
        ((CompoundButton) vitrin.findViewById(R.id.sw_vitrin_aktif)).setChecked(true);
        vitrin.findViewById(R.id.tv_vitrin_teklif_kaydet).performClick();
        diyalogBekle("KAYIT BAŞARILI");
        diyalogKapat();
        // Opened again, the screen shows the stored offer, so saving it keeps it active.
        OnerilenlerdeYerAl yine = Robolectric.buildActivity(OnerilenlerdeYerAl.class).setup().get();
        assertTrue(bekle(() -> "1".contentEquals(((TextView) yine.findViewById(R.id.tv_vitrin_teklif_tekrar)).getText())));
        assertTrue(((CompoundButton) yine.findViewById(R.id.sw_vitrin_aktif)).isChecked());

        Oyuncu a = kaydol();
        Oyun_due_yenioyun_baslangic yeni = yeniOyunEkrani(a);
        ViewGroup seritA = yeni.findViewById(R.id.lyt_onerilenler);
        assertTrue(bekle(() -> seritA.getChildCount() > 2));
        // b's active showcase offer puts b first in a's strip.
        assertTrue(metinler(seritA.getChildAt(0)).contains(b.ad));
        seritA.getChildAt(seritA.getChildCount() - 2).performClick();
        Oyuncu_ara ara = sonraki(yeni, Oyuncu_ara.class);
        ViewGroup satirlar = ara.findViewById(R.id.rcv_oyuncu_ara);
        ((EditText) ara.findViewById(R.id.et_oyuncuara_klm)).setText("oyuncu");
        ara.findViewById(R.id.tv_oyuncuAra_btn).performClick();
        // The first search shows 3 rows. "Show more" lists over 6, after which the balance reads
        // 0.
        assertTrue(bekle(() -> satirlar.getChildCount() == 3));
        ara.findViewById(R.id.tv_oyuncuara_dahafazlagoster).performClick();
        assertTrue(satirlar.getChildCount() > 6);
        assertTrue(bekle(() -> "0".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));

        // A second search by the same player asks for jeton when more results are requested.
        Oyuncu_ara ikinci = Robolectric.buildActivity(Oyuncu_ara.class).setup().get();
        ((EditText) ikinci.findViewById(R.id.et_oyuncuara_klm)).setText("oyuncu");
        ikinci.findViewById(R.id.tv_oyuncuAra_btn).performClick();
        assertTrue(bekle(() -> ((ViewGroup) ikinci.findViewById(R.id.rcv_oyuncu_ara)).getChildCount() == 3));
        ikinci.findViewById(R.id.tv_oyuncuara_dahafazlagoster).performClick();
        diyalogBekle("JETON GEREKİYOR");
    }

    @Test
    public void profildenAdlaDavetVeBilinmeyenAd() {
        Oyuncu b = kaydol();
        Oyuncu a = kaydol();
        Oyun_due_yenioyun_baslangic yeni = yeniOyunEkrani(a);
        ViewGroup serit = yeni.findViewById(R.id.lyt_onerilenler);
        assertTrue(bekle(() -> metinler(serit).contains(b.ad)));
        // Every strip item whose text holds b's name is clicked, which opens b's profile popup.
        for (int i = 0; i < serit.getChildCount(); i++) {
            if (metinler(serit.getChildAt(i)).contains(b.ad)) serit.getChildAt(i).performClick();
        }
        assertTrue(bekle(() -> yeni.findViewById(R.id.btn_favori_yenioyuniste) != null));
        yeni.findViewById(R.id.btn_favori_yenioyuniste).performClick();
        Due_davet_et davet = sonraki(yeni, Due_davet_et.class);
        assertEquals(b.ad, ((EditText) davet.findViewById(R.id.et_davet_kadi)).getText().toString());
        // Two games of 48 hours (the 12 and 24 chosen at first taken off), 100 jeton each.
        new webVeriAlmaSnf().RetleGenelAltinEkleDusKisitliAlanlar(davet, "market", "1", "100");
        assertTrue(bekle(() -> "200".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        // os_2 asks for two games. zmn_12 and zmn_24 are toggled, leaving 48 hours, as the
        // server's zmn field then confirms.
        for (int id : new int[] {R.id.os_2, R.id.zmn_12, R.id.zmn_24}) davet.findViewById(id).performClick();
        davet.findViewById(R.id.bt_davet_gonder).performClick();
        diyalogBekle("İstek Gönderildi");
        List<Map<String, String>> istekler = sunucuya("d_davet_listesini_al_v2", "k_id", b.id);
        assertEquals("48", istekler.get(0).get("zmn"));
        assertEquals("1", sunucuya("d_davet_onayred", "k_id", b.id, "istek_id", istekler.get(0).get("istek_id"), "onayred", "1"));
        List<Map<String, String>> oyunlar = sunucuya("devam_eden_biten_oyunlar", "k_id", b.id, "dvbt", "1");
        // Accepting one request creates two games, each expected to carry 48 in mp.
        assertEquals(2, oyunlar.size());
        assertTrue(oyunlar.stream().allMatch(o -> "48".equals(o.get("mp"))));
        // Field 6 of the semicolon-separated bsg reply must read 0 after the two games were paid
        // from the balance of 200.
        assertEquals("0", EkranTesti.<String>sunucuya("bsg", "k_id", a.id).split(";")[6]);

        ((EditText) davet.findViewById(R.id.et_davet_kadi)).setText("boyleoyuncuyok");
        // This lets the screen's delayed steps run before the second send.
        zaman(4100);
        davet.findViewById(R.id.bt_davet_gonder).performClick();
        // An unknown name is refused with a dialog, and the clock then runs on so that the delayed
        // steps that follow can finish.
        diyalogBekle("Bu adı kullanan bir kullanıcı bulunmuyor.");
        zaman(2100);
    }

    /** The new-game screen as the hub opens it, for the given player (null: the one logged in). */
    private static Oyun_due_yenioyun_baslangic yeniOyunEkrani(Oyuncu o) {
        if (o != null) girisYap(o);
        Oyun_due_yenioyun_baslangic yeni = Robolectric.buildActivity(Oyun_due_yenioyun_baslangic.class).setup().get();
        assertTrue(bekle(() -> !yeni.bekleyenistekvar || yeni.findViewById(R.id.loader).getVisibility() == View.VISIBLE));
        return yeni;
    }
}
