/*
 * Lists requests for the signed-in player and switches between requests received and requests
 * sent. onResume and the two tab buttons clear the list and call retleIstekleriAl, which queues a
 * Retrofit request. Its callback copies the reply into the netice array through
 * retlenenVerileriIsle, and istekleriListele then adds one Due_isteklistesiSnf row per entry.
 * Tapping a row stores its request id in OYUNID and opens the other player's profile popup with
 * the DAVET_KABUL_RET buttons. The static aktif flag is set in onStart and cleared in onPause, and
 * it is checked before UI steps so that late callbacks and posted tasks do nothing once the screen
 * is paused.
 */
package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETIstekBilgileriSinif_v2;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Due_isteklistesi extends AppCompatActivity {

    LinearLayout oyunlarLyt;
    YardimciSnfGnl yrdgnl;
    /**
     * Holds the istek_id of the last tapped row; being public and static, it stays readable from
     * other classes after this screen opens the profile popup.
     */
    public static String OYUNID = "";
    ConstraintLayout lytAna;
    Dialog dialog;
    /**
     * Static, so every instance of this screen shares it; true between onStart and onPause, and
     * network callbacks and posted runnables return early when it is false.
     */
    static boolean aktif;

    /**
     * Set in onResume to the resumed instance and passed as the context to the profile popup in
     * detayPopupkabulred.
     */
    static Due_isteklistesi ktx;
    /**
     * Row clicks are ignored while this is true.
     */
    boolean popupacik = false;
    TextView tv_gelenistekler,tv_gidenistekler;
    /**
     * Chooses which list the next fetch asks for: true for received requests, false for sent; the
     * tab buttons set it before refetching.
     */
    boolean gelenisteklermi = true;
    /**
     * Debounce flag for tab taps, set when a tab is handled and cleared by the delayed task in
     * gelenGidenIstekleriListele.
     */
    boolean islemvarmi = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.due_isteklistesi);

        lytAna = findViewById(R.id.const_isteklistesi_analyt);

        yrdgnl = new YardimciSnfGnl();

        oyunlarLyt = findViewById(R.id.lyt_isteklistesi);

        dialog = new YardimciSnfGnl().dialogProgress(this);

        aktif = true;

        LinearLayout ll_geri_git =  findViewById(R.id.lyt_geri_git);
        ll_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayout ll_home =  findViewById(R.id.lyt_home);
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Due_isteklistesi.this,MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the back stack,
                // finishing the activities above it, instead of stacking a new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        tv_gelenistekler = findViewById(R.id.tv_but_gelen_istekler);
        tv_gidenistekler = findViewById(R.id.tv_but_gonderdigin_istekler);
        // Each tab sets the list type first, because gelenGidenIstekleriListele reads
        // gelenisteklermi to pick both the highlighted tab and the endpoint.
        tv_gelenistekler.setOnClickListener(v -> {
            gelenisteklermi = true;
            gelenGidenIstekleriListele();
        });
        tv_gidenistekler.setOnClickListener(v -> {
            gelenisteklermi = false;
            gelenGidenIstekleriListele();
        });

        //font
        FontFaceSnf fontFaceSnf = new FontFaceSnf();
        fontFaceSnf.fontFaceUygula(this, lytAna);
        //font-son
    }

    @Override
    public void onResume() {
        super.onResume();

        // KNTK_STATIK is the context retleIstekleriAl passes to MesajGoster, so it has to point at
        // this screen before the fetch below.
        StatiklerSnf.KNTK_STATIK = this;
        ktx = (Due_isteklistesi)this;

        // Posting to the list layout defers the refresh until the current main-thread work
        // finishes; the inner runOnUiThread then runs at once, since the post already executes on
        // the UI thread.
        oyunlarLyt.post(new Runnable() {
            @Override
            public void run() {
                if(aktif == false) return;

                Due_isteklistesi.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(aktif == false) return;

                        oyunlarLyt.removeAllViews();

                        dialog.show();

                        if(aktif == false) return;

                        // enqueue returns without waiting, so the dismiss below runs as soon as
                        // the request is queued; the callbacks cancel the dialog again when the
                        // reply arrives.
                        retleIstekleriAl();

                        if(aktif == false) return;

                        dialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        aktif = true;

        // onStart runs before onResume, so player data reloaded here is in place before
        // retleIstekleriAl reads K_ID.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            YardimciSnfGnl yrdgnl = new YardimciSnfGnl();
            yrdgnl.default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the flag makes pending callbacks and delayed tasks skip their UI work.
        aktif = false;
    }

    public void web_islemi_yap(){
        // Re-runs the onResume refresh 1500 ms later, unless the screen has been paused by then.
        lytAna.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(aktif == false)
                    return;
                Due_isteklistesi.this.onResume();
            }
        }, 1500);
    }

    /**
     * Highlights the chosen tab, dims both tabs to 30% opacity and fetches that tab's list. Repeat
     * taps within 3000 ms return early without changing anything.
     */
    private void gelenGidenIstekleriListele() {
        if(islemvarmi) return;
        islemvarmi = true;
        // gelen aktif
        if(gelenisteklermi){
            tv_gelenistekler.setBackgroundResource(R.drawable.isimlik_a);
            tv_gidenistekler.setBackgroundResource(R.drawable.isimlik);
        }
        else{
            tv_gelenistekler.setBackgroundResource(R.drawable.isimlik);
            tv_gidenistekler.setBackgroundResource(R.drawable.isimlik_a);
        }
        tv_gelenistekler.setAlpha(0.30F);
        tv_gidenistekler.setAlpha(0.30F);
        // Clearing here leaves the list empty if the new reply has no entries, because the
        // empty-reply path only shows a toast and adds no rows.
        oyunlarLyt.removeAllViews();
        retleIstekleriAl();
        // The handler on the main looper re-enables taps and restores full opacity after 3000 ms,
        // whether or not the fetch has finished.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                islemvarmi = false;
                tv_gelenistekler.setAlpha(1F);
                tv_gidenistekler.setAlpha(1F);

            }
        }, 3000);
    }

    /**
     * One displayed request, filled field by field from a RETIstekBilgileriSinif_v2 in
     * retlenenVerileriIsle; zmn must hold an integer string because the row view parses it.
     */
    static class isteklistesiSnf_v2 {
        public String istek_id;
        public String k_adi;
        public String k_id;
        public String trh;
        public String zmn;
        public String op;
    }

    private void retleIstekleriAl() {
        // When token_al returns "-999" the method shows an error dialog and sends no request.
        String durum = new webVeriAlmaSnf().token_al();

        if(durum.equals("-999") ){
            if(aktif == false) return;

            try {
                // Exceptions from cancel are swallowed so the message below is still shown.
                dialog.cancel();
            } catch (Exception ex) { }

            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        // The request carries the player's id and the token from tokenCozumu; K_ID comes from
        // AktifKullaniciKls, which onStart reloads when it is missing.
        String token = yrdgnl.tokenCozumu();

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        parameters.put("token", token);

        // A new lenient Gson and Retrofit service are built on every call; lenient parsing accepts
        // JSON that strict Gson would reject.
        Gson gson = new GsonBuilder().setLenient().create();

        APIService apiService = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(APIService.class);

        // The tab picks the list: requests sent to this player, or the ones this player sent.
        Call<List<RETIstekBilgileriSinif_v2>> call = gelenisteklermi ? apiService.d_davet_listesini_al_v2(parameters)
                : apiService.d_davet_list_al_gonderilen(parameters);

        //asynchronous call
        call.enqueue(new Callback<List<RETIstekBilgileriSinif_v2>>() {
            @Override
            public void onResponse(Call<List<RETIstekBilgileriSinif_v2>> call,
                                   Response<List<RETIstekBilgileriSinif_v2>> response) {
                // Retrofit on Android delivers these callbacks on the main thread, so views are
                // touched directly once aktif confirms the screen has not been paused.
                if(aktif == false) return;

                try {
                    dialog.cancel();
                } catch (Exception ex) { }

                // unsuccessful responses carry no body
                if(response.body() == null) return;

                // An empty list only shows a toast; the rows cleared before the fetch stay
                // cleared.
                if(response.body().size() < 1){
                    Toast.makeText(Due_isteklistesi.this, "Hiç oyun talebi yok.", Toast.LENGTH_LONG).show();
                }
                else{
                    retlenenVerileriIsle(response);
                }
            }

            @Override
            public void onFailure(Call<List<RETIstekBilgileriSinif_v2>> call, Throwable t) {
                if(aktif == false) return;

                try {
                    dialog.cancel();
                } catch (Exception ex) { }

                Toast.makeText(Due_isteklistesi.this, "Veriler alınamadı.", Toast.LENGTH_LONG).show();
                Log.d("snow", String.valueOf(t.getMessage()));
            }
        });
    }

    static class istekbilgileriSnfRzt {
        public String FB_ID;
        public String GUMUS;
        public String ALTIN;
        public String BRONZ;
        public String k_adi;
        public String HAKKINDA;
        public String sira;
        public String rzt;
        public String skr;
        public String istek_zamani;
        public String rakip_k_id;
        public String istek_id;
        public String DUE_KAZANILAN;
        public String DUE_TOPLAMOYUN;
        public String DUE_BASARI;
        public String MUC_TOPLAMOYUN;
    }

    isteklistesiSnf_v2[] netice;
    private void retlenenVerileriIsle(Response<List<RETIstekBilgileriSinif_v2>> response) {

        // A local array is filled completely before being stored in the field, so istekleriListele
        // only ever sees a finished array.
        isteklistesiSnf_v2[] netice = new isteklistesiSnf_v2[response.body().size()];

        for (int i = 0; i < response.body().size(); i++)
        {
            netice[i] = new isteklistesiSnf_v2();

            netice[i].k_id = response.body().get(i).getKId();
            netice[i].k_adi = response.body().get(i).getKAdi();
            netice[i].zmn = response.body().get(i).getZmn();
            netice[i].op = response.body().get(i).getOp();
            netice[i].trh = response.body().get(i).getTrh();
            netice[i].istek_id = response.body().get(i).getIstekId();
        }

        this.netice = netice;

        istekleriListele("x");
    }

    private void istekleriListele(String siralama){

        if(aktif == false) return;

        oyunlarLyt.removeAllViews();

        // Nothing is drawn when the array is empty or when the first entry's istek_id is "000",
        // "0" or "00"; only index 0 is checked.
        if(netice.length <1 || (netice[0].istek_id.equals("000") || netice[0].istek_id.equals("0") || netice[0].istek_id.equals("00")) ){

            return;
        }

        for (int i = 0; i < netice.length; i++)
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 18 above and 18 below each row.
            params.setMargins(0, 18, 0, 18);

            isteklistesiSnf_v2 oge = new isteklistesiSnf_v2();
            oge = netice[i];

            // Rows are numbered from 1, so index 0 shows "1"; the row inflates its own content
            // only once addView attaches it to the window.
            final Due_isteklistesiSnf listeOgesi = new Due_isteklistesiSnf(this, oge, String.valueOf(i+1));
            // The tag carries the istek_id so the click listener can copy it into OYUNID.
            listeOgesi.setTag(netice[i].istek_id);

            // konum captures the index for the listener, which reads the netice field when tapped
            // and so uses whatever array the field holds at that moment.
            final int konum = i;
            listeOgesi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    if(popupacik) return;
                    OYUNID = listeOgesi.getTag().toString();
                    detayPopupkabulred(netice[konum].k_id);

                }
            });
            // A pause during the loop stops adding rows, which leaves a partial list.
            if(aktif == false) return;

            oyunlarLyt.addView(listeOgesi, params);
        }
    }

    /**
     * Opens the other player's profile anchored to the root layout, with the DAVET_KABUL_RET
     * button layout and the static ktx as context.
     */
    private void detayPopupkabulred(String karsiOyuncuIdsi) {

        if(aktif == false) return;

        BirOyuncununProfiliniGosterSnf profileGoster = new BirOyuncununProfiliniGosterSnf();
        profileGoster.OyuncuPopupAc(ktx, lytAna, karsiOyuncuIdsi, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.DAVET_KABUL_RET);
    }

}
