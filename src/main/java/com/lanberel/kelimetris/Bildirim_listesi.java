/*
 * Shows the signed-in user's notification list as tappable rows and, on tap, a dialog with the
 * full text of that notification. Each onResume waits for the list container to be laid out, then
 * fetches the list with a Retrofit request that carries the user id and a token. The reply is
 * parsed into bildirimVerileriSnf items, which become one row each, or a toast when nothing usable
 * came back. Tapping a row sends a second request keyed by that row's tagged bil_id and shows the
 * returned string through yrdgnl.MesajGoster. ktx and StatiklerSnf.KNTK_STATIK point at the
 * resumed instance, and the error dialogs use it as their context.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETBildirimVerileriSnf;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Bildirim_listesi extends AppCompatActivity {
    YardimciSnfGnl yrdgnl;
    /**
     * True from onStart or onResume until onPause.
     */
    static boolean aktif;
    /**
     * Static handle to the most recently resumed instance, set in onResume.
     */
    static Bildirim_listesi ktx;
    /**
     * Container that receives one row per notification; it is cleared before each rebuild.
     */
    LinearLayout oyunlarLyt;

    ConstraintLayout lytAna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bildirim_listesi);

        yrdgnl = new YardimciSnfGnl();

        //ADMOB
        FrameLayout adContainerView = findViewById(R.id.adContainerView);
        AdMobManager.getInstance().showAdBanner(adContainerView);

        lytAna = findViewById(R.id.const_basarilistesi_analyt);
        oyunlarLyt = findViewById(R.id.lyt_basarilistesi);

        LinearLayout lyt_geri_git = findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only closes this screen.
                finish();
            }
        });
        LinearLayout lyt_home = findViewById(R.id.lyt_home);
        lyt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intn = new Intent(Bildirim_listesi.this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP closes every activity above
                // it, this one included, instead of stacking another copy on top.
                intn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intn);
            }
        });

        FontFaceSnf ffont = new FontFaceSnf();
        // Applies the app font to the views already in the layout; rows added later need their own
        // pass, which bildirimleriListele does.
        ffont.fontFaceUygula(this, lytAna);

    }

    @Override
    protected void onResume() {
        super.onResume();

        ktx = this;
        aktif = true;
        // Error dialogs in the request callbacks use StatiklerSnf.KNTK_STATIK as their context, so
        // it must point at this instance before the fetch below starts.
        StatiklerSnf.KNTK_STATIK = this;

        // Posting to oyunlarLyt defers the work until the view is attached and laid out. The fetch
        // runs on every resume, so coming back from another screen refreshes the list.
        oyunlarLyt.post(new Runnable() {
            @Override
            public void run() {
                lytAna.post(new Runnable() {
                    @Override
                    public void run() {
                        FontFaceSnf ffont = new FontFaceSnf();
                        ffont.fontFaceUygula(Bildirim_listesi.this, oyunlarLyt);
                    }
                });
                bildirimleriSunucudanAl();
            }
        });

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
     * Gets a token and stops with a dialog when token_al returns the -999 sentinel; otherwise it
     * enqueues the list request. The reply goes to retleBildirimListesiAlindi and a transport
     * failure goes to an error dialog. The token sent is the one from yrdgnl.tokenCozumu, not the
     * one that was just checked.
     */
    private void bildirimleriSunucudanAl() {

        Bildirim_listesi.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String token = new webVeriAlmaSnf().token_al();
                if (token.equals("-999")) {
                    //mesaj göster
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                    return;
                }
                String token_tesliye = yrdgnl.tokenCozumu();

                //sunucuya isteği gönderiyoruz
                HashMap<String, Object> hs1 = new HashMap<>();
                hs1.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                hs1.put("token", token_tesliye);

                // Lenient Gson lets the converter accept slightly malformed JSON; a new Retrofit
                // client is built on every call.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();

                APIService apiService = retrofit.create(APIService.class);
                Call<List<RETBildirimVerileriSnf>> istek = apiService.sisbillist(hs1);
                // enqueue is asynchronous, so this method returns before any reply arrives.
                istek.enqueue(new Callback<List<RETBildirimVerileriSnf>>() {
                    @Override
                    public void onResponse(Call<List<RETBildirimVerileriSnf>> call, Response<List<RETBildirimVerileriSnf>> rtgl) {
                        retleBildirimListesiAlindi(rtgl);
                    }

                    @Override
                    public void onFailure(Call<List<RETBildirimVerileriSnf>> call, Throwable t) {
                        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                    }
                });

            }
        });
    }

    private void retleBildirimListesiAlindi(Response<List<RETBildirimVerileriSnf>> rtgl) {
        // Retrofit gives a null body for unsuccessful replies, and those end here without any
        // message.
        if (rtgl.body() == null) return;

        YardimciSnfJsonAyristir yrdjsnayr=new YardimciSnfJsonAyristir();
        bildirimVerileriSnf[] snf = yrdjsnayr.JABildirimListesiSnf(rtgl);

        // There are three outcomes. A non-empty array whose first id is not the -1 marker is
        // listed. An empty array gives a "no data yet" toast. A null array, or one whose first
        // item is -1, gives an "operation not possible now" toast.
        if (snf!=null && snf.length > 0 && !snf[0].bil_id.equals("-1")) {
            bildirimleriListele(snf);

        }
        else
        {
            if(snf!=null && snf.length<1)
            {
                // Toasts are posted to the UI thread because this method is reached from a network
                // callback.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Bildirim_listesi.this, "Henüz gösterecek veri yok!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Bildirim_listesi.this, "İşlem şu anda gerçekleştirilemiyor!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    /**
     * One notification as parsed from the list reply; every field is a string, and a goruldumu of
     * "1" marks it as seen.
     */
    static class bildirimVerileriSnf {
        public String bil_id;
        public String baslik;
        public String tarih;
        public String goruldumu;
    }

    /**
     * Rebuilds the list from scratch, with one fixed-height row per item in array order.
     */
    private void bildirimleriListele(bildirimVerileriSnf[] snf) {
        oyunlarLyt.removeAllViews();

        for (int o = 0; o < snf.length; o++) {
            // Row height and margins are raw pixels, not dp, so their size on screen varies with
            // screen density.
            LinearLayout.LayoutParams pm1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
            pm1.setMargins(18, 18, 18, 18);

            LinearLayout lyt_oyun_satiri = new LinearLayout(this);
            lyt_oyun_satiri.setBackgroundResource(R.drawable.incecercevebeyaz);

            TextView tv;

            tv = new TextView(this);
            // The id is stored on the row's tag and read back at click time, so the listener needs
            // no reference to the array.
            lyt_oyun_satiri.setTag(snf[o].bil_id);
            tv.setText(snf[o].baslik);
            tv.setGravity(Gravity.CENTER);
            // Any value other than "1", including an empty one, counts as unseen and gets white
            // bold text; seen rows are grey.
            if (!snf[o].goruldumu.equals("1")) {
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(null, Typeface.BOLD);
            } else {
                tv.setTextColor(0xFF888888);
            }

            lyt_oyun_satiri.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            oyunlarLyt.addView(lyt_oyun_satiri, pm1);
            lyt_oyun_satiri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buBildiriminDetayiniGoster(lyt_oyun_satiri.getTag().toString());
                }
            });

        }

        // New TextViews were created above, so the font pass is run again over the container.
        FontFaceSnf ffont = new FontFaceSnf();
        ffont.fontFaceUygula(this, oyunlarLyt);
    }

    /**
     * Uses the same token check and client setup as the list request, with bil_id added. The reply
     * is a plain string handed to retleBildirimDetayiTamamGoster, which may receive null.
     */
    private void buBildiriminDetayiniGoster(String bil_id) {
        String token = new webVeriAlmaSnf().token_al();
        if (token.equals("-999")) {
            //mesaj göster
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String token_tesliye = yrdgnl.tokenCozumu();

        //sunucuya isteği gönderiyoruz
        HashMap<String, Object> hs1 = new HashMap<>();
        hs1.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hs1.put("bil_id", bil_id);
        hs1.put("token", token_tesliye);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService apiService = retrofit.create(APIService.class);
        Call<String> istek = apiService.sisbildty(hs1);
        istek.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> rtgl) {
                retleBildirimDetayiTamamGoster(rtgl.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                Log.d("snow_sisbillist", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * A non-empty string is shown in a dialog owned by this activity; null or empty falls back to
     * the shared static context with a title ending in "!".
     */
    private void retleBildirimDetayiTamamGoster(final String netice) {

        if (netice != null && netice.length() > 0) {
            Bildirim_listesi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdgnl.MesajGoster(Bildirim_listesi.this, "KELİMELEŞMEK", netice, false);

                }
            });
        } else {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "KELİMELEŞMEK !", netice, false);
        }


    }



}
