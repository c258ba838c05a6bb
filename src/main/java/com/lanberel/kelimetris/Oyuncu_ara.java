/*
 * Searches for players by a typed term and lists them in a RecyclerView. The search button
 * validates the input, then posts the active user id, the term and a token to the oyuncuara
 * endpoint through Retrofit. The response fills oyunList with the records whose message field is
 * non-null, and the first three of them are copied into oyunList_az, which is the list the adapter
 * shows. The show-all button swaps in the full list, charging 100 jetons unless tumugosteriliyor
 * is set, and gosterilenAdetBilgisi recomputes that flag and the button text after every rebuild.
 * Tapping a row opens the profile popup for that record.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyuncu_ara extends AppCompatActivity {

    /**
     * Static reference to this activity, set in onCreate and passed as the context of the profile
     * popup in adaptordenDMSatirnaDokunuldu.
     */
    static Activity ktx;
    static boolean aktif = false;

    ConstraintLayout lytAna;

    EditText et_oyuncuara;

    TextView tv_tumunugoster;

    OyuncuAraAdp productAdapter;

    YardimciSnfGnl yrdgnl;
    Dialog dialog;
    FontFaceSnf fs;

    /**
     * Filtered search result; cleared at the start of every search and source of the ids used on
     * row taps.
     */
    ArrayList<RETD_DevamEdenBitenOyunBilgileri> oyunList = new ArrayList<RETD_DevamEdenBitenOyunBilgileri>();

    /**
     * Rows actually handed to the adapter; always a leading slice of oyunList in the same order,
     * either the first AZ_GOSTERIM_ADET entries or all of them.
     */
    ArrayList<RETD_DevamEdenBitenOyunBilgileri> oyunList_az = new ArrayList<RETD_DevamEdenBitenOyunBilgileri>();

    RecyclerView recyclerView_oyunlar;

    boolean dokunmaacik = true;

    private final int AZ_GOSTERIM_ADET = 3;
    /**
     * Set by gosterilenAdetBilgisi when at most three records are hidden; while true,
     * dahaFazlaGosterimYeri skips the jeton check and deduction.
     */
    boolean tumugosteriliyor = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyuncu_ara);

        
        ktx = this;
        // The search callbacks use KNTK_STATIK as the context for their error dialogs, so it must
        // point at this activity before any search runs.
        StatiklerSnf.KNTK_STATIK = this;

        lytAna = (ConstraintLayout) findViewById(R.id.const_oyuncuara_analyt);

        recyclerView_oyunlar = (RecyclerView) findViewById(R.id.rcv_oyuncu_ara);

        et_oyuncuara = (EditText) findViewById(R.id.et_oyuncuara_klm);

        TextView tv_ara = (TextView) findViewById(R.id.tv_oyuncuAra_btn);
        tv_ara.setOnClickListener(view -> oyunculariListele());

        tv_tumunugoster = (TextView) findViewById(R.id.tv_oyuncuara_dahafazlagoster);
        tv_tumunugoster.setOnClickListener(view -> dahaFazlaGoster());

        yrdgnl = new YardimciSnfGnl();
        dialog = yrdgnl.dialogProgress(Oyuncu_ara.this);

        fs = new FontFaceSnf();
        fs.fontFaceUygula(this, lytAna);
        

        //// Banner Reklam Kurma
        boolean reklamSatinAlmisMi = StatiklerSnf.reklamGosterme;
        boolean tamKullanımSatinAlmisMi = StatiklerSnf.tamKullanimYetkisiVar;
        // The banner is created only when neither the ad removal flag nor the full usage flag is
        // set.
        if (!reklamSatinAlmisMi && !tamKullanımSatinAlmisMi) {
            FrameLayout adContainerView = findViewById(R.id.adContainerView);
            AdMobManager.getInstance().showAdBanner(adContainerView);
        }

        
    }

    private void oyunculariListele() {

        yrdgnl.klavyegizle(Oyuncu_ara.this);
        // Both lists are emptied before the input check, so even a rejected blank query drops the
        // previous results from the lists.
        oyunList.clear();
        oyunList_az.clear();

        // Trimming means input made only of spaces is rejected like an empty field.
        if (et_oyuncuara.getText().toString().trim().length() < 1) {
            yrdgnl.MesajGoster(Oyuncu_ara.this, "BOŞ BIRAKILAMAZ", "En az 1 karakter gerekmektedir.", false);
            return;
        }

        retleOyunculariAra();

    }

    private void dahaFazlaGoster() {
        dahaFazlaGosterimYeri();
    }


    private void retleOyunculariAra() {

        boolean anasayfayayonlendir = true;

        // Without an active user id, the request cannot be built; the message is shown with the
        // redirect flag set to true.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", anasayfayayonlendir);
            return;
        }

        String tkn = new webVeriAlmaSnf().token_al();
        // A token of "-999" is handled as an unreachable server: the request is not sent and the
        // message also redirects.
        if (tkn.equals("-999")) {
            try { dialog.cancel(); } catch (Exception e) {}
            anasayfayayonlendir = true;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", anasayfayayonlendir);
            return;
        }


        String tokn = null;

        // The value sent under "t" comes from tokenCozumu; tkn is only used for the check above.
        tokn = yrdgnl.tokenCozumu();



        HashMap<String, Object> postMap = new HashMap<>();
        postMap.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        // The query text is sent untrimmed, so leading or trailing spaces reach the server.
        postMap.put("klm", et_oyuncuara.getText().toString());
        postMap.put("t",tokn);

        // Lenient parsing lets Gson accept JSON that does not strictly follow the standard.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService apiService = retrofit.create(APIService.class);
        Call<List<RETD_DevamEdenBitenOyunBilgileri>> ar = apiService.oyuncuara(postMap);

        ar.enqueue(new Callback<List<RETD_DevamEdenBitenOyunBilgileri>>() {
            @Override
            public void onResponse(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {

                try { dialog.cancel(); } catch (Exception e) {}
                // A null body or an empty array only shows a toast; the lists stay empty from the
                // earlier clear.
                if (response.body() == null || response.body().size() < 1) {
                    Toast.makeText(Oyuncu_ara.this, "Hiç oyuncu listelenmedi.", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    retleVeriAlindiIsle1(response);
                }


            }

            @Override
            public void onFailure(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, Throwable t) {
                try { dialog.cancel(); } catch (Exception e) {}
                // Unlike the token failure above, a network failure keeps the user on this screen.
                boolean anasayfayayonlendir = false;
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", anasayfayayonlendir);
                return;
            }
        });



    }

    private void retleVeriAlindiIsle1(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {

        // The FBMAP map of Oyun_duello is cleared before each new result is processed.
        Oyun_duello.FBMAP.clear();
        Log.i("adaptör","deneme1");

        int sayac = 0;
        for(int i = 0; i<response.body().size(); i++){

            RETD_DevamEdenBitenOyunBilgileri adp_se = new RETD_DevamEdenBitenOyunBilgileri();
            adp_se = response.body().get(i);

            Log.i("adaptör1","bakıyoruz."+adp_se.getKAdi());

            // mesaj bilgisi null olmayan kayıtlar listeye alınır
            if(adp_se.getMsjVarmi() != null){
                oyunList.add(adp_se);
            }

        }

        // ilk AZ_GOSTERIM_ADET kayıt kısa listeye alınır
        for (RETD_DevamEdenBitenOyunBilgileri  betd_k : oyunList
        ) {

                oyunList_az.add(betd_k);

                sayac++;
                if (sayac >= AZ_GOSTERIM_ADET) {
                    break;
                }


        }

        Log.i("adaptör2", "sayi: " + oyunList.size());
        // A new adapter and layout manager are attached on every search rather than updating the
        // existing adapter.
        productAdapter = new OyuncuAraAdp(Oyuncu_ara.this, oyunList_az);
        recyclerView_oyunlar.setAdapter(productAdapter);
        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(this);
        verticalLayoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_oyunlar.setLayoutManager(verticalLayoutmanager);

        gosterilenAdetBilgisi();

    }


    private void dahaFazlaGosterimYeri() {


        if (!tumugosteriliyor) {
            // MEVCUTBOLUMALTIN must hold a numeric string, or parseInt throws; balances under 100
            // stop here with a message.
            int tmtmn = Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
            if (tmtmn < 100) {
                String msj = "Tüm oyuncuları listelemek için jeton gerekiyor. Mevcut jetonun: " + Oyungiris_bulmaca.MEVCUTBOLUMALTIN + "\nJetonlar bulmaca bölümünde.";
                yrdgnl.MesajGoster(Oyuncu_ara.this, "JETON GEREKİYOR", msj, false);
                return;
            }

            // jeton düşme
            Handler hndlrpar = new Handler(Looper.getMainLooper());
            // The 100-jeton deduction is posted to the main looper, so it runs after this method
            // has already shown the full list.
            hndlrpar.post(new Runnable() {
                @Override
                public void run() {
                    webVeriAlmaSnf wvrlind = new webVeriAlmaSnf();
                    wvrlind.RetleGenelAltinEkleDusKisitliAlanlar(Oyuncu_ara.this, "dus", "1", String.valueOf(100));
                }
            });


        }

        oyunList_az.clear();
        // Copies every filtered record into the displayed list, which keeps it a prefix-ordered
        // copy of oyunList.
        oyunList_az.addAll(oyunList);

        productAdapter = new OyuncuAraAdp(Oyuncu_ara.this, oyunList_az);
        recyclerView_oyunlar.setAdapter(productAdapter);
        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(this);
        verticalLayoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_oyunlar.setLayoutManager(verticalLayoutmanager);

        gosterilenAdetBilgisi();
    }

    private void gosterilenAdetBilgisi() {

        tumugosteriliyor = false;
        // Counts the hidden rows; for example, 10 records with 3 shown give 7 and a paid button,
        // while after showing all the count is 0 and the text reads "10 KAYIT LİSTELENİYOR".
        int farkdeger = oyunList.size() - oyunList_az.size();

        String buttonMsj = "Gösterilmeyen " + (farkdeger) + " kullanıcı daha var.\nTÜMÜNÜ GÖSTER (100 jeton)";

        // With 5 records and 3 shown, the difference of 2 also sets the flag, so a later show-all
        // reveals the last 2 without charging.
        if (farkdeger <= 3) {
            tumugosteriliyor = true;
            buttonMsj = oyunList.size() + " KAYIT LİSTELENİYOR";
        }

        tv_tumunugoster.setText(buttonMsj);
    }


    // RECYCLER VIEW satırına dokunuldu
    public void adaptordenDMSatirnaDokunuldu(int konum) {

        if (oyunList != null && oyunList.size() > 0)
        {
            // konum is an adapter position in oyunList_az, and it maps to the same record in
            // oyunList because the shown list is a leading slice of it.
            String oyuncuId = oyunList.get(konum).getRId();
            BirOyuncununProfiliniGosterSnf bps = new BirOyuncununProfiliniGosterSnf();
            // The popup is opened with only the new game request button.
            bps.OyuncuPopupAc(ktx, lytAna, oyuncuId, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI);
        } else {

            Toast.makeText(this, "Bu ekrana tekrar giriş yapın.", Toast.LENGTH_LONG).show();
            return;
        }



    }





}
