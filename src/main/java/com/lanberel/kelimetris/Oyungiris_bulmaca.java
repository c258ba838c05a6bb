/*
 * Entry screen for the puzzle mode. It shows progress for each difficulty, the coin balance and a
 * countdown reward, and it lets the player pick a difficulty, start a puzzle or watch rewarded
 * ads. onCreate wires the views and restores the stored difficulty. On every onResume,
 * retle_bulmacaSayilariniGetir asks the server for a semicolon-separated status string, which
 * baslangicSayilarini_isle writes into public static fields and labels. The start button later
 * reads those labels back. The timer claim and the rewarded ad both go through RetleAltinEkleDus,
 * whose reply rebuilds the countdown and then offers another ad.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyungiris_bulmaca extends AppCompatActivity {

    /**
     * Progress counters and coin balance are kept as the strings the server sent. They stay "1"
     * until the first reply arrives. The medium and hard buttons parse these with
     * Integer.parseInt, so they must hold plain digits.
     */
    public static String MEVCUTBOLUMALTIN = "1", MEVCUTBOLUM_A="1", MEVCUTBOLUM_B = "1", MEVCUTBOLUM_C="1";
    /**
     * Selected difficulty: "a" easy, "b" medium, "c" hard. It is persisted through
     * default_bulmaca_abc_yaz and read back in onCreate.
     */
    public static String SECILENSEVIYEABC = "a";

    ConstraintLayout lytAna;
    YardimciSnfGnl yrdsnf;
    RadioButton rb_kolay, rb_orta, rb_zor;
    TextView tv_kolay_seviye, tv_orta_seviye, tv_zor_seviye, tv_mevcutaltinadedi, tv_kazanilan_altin;
    TextView tv_bildirim_istek, tv_bildirim_devam;
    ImageView iv_bulmacayaBasla, iv_oldullureklamlar,iv_satinal, iv_eniyiler;
    LinearLayout lyt_izlekazan, lyt_sure_altin;


    InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * Holds the earned-coin field of the last reward reply. An empty string means no reply has
     * been processed since the ad was shown, and onAdDismissedFullScreenContent shows its toast
     * only when this is non-empty.
     */
    String odullureklam_kazanilan_jeton_sayisi = "";


    /**
     * Countdown view, rebuilt from every server reply. It stays null until the first reply, and
     * sureDolduOduluAl treats null the same as a countdown that has not finished.
     */
    ZamanNesnesi tv_sure_altin;
    /**
     * Static handle to the running instance. onDestroy clears it only if it still points to this
     * instance, so a newer instance's handle is kept.
     */
    static Oyungiris_bulmaca ktx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_bulmaca_giris);

        ktx=this;

        lytAna=findViewById(R.id.lyt_bulmaca_ana);
        yrdsnf=new YardimciSnfGnl();

        tv_kolay_seviye=findViewById(R.id.tv_kolay_seviye);
        tv_orta_seviye=findViewById(R.id.tv_orta_seviye);
        tv_zor_seviye=findViewById(R.id.tv_zor_seviye);

        rb_kolay=findViewById(R.id.rb_kolay);
        // Easy needs no unlock; choosing it unchecks the others and persists "a".
        rb_kolay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_orta.setChecked(false);
                rb_zor.setChecked(false);
                SECILENSEVIYEABC="a";
                yrdsnf.default_bulmaca_abc_yaz(Oyungiris_bulmaca.this, SECILENSEVIYEABC);
            }
        });
        rb_orta=findViewById(R.id.rb_orta);
        rb_orta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Medium unlocks once easy progress reaches 3. For example, MEVCUTBOLUM_A "2"
                // forces easy back on and shows the lock dialog, while "3" selects and persists
                // "b". In the locked case "a" is set only in memory and is not written to storage.
                int intkolay=Integer.parseInt(MEVCUTBOLUM_A);
                if(intkolay<3){
                    rb_kolay.setChecked(true);
                    rb_orta.setChecked(false);
                    rb_zor.setChecked(false);
                    SECILENSEVIYEABC="a";
                    ipucuDialogGoster(Oyungiris_bulmaca.this, "Bölüm Tamamlayın", "Orta seviye için Kolay seviyede 3 bölüm geçin.");
                }
                else{
                    rb_kolay.setChecked(false);
                    rb_zor.setChecked(false);
                    SECILENSEVIYEABC="b";
                    yrdsnf.default_bulmaca_abc_yaz(Oyungiris_bulmaca.this, SECILENSEVIYEABC);
                }
            }
        });
        rb_zor=findViewById(R.id.rb_zor);
        rb_zor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hard uses the same rule against medium progress: MEVCUTBOLUM_B must be at least
                // 3, otherwise the selection falls back to easy.
                int intOrta=Integer.parseInt(MEVCUTBOLUM_B);
                if(intOrta<3){
                    rb_kolay.setChecked(true);
                    rb_orta.setChecked(false);
                    rb_zor.setChecked(false);
                    SECILENSEVIYEABC="a";
                    ipucuDialogGoster(Oyungiris_bulmaca.this, "Bölüm Tamamlayın", "Zor seviye için Orta seviyede 3 bölüm geçin.");
                }
                else{
                    rb_kolay.setChecked(false);
                    rb_orta.setChecked(false);
                    SECILENSEVIYEABC="c";
                    yrdsnf.default_bulmaca_abc_yaz(Oyungiris_bulmaca.this, SECILENSEVIYEABC);
                }
            }
        });
        // Any stored value other than "b" or "c" lands in the default branch and checks easy.
        SECILENSEVIYEABC=yrdsnf.default_bulmaca_abc_oku(this);
        switch (SECILENSEVIYEABC){
            default:
                rb_kolay.setChecked(true);
                rb_orta.setChecked(false);
                rb_zor.setChecked(false);
                break;
            case "b":
                rb_kolay.setChecked(false);
                rb_orta.setChecked(true);
                rb_zor.setChecked(false);
                break;
            case "c":
                rb_kolay.setChecked(false);
                rb_orta.setChecked(false);
                rb_zor.setChecked(true);
                break;
        }


        iv_bulmacayaBasla=findViewById(R.id.iv_bulmacabaslat);
        iv_bulmacayaBasla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label has the form "current/total", written by baslangicSayilarini_isle.
                // Equal halves mean the level is finished: "20/20" shows the toast, while "7/20"
                // opens Oyun_bulmaca.
                String[] dizi;
                switch (SECILENSEVIYEABC){
                    case "a":
                        String devamkontrol_a=tv_kolay_seviye.getText().toString();
                        dizi=devamkontrol_a.split("/");
                        if(dizi[0].equals(dizi[1])){
                            Toast.makeText(Oyungiris_bulmaca.this, "Bu seviyeyi tamamladın. Yeni bölümler yakında...", Toast.LENGTH_LONG).show();
                        }
                        else {
                            Intent intnt2 = new Intent(Oyungiris_bulmaca.this, Oyun_bulmaca.class);
                            startActivity(intnt2);
                        }
                        break;
                    case "b":
                        String devamkontrol_b=tv_orta_seviye.getText().toString();
                        dizi=devamkontrol_b.split("/");
                        if(dizi[0].equals(dizi[1])){
                            Toast.makeText(Oyungiris_bulmaca.this, "Bu seviyeyi tamamladın. Yeni bölümler yakında...", Toast.LENGTH_LONG).show();
                        }
                        else {
                            Intent intnt2 = new Intent(Oyungiris_bulmaca.this, Oyun_bulmaca.class);
                            startActivity(intnt2);
                        }
                        break;
                    case "c":
                        String devamkontrol_c=tv_zor_seviye.getText().toString();
                        dizi=devamkontrol_c.split("/");
                        if(dizi[0].equals(dizi[1])){
                            Toast.makeText(Oyungiris_bulmaca.this, "Bu seviyeyi tamamladın. Yeni bölümler yakında...", Toast.LENGTH_LONG).show();
                        }
                        else {
                            Intent intnt2 = new Intent(Oyungiris_bulmaca.this, Oyun_bulmaca.class);
                            startActivity(intnt2);
                        }
                        break;
                    // Any selection value outside a, b and c skips the completion check and starts
                    // the puzzle directly.
                    default:
                        Intent intnt2 = new Intent(Oyungiris_bulmaca.this, Oyun_bulmaca.class);
                        startActivity(intnt2);
                        break;
                }
            }
        });

        tv_mevcutaltinadedi=findViewById(R.id.tv_altinadedi);
        lyt_izlekazan=findViewById(R.id.lyt_izlekazan);
        // The "watch and earn" banner stays hidden until altinDurumunuisle_ret2 processes a reward
        // reply.
        lyt_izlekazan.setVisibility(View.INVISIBLE);
        lyt_izlekazan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_kazanilan_altin=findViewById(R.id.tv_kazanilan_altin);

        iv_oldullureklamlar=findViewById(R.id.iv_odullureklam);
        iv_oldullureklamlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odulluReklamiGoster("1");
            }
        });
        lyt_sure_altin=findViewById(R.id.lyt_sure_altin);
        lyt_sure_altin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDolduOduluAl();
            }
        });
        iv_satinal=findViewById(R.id.iv_bulmaca_market);
        iv_satinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intnt=new Intent(Oyungiris_bulmaca.this, Market.class);
                startActivity(intnt);
            }
        });
        iv_eniyiler=findViewById(R.id.iv_eniyiler_bulmaca);
        iv_eniyiler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ="b";
                Intent intnt=new Intent(Oyungiris_bulmaca.this, Basarilistesi_go.class);
                startActivity(intnt);
            }
        });

        LinearLayout lyt_geri_git=findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When user data is present, nothing happens here. When the user id is missing, stored
        // defaults are re-read through default_oku and the user is told the data will refresh on
        // the next login.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {

        }
        else{
            //aktif kullanıcı bilgileri doğru işlenemediyse, hemen yeniden okumayı deneyelim
            yrdsnf.default_oku(Oyungiris_bulmaca.this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        FontFaceSnf ffs=new FontFaceSnf();
        ffs.fontFaceUygula(Oyungiris_bulmaca.this, lytAna);
        // Starts getting a rewarded ad at creation, so the ad icon can appear before the player
        // asks for it.
        odulluReklamBirinciAdim();
    }  // ONCREATE BİTTİ

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts and balance are refreshed after returning from a
        // puzzle or the market.
        retle_bulmacaSayilariniGetir();
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                AnimasyonSnf ans=new AnimasyonSnf();
            }
        });
    }

    static boolean BUEKRAN_DAHA_ONCE_ACILDI;
    /**
     * True between onStart and onPause, and readable statically.
     */
    static boolean aktif;
    @Override
    public void onStart() {
        super.onStart();
        aktif=true;
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.i("animasyon", "onpauseoldu");
        aktif=false;
    }
    @Override
    protected void onDestroy() {
        if(ktx==this){
            ktx=null;
        }
        super.onDestroy();
    }
    /**
     * A claim is accepted only when the countdown text equals the odulualstr string resource. The
     * container is disabled for 2000 ms so repeated taps cannot send several claims. The request
     * sends type "sure", category "1" and amount "5".
     */
    private void sureDolduOduluAl(){
        if(tv_sure_altin!=null){
            if (tv_sure_altin.getText().equals(getResources().getString(R.string.odulualstr))) {
                lyt_sure_altin.setEnabled(false);
                lyt_sure_altin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyt_sure_altin.setEnabled(true);
                    }
                }, 2000);
                RetleAltinEkleDus("sure", "1", "5");
            }
            else{
                Toast.makeText(this, "Ödülü almak için sürenin dolmasını bekle!", Toast.LENGTH_LONG).show();
            }
        }
        else{
            Toast.makeText(this, "Ödülü almak için sürenin dolmasını bekle!", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * The extra-ad offer is skipped when no rewarded ad is loaded, so the dialog never offers an
     * ad that cannot play.
     */
    private void dahaFazlaJetonistermisinSor(){
        if(mRewardedAd==null){
            return;
        }
        jetonIstermisinMesajKutusuGoster();
    }


    //tur: sure-reklam
    private void RetleAltinEkleDus(final String tur, final String kategori, final String adet){
        // Sends a coin change to the server's altinekledus endpoint and hands the string reply to
        // altinDurumunuisle_ret2. The context is stored in StatiklerSnf.KNTK_STATIK before the
        // helper calls that use it.
        StatiklerSnf.KNTK_STATIK=this;
        final YardimciSnfGnl yrdnsf=new YardimciSnfGnl();
        // Without a connection, only an error message is shown and no request is made.
        if (!yrdnsf.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            yrdnsf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI!=null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null){
            // The token from tokenCozumu travels with the user id, type, category and amount in a
            // single map body.
            String t=yrdnsf.tokenCozumu();
            HashMap<String,Object> kullanici=new HashMap<>();
            kullanici.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            kullanici.put("turu",tur);
            kullanici.put("kkat",kategori);
            kullanici.put("adet",adet);
            kullanici.put("t",t);

            // Lenient Gson lets the String response type accept a bare or quoted text body. A new
            // Retrofit client is built on every call.
            Gson json = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(json)).build();
            APIService retrofitYollama = retrofit.create(APIService.class);
            Call<String> servisCall = retrofitYollama.altinekledus(kullanici);
            servisCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> altinsayisi) {
                    // A missing body, like a network failure, sends the user to MainActivity and
                    // closes this screen.
                    if(altinsayisi==null || altinsayisi.body()==null){
                        anaSayfayaDon();
                        return;
                    }

                    Log.i("bulmacaaltin", ""+altinsayisi.body());
                    altinDurumunuisle_ret2(altinsayisi.body().toString());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    anaSayfayaDon();
                }
            });
        }
        else{
            yrdnsf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
        }
    }
    private void altinDurumunuisle_ret2(String altinsayisi){
        // Reply format after removing quotes: [0] earned coins, [1] new balance, [2] a value
        // subtracted from 3600 to give the countdown start. For example, "5;120;600" gives balance
        // 120 and a countdown value of 3000.
        altinsayisi=altinsayisi.replace("\"","");
        String[] dizi=altinsayisi.split(";");
        // A reply with fewer than three fields is ignored, so neither the balance nor the
        // countdown changes.
        if(dizi.length<3){
            return;
        }
        // A non-empty value here tells the ad dismissal callback that coins were added.
        odullureklam_kazanilan_jeton_sayisi=dizi[0];
        MEVCUTBOLUMALTIN=dizi[1];
        tv_mevcutaltinadedi.setText(dizi[1]);
        altinTitrestir(tv_mevcutaltinadedi);
        lyt_izlekazan.setVisibility(View.VISIBLE);
        tv_kazanilan_altin.setText("Jeton\nKazandın!");

        int kalanSureAdedi=3600-Integer.parseInt(dizi[2]);
        tv_sure_altin=new ZamanNesnesi(this,kalanSureAdedi,Boolean.FALSE);
        tv_sure_altin.setTextColor(Color.WHITE);
        final LinearLayout lyt_zamandis=findViewById(R.id.lyt_zamannesnesiicin);
        // The old countdown is replaced inside a post on the container. The extra-ad offer
        // follows, after every successful reward, including the timer claim.
        lyt_zamandis.post(new Runnable() {
            @Override
            public void run() {
                lyt_zamandis.removeAllViews();
                lyt_zamandis.addView(tv_sure_altin);
                dahaFazlaJetonistermisinSor();
            }
        });
    }



    /**
     * Fetches the level counts, balance and countdown from the bsg endpoint. onFailure is empty,
     * so on a network error the screen keeps its previous values.
     */
    private void retle_bulmacaSayilariniGetir(){
        StatiklerSnf.KNTK_STATIK=this;
        final YardimciSnfGnl yrdnsf=new YardimciSnfGnl();
        if (!yrdnsf.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            yrdnsf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI!=null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null){
            String t=yrdnsf.tokenCozumu();
            HashMap<String,Object> kullanici=new HashMap<>();
            kullanici.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            kullanici.put("t",t);

            Gson json = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(json)).build();
            APIService retrofitYollama = retrofit.create(APIService.class);
            Call<String> servisCall = retrofitYollama.bsg(kullanici);
            servisCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> cevap) {
                    // A missing body sends the user back to MainActivity, just like a failed
                    // reward request.
                    if(cevap==null || cevap.body()==null){
                        anaSayfayaDon();
                        return;
                    }
                    Log.i("bulmaca", ""+cevap.body());
                    baslangicSayilarini_isle(cevap.body().toString());
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
        else{
            yrdnsf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
        }
    }
    private void baslangicSayilarini_isle(String donenVeri){
        // The reply needs at least eight fields: [0]/[1] easy current/total, [2]/[3] medium,
        // [4]/[5] hard, [6] coin balance, [7] timer value. For example, "4;20;1;20;0;20;150;900"
        // gives labels 4/20, 1/20 and 0/20, balance 150, and a countdown of 3600-900=2700.
        donenVeri=donenVeri.replace("\"","");
        String[] dizi=donenVeri.split(";");
        if(dizi.length<8){
            return;
        }
        MEVCUTBOLUM_A=dizi[0];
        MEVCUTBOLUM_B=dizi[2];
        MEVCUTBOLUM_C=dizi[4];
        String bolumDurumuA=MEVCUTBOLUM_A+"/"+dizi[1];
        String bolumDurumuB=MEVCUTBOLUM_B+"/"+dizi[3];
        String bolumDurumuC=MEVCUTBOLUM_C+"/"+dizi[5];
        // Score weights easy, medium and hard by 1, 2 and 4: for 4, 1 and 0 that is 4+2+0=6. A
        // non-numeric field skips only the score, and the labels below are still updated.
        try {
            int intA=Integer.parseInt(MEVCUTBOLUM_A);
            int intB=Integer.parseInt(MEVCUTBOLUM_B)*2;
            int intC=Integer.parseInt(MEVCUTBOLUM_C)*4;
            int  toplam=intA+intB+intC;
            String toplamstr="Puan\n"+toplam;
            TextView tv_puanin=findViewById(R.id.tv_bulmaca_puanin);
            tv_puanin.setText(toplamstr);
        }
        catch (Exception e){

        }
        tv_kolay_seviye.setText(bolumDurumuA);
        tv_orta_seviye.setText(bolumDurumuB);
        tv_zor_seviye.setText(bolumDurumuC);

        tv_mevcutaltinadedi.setText(dizi[6]);
        MEVCUTBOLUMALTIN=dizi[6];

        // This parse is outside the try block, so a non-numeric field [7] throws here after the
        // labels and balance have already been set.
        int kalanSureAdedi=3600-Integer.parseInt(dizi[7]);
        tv_sure_altin=new ZamanNesnesi(this,kalanSureAdedi,Boolean.FALSE);
        tv_sure_altin.setTextColor(Color.WHITE);
        final LinearLayout lyt_zamandis=findViewById(R.id.lyt_zamannesnesiicin);
        lyt_zamandis.post(new Runnable() {
            @Override
            public void run() {
                lyt_zamandis.removeAllViews();
                lyt_zamandis.addView(tv_sure_altin);
            }
        });
    }

    /**
     * Reuses the ad held in StatiklerSnf.ODULLU_REKLAM, so a loaded ad survives across screens.
     * Otherwise it starts a load, and the ad icon becomes visible once an ad is available.
     */
    private void odulluReklamBirinciAdim(){
        mRewardedAd = StatiklerSnf.ODULLU_REKLAM;
        if(mRewardedAd!=null){
            iv_oldullureklamlar.setVisibility(View.VISIBLE);
            return;
        }
        AdRequest adRequest = new YardimciSnfGnl().admob_reklam_request();
        RewardedAd.load(this, getResources().getString(R.string.admob_odullu_klmlsmk),adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("reklamodulluhata", loadAdError.getMessage());
                // On a failed load both references are cleared; the next load attempt comes only
                // from onCreate or the ad callbacks.
                StatiklerSnf.ODULLU_REKLAM=null;
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                StatiklerSnf.ODULLU_REKLAM=rewardedAd;
                mRewardedAd=StatiklerSnf.ODULLU_REKLAM;
                Log.d("reklamodullu", "onAdLoad");
                iv_oldullureklamlar.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * kackat is sent as the reward category: "1" when the icon is tapped, "5" from the extra-ad
     * dialog. The icon is hidden and the marker is cleared before showing, and the content
     * callbacks are registered before show() is called.
     */
    private void odulluReklamiGoster(final String kackat){
        if (mRewardedAd != null) {
            iv_oldullureklamlar.setVisibility(View.INVISIBLE);
            odullureklam_kazanilan_jeton_sayisi="";
            reklamDinle();
            mRewardedAd.show(Oyungiris_bulmaca.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                    Log.d("odullusonuc", "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                    Log.i("odullusonuc", rewardAmount+ " ve "+ rewardType);
                    // Coins are requested only after the SDK reports the reward as earned. The
                    // amount sent is always "5", whatever the SDK's reward amount is.
                    RetleAltinEkleDus("reklam", kackat ,"5");


                }
            });
        }
        else{
            odullureklam_kazanilan_jeton_sayisi="";
            Toast.makeText(Oyungiris_bulmaca.this, "Reklam kısa süre içinde hazır olacak.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * A rewarded ad plays once. Both references are cleared when it shows, and a new load starts
     * on a show failure or on dismissal.
     */
    private void reklamDinle(){
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("odullu2", "Ad was shown.");
                StatiklerSnf.ODULLU_REKLAM=null;
                mRewardedAd = null;
                odullureklam_kazanilan_jeton_sayisi="";
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("odullu2", "Ad failed to show.");
                odullureklam_kazanilan_jeton_sayisi="";
                odulluReklamBirinciAdim();
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("odullu2", "Ad was dismissed.");
                odulluReklamBirinciAdim();
                // The toast appears only if the server's reward reply was processed before the ad
                // closed; a slower reply gives no toast.
                if(!odullureklam_kazanilan_jeton_sayisi.equals("")){
                    Toast.makeText(Oyungiris_bulmaca.this, "Jetonların eklendi.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }





    /**
     * Two Tada animations play on the balance view, at 1000 ms and at 2500 ms, lasting 500 ms and
     * 1000 ms. Each one is repeated once.
     */
    private void altinTitrestir(final View v){
        final int ZMN=500;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Tada).duration(ZMN).repeat(1).playOn(v);
            }
        }, 1000);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Tada).duration(ZMN+500).repeat(1).playOn(v);
            }
        }, 2500);
    }

    /**
     * Shows the tip at the stored index. Once the index passes the last array entry, nothing is
     * shown. For index 1 in a five-tip array, the title reads "Açıklama 2/5".
     */
    private void ipucuGoster(){
        int sira=yrdsnf.default_bulmaca_giris_oku(Oyungiris_bulmaca.this);
        String[] dizi = getResources().getStringArray(R.array.ipuclari_dizisi_giris);
        if(sira>dizi.length-1){
            return;
        }
        String baslik="Açıklama "+(sira+1)+"/"+dizi.length;
        ipucuDialogGoster(Oyungiris_bulmaca.this, baslik, dizi[sira]);
    }
    /**
     * The same dialog serves tips and lock messages, and the title alone tells them apart in the
     * OK handler. A lock message must use the exact title "Bölüm Tamamlayın", or pressing OK would
     * advance the tip index.
     */
    public void ipucuDialogGoster(Context con, String baslik, String mesaj){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(con);
        alertDialogBuilder.setTitle(baslik);
        alertDialogBuilder.setMessage(mesaj);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("ANLAŞILDI", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
                // OK advances the stored tip index and opens the next tip. A lock message only
                // closes.
                if(baslik.equals("Bölüm Tamamlayın")){
                    return;
                }
                yrdsnf.default_bulmaca_giris_yaz(Oyungiris_bulmaca.this, yrdsnf.default_bulmaca_giris_oku(Oyungiris_bulmaca.this)+1);
                ipucuGoster();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Offered after a successful reward when an ad is loaded. Accepting plays the ad with category
     * "5"; declining just closes the dialog.
     */
    public void jetonIstermisinMesajKutusuGoster(){
        String metin= getResources().getString(R.string.beskatjetonkazan);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Jetonlar Artık Daha Önemli");
        alertDialogBuilder.setMessage(metin);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Reklamı Görüntüle", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
                odulluReklamiGoster("5");
            }
        });
        alertDialogBuilder.setNegativeButton("İstemiyorum", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows the default back handling and ends this screen.
        finish();
    }
    /**
     * Error path shared by both network callbacks: it opens MainActivity and finishes this screen,
     * so it is not left on the back stack.
     */
    private void anaSayfayaDon(){
        Intent intent=new Intent(Oyungiris_bulmaca.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
