/*
 * Drives the puzzle mode: the hub's counts and level locks, word checks, and word suggestions. The
 * helpers build on each other. hubAc opens the hub, bolumAc starts a level and waits for it
 * through bolumuBekle, and kutular collects the tiles from Oyun_bulmaca.sutunRltvLytlar. yol finds
 * an adjacent path spelling a word, and surukle replays that path as touch events. bolumuGec buys
 * the word's letters with harfAlarakOku, drags them and confirms. Level numbers come from the
 * static Oyungiris_bulmaca.MEVCUTBOLUM_A, which bolumuGec expects to rise by one per level.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** Puzzle hub and levels. */
public class BulmacaTest extends EkranTesti {

    /** "Hemen oyna" on the home screen; returns the puzzle hub once `bsg` has filled it. */
    static Oyungiris_bulmaca hubAc(MainActivity ev) {
        ev.findViewById(R.id.frmhemen).performClick();
        Oyungiris_bulmaca hub = sonraki(ev, Oyungiris_bulmaca.class);
        // bsg's reply also starts the hourly timer in this slot.
        assertTrue(bekle(() -> ((ViewGroup) hub.findViewById(R.id.lyt_zamannesnesiicin)).getChildCount() > 0));
        return hub;
    }

    /** "BAŞLA" on the hub; returns the level once its board has settled and its popup is closed. */
    static Oyun_bulmaca bolumAc(Oyungiris_bulmaca hub) {
        hub.findViewById(R.id.iv_bulmacabaslat).performClick();
        Oyun_bulmaca oyun;
        // The stand-in answers under its own lock: bulbilget's board waits until the screen is up.
        synchronized (sunucu) {
            oyun = sonraki(hub, Oyun_bulmaca.class);
        }
        // The level's number is read after the screen is up, as the popup title must show it.
        bolumuBekle(oyun, Oyungiris_bulmaca.MEVCUTBOLUM_A);
        return oyun;
    }

    static void bolumuBekle(Oyun_bulmaca oyun, String no) {
        View tahta = oyun.findViewById(R.id.frm_oyun_lyt_orta);
        // All four conditions must hold together; waiting only for the popup could tap Tamam while
        // the board is still disabled.
        assertTrue(oynat(() -> oyun.findViewById(R.id.popup_blmc_analyt) != null
                && metin(oyun, R.id.tv_popup_genel_baslik).equals("Bulmaca No: " + no)
                && tahta.isEnabled() && StatiklerSnf.hareket_bittimi_stk));
        oyun.findViewById(R.id.btn_pop_tamam).performClick();
    }

    static List<View> kutular() {
        List<View> l = new ArrayList<>();
        // Tiles are gathered column by column, each column top child first; yol tries them in this
        // order, so the first path found follows it.
        for (RelativeLayout sutun : Oyun_bulmaca.sutunRltvLytlar)
            for (int i = 0; i < sutun.getChildCount(); i++) l.add(sutun.getChildAt(i));
        return l;
    }

    static String harf(View kutu) {
        return ((TextView) ((ViewGroup) kutu).getChildAt(0)).getText().toString();
    }

    static int[] yer(View kutu) {
        int[] p = new int[2];
        kutu.getLocationOnScreen(p);
        return p;
    }

    static boolean komsu(View a, View b) {
        int[] p = yer(a), q = yer(b);
        // Tiles are neighbours when both screen offsets are within one GENISLIK, which includes
        // diagonals; a tile offset by (GENISLIK, GENISLIK) counts, one offset by (2 * GENISLIK, 0)
        // does not, and a tile is never its own neighbour.
        return a != b && Math.abs(p[0] - q[0]) <= Oyun_bulmaca.GENISLIK && Math.abs(p[1] - q[1]) <= Oyun_bulmaca.GENISLIK;
    }

    /** Adjacent tiles that spell the word, in order, or null. */
    static List<View> yol(String kelime, List<View> yol) {
        // Depth-first search that stops once the path is as long as the word; for "AT" it takes an
        // A tile, then any neighbouring T.
        if (yol.size() == kelime.length()) return yol;
        for (View k : kutular()) {
            // Tiles already on the path, or not holding the next letter of the word, are skipped.
            if (yol.contains(k) || !harf(k).equals(kelime.substring(yol.size(), yol.size() + 1))) continue;
            if (!yol.isEmpty() && !komsu(yol.get(yol.size() - 1), k)) continue;
            // The path is copied, so a failed branch leaves yol unchanged for the next candidate
            // tile; a null result means backtracking.
            List<View> uzun = new ArrayList<>(yol);
            uzun.add(k);
            if ((uzun = yol(kelime, uzun)) != null) return uzun;
        }
        return null;
    }

    /** The user's drag across the tiles, as the board's touch handler receives it. */
    static void surukle(Oyun_bulmaca oyun, List<View> yol) {
        View tahta = oyun.findViewById(R.id.frm_oyun_lyt_orta);
        long t = SystemClock.uptimeMillis();
        // Sends size + 1 events: DOWN on the first tile, MOVE on each later tile, and UP on the
        // last tile again; three tiles give DOWN, MOVE, MOVE, UP.
        for (int i = 0; i <= yol.size(); i++) {
            int[] p = yer(yol.get(Math.min(i, yol.size() - 1)));
            int eylem = i == 0 ? MotionEvent.ACTION_DOWN : i == yol.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event hits the tile centre, half a GENISLIK in from its corner, shares the
            // first event's down time and comes 50 ms after the previous one.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, eylem, p[0] + Oyun_bulmaca.GENISLIK / 2f, p[1] + Oyun_bulmaca.GENISLIK / 2f, 0);
            tahta.dispatchTouchEvent(e);
            // Events from obtain come from a pool and are returned once dispatched.
            e.recycle();
        }
    }

    /** "Harf Al" until the target word shows, each costing 1 jeton; returns the word. */
    static String harfAlarakOku(Oyun_bulmaca oyun) {
        String kelime;
        // Newlines from metinler are removed so the shown letters join into the word; the loop
        // runs until its length matches the target word's letter count.
        while ((kelime = metinler(oyun.findViewById(R.id.lyt_kelimeharfleri)).replace("\n", "")).length() < oyun.ARANANKELIMENINHARFLERI.length) {
            String once = metin(oyun, R.id.tv_altinadetbulmacaoyun);
            oyun.findViewById(R.id.lyt_ipucu).performClick();
            // Waits for the jeton count to change, then checks it fell by exactly one.
            assertTrue(oynat(() -> !metin(oyun, R.id.tv_altinadetbulmacaoyun).equals(once)));
            assertEquals(Integer.parseInt(once) - 1, Integer.parseInt(metin(oyun, R.id.tv_altinadetbulmacaoyun)));
        }
        return kelime;
    }

    /** Reveals the word, drags it, taps "Tamam" and waits for the next level. */
    static void bolumuGec(Oyun_bulmaca oyun) {
        // The number is read before the level is finished, because finishing advances it.
        String no = Oyungiris_bulmaca.MEVCUTBOLUM_A;
        surukle(oyun, yol(harfAlarakOku(oyun), new ArrayList<>()));
        oyun.findViewById(R.id.frm_hamle_tamam).performClick();
        bolumuBekle(oyun, String.valueOf(Integer.parseInt(no) + 1));
    }

    @Test
    public void hemenOynaHubuAcarOrtaVeZorKilitli() {
        Oyungiris_bulmaca hub = hubAc(yeniHesap());
        assertEquals("0/17", metin(hub, R.id.tv_kolay_seviye));
        assertEquals("0/10", metin(hub, R.id.tv_orta_seviye));
        assertEquals("0/11", metin(hub, R.id.tv_zor_seviye));
        assertEquals("100", metin(hub, R.id.tv_altinadedi));
        hub.findViewById(R.id.rb_orta).performClick();
        assertTrue(diyalog().contains("Orta seviye için Kolay seviyede 3 bölüm geçin."));
        hub.findViewById(R.id.rb_zor).performClick();
        assertTrue(diyalog().contains("Zor seviye için Orta seviyede 3 bölüm geçin."));
        assertTrue(((RadioButton) hub.findViewById(R.id.rb_kolay)).isChecked());
        assertEquals("a", Oyungiris_bulmaca.SECILENSEVIYEABC);
    }

    @Test
    public void gecersizKelimeReddedilirHedefKelimeBolumuGecer() {
        MainActivity ev = yeniHesap();
        Oyun_bulmaca oyun = bolumAc(hubAc(ev));
        List<View> ikili = null;
        for (View a : kutular())
            for (View b : kutular())
                if (ikili == null && komsu(a, b) && !new KelimeSorgulamaSnf().kelimeGecerlimi(harf(a) + harf(b), oyun)) ikili = List.of(a, b);
        surukle(oyun, ikili);
        oyun.findViewById(R.id.frm_hamle_tamam).performClick();
        assertEquals("ARADIĞIMIZ KELİME BU DEĞİL!", metin(oyun, R.id.tv_uyari));
        // A wrong word keeps the player on level 0.
        assertEquals("0", Oyungiris_bulmaca.MEVCUTBOLUM_A);

        bolumuGec(oyun);
        // The hub showed 100 for a new account, so 98 means the word was revealed with two letter
        // purchases.
        assertEquals("98", metin(oyun, R.id.tv_altinadetbulmacaoyun));
        oyun.findViewById(R.id.lyt_geri_git).performClick();
        Oyungiris_bulmaca hub = hubAc(ev);
        // The passed level and spent jetons still show when the hub is reopened.
        assertEquals("1/17", metin(hub, R.id.tv_kolay_seviye));
        assertEquals("98", metin(hub, R.id.tv_altinadedi));
    }

    @Test
    public void ucKolayBolumdenSonraOrtaAcilir() {
        MainActivity ev = yeniHesap();
        Oyun_bulmaca oyun = bolumAc(hubAc(ev));
        // Three passed easy levels meet the condition the earlier dialog names for unlocking
        // medium.
        for (int i = 0; i < 3; i++) bolumuGec(oyun);
        oyun.findViewById(R.id.lyt_geri_git).performClick();
        Oyungiris_bulmaca hub = hubAc(ev);
        assertEquals("3/17", metin(hub, R.id.tv_kolay_seviye));
        hub.findViewById(R.id.rb_orta).performClick();
        assertEquals("b", Oyungiris_bulmaca.SECILENSEVIYEABC);
        assertTrue(((RadioButton) hub.findViewById(R.id.rb_orta)).isChecked());
        hub.findViewById(R.id.rb_zor).performClick();
        assertTrue(diyalog().contains("Zor seviye için Orta seviyede 3 bölüm geçin."));
    }

    @Test
    public void kelimeKontrolVeOneri() {
        Oyun_bulmaca oyun = bolumAc(hubAc(yeniHesap()));
        // The popup opened by this button holds the word field and the suggestion views looked up
        // below.
        oyun.findViewById(R.id.frm_hamle_pas).performClick();
        oynat(() -> true);
        EditText kelime = oyun.findViewById(R.id.et_popup_kelime);
        View oner = oyun.findViewById(R.id.lyt_kelime_pop_oner);
        kelime.setText("KAR");
        // "KAR" passes the check, so the suggestion button stays hidden.
        assertEquals(View.INVISIBLE, oner.getVisibility());
        oyun.findViewById(R.id.lyt_menu_sorgula).performClick();
        assertEquals("KELİME GEÇERLİ", sonToast());

        // Random letters a to f after "ZQ" give a word the checker rejects, and a new one each
        // run, so an earlier run's suggestion cannot match it.
        String yeni = "ZQ" + UUID.randomUUID().toString().replaceAll("[^a-f]", "").toUpperCase(Locale.ROOT);
        kelime.setText(yeni);
        assertEquals(View.VISIBLE, oner.getVisibility());
        oyun.findViewById(R.id.bt_kelime_pop_oner).performClick();
        assertTrue(oynat(() -> ShadowAlertDialog.getLatestAlertDialog() != null && diyalog().contains("Kelime önerin kaydedildi!")));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Sending the same word again is answered as already suggested.
        oyun.findViewById(R.id.bt_kelime_pop_oner).performClick();
        assertTrue(oynat(() -> diyalog().contains("Bu kelime daha önce önerilmiş.")));
    }
}
