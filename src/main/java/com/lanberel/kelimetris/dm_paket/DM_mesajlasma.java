/*
 * Runs a direct-message screen between the signed-in player and one opponent, whose room details
 * arrive in the static ODABILGILERI before the activity starts. onCreate wires the views and loads
 * ads, then, once the list is attached, fetches the messages newer than the last shown message id.
 * Sending, deleting, blocking and favouriting each build a Retrofit call, and the callbacks report
 * errors through the helper's dialog. Fetch and send replies both go through
 * retleMesajTamamislemyap, which appends the returned messages and asks the server for a room id
 * while none is known. The static aktif flag, cleared in onPause, stops posted UI work once the
 * screen leaves the foreground, and SARTLARI_TASIYORMU blocks sending until the eligibility checks
 * in onCreate pass.
 */
package com.lanberel.kelimetris.dm_paket;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.AdMobManager;
import com.lanberel.kelimetris.AktifKullaniciKls;
import com.lanberel.kelimetris.BirOyuncununProfiliniGosterSnf;
import com.lanberel.kelimetris.FontFaceSnf;
import com.lanberel.kelimetris.R;
import com.lanberel.kelimetris.StatiklerSnf;
import com.lanberel.kelimetris.StringFormatter;
import com.lanberel.kelimetris.YardimciRakipProfiliGostermeSnf;
import com.lanberel.kelimetris.YardimciSnfGnl;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETMesajBilgileriSnf;
import com.lanberel.kelimetris.webVeriAlmaSnf;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the loaded messages in dmList, which the adapter renders directly, so every change to the
 * list is followed by an adapter notify call.
 */
public class DM_mesajlasma extends AppCompatActivity {

    DM_mesajlar_adp dm_adaptor;

    EditText et_msj_mesaj;
    ConstraintLayout lyt_ana;

    /**
     * Ordered oldest to newest as replies are appended; the id of its last element is the cursor
     * sent as son_id to fetch, send and delete.
     */
    List<RETMesajBilgileriSnf> dmList = new ArrayList<>();
    RecyclerView recyclerView_mesajlar;

    private InterstitialAd mInterstitialAd;
    boolean dm_reklam_kaldirilmismi;
    /**
     * Room and opponent details set by the caller before launch. When it is null or has no name,
     * onCreate, the profile header and the first fetch show an error and stop. An empty oda_id
     * means no room exists yet.
     */
    public static OdaBilgileriSnf ODABILGILERI;
    /**
     * Send gate. While it is false, pressing send only shows a toast. It becomes true when a room
     * id already exists, when the player passes the games-played threshold, or on a blocked press
     * while more than one message is loaded.
     */
    private boolean SARTLARI_TASIYORMU;
    YardimciSnfGnl yrdsnf;

    /**
     * Static handle to the live activity, passed as the context for the profile popup.
     */
    public static DM_mesajlasma ktx;

    /**
     * Shared foreground flag, set in onCreate and onStart and cleared in onPause; posted runnables
     * check it before touching the UI.
     */
    public static boolean aktif;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dm_mesajlasma);

        ktx = this;

        SARTLARI_TASIYORMU = false;
        yrdsnf = new YardimciSnfGnl();
        aktif = true;
        lyt_ana = findViewById(R.id.lyt_anaconst_dmsj_pop);
        // Deferred with post so the header and fonts are applied on a later UI pass, after the
        // inflated views are attached.
        lyt_ana.post(() -> {
            profilBilgileriniGoster();
            FontFaceSnf frc = new FontFaceSnf();
            frc.fontFaceUygula(this, lyt_ana);
        });

        FrameLayout lyt_profil = findViewById(R.id.frm_dm_mesajlasma_profil);
        // Tapping the header opens the opponent's profile popup, looked up by opponent id.
        lyt_profil.setOnClickListener(v -> popup_profilgoster(ODABILGILERI.getR_id()));

        // Read before the two ad calls below, because both of them skip loading when DM ads were
        // turned off for this user.
        dm_reklam_kaldirilmismi = yrdsnf.dm_reklam_gizleme_devammi(this);
        admob_gecisreklami_yukle();
        bannerGoster();

        et_msj_mesaj = (EditText) findViewById(R.id.et_dmsj_mesajyaz);
        editTekstOlaylari();

        recyclerView_mesajlar = findViewById(R.id.recycleviewim_dmler);
        dm_adaptor = new DM_mesajlar_adp(this, dmList);
        LinearLayoutManager lylmngr = new LinearLayoutManager(this);
        lylmngr.setOrientation(RecyclerView.VERTICAL);
        recyclerView_mesajlar.setLayoutManager(lylmngr);
        // Attaching the adapter and starting the first fetch in a post runs both after the layout
        // pass; the fetch sends son_id "0" because dmList is still empty.
        recyclerView_mesajlar.post(() -> {
            recyclerView_mesajlar.setAdapter(dm_adaptor);
            mesajlariSunucudanCek();
        });

        LinearLayout lyt_dmsj_sil = (LinearLayout) findViewById(R.id.lyt_dmsj_sil);
        LinearLayout lyt_dmsj_engelle = (LinearLayout) findViewById(R.id.lyt_dmsj_engelle);
        LinearLayout lyt_dmsj_favori = (LinearLayout) findViewById(R.id.lyt_dmsj_favori);
        LinearLayout lyt_dmsj_ana = (LinearLayout) findViewById(R.id.lyt_dmsj_oyunadon);

        lyt_dmsj_ana.setOnClickListener(v -> finish());
        // The delete request carries the newest shown id at the moment of the tap.
        lyt_dmsj_sil.setOnClickListener(v -> RETMesajlariSilelim(sonIdDegeri()));
        lyt_dmsj_engelle.setOnClickListener(v -> favoriEngel_ekle("engel"));
        lyt_dmsj_favori.setOnClickListener(v -> favoriEngel_ekle("favori"));

        Button bt_dmsj_gonder = (Button) findViewById(R.id.bt_dmsj_gonder);
        bt_dmsj_gonder.setOnClickListener(v -> {
            // Example: with three messages loaded, the first blocked press sets the gate and shows
            // the advice toast, so the next press sends. With one or zero messages, each press
            // shows the restricted-user toast until another path opens the gate.
            if (!SARTLARI_TASIYORMU){
                String mesaj;
                if(dmList.size() > 1){
                    SARTLARI_TASIYORMU = true;
                    mesaj = "Ana ekrandan mesaj odasına girmeniz önerilir.";
                }else
                    mesaj = "Kısıtlı kullanıcı yetkisi...";
                Toast.makeText(DM_mesajlasma.this, mesaj, Toast.LENGTH_SHORT).show();
                return;
            }
            // Whitespace-only input is ignored, and the field is not cleared.
            if (et_msj_mesaj.getText().toString().trim().length() == 0)
                return;
            yrdsnf.klavyegizle(DM_mesajlasma.this);
            // Single quotes are doubled before the message is sent
            et_msj_mesaj.setText(et_msj_mesaj.getText().toString().replace("'", "''"));
            // Passes the current last id, so the reply, handled by retleMesajTamamislemyap, is
            // appended after the messages already shown.
            retleDMesajGonderelim(sonIdDegeri(), et_msj_mesaj.getText().toString());
            // The field is cleared as soon as the text has been handed to the asynchronous send.
            et_msj_mesaj.setText("");

            // After half a second, an interstitial is shown if one has loaded and the screen is
            // still in the foreground.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!aktif)
                        return;

                    admob_gecisreklami_goster();
                }
            }, 500);
        });

        // The gate stays false here, so sending remains blocked after the error dialog.
        if (ODABILGILERI == null || ODABILGILERI.getR_adi() == null){
            yrdsnf.MesajGoster(DM_mesajlasma.this, "Hata", "Bir hata dolayısıyla veri alınamadı. Tekrar deneyin.", true);
            return;
        }

        // An existing room opens sending at once and skips the room-id lookup.
        if (!ODABILGILERI.getOda_id().equals("")) {
            SARTLARI_TASIYORMU = true;
            return;
        }

        // Opening a new room requires at least 100 games played in total
        if ((Integer.parseInt(AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_TOPLAMOYUN) + Integer.parseInt(AktifKullaniciKls.A_KULLANICI_BILGILERI.MUC_TOPLAMOYUN)) < 100) {
            // Reached when the two game totals, stored as strings and parsed with parseInt, sum
            // below 100. For example, 60 and 30 give 90, so sending stays blocked and a dialog
            // built from the formatted string resource states the limit.
            SARTLARI_TASIYORMU = false;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!aktif)
                        return;

                    String mesaj = getString(R.string.dm_uygun_degilsin, 100);
                    yrdsnf.MesajGoster(DM_mesajlasma.this, "HENÜZ UYGUN DEĞİLSİNİZ", mesaj, false);
                }
            });
            return;
        }

        // An eligible player with no room yet: sending opens and a room id is requested from the
        // server.
        SARTLARI_TASIYORMU = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!aktif)
                    return;

                RETleOdaiDGetir();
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
        // Cleared on pause rather than on stop, so delayed ad, toast and dialog runnables are
        // skipped as soon as the screen is partly hidden.
        aktif = false;
    }

    private void editTekstOlaylari() {
        // The limit depends on StatiklerSnf.tamKullanimYetkisiVar: 200 characters when it is false
        // and 100 when it is true.
        int maxLength;
        if (!StatiklerSnf.tamKullanimYetkisiVar)
            maxLength = 200;
        else
            maxLength = 100;

        // LengthFilter truncates input beyond the limit, so the text never grows past maxLength.
        et_msj_mesaj.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Effectively final copy that the anonymous TextWatcher can capture.
        int finalMaxLength = maxLength;
        et_msj_mesaj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change that leaves the text at the limit, including replacements
                // that add no characters, so each such edit repeats the toast and a 300 ms
                // vibration.
                if (et_msj_mesaj.getText().toString().length() >= finalMaxLength) {
                    Log.i("maksimum", "mesaj sınırı");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!aktif)
                                return;

                            Toast.makeText(DM_mesajlasma.this, "Maksimum mesaj uzunluğu!", Toast.LENGTH_SHORT).show();
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns the id of the newest loaded message, or "0" when dmList is empty; callers pass it as
     * son_id to fetch, send and delete.
     */
    private String sonIdDegeri() {
        String son_id = "0";
        if (dmList.size() > 0)
            son_id = dmList.get(dmList.size() - 1).getMsjId();

        return son_id;
    }

    /**
     * Fills the header with the opponent's name and picture, preferring a bitmap cached in
     * StatiklerSnf.FB_RESIMLERI under the opponent id.
     */
    private void profilBilgileriniGoster() {
        if (ODABILGILERI == null || ODABILGILERI.getR_adi() == null){
            yrdsnf.MesajGoster(DM_mesajlasma.this, "Hata", "Bir hata dolayısıyla veri alınamadı. Tekrar deneyin.", true);
            return;
        }

        CircleImageView iv_profil = (CircleImageView) findViewById(R.id.iv_dmsj_prf);
        TextView tv_rakip_ismi = findViewById(R.id.tv_dm_oyuncu_rakip);

        tv_rakip_ismi.setText(ODABILGILERI.getR_adi());
        Bitmap profilResmi = StatiklerSnf.FB_RESIMLERI.get(ODABILGILERI.getR_id());
        if (profilResmi == null) {
            // With no cached bitmap and no picture id, the image view is left unchanged.
            if (ODABILGILERI.getR_fb_id() == null || ODABILGILERI.getR_fb_id().equals(""))
                return;

            Log.i("kimliksnf fbTask: ", "durum: " + profilResmi + " fbid: " + ODABILGILERI.getR_fb_id());
            // When the picture id equals the opponent id, the image is the .bmp under the game's
            // profile service address; otherwise it comes from an external graph picture URL.
            // Picasso fetches it asynchronously into the view.
            String profilUrli = StatiklerSnf.SERVISADRESPROFIL + ODABILGILERI.getR_fb_id() + ".bmp";
            if (!ODABILGILERI.r_fb_id.equals(ODABILGILERI.r_id))
                profilUrli = "https://graph.facebook.com/" + ODABILGILERI.r_fb_id+"/picture?type=normal";
            Picasso.get().load(profilUrli).into(iv_profil);
            return;
        }
        try {
            iv_profil.setImageBitmap(profilResmi);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the first load by calling dmesajlariGuncelle with empty text, which selects the fetch
     * path.
     */
    private void mesajlariSunucudanCek() {
        if (ODABILGILERI == null || ODABILGILERI.getR_adi() == null){
            // Creates the helper if it is missing before using it for the error dialog.
            if (yrdsnf == null)
                yrdsnf = new YardimciSnfGnl();

            yrdsnf.MesajGoster(DM_mesajlasma.this, "Hata", "Bir hata dolayısıyla veri alınamadı. Tekrar deneyin.", true);
            return;
        }

        dmesajlariGuncelle("", ODABILGILERI.getOda_id());
    }

    /**
     * Public entry point, which needs ODABILGILERI to be set. Blank mesajmetni fetches new
     * messages and any other text is sent. Calls for a room id other than the open room are
     * dropped, and the work runs on the UI thread only while aktif is true.
     */
    public void dmesajlariGuncelle(final String mesajmetni, final String odaId) {
        if (!ODABILGILERI.getOda_id().equals(odaId))
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!aktif)
                    return;

                // The cursor is read when the runnable runs, not when the call was made.
                String son_id = sonIdDegeri();
                if (mesajmetni.trim().equals(""))
                    retleDMesajlariGetir(son_id);
                else
                    retleDMesajGonderelim(son_id, mesajmetni);
            }
        });
    }

    /**
     * Fetches the messages after son_id between the signed-in user (k_id) and the opponent (g_id).
     * No connection, or a token_al result of "-999", ends with a dialog before any request is
     * made.
     */
    private void retleDMesajlariGetir(String son_id) {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", true);
            return;
        }
        webVeriAlmaSnf wva = new webVeriAlmaSnf();
        String token = wva.token_al();
        if (token.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        // The token_al result only serves as a reachability check; the token that is sent comes
        // from tokenCozumu.
        token = yrdsnf.tokenCozumu();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hashMap.put("g_id", ODABILGILERI.getR_id());
        hashMap.put("son_id", son_id);
        hashMap.put("t", token);

        // Lenient Gson accepts loosely formed JSON from the server; a new Retrofit instance is
        // built for each request.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService servis = retrofit.create(APIService.class);
        Call<List<RETMesajBilgileriSnf>> call_dm_getir = servis.dm_getir(hashMap);
        (call_dm_getir).enqueue(new Callback<List<RETMesajBilgileriSnf>>() {
            @Override
            public void onResponse(Call<List<RETMesajBilgileriSnf>> call, Response<List<RETMesajBilgileriSnf>> response) {
                // false marks a fetch, so the send-only status dialog is skipped.
                retleMesajTamamislemyap(response, false);
            }

            @Override
            public void onFailure(Call<List<RETMesajBilgileriSnf>> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * Shared completion for fetch and send. It reads the status in the first element's getSonuc,
     * appends the returned messages, and requests a room id while none is known.
     */
    private void retleMesajTamamislemyap(Response<List<RETMesajBilgileriSnf>> response, final boolean mesaj_gonderilmis_mi){
        // Only for sends: a null body or the codes 0, 00, 7, 8, 9 or 2 choose a warning text; for
        // example, 8 selects the message that the user has turned off incoming messages. Codes 7,
        // 8, 9 and 2 then continue to the append step below.
        if (mesaj_gonderilmis_mi && (response.body() == null || response.body().get(0).getSonuc().equals("0") || response.body().get(0).getSonuc().equals("00") || response.body().get(0).getSonuc().equals("7") || response.body().get(0).getSonuc().equals("8") || response.body().get(0).getSonuc().equals("9") || response.body().get(0).getSonuc().equals("2"))) {
            String mesaj = "Bir hata meydana geldi.";
            if (response.body() == null || response.body().get(0).getSonuc().equals("00"))
                mesaj = "Bir hata meydana geldi.";
            else if (response.body().get(0).getSonuc().equals("0"))
                mesaj = "Bilinmeyen bir hata meydana geldi. (DM339)";
            else if (response.body().get(0).getSonuc().equals("8"))
                mesaj = "Kullanıcı mesaj alımını kapatmış.";
            else if (response.body().get(0).getSonuc().equals("9"))
                mesaj = "Kullanıcı mesaj kabul etmiyor.";
            else if (response.body().get(0).getSonuc().equals("7"))
                mesaj = "Engellediğiniz oyunculara mesaj gönderemezsiniz.";
            else if (response.body().get(0).getSonuc().equals("2"))
                mesaj = "Kullanıcının uygulama sürümü Direkt Mesaj için uygun değil.";

            final String hataMesaji = mesaj;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the screen is no longer in the foreground, the activity is finished
                    // instead of showing the dialog.
                    if (!aktif) {
                        finish();
                        return;
                    }

                    yrdsnf.MesajGoster(DM_mesajlasma.this, "Uyarı", hataMesaji, false);
                }
            });
        }

        // Applies to both fetch and send; for a send that returns 0 or 00, this shows a second
        // warning after the one queued above.
        if (response.body() == null || response.body().get(0).getSonuc().equals("0") || response.body().get(0).getSonuc().equals("00")) {
            String mesaj = "İstek gönderilirken bir hata meydana geldi.";
            if (response.body() != null && response.body().get(0).getSonuc().equals("00"))
                mesaj = "Bir hata meydana geldi. Mesajlar alınamadı.";
            else if (response.body() != null && response.body().get(0).getSonuc().equals("0"))
                mesaj = "Bilinmeyen bir hata meydana geldi. Mesajlar sunucudan alınamadı.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
            return;
        }

        Log.i("oda_dmmesaj", "kaçtane döndü: " + response.body().size());
        // A first element with a null g id adds nothing. Example: with 4 messages shown and 2
        // returned, the adapter is told of an insert at positions 4 and 5 and the list scrolls to
        // position 5.
        if (response.body().size() > 0 && response.body().get(0).getGId() != null) {
            int baslangicKonumu = dmList.size();
            dmList.addAll(response.body());

            dm_adaptor.notifyItemRangeInserted(baslangicKonumu, response.body().size());
            recyclerView_mesajlar.scrollToPosition(dmList.size() - 1);

        }
        // Each completed exchange retries the room-id lookup while oda_id is still empty.
        if (ODABILGILERI.getOda_id().equals(""))
            RETleOdaiDGetir();
    }

    /**
     * Sends mesaj from the user (g_id) to the opponent (a_id), with emoji converted by
     * StringFormatter, after the same connection and token checks as the fetch.
     */
    private void retleDMesajGonderelim(String son_id, String mesaj) {
        Log.i("oda_dmmesaj", "sonid: " + son_id);
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", true);
            return;
        }
        webVeriAlmaSnf wva = new webVeriAlmaSnf();
        String token = wva.token_al();
        if (token.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        token = yrdsnf.tokenCozumu();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("g_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hashMap.put("a_id", ODABILGILERI.getR_id());
        hashMap.put("msj", StringFormatter.emojiyiKodaCevir(mesaj));
        hashMap.put("son_id", son_id);
        hashMap.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService servis = retrofit.create(APIService.class);
        (servis.dm_gonder(hashMap)).enqueue(new Callback<List<RETMesajBilgileriSnf>>() {
            @Override
            public void onResponse(Call<List<RETMesajBilgileriSnf>> call, Response<List<RETMesajBilgileriSnf>> response) {
                // true turns on the send-only status messages.
                retleMesajTamamislemyap(response, true);
            }

            @Override
            public void onFailure(Call<List<RETMesajBilgileriSnf>> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * Requests the room id for this user and opponent pair. token_al is only logged here, and the
     * token that is sent comes from tokenCozumu.
     */
    private void RETleOdaiDGetir() {
        webVeriAlmaSnf wva = new webVeriAlmaSnf();
        Log.i("tokenNe", "token var: " + (wva.token_al() != null));

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hashMap.put("g_id", ODABILGILERI.getR_id());
        hashMap.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService servis = retrofit.create(APIService.class);
        (servis.dm_odaid_getir(hashMap)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null)
                    odaid_Sonucu(response.body());
                else
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI!", "Şu anda sunucuya ulaşılamıyor. İnternet bağlantınızı kontrol edin..", false);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI..", "Şu anda sunucuya ulaşılamıyor.", false);
            }
        });
    }

    /**
     * Stores the reply as oda_id unless it is "0", empty, "-999" or "-1"; those leave oda_id
     * unchanged, so an empty id is requested again after the next exchange.
     */
    private void odaid_Sonucu(String donenVeri) {
        Log.i("odaid_Sonucu", "donen: " + donenVeri);
        if (!donenVeri.equals("0") && !donenVeri.equals("") && !donenVeri.equals("-999") && !donenVeri.equals("-1")) {
            ODABILGILERI.setOda_id(donenVeri);
        }
    }

    /**
     * Sends a delete request for the current room, with the newest shown id as son_id.
     */
    private void RETMesajlariSilelim(String son_id) {
        webVeriAlmaSnf wva = new webVeriAlmaSnf();
        Log.i("tokenNe", "token var: " + (wva.token_al() != null));

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("oda_id", ODABILGILERI.getOda_id());
        hashMap.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hashMap.put("son_id", son_id);
        hashMap.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService servis = retrofit.create(APIService.class);
        (servis.dm_sil(hashMap)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null)
                    dmsil_Sonucu(response.body());
                else
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI!", "Şu anda sunucuya ulaşılamıyor. İnternet bağlantınızı kontrol edin..", false);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI..", "Şu anda sunucuya ulaşılamıyor.", false);
            }
        });
    }

    /**
     * Any reply other than "0", empty, "-999" or "-1" counts as success. The recycled view pool
     * and dmList are then cleared and the adapter redrawn, so the next fetch starts again from
     * son_id "0".
     */
    private void dmsil_Sonucu(String donenVeri) {
        Log.i("odaid_Sonucu", "donen: " + donenVeri);
        if (!donenVeri.equals("0") && !donenVeri.equals("") && !donenVeri.equals("-999") && !donenVeri.equals("-1")) {
            if (recyclerView_mesajlar != null)
                recyclerView_mesajlar.getRecycledViewPool().clear();
            dmList.clear();
            dm_adaptor.notifyDataSetChanged();
        }
    }

    /**
     * Adds the opponent, by display name, to the user's list of the given kind, "engel" or
     * "favori" as passed by the two buttons; this request names its token field "token" rather
     * than "t".
     */
    private void favoriEngel_ekle(final String engel_favori) {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        webVeriAlmaSnf wva = new webVeriAlmaSnf();
        Log.i("tokenNe", "token var: " + (wva.token_al() != null));

        String token = yrdsnf.tokenCozumu();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hashMap.put("rakip_adi", ODABILGILERI.getR_adi());
        hashMap.put("turu", engel_favori);
        hashMap.put("islem", "ekle");
        hashMap.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService servis = retrofit.create(APIService.class);
        Call<String> req_islem = servis.favori_engel(hashMap);
        (req_islem).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                retleFavoriEngelislemiTamala(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * A null reply or "0" or "00" shows a warning chosen by code, and the constant-first equals
     * handles null. Any other reply is treated as success and shown as a toast.
     */
    private void retleFavoriEngelislemiTamala(String donen_veri) {
        if (donen_veri == null || donen_veri.equals("0") || donen_veri.equals("00")) {
            String mesaj = "İstek gönderilirken bir hata meydana geldi.";
            if ("00".equals(donen_veri))
                mesaj = "Bir hata meydana geldi. Kullanıcı eklenemedi.";
            else if ("0".equals(donen_veri))
                mesaj = "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
            return;
        }

        Toast.makeText(DM_mesajlasma.this, "Oyuncu listeye eklendi.", Toast.LENGTH_LONG).show();
    }



    /**
     * Banners are skipped when ads are off globally, when the user has full rights, or when DM ads
     * were removed; otherwise AdMobManager places one in adContainerView.
     */
    private void bannerGoster() {
        AdView adView = findViewById(R.id.adView);
        if (StatiklerSnf.reklamGosterme || StatiklerSnf.tamKullanimYetkisiVar || dm_reklam_kaldirilmismi)
            return;

        FrameLayout lyt = findViewById(R.id.adContainerView);
        AdMobManager.getInstance().showAdBanner(lyt);
    }



    /**
     * Loads one interstitial at a time: the same three switches as the banner block it, and an ad
     * that is already loaded is kept rather than replaced.
     */
    private void admob_gecisreklami_yukle() {
        if (StatiklerSnf.reklamGosterme || StatiklerSnf.tamKullanimYetkisiVar || dm_reklam_kaldirilmismi)
            return;

        if (mInterstitialAd != null)
            return;

        AdRequest adr_istek = yrdsnf.admob_reklam_request();
        InterstitialAd.load(this, getResources().getString(R.string.admob_gecis_dm_icindeki), adr_istek, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("gecisreklami", "onAdLoaded");
                // The full-screen callback is attached only after a successful load, since it
                // needs the ad instance.
                gecisTakipDinleyiciAyarla();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("gecisreklami", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    private void gecisTakipDinleyiciAyarla(){
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d("TAG", "Ad dismissed fullscreen content.");
                mInterstitialAd = null;
                // Dismissal and a failed show both drop the used ad and start loading the next
                // one, so a later send can show a new ad.
                admob_gecisreklami_yukle();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e("TAG", "Ad failed to show fullscreen content.");
                mInterstitialAd = null;
                admob_gecisreklami_yukle();
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d("TAG", "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        });
    }

    /**
     * Does nothing while no ad has loaded, so early sends skip the ad.
     */
    private void admob_gecisreklami_goster() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DM_mesajlasma.this);
        }
    }



    /**
     * Debounce flag for the profile popup, cleared 2 seconds after it is set, so repeated taps
     * within that window are ignored.
     */
    boolean profilpopupacik = false;

    /**
     * Ignores taps while the flag is set; when offline, it shows an error instead of opening the
     * popup.
     */
    private void popup_profilgoster(final String oyuncuId) {
        if (profilpopupacik)
            return;

        Handler handler = new Handler();
        handler.postDelayed(() -> profilpopupacik = false, 2000);

        YardimciSnfGnl yrd = new YardimciSnfGnl();
        if (!yrd.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        detayPopup(oyuncuId);
    }

    private void detayPopup(final String oyuncuId){
        profilpopupacik = true;
        lyt_ana.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);

        BirOyuncununProfiliniGosterSnf bop = new BirOyuncununProfiliniGosterSnf();
        // Opens the opponent's profile over lyt_ana, using ktx as the context and the
        // SADECE_YENI_OYUN_ISTEGI button layout.
        bop.OyuncuPopupAc(ktx, lyt_ana, oyuncuId, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI);
    }



    /**
     * Mutable holder for the room id and the opponent's id, picture id and display name; the
     * constructor takes the name before the picture id, unlike the field order.
     */
    public static class OdaBilgileriSnf {
        String oda_id, r_id, r_fb_id, r_adi;

        public OdaBilgileriSnf(String odaid, String r_id, String r_adi, String r_fb_id) {
            this.oda_id = odaid;
            this.r_id = r_id;
            this.r_fb_id = r_fb_id;
            this.r_adi = r_adi;
        }

        public String getR_adi() {
            return r_adi;
        }

        public void setR_adi(String r_adi) {
            this.r_adi = r_adi;
        }

        public String getR_fb_id() {
            return r_fb_id;
        }

        public void setR_fb_id(String r_fb_id) {
            this.r_fb_id = r_fb_id;
        }

        public String getOda_id() {
            return oda_id;
        }

        /**
         * Set by the room-id lookup. A non-empty value opens sending on the next onCreate and is
         * the room id that dmesajlariGuncelle accepts updates for.
         */
        public void setOda_id(String oda_id) {
            this.oda_id = oda_id;
        }

        public String getR_id() {
            return r_id;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }
    }
}
