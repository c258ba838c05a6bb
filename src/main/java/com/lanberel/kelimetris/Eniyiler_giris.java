/*
 * Opens the list screen Basarilistesi_go in one of several modes and shows a label filled from the
 * server. Each button writes a mode code into the static Basarilistesi_go.TURUMUZ and then starts
 * Basarilistesi_go, so the code travels through that shared field rather than the Intent. Every
 * button except the first also asks AdMobManager to show an interstitial ad after starting the
 * list. onCreate calls bugunkuPuanimiAl once, which queues a Retrofit request and writes the reply
 * into tv_du_bg_ben on the UI thread.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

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

public class Eniyiler_giris extends AppCompatActivity {

    YardimciSnfGnl yrdgnl;
    ConstraintLayout ana_lyt;
    TextView tv_du_bg_ben;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eniyiler_giris);

        ana_lyt = findViewById(R.id.lyt_giris_ana);

        yrdgnl = new YardimciSnfGnl();

        TextView tv_muc_tikla_bas = findViewById(R.id.tv_basarili_but);
        tv_muc_tikla_bas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TURUMUZ is written before startActivity because it is the only value that
                // differs between these buttons; this button shows no interstitial.
                Basarilistesi_go.TURUMUZ = "z";
                Intent intent = new Intent(Eniyiler_giris.this, Basarilistesi_go.class);
                startActivity(intent);
            }
        });

        TextView tv_du_tikla_bas = findViewById(R.id.tv_kazanan_but);
        tv_du_tikla_bas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "f";
                Intent intent = new Intent(Eniyiler_giris.this, Basarilistesi_go.class);
                startActivity(intent);
                // The ad is requested after startActivity, with this activity passed as its host.
                admob_gecisreklami_goster();
            }
        });

        TextView tv_du_tikla_bas_bg = findViewById(R.id.tv_basarili_but_du_bugun);
        tv_du_tikla_bas_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "du_bg";
                Intent intent = new Intent(Eniyiler_giris.this, Basarilistesi_go.class);
                startActivity(intent);
                admob_gecisreklami_goster();
            }
        });

        TextView tv_du_tikla_bas_dun = findViewById(R.id.tv_basarili_but_du_dun);
        tv_du_tikla_bas_dun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "du_dun";
                Intent intent = new Intent(Eniyiler_giris.this, Basarilistesi_go.class);
                startActivity(intent);
                admob_gecisreklami_goster();
            }
        });

        TextView tv_du_tikla_bas_7 = findViewById(R.id.tv_basarili_but_du_7);
        tv_du_tikla_bas_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "du7";
                Intent intent = new Intent(Eniyiler_giris.this, Basarilistesi_go.class);
                startActivity(intent);
                admob_gecisreklami_goster();
            }
        });

        TextView tv_du_tikla_bas_15 = findViewById(R.id.tv_basarili_but_du_15);
        tv_du_tikla_bas_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "du15";
                Intent intent = new Intent(Eniyiler_giris.this, Basarilistesi_go.class);
                startActivity(intent);
                admob_gecisreklami_goster();
            }
        });

        TextView tv_du_tikla_bas_30 = findViewById(R.id.tv_basarili_but_du_30);
        tv_du_tikla_bas_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Basarilistesi_go.TURUMUZ = "du30";
                Intent intent = new Intent(Eniyiler_giris.this, Basarilistesi_go.class);
                startActivity(intent);
                admob_gecisreklami_goster();
            }
        });

        // Looked up before bugunkuPuanimiAl runs, because that method's callback writes to this
        // label.
        tv_du_bg_ben = findViewById(R.id.tv_eniyiler_giris_bugunkupuanin);

        bugunkuPuanimiAl();

        //font
        FontFaceSnf fontFaceSnf = new FontFaceSnf();
        fontFaceSnf.fontFaceUygula(this, ana_lyt);
        //font-son

        LinearLayout ll_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        ll_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void admob_gecisreklami_goster() {
        // Delegates to the AdMobManager singleton.
        AdMobManager.getInstance().showGecisReklami(this);

    }

    private void bugunkuPuanimiAl() {
        // On "-999" from token_al an error dialog is shown and no request is sent; unlike the
        // request list screen, this request sends only k_id and no token.
        String durum = new webVeriAlmaSnf().token_al();

        if(durum.equals("-999") ){
            // StatiklerSnf.KNTK_STATIK is not assigned in this class, so the dialog uses whatever
            // context another screen last stored there.
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        // A lenient Gson and a fresh Retrofit service are built for this single call.
        Gson gson = new GsonBuilder().setLenient().create();

        APIService apiService = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(APIService.class);

        Call<String> call = apiService.du_bg_ben(parameters);

        //asynchronous call
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {

                // A null body, as on an unsuccessful response, leaves the label unchanged.
                if(response.body() == null) return;

                // Posting to the label runs the update on the UI thread; the body is wrapped, so a
                // reply of "42" shows as "(Bugünkü puanın: 42)".
                tv_du_bg_ben.post(new Runnable() {
                    @Override public void run() {
                        String durum = "(Bugünkü puanın: " + response.body() + ")";
                        tv_du_bg_ben.setText(durum);

                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call shows the same message as the "-999" case, but with true as the
                // last argument instead of false.
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                Log.d("snow", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Calling finish after super.onBackPressed closes this screen even when the default back
        // handling does not.
        super.onBackPressed();
        finish();
    }
}
