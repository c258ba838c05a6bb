package com.lanberel.kelimetris;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Steps the duel tests share: accounts registered through the app, the logged-in player switched as the app does it. */
abstract class DuelloAdimlari extends EkranTesti {
    /** The user closes the latest dialog; the next one is awaited afresh. */
    static void diyalogKapat() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d != null) d.dismiss();
        ShadowAlertDialog.reset();
    }

    /** Lets the main looper's clock run (delayed steps of the screens). */
    static void zaman(long ms) {
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The player sends a duel request by name, as the profile popup does (UZAKTANGELENISIM, then Due_davet_et). */
    static Due_davet_et istekGonder(Oyuncu kimden, String kime) {
        girisYap(kimden);
        Due_davet_et.UZAKTANGELENISIM = kime;
        Due_davet_et davet = Robolectric.buildActivity(Due_davet_et.class).setup().get();
        davet.findViewById(R.id.bt_davet_gonder).performClick();
        return davet;
    }

    /** The player opens the requests and answers the first one with the given popup button. */
    static Due_isteklistesi istegiYanitla(Oyuncu ben, int dugme) {
        girisYap(ben);
        Due_isteklistesi liste = Robolectric.buildActivity(Due_isteklistesi.class).setup().get();
        ViewGroup satirlar = liste.findViewById(R.id.lyt_isteklistesi);
        assertTrue("istek satırı", bekle(() -> satirlar.getChildCount() > 0));
        satirlar.getChildAt(0).performClick();
        assertTrue("profil", bekle(() -> liste.findViewById(dugme) != null));
        liste.findViewById(dugme).performClick();
        zaman(2100);
        return liste;
    }

    /** A game between the two: a asks, b accepts; a moves first. */
    static void oyunKur(Oyuncu a, Oyuncu b) {
        istekGonder(a, b.ad);
        diyalogBekle("İstek Gönderildi");
        Due_isteklistesi liste = istegiYanitla(b, R.id.btn_d_istek_kabulet);
        ViewGroup satirlar = liste.findViewById(R.id.lyt_isteklistesi);
        assertTrue(bekle(() -> satirlar.getChildCount() == 0));
    }

    /** The player's game list (ongoing or finished), loaded. */
    static Oyunlistesi_du oyunListesi(Oyuncu ben, boolean devamEden) {
        girisYap(ben);
        Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ = devamEden;
        Oyunlistesi_du liste = Robolectric.buildActivity(Oyunlistesi_du.class).setup().get();
        ViewGroup satirlar = liste.findViewById(R.id.recylerview_dulistesi);
        assertTrue("oyun satırı", bekle(() -> satirlar.getChildCount() > 0));
        return liste;
    }

    /** Opens the first game of the player's ongoing list and waits until the board takes touches. */
    static Oyun_duello oyunuAc(Oyuncu ben) {
        Oyunlistesi_du liste = oyunListesi(ben, true);
        ViewGroup satirlar = liste.findViewById(R.id.recylerview_dulistesi);
        satirlar.getChildAt(0).findViewById(R.id.lyt_cardlyt).performClick();
        Oyun_duello oyun = ekran(liste, Oyun_duello.class);
        assertTrue("pano", oynat(() -> oyun.panouygun && oyun.dokunmaacik || oyun.frm_sonhamlehamle.getVisibility() == View.VISIBLE));
        return oyun;
    }

    /**
     * Builds the activity the given one started, like sonraki, but shows it without idling the main looper: the game
     * boards' falling tiles re-post themselves at once until a delayed check stops them, so the clock has to move.
     */
    static <T extends Activity> T ekran(Activity kaynak, Class<T> tur) {
        ActivityController<T> c = Robolectric.buildActivity(tur, baslatilan(kaynak, tur)).create().start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).runPaused(() -> {
            ReflectionHelpers.setField(c.get(), "mDecor", c.get().getWindow().getDecorView());
            ReflectionHelpers.callInstanceMethod(Activity.class, c.get(), "makeVisible");
        });
        return c.get();
    }

    /** A path of adjacent tiles on the board as shown, spelling a word of 3–4 letters that is (or is not) in the word lists. */
    static List<HarfKutulariSnfFrm> kelimeYolu(Oyun_duello oyun, boolean gecerli) {
        return kelimeYolu(oyun.tumHarfKutulariList, oyun.alfabe, gecerli);
    }

    static List<HarfKutulariSnfFrm> kelimeYolu(List<HarfKutulariSnfFrm> kutular, String[] alfabe, boolean gecerli) {
        Set<String> sozluk = new HashSet<>(Arrays.asList(KelimeSorgulamaSnf.harfDizi_3));
        sozluk.addAll(Arrays.asList(KelimeSorgulamaSnf.harfDizi_4));
        Set<String> onekler = new HashSet<>();
        for (String k : sozluk) for (int n = 1; n < k.length(); n++) onekler.add(k.substring(0, n));
        List<HarfKutulariSnfFrm> yol = new ArrayList<>();
        for (HarfKutulariSnfFrm k : kutular) if (ara(kutular, alfabe, yol, k, "", sozluk, onekler, gecerli)) return yol;
        throw new AssertionError("kelime yok");
    }

    private static boolean ara(List<HarfKutulariSnfFrm> kutular, String[] alfabe, List<HarfKutulariSnfFrm> yol, HarfKutulariSnfFrm k, String kelime,
                               Set<String> sozluk, Set<String> onekler, boolean gecerli) {
        if (yol.contains(k) || !yol.isEmpty() && !komsu(yol.get(yol.size() - 1), k)) return false;
        kelime += alfabe[Integer.parseInt(k.getTag().toString())];
        yol.add(k);
        if (kelime.length() >= 3 && sozluk.contains(kelime) == gecerli) return true;
        if (kelime.length() < 4 && (!gecerli || onekler.contains(kelime))) {
            for (HarfKutulariSnfFrm s : kutular) if (ara(kutular, alfabe, yol, s, kelime, sozluk, onekler, gecerli)) return true;
        }
        yol.remove(yol.size() - 1);
        return false;
    }

    private static boolean komsu(View a, View b) {
        int[] pa = merkez(a), pb = merkez(b);
        int g = a.getLayoutParams().width * 3 / 2;
        return Math.abs(pa[0] - pb[0]) <= g && Math.abs(pa[1] - pb[1]) <= g;
    }

    private static int[] merkez(View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        int w = v.getLayoutParams().width;
        return new int[]{p[0] + w / 2, p[1] + w / 2};
    }

    /** The user's drag across the tiles: down on the first, moves over the others, up. */
    static String surukle(Activity oyun, List<HarfKutulariSnfFrm> yol) {
        View alan = oyun.findViewById(R.id.frm_oyun_lyt_orta);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= yol.size(); i++) {
            int[] p = merkez(yol.get(Math.min(i, yol.size() - 1)));
            int tur = i == 0 ? MotionEvent.ACTION_DOWN : i == yol.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50L, tur, p[0], p[1], 0);
            alan.dispatchTouchEvent(e);
            e.recycle();
        }
        return ((TextView) oyun.findViewById(R.id.tv_olusankelime)).getText().toString();
    }

    /** Opens the game's drawer and taps the item with the given title. */
    static void menu(Activity oyun, String baslik) {
        oyun.findViewById(R.id.iv_menu).performClick();
        ViewGroup liste = oyun.findViewById(R.id.nav_view);
        for (int i = 0; i < liste.getChildCount(); i++) {
            if (((TextView) liste.getChildAt(i)).getText().toString().equals(baslik)) {
                liste.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("menü: " + baslik);
    }

    /** The player resigns from the open game through the drawer. */
    static void pesEt(Oyun_duello oyun) {
        menu(oyun, "Pes Et");
        diyalogBekle("OYUNDAN ÇEKİLİYORSUNUZ");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }
}
