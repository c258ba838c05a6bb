/*
 * Drives duel games end to end through the real activities under Robolectric, with two players
 * registered by kaydol in most tests. Most tests set up a game with oyunKur, open one side's board
 * with oyunuAc, work the drawer, the message popup or the new-game screen, and then open the other
 * side to check what it sees. Some steps call the server directly with sunucuya to reach a state
 * faster than tapping would, such as nineteen moves or fifty ongoing games. Static app state such
 * as Oyungiris_bulmaca.MEVCUTBOLUMALTIN, StatiklerSnf flags and OyunSunucusu.ileri is read or set
 * between steps, so the order of calls inside each test matters.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import oyunsunucusu.OyunSunucusu;

/** Duel drawer (history, rival's jokers, profile, compare), chat switch, image message, end by points, game limits, countdown. */
public class DuelloCekmeceTest extends DuelloAdimlari {
    @Test
    public void gecmisTamKullanimlaTumuRakipJokerleriVeProfili() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello oyun = oyunuAc(a);
        // Five rounds, each using the patlat joker on the first tile; the count is expected to
        // fall from 5, so the first round (i = 4) waits for "4" and the last for "0".
        for (int i = 4; i >= 0; i--) {
            surukle(oyun, oyun.tumHarfKutulariList.subList(0, 1));
            oyun.findViewById(R.id.frm_hamle_patlat).performClick();
            String kalan = "" + i;
            assertTrue(oynat(() -> kalan.equals(Oyun_duello.OYUNBILGILERI.j_patlatadet)));
            // The next drag only starts once touches are enabled, the progress bar is gone and all
            // 49 tiles are back on the board; otherwise it could land on a board that is still
            // refilling.
            assertTrue(oynat(() -> oyun.dokunmaacik && !oyun.pb.isShown() && oyun.tumHarfKutulariList.size() == 49));
        }
        // Five moves were made, but without full use the history shows only 4 rows; after the
        // purchase the same history is expected to show all 5.
        assertEquals(4, gecmis(oyun).getChildCount());
        menu(oyun, "Market");
        tamAl(sonraki(oyun, Market.class), a);
        // The game is reopened after the purchase so that the screen is rebuilt with
        // tamKullanimYetkisiVar set.
        Oyun_duello tam = oyunuAc(a);
        assertTrue(StatiklerSnf.tamKullanimYetkisiVar);
        ViewGroup satirlar = gecmis(tam);
        assertEquals(5, satirlar.getChildCount());
        assertTrue(metinler(satirlar.getChildAt(0)).contains("1. (Siz)\n     ") && metinler(satirlar).contains("harfini attınız."));

        Oyun_duello rakip = oyunuAc(b);
        menu(rakip, "Rakibin Jokerleri");
        // The dialog opens asynchronously, so the test waits until it exists and its counter view
        // has been inflated.
        assertTrue(oynat(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_rj_yd) != null));
        Dialog d = ShadowDialog.getLatestDialog();
        // The three counters are joined into one string so that a failure reports all of them at
        // once.
        assertEquals("5 0 5", metin(d, R.id.tv_rj_yd) + " " + metin(d, R.id.tv_rjkr_ha) + " " + metin(d, R.id.tv_rjkr_jj));
        menu(rakip, "Rakibin Profili");
        assertTrue(oynat(() -> rakip.findViewById(R.id.constainfavori) != null));
        assertTrue(metinler(rakip.findViewById(R.id.constainfavori)).contains(a.ad));
        assertEquals(View.GONE, rakip.findViewById(R.id.btn_favori_yenioyuniste).getVisibility());
        // PROFILPOPUPACIK is static, so the test waits for it to read false again before ending.
        assertTrue(oynat(() -> !BirOyuncununProfiliniGosterSnf.PROFILPOPUPACIK));
    }

    @Test
    public void sohbetiKapataninRakibiMesajGonderemez() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello rakip = oyunuAc(b);
        // The permission is loaded from the server after the board opens, so the test waits for
        // the value "1" before reading the switch.
        assertTrue(oynat(() -> "1".equals(rakip.oyunda_mesaj_izni)));
        rakip.findViewById(R.id.iv_mesaj).performClick();
        CompoundButton anahtar = rakip.findViewById(R.id.sw_oomd);
        assertTrue(anahtar.isChecked());
        // One click turns the switch off; the test expects the permission to drop to "0" and the
        // label to read "Kapalı".
        anahtar.performClick();
        assertTrue(oynat(() -> "0".equals(rakip.oyunda_mesaj_izni)));
        assertEquals("Kapalı", metin(rakip, R.id.tv_oomd));

        Oyun_duello oyun = oyunuAc(a);
        oyun.findViewById(R.id.iv_mesaj).performClick();
        ((EditText) oyun.findViewById(R.id.et_msj_mesajyaz)).setText("merhaba");
        oyun.findViewById(R.id.bt_msj_gonder).performClick();
        // a's send is refused with a dialog, and the text must not appear among a's messages.
        assertTrue(oynat(() -> diyalog().contains("Kullanıcı mesaj alımını kapatmış.")));
        assertTrue(!metinler(oyun.findViewById(R.id.lyt_msj_mesaj)).contains("merhaba"));
    }

    @Test
    public void resimliMesajBinJetonlaRakibeUlasir() throws Exception {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = "1"; // as at start: the home screen then fetches the balance
        Oyun_duello oyun = oyunuAc(a);
        assertTrue(oynat(() -> "100".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        ContentValues galeri = new ContentValues();
        galeri.put(MediaStore.Images.Media.DISPLAY_NAME, "mesaj.png");
        galeri.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The MediaStore insert gives a content URI; the app's getPath maps it to a file, which is
        // then filled with a real 800x400 PNG so that the picked image can be decoded.
        Uri secilen = oyun.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, galeri);
        File png = new File(oyun.getPath(secilen));
        png.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB), "png", png);

        oyun.findViewById(R.id.iv_mesaj).performClick();
        resimSec(oyun, secilen);
        oyun.findViewById(R.id.iv_popup_msj_rsm_gonder).performClick();
        // With the starting balance of 100 the image message is refused.
        assertEquals("Yetersiz jeton.", sonToast());
        new webVeriAlmaSnf().RetleGenelAltinEkleDusKisitliAlanlar(oyun, "market", "9", "100");
        // After the app's own add call the balance is expected to go from 100 to 1000.
        assertTrue(oynat(() -> "1000".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        // The picker is run again before the second send, and resimSec waits until the bitmap is
        // loaded.
        resimSec(oyun, secilen);
        oyun.findViewById(R.id.iv_popup_msj_rsm_gonder).performClick();
        // Success is detected by any ImageView anywhere under the message list, not by a
        // particular row.
        assertTrue(oynat(() -> resimVar(oyun.findViewById(R.id.lyt_msj_mesaj))));

        Oyun_duello rakip = oyunuAc(b);
        rakip.findViewById(R.id.iv_mesaj).performClick();
        assertTrue(oynat(() -> resimVar(rakip.findViewById(R.id.lyt_msj_mesaj))));
    }

    @Test
    public void puanlaBitenOyunIkiTarafaSonucuVeKarsilastirmayiGosterir() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        oyunuAc(a);
        // OYUNBILGILERI is static and was filled by oyunuAc, so it holds the id of the game that
        // was just opened.
        String id = Oyun_duello.OYUNBILGILERI.oyunid;
        // 19 of the 20 moves sent as the app sends them: words first, then passes (5 each at most).
        for (int n = 0; n < 19; n++) hamle(n % 2 == 0 ? a : b, id, n < 10 ? "hk" : "hpg", n % 2 == 0 ? "9" : "3");

        // In the loop, even n are a's moves and odd n are b's. n 0–9 send hk words and n 10–18
        // send hpg passes, so a sends words at n 0, 2, 4, 6, 8 with kelimepuani 9 and b at n 1, 3,
        // 5, 7, 9 with 3. b's pass below is the twentieth move, and b is expected to lose on
        // points.
        Oyun_duello rakip = oyunuAc(b);
        // b must first confirm a's last move on its overlay; only then is it b's turn and the
        // board takes input.
        assertTrue(oynat(() -> rakip.frm_sonhamlehamle.getVisibility() == View.VISIBLE));
        rakip.findViewById(R.id.lyt_sonhamle_onay).performClick();
        assertTrue(oynat(() -> rakip.sirabende && rakip.bekleyenhamleyok && rakip.dokunmaacik && !rakip.pb.isShown()));
        menu(rakip, "Pas Geç");
        assertTrue(oynat(() -> diyalog().contains("SIRA RAKİBİNİZE GEÇECEK!")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(oynat(() -> rakip.findViewById(R.id.tv_du_sonuc_metin) != null));
        assertEquals("Puan ile yenildiniz", metin(rakip, R.id.tv_du_sonuc_metin));

        Oyunlistesi_du biten = oyunListesi(a, false);
        ((ViewGroup) biten.findViewById(R.id.recylerview_dulistesi)).getChildAt(0).findViewById(R.id.lyt_cardlyt).performClick();
        // ekran is used instead of a plain setup because the board's tiles keep re-posting until
        // time moves.
        Oyun_duello oyun = ekran(biten, Oyun_duello.class);
        assertTrue(oynat(() -> oyun.findViewById(R.id.tv_du_sonuc_metin) != null));
        assertEquals("Puan ile yendiniz", metin(oyun, R.id.tv_du_sonuc_metin));
        // This reset ensures that the dialog being awaited is the compare popup, not an earlier
        // one.
        ShadowDialog.reset();
        menu(oyun, "Karşılaştır");
        assertTrue(oynat(() -> ShadowDialog.getLatestDialog() != null));
        Dialog d = ShadowDialog.getLatestDialog();
        // a is expected to have one win and b none.
        assertEquals(a.ad + " 1 " + b.ad + " 0", metin(d, R.id.tv_pop_krsl_b) + " " + metin(d, R.id.tv_pop_krs_bp) + " "
                + metin(d, R.id.tv_pop_krs_r) + " " + metin(d, R.id.tv_pop_krs_rp));
    }

    @Test
    public void rastgeleIstekOyunSinirlari() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        // b invites a ten times and a accepts each, so a reaches the ongoing-game limit that
        // applies without full use.
        for (int i = 0; i < 10; i++) davetKabul(b, a);
        rastgeleIste(a);
        diyalogBekle("Devam eden oyun sayısı sınırına ulaştığınız için");
        MainActivity ana = girisYap(a);
        ana.findViewById(R.id.bt_main_market).performClick();
        tamAl(sonraki(ana, Market.class), a);
        // With full use, forty more games bring a to fifty ongoing games, and a random request is
        // then refused with the maximum message.
        for (int i = 0; i < 40; i++) davetKabul(a, b);
        rastgeleIste(a);
        diyalogBekle("Devam eden maksimum oyun sayısına ulaştığınız için");
    }

    @Test
    public void onizlemeSonBesDakikadaGeriSayar() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        Oyun_due_yenioyun_baslangic yeni = yeniOyun(a);
        // The short-game option asks for 100 jeton, so the fresh balance must be loaded first.
        assertTrue(bekle(() -> "100".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        yeni.findViewById(R.id.zmn_1).performClick();
        diyalogBekle("Kısa süreli oyun isteği");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the dialog is expected to grant the short-game permission; after that the
        // 1-hour option is tapped again.
        assertTrue(bekle(() -> StatiklerSnf.KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3));
        ShadowAlertDialog.reset();
        yeni.findViewById(R.id.zmn_1).performClick();
        yeni.findViewById(R.id.lyt_d_yenioyun_rastgele).performClick();
        diyalogBekle("Rastgele Oyuncu");
        // b's random request is matched with a's pending one and creates the 1-hour game.
        rastgeleIste(b);
        diyalogBekle("Rastgele Oyuncu");
        oyunuAc(a);
        OyunSunucusu.ileri = 3_400_000; // the hour of the 1 h window passes up to 200 s
        try {
            MainActivity ana = girisYap(a);
            ana.findViewById(R.id.lyt_menu_oyunabaglan).performClick();
            Oyun_onizleme onizleme = ekran(ana, Oyun_onizleme.class);
            TextView[] sayac = new TextView[1];
            // The one-element array lets the lambda keep the counter view it found. Example:
            // 3,600,000 − 3,400,000 leaves 200,000 ms, or 03:20, so the text must match MM:SS
            // below 04:00.
            assertTrue(oynat(() -> onizleme.findViewById(R.id.lyt_kalan_sure_ana).getVisibility() == View.VISIBLE
                    && (sayac[0] = onizleme.tv_kalan_sure) != null && sayac[0].getText().toString().matches("0[0-3]:[0-5]\\d")));
            String ilk = sayac[0].getText().toString();
            // The text has a fixed MM:SS width, so string comparison orders the values like times;
            // a smaller value shows that the countdown moved.
            assertTrue(oynat(() -> sayac[0].getText().toString().compareTo(ilk) < 0));
        } finally {
            // The server clock shift is undone in finally so that later tests run on the normal
            // clock.
            OyunSunucusu.ileri = 0;
        }
    }

    /**
     * Opens Hamle Geçmişi from the drawer and waits until at least one row is listed.
     */
    private static ViewGroup gecmis(Oyun_duello oyun) {
        menu(oyun, "Hamle Geçmişi");
        ViewGroup satirlar = oyun.findViewById(R.id.lyt_hamleler);
        assertTrue(oynat(() -> satirlar.getChildCount() > 0));
        return satirlar;
    }

    /** Full use bought in the Market (billing stand-in), booked by the app on the server. */
    private static void tamAl(Market market, Oyuncu o) {
        // Waits until the price text ends with '-', then delivers a purchase for the full-use
        // product with a random order number. Tapping the pro row lets the app pick the purchase
        // up.
        assertTrue(bekle(() -> ((TextView) market.findViewById(R.id.tv_altin_yuz_detay)).getText().toString().endsWith("-")));
        String no = "GPA." + UUID.randomUUID();
        BillingClient.deliverPurchaseForTest(new Purchase(market.getString(R.string.market_tamkullanim), no, "jt-" + no, 1));
        market.findViewById(R.id.lyt_market_pro).performClick();
        assertTrue(bekle(() -> String.valueOf(sonToast()).startsWith("Teşekkürler!")));
        // The app books it with "market" (t) on its own; a login reply tells when the server has it.
        assertTrue(bekle(() -> "1".equals(DuelloCekmeceTest.<List<Map<String, String>>>sunucuya("gyp_rozetli", "k_adi", o.ad, "k_sifre", o.sifre).get(0).get("MRKT_TM"))));
        // Leaving the Market starts another screen; the line below drops that start so it does not
        // confuse later sonraki calls.
        market.onBackPressed();
        shadowOf(market).clearNextStartedActivities(); // home, where the player goes on from
    }

    /**
     * Unlike yeniOyunEkrani, this waits strictly until no request is pending.
     */
    private static Oyun_due_yenioyun_baslangic yeniOyun(Oyuncu o) {
        girisYap(o);
        Oyun_due_yenioyun_baslangic yeni = Robolectric.buildActivity(Oyun_due_yenioyun_baslangic.class).setup().get();
        assertTrue(bekle(() -> !yeni.bekleyenistekvar));
        return yeni;
    }

    private static void rastgeleIste(Oyuncu o) {
        // Clears old dialogs so that a later diyalogBekle sees only the reply to this request.
        ShadowAlertDialog.reset();
        yeniOyun(o).findViewById(R.id.lyt_d_yenioyun_rastgele).performClick();
    }

    /**
     * Taps attach and expects an ACTION_PICK intent, then feeds the chosen URI back as an OK
     * result. Success is marked by the static YUKLENECEK_BITMAP being set.
     */
    private static void resimSec(Oyun_duello oyun, Uri uri) {
        oyun.findViewById(R.id.lyt_popupmesaj_nesneekle).performClick();
        Intent secim = shadowOf(oyun).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, secim.getAction());
        shadowOf(oyun).clearNextStartedActivities(); // the storage permission request (API 33+)
        shadowOf(oyun).receiveResult(secim, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(oynat(() -> ReflectionHelpers.getStaticField(Oyun_duello.class, "YUKLENECEK_BITMAP") != null));
    }

    /**
     * A depth-first search that returns true as soon as any ImageView is found in the tree.
     */
    private static boolean resimVar(View v) {
        if (v instanceof ImageView) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (resimVar(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** kimden invites kime, who accepts: the requests the app sends (d_davet_et_2023_1, d_davet_onayred). */
    private static void davetKabul(Oyuncu kimden, Oyuncu kime) {
        assertEquals("1", sunucuya("d_davet_et_2023_1", "k_id", kimden.id, "rakip_kadi", kime.ad));
        // The first listed request is taken; each request is accepted right away, so the list is
        // expected to hold just the one made above.
        List<Map<String, String>> istekler = sunucuya("d_davet_listesini_al_v2", "k_id", kime.id);
        sunucuya("d_davet_onayred", "k_id", kime.id, "istek_id", istekler.get(0).get("istek_id"), "onayred", "1");
    }

    /** A move as the game screen sends it, after acknowledging the rival's last move. */
    private static void hamle(Oyuncu o, String id, String tur, String puan) {
        // The rival's pending move, if any, is marked as seen first. Then harfler49 and sonhamleno
        // are read from the game and sent back unchanged with the move.
        List<Map<String, String>> bekleyen = sunucuya("du_bekleyen_hamle", "oyun_id", id, "k_id", o.id);
        if (bekleyen.get(0).get("hamle_id") != null) sunucuya("du_hamle_goruldu", "oyun_id", id, "hamle_id", bekleyen.get(0).get("hamle_id"));
        List<Map<String, String>> d = sunucuya("du_secilen_oyun_bilgileri", "k_id", o.id, "oyunid", id);
        assertEquals("1", sunucuya("du_hamle_geldi_uygula_retrofit", "k_id", o.id, "oyunid", id, "hamleturu", tur, "secilen_yer", "",
                "secilen_harf", "", "yeni_harf", "", "harfler49", d.get(0).get("harfler49"), "kelimepuani", puan, "sonhamleno", d.get(0).get("sonhamleno")));
    }

    private static String metin(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
