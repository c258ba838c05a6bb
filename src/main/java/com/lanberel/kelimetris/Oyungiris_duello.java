/*
 * Presents the duel-mode entry screen: four panels and several buttons launch other activities, a
 * card shows the top-scoring player fetched from the server, and two badges show whether the
 * server reports ongoing games or requests. onCreate binds views through nesneleriTanimla;
 * onResume rebinds if needed and then runs the leaderboard fetch and the notification check. The
 * leader's data is kept in static fields, so a new instance shows the last known leader at once
 * through enPuanYaz, before the network reply arrives. The static ktx points at the current
 * instance and serves as the context for the profile popup.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETBasariListesiBilgilerSnf_v2;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyungiris_duello extends AppCompatActivity {

    ConstraintLayout lytAna;
    FrameLayout frmDevam;
    FrameLayout frmYeni;
    FrameLayout frmGecmis;
    FrameLayout frmIstek;
    TextView tv_eniyiler_but;
    TextView tv_bildirim_devam;
    TextView tv_bildirim_istek;

    /**
     * Set to true on every onResume; being static, it stays true for later instances in the same
     * process.
     */
    static boolean BUEKRAN_DAHA_ONCE_ACILDI;
    YardimciSnfGnl yrdgnl;

    /**
     * Assigned in nesneleriTanimla and cleared in onDestroy only if it still points at this
     * instance, so destroying an older instance does not wipe a newer one's reference.
     */
    static Oyungiris_duello ktx;
    /**
     * Guard that ignores repeated profile taps; it is set in detayPopup and reset by timers 2000
     * ms later.
     */
    boolean profilpopupacik = false;
    /**
     * Leader fields are static and filled from the first leaderboard row; en_k_adi starts null, so
     * the name text is empty until data arrives, and en_fb_id starts empty, so the logo is shown
     * instead of a photo.
     */
    static String en_k_id = "";
    static String en_k_adi;
    static String en_fb_id = "";
    static String en_puan = "";
    /**
     * True from onStart until onPause.
     */
    static boolean aktif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyungiris_duello);
        nesneleriTanimla();
    }

    /**
     * Called from onCreate, and again from onResume when lytAna or frmDevam is null. enPuanYaz
     * runs right after lytAna is found because it posts onto lytAna.
     */
    private void nesneleriTanimla() {

        ktx = this;

        lytAna = (ConstraintLayout) findViewById(R.id.lyt_baslangic_ana);
        enPuanYaz();

        yrdgnl = new YardimciSnfGnl();

        frmDevam = (FrameLayout) findViewById(R.id.lyt_oyungiris_due_devamedenler);
        frmYeni = (FrameLayout) findViewById(R.id.lyt_oyungiris_due_yenioyunac);
        frmGecmis = (FrameLayout) findViewById(R.id.lyt_oyungiris_due_gecmis);
        frmIstek = (FrameLayout) findViewById(R.id.lyt_oyungiris_due_istekler);
        tv_eniyiler_but = (TextView) findViewById(R.id.tv_eniyiler_but);
        tv_bildirim_devam = (TextView) findViewById(R.id.tv_bildirim_devamet);
        tv_bildirim_istek = (TextView) findViewById(R.id.tv_bildirim_istek);
        // Badges start hidden; bildirimleriIsle decides their visibility once the server answers.
        tv_bildirim_devam.setVisibility(View.INVISIBLE);
        tv_bildirim_istek.setVisibility(View.INVISIBLE);

        frmDevam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag on Oyunlistesi_du is set to true before starting it from this
                // panel; the history and request panels set it to false.
                Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ = true;
                Intent intent = new Intent(Oyungiris_duello.this, Oyunlistesi_du.class);
                startActivity(intent);
                // Only this panel triggers the interstitial ad, shown after the list activity is
                // started.
                admob_gecisreklami_goster();
            }
        });

        frmYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Oyungiris_duello.this, Oyun_due_yenioyun_baslangic.class);
                startActivity(intent);
            }
        });

        frmGecmis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ = false;
                Intent intent = new Intent(Oyungiris_duello.this, Oyunlistesi_du.class);
                startActivity(intent);
            }
        });

        frmIstek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ = false;
                Intent intent = new Intent(Oyungiris_duello.this, Due_isteklistesi.class);
                startActivity(intent);
            }
        });

        tv_eniyiler_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Oyungiris_duello.this, Eniyiler_giris.class);
                startActivity(intent);
            }
        });

        final LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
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
                Intent intent = new Intent(Oyungiris_duello.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the back stack, the activities
                // above it, this one included, are removed instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        ImageView imageView = (ImageView) findViewById(R.id.iv_ayar);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
                yardimciSnfGnl.ayarlaraGit(Oyungiris_duello.this);
            }
        });

        ImageView iv_market = (ImageView) findViewById(R.id.iv_market);
        iv_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
                yardimciSnfGnl.marketeGit(Oyungiris_duello.this);
            }
        });
        // Without a loaded user ID, stored defaults are read through default_oku and the user is
        // told their data will refresh on the next login.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
            yardimciSnfGnl.default_oku(Oyungiris_duello.this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BUEKRAN_DAHA_ONCE_ACILDI = true;
        Log.i("animasyon", "başladı");
        // Rebinds the views if the fields are null, so the posts below never run on null layouts.
        if (lytAna == null || frmDevam == null) {
            nesneleriTanimla();
        }
        // The nested posts defer both network calls until the queued work on lytAna and then
        // frmDevam has run, so the screen is drawn before the requests start.
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                frmDevam.post(new Runnable() {
                    @Override
                    public void run() {
                        enBasariliOyuncuBilgisiniAl();
                        bildirimKontrol();
                    }
                });
            }
        });
    }

    private void admob_gecisreklami_goster() {
        AdMobManager.getInstance().showGecisReklami(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        aktif = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("animasyon", "onpauseoldu");
        aktif = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ktx == this) {
            ktx = null;
        }
    }


    /**
     * Fetches the leaderboard and stores its first row as the leader. token_al returning "-999"
     * stops with a server-unreachable message; otherwise the token sent is the one from
     * tokenCozumu, not the one checked.
     */
    private void enBasariliOyuncuBilgisiniAl() {

        webVeriAlmaSnf vrm = new webVeriAlmaSnf();
        String token = vrm.token_al();
        if (token.equals("-999")) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        token = yrdgnl.tokenCozumu();

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("turu", "puan_en");
        jsonParams.put("token", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService apiService = retrofit.create(APIService.class);
        // The request sends turu "puan_en" plus the token and expects a list of leaderboard rows.
        Call<List<RETBasariListesiBilgilerSnf_v2>> dnm = apiService.go_bas_lis_h_a_v2(jsonParams);
        dnm.enqueue(new Callback<List<RETBasariListesiBilgilerSnf_v2>>() {
            @Override
            public void onResponse(Call<List<RETBasariListesiBilgilerSnf_v2>> call, Response<List<RETBasariListesiBilgilerSnf_v2>> response) {
                // A null body, as with an error response, leaves the previous leader values
                // untouched.
                if (response.body() != null) {
                    YardimciSnfJsonAyristir jsnaysrtr = new YardimciSnfJsonAyristir();
                    Basarilistesi_go.basariListesiBilgilerSnf_v2[] basariListesiSnf = jsnaysrtr.JABasariListesiBilgileriSnf_v2(response);
                    // An empty or unparsable list also keeps the old values; only index 0 is read,
                    // so the server's first row is taken as the leader.
                    if (basariListesiSnf == null || basariListesiSnf.length == 0) {
                        return;
                    }
                    en_k_id = basariListesiSnf[0].k_id;
                    en_k_adi = basariListesiSnf[0].k_adi;
                    en_fb_id = basariListesiSnf[0].fb_id;
                    en_puan = basariListesiSnf[0].puan;
                    enPuanYaz();
                }
            }

            @Override
            public void onFailure(Call<List<RETBasariListesiBilgilerSnf_v2>> call, Throwable t) {
                // Network failure shows the same message as a bad token, but with the last
                // argument set to true.
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                Log.d("snow", String.valueOf(t.getMessage()));
            }

        });
    }

    /**
     * Runs on lytAna's message queue, so the views are touched on the UI thread even when this is
     * called from a network callback. For example, en_puan "1250" shows "Puan: 1250".
     */
    private void enPuanYaz() {
        lytAna.post(() -> {
            TextView tv_gunluk_d_rekor_oyuncu = (TextView) findViewById(R.id.tv_gunluk_d_rekor_oyuncu);
            TextView tv_gunluk_d_rekor_puan = (TextView) findViewById(R.id.tv_gunluk_d_rekor_puan);
            String puan = "Puan: " + en_puan;
            tv_gunluk_d_rekor_oyuncu.setText(en_k_adi);
            tv_gunluk_d_rekor_puan.setText(puan);
            CircleImageView iv_profil = (CircleImageView) findViewById(R.id.iv_profil_daire);

            if (!en_fb_id.equals("")) {
                // The photo URL is the profile service address plus the ID and ".bmp", loaded
                // asynchronously by Picasso.
                String url = StatiklerSnf.SERVISADRESPROFIL + en_fb_id + ".bmp";
                Picasso.get().load(url).into(iv_profil);
            } else {
                //profil resmi yok
                iv_profil.setImageResource(R.drawable.ic_logo_baslik_tema);
            }

            // The listener reads en_k_id when tapped, not when set, so a later leaderboard update
            // changes which profile opens.
            iv_profil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup_profilgoster(en_k_id);
                }
            });
        });
    }

    /**
     * Returns while a popup was opened in the last 2 seconds. For example, a tap at 0 s opens it,
     * a tap at 1 s is ignored, and after 2 s the timers clear the flag. The timer below is
     * scheduled even when the internet check then fails.
     */
    private void popup_profilgoster(String rakip) {
        if (profilpopupacik) {
            return;
        }
        // The no-argument Handler binds to the calling thread's looper, here the main thread.
        new Handler().postDelayed(() -> profilpopupacik = false, 2000);


        YardimciSnfGnl yrdgnl = new YardimciSnfGnl();
        if (yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK) == false) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        detayPopup(rakip);

    }

    /**
     * Sets the guard flag, schedules its reset on lytAna, and opens the player's profile with ktx
     * as context, showing only the new-game-request button.
     */
    private void detayPopup(String rakip) {
        profilpopupacik = true;
        lytAna.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);
        BirOyuncununProfiliniGosterSnf birOyuncununProfiliniGosterSnf = new BirOyuncununProfiliniGosterSnf();
        birOyuncununProfiliniGosterSnf.OyuncuPopupAc(ktx, lytAna, rakip, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI);
    }

    //----------------------------------- BİLDİRİM İŞLEMLERİ -------------------------------------
    private void bildirimKontrol() {

        // Registers this activity as the shared context before any message helper is called, so
        // dialogs appear on this screen.
        StatiklerSnf.KNTK_STATIK = this;
        YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
        if (!yardimciSnfGnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // Without an active user ID no request is made; the error message is shown with its last
        // argument set to true.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            HashMap<String, Object> jsonParams = new HashMap<>();
            String k_id = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID;
            jsonParams.put("k_id", k_id);

            //Burada ana thread'i text yazmasın, arka planda oku diye threadleme yapıyoruz.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            APIService apiService = retrofit.create(APIService.class);
            Call<String> dnm = apiService.d_bk(jsonParams);
            dnm.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // A missing body sends the user back to MainActivity and finishes this screen.
                    if (response == null || response.body() == null) {
                        anaSayfayaDon();
                        return;
                    }
                    String c = response.body().toString();
                    bildirimleriIsle(c);
                }

                // Failures are ignored, so the badges keep whatever state they had.
                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }

            });
        } else {
            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

    }

    /**
     * Expects a comma-separated pair, possibly wrapped in quotes: the first number drives the
     * ongoing-games badge and the second drives the request badge. For example, "\"3,0\"" becomes
     * "3,0", then ["3","0"], so the ongoing badge shows and the request badge hides.
     */
    private void bildirimleriIsle(String c) {
        c = c.replace("\"", "");
        String[] infolari = c.split(",");
        // With fewer than two fields, both badges keep their current state.
        if (infolari.length < 2) {
            return;
        }
        // A badge is shown only for a value that is not "0" and has at most two characters; "105"
        // therefore hides it, just as "0" does.
        if (!infolari[0].equals("0") && infolari[0].length() <= 2) {
            tv_bildirim_devam.setVisibility(View.VISIBLE);
        } else {
            tv_bildirim_devam.setVisibility(View.INVISIBLE);
        }
        if (!infolari[1].equals("0") && infolari[1].length() <= 2) {
            tv_bildirim_istek.setVisibility(View.VISIBLE);
        } else {
            tv_bildirim_istek.setVisibility(View.INVISIBLE);
        }
    }

    //----------------------------------- İPUCU İŞLEMLERİ -------------------------------------
    private void ipucuGoster() {
        // Reads the stored counter of hints already seen and shows the hint at that index. With 3
        // hints and a counter of 1, the title is "Açıklama 2/3"; once the counter reaches 3,
        // nothing is shown.
        int o_sayici = yrdgnl.default_du_giris_oku(this);
        String[] ipuclari_dizisi = getResources().getStringArray(R.array.ipuclari_dizisi_duello_giris);

        if (o_sayici > ipuclari_dizisi.length - 1) {
            return;
        }
        ipucuDialogGoster(this, "Açıklama " + (o_sayici + 1) + "/" + ipuclari_dizisi.length, ipuclari_dizisi[o_sayici]);
    }

    /**
     * The dialog cannot be cancelled, so only the button closes it and advances the counter.
     */
    public void ipucuDialogGoster(Context context, String ipucuBasligi, String ipucuAciklama) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(ipucuBasligi);
        alertDialogBuilder.setMessage(ipucuAciklama);
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("ANLAŞILDI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Increments the stored counter and then calls ipucuGoster, chaining one
                        // dialog per confirmation until all hints have been shown.
                        yrdgnl.default_du_giris_yaz(Oyungiris_duello.this, yrdgnl.default_du_giris_oku(Oyungiris_duello.this) + 1);
                        ipucuGoster();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling.
        super.onBackPressed();
        finish();
    }

    /**
     * Starts MainActivity without flags and finishes this screen, so returning does not land here
     * again.
     */
    private void anaSayfayaDon() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
