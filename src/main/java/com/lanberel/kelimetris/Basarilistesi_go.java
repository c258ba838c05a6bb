/*
 * Shows a leaderboard screen: on each resume it fetches a ranked player list from the server
 * through Retrofit, fills three fixed podium slots with the first three entries and builds a row
 * view for each later entry. The static TURUMUZ code chooses the request endpoint, the request
 * parameters and the title and footnote text. onResume posts the fetch, basariListesiniSunucudanAl
 * gets a token and enqueues the call, retleBasariListesiTamalandi parses and checks the reply, and
 * basariListele renders it. Tapping an entry opens a profile popup, and profilpopupacik blocks
 * repeated opens for two seconds.
 */
package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETBasariListesiBilgilerSnf_v2;
import com.lanberel.kelimetris.api.RETIstekBilgileriSinifRozetli;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Basarilistesi_go extends AppCompatActivity {
    YardimciSnfGnl yrdsnf;
    LinearLayout lyt_kursu_1, lyt_kursu_2, lyt_kursu_3;
    TextView tv_kursu_1_ad, tv_kursu_2_ad, tv_kursu_3_ad;
    TextView tv_kursu_1_puan, tv_kursu_2_puan, tv_kursu_3_puan;
    Dialog dialog;
    LinearLayout oyunlarLyt;
    /**
     * Set to the most recently resumed instance in onResume; detayPopup passes it as the context
     * for the profile popup.
     */
    static Basarilistesi_go ktx;
    /**
     * True for about two seconds after a profile popup is opened; popup_profilgoster returns early
     * while it is set.
     */
    boolean profilpopupacik = false;
    /**
     * Holds the name of the last tapped player, written by each entry's click listener.
     */
    String secilenoyuncununadi = "";

    static String TURUMUZ = "g"; //a: son 30 gün, g: bugün, h: son 7 gün, d: dün, m: madalya sıralaması, k: en çok kazananlar
    /**
     * True from onStart or onResume until onPause.
     */
    static boolean aktif = false;
    TextView tv_kursu_ustbaslik, tv_kursu_altbilgi;
    ConstraintLayout lytAna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basarilistesi_go_tema);
        yrdsnf = new YardimciSnfGnl();

        AdView mAdView = findViewById(R.id.adView);
        // Ads are hidden when either flag is set; only otherwise is an ad request built and
        // loaded.
        if (StatiklerSnf.reklamGosterme || StatiklerSnf.tamKullanimYetkisiVar) { mAdView.setVisibility(View.GONE); }
        else{
            mAdView.loadAd(yrdsnf.admob_reklam_request());
        }
        lytAna = findViewById(R.id.const_basarilistesi_analyt);

        oyunlarLyt = findViewById(R.id.lyt_basarilistesi);
        tv_kursu_1_ad = findViewById(R.id.tv_kursu_1_ad);
        tv_kursu_1_puan = findViewById(R.id.tv_kursu_1_puan);
        tv_kursu_2_ad = findViewById(R.id.tv_kursu_2_ad);
        tv_kursu_2_puan = findViewById(R.id.tv_kursu_2_puan);
        tv_kursu_3_ad = findViewById(R.id.tv_kursu_3_ad);
        tv_kursu_3_puan = findViewById(R.id.tv_kursu_3_puan);
        lyt_kursu_1 = findViewById(R.id.lyt_kursu_1);
        lyt_kursu_2 = findViewById(R.id.lyt_kursu_2);
        lyt_kursu_3 = findViewById(R.id.lyt_kursu_3);

        tv_kursu_ustbaslik = findViewById(R.id.tv_kursu_ustbaslik);
        tv_kursu_altbilgi = findViewById(R.id.tv_kursu_alt_aciklama);

        // The progress dialog is shown while the list is fetched and is closed on the failure,
        // token and response paths.
        dialog = yrdsnf.dialogProgress(this);
        LinearLayout geri = findViewById(R.id.lyt_geri_git);
        geri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { finish(); }
        });


        LinearLayout home = findViewById(R.id.lyt_home);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent homeneGit = new Intent(Basarilistesi_go.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                // activities above it, including this one, are finished instead of a new copy
                // being stacked.
                homeneGit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeneGit);
            }
        });


        FontFaceSnf ftcls = new FontFaceSnf();
        // Fonts are applied once to the whole root layout; rows added later to oyunlarLyt are
        // handled by the posted call in onResume.
        ftcls.fontFaceUygula(this, lytAna);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ktx = this;
        Basarilistesi_go.aktif = true;
        // The saved user data is reloaded when it is missing, because the k_id request branch
        // reads K_ID from it.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
        // Posting defers the work until the layout has been attached and measured; since this runs
        // on every resume, coming back to the screen refreshes the list.
        oyunlarLyt.post(new Runnable() {
            @Override
            public void run() {
                lytAna.post(new Runnable() {
                    @Override
                    public void run() {
                        FontFaceSnf ftcls = new FontFaceSnf();
                        ftcls.fontFaceUygula(Basarilistesi_go.this, oyunlarLyt);
                    }
                });
                basariListesiniSunucudanAl();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Basarilistesi_go.aktif = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Basarilistesi_go.aktif = false;
    }
    private void basariListesiniSunucudanAl() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
                // *** TOKEN ALINIYOR ***
                webVeriAlmaSnf srvclsnf = new webVeriAlmaSnf();
                String snc = srvclsnf.token_al();
                // token_al reports failure with "-999"; the dialog is cancelled inside a try so
                // that an error while cancelling does not stop the message from being shown.
                if (snc.equals("-999")) {
                    try {
                        dialog.cancel();
                    } catch (Exception ex) { }
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor." , false);
                    return;
                }
                // The token is read through tokenCozumu only after token_al has succeeded, so the
                // order of these two calls matters.
                String token = yrdsnf.tokenCozumu();

                HashMap<String, Object> params_basarilistesi = new HashMap<>();
                // These codes are category rankings sent as "turu"; any other value, including the
                // default "g", sends the current user's K_ID instead. Example: "du7" gives
                // {turu=du7, token}, while "g" gives {k_id, token}.
                if (Basarilistesi_go.TURUMUZ.equals("d") || Basarilistesi_go.TURUMUZ.equals("h") || Basarilistesi_go.TURUMUZ.equals("a") || Basarilistesi_go.TURUMUZ.equals("m") || Basarilistesi_go.TURUMUZ.equals("k") || Basarilistesi_go.TURUMUZ.equals("z") || Basarilistesi_go.TURUMUZ.equals("b") || Basarilistesi_go.TURUMUZ.equals("f") || Basarilistesi_go.TURUMUZ.equals("du7") || Basarilistesi_go.TURUMUZ.equals("du15") || Basarilistesi_go.TURUMUZ.equals("du30") || Basarilistesi_go.TURUMUZ.equals("du_bg") || Basarilistesi_go.TURUMUZ.equals("du_dun")) {
                    params_basarilistesi.put("turu", Basarilistesi_go.TURUMUZ);
                    params_basarilistesi.put("token", token);
                }
                else {
                    params_basarilistesi.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                    params_basarilistesi.put("token", token);
                }

                // A lenient Gson accepts slightly malformed JSON from the server instead of
                // failing the parse.
                Gson gson = new GsonBuilder().setLenient().create();     // JSON veriyi ayrıştırıcı
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();

                APIService apiService = retrofit.create(APIService.class);
                Call<List<RETBasariListesiBilgilerSnf_v2>> istek;

                // This list must match the one used to build the parameters above: a code listed
                // in one place but not the other would send "turu" parameters to the k_id
                // endpoint, or the reverse.
                if (Basarilistesi_go.TURUMUZ.equals("d") || Basarilistesi_go.TURUMUZ.equals("h") || Basarilistesi_go.TURUMUZ.equals("a") || Basarilistesi_go.TURUMUZ.equals("m") || Basarilistesi_go.TURUMUZ.equals("k") || Basarilistesi_go.TURUMUZ.equals("z") || Basarilistesi_go.TURUMUZ.equals("b") || Basarilistesi_go.TURUMUZ.equals("f") || Basarilistesi_go.TURUMUZ.equals("du7") || Basarilistesi_go.TURUMUZ.equals("du15") || Basarilistesi_go.TURUMUZ.equals("du30") || Basarilistesi_go.TURUMUZ.equals("du_bg") || Basarilistesi_go.TURUMUZ.equals("du_dun"))
                    istek = apiService.go_bas_lis_h_a_v2(params_basarilistesi);
                else
                    istek = apiService.go_basari_listesi_v2(params_basarilistesi);

                istek.enqueue(new Callback<List<RETBasariListesiBilgilerSnf_v2>>() {
                    public void onResponse(Call<List<RETBasariListesiBilgilerSnf_v2>> call, Response<List<RETBasariListesiBilgilerSnf_v2>> response) {
                        // The progress dialog is dismissed inside retleBasariListesiTamalandi, not
                        // here.
                        retleBasariListesiTamalandi(response);
                    }

                    public void onFailure(Call<List<RETBasariListesiBilgilerSnf_v2>> call, Throwable t) {
                        try {
                            dialog.dismiss();
                        } catch (Exception ex) { }

                        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor." , true);
                        // String.valueOf turns a null exception message into the text "null", so
                        // the log call always gets a string.
                        Log.d("snow", String.valueOf(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Sorts the reply into three outcomes: a usable list is rendered, a list whose first row has
     * derece "0" gets an "operation not possible" toast, and a null or empty result gets a "no
     * data yet" toast.
     */
    private void retleBasariListesiTamalandi(Response<List<RETBasariListesiBilgilerSnf_v2>> response) {
        dialog.dismiss();
        basariListesiBilgilerSnf_v2[] tablo = null;
        if (response.body() != null) {
            YardimciSnfJsonAyristir yrdclsjsonayr = new YardimciSnfJsonAyristir();
            tablo = yrdclsjsonayr.JABasariListesiBilgileriSnf_v2(response);
        }

        // derece "0" in the first row is treated as an error reply from the server. For example,
        // one row with derece "1" is listed, while one row with derece "0" only shows the toast.
        if (tablo != null && tablo.length > 0 && !tablo[0].derece.equals("0")) {
            basariListele(tablo);
        }
        else if (tablo != null && tablo.length >= 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Basarilistesi_go.this, "İşlem şu anda gerçekleştirilemiyor!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Basarilistesi_go.this, "Henüz gösterecek veri yok!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    private void basariListele(basariListesiBilgilerSnf_v2[] tablo) {
        // Only the dynamic rows from index 3 onward are removed. The three podium views are
        // overwritten, and podium slots left unused by a shorter list are cleared below.
        oyunlarLyt.removeAllViews();    // ÖNCE LİSTEYİ TEMİZLE

        // The title and footnote depend only on TURUMUZ and are set before any row is drawn.
        String uist_baslik = "";
        String alt_aciklama = "";
        if (Basarilistesi_go.TURUMUZ.equals("a")) {
            uist_baslik = "SON 30 GÜNÜN";
            alt_aciklama = "Başarı sıralamaları günlük olarak değişmekte ve geçmiş 30 günü kapsamaktadır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("g")) {
            uist_baslik = "BUGÜNÜN";
            alt_aciklama = "Başarı sıralamaları anlık olarak değişmekte ve bugünü kapsamaktadır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("h")) {
            uist_baslik = "SON 7 GÜNÜN";
            alt_aciklama = "Başarı sıralamaları günlük olarak değişmekte ve geçmiş 7 günü kapsamaktadır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("d")) {
            uist_baslik = "DÜNÜN";
            alt_aciklama = "Başarı sıralamaları günlük olarak değişmekte ve geçmiş 1 günü kapsamaktadır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("m")) {
            uist_baslik = "MADALYA";
            alt_aciklama = "Altın 3, Gümüş 2, Bronz 1 puan olarak hesaplanmakta ve tüm zamanları kapsamaktadır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("k")) {
            uist_baslik = "EN ÇOK KAZANANLAR";
            alt_aciklama = "Başarı oranına bakılmaksızın en falza galibiyeti olanlar gösterilmektedir.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("z")) {
            uist_baslik = "EN BAŞARILI OYUNCULAR";
            alt_aciklama = "En yüksek başarı oranına sahip oyuncular gösterilmektedir.\nDİKKAT! Bu oyunculara istek gönderirken 2 kere düşünün!";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("b")) {
            uist_baslik = "BULMACA";
            alt_aciklama = "Bulmaca seviyelerine göre Kolay 1, Orta 2, Zor 4 puan olarak hesaplanmakta ve tüm zamanları kapsamaktadır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("f")) {
            uist_baslik = "FENOMENLER";
            alt_aciklama = "Genellikle son 7 gün esas alınmakta ve her gün güncellenmektedir.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("du7") || Basarilistesi_go.TURUMUZ.equals("du15") || Basarilistesi_go.TURUMUZ.equals("du30")) {
            // The day count is taken from the code itself: "du15".replace("du", "") gives "15", so
            // the title reads "KAZANANLAR (SON 15 GÜN)".
            uist_baslik = "KAZANANLAR (SON " + Basarilistesi_go.TURUMUZ.replace("du", "") + " GÜN)";
            alt_aciklama = "Belirli bir puana erişilmeden kazanılan oyunlar değerlendirme dışı tutulmaktadır. Toplam oyun sayısı ve başarı oranı dikkate alınmamıştır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("du_bg")) {
            uist_baslik = "KAZANANLAR (BUGÜN 00:01-24:00)";
            alt_aciklama = "Günün ilk saatlerinde, bugüne ait veri yoksa, düne ait veriler gösterilebilir. Puan eşitliğinde oyun sayısına bakılmaktadır.";
        }
        else if (Basarilistesi_go.TURUMUZ.equals("du_dun")) {
            uist_baslik = "KAZANANLAR (DÜN GÜN SONU)";
            alt_aciklama = "Dün gün sonu itibarıyla en çok puan kazananlar listelenmektedir.";
        }
        else  {
            uist_baslik = "ÖZEL";
            alt_aciklama = "Son zamanlarda başarı gösteren oyuncular.";
        }

        tv_kursu_ustbaslik.setText(uist_baslik);
        tv_kursu_altbilgi.setText(alt_aciklama);

        Random rnd = new Random();
        int rskid = rnd.nextInt(40);

        // Podium slots with no entry are cleared so that old data from an earlier, longer list
        // does not stay on screen. Example: with 2 entries only slot 3 is cleared; with 1 entry
        // slots 2 and 3 are cleared.
        if (tablo.length < 3) podyumuTemizle(lyt_kursu_3, tv_kursu_3_ad, tv_kursu_3_puan, R.id.iv_foto_3);
        if (tablo.length < 2) podyumuTemizle(lyt_kursu_2, tv_kursu_2_ad, tv_kursu_2_puan, R.id.iv_foto_2);

        for(int i=0; i<tablo.length; i++) {
            // A final copy of the name is kept so the click listener can capture it.
            final String oyuncuadi = tablo[i].k_adi;

            LinearLayout kisilyt;
            // Indices 0 to 2 fill the fixed podium views. Index 3 and up each get a new
            // BasarilistesiSnf_go row, so 5 entries give 2 added rows.
            if (i > 2) {
                // *** KATMANLAR ***
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixel values, so these gaps do not scale with screen density.
                layoutParams.setMargins(0, 18, 0, 8);
                // Only the five display fields are copied into a fresh holder for the row view.
                basariListesiBilgilerSnf_v2 bilgis = new basariListesiBilgilerSnf_v2();
                bilgis.derece = tablo[i].derece;
                bilgis.k_adi = tablo[i].k_adi;
                bilgis.puan = tablo[i].puan;
                bilgis.k_id = tablo[i].k_id;
                bilgis.fb_id = tablo[i].fb_id;

                kisilyt = new BasarilistesiSnf_go(this, bilgis);
                // The tag carries k_id, which the click listener reads when the row is tapped.
                kisilyt.setTag(bilgis.k_id);
                oyunlarLyt.addView(kisilyt, layoutParams);
            }
            else
            {
                if (i == 0) {
                    kisilyt = lyt_kursu_1;
                    tv_kursu_1_ad.setText(tablo[i].k_adi);
                    tv_kursu_1_puan.setText(tablo[i].puan);

                    // Photo choice: if fb_id is empty or null, the app logo is shown; if fb_id
                    // equals k_id, a .bmp from the app's profile service is used; otherwise the
                    // Facebook Graph picture for that fb_id is used.
                    if (tablo[i].fb_id != null && !tablo[i].fb_id.equals("")) {
                        CircleImageView imageView = findViewById(R.id.iv_foto_1);
                        String resim_adresi = StatiklerSnf.SERVISADRESPROFIL + tablo[i].fb_id + ".bmp";
                        if (!tablo[i].fb_id.equals(tablo[i].k_id))
                            resim_adresi = "https://graph.facebook.com/"+tablo[i].fb_id+"/picture?type=normal";

                        // Picasso loads the image asynchronously and places it in the view once it
                        // arrives.
                        Picasso.get().load(resim_adresi).into(imageView);
                    }
                    else {
                        CircleImageView imageView = findViewById(R.id.iv_foto_1);
                        imageView.setImageResource(R.drawable.ic_logo_baslik_tema);
                    }
                }
                else if (i == 1) {
                    kisilyt = lyt_kursu_2;
                    tv_kursu_2_ad.setText(tablo[i].k_adi);
                    tv_kursu_2_puan.setText(tablo[i].puan);

                    if (tablo[i].fb_id != null && !tablo[i].fb_id.equals("")) {
                        CircleImageView imageView = findViewById(R.id.iv_foto_2);
                        String resim_adresi = StatiklerSnf.SERVISADRESPROFIL + tablo[i].fb_id + ".bmp";
                        if (!tablo[i].fb_id.equals(tablo[i].k_id))
                            resim_adresi = "https://graph.facebook.com/"+tablo[i].fb_id+"/picture?type=normal";

                        Picasso.get().load(resim_adresi).into(imageView);
                    } else {
                        CircleImageView imageView = findViewById(R.id.iv_foto_2);
                        imageView.setImageResource(R.drawable.ic_logo_baslik_tema);
                    }
                }
                else {
                    kisilyt = lyt_kursu_3;
                    tv_kursu_3_ad.setText(tablo[i].k_adi);
                    tv_kursu_3_puan.setText(tablo[i].puan);

                    if (tablo[i].fb_id != null && !tablo[i].fb_id.equals("")) {
                        CircleImageView imageView = findViewById(R.id.iv_foto_3);
                        String resim_adresi = StatiklerSnf.SERVISADRESPROFIL + tablo[i].fb_id + ".bmp";
                        if (!tablo[i].fb_id.equals(tablo[i].k_id))
                            resim_adresi = "https://graph.facebook.com/"+tablo[i].fb_id+"/picture?type=normal";

                        Picasso.get().load(resim_adresi).into(imageView);
                    }
                    else {
                        CircleImageView imageView = findViewById(R.id.iv_foto_3);
                        imageView.setImageResource(R.drawable.ic_logo_baslik_tema);
                    }
                }
                // Podium slots get the same k_id tag as dynamic rows, so one click listener works
                // for both.
                kisilyt.setTag(tablo[i].k_id);
            }

            // The tag is read when the entry is tapped, not when the listener is created, so a
            // slot that is later cleared or retagged reflects its current state.
            kisilyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secilenoyuncununadi = oyuncuadi;
                    popup_profilgoster(kisilyt.getTag().toString());
                }
            });
        }
    }
    private void popup_profilgoster(String k_id) {
        // Drops taps made while a popup was opened less than two seconds ago.
        if (profilpopupacik) {
            return;
        }
        // This reset is posted even when the call returns early for lack of internet; detayPopup
        // posts its own reset as well.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            profilpopupacik = false;
        }, 2000);

        YardimciSnfGnl yrdsnf = new YardimciSnfGnl();
        // Without a connection only an error message is shown, and the popup guard is never set.
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        detayPopup(k_id);
    }
    /**
     * Resets one podium slot to its empty state. The pending Picasso request is cancelled so that
     * a late image cannot replace the logo, and the tag and listener are removed so that tapping
     * the empty slot opens nothing.
     */
    private void podyumuTemizle(LinearLayout lyt, TextView ad, TextView puan, int fotoId) {
        ad.setText("");
        puan.setText("");
        CircleImageView imageView = findViewById(fotoId);
        Picasso.get().cancelRequest(imageView);
        imageView.setImageResource(R.drawable.ic_logo_baslik_tema);
        lyt.setTag(null);
        lyt.setOnClickListener(null);
    }
    private void detayPopup(String k_id) {
        // The guard is set before the popup is opened, so taps that arrive while it opens are
        // ignored.
        profilpopupacik = true;

        lytAna.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);

        BirOyuncununProfiliniGosterSnf clsPopup = new BirOyuncununProfiliniGosterSnf();
        // The popup is opened with only the new-game-request button, for the tapped player's k_id.
        clsPopup.OyuncuPopupAc(ktx, lytAna, k_id, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI);
    }
    /**
     * Shows the opponent profile built from the first record of the reply when at least one record
     * exists; an empty or null body gives a "no data" error message instead.
     */
    private void retleBOBAtamamla(Response<List<RETIstekBilgileriSinifRozetli>> response, String k_id) {
        if (response.body() != null && response.body().size() >= 1)
        {
            ConstraintLayout lytAna = (ConstraintLayout) findViewById(R.id.const_basarilistesi_analyt);

            // Only the first record is used, even if the reply holds more.
            RETIstekBilgileriSinifRozetli bilgs = response.body().get(0);    // SADECE 0.cısı olcak
            YardimciRakipProfiliGostermeSnf rkpyrdclss = new YardimciRakipProfiliGostermeSnf();
            rkpyrdclss.rakiprProfiliniGosterGenel(this, lytAna, bilgs, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI);
        }
        else {
            yrdsnf.MesajGoster(this, "Hata", "Profil bilgileri alınamadı. (Veri Yok)", false);
        }
    }

    /**
     * Plain holder for one leaderboard entry, with all values kept as strings.
     */
    static class basariListesiBilgilerSnf {
        public String k_adi;
        public String k_id;
        public String puan;
        public String derece;
    }
    /**
     * Same as basariListesiBilgilerSnf plus fb_id, which basariListele uses to choose the profile
     * photo.
     */
    static class basariListesiBilgilerSnf_v2 {
        public String k_adi;
        public String k_id;
        public String puan;
        public String derece;
        public String fb_id;
    }
}
