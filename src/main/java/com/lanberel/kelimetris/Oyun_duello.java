package com.lanberel.kelimetris;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Oyun_duello extends AppCompatActivity implements  View.OnTouchListener
{
    private DrawerLayout dl;
    private ActionBarDrawerToggle abdt;
    FrameLayout ana_Frm_lyt_orta,ana_Frm_lyt_alt,frm_uyari,frm_harika,frm_tasJoker,frm_sonhamlehamle;
    LinearLayout ana_Linear,lyt_kalan_sure_ana;
    TextView tv_uyari;
    ImageView iv_mesaj,iv_hediye,iv_uyari_iptal;
    private ImageView m_iv_foto;
Typeface tface;
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    String oyunda_mesaj_izni;
    ProgressBar pb;
    private NavigationView nav_view;
    public static Map<String, String> FBMAP = new HashMap<>();
    TextView tv_harika,tv_sonhamle,tv_olusan;
    static   Oyun_duello ktx;
    String [] alfabe;
    String [] alfabeKullan;
    int [] alfabePuanlari;
    private int[] webHarfDizisi;
    YardimciSnfGnl yrdsnf;
    KelimeSorgulamaSnf klmSnf;
    LinearLayout lyt_kalan_eklemek_icin,lyt_olusanHarfleriGoster,lyt_hamleler_popupta,lyt_mesajlar_popupta;
    public static RelativeLayout[] sutunRltvLytlar;

    private static final int istenen_enboy = 600;

    public static int ADET = 7;

    private static Bitmap YUKLENECEK_BITMAP = null;

    ZamanNesnesiDuello tv_kalan_sure;
    TextView tv_j_jokeradet, tv_harfpuantoplami, tv_harfuzunlukpuani, tv_j_degistiradet, tv_j_patlat_adet,tv_oyuncu_ben,tv_puan_ben,tv_puan_rakip,tv_oyuncu_rakip,tv_puanlarintoplami;

    public static int GENISLIK=0,USTBASLANGIC=0,ALTBITIS=0;




    public static boolean aktif = false;
    private boolean OYUNBILGILERINITEKRARAL=false;
    boolean bittipopupgosterildi=false;
Oyunlistesi_du.get_sonhamleBilgileriSnf SONHAMLELER=null;
    static Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_popicin_gelen=null;

int beklenenHarfSayisi=0;
int yeniharfsayac=0;
    boolean dokunmaacik=false;
    boolean oyunbitti=false;
    boolean sirabende=false;
    boolean bekleyenhamleyok=false;

    String yeniharfler="";
    String secilenlerinYerleri="";
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so posted
     * runnables run on that thread.
     */
    Handler handlerim=new Handler();
    int idSayac=0;
    int sonDokunulanId=-1;
    HarfKutulariSnfFrm dokunulanSonKutu=null;

    int toplam_puan_ben=0;
    int alinan_toplam_puan=0;

    List<Integer> dokunululanlarInt=new ArrayList<>(); List<HarfKutulariSnfFrm> dokunulanlarHrfSnf=new ArrayList<>();
    List<HarfKutulariSnfFrm> tumHarfKutulariList=new ArrayList<>();

    int pasifArkaplan = R.drawable.h_z_p;
    int aktifArkaplan = R.drawable.h_z_g;
    int secildiArkaplan = R.drawable.h_z_s;
    int gecersizArkaplan = R.drawable.h_z_x;

    int jkr_degistirmehakki = 5;
    int jkr_patlatmahakki = 5;
    int jkr_ikiharfinyerhakki = 5;
    int jkr_pasgecmehakki = 5;
    boolean mesajpopupacik=false,hediyepopupacik=false,profilpopupacik=false,hamlegecmisipopupacik=false;

    boolean panouygun=false;
    int ipucuacmasayaci=0;

    ProgressDialog progresim;

    Runnable animasyonGosterRunnable=  new Runnable() {
        @Override
        public void run() {

            uyariGoster();
        }
    };
    Runnable animasyonGizleRunnable=  new Runnable() {
        @Override
        public void run() {

            uyariGizle();
        }
    };

int olusansayisi=0;
    int olusansutun=0;

    Runnable runnable49=new Runnable() {
        @Override
        public void run() {
            // ilk önce hareketlerini bitirsinler diye bekliyoruz
            if(hareketBittimi()==false) {
                // Re-posts itself every 303 ms while hareketBittimi() is false; once it returns
                // true, nothing is posted again and the polling stops.
                handlerim.postDelayed(runnable49, 303);
            }

        }
    };

    private String resimyolu;

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity reaches STARTED, which the AndroidX result API requires.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK is handled; a cancelled picker returns silently with no
                    // message.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        Uri str_imageuri = data.getData();
                        String resimYolu=getPath(str_imageuri);
                       // getPath gave no usable path for the chosen Uri, so the user is asked to
                       // retry.
                       if (resimYolu==null)
                        {
                            yrdsnf.MesajGoster(Oyun_duello.ktx,"Resim Hatası","Resim dosyası alınamadı. Terkrar dene. Sorun devam ederse destek@oyun.example üzerinden bilgi verebilirsin.",true);
                            }
                        else
                        {
                            // Extension is the text after the last dot, e.g. "/a/b.photo.JPG"
                            // gives "JPG"; with no dot, lastIndexOf returns -1, so the whole path
                            // is compared.
                            String uzantiKontrol=resimYolu.substring(resimYolu.lastIndexOf(".")+1);
                            // Stored before the extension check, so a rejected file still replaces
                            // the previously kept path.
                            resimyolu=resimYolu;
                            Log.i("Resimsecildi","yol: "+"mu");
                            try {
                                // The match is case-sensitive: only all-lower or all-upper forms
                                // pass, so "Jpg" or "Png" falls through to the unsupported-format
                                // toast.
                                if (      uzantiKontrol.equals("img")
                                        ||  uzantiKontrol.equals("jpg")
                                        ||  uzantiKontrol.equals("jpeg")
                                        ||  uzantiKontrol.equals("gif")
                                        ||  uzantiKontrol.equals("png")

                                        ||  uzantiKontrol.equals("IMG")
                                        ||  uzantiKontrol.equals("JPG")
                                        ||  uzantiKontrol.equals("JPEG")
                                        ||  uzantiKontrol.equals("GIF")
                                        ||  uzantiKontrol.equals("PNG") )
                                {
                                    Log.i("Resimsecildi","yol: "+resimyolu);
                                    secilenResmiGoster();

                                }
                                else
                                {
                                    Toast.makeText(Oyun_duello.ktx, "Bu resim formatı desteklenmiyor.", Toast.LENGTH_SHORT).show();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i("Resimyuklenmedi","neden: "+e.getMessage());

                            }
                        }



                    }
                }
            });

}
