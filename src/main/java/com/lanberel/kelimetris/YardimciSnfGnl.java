/*
 * Gathers the app's shared helpers; most of them save or read single values in the private
 * SharedPreferences file "A_KULLANICI_BILGILERI", and the active user's profile fields live in
 * that same file. default_yaz and default_oku mirror each other: they copy the static
 * AktifKullaniciKls.A_KULLANICI_BILGILERI object to and from that file, and default_oku then sets
 * the ad and full-access flags in StatiklerSnf. Paired write/read methods store a millisecond time
 * stamp or a day string, so callers can test whether an hour has passed or the calendar day has
 * changed. The remaining methods build dialogs, ad requests and image views, check text, check
 * connectivity and vibrate, using static state held in StatiklerSnf and Oyungiris_bulmaca. The
 * class keeps no instance fields, so any new instance behaves the same.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YardimciSnfGnl {

    /**
     * Writes every profile field of the static user object under a key of the same name. The key
     * set must match default_oku exactly, or a field will come back as its default. apply() saves
     * in the background, so a read straight after sees the in-memory values, but a crash before
     * the write finishes can lose them. Under the SharedPreferences contract a null string removes
     * its key, and default_oku then reads it back as "".
     */
    public void default_yaz(Context gelenContext) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putString("K_ID", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        degerYaz.putString("FCM_TOKEN", AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN);
        degerYaz.putString("K_EP", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP);
        degerYaz.putString("K_ADI", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        degerYaz.putString("K_SIFRE", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE);
        degerYaz.putString("GIRISYONTEMI", AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI);
        degerYaz.putString("DUE_TOPLAMOYUN", AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_TOPLAMOYUN);
        degerYaz.putString("DUE_KAZANILAN", AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_KAZANILAN);
        degerYaz.putString("DUE_BASARI", AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_BASARI);
        degerYaz.putString("MUC_TOPLAMOYUN", AktifKullaniciKls.A_KULLANICI_BILGILERI.MUC_TOPLAMOYUN);
        degerYaz.putString("ALTIN", AktifKullaniciKls.A_KULLANICI_BILGILERI.ALTIN);
        degerYaz.putString("GUMUS", AktifKullaniciKls.A_KULLANICI_BILGILERI.GUMUS);
        degerYaz.putString("BRONZ", AktifKullaniciKls.A_KULLANICI_BILGILERI.BRONZ);
        degerYaz.putString("HAKKINDA", AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA);
        degerYaz.putString("MRKT_RKLM", AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_RKLM);
        degerYaz.putString("MRKT_TM", AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_TM);
        degerYaz.putString("FB_ID", AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID);
        degerYaz.putBoolean("MESAJLASMA_FAVORI", AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_FAVORI);
        degerYaz.putBoolean("HEDIYELESME_FAVORI", AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_FAVORI);
        degerYaz.putBoolean("FOTOGRAFGOSTER_FAVORI", AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_FAVORI);
        degerYaz.putBoolean("MESAJLASMA_DIGER", AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER);
        degerYaz.putBoolean("HEDIYELESME_DIGER", AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_DIGER);
        degerYaz.putBoolean("FOTOGRAFGOSTER_DIGER", AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_DIGER);
        degerYaz.putBoolean("SESEFEKTLERI", AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI);
        degerYaz.apply();
    }
    /**
     * Replaces the shared user object with a fresh one before filling it, so any reference a
     * caller kept to the old object goes stale. A missing key gives "" for strings and false for
     * booleans.
     */
    public void default_oku(Context gelenContext) {
        AktifKullaniciKls.A_KULLANICI_BILGILERI = new KimlikBilgileriSnf();
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID = pref.getString("K_ID", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN = pref.getString("FCM_TOKEN", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP = pref.getString("K_EP", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI = pref.getString("K_ADI", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE = pref.getString("K_SIFRE", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI = pref.getString("GIRISYONTEMI", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_TOPLAMOYUN = pref.getString("DUE_TOPLAMOYUN", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_KAZANILAN = pref.getString("DUE_KAZANILAN", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_BASARI = pref.getString("DUE_BASARI", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.MUC_TOPLAMOYUN = pref.getString("MUC_TOPLAMOYUN", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.ALTIN = pref.getString("ALTIN", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.GUMUS = pref.getString("GUMUS", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.BRONZ = pref.getString("BRONZ", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA = pref.getString("HAKKINDA", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_RKLM = pref.getString("MRKT_RKLM", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_TM = pref.getString("MRKT_TM", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID = pref.getString("FB_ID", "");
        AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_FAVORI = pref.getBoolean("MESAJLASMA_FAVORI", false);
        AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_FAVORI = pref.getBoolean("HEDIYELESME_FAVORI", false);
        AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_FAVORI = pref.getBoolean("FOTOGRAFGOSTER_FAVORI", false);
        AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER = pref.getBoolean("MESAJLASMA_DIGER", false);
        AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_DIGER = pref.getBoolean("HEDIYELESME_DIGER", false);
        AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_DIGER = pref.getBoolean("FOTOGRAFGOSTER_DIGER", false);
        AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI = pref.getBoolean("SESEFEKTLERI", false);

        // MRKT_TM takes priority: "1" there sets both flags, and MRKT_RKLM is then not checked.
        // Both flags are only ever set to true here, never cleared, so a value set earlier in the
        // process survives a later read that holds "0".
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_TM.equals("1")) {
            StatiklerSnf.reklamGosterme = true;
            StatiklerSnf.tamKullanimYetkisiVar = true;
        }
        else if(AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_RKLM.equals("1")) { //market reklam 1 ise sadece reklamlar gizlenir.
            StatiklerSnf.reklamGosterme = true;
        }
    }
    /**
     * Returns true while less than an hour has passed since default_dm_reklam_kaldir_yaz last ran.
     * Example: a stamp written 30 minutes ago gives 1,800,000 ms, which is below the limit, so the
     * result is true. If nothing was written, the stored 0 makes the difference equal the full
     * current time, so the result is false.
     */
    public boolean dm_reklam_gizleme_devammi(Context gelenContext) {
        long fark=0;
        long oncekiMilisaniye = default_dm_reklam_kaldir_oku(gelenContext);
        long suankiMilisaniye					 = System.currentTimeMillis();
        fark					 = suankiMilisaniye - oncekiMilisaniye;

        //fark 1 saatten küçükse (60 * 60 * 1000 = 3600000 msn) true döner.
        if(fark<3600000) {
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Stores the current wall-clock time in milliseconds under "dmreklam". Each call moves the
     * one-hour window in dm_reklam_gizleme_devammi forward.
     */
    public void default_dm_reklam_kaldir_yaz(Context gelenContext) {
        long oncekiMilisaniye=System.currentTimeMillis();
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putLong("dmreklam", oncekiMilisaniye);
        degerYaz.apply();
    }
    public long default_dm_reklam_kaldir_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getLong("dmreklam", 0);
    }

    /**
     * Compares calendar days, not times. Both the stored day and today get the same time suffix,
     * so the result is true only when today is a later date than the stored one. Later on the same
     * day the two Dates are equal, and after() returns false.
     */
    public boolean cark_gizleme_bittimi(Context gelenContext) {
        String oncekiTarih = default_cark_suresi_oku(gelenContext);
        // The stored day and today are formatted with the same pattern and default locale. The
        // parse below depends on the string written by default_cark_suresi_yaz having this format.
        String suankiTarihS = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        Date date1 = null;
        Date date2= new Date();
        SimpleDateFormat dates = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

        try {
            date1 = dates.parse(oncekiTarih + " 23:58:57");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = dates.parse(suankiTarihS + " 23:58:57");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean gecenGunSayisi = date2.after(date1);
        return gecenGunSayisi;
    }
    /**
     * Saves only today's day string, without the time, so every call on the same day stores the
     * same value.
     */
    public void default_cark_suresi_yaz(Context gelenContext) {
        String oncekiTarih = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putString("carks", oncekiTarih);
        degerYaz.apply();
    }
    /**
     * Until the first write, the fallback date is returned. With that date cark_gizleme_bittimi
     * reports a new day, since today is later.
     */
    public String default_cark_suresi_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getString("carks", "01.01.2021");
    }
    /**
     * Only sets "ipucu" to true; no method here sets it back to false.
     */
    public void default_ipucu_yaz(Context gelenContext) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putBoolean("ipucu", true);
        degerYaz.apply();
    }
    public boolean default_ipucu_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getBoolean("ipucu", false);
    }
    public void default_bulmaca_abc_yaz(Context gelenContext, String boluHarfi) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putString("bulmacabolum", boluHarfi);
        degerYaz.apply();
    }
    /**
     * Returns "a" until default_bulmaca_abc_yaz has stored another value.
     */
    public String default_bulmaca_abc_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getString("bulmacabolum", "a");
    }
    public void default_bulmaca_giris_yaz(Context gelenContext, int deger) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putInt("bulmacagiris", deger);
        degerYaz.apply();
    }
    /**
     * The int counters here and below each use their own key and read 0 until first written. Each
     * writer replaces the stored value; nothing adds to it.
     */
    public int default_bulmaca_giris_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getInt("bulmacagiris", 0);
    }
    public void default_bulmaca_a_yaz(Context gelenContext, int deger) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putInt("bulmacaboluma", deger);
        degerYaz.apply();
    }
    public int default_bulmaca_a_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getInt("bulmacaboluma", 0);
    }
    public void default_bulmaca_b_yaz(Context gelenContext, int deger) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putInt("bulmacabolumb", deger);
        degerYaz.apply();
    }
    public int default_bulmaca_b_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getInt("bulmacabolumb", 0);
    }
    public void default_du_giris_yaz(Context gelenContext, int deger) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putInt("du_giris", deger);
        degerYaz.apply();
    }
    public int default_du_giris_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getInt("du_giris", 0);
    }
    public void default_du_oyun_yaz(Context gelenContext, int deger) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putInt("du_oyun", deger);
        degerYaz.apply();
    }
    public int default_du_oyun_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getInt("du_oyun", 0);
    }
    public void default_du_hizlioyun_yaz(Context gelenContext, int deger) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putInt("du_oyun_hizli", deger);
        degerYaz.apply();
    }
    public int default_du_hizlioyun_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getInt("du_oyun_hizli", 0);
    }
    public void default_go_oyun_yaz(Context gelenContext, int deger) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putInt("go_oyun", deger);
        degerYaz.apply();
    }
    public int default_go_oyun_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getInt("go_oyun", 0);
    }
    public void default_sonahber_id_yaz(Context gelenContext, String id) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putString("sonhid", id);
        degerYaz.apply();
    }
    /**
     * The method name differs from its writer default_sonahber_id_yaz, but both use the key
     * "sonhid". The read returns the string "0" when nothing is stored.
     */
    public String default_sonhaber_id_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getString("sonhid", "0");
    }
    public void default_sonpb_id_yaz(Context gelenContext, String id) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putString("pbid", id);
        degerYaz.apply();
    }
    public String default_sonpb_id_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getString("pbid", "0");
    }
    public void default_titresim_yaz(Context gelenContext, boolean aktifDurum) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putBoolean("titres", aktifDurum);
        degerYaz.apply();
    }
    /**
     * Vibration is off by default; titrestir checks this value before it vibrates.
     */
    public boolean default_titresim_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getBoolean("titres", false);
    }
    public void default_sansur_yaz(Context gelenContext, boolean aktifDurum) {
        SharedPreferences.Editor degerYaz =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE).edit();
        degerYaz.putBoolean("sansur", aktifDurum);
        degerYaz.apply();
    }
    public boolean default_sansur_oku(Context gelenContext) {
        SharedPreferences pref =  gelenContext.getSharedPreferences("A_KULLANICI_BILGILERI",Context.MODE_PRIVATE);
        return pref.getBoolean("sansur", true); //varsayılan açık
    }
    /**
     * Turns one character position of two id strings, plus a score, into one letter of the
     * 29-letter alphabet in szharfabc. A null kid returns "". sira must be a valid index in both
     * kid and uid, or charAt throws.
     */
    public String getHaftAtmaHarfi(String kid,String uid,int sira,int gtarihpuani) {
        if(kid==null) {
            Log.i("ilkharfhatasi","kid boş geldi. 589.satır");
            return "";
        }
        String harfabc = "abcdefghijklmnopqrstuvwxyz-";
        String szharfabc = "ABCÇDEFGĞHIİJKLMNOÖPRSŞTUÜVYZ";
        // Digits map to their own value 0-9, and letters map to their position in harfabc, so 'a'
        // and '0' both become 0.
        char ch1 = kid.charAt(sira);
        char ch2 = uid.charAt(sira);
        int intValue1 = 0;
        if (Character.isDigit(ch1)) {
            intValue1 = Integer.parseInt(String.valueOf(ch1));
        } else {
            intValue1 = harfabc.indexOf(ch1);
        }
        int intValue2 = 0;
        if (Character.isDigit(ch2)) {
            intValue2 = Integer.parseInt(String.valueOf(ch2));
        } else {
            intValue2 = harfabc.indexOf(ch2);
        }

        // Example: kid char '7' gives 7, uid char 'c' gives 2, sira 3 and gtarihpuani 10 give 7 +
        // 2*3 + 10 = 23. Then 23 % 29 = 23, which picks 'T' from szharfabc.
        int asilsayi = intValue1 + (intValue2 * sira) + gtarihpuani;
        asilsayi = asilsayi % 29;
        String ilkharf = String.valueOf(szharfabc.charAt(asilsayi));
        Log.i("ekharflerimiz", ch1 + " " + ch2 + "asıl sayı: " + asilsayi + " puan: " + gtarihpuani + " ilkharf: " + ilkharf);
        return ilkharf;
    }
    /**
     * Counts by removing every 'A' and measuring how much shorter the string gets. Example:
     * "ARABA" (5) becomes "RB" (2), giving 3. Only uppercase 'A' is counted, and a null word
     * throws.
     */
    public int goGunlukOyunicinHarftenKacTaneVarBilgisiGetir(String kaynakKelime) {
        // Kelimede kaç tane 'A' harfi olduğunu döndürür.
        int harfSayisi = kaynakKelime.length() - kaynakKelime.replaceAll(String.valueOf('A'), "").length();
        return harfSayisi;
    }

    /**
     * Builds a plain ad request with no targeting or extras added.
     */
    public AdRequest admob_reklam_request() {
        AdRequest adIstek = new AdRequest.Builder().build();
        return adIstek;
    }


    /**
     * Builds a configuration that marks the four listed device ids as test devices. It only builds
     * the configuration; nothing takes effect until a caller applies it.
     */
    public RequestConfiguration admob_reklam_reqConfigTestCihazlariicin() {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        deviceIds.add("62D451297046B7CC11ABD486D6597F24");
        deviceIds.add("1D1D2BE31C096B7177756814EDF844B0");
        deviceIds.add("3EE36C6A44AC0023F7343AFF359B0429");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(deviceIds).build();

        return configuration;
    }

    /**
     * Draws a number from 0 to 999998, pads it on the right with zeros and cuts it to 9
     * characters. Example: 4821 becomes "4821000000000", then "482100000". The result is also
     * stored in StatiklerSnf.GIDENTOKENDEGERI, so each call replaces the previous value there.
     */
    public String tokenGidenVerisiUret() {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);
        sb.append(new SecureRandom().nextInt(999999));
        sb.append("000000000");
        sb.setLength(9);
        StatiklerSnf.GIDENTOKENDEGERI = sb.toString();
        return StatiklerSnf.GIDENTOKENDEGERI;
    }
    /**
     * Always returns the same fixed string, whatever the state.
     */
    public String tokenCozumu() {
        String networkSSID = "197";
        return networkSSID;
    }

    /**
     * Shows a dialog that only its single button can close. A null context returns without doing
     * anything. The button flag is read when the button is tapped.
     */
    public void MesajGoster(Context gelenC,String gBaslik,String gBilgi,Boolean geriAnaEkrana) {
        if(gelenC==null) {
            return;
        }
        final Context gelenContext=gelenC;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gelenContext);
        alertDialogBuilder.setTitle(gBaslik);
        alertDialogBuilder.setMessage(gBilgi);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("TAMAM", (dialog, id) -> {
            dialog.cancel();
            // With geriAnaEkrana set, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which
            // closes the activities above an existing MainActivity in the task instead of stacking
            // a new copy.
            if(geriAnaEkrana) {
                Intent homeIntent = new Intent(gelenContext, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gelenContext.startActivity(homeIntent);
            }
        });

        // create() and show() sit inside the try, so a context that can no longer host a window
        // does not crash the caller.
        try{
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        catch (Exception e){
            // diyalog gösterilemezse hata yok sayılır
        }

    }
    /**
     * Asks the user to confirm spending gitonucreti coins on the action numbered islemno. An empty
     * gBaslik gets a default title, gAciklama becomes the message, and an empty yesButon gets
     * "TAMAM" as the label.
     */
    public void tamKullanimYokJetonlaislemYap(Context gelenC, String gBaslik, String gAciklama, String yesButon, int gitonucreti, int islemno) {
        String popupBaslik="", eminMisiniz="";
        if(gBaslik.equals("")) gBaslik="Kısıtlı Özellik";
        popupBaslik = gAciklama;
        if(!yesButon.equals("")) eminMisiniz = yesButon; else eminMisiniz="TAMAM";
        final Context gelenContext = gelenC;
        boolean enAzJetonYeterli= true; //ilk etapta var sayıyoruz.
        // The balance is read once, when the dialog is built; later changes to the balance do not
        // affect the choice made here. MEVCUTBOLUMALTIN must hold an integer string, or parseInt
        // throws. A cost equal to the balance counts as enough. Example: cost 50 with balance "30"
        // relabels the button, and tapping it shows the second message with nothing deducted.
        if(gitonucreti>Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)) {
            eminMisiniz="Yetersiz Jeton";
            enAzJetonYeterli = false;
        }
        final boolean jetonYeterli = enAzJetonYeterli;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gelenContext);
        alertDialogBuilder.setTitle(gBaslik);
        alertDialogBuilder.setMessage(popupBaslik);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(eminMisiniz, (dialog, id) -> {
            dialog.cancel();
            if(!jetonYeterli) {
                MesajGoster(gelenContext,"Yeterli Jeton Yok", "Bu işlem için yeterli jetonun yok. Ücretsiz jetonlar için Bulmaca bölümünü ziyaret et!", false);
                return;
            }
            // Runs only when the balance was enough. It passes the cost as a string together with
            // "dus", "1" and the action number to the remote call.
            webVeriAlmaSnf uzak = new webVeriAlmaSnf();
            uzak.RetleAltinEkleDusKisitliAlanlar(gelenContext,"dus","1", String.valueOf(gitonucreti), islemno);
        });
        alertDialogBuilder.setNegativeButton("İstemiyorum", (dialog, id) -> {
            dialog.cancel();});
        AlertDialog kisitliDialog = alertDialogBuilder.create();
        kisitliDialog.show();
    }


    /**
     * Checks the whole string against the platform's email address pattern with matches(), so
     * extra text around an address fails.
     */
    public boolean ePostaGecerlimi(CharSequence target) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Scans one character at a time and returns true at the first *, %, ', backslash or space. An
     * empty string returns false.
     */
    public boolean gecersizKarakterVarmi(String mesaj) {
        for (int i=0;i<mesaj.length();i++ ) {
            String karakter = mesaj.substring(i, i + 1);
            if (karakter.equals("*") || karakter.equals("%")|| karakter.equals("'")|| karakter.equals("\\") || karakter.equals(" ")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Each character is upper-cased with the Turkish locale before the check. So the dotless 'ı'
     * and a plain 'I' both become "I" and count, while the dotted 'i' becomes 'İ' and does not
     * count.
     */
    public boolean turkceKarakterVarmi(String mesaj) {
        for (int i=0;i<mesaj.length();i++ ) {
            String karakter = mesaj.substring(i, i + 1).toUpperCase(new Locale("tr", "TR"));
            if (karakter.equals("Ç") || karakter.equals("Ğ")|| karakter.equals("I")|| karakter.equals("Ö") || karakter.equals("Ş") || karakter.equals("Ü")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns false when there is no active network or it is not connected.
     */
    public boolean internetvarmi(Context c) {

        ConnectivityManager cw = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activenetwork=cw.getActiveNetworkInfo();
        if(activenetwork!=null && activenetwork.isConnected()) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * Returns the dialog without showing it; the caller shows and dismisses it. It cannot be
     * cancelled by back press or outside touch, and the transparent window background leaves only
     * the progress layout visible.
     */
    public Dialog dialogProgress(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setView(R.layout.progress);
        AlertDialog mProgress = builder.create();
        mProgress.setCancelable(false);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return mProgress;

    }


    /**
     * Does nothing when no view has focus, since the keyboard is hidden through the focused view's
     * window token.
     */
    public void klavyegizle(Activity gelen_a) {
        View view = gelen_a.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) gelen_a.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Gives the calling thread its own message loop and blocks in Looper.loop() until the dialog
     * is dismissed; the dismiss listener then quits that loop. Looper.prepare() throws on a thread
     * that already has a loop, such as the main thread. Title and message are fixed strings.
     */
    public void alertDialog(Context gelenContext) {
        String baslik="başlık", msj="mesaj";
        Looper.prepare();
        final Looper dialogLooper = Looper.myLooper();

        AlertDialog alertDialog = new AlertDialog.Builder(gelenContext).create();
        alertDialog.setTitle(baslik);
        alertDialog.setMessage(msj);
        // Sets an overlay window type so the dialog can appear without an activity window:
        // TYPE_APPLICATION_OVERLAY on API 26 and later, TYPE_SYSTEM_ALERT before that.
        alertDialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.setOnDismissListener(dialog -> dialogLooper.quit());
        try {
            alertDialog.show();
        } catch (RuntimeException e) {
            // diyalog gösterilemezse döngü başlatılmaz
            dialogLooper.quit();
            return;
        }

        Looper.loop();
    }

    /**
     * Builds a square gift icon whose image loads in the background from the service address plus
     * the array entry and ".png". siraNo must be a valid index in R.array.hediyeler.
     */
    public ImageView hediyeSimgesiHazirla(Context gelenContext,View gelenView, int siraNo, int cvzsutunsayisi) {
        final ImageView iv = new ImageView(gelenContext);
        String [] arrayHediyeler = gelenContext.getResources().getStringArray(R.array.hediyeler);
        String dosyaAdi = arrayHediyeler[siraNo]+".png";
        String fullDosyaAdres = StatiklerSnf.SERVISADRESIFADE + dosyaAdi;
        Picasso.get().load(fullDosyaAdres).into(iv);
        // Side length is the parent width divided by columns + 2. Example: width 700 with 5
        // columns gives 100 px. A view that has not been laid out yet reports width 0, which gives
        // a zero-size icon.
        iv.setLayoutParams(new LinearLayout.LayoutParams(gelenView.getWidth() / (cvzsutunsayisi+2),gelenView.getWidth() / (cvzsutunsayisi+2), 1.0f));
        // Setting the view id to siraNo lets the gift index be read back from the view.
        iv.setId(siraNo);
        return iv;
    }
    public void ayarlaraGit(Context c) {
        c.startActivity(new Intent(c,Ayarlar.class));
    }
    public void marketeGit(Context c) {
        c.startActivity(new Intent(c,Market.class));
    }

    /**
     * Vibrates only when the stored vibration setting is on. A duration of 0 is replaced with 500
     * ms.
     */
    public void titrestir(Context c, int sure) {
        boolean mevcutDurum = default_titresim_oku(c);

        if(!mevcutDurum) {
            return;
        }

        if(sure==0) sure=500;
        Vibrator v = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later need a VibrationEffect; older versions take the duration directly.
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(sure, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(sure);
        }
    }
}
