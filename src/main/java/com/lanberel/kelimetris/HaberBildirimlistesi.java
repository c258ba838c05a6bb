/*
 * Shows the news and announcement list. onCreate shows a banner ad unless either StatiklerSnf flag
 * rules it out, wires the back and home buttons and applies the font. Each onResume posts a
 * Retrofit request for the user's news. A non-empty response is parsed by YardimciSnfJsonAyristir
 * into HaberDuyuruVerileriSnf records. Valid records are drawn as Habersablonu_ekleme_sinifi rows,
 * and the first record's h_id is saved as the last news id.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETHaberVerileriSnf;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HaberBildirimlistesi extends AppCompatActivity {

    ConstraintLayout lytAna;
    LinearLayout oyunlarLyt;
    YardimciSnfGnl yrdgnl;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bildirim_listesi);

        yrdgnl = new YardimciSnfGnl();

        // The banner is shown only when both reklamGosterme and tamKullanimYetkisiVar are false.
        if(StatiklerSnf.reklamGosterme==false && StatiklerSnf.tamKullanimYetkisiVar==false){
            FrameLayout adContainerView = findViewById(R.id.adContainerView);
            AdMobManager.getInstance().showAdBanner(adContainerView);
        }

        lytAna = (ConstraintLayout) findViewById(R.id.const_basarilistesi_analyt);
        oyunlarLyt = (LinearLayout) findViewById(R.id.lyt_basarilistesi);

        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout lyt_home = (LinearLayout) findViewById(R.id.lyt_home);
        lyt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent int_main = new Intent(HaberBildirimlistesi.this, MainActivity.class);
                int_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                HaberBildirimlistesi.this.startActivity(int_main);
            }
        });

        FontFaceSnf ff = new FontFaceSnf();
        ff.fontFaceUygula(HaberBildirimlistesi.this,lytAna);


    }

    /**
     * True from onStart until onPause. This class does not override onStop.
     */
    static boolean aktif=false;
    static HaberBildirimlistesi ktx;
    @Override
    protected void onResume() {
        super.onResume();
        ktx=HaberBildirimlistesi.this;
        StatiklerSnf.KNTK_STATIK=HaberBildirimlistesi.this;

        // Posting defers the request until the list view's queue runs it, after the view is
        // attached.
        oyunlarLyt.post(new Runnable() {
            @Override
            public void run() {
                haberleriSunucudanAl();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        aktif=true;
    }
    @Override
    public void onPause() {
        super.onPause();
        aktif=false;
    }

    private void haberleriSunucudanAl(){
        // This is already on the UI thread when reached from the posted runnable, so it runs at
        // once. The network work itself is asynchronous through enqueue.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webVeriAlmaSnf webveri=new webVeriAlmaSnf();

                HashMap<String,Object> gelenVeriPkt = new HashMap<>();
                // Only the user id is sent for this request.
                gelenVeriPkt.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);


                Gson gsn = new GsonBuilder()
                        .setLenient()
                        .create();

                Retrofit retrofitdue = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gsn))
                        .build();

                APIService apiintfc = retrofitdue.create(APIService.class);

                Call<List<RETHaberVerileriSnf>> haberbldrm_v1  = apiintfc.hablist(gelenVeriPkt);

                haberbldrm_v1.enqueue(new Callback<List<RETHaberVerileriSnf>>() {

                    @Override
                    public void onResponse(Call<List<RETHaberVerileriSnf>> call, Response<List<RETHaberVerileriSnf>> response) {
                        // A null or empty body stops here. The "no data" Toast below therefore
                        // appears only when parsing a non-empty response yields zero records.
                        if (response.body() != null && response.body().size() != 0) {
                            Log.i("donen_haber",response.body().get(0).getBaslik());
                            retleHaberListesiAlindi(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RETHaberVerileriSnf>> call, Throwable t) {
                        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                        Log.d("snow_sisbillist","" + t.getMessage());
                    }
                });
            }
        });
    }

    private void retleHaberListesiAlindi(Response<List<RETHaberVerileriSnf>> response){
        if(response.body()==null){ return; }

        YardimciSnfJsonAyristir yyu=new YardimciSnfJsonAyristir();

        HaberDuyuruVerileriSnf[] datas = yyu.JAHaberListesiSnf(response);

        // Cases: a usable array whose first h_id is not "-1" is listed. A zero-length array shows
        // "no data yet". A null array, or a first h_id of "-1", shows the "cannot be done now"
        // message.
        if(datas!=null && datas.length>0 && !datas[0].h_id.equals("-1")){
            ///datalar düzgün ise listele
            haberleriListele(datas);

        }else{
            if(datas!=null && datas.length<1){
                // Retrofit callbacks already run on the main thread, so this runnable executes
                // immediately.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HaberBildirimlistesi.this,"Henüz gösterecek veri yok!", Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HaberBildirimlistesi.this,"İşlem şu anda gerçekleştirilemiyor!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }

    }
    private void haberleriListele(HaberDuyuruVerileriSnf[] metinler){
        // Rows are cleared first so that a repeated onResume does not append a second copy of the
        // list.
        oyunlarLyt.removeAllViews();
        for(int i=0; i<metinler.length; i++){
            LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lprms.setMargins(4, 4, 4, 4);

            HaberDuyuruVerileriSnf mtn = metinler[i];
            Habersablonu_ekleme_sinifi habr =  new Habersablonu_ekleme_sinifi(HaberBildirimlistesi.this,mtn);
            oyunlarLyt.addView(habr, lprms);
        }

        // The first record is taken as the latest news. The caller reaches this only when at least
        // one record exists.
        String sonhbid = metinler[0].h_id;

        //default içinde son haber id'yi tutmak için...
        yrdgnl.default_sonahber_id_yaz(HaberBildirimlistesi.this, sonhbid);

    }

    /**
     * Plain holder for one news record; each list row renders one instance.
     */
    static class HaberDuyuruVerileriSnf{
        public String h_id;
        public String ikon;
        public String baslik;
        public String metin;
        public String link;
        public String linkbaslik;
        public String tarih;

    }


}
