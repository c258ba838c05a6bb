/*
 * Runs a daily single-player word game on a 7×7 grid of letter boxes. It loads the game from the
 * server, builds the grid column by column from the returned letter string, lets the player drag
 * across adjacent boxes to form a word, and reports each accepted word or joker use back to the
 * server. Letters come from webHarfDizisi and are used in order through the cursor idSayac, so
 * removed boxes are refilled with the next unused letters. Most timing relies on Handler and View
 * posts: sends, renumbering and board checks wait until hareketBittimi finds every box fully
 * opaque. The visible progress bar pb also acts as a busy lock, blocking touches, the submit
 * button and leaving while a move is being sent.
 */
package com.lanberel.kelimetris;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETGo_getSnf;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is itself the touch listener of the board frame, so onTouch receives every gesture
 * made on the grid.
 */
public class Oyun_gunluk extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Alphabet index of each character the server returned, board letters first and then the
     * letters still to come, or -1 where a character is not in alfabe. harfleriDoseWebDizi reads
     * entry idSayac-1, so the array is used strictly in order.
     */
    private int[] webHarfDizisi;

    /**
     * True from onStart until onPause. It is static so it can be read without an instance.
     */
    static boolean aktif = false;

    Typeface tface;
    /**
     * Side of one square letter box in pixels. It is computed in relativOlustur, shared with
     * HarfKutulariSnfFrm through GELENGENISLIK, and every hit-test rectangle below is built from
     * it.
     */
    public static int GENISLIK;
    /**
     * One RelativeLayout per column, index 0 on the left. Letter boxes are children of these, and
     * every board scan walks them column by column, child by child.
     */
    public static RelativeLayout[] sutunRltvLytlar;
    /**
     * Latest instance, set in onCreate.
     */
    static Oyun_gunluk ktx = null;
    /**
     * Boxes per side. ADET*ADET, 49 with the value 7, is the size of a full board and appears in
     * the refill and counter arithmetic.
     */
    public static int ADET = 7;

    /**
     * alfabe and alfabePuanlari are parallel arrays: a box's tag is an index into both, giving its
     * letter and its score.
     */
    String[] alfabe;
    String[] alfabeKullan;
    int[] alfabePuanlari;

    KelimeSorgulamaSnf klmSnf;

    YardimciSnfGnl yrdgnl;

    TextView tv_puan_ben;
    TextView tv_oyuncu_ben;
    TextView tv_olusan;
    TextView tv_harfpuantoplami;
    TextView tv_harfuzunlukpuani;
    TextView tv_puanlartoplami;
    TextView tv_kalanharfsayisi;
    LinearLayout lyt_olusanHarfleriGoster;

    TextView tv_uyari;
    FrameLayout frm_uyari;
    TextView tv_harika;
    FrameLayout frm_harika;
    ImageView iv_uyari_iptal;

    FrameLayout ana_Frm_lyt_orta;
    FrameLayout ana_Frm_lyt_alt;
    LinearLayout ana_Linear;

    TextView tv_j_degistiradet;
    TextView tv_j_patlat_adet;
    TextView tv_j_jokeradet;

    ProgressBar pb;

    /**
     * Length of the last accepted word. It is captured before the boxes are removed so the delayed
     * send can still report it.
     */
    int gecerlikelimesonhaliuzunluk = 0;

    /**
     * Set once the player makes any move. From then on, harfleriDoseWebDizi uses a stricter cutoff
     * when the server sent fewer than 49 letters.
     */
    boolean hamlevar = false;

    /**
     * Each letter drawn onto the board is appended here.
     */
    String yeniharfler = "";
    /**
     * Rebuilt by the two renumbering methods in scan order. gelenKutuDizgiKontrolUygunmu and
     * tablo49Getir read it position by position.
     */
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>(); // ekrandaki tüm harf kutuları
    /**
     * The server's characters in order. gelenKutuDizgiKontrolUygunmu compares the board against
     * this string one position at a time.
     */
    String webHarfleriStr = "";//harf kontrolü için

    ProgressDialog progresim;
    Dialog dialog;

    /**
     * Main-thread handler that schedules showing and hiding the warning banner.
     */
    Handler handlerim = new Handler();

    boolean sirabende = true;
    /**
     * Counts the refills scheduled after removals. The renumbering methods add it to 49 to rebuild
     * idSayac, so the next refill continues with the next unused letter.
     */
    int siradakiharfsayaci = 0;
    /**
     * Top and bottom of the board frame within its parent, taken after layout in relativOlustur
     * and published as statics.
     */
    public static int USTBASLANGIC;
    public static int ALTBITIS;

    /**
     * Cursor into webHarfDizisi. harfleriDoseWebDizi increments it and reads entry idSayac-1, and
     * the new box also gets it as its view id until the renumbering methods assign new ids.
     */
    int idSayac = 0;

    //------hareket için listeler------------
    int sonDokunulanId = -1;
    /**
     * Last box added to the current selection. kutuUygunMu only accepts boxes next to it.
     * sonDokunulanId holds the same box's id and is set back to -1 when the finger lifts.
     */
    HarfKutulariSnfFrm dokunulanSonKutu = null;
    /**
     * Player's running total. It is loaded from the server and increased locally for each accepted
     * word.
     */
    int toplam_puan_ben = 0;
    /**
     * Score of the last accepted word, sent along with the move.
     */
    int alinan_toplam_puan = 0;
    /**
     * Ids of the selected boxes in selection order, kept parallel to dokunulanlarHrfSnf. After a
     * valid word this list outlives dokunulanlarHrfSnf, because the staggered removal runnables
     * read it.
     */
    List<Integer> dokunululanlarInt = new ArrayList<>();//dokunulan kutuların idleri
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();// dokunulan harf kutuları. joker için gerekiyor

    //------renkler burada belirlenmiş------------------
    int pasifArkaplan = R.drawable.h_z_p;
    int aktifArkaplansecili = R.drawable.h_z_s;
    int aktifArkaplangecerli = R.drawable.h_z_g;
    int aktifArkaplangecersiz = R.drawable.h_z_x;

    //------joker kullanma hakları için değişkenler-------------------
    int jkr_degistirmehakki = 3;
    int jkr_patlatmahakki = 3;
    int jkr_ikiharfinyerhakki = 3;
    int jkr_pasgecmehakki = 3;

    FrameLayout frm_tasJoker;

    //uyari gosterme gizleme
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

    /**
     * Counts taps on the word-finder icon made while the selection is two identical letters. The
     * sixth such tap opens the hint list.
     */
    int ipucuacmasayaci = 0;// kelimebul ip ucu sayacı

    /**
     * Progress of the initial fill. olusansayisi counts the boxes placed, and olusansutun is the
     * 1-based column being filled, advancing every ADET boxes.
     */
    int olusansayisi = 0;
    int olusansutun = 0;

    //------------hareketin bitip bitmediğini anlamak---------------
    Runnable runnable49 = new Runnable() {
        @Override
        public void run() {
            if (!hareketBittimi()) {
                handlerim.postDelayed(this, 200);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_gunluk);

        // ktx and KNTK_STATIK point at this activity. Server callbacks and helper dialogs use
        // KNTK_STATIK as their Context.
        ktx = this;
        StatiklerSnf.KNTK_STATIK=this;

        // Cleared here and set true by hareketBittimi once no box is fading.
        StatiklerSnf.hareket_bittimi_stk=false; // hareketin bittiğini anlamak için

        yrdgnl = new YardimciSnfGnl();
        // Blocking progress dialog shown while the game loads and dismissed by the load callbacks.
        dialog = yrdgnl.dialogProgress(this);

        pb = findViewById(R.id.pb_loader);
        pb.setVisibility(View.INVISIBLE);
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.renk1), PorterDuff.Mode.SRC_IN);

        klmSnf = new KelimeSorgulamaSnf();

        // Loaded before any box is built, because box tags index into these arrays.
        alfabe = getResources().getStringArray(R.array.alfabe);
        alfabeKullan = getResources().getStringArray(R.array.alfabe_kullan);
        alfabePuanlari = getResources().getIntArray(R.array.harf_degerleri);

        tface = Typeface.createFromAsset(getAssets(), "font/ubuntu.ttf");
        // The second font is used only for the formed-word label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/meb.otf");

        frm_uyari = findViewById(R.id.frm_uyari);
        tv_uyari = findViewById(R.id.tv_uyari);
        frm_uyari.setAlpha(0);

        iv_uyari_iptal = findViewById(R.id.iv_uyari_iptal);
        iv_uyari_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
            }
        });

        frm_harika = findViewById(R.id.frm_bravo);
        tv_harika = findViewById(R.id.tv_bravo);
        tv_harika.setTypeface(tface);
        frm_harika.setAlpha(0);

        tv_oyuncu_ben = findViewById(R.id.tv_oyuncu_ben);
        tv_puan_ben = findViewById(R.id.tv_puan_ben);
        tv_oyuncu_ben.setTypeface(tface);
        tv_puan_ben.setTypeface(tface);

        // Without a user name the method stops here. No listeners are set and nothing is loaded,
        // so only the message appears.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI == null) {
            yrdgnl.MesajGoster(this, "Sunucuya Bağlanılamadı", "Oyundan çıkıp tekrar girmeniz sorunu düzeltebilir.", true);
            return;
        }

        tv_oyuncu_ben.post(new Runnable() {
            @Override
            public void run() {
                tv_oyuncu_ben.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
            }
        });

        TextView tv_hamleyap = findViewById(R.id.tv_hamleyap);
        tv_hamleyap.setTypeface(tface);

        TextView tv_cik = findViewById(R.id.tv_cik);
        tv_cik.setTypeface(tface);

        tv_olusan = findViewById(R.id.tv_olusankelime);
        tv_olusan.setTypeface(typeface);

        tv_harfpuantoplami = findViewById(R.id.tv_harftoppuan);
        tv_harfpuantoplami.setTypeface(tface);

        tv_harfuzunlukpuani = findViewById(R.id.tv_harfuzunluk);
        tv_harfuzunlukpuani.setTypeface(tface);

        tv_puanlartoplami = findViewById(R.id.tv_puan_harfveuzunluk);
        tv_puanlartoplami.setTypeface(tface);

        TextView tv_hamle_degis = findViewById(R.id.tv_hamle_degis);
        tv_hamle_degis.setTypeface(tface);

        TextView tv_hamle_patlat = findViewById(R.id.tv_hamle_patlat);
        tv_hamle_patlat.setTypeface(tface);

        TextView tv_hamle_joker = findViewById(R.id.tv_hamle_joker);
        tv_hamle_joker.setTypeface(tface);

        tv_j_degistiradet = findViewById(R.id.tv_go_tasdegisadet);
        tv_j_patlat_adet = findViewById(R.id.tv_go_patlatadet);
        tv_j_jokeradet = findViewById(R.id.tv_go_jokersadet);

        ana_Frm_lyt_orta = findViewById(R.id.frm_oyun_lyt_orta);
        // The board frame receives all touches, and onTouch hit-tests them against the boxes
        // inside it.
        ana_Frm_lyt_orta.setOnTouchListener(this);

        lyt_olusanHarfleriGoster = findViewById(R.id.lyt_olusankelime);

        //kalan harf sayısını gösterir
        tv_kalanharfsayisi = findViewById(R.id.tv_gunluk_kalanharfsayisi);

        ana_Frm_lyt_alt = findViewById(R.id.frm_ana_alt);

        // Posted so loading starts after the first layout pass. relativOlustur later divides
        // ana_Frm_lyt_alt's measured width, which is zero before layout.
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                        adim1_webdenAlmaislemleri();
                    }
                });
            }
        });


        // Submit button. It is refused while a server call runs (pb visible) or with fewer than
        // two selected boxes. Otherwise the formed text is checked with kelimeGecerlimi and is
        // either scored and sent, or rejected with a warning.
        FrameLayout bt_hamleTamam = findViewById(R.id.frm_hamle_tamam);
        bt_hamleTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pb.isShown()) {
                    Toast.makeText(Oyun_gunluk.this, "Lütfen sunucu işlemininin tamamlanmasını bekleyin.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A single tap selects one box, so a count of one or zero gets the two-letter
                // warning.
                if (dokunulanlarHrfSnf.size() <= 1) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("EN AZ 2 HARFLİ KELİME OLUŞTURMALISINIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }

                //hamle kontrolu
                hamlevar = true;
                // hamlevar is set before validation, so even a rejected word switches refills to
                // the stricter cutoff.
                boolean gecerlikelimemi = klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(), Oyun_gunluk.this);

                if (gecerlikelimemi) {
                    gecerliKelimeBulundu();
                } else {
                    gecersizKelime();
                }
            }
        });

        //---------------joker bolumu ekleme----------------

        //degisim jokeri (iki komşu harfin yerini değiştir)
        FrameLayout bt_j_degis = findViewById(R.id.frm_hamle_tasdegis);
        // Refused when no swaps remain. The selection checks are done in
        // jkr_taslarinYerleriniDegistir.
        bt_j_degis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jkr_ikiharfinyerhakki <= 0) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("DAHA FAZLA DEĞİŞTİRME YAPAMAZSANIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }

                jkr_taslarinYerleriniDegistir();
            }
        });

        //patlatma jokeri (bir harfi yok et)
        FrameLayout bt_j_patlat = findViewById(R.id.frm_hamle_patlat);
        // Refused when no removals remain. jkr_birtaspatlat then requires exactly one selected
        // box.
        bt_j_patlat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jkr_patlatmahakki <= 0) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("BU JOKERİ DAHA FAZLA KULLANAMAZSINIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }

                jkr_birtaspatlat();
            }
        });

        frm_tasJoker = findViewById(R.id.frm_hamle_joker);
        // The count and selection checks for the letter joker are done in jkr_JokerHarf.
        frm_tasJoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jkr_JokerHarf();
            }
        });

        // Opens the word-check overlay. The control is disabled for 2 seconds after each press, so
        // quick repeated taps cannot inflate several overlays on top of each other.
        final FrameLayout bt_pas = findViewById(R.id.frm_hamle_pas);
        bt_pas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //kelime sorgulama
                kelime_sorgulama_popup_Ac();
                //yeniden basılamıyor.
                bt_pas.setEnabled(false);
                bt_pas.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_pas.setEnabled(true);
                    }
                }, 2000);
            }
        });

        // Leads to pasdugmesineBasildi, which ends the game after a confirmation dialog.
        LinearLayout lyt_go = findViewById(R.id.lyt_kontrol);
        lyt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasdugmesineBasildi();
            }
        });

        //------------geri tuşu--------------
        LinearLayout lyt_geri_git = findViewById(R.id.lyt_geri_git);
        // Leaving is refused while pb shows, so the activity is not closed while a move is still
        // being sent.
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pb.isShown()) {
                    Toast.makeText(Oyun_gunluk.this, "İşlem sürüyor.", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
            }
        });

        //------------------puan bilgi popup------------
        ImageView iv_puan_bilgi = findViewById(R.id.iv_puan_bilgi);
        iv_puan_bilgi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puan_bilgi_popup_ac();
            }
        });

        //---------------kelime bulucuya erişim-------------
        ImageView iv_kelimebul = findViewById(R.id.iv_kelimebulucu);
        // Active only when StatiklerSnf.PROFIL_INCELEYICISI is 1. For any other value the tap does
        // nothing.
        iv_kelimebul.setOnClickListener(iv -> {
            if (StatiklerSnf.PROFIL_INCELEYICISI != 1) {
                return;
            }
            // aynı harften oluşan 2 harfli seçimler sayılır
            if (tv_olusan.getText().toString().length()==2 && tv_olusan.getText().toString().substring(0, 1).equals(tv_olusan.getText().toString().substring(1, 2))
            ){
                ipucuacmasayaci++;
            }
            // Example: six taps, each made while the formed text is two identical letters, bring
            // the counter to 6. The counter resets, hints are computed, and the icon is disabled
            // for 5 seconds.
            if (ipucuacmasayaci == 6) {
                ipucuacmasayaci = 0;

                Toast.makeText(Oyun_gunluk.this, "?", Toast.LENGTH_SHORT).show();

                kelimeipucuHazirla();

                iv_kelimebul.setEnabled(false);
                iv_kelimebul.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_kelimebul.setEnabled(true);
                    }
                }, 5000);
            }
        });
    }

    @Override
    protected void onResume() {
        // If the user record was lost while the activity was in the background, defaults are
        // reloaded with default_oku and the player is told the data will refresh at the next
        // login.
        super.onResume();

        StatiklerSnf.hareket_bittimi_stk=false;

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null){
            YardimciSnfGnl yrd=new YardimciSnfGnl();
            yrd.default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        aktif = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        aktif = false;
    }

    /**
     * Gate for ending the game. It is blocked when sirabende is false, and that warning posts no
     * hide of its own. It is also blocked when no pass uses remain. Otherwise pasGec shows the
     * confirmation.
     */
    private void pasdugmesineBasildi() {
        if (!sirabende) {
            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.post(animasyonGosterRunnable);

            return;
        }
        if (jkr_pasgecmehakki <= 0) {
            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            tv_uyari.setText("BU JOKERİ DAHA FAZLA KULLANAMAZSINIZ.");
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
            return;
        }
        pasGec();
    }

    /**
     * First load step. It checks that a token can be obtained, then asks the server to start or
     * resume the game for the user's K_ID. Retrofit delivers the callbacks on the Android main
     * thread, so retle_adimBirTamamlandi can change views directly.
     */
    private void adim1_webdenAlmaislemleri(){
        dialog.show();
        String token="-999";
        final webVeriAlmaSnf webVeriAlmaSnf = new webVeriAlmaSnf();
        token = webVeriAlmaSnf.token_al();//token al
        // "-999" is what token_al returns when no token is available. In that case loading stops
        // with a message, and any exception from cancelling the dialog is ignored.
        if (token.equals("-999")) {
            try {
                dialog.cancel();
            }catch (Exception e){}
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        // The token actually sent is the one from tokenCozumu, not the value just checked.
        token=yrdgnl.tokenCozumu();

        HashMap<String, Object> param = new HashMap<>();

        param.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        param.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<RETGo_getSnf> call = service.go_oyun_baslat(param);
        // Both outcomes dismiss the load dialog: the success path does so inside
        // retle_adimBirTamamlandi, and the failure path does so here before the message.
        call.enqueue(new Callback<RETGo_getSnf>() {
            @Override
            public void onResponse(Call<RETGo_getSnf> call, Response<RETGo_getSnf> response) {
                retle_adimBirTamamlandi(response);
            }

            @Override
            public void onFailure(Call<RETGo_getSnf> call, Throwable t) {
                try {
                    dialog.dismiss();
                }catch (Exception e){}

                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * Parses the start reply into the shared StatiklerSnf.go_mevcut_durum_get_snf, turns its
     * letters into webHarfDizisi and webHarfleriStr, loads the joker counts and the score, and
     * then builds the board.
     */
    private void retle_adimBirTamamlandi(Response<RETGo_getSnf> response) {
        if (response.body() == null) {
            dialog.dismiss();
            anaSayfaUyarisi();
            return;
        }
        YardimciSnfJsonAyristir yrd = new YardimciSnfJsonAyristir();
        StatiklerSnf.go_mevcut_durum_get_snf = yrd.JAGo_getSnf(response);

        // A null oyunid stops here. An oyunid of "0" shows the same warning but continues with no
        // letters, so the game-over toast appears and the first harfleriDoseWebDizi call already
        // returns null, leaving the board empty.
        if (StatiklerSnf.go_mevcut_durum_get_snf.oyunid == null || StatiklerSnf.go_mevcut_durum_get_snf.oyunid.equals("0")) {
            String uyari = "Bir hata meydana geldi. \n" + StatiklerSnf.go_mevcut_durum_get_snf.kalanharfler;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", uyari, true);
            if (StatiklerSnf.go_mevcut_durum_get_snf.oyunid == null) {
                dialog.dismiss();
                return;
            }
        }

        String[] gelenHarflerStr = {};
        if (!StatiklerSnf.go_mevcut_durum_get_snf.oyunid.equals("0")) {
            String donenharfler = "";
            // The board letters and the letters still to come are joined into one string and split
            // into single characters.
            donenharfler = StatiklerSnf.go_mevcut_durum_get_snf.harfler49 + StatiklerSnf.go_mevcut_durum_get_snf.kalanharfler;
            Log.i("donenharfler1", donenharfler);

            gelenHarflerStr = new String[donenharfler.length()];
            for (int i = 0; i < donenharfler.length(); i++) {
                gelenHarflerStr[i] = donenharfler.substring(i, i + 1);
            }
        }
        Log.i("gelenHarfler3", gelenHarflerStr.length + " tane");

        //-------------
        List<Integer> wHarf = new ArrayList<>();
        int bosluksayi=0;
        for (int j = 0; j < gelenHarflerStr.length; j++) {
            // Spaces are counted. With ADET 7, 48 or more spaces, or fewer than 2 characters in
            // total, show the game-over toast, but loading still continues.
            if (gelenHarflerStr[j].equals(" ")){
                ++bosluksayi;
            }
            // indexOf gives -1 for a character not in alfabe. Such an entry later makes
            // harfleriDoseWebDizi return null, which ends the fill chain.
            int indexi = Arrays.asList(alfabe).indexOf(gelenHarflerStr[j]);
            wHarf.add(indexi);

            webHarfleriStr += gelenHarflerStr[j];
        }
        int[] whDizisi = new int[wHarf.size()];
        Integer[] d = wHarf.toArray(new Integer[wHarf.size()]);

        for (int j = 0; j < whDizisi.length; j++) {
            whDizisi[j] = d[j];
        }
        dialog.dismiss();
        if (gelenHarflerStr.length < 2 || bosluksayi >= ((ADET * ADET) - 1)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Oyun_gunluk.this, "Oyun Bitti! Skorunuz kaydedildi. Oyundan çıkıp (sağ üst köşede) yeni bir oyun başlatabilirsiniz.", Toast.LENGTH_LONG).show();
                }
            });
        }
        webHarfDizisi = whDizisi;

        // The server's counts replace the defaults of 3. Integer.parseInt throws
        // NumberFormatException if a field is not a plain integer.
        jkr_ikiharfinyerhakki = Integer.parseInt(StatiklerSnf.go_mevcut_durum_get_snf.j_yerdegistiradet);
        jkr_patlatmahakki = Integer.parseInt(StatiklerSnf.go_mevcut_durum_get_snf.j_patlatadet);
        jkr_degistirmehakki = Integer.parseInt(StatiklerSnf.go_mevcut_durum_get_snf.j_jokeradet);
        jkr_pasgecmehakki = Integer.parseInt(StatiklerSnf.go_mevcut_durum_get_snf.j_pasadet);
        toplam_puan_ben = Integer.parseInt(StatiklerSnf.go_mevcut_durum_get_snf.toplampuan);

        tv_puan_ben.setText(String.valueOf("" + toplam_puan_ben));

        //--------------------------------------------
        jokerRenkKontrol();
        //--------------------------------------------

        relativOlustur();
    }

    /**
     * Drives selection on the board frame, and every event is ignored while pb shows. DOWN clears
     * the old selection and starts a new one from the box under the finger. MOVE adds the box
     * under the finger if kutuUygunMu allows it. UP checks the formed text and colours the
     * selected boxes. Returning true on every path keeps the gesture's later events coming to this
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (pb.isShown()) {
            return true;
        }

        switch (event.getAction()) {
            case (MotionEvent.ACTION_UP):
                // On lift the text is validated. The failure sound plays only with at least two
                // letters, so a single tap is silent, while valid text always plays the success
                // sound.
                if (!klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(),this)) {
                    if (tv_olusan.getText().toString().length()>1){
                        sesCal("y");
                    }
                    for (int i = 0; i < dokunululanlarInt.size(); i++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(i), false);
                    }
                } else {
                    sesCal("d");
                    for (int i = 0; i < dokunululanlarInt.size(); i++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(i), true);
                    }
                }
                // Only the last id is cleared here. dokunulanSonKutu stays set until the next DOWN
                // calls sifirla.
                sonDokunulanId = -1;

                return true;
            case (MotionEvent.ACTION_DOWN):
                // Each new gesture discards the previous selection before looking for the starting
                // box.
                sifirla();

                float downX = event.getRawX();
                float downY = event.getRawY();
                for (int j = 0; j < ADET; j++) {
                    for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                        View _child = (View) sutunRltvLytlar[j].getChildAt(i);
                        if (_child instanceof HarfKutulariSnfFrm) {
                            final int[] xy1 = new int[]{0, 0};
                            _child.getLocationOnScreen(xy1);

                            // DOWN uses each box's full GENISLIK square, so any point inside a box
                            // starts the selection.
                            Rect item = new Rect(xy1[0], xy1[1], xy1[0] + GENISLIK, xy1[1] + GENISLIK);//tüm geniş kutu

                            if (item.contains((int) downX, (int) downY)) {
                                olustur((HarfKutulariSnfFrm) _child);
                                return true;
                            }
                        }
                    }
                }
                return true;
            case (MotionEvent.ACTION_MOVE):
                float moveX = event.getRawX();
                float moveY = event.getRawY();

                for (int j = 0; j < ADET; j++) {
                    for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                        View _child = (View) sutunRltvLytlar[j].getChildAt(i);

                        if (_child instanceof HarfKutulariSnfFrm) {
                            final int[] xy = new int[]{0, 0};
                            _child.getLocationOnScreen(xy);

                            // kenarlardan çeyrek genişlik kadar içeride kalan alan
                            int boslukKenar = GENISLIK / 4;
                            // During a drag only the central half of each box registers. With
                            // GENISLIK 144 the margin is 36, leaving a 72×72 core, so a diagonal
                            // drag that crosses a corner does not pick up the boxes beside it.
                            Rect item = new Rect(xy[0] + boslukKenar, xy[1] + boslukKenar, xy[0] + GENISLIK - boslukKenar, xy[1] + GENISLIK - boslukKenar);

                            if (item.contains((int) moveX, (int) moveY)) {
                                olustur((HarfKutulariSnfFrm) _child);
                                return true;
                            }
                        }
                    }
                }

                return true;
            default:
                return true;
        }
    }

    /**
     * Finds the selected box with this id and gives it the valid or invalid background. An id that
     * is not in the selection is ignored.
     */
    private void gecerli_gecersizKelimeRenklendir(int id, boolean dogrumu) {
        for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
            if (dokunulanlarHrfSnf.get(i).getId() == id) {
                if (dogrumu) {
                    dokunulanlarHrfSnf.get(i).setBackgroundResource(aktifArkaplangecerli);
                } else {
                    dokunulanlarHrfSnf.get(i).setBackgroundResource(aktifArkaplangecersiz);
                }
                return;
            }
        }
    }

    /**
     * Clears the selection and the formed text and repaints every box as idle. The three score
     * labels are left unchanged, and olustur overwrites them on the next selection.
     */
    private void sifirla() {
        tv_olusan.setText("");
        tv_olusan.setTextColor(Color.WHITE);
        dokunululanlarInt.clear();
        dokunulanlarHrfSnf.clear();
        dokunulanSonKutu = null;
        sonDokunulanId = -1;

        for (int j = 0; j < ADET; j++) {
            for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                View _child = (View) sutunRltvLytlar[j].getChildAt(i);
                if (_child instanceof HarfKutulariSnfFrm) {
                    _child.setBackgroundResource(pasifArkaplan);
                }
            }
        }
    }

    //-------- dokunulan kutuyu oluşan kelimeye ekler
    private void olustur(HarfKutulariSnfFrm snfFrm1) {

        // Boxes rejected by kutuUygunMu leave the selection, sound and scores untouched.
        if (!kutuUygunMu(snfFrm1)) {
            return;
        }

        sesCal("sec");

        // Both selection lists grow together only here, which keeps them in the same order.
        dokunululanlarInt.add(snfFrm1.getId());
        dokunulanlarHrfSnf.add(snfFrm1);

        snfFrm1.setBackgroundResource(aktifArkaplansecili);

        sonDokunulanId = snfFrm1.getId();
        dokunulanSonKutu = snfFrm1;

        // The tag is the alphabet index written when the box was created or changed by a joker.
        tv_olusan.setText(tv_olusan.getText() + alfabe[Integer.valueOf(snfFrm1.getTag().toString())]);

        //------------hem harf hem uzunluktan puan alınıyor-------------
        int harfpuantoplami = getHarflerinPuanToplami(tv_olusan.getText().toString());
        tv_harfpuantoplami.setText(String.valueOf(harfpuantoplami));

        // The length score is the letter count plus a bonus once it reaches
        // StatiklerSnf.harikauzunluk: harika_puan_5 by default, replaced by harika_puan_7 from 7
        // letters and by harika_puan_10 from 10, but only inside that first check. Example: 8
        // letters whose scores sum to 12, with harikauzunluk at most 8, give a length score of 8 +
        // harika_puan_7 and a total of 12 + 8 + harika_puan_7.
        int uzunlukpuani = tv_olusan.getText().toString().length();
        int uzunlukPuanEx = 0;
        if (uzunlukpuani >= StatiklerSnf.harikauzunluk) {
            uzunlukPuanEx = StatiklerSnf.harika_puan_5;
            // The banner text is prepared here, and harikaGoster shows it only when the word is
            // accepted.
            tv_harika.setText("GÜZEL! +" + String.valueOf(uzunlukPuanEx));
            if (uzunlukpuani >= 10) {
                uzunlukPuanEx = StatiklerSnf.harika_puan_10;
                tv_harika.setText("MÜKEMMEL! +" + String.valueOf(uzunlukPuanEx));
            } else if (uzunlukpuani >= 7) {
                uzunlukPuanEx = StatiklerSnf.harika_puan_7;
                tv_harika.setText("ÇOK İYİ! +" + String.valueOf(uzunlukPuanEx));
            }
        }

        uzunlukpuani += uzunlukPuanEx;

        tv_harfuzunlukpuani.setText(String.valueOf(uzunlukpuani));

        tv_puanlartoplami.setText(String.valueOf(harfpuantoplami + uzunlukpuani));
    }

    /**
     * Decides whether a box may join the selection. The last box cannot be chosen again, nor can
     * any box already chosen. The first box is always accepted, and after that only one of the
     * eight neighbours of the last box.
     */
    private boolean kutuUygunMu(HarfKutulariSnfFrm snfFrm1) {
        boolean donus = false;

        //en son basılanı geçmesini engelleme
        if (snfFrm1.getId() == sonDokunulanId) {
            return donus;
        }

        //daha önce basılmış kutulara geri dönmesini engelleme
        for (int i = 0; i < dokunululanlarInt.size(); i++) {
            if (dokunululanlarInt.get(i) == snfFrm1.getId()) {
                return donus;
            }
        }

        if (dokunulanSonKutu == null) {
            donus = true;
            return donus;
        }

        //son dokunulanın merkezinden etrafındaki 8 kutunun idleri
        int[] xy = new int[]{0, 0};
        // Neighbours are found by probing the screen point one GENISLIK away from the last box's
        // centre in each of eight directions. Probes outside the grid return -1, which matches no
        // box, so edge and corner boxes simply have fewer neighbours.
        dokunulanSonKutu.getLocationOnScreen(xy);

        int _x = xy[0] + GENISLIK / 2;
        int _y = xy[1] + GENISLIK / 2;

        int[] etraf = new int[]{
                koordinattaHangiKutuVar(_x, _y - GENISLIK),
                koordinattaHangiKutuVar(_x, _y + GENISLIK),
                koordinattaHangiKutuVar(_x + GENISLIK, _y),
                koordinattaHangiKutuVar(_x - GENISLIK, _y),
                koordinattaHangiKutuVar(_x + GENISLIK, _y - GENISLIK),
                koordinattaHangiKutuVar(_x + GENISLIK, _y + GENISLIK),
                koordinattaHangiKutuVar(_x - GENISLIK, _y - GENISLIK),
                koordinattaHangiKutuVar(_x - GENISLIK, _y + GENISLIK)
        };

        for (int i1 = 0; i1 < etraf.length; i1++) {
            if (snfFrm1.getId() == etraf[i1]) {
                return true;
            }
        }

        return donus;
    }

    /**
     * Returns the id of the box whose screen square contains the point, scanning every column, or
     * -1 when no box does.
     */
    private int koordinattaHangiKutuVar(int xx, int yy) {

        for (int j = 0; j < ADET; j++) {
            for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                View _child = (View) sutunRltvLytlar[j].getChildAt(i);

                if (_child instanceof HarfKutulariSnfFrm) {
                    final int[] xy1 = new int[]{0, 0};
                    _child.getLocationOnScreen(xy1);

                    Rect item = new Rect(xy1[0], xy1[1], xy1[0] + GENISLIK, xy1[1] + GENISLIK);

                    if (item.contains(xx, yy)) {
                        return _child.getId();
                    }
                }
            }
        }

        return -1;
    }


    /**
     * Sums alfabePuanlari over the characters of kelime. Characters missing from alfabe add
     * nothing, so empty text scores 0.
     */
    private int getHarflerinPuanToplami(String kelime) {
        int dd = 0;
        for (int k = 0; k < kelime.length(); k++) {
            int k1 = Arrays.asList(alfabe).indexOf(kelime.substring(k, k + 1));
            if (k1 >= 0) {
                int har = alfabePuanlari[k1];
                dd += har;
            }
        }

        return dd;
    }

    /**
     * Accepts the formed word. It shows pb, which locks the board, adds the score that olustur
     * displayed, then removes the selected boxes one by one and sends the move once they are gone.
     */
    private void gecerliKelimeBulundu() {
        gecerlikelimesonhaliuzunluk = tv_olusan.getText().toString().length();

        pb.setVisibility(View.VISIBLE);

        // The score is read back from the labels, so it matches what the player saw for this
        // selection.
        int puan1 = Integer.parseInt(tv_harfpuantoplami.getText().toString())
                + Integer.parseInt(tv_harfuzunlukpuani.getText().toString());
        alinan_toplam_puan = puan1;
        toplam_puan_ben = toplam_puan_ben + puan1;
        tv_puan_ben.setText(String.valueOf(toplam_puan_ben));

        if (tv_olusan.getText().toString().length() >= StatiklerSnf.harikauzunluk) {
            harikaGoster();
            sesCal("k");
        }

        tv_olusan.setTextColor(Color.parseColor("#46b053"));

        // Removals are spaced 400 ms apart. Example: a 4-letter word removes boxes at 0, 400, 800
        // and 1200 ms and sends at (4+1)*400 = 2000 ms. go_hamlesi_Gonder then still waits for the
        // refills to finish fading in.
        for (int i = 0; i < dokunululanlarInt.size(); i++) {
            final int finalI = i;
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against dokunululanlarInt having shrunk before this delayed runnable
                    // runs.
                    if (finalI < dokunululanlarInt.size()) {
                        dokunulanlardaVarsaSil(dokunululanlarInt.get(finalI));
                    }
                }
            }, 400 * i);
        }
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                go_hamlesi_Gonder(StatiklerSnf.HAMLE_KELIME, String.valueOf(gecerlikelimesonhaliuzunluk), String.valueOf(alinan_toplam_puan));
            }
        }, (gecerlikelimesonhaliuzunluk+1) * 400);

        // Only the box list is cleared now. dokunululanlarInt must stay intact for the delayed
        // removals above.
        dokunulanlarHrfSnf.clear();
    }

    /**
     * Removes the box with this id. It scatters stars over it, detaches it from its column, and
     * 201 ms later adds the next unused letter to the same column. It then calls
     * hareketiTekrarBaslat on every remaining box. It stops after the first match, and an unknown
     * id does nothing.
     */
    private void dokunulanlardaVarsaSil(int dokunulanId) {
        StatiklerSnf.hareket_bittimi_stk=false;

        for (int j = 0; j < ADET; j++) {
            for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                View _child = (View) sutunRltvLytlar[j].getChildAt(i);

                if (_child instanceof HarfKutulariSnfFrm) {

                    if (_child.getId() == dokunulanId) {
                        yildizSac(_child);
                        sutunRltvLytlar[j].removeView(_child);

                        int finalJ = j;
                        sutunRltvLytlar[j].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // finalJ+1 because harfleriDoseWebDizi takes a 1-based column
                                // number.
                                harfleriDoseWebDizi(finalJ + 1);
                                ++siradakiharfsayaci;
                            }
                        }, 201);

                        kalanHarfSayisiniYaz();

                        hareketiBaslatTum();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Remaining letters are webHarfDizisi.length minus idSayac, floored at 0. Example: 70 letters
     * with idSayac 52 show Harf:18.
     */
    private void kalanHarfSayisiniYaz() {
        if (webHarfDizisi.length-idSayac>0){
            tv_kalanharfsayisi.setText("Harf:" + (webHarfDizisi.length-idSayac ));
        }else{
            tv_kalanharfsayisi.setText("Harf:0");
        }
    }

    private void hareketiBaslatTum() {
        for (int j = 0; j < ADET; j++) {
            for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                View _child = (View) sutunRltvLytlar[j].getChildAt(i);

                if (_child instanceof HarfKutulariSnfFrm) {
                    ((HarfKutulariSnfFrm) _child).hareketiTekrarBaslat();
                }
            }
        }
    }

    private void animasyonUcur(View v) {
        YoYo.with(Techniques.Tada)
                .duration(100)
                .repeat(0)
                .playOn(v);
    }

    /**
     * Rejects the formed word with blue text, a wobble on each selected letter, and a warning
     * hidden after 3 seconds. The selection itself is kept.
     */
    private void gecersizKelime() {
        tv_olusan.setTextColor(Color.parseColor("#3440d9"));
        seriAnimasyonlar("gecersizkelime");

        handlerim.removeCallbacks(animasyonGizleRunnable);
        tv_uyari.setText("GEÇERSİZ KELİME");
        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
        handlerim.post(animasyonGosterRunnable);
        handlerim.postDelayed(animasyonGizleRunnable, 3000);
    }

    /**
     * Timeline: fade in over 500 ms, a Tada starting at 500 ms and repeated once, and a fade out
     * starting at 1500 ms.
     */
    private void harikaGoster() {
        YoYo.with(Techniques.FadeInLeft)
                .duration(500)
                .repeat(0)
                .playOn(frm_harika);

        frm_harika.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .repeat(1)
                        .playOn(frm_harika);
            }
        }, 500);

        frm_harika.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeOutRight)
                        .duration(500)
                        .repeat(0)
                        .playOn(frm_harika);
            }
        }, 1500);
    }



    /**
     * Alpha is set to 1 before BounceInUp because the banner sits at alpha 0 while hidden.
     * uyariGizle simply sets it back to 0.
     */
    private void uyariGoster() {
        frm_uyari.setAlpha(1);
        YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .repeat(0)
                .playOn(frm_uyari);
    }

    private void uyariGizle() {
        frm_uyari.setAlpha(0);
    }

    /**
     * Animates child 0 of each selected box, which is the large letter TextView. Unknown names do
     * nothing. Callers must run it before sifirla empties the selection.
     */
    private void seriAnimasyonlar(String anim_ad) {
        switch (anim_ad) {

            case "gecersizkelime":
                for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
                    YoYo.with(Techniques.Wobble)
                            .duration(100)
                            .repeat(3)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;

            case "yerdegistir":
                for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
                    YoYo.with(Techniques.Flash)
                            .duration(1000)
                            .repeat(0)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;

            case "joker":
                for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
                    YoYo.with(Techniques.FlipInX)
                            .duration(1500)
                            .repeat(0)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;


            default:
                break;
        }
    }

    /**
     * Opens the two-button exit confirmation.
     */
    private void pasGec() {
        oyundanCikmaUyarisiGoster(this, "OYUN SONLANDIRILACAK", "Kaldığınız yerden daha sonra devam etmek için cihazınızdaki GERİ tuşunu kullanın. Oyundan bu şekilde çıkarsanız daha sonra kaldığınız yerden devam edmezsiniz ancak yeni oyun açarak aynı harflerle tekrar oynayabilirsiniz. \n\nOyundan Çıkılsın mı?", false);
    }

    /**
     * Two variants. With tekbutonmu false it asks for confirmation: İPTAL closes, and ÇIK spends a
     * pass use, sends HAMLE_PAS_GECME with zero length and score, and opens the one-button
     * variant. With tekbutonmu true, its TAMAM starts Oyungiris_gunluk through oncekiSayfayaDon.
     * Only the one-button variant can be cancelled.
     */
    public void oyundanCikmaUyarisiGoster(Context c, String baslik, String mesaj, final boolean tekbutonmu) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(c);
        alert.setTitle(baslik);
        alert.setMessage(mesaj);

        alert.setCancelable(false);

        if (tekbutonmu == false) {
            alert.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
        } else {
            alert.setCancelable(true);
            alert.setNegativeButton("TAMAM", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    oncekiSayfayaDon();
                    dialog.cancel();
                }
            });
        }

        if (tekbutonmu == false) {
            alert.setPositiveButton("ÇIK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The pass count drops before the send, and the send itself still waits for
                    // the board to stop moving.
                    jkr_pasgecmehakki--;
                    go_hamlesi_Gonder(StatiklerSnf.HAMLE_PAS_GECME, "0", "0");

                    oyundanCikmaUyarisiGoster(Oyun_gunluk.this, "OYUN SONLANDIRILDI", "Oyun sonlandırıldı. Dilerseniz gün sonuna kadar aynı harflerle yeni oyun açarak oynayabilirsiniz.", true);

                    dialog.cancel();
                }
            });
        }

        alert.show();
    }

    /**
     * Builds the empty board: a horizontal LinearLayout of ADET column layouts, GENISLIK*ADET
     * square and centred in the board frame, then fills it box by box. Example: a bottom frame
     * 1080 pixels wide gives (1080-72)/7 = 144-pixel boxes and a 1008-pixel board.
     */
    private void relativOlustur() {
        idSayac = 0; // her startta idsayacı sıfırlıyorum.

        // kenar boşlukları düşülerek bir kutunun genişliği
        HarfKutulariSnfFrm.GELENGENISLIK = GENISLIK = (ana_Frm_lyt_alt.getWidth() - 72) / ADET;

        // The board is a square exactly ADET boxes wide, so the columns fill it without gaps.
        FrameLayout.LayoutParams rltvLp = new FrameLayout.LayoutParams(GENISLIK * ADET, GENISLIK * ADET);

        rltvLp.gravity = Gravity.CENTER;

        LinearLayout rltvGlbl = new LinearLayout(this);
        rltvGlbl.setOrientation(LinearLayout.HORIZONTAL);
        ana_Linear = rltvGlbl;

        //her sütun için bir RelativeLayout
        sutunRltvLytlar = new RelativeLayout[ADET];

        for (int j = 0; j < ADET; j++) {
            LinearLayout.LayoutParams rltvLp1 = new LinearLayout.LayoutParams(GENISLIK,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);

            RelativeLayout rltyu = new RelativeLayout(this);

            sutunRltvLytlar[j] = rltyu;

            ana_Linear.addView(sutunRltvLytlar[j], rltvLp1);
        }

        // A disabled view does not pass events to its OnTouchListener, so the board ignores
        // touches during the fill.
        ana_Frm_lyt_orta.setEnabled(false);
        ana_Frm_lyt_orta.addView(ana_Linear, rltvLp);

        // Posted so the frame's top and height are measured before USTBASLANGIC and ALTBITIS are
        // read. The fill starts only after that.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {

                USTBASLANGIC = ana_Frm_lyt_orta.getTop();
                ALTBITIS = USTBASLANGIC + ana_Frm_lyt_orta.getHeight();

                harfOlusuncaEkle();
            }
        });

        // After ADET*500 = 3500 ms the ids are renumbered and the board is compared with the
        // server string, and both wait on their own until no box is fading. Only then is the board
        // enabled and the selection reset.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                idleriGuncelle();
                gelenKutuDizgiKontrolUygunmu();

                ana_Frm_lyt_orta.setEnabled(true);
                sifirla();
            }
        }, (ADET) * 500);
    }

    /**
     * Fills the board one box at a time. Each step is posted on the previous box, so it runs after
     * that box is attached. The column advances every ADET boxes: boxes 0–6 go to column 1, 7–13
     * to column 2, and so on. A null from harfleriDoseWebDizi ends the chain, so a short letter
     * string leaves the board partly filled.
     */
    private void harfOlusuncaEkle() {
        if (olusansayisi < (ADET * ADET)) {
            if (olusansayisi % ADET == 0) {
                ++olusansutun;
            }

            HarfKutulariSnfFrm frm = harfleriDoseWebDizi(olusansutun);
            if (frm != null) {
                //bir sonraki kutu, bu kutu eklendikten sonra oluşturulur
                frm.post(new Runnable() {
                    @Override
                    public void run() {
                        ++olusansayisi;

                        harfOlusuncaEkle();
                    }
                });
            }
        }
    }

    /**
     * Creates the next letter box from webHarfDizisi and adds it to the 1-based column sutun. It
     * returns null when the letters run out or the next entry is -1. The box is tagged with its
     * alphabet index and given idSayac as its id, and holds a centred letter and a smaller score
     * in the top-right corner.
     */
    private HarfKutulariSnfFrm harfleriDoseWebDizi(int sutun) {
        ++idSayac;

        Log.i("idsayacim", "syc: " + idSayac + " web: " + webHarfDizisi.length);

        // After a move, with fewer than 49 server letters, the cutoff becomes idSayac >= length
        // instead of idSayac > length. Example: with 40 letters and hamlevar true, idSayac 40
        // already returns null.
        if (hamlevar) {
            if (webHarfDizisi.length < (ADET * ADET)) {
                if (idSayac >= webHarfDizisi.length) {
                    return null;
                }
            }
        }

        if (idSayac > webHarfDizisi.length) {
            return null;
        }

        int hangictg = getTagHarfDegeriWebDizi();

        if (hangictg < 0) {
            return null;
        }

        RelativeLayout.LayoutParams rltvLp1 = new RelativeLayout.LayoutParams(GENISLIK, GENISLIK);

        HarfKutulariSnfFrm harf = new HarfKutulariSnfFrm(this);

        harf.setTag(hangictg);
        harf.setId(idSayac);

        harf.setBackgroundResource(pasifArkaplan);

        TextView buyukHrf = new TextView(this);
        buyukHrf.setGravity(Gravity.CENTER);
        buyukHrf.setTypeface(tface);
        buyukHrf.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        buyukHrf.setText(getHarf(hangictg));
        yeniharfler += buyukHrf.getText().toString();
        // Text sizes are raw pixels, half the box side for the letter and a quarter for the score,
        // so they scale with GENISLIK.
        buyukHrf.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0F);
        buyukHrf.setTypeface(buyukHrf.getTypeface(), Typeface.BOLD);
        harf.addView(buyukHrf);

        FrameLayout.LayoutParams rlt1Lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rlt1Lp2.setMargins(0, GENISLIK / 10, GENISLIK / 10, 0);

        TextView buyukPuan = new TextView(this);
        buyukPuan.setGravity(Gravity.RIGHT);
        buyukPuan.setTypeface(tface);
        buyukPuan.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        buyukPuan.setText(getHarfPuani(hangictg));
        buyukPuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0F);

        buyukHrf.setTypeface(buyukPuan.getTypeface(), Typeface.BOLD);

        harf.addView(buyukPuan, rlt1Lp2);


        // Added transparent and made opaque 110 ms later. Until then hareketBittimi treats the box
        // as still moving, which holds back sends and checks.
        harf.setAlpha(0);

        // sutun is 1-based, so column 1 maps to sutunRltvLytlar[0].
        sutunRltvLytlar[sutun - 1].addView(harf, rltvLp1);

        sutunRltvLytlar[sutun - 1].postDelayed(new Runnable() {
            @Override
            public void run() {
                harf.setAlpha(1);
            }
        }, 110);

        kalanHarfSayisiniYaz();

        return harf;
    }

    /**
     * idSayac was incremented before this call, so idSayac-1 is the entry for the box being made.
     */
    private int getTagHarfDegeriWebDizi() {
        return webHarfDizisi[idSayac - 1];
    }

    private String getHarf(int konum) {
        return alfabe[konum];
    }

    private String getHarfPuani(int konum) {
        int puan = alfabePuanlari[konum];

        return String.valueOf(puan);
    }

    //----------------------kelime sorgulama------------------------------
    private void kelime_sorgulama_popup_Ac() {
        // Inflates the word-check overlay into the root layout. An empty click listener on the
        // overlay absorbs clicks so the game behind it gets none. Each call adds a new overlay,
        // which is removed only by its close control.
        final ConstraintLayout analyt = (ConstraintLayout) Oyun_gunluk.this.findViewById(R.id.ana_const_lyt_oyuntek);
        LayoutInflater inflater = Oyun_gunluk.this.getLayoutInflater();
        inflater.inflate(R.layout.popup_kelime_sorgula, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) Oyun_gunluk.this.findViewById(R.id.lyt_anaconst_jkr_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //arkadaki görünümlere tıklanmasın diye boş.
            }
        });

        new FontFaceSnf().fontFaceUygula(Oyun_gunluk.this, bitiscons);

        final ImageView iv_kelimegecerlimi = bitiscons.findViewById(R.id.iv_gecerlimi_simgesi);
        final TextView tv_popup_puan = bitiscons.findViewById(R.id.tv_kelimekontrol_pop_puan);
        final EditText et_kelime = ((EditText) bitiscons.findViewById(R.id.et_popup_kelime));

        // If the inflated overlay lacks the input field, the error dialog is shown and nothing is
        // wired up.
        if (et_kelime == null) {
            anaSayfaUyarisi();
            return;
        }

        //all caps
        et_kelime.post(new Runnable() {
            @Override
            public void run() {
                // Applied in a post, after the field is attached, so typed text arrives in upper
                // case before validation.
                et_kelime.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            }
        });

        final LinearLayout lyt_oner = bitiscons.findViewById(R.id.lyt_kelime_pop_oner);
        final Button button = bitiscons.findViewById(R.id.bt_kelime_pop_oner);
        lyt_oner.setVisibility(View.INVISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yollanacakKelime=et_kelime.getText().toString().replace(" ","");
                kelimeOner(yollanacakKelime);
            }
        });

        // Re-evaluated on each change with spaces removed. A valid word shows a tick. An invalid
        // one shows a cross and the suggest row, and the row is hidden again for fewer than 2
        // characters. The score preview uses the same formula as olustur.
        et_kelime.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String yollanacakKelime=et_kelime.getText().toString().replace(" ","");
                if (klmSnf.kelimeGecerlimi(yollanacakKelime,Oyun_gunluk.this)) {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_tik);
                    lyt_oner.setVisibility(View.INVISIBLE);
                } else {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_x);
                    lyt_oner.setVisibility(View.VISIBLE);
                }

                // Runs after the validity branch so that short input always hides the suggest row.
                if (yollanacakKelime.length() < 2) {
                    lyt_oner.setVisibility(View.INVISIBLE);
                }
                //-------------------------hem harf puanını hem uzunluk puanını topluyor-----------------------------
                int harfpuantoplami = getHarflerinPuanToplami(yollanacakKelime);

                //--------------uzunluğa göre bonus puan-------------
                int uzunlukpuani = yollanacakKelime.length();
                int uzunlukPuanEx = 0;
                if (uzunlukpuani >= StatiklerSnf.harikauzunluk) {
                    uzunlukPuanEx = StatiklerSnf.harika_puan_5;
                    if (uzunlukpuani >= 10) {
                        uzunlukPuanEx = StatiklerSnf.harika_puan_10;
                    } else if (uzunlukpuani >= 7) {
                        uzunlukPuanEx = StatiklerSnf.harika_puan_7;
                    }
                }

                uzunlukpuani += uzunlukPuanEx;

                tv_popup_puan.setText(
                        "Puan: " +
                                String.valueOf(
                                        harfpuantoplami + uzunlukpuani
                                )
                );
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        LinearLayout close = bitiscons.findViewById(R.id.lyt_menu_cik);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the overlay is removed, because the overlay opened
                // it on entry.
                new YardimciSnfGnl().klavyegizle(Oyun_gunluk.this);
                analyt.removeView(bitiscons);
            }
        });

        LinearLayout sorgula = bitiscons.findViewById(R.id.lyt_menu_sorgula);
        sorgula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped before counting, so input with fewer than two non-space
                // characters is refused.
                if (et_kelime.getText().toString().replace(" ","").length() < 2) {
                    Toast.makeText(Oyun_gunluk.this, "En az 2 harfli bir kelime girmelisiniz.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (klmSnf.kelimeGecerlimi(et_kelime.getText().toString().replace(" ",""),Oyun_gunluk.this)) {
                    Toast.makeText(Oyun_gunluk.this, "KELİME GEÇERLİ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Oyun_gunluk.this, "KELİME GEÇERSİZ.", Toast.LENGTH_LONG).show();
                }
            }
        });

        //ilk açılışta klavye açılsın
        et_kelime.requestFocus();
        // SHOW_IMPLICIT asks for the soft keyboard on the just-focused field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_kelime, InputMethodManager.SHOW_IMPLICIT);
    }

    //------silinen kutunun yerinde yıldız saçar------------
    private void yildizSac(View sacKutusu) {
        // Fires one burst of 10 star particles over the removed box for 500 ms. It plays ses1_stk
        // at volume 0.2 only when sound effects are on and the sound pool exists.
        new ParticleSystem(this, 10, R.drawable.star_w, 500)
                .setSpeedRange(0.1f, 0.3f)
                .oneShot(sacKutusu, 100);

        //ses efekti
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI  && StatiklerSnf.soundPool_stk != null) {
            StatiklerSnf.soundPool_stk.play(
                    StatiklerSnf.ses1_stk, //ses
                    0.2F, 0.2F,  //ses boyutu
                    0,  //öncelik
                    0,   //tekrar sayısı
                    1);
        }
    }

    //sec: dokunma, d: doğru, y: yanlış, k: kelime bonusu
    private void sesCal(String cinsi){
        // Plays one of four sounds chosen by cinsi. Any other key, sound effects turned off, or a
        // missing pool play nothing. The last play argument is the playback rate 1.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null){

            if (cinsi.equals("sec")){
                StatiklerSnf.soundPool_stk.play(
                        StatiklerSnf.ses_dokunuldu_stk, //ses
                        0.30F, 0.30F,  //ses boyutu
                        0,  //öncelik
                        0,   //tekrar sayısı
                        1);
            }else if (cinsi.equals("d")){
                StatiklerSnf.soundPool_stk.play(
                        StatiklerSnf.ses_dogru_stk, //ses
                        0.30F, 0.30F,  //ses boyutu
                        0,  //öncelik
                        0,   //tekrar sayısı
                        1);
            }else if (cinsi.equals("y")){
                StatiklerSnf.soundPool_stk.play(
                        StatiklerSnf.ses_yanlis_stk, //ses
                        0.30F, 0.30F,  //ses boyutu
                        0,  //öncelik
                        0,   //tekrar sayısı
                        1);
            }else if (cinsi.equals("k")){
                StatiklerSnf.soundPool_stk.play(
                        StatiklerSnf.ses_kristal_stk, //ses
                        0.4F, 0.4F,  //ses boyutu
                        0,  //öncelik
                        0,   //tekrar sayısı
                        1);
            }

        }
    }

    /**
     * Sends one move to the server. It re-posts itself every 101 ms until hareketBittimi reports
     * the board still, so the letters it sends include the refills. The payload carries the move
     * type, the board letters from tablo49Getir, the word length and score, the formed text at
     * send time, and a check value in sonhamleno. The reply goes to retleGoHamlesiGonderildi.
     */
    private void go_hamlesi_Gonder(final String hamleadi, final String kelimeuzunluk, final String kelimepuani) {
        Log.i("gohamlesigonder", "gitti");
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                //hareket bitene kadar bekler
                if (!hareketBittimi()) {
                    go_hamlesi_Gonder(hamleadi, kelimeuzunluk, kelimepuani);
                    return;
                }

                ana_Frm_lyt_orta.post(new Runnable() {
                    @Override
                    public void run() {
                        go_hamle_setSnf snf = new go_hamle_setSnf();
                        snf.k_id = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID;
                        snf.oyunid = StatiklerSnf.go_mevcut_durum_get_snf.oyunid;
                        snf.hamleturu = hamleadi;
                        snf.harfler49 = tablo49Getir();
                        snf.kullanilanharf = kelimeuzunluk;
                        snf.kelimepuani = kelimepuani;

                        //hamle doğrulama kodu
                        int kontrolSayisi = yrdgnl.goGunlukOyunicinHarftenKacTaneVarBilgisiGetir(snf.harfler49)
                                + 53 + Integer.parseInt(snf.oyunid) + Integer.parseInt(kelimeuzunluk)
                                + Integer.parseInt(kelimepuani) + snf.harfler49.length();
                        // The check value adds the helper's count for the board string, 53, the
                        // game id, the word length, the word score and the board length, and
                        // modulo 56 it picks one character of the fixed string. Example: helper
                        // 10, oyunid 7, length 4, score 15 and 49 letters give 138, and 138 % 56 =
                        // 26. sonhamleno is then the first four characters of FCM_TOKEN, the
                        // character at index 26, and "138".
                        int kontrolIndisi = kontrolSayisi % 56;
                        snf.sonhamleno = AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(0, 4)
                                + "SIGNATURE_ALPHABET_PLACEHOLDER_0123456789ABCDEFGHIJKLMNO"
                                .substring(kontrolIndisi, kontrolIndisi + 1) + String.valueOf(kontrolSayisi);
                        snf.token = "sinifta_olusur.";

                        // A missing or empty user id skips the send and shows the generic error
                        // dialog.
                        if (snf.k_id != null && !snf.k_id.equals("")) {
                            // If no token can be obtained, the send is abandoned and pb is hidden,
                            // so the board unlocks without a server reply.
                            if (new webVeriAlmaSnf().token_al().equals("-999")) {
                                try {
                                    dialog.cancel();
                                } catch (Exception e) {}
                                pb.setVisibility(View.INVISIBLE);
                                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                                return;
                            }

                            HashMap<String, Object> param = new HashMap<>();
                            param.put("k_id", snf.k_id);
                            param.put("oyunid", snf.oyunid);
                            param.put("hamleturu", snf.hamleturu);
                            param.put("harfler49", snf.harfler49);
                            param.put("kullanilanharf", snf.kullanilanharf);
                            param.put("kelimepuani", snf.kelimepuani);
                            param.put("sonhamleno", snf.sonhamleno);
                            // For joker and pass moves sifirla has already emptied the formed text
                            // by now, so klm is sent empty.
                            param.put("klm", tv_olusan.getText().toString());
                            param.put("token", snf.token);

                            Log.i("GOO-kid", snf.k_id);
                            Log.i("GOO-oid", snf.oyunid);
                            Log.i("GOO-ht", snf.hamleturu);
                            Log.i("GOO-h49", snf.harfler49);
                            Log.i("GOO-kh", snf.kullanilanharf);
                            Log.i("GOO-kp", snf.kelimepuani);
                            Log.i("GOO-shn", snf.sonhamleno);
                            Log.i("GOO-t", snf.token);

                            Gson gson = new GsonBuilder().setLenient().create();

                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl(APIUrl.BASE_URL)
                                    .addConverterFactory(GsonConverterFactory.create(gson))
                                    .build();

                            APIService service = retrofit.create(APIService.class);

                            Call<String> call = service.go_oyun_hamlevar_2023_1(param);
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    // Every HTTP reply, including one with a null body, goes to
                                    // retleGoHamlesiGonderildi, which treats null as a failure.
                                    retleGoHamlesiGonderildi(response.body());
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    pb.setVisibility(View.INVISIBLE);
                                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                                }
                            });
                            return;
                        }

                        anaSayfaUyarisi();
                    }
                });
            }
        }, 101);
    }

    /**
     * Treats null, -1 (bare or quoted) or any reply longer than 5 characters as a failure and
     * shows it. In every case it then dismisses dialog, hides pb to unlock the board and buttons,
     * refreshes the joker counts, and calls titrestir with 80 after one second.
     */
    private void retleGoHamlesiGonderildi(String donen) {
        if (donen == null || donen.equals("-1") || donen.equals("\"-1\"") || donen.length() > 5) {
            Log.i("donen_veri_hamle", "hata olmuş.");
            String uyari = "İşlem yapılamadı. Oyundan çıkıp tekrar girmeniz gerekebilir. \n" + donen;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", uyari, true);
        }

        dialog.dismiss();
        pb.setVisibility(View.INVISIBLE);
        jokerRenkKontrol();

        tv_olusan.postDelayed(new Runnable() {
            @Override
            public void run() {
                yrdgnl.titrestir(Oyun_gunluk.this, 80);
            }
        }, 1000);
    }

    /**
     * The board counts as still when every box has alpha exactly 1, and any fading box returns
     * false. On success it also sets the shared StatiklerSnf.hareket_bittimi_stk flag.
     */
    private boolean hareketBittimi() {
        for (int j = 0; j < ADET; j++) {
            for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                View _child = (View) sutunRltvLytlar[j].getChildAt(i);
                if (_child instanceof HarfKutulariSnfFrm && _child.getAlpha() != 1.0F) {
                    return false;
                }
            }
        }

        StatiklerSnf.hareket_bittimi_stk = true;
        return true;
    }

    /**
     * Renumbers the boxes, then joins their letters column by column in child order. The result is
     * the board string sent to the server and used for hints.
     */
    private String tablo49Getir() {
        idleriGuncelle49();

        String tablo = "";
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            tablo += alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
        }
        return tablo;
    }

    /**
     * Synchronous twin of idleriGuncelle. Ids become 0, 1, 2… in scan order, tumHarfKutulariList
     * is rebuilt, and idSayac ends as 49 + siradakiharfsayaci. Example: after 3 refills idSayac is
     * 52, so the next refill increments it to 53 and reads webHarfDizisi[52].
     */
    private void idleriGuncelle49() {
        tumHarfKutulariList.clear();
        int sayac = 0;
        for (int j = 0; j < ADET; j++) {
            for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                View _child = (View) sutunRltvLytlar[j].getChildAt(i);
                if (_child instanceof HarfKutulariSnfFrm) {
                    _child.setId(sayac);
                    idSayac = sayac;
                    tumHarfKutulariList.add((HarfKutulariSnfFrm) _child);
                    sayac += 1;
                }
            }
        }

        // idSayac holds the last assigned id here, so it is below 1 when one box or none is left,
        // and that shows the game-over toast.
        if (idSayac < 1) {
            Toast.makeText(this, "Oyun Bitti! Skorunuz kaydedildi. Oyundan çıkıp (sağ üst köşede) yeni bir oyun başlatabilirsiniz.", Toast.LENGTH_LONG).show();
        }

        Log.i("idsayac49", "eski-yeni" + idSayac + "  49-sayac " + ((ADET * ADET) - idSayac));
        // idSayac + (49 - idSayac) always equals 49, so the result depends only on the refill
        // count.
        idSayac = idSayac + ((ADET * ADET) - idSayac) + siradakiharfsayaci;
        Log.i("idsayac49", "yapıldı");
        Log.i("idsayac49", "syc:" + idSayac);
    }


//---------------DEĞİŞTİRME JOKERİ-----------------

    private void jkr_taslarinYerleriniDegistir() {
        // Swap joker, which needs exactly two selected boxes; the selection rules already make
        // them neighbours. Only tags and texts are exchanged, not the views, so ids and positions
        // stay the same.
        if (dokunulanlarHrfSnf.size() != 2) {
            tv_uyari.setText("KOMŞU 2 HARFİN YERLERİNİ DEĞİŞTİREBİLİRSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
            return;
        }

        hamlevar = true;
        pb.setVisibility(View.VISIBLE);

        // Example: tags 3 and 8 become 8 and 3, and child 0 (letter) and child 1 (score) are
        // rewritten to match.
        String dokunulan1Tagi = dokunulanlarHrfSnf.get(0).getTag().toString();
        String dokunulan2Tagi = dokunulanlarHrfSnf.get(1).getTag().toString();

        dokunulanlarHrfSnf.get(0).setTag(dokunulan2Tagi);
        dokunulanlarHrfSnf.get(1).setTag(dokunulan1Tagi);

        TextView tv_harf1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_harfpuan1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);

        TextView tv_harf2 = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
        TextView tv_harfpuan2 = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);

        tv_harf1.setText(getHarf(Integer.valueOf(dokunulan2Tagi)));

        tv_harfpuan1.setText(getHarfPuani(Integer.valueOf(dokunulan2Tagi)));

        tv_harf2.setText(getHarf(Integer.valueOf(dokunulan1Tagi)));

        tv_harfpuan2.setText(getHarfPuani(Integer.valueOf(dokunulan1Tagi)));

        seriAnimasyonlar("yerdegistir");

        // The count drops before the server sees the move. The send waits 1100 ms so the 1000 ms
        // flash can finish.
        jkr_ikiharfinyerhakki--;

        //animasyon bittikten sonra gönderilir
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                go_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME, "0", "0");
            }
        }, 1100);

        // The count label is refreshed at once, while the reply handler refreshes it again later.
        jokerRenkKontrol();

        sifirla();
    }

//---------PATLAT JOKERİ------------

    private void jkr_birtaspatlat() {
        // Remove joker, which needs exactly one selected box. The box is removed and refilled like
        // a word letter, and the move is sent after 600 ms.
        if (dokunulanlarHrfSnf.size() != 1) {
            tv_uyari.setText("YOK ETMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
            return;
        }
        hamlevar = true;
        pb.setVisibility(View.VISIBLE);

        // Uses the same removal path as accepted words, so the column gets the next unused letter
        // after 201 ms.
        dokunulanlardaVarsaSil(dokunulanlarHrfSnf.get(0).getId());

        jkr_patlatmahakki--;

        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                go_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT, "0", "0");
            }
        }, 600);

        jokerRenkKontrol();

        sifirla();
    }

    //--------JOKER------------
    private void jokerPopup() {

        // Letter-change overlay. Slot 0 shows the selected box's current letter and a grid lists
        // the alphabet. Tapping a letter records its index and previews it in slot 1. Apply spends
        // a use and sends HAMLE_JOKER_JOKER after 1600 ms, leaving time for the 1500 ms flip.
        final ConstraintLayout analyt = (ConstraintLayout) Oyun_gunluk.this.findViewById(R.id.ana_const_lyt_oyuntek);

        LayoutInflater inflater = Oyun_gunluk.this.getLayoutInflater();
        inflater.inflate(R.layout.popup_joker, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) Oyun_gunluk.this.findViewById(R.id.lyt_anaconst_jkr_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //arkadaki görünümlere tıklanmasın diye
                Log.i("BOSLUK", "Boşluğa tıklandı");
            }
        });

        // A single-element array, so the anonymous listeners can change the chosen index. -1 means
        // nothing has been chosen yet.
        final int haftagJokergiden[] = {-1};

        FrameLayout[] usttekiler = {bitiscons.findViewById(R.id.frm_jkr_ust1), bitiscons.findViewById(R.id.frm_jkr_ust2)};

        FrameLayout iptal = bitiscons.findViewById(R.id.frm_jkr_pop_iptal);
        iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling removes the overlay. The selection and hamlevar stay as they were,
                // and no use is spent.
                analyt.removeView(bitiscons);

                jokerRenkKontrol();
            }
        });

        final FrameLayout layout2 = bitiscons.findViewById(R.id.frm_jkr_pop_uygula);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply without a chosen letter only shows a toast and keeps the overlay open.
                if (haftagJokergiden[0] == -1) {
                    Toast.makeText(Oyun_gunluk.this, "Yeni harfi seçin", Toast.LENGTH_LONG).show();
                    return;
                }
                pb.setVisibility(View.VISIBLE);

                --jkr_degistirmehakki;

                analyt.removeView(bitiscons);

                jkr_JokerHarfDegistir(haftagJokergiden[0]);

                analyt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        go_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_JOKER, "0", "0");
                    }
                }, 1600);

                jokerRenkKontrol();
            }
        });


        final LinearLayout lyt_Harfler = (LinearLayout) bitiscons.findViewById(R.id.lnr_jkr_pop_hrf_analyt);

        // Built in a post, after the overlay has been laid out.
        layout2.post(new Runnable() {
            @Override
            public void run() {
                //üstteki seçili harf kutusu ayarlanıyor.
                int ust0ayar = Integer.valueOf(dokunulanlarHrfSnf.get(0).getTag().toString());
                usttekiler[0].removeAllViews();
                usttekiler[0].setTag(ust0ayar);
                usttekiler[0].setBackgroundResource(aktifArkaplangecerli);

                TextView buyuk = new TextView(Oyun_gunluk.this);
                buyuk.setGravity(Gravity.CENTER);
                buyuk.setTypeface(tface);
                buyuk.setTextColor(Color.BLACK);
                buyuk.setText(getHarf(ust0ayar));
                buyuk.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0F);
                buyuk.setTypeface(buyuk.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(buyuk);

                FrameLayout.LayoutParams buyKckParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                buyKckParam.setMargins(0, GENISLIK / 10, GENISLIK / 10, 0);
                TextView kucuk = new TextView(Oyun_gunluk.this);
                kucuk.setGravity(Gravity.RIGHT);
                kucuk.setTypeface(tface);
                kucuk.setTextColor(Color.BLACK);
                kucuk.setText(getHarfPuani(ust0ayar));
                kucuk.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0F);
                buyuk.setTypeface(kucuk.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(kucuk, buyKckParam);

                //---------------alfabedeki harfler 6'şarlı satırlar halinde

                int sayac = 0;

                // Five rows of six cells, capped at 29 letters, so the last row has five cells
                // holding indexes 24 to 28.
                for (int r = 0; r < 5; r++) {
                    LinearLayout lyt_yatay = new LinearLayout(Oyun_gunluk.this);
                    lyt_yatay.setOrientation(LinearLayout.HORIZONTAL);

                    for (int i = 0; i < 6; i++) {
                        if (sayac < 29) {

                            FrameLayout hrf = harfFrmHazirla(sayac);

                            hrf.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    int secilenHarfIndisi = Integer.valueOf(v.getTag().toString());

                                    haftagJokergiden[0] = secilenHarfIndisi;

                                    usttekiler[1].removeAllViews();
                                    usttekiler[1].setTag(secilenHarfIndisi);

                                    FrameLayout.LayoutParams bLp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    usttekiler[1].addView(harfFrmHazirla(haftagJokergiden[0]), bLp2);
                                }
                            });

                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            lp.setMargins(6, 6, 6, 6);
                            lyt_yatay.addView(hrf, lp);

                            ++sayac;
                        }

                    }

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    lyt_Harfler.addView(lyt_yatay, lp);
                }
            }
        });

    }

    /**
     * Entry for the letter joker. It refuses when no uses are left or unless exactly one box is
     * selected, then sets hamlevar and opens the overlay.
     */
    private void jkr_JokerHarf() {

        if (jkr_degistirmehakki <= 0) {
            tv_uyari.setText("Bu jokeri daha fazla kullanamazsınız.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
            return;
        }

        if (dokunulanlarHrfSnf.size() != 1) {
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
            return;
        }

        hamlevar = true;
        jokerPopup();

    }

    /**
     * Writes the three visible joker counts. The pass count has no label here.
     */
    private void jokerRenkKontrol() {
        tv_j_degistiradet.setText(String.valueOf(jkr_ikiharfinyerhakki));

        tv_j_patlat_adet.setText(String.valueOf(jkr_patlatmahakki));

        tv_j_jokeradet.setText(String.valueOf(jkr_degistirmehakki));
    }

    //seçili kutunun harfini jokerle seçilen harfle değiştirir
    private void jkr_JokerHarfDegistir(int secilenHarfIndisi) {

        // The selection is checked again because this runs from the overlay's apply button.
        if (dokunulanlarHrfSnf.size() != 1) {
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
            return;
        }

        // The box keeps its id and position. Only its tag, letter and score change, so the next
        // board string carries the new letter.
        dokunulanlarHrfSnf.get(0).setTag(secilenHarfIndisi);
        TextView tv_harf1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_harfpuan1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);

        tv_harf1.setText(getHarf(secilenHarfIndisi));

        tv_harfpuan1.setText(getHarfPuani(secilenHarfIndisi));

        seriAnimasyonlar("joker");
    }

    /**
     * Builds a plain FrameLayout cell for alphabet index sayac, tagged with that index so its
     * click listener can read it back. Board scans skip it because it is not a HarfKutulariSnfFrm.
     */
    private FrameLayout harfFrmHazirla(int sayac) {
        FrameLayout fr = new FrameLayout(this);
        fr.setTag(sayac);

        fr.setBackgroundResource(pasifArkaplan);

        FrameLayout.LayoutParams buyLp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView buyuk = new TextView(this);
        buyuk.setGravity(Gravity.CENTER);
        buyuk.setTypeface(tface);
        buyuk.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        buyuk.setText(getHarf(sayac));
        buyuk.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0F);
        buyuk.setTypeface(buyuk.getTypeface(), Typeface.BOLD);
        fr.addView(buyuk);

        TextView kucuk = new TextView(this);
        kucuk.setGravity(Gravity.RIGHT);
        kucuk.setTypeface(tface);
        kucuk.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        kucuk.setText(getHarfPuani(sayac));
        kucuk.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0F);
        kucuk.setTypeface(kucuk.getTypeface(), Typeface.BOLD);

        FrameLayout.LayoutParams buyKckParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        buyKckParam.setMargins(0, GENISLIK / 9, GENISLIK / 9, 0);

        fr.addView(kucuk, buyKckParam);

        return fr;

    }

    //--------------kutuların idlerini sırayla yeniden verir
    private void idleriGuncelle() {
        // Retries every 103 ms until no box is fading. It then numbers the boxes 0, 1, 2… in
        // column and child order, rebuilds tumHarfKutulariList, and sets idSayac to 49 +
        // siradakiharfsayaci.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hareketBittimi()) {
                    idleriGuncelle();
                    return;
                }

                if (sutunRltvLytlar == null){
                    return;
                }
                int sayac = 0;
                // Cleared first so removed boxes do not stay in the list.
                tumHarfKutulariList.clear();//kutulari yeniden ekliyoruz.
                for (int j = 0; j < ADET; j++) {
                    for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                        View _child = (View) sutunRltvLytlar[j].getChildAt(i);
                        if (_child instanceof HarfKutulariSnfFrm) {
                            _child.setId(sayac);
                            idSayac = sayac;
                            tumHarfKutulariList.add((HarfKutulariSnfFrm) _child);
                            sayac += 1;
                        }
                    }
                }

                Log.i("idsayac", "eski-yeni" + idSayac + "  49-sayac " + ((ADET * ADET) - idSayac));
                idSayac = idSayac + ((ADET * ADET) - idSayac);
                idSayac = idSayac + siradakiharfsayaci;

                Log.i("idsayac", "guncellendi");
                Log.i("idsayac", "yenisi:" + idSayac);
            }
        }, 103);
    }

    //ekrandaki harflerin webden gelen dizi ile aynı olup olmadığını kontrol eder
    private void gelenKutuDizgiKontrolUygunmu() {
        // Once the board is still, compares each box's letter in tumHarfKutulariList with the
        // character at the same position in webHarfleriStr. The first mismatch shows the error
        // dialog and stops the check.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hareketBittimi()) {
                    gelenKutuDizgiKontrolUygunmu();
                    return;
                }

                for (int i = 0; i < tumHarfKutulariList.size(); i++) {
                    String tumKutuDeki = alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
                    String tumWebDizideki = webHarfleriStr.substring(i, i + 1);
                    if (!tumKutuDeki.equals(tumWebDizideki)) {
                        anaSayfaUyarisi();
                        Log.i("anasayfauyarisi", i + "." + tumKutuDeki + "<>" + tumWebDizideki + "  tum dizi:" + webHarfleriStr);
                        return;
                    }
                }

            }
        }, 101);
    }

    /**
     * Generic error dialog, posted to the UI thread so it can be called from any callback.
     */
    private void anaSayfaUyarisi() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YardimciSnfGnl yrd = new YardimciSnfGnl();
                yrd.MesajGoster(Oyun_gunluk.this, "HATA", "Bir hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir.", true);
            }
        });

    }

    //--------
    private String buradaHangiKutuHarfiVar(float xx, float yy) {

        for (int j = 0; j < ADET; j++) {
            for (int i = 0; i < sutunRltvLytlar[j].getChildCount(); i++) {
                View _child = (View) sutunRltvLytlar[j].getChildAt(i);

                if (_child instanceof HarfKutulariSnfFrm) {
                    final int[] xy1 = new int[]{0, 0};
                    _child.getLocationOnScreen(xy1);

                    int hataYuzdesi = GENISLIK / 4;
                    Rect item = new Rect(xy1[0] + hataYuzdesi, xy1[1] + hataYuzdesi, xy1[0] + GENISLIK - hataYuzdesi, xy1[1] + GENISLIK - hataYuzdesi);

                    if (item.contains((int) xx, (int) yy)) {
                        return alfabe[Integer.valueOf(_child.getTag().toString())];
                    }
                }
            }
        }

        return " ";
    }

    private Rect[] kutulariYerlestir(FrameLayout frm_oyunAlani) {

        int EL_widht = frm_oyunAlani.getWidth(), EL_height = frm_oyunAlani.getHeight();

        int bas_lpX = frm_oyunAlani.getLeft();
        int bas_lpY = frm_oyunAlani.getTop();

        int dikKesmeMktr = ADET;

        int dikKesmeMktr__boy_kareTxPls = EL_widht / dikKesmeMktr;
        int yatKesmeMktr__boy_kareTxPls = EL_height / dikKesmeMktr;

        Rect[] kutular = new Rect[dikKesmeMktr * dikKesmeMktr];
        int i = 0, m = 0, mm = 0;
        for (int y = 0; y < dikKesmeMktr; y++) {
            bas_lpX = frm_oyunAlani.getLeft();
            for (int x = 0; x < dikKesmeMktr; x++) {
                m = (x * 1);
                mm = (y * 1);
                kutular[i++] = new Rect(bas_lpX + m, bas_lpY + mm, m + (bas_lpX += dikKesmeMktr__boy_kareTxPls), bas_lpY + mm + yatKesmeMktr__boy_kareTxPls);
            }
            bas_lpY += yatKesmeMktr__boy_kareTxPls;
        }

        return kutular;
    }

    /**
     * Sends a suggested word. It refuses when offline or when no token can be obtained, then posts
     * K_ID, the word and tokenCozumu's token. A network failure shows the generic error dialog.
     */
    private void kelimeOner(String kelime) {
        YardimciSnfGnl gnl = new YardimciSnfGnl();
        boolean internetvarmi = gnl.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (!internetvarmi) {
            gnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // The same token check as the other server calls, with "-999" meaning no token is
        // available.
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            try {
                dialog.cancel();
            }catch (Exception e){}
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        String token = yrdgnl.tokenCozumu();

        HashMap<String, Object> param = new HashMap<>();
        param.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        param.put("kelime", kelime);
        param.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<String> call = service.kog(param);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                retleKelimeOnerisiGonderildiTamam(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                anaSayfaUyarisi();
            }
        });
    }

    /**
     * Maps the reply to a message. -1 means the suggestion limit was reached, 2 means the word was
     * already suggested, and any other value except 0 and 00 means it was saved. 00, 0 and null
     * each get their own error text.
     */
    private void retleKelimeOnerisiGonderildiTamam(String sonuc) {
        Log.i("kelimeoner", "sonuc: " + sonuc);
        final String mesaj;
        if (sonuc != null && !sonuc.equals("0") && !sonuc.equals("00")) {
            if (sonuc.equals("-1")) {
                mesaj = "Azami kelime önerisi sınırına ulaştın. Gönderdiğiniz kelimeler incelendikten sonra tekrar kelime önerisinde bulunabilirsin. (İncelemelerin tamamlanması 30 güne kadar sürebilir.)";
            } else if (sonuc.equals("2")) {
                mesaj = "Bu kelime daha önce önerilmiş. İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
            } else {
                mesaj = "Kelime önerin kaydedildi! İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
            }
        } else if ("00".equals(sonuc)) {
            mesaj = "Bir hata meydana geldi. Kullanıcı eklenemedi.";
        } else if ("0".equals(sonuc)) {
            mesaj = "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi.";
        } else {
            mesaj = "İstek gönderilirken bir hata meydana geldi.";
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yrdgnl.MesajGoster(Oyun_gunluk.this, "Uyarı", mesaj, false);
            }
        });
    }

    //-------------------------PUAN BİLGİSİ----------------
    private void puan_bilgi_popup_ac() {
        // Inflates the score-info overlay, absorbing clicks behind it. Its button removes it.
        final ConstraintLayout analyt = (ConstraintLayout) Oyun_gunluk.this.findViewById(R.id.ana_const_lyt_oyuntek);

        LayoutInflater inflater = Oyun_gunluk.this.getLayoutInflater();
        inflater.inflate(R.layout.popup_puanbilgi, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout)  Oyun_gunluk.this.findViewById(R.id.pop_resimlimesaj_analyt);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //arkadaki görünümlere tıklanmasın diye boş.
            }
        });

        Button bt = bitiscons.findViewById(R.id.bt_degerlendirmeonay);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyt.removeView(bitiscons);
            }
        });


    }

    private void ipucuGoster() {
        int ires = yrdgnl.default_go_oyun_oku(this);

        Resources res = getResources();
        String[] textArray = res.getStringArray(R.array.ipuclari_dizisi_go_oynanis);

        if (ires > textArray.length - 1) {
            return;
        }
        ipucuDialogGoster(this, "Açıklama " + (ires + 1) + "/" + textArray.length, textArray[ires]);
    }

    public void ipucuDialogGoster(final Context c, String baslik, String mesaj) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(c);
        alert.setTitle(baslik);
        alert.setMessage(mesaj);
        alert.setCancelable(false);

        alert.setPositiveButton("ANLAŞILDI",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();

                        yrdgnl.default_go_oyun_yaz(Oyun_gunluk.this, yrdgnl.default_go_oyun_oku(Oyun_gunluk.this) + 1);
                        ipucuGoster();
                    }
                });

        alert.show();
    }

    /**
     * While pb shows, the back key only shows a message, so a move in progress is not interrupted.
     * Otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (pb.isShown()){
            yrdgnl.MesajGoster(this,"Geri", "Önceki ekrana dönmek için sol üst köşedeki Geri düğmesini kullanabilirsiniz.", true);
            return;
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Starts Oyungiris_gunluk. This activity is not finished here.
     */
    private void oncekiSayfayaDon() {
        final Intent intent = new Intent(this, Oyungiris_gunluk.class);
        startActivity(intent);
    }


    /**
     * Builds the hint list. It splits the board string into single letters, lets KelimeBulucu find
     * words, scores each with the same letter-plus-length formula as olustur, orders them through
     * mapSirala, and shows the text ilkBesKelimeMetni builds.
     */
    private void kelimeipucuHazirla() {
        String w49 = tablo49Getir();
        String[] harfler22 = new String[w49.length()];
        for (int i = 0; i < w49.length(); i++) {
            harfler22[i] = w49.substring(i, i + 1);
        }

        KelimeBulucu k = new KelimeBulucu(this, harfler22);

        Map<String, Integer> kelimePuanlari = new HashMap<>();

        List<String> d1 = k.kelimeleriBul();
        Log.i("bulundu: ", "mu?");
        Log.i("bulundu: ", "mu? + " + d1.size());
        for (String s : d1) {
            Log.i("bulundu: ", s);
            int puanSayac = 0;
            int uzunluk = s.length();
            int uzunlukPuanEx = 0;
            if (uzunluk >= StatiklerSnf.harikauzunluk) {
                uzunlukPuanEx = StatiklerSnf.harika_puan_5;

                if (uzunluk >= 10) {
                    uzunlukPuanEx = StatiklerSnf.harika_puan_10;
                } else if (uzunluk >= 7) {
                    uzunlukPuanEx = StatiklerSnf.harika_puan_7;
                }
            }
            // Example: a 4-letter word below harikauzunluk whose letter scores sum to 9 scores 0 +
            // 4 + 9 = 13.
            puanSayac = uzunlukPuanEx + uzunluk + getHarflerinPuanToplami(s);
            kelimePuanlari.put(s, puanSayac);
        }

        //----------------puana göre sıralanmış ilk 5 kelime
        Map<String, Integer> siraliKelimePuanlari = k.mapSirala(kelimePuanlari, false);

        String sonucMesaj = k.ilkBesKelimeMetni(siraliKelimePuanlari);

        Log.i("Sıralandı", sonucMesaj);

        yrdgnl.MesajGoster(this,"?", sonucMesaj, false);


    }

    class arkaplanTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progresim.show();
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
        }

        @Override
        protected Void doInBackground(Void... vs) {
            return null;
        }
    }

}
