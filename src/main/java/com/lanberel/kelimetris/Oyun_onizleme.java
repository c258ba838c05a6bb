package com.lanberel.kelimetris;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {
/////OYUN İLE İLGİLİ GİRİŞ PAMETRELERİ
public static int ADET=7;
/**
 * Static fields are shared by every instance of this activity and keep their values when the
 * activity is recreated, for as long as the process lives.
 */
public static int GENISLIK=0, ALTBITIS=0;
public static int USTBASLANGIC=0;
static Oyun_onizleme ktx;
public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI=null;
public static RelativeLayout[] sutunRltvLytlar;
static boolean aktif=false;
public static Map<String, String > FBMAP = new HashMap<String, String>();
//////////////////
static  Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_popicin_gelen=null;
private ActionBarDrawerToggle abdt;
private DrawerLayout dl;
private NavigationView nav_view;
TextView tv_oyuncu_ben,tv_oyuncu_rakip,tv_puan_ben,tv_puan_rakip,tv_olusan,tv_j_degistiradet,
        tv_j_patlat_adet,tv_j_jokeradet,tv_harika,tv_sonhamle;
LinearLayout lyt_hamleler_popupta,lyt_olusanHarfleriGoster,lyt_kalan_sure_ana,
        lyt_kalan_eklemek_icin,lyt_mesajlar_popupta;
//TODO mesaj düzenlemesii için oyundamesajıznini de al
String oyunda_mesaj_izni;
LinearLayout ana_Linear;
FrameLayout frm_sonhamlehamle,frm_uyari,ana_Frm_lyt_alt,ana_Frm_lyt_orta,frm_tasJoker,frm_harika;
TextView tv_harfpuantoplami,tv_harfuzunlukpuani,tv_puanlarintoplami,tv_uyari;
ProgressBar pb;
ProgressDialog progresim;
ImageView iv_mesaj,iv_hediye,iv_uyari_iptal;
YardimciSnfGnl yrdsnf;
KelimeSorgulamaSnf klmSnf;
Dialog dialog;
private boolean OYUNBILGILERINITEKRARAL=false;
Typeface tface;
///////////////////
boolean bittipopupgosterildi=false;
Oyunlistesi_du.get_sonhamleBilgileriSnf SONHAMLELER=null;
int beklenenHarfSayisi=0;

    String[] alfabe,alfabeKullan;
    int[] alfabePuanlari;
    private int[] webHarfDizisi;

    String yeniharfler = "";
    int yeniharfsayac=0;
    boolean dokunmaacik = false;
    boolean oyunbitti = false;
    boolean sirabende = false;
    boolean bekleyenhamleyok = false;
    ZamanNesnesiDuello tv_kalan_sure;
    String secilenlerinYerleri = "";

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity, so every runnable posted to it runs on that thread.
     */
    Handler handlerim = new Handler();
    int idSayac = 0;
    int sonDokunulanId = -1;
    HarfKutulariSnfFrm dokunulanSonKutu = null;
    int toplam_puan_ben = 0;
    int alinan_toplam_puan = 0;
    List<Integer> dokunululanlarInt = new ArrayList<>();
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>();
    //HARF KUTULARININ ARKAPLANLARI
    int pasifArkaplan = R.drawable.h_z_p;
    int aktifArkaplan = R.drawable.h_z_g;
    int secildiArkaplan = R.drawable.h_z_s;
    int gecersizArkaplan = R.drawable.h_z_x;
    //JOKER HAKLARI
    int jkr_degistirmehakki = 5;
    int jkr_patlatmahakki = 5;
    int jkr_ikiharfinyerhakki = 5;
    int jkr_pasgecmehakki = 5;
    boolean mesajpopupacik = false;
    boolean hediyepopupacik = false;
    boolean profilpopupacik = false;
    boolean hamlegecmisipopupacik = false;
    boolean panouygun = false;

    /**
     * Kept as fields so the exact object that was posted can later be handed to
     * handlerim.removeCallbacks; a new Runnable instance would not match the queued one.
     */
    Runnable animasyonGosterRunnable = new Runnable() {
        @Override
        public void run() {
            uyariGoster();
        }
    };

    Runnable animasyonGizleRunnable = new Runnable() {
        @Override
        public void run() {
            uyariGizle();
        }
    };

    int olusansayisi=0,olusansutun=0;
    //HAREKET BİTENE KADAR 303 MS ARAYLA TEKRAR KONTROL EDER
    Runnable runnable49 = new Runnable() {
        @Override
        public void run() {
            if(!hareketBittimi()){
                // Reposts itself every 303 ms while hareketBittimi() returns false; the first true
                // result ends the loop, since nothing is queued after that.
                handlerim.postDelayed(runnable49,303L);
            }

        }
    };


}
