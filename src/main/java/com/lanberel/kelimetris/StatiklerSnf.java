/*
 * Holds process-wide shared state as static fields, with no methods. The fields cover the app
 * context, the rewarded ad, sound samples, the language choice, server endpoints, move and
 * game-end codes, score settings and restricted-feature flags with their coin costs. Other classes
 * read and write these fields directly. For example, YSActivityKontrol compares incoming
 * notification codes against the HAMLE_ strings and needs KNTK_STATIK set before it can build a
 * toast.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.SoundPool;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;
import java.util.Map;

public class StatiklerSnf {


    /**
     * Stays null until some caller assigns it. YSActivityKontrol.toastGoster checks it first and
     * returns without showing anything while it is null, and otherwise uses it to construct the
     * Toast.
     */
    public static Context KNTK_STATIK=null;
    public static RewardedAd ODULLU_REKLAM=null;

    public static String FCM_TOKEN_SABIT;
    public static boolean reklamGosterme=false;

    public static boolean tamKullanimYetkisiVar=false;

    public static SoundPool soundPool_stk;
    public static int ses_dokunuldu_stk;
    public static int ses_dogru_stk;
    public static int ses_yanlis_stk;
    public static int ses_kristal_stk;
    public static int ses1_stk;

    /**
     * Starts as TURKCE. The enum below has exactly two choices.
     */
    public static LISAN LISANNE=LISAN.TURKCE;
    public static enum LISAN
    {
        TURKCE,
        INGILIZCE
    }
    public static String GELENTOKEN;
    public static String GIDENTOKENDEGERI;
   public static Donen_yenikayit SNFYENIKAYITDONEN=null;
    public static String SERVISSURUMU="1;6A";
    public static boolean SORUNVAR=false;

    /**
     * Read once from a system property when the class initializes, falling back to the default
     * when the property is absent. Each address below is concatenated from it at that same moment,
     * so later changes to this field would not reach them.
     */
    private static String SERVISNC =System.getProperty("kelimetris.sunucu", "https://api.example/");
    public static String SERVISADRES =SERVISNC +"service1.svc/";
    public static String SERVISADRESPROFIL =SERVISNC+"a_profiller/";
    public static String SERVISADRESROZET =SERVISNC+"a_rozetler/";
    public static String SERVISADRESIFADE =SERVISNC+"a_ifadeler/";
    public static String SERVISADRESRESIMLIMESAJ =SERVISNC+"a_mesajlar/";

	public static int HIZLI_OYUN_ICIN_GEREKEN_JETON=100;
    /**
     * Short move codes that are matched with equals against the code carried by an incoming
     * notification. The values must stay distinct: YSActivityKontrol tests several of them in one
     * chain, and the first code that matches decides which action runs.
     */
    public static String HAMLE_JOKER_YER_DEGISTIRME="hjyd";
    public static String HAMLE_JOKER_HARF_PATLAT="hjhp";
    public static String HAMLE_JOKER_JOKER="hjj";
    public static String HAMLE_PAS_GECME="hpg";
    public static String HAMLE_KELIME="hk";
    public static String HAMLE_PES_ETME="hpe";
    public static String HAMLE_SUNUCU_BILDIRIMI="sb";
    public static String HAMLE_YENI_DUELLO_ISTEGI="ydi";
    public static String HAMLE_DUELLO_YENI_OYUN_ACILDI="dyoa";
    public static String HAMLE_OYUN_BITTI="dob";
    public static String HAMLE_YENI_MESAJ_VAR="ymv";
    public static String HAMLE_YENI_HEDIYE_VAR="yhv";
    public static String HAMLE_YENI_DIREKT_MESAJ_VAR="ydmv";

    /**
     * Codes for how a game ended: surrender, points or time.
     */
    public static String BITIS_PES="PES";
    public static String BITIS_PUAN="P";
    public static String BITIS_ZAMAN="Z";
    /**
     * Drawable resource id used as the empty badge image.
     */
    public static int BOSROZET=R.drawable.r_99;
    public static int harikauzunluk=5;
    public static int harika_puan_5=10;
    public static int harika_puan_7=20;
    public static int harika_puan_10=40;
    public static boolean hareket_bittimi_stk=false;
    public static String araci_y="AkCa";
    public static String araci_u="caKA";

    public static Snf_go go_mevcut_durum_get_snf=null;

    /**
     * Static cache of Bitmaps keyed by string. It lives as long as the process and is never
     * cleared here.
     */
    public static Map<String, Bitmap> FB_RESIMLERI = new HashMap<>();


  /**
   * Restricted features come in numbered pairs of a permission flag and a coin cost sharing the
   * same suffix, for 1 to 5 and 7. Number 6 has only a cost and no flag. Every flag starts false.
   */
  public static int PROFIL_INCELEYICISI=3;
  public static boolean KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1=false;
  public static int KISITLI_ALAN_JETONU_1=600;
  public static boolean KISITLI_ALAN_IZNI_BUYUK_PROFIL_RESMI_2=false;
  public static int KISITLI_ALAN_JETONU_2=100;
  public static boolean KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3=false;
  public static int KISITLI_ALAN_JETONU_3=100;
  public static boolean KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4=false;
  public static int KISITLI_ALAN_JETONU_4=100;
  public static boolean KISITLI_ALAN_IZNI_ROZETACMA_5=false;
  public static int KISITLI_ALAN_JETONU_5=500;
  public static int KISITLI_ALAN_DIREKTMESAJ_1SAAT_REKLAM_KALDIR_6=200;
  public static boolean KISITLI_ALAN_PROFIL_RESMI_YETKISI_7=false;
  public static int KISITLI_ALAN_JETONU_7=2000;

}
