package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import oyunsunucusu.OyunSunucusu;

/** Shared steps of the screen tests: one stand-in server per run, the app pointed at it, screens followed as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class EkranTesti {
    static OyunSunucusu sunucu;

    static {
        // Retrofit delivers replies on the main looper only on Android, which it tells by this name.
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("kelimetris.sunucu") == null) {
            sunucu = OyunSunucusu.baslat(0);
            System.setProperty("kelimetris.sunucu", sunucu.adres());
        }
    }

    /**
     * The app as a new process starts it: the statics at their first values, the manifest's providers created (Android
     * does so at start, Robolectric on first use; Picasso finds its Context through its own) and notifications allowed.
     */
    @Before
    public void surecBasladi() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanberel.kelimetris.com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = "1";
        StatiklerSnf.KNTK_STATIK = null;
        StatiklerSnf.PROFIL_INCELEYICISI = 3;
        StatiklerSnf.tamKullanimYetkisiVar = false;
        StatiklerSnf.reklamGosterme = false;
        StatiklerSnf.KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1 = false;
        StatiklerSnf.KISITLI_ALAN_IZNI_BUYUK_PROFIL_RESMI_2 = false;
        YardimciRakipProfiliGostermeSnf.popupuKapat(true);
        BirOyuncununProfiliniGosterSnf.PROFILPOPUPACIK = false;
    }

    /** A player's account as the tests keep it. */
    static final class Oyuncu {
        String ad, sifre, id;
    }

    private static int kayitlar;

    /** Registers a fresh e-mail account on Kayit_eposta, which MainActivity opens on a logged-out device; returns MainActivity logged in, its balance fetched. */
    static MainActivity yeniHesap() {
        MainActivity ana = anaEkran(null);
        Kayit_eposta kayit = sonraki(ana, Kayit_eposta.class);
        ((CheckBox) kayit.findViewById(R.id.cb_politikaonay)).setChecked(true);
        ((EditText) kayit.findViewById(R.id.et__kyt_eposta)).setText("e" + UUID.randomUUID().toString().substring(0, 12) + "@ornek.com");
        kayit.findViewById(R.id.tv_kayiteposta_tamamla).performClick();
        MainActivity ev = sonraki(kayit, MainActivity.class);
        assertTrue("giriş", bekle(() -> AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null && !"1".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        kayitlar++;
        return ev;
    }

    /** Registers a fresh account as yeniHesap does and keeps its name, password and id. */
    static Oyuncu kaydol() {
        yeniHesap();
        Oyuncu o = new Oyuncu();
        o.ad = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI;
        o.sifre = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE;
        o.id = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID;
        return o;
    }

    /** Accounts registered in this run. */
    static int kayitSayisi() {
        return kayitlar;
    }

    /** Switches the logged-in player: stored credentials, MainActivity restarted (it clears the session and logs in again). */
    static MainActivity girisYap(Oyuncu o) {
        MainActivity ana = anaEkran(o);
        assertTrue("giriş " + o.ad, bekle(() -> o.id.equals(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID)
                && AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN != null && !"1".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        return ana;
    }

    /** MainActivity as a new process shows it, with the player's login stored first (none: a logged-out device). */
    private static MainActivity anaEkran(Oyuncu o) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        YardimciSinifVT vt = new YardimciSinifVT();
        // The reads seed the rows that the setters update.
        vt.getGirisYontemiVt(c.get());
        vt.getKadiSifreVt(c.get());
        vt.setGirisYontemiVT(c.get(), o == null ? "0" : "2");
        if (o != null) vt.setKadiSifreVT(c.get(), o.ad, o.sifre);
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = "1";
        return c.start().postCreate(null).resume().visible().get();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads and are posted to it). */
    static boolean bekle(BooleanSupplier kosul) {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kosul.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    static void bekle(long ms) {
        long son = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < son) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * Runs the main looper a task at a time, moving its clock 20 ms per round, until the condition holds (~30 s of screen
     * time). The game boards' resting tiles re-post themselves at once until the board settles, so idle() would not end there.
     */
    static boolean oynat(BooleanSupplier kosul) {
        ShadowPausedLooper l = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int adim = 0; adim < 1500; adim++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            for (int i = 0; i < 400; i++) {
                Duration d = l.getNextScheduledTaskTime();
                if (d.isZero() || d.toMillis() > SystemClock.uptimeMillis()) break;
                l.runOneTask();
            }
            if (kosul.getAsBoolean()) return true;
            try { Thread.sleep(2); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** Builds the activity that the given one started last, as Android would. */
    static <T extends Activity> T sonraki(Activity kaynak, Class<T> tur) {
        return Robolectric.buildActivity(tur, baslatilan(kaynak, tur)).setup().get();
    }

    /** The intent the given activity started last, asserted to open the given class. */
    static Intent baslatilan(Activity kaynak, Class<? extends Activity> tur) {
        assertNotNull(tur.getSimpleName() + " beklendi", bekleBaslatilan(kaynak));
        Intent niyet = shadowOf(kaynak).getNextStartedActivity();
        assertEquals(tur.getName(), niyet.getComponent().getClassName());
        return niyet;
    }

    static String metin(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent bekleBaslatilan(Activity kaynak) {
        bekle(() -> shadowOf(kaynak).peekNextStartedActivity() != null);
        return shadowOf(kaynak).peekNextStartedActivity();
    }

    static String sonToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Title and message of the latest dialog. */
    static String diyalog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : shadowOf(d).getTitle() + "\n" + shadowOf(d).getMessage();
    }

    /** Waits for a dialog whose title or message holds the text; returns it. */
    static AlertDialog diyalogBekle(String parca) {
        assertTrue(parca + " beklendi, son: " + diyalog(), bekle(() -> diyalog().contains(parca)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** What another player's app sends the stand-in server, as the app does it (POST service1.svc/name, JSON body); returns the parsed reply. */
    @SuppressWarnings("unchecked")
    static <T> T sunucuya(String ad, String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kelimetris.sunucu") + "service1.svc/" + ad).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream o = c.getOutputStream()) { o.write(new com.google.gson.Gson().toJson(m).getBytes(StandardCharsets.UTF_8)); }
            try (InputStream i = c.getInputStream()) { return (T) new com.google.gson.Gson().fromJson(new String(i.readAllBytes(), StandardCharsets.UTF_8), Object.class); }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Visible texts of a view tree, one per line. */
    static String metinler(View v) {
        StringBuilder sb = new StringBuilder();
        topla(v, sb);
        return sb.toString();
    }

    private static void topla(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) topla(((ViewGroup) v).getChildAt(i), sb);
    }

    static void resimKaydet(Activity a, String dosya) throws Exception {
        View kok = a.getWindow().getDecorView();
        kok.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        kok.layout(0, 0, 1080, 1920);
        Bitmap bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        kok.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(dosya)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
