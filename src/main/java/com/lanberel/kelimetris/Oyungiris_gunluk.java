/*
 * Runs the daily-mode entry screen. On every resume it shows a progress dialog, asks the server
 * through Retrofit for the day's record score, record holder, play count and a profile id, and
 * writes them into the header views. When an id comes back, Picasso loads a profile picture for
 * it. Buttons open the game, open the Basarilistesi_go screen with a one-letter code stored in a
 * static field before launch, or go to settings, the market or back. The static `aktif` reflects
 * the window from onStart to onPause, and `ktx` holds the live instance until it is destroyed.
 */
package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETGo_BaslangicBilgileriSnf;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyungiris_gunluk extends AppCompatActivity {

    ConstraintLayout lytAna;
    FrameLayout frmOyna;
    /**
     * Set true in onStart and false in onPause, so it tracks start-to-pause rather than
     * start-to-stop.
     */
    static boolean aktif;
    /**
     * Static handle to the current instance; onDestroy clears it only if it still points to this
     * instance, so a newer instance stored meanwhile is kept.
     */
    static Oyungiris_gunluk ktx;
    ImageView ivOyna;
    TextView tv_rekorpuan, tv_rekoroyuncu, tv_oynanmasayisi;
    Dialog dialog;
    YardimciSnfGnl yrdgnl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyungiris_gunluk);

        ktx = this;
        yrdgnl = new YardimciSnfGnl();
        // Built from a separate YardimciSnfGnl instance rather than yrdgnl; it is shown before
        // each server request and dismissed in both Retrofit callbacks.
        dialog = new YardimciSnfGnl().dialogProgress(Oyungiris_gunluk.this);

        lytAna = findViewById(R.id.const_gunluk_g_analyt);
        frmOyna = findViewById(R.id.lyt_gunluk_g_oyna);
        ivOyna = findViewById(R.id.tv_gunluk_g_oyna);
        tv_rekorpuan = findViewById(R.id.tv_gunluk_g_rekor_puan);
        tv_rekoroyuncu = findViewById(R.id.tv_gunluk_g_rekor_oyuncu);
        tv_oynanmasayisi = findViewById(R.id.tv_gunluk_g_rekor_altbilgi);
        TextView tv_enalt_cumle=findViewById(R.id.tv_enalt_cumle);
        TextView tv_baslik=findViewById(R.id.tv_baslik);

        // The play frame stays invisible until the entry animation started in onResume brings it
        // in.
        frmOyna.setAlpha(0);
        // Header texts are blanked so nothing shows until the server reply fills them.
        tv_rekorpuan.setText("");
        tv_rekoroyuncu.setText("");
        tv_oynanmasayisi.setText("");

        // Both fonts are loaded from assets on each onCreate; mb goes to the title and record
        // holder, ml to the score.
        Typeface yazi_tipi1 = Typeface.createFromAsset(getAssets(), "font/mb.otf");
        Typeface yazi_tipi_ok = Typeface.createFromAsset(getAssets(),"font/ml.otf");

        tv_baslik.setTypeface(yazi_tipi1);
        tv_rekoroyuncu.setTypeface(yazi_tipi1);
        tv_rekorpuan.setTypeface(yazi_tipi_ok);


        ivOyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Oyungiris_gunluk.this, Oyun_gunluk.class);
                startActivity(intent);

            }
        });

        TextView tv_gunluk_basliklist = findViewById(R.id.tv_gunluk_g_basarilist);
        tv_gunluk_basliklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TURUMUZ is a static field on Basarilistesi_go, so it must be written before
                // startActivity; each list button writes its own one-letter code.
                Basarilistesi_go.TURUMUZ = "g";
                Intent intent = new Intent(Oyungiris_gunluk.this, Basarilistesi_go.class);
                startActivity(intent);


                // Only this list button also shows an ad through AdMobManager, after the list
                // screen has been started.
                admob_gecisreklami_goster();
            }
        });

        TextView tv_gunluk_dun_basaril_list = findViewById(R.id.tv_gunluk_dun_basarilist);
        tv_gunluk_dun_basaril_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "d";
                Intent intent = new Intent(Oyungiris_gunluk.this, Basarilistesi_go.class);
                startActivity(intent);
            }
        });
        TextView tv_gunluk_haftalik_list = findViewById(R.id.tv_gunluk_g_haftalik);
        tv_gunluk_haftalik_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "h";
                Intent intent = new Intent(Oyungiris_gunluk.this, Basarilistesi_go.class);
                startActivity(intent);
            }
        });
        TextView tv_gunluk_aylik_liste = findViewById(R.id.tv_gunluk_g_aylik);
        tv_gunluk_aylik_liste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "a";
                Intent intent = new Intent(Oyungiris_gunluk.this, Basarilistesi_go.class);
                startActivity(intent);
            }
        });
        TextView tv_gunluk_madalya_liste = findViewById(R.id.tv_gunluk_g_madalya);
        tv_gunluk_madalya_liste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "m";
                Intent intent = new Intent(Oyungiris_gunluk.this, Basarilistesi_go.class);
                startActivity(intent);
            }
        });

        LinearLayout lytGeriGit=findViewById(R.id.lyt_geri_git);
        lytGeriGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageView ivAyar=findViewById(R.id.iv_ayar);
        ivAyar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdgnl.ayarlaraGit(Oyungiris_gunluk.this);
            }
        });

        ImageView ivMarket=findViewById(R.id.iv_market);
        ivMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdgnl.marketeGit(Oyungiris_gunluk.this);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // If the active user data or its K_ID is missing, default_oku runs and a toast says the
        // data refreshes on the next sign-in; the server request below still goes out.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null
        || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            new YardimciSnfGnl().default_oku(Oyungiris_gunluk.this);
            Toast.makeText(Oyungiris_gunluk.this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir."
                    , Toast.LENGTH_LONG).show();
        }

        frmOyna.setAlpha(0);
        // Posting to lytAna defers the work until the layout is attached; posted runnables already
        // run on the main thread, so the inner runOnUiThread block runs at once, before the
        // animation starts.
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                Oyungiris_gunluk.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                        oyunGenelBilgileriniAl();
                    }
                });

                AnimasyonSnf anim = new AnimasyonSnf();
                anim.animasyonSagSolGiris(frmOyna, true);

            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        aktif = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        aktif = false;
    }

    @Override
    protected void onDestroy()
    {
        if (ktx == this) {
            ktx = null;
        }
        super.onDestroy();
    }

    private void oyunGenelBilgileriniAl() {

        webVeriAlmaSnf vs = new webVeriAlmaSnf();
        String token;
        // A "-999" token from token_al is taken as an unreachable server: the dialog is cancelled,
        // a message is shown, and no request is sent.
        if (vs.token_al().equals("-999")) {
            try {
                dialog.cancel();
            }
            catch (Exception ex){
            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
        } else {
            // The token sent is the one returned by tokenCozumu, not the value just checked from
            // token_al.
            token = yrdgnl.tokenCozumu();
            HashMap<String, Object> mapObject = new HashMap<>();
            mapObject.put("guvenlik", "gvnlk");
            mapObject.put("token", token);

            // Lenient Gson lets loosely formed JSON still parse; a new Retrofit client is built on
            // every call.
            Gson gson = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            // Only the map's keys are logged, so the token value is not written to the log.
            Log.i("retbaslangic", "ne gitti: " + mapObject.keySet().toString());
            APIService gonderici = retrofit.create(APIService.class);
            Call<RETGo_BaslangicBilgileriSnf> result = gonderici.go_baslangic_bilgileri_v2(mapObject);
            // Retrofit on Android delivers these callbacks on the main thread, so views and the
            // dialog can be touched directly.
            result.enqueue(new Callback<RETGo_BaslangicBilgileriSnf>() {
                @Override
                public void onResponse(Call<RETGo_BaslangicBilgileriSnf> call, Response<RETGo_BaslangicBilgileriSnf> response) {
                    try {
                        dialog.dismiss();
                    }catch (Exception e){
                    }
                    // Index order is record score, record holder, play count, profile id; if the
                    // body is null these placeholders stay, and "rekor" at index 0 marks that no
                    // data arrived.
                    String[] basari_bilgileri = {"rekor", "oyuncu", "oynanma", "fb"};
                    Log.i("retbaslangic", response.toString());
                    if (response.body() != null) {
                        basari_bilgileri[0] = new String();
                        // Getter results replace the placeholders as returned; a null record score
                        // makes the display method return without showing anything.
                        basari_bilgileri[0] = response.body().getRekorpuan();
                        basari_bilgileri[1] = new String();
                        basari_bilgileri[1] = response.body().getRekoroyuncu();
                        basari_bilgileri[2] = new String();
                        basari_bilgileri[2] = response.body().getOynanmasayisi();
                        basari_bilgileri[3] = new String();
                        basari_bilgileri[3] = response.body().getFbid();
                    }

                   // Reached for every HTTP response, including error codes, since those leave a
                   // null body and therefore the placeholders.
                   retleGirisBasariBilgilerialindi(basari_bilgileri);
                }

                @Override
                public void onFailure(Call<RETGo_BaslangicBilgileriSnf> call, Throwable t) {
                    try {
                        dialog.dismiss();
                    }catch (Exception e){
                    }
                    // On a network failure only a toast appears, and the header views stay empty.
                    Toast.makeText(Oyungiris_gunluk.this, "Sunucuya ulaşılamadı.", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void retleGirisBasariBilgilerialindi(String[] veriler) {

        // A null array or null score logs and returns, leaving the views blank.
        if (veriler == null
        || veriler[0] == null) {
            Log.i("henuzveriyok","veriyok");
            return;
        }

        // Index 0 is "-1" when the server reports an error, or still "rekor" when no body arrived.
        // Index 1 then holds the error text, or only a placeholder when no body arrived.
        if (veriler[0].equals("-1")
        || veriler[0].equals("rekor")) {

            YardimciSnfGnl gnl = new YardimciSnfGnl();
            // Concatenating with "" turns a null message into "null", which has length 4, so it
            // falls to the generic text below.
            String mesaj_hata = "" + veriler[1];  //hata mesajı buraya geldi...
            // Error texts shorter than five characters, and the no-body case, are replaced by the
            // generic restart message.
            if (mesaj_hata.length() < 5 || veriler[0].equals("rekor")) {
                mesaj_hata = "Bilinmeyen bir hata meydana geldi. Lütfen uygulamadan çıkıp tekrar başlatın!";
            }
            gnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "SİSTEM HATASI!", mesaj_hata, false);

        } else {

            // For a score of "1200" this shows "Rekor: 1200"; the play count is wrapped as "Bugün
            // N kez oynandı."
            tv_rekorpuan.setText("Rekor: " + veriler[0]);
            tv_rekoroyuncu.setText(veriler[1]);
            tv_oynanmasayisi.setText("Bugün " + veriler[2] + " kez oynandı.");
            String fb = veriler[3];
            // A null or empty profile id shows the app's logo drawable instead of a remote
            // picture.
            if (fb==null || fb.equals("")){
                CircleImageView resim = findViewById(R.id.iv_profil_daire);
                resim.setImageResource(R.drawable.ic_logo_baslik_tema);
            }
            else {
                //profil resmini yükle...
                CircleImageView resim = findViewById(R.id.iv_profil_daire);
                // The URL is SERVISADRESPROFIL + id + ".bmp", for example id "42" gives the base
                // address followed by "42.bmp"; Picasso loads it asynchronously into the circle
                // view.
                String gidecek_adres = StatiklerSnf.SERVISADRESPROFIL + veriler[3] + ".bmp";
                Picasso.get().load(gidecek_adres).into(resim);
            }
        }
    }

    private void admob_gecisreklami_goster(){
        // Passes this activity to the AdMobManager singleton, which handles the display.
        AdMobManager.getInstance().showGecisReklami(this);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    private void anaSayfayaDon() {
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above MainActivity when it is already in
        // the task, instead of stacking a new copy on top.
        Intent ks = new Intent(this, MainActivity.class);
        ks.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(ks);
    }


}
