/*
 * Screen where a user registers with an e-mail address, logs in with e-mail and password, opens a
 * trial account, or asks for a password reminder, each through a Retrofit call to APIUrl.BASE_URL.
 * A toggle flips kayitmi between registration, where only the e-mail field shows, and login, where
 * the password field and reminder link show; the main button runs the matching flow. Each flow
 * checks connectivity and input, fetches a token with webVeriAlmaSnf.token_al and
 * yrdgnl.tokenCozumu, posts a HashMap body, and reads the reply into shared static holders
 * (StatiklerSnf.SNFYENIKAYITDONEN or AktifKullaniciKls.A_KULLANICI_BILGILERI). On success the
 * login data is saved through YardimciSinifVT and the app returns to MainActivity. The islemvar
 * flag blocks a second operation while one runs, and most end paths reset it.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETKimlikBilgileriRozetli;
import com.lanberel.kelimetris.api.RETYeniKayitDonen;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Kayit_eposta extends AppCompatActivity {
    /**
     * et_sifre1 is only visible and only read in login mode, so registration never sends a
     * password.
     */
    EditText et_sifre1, et_eposta;

    /**
     * True makes the main button register and false makes it log in; it starts true to match the
     * password field and reminder link that onCreate hides.
     */
    boolean kayitmi = true;
    TextView tv_tamamla, tv_sifremiUnuttum;
    CheckBox cb_politikaonay;
    YardimciSnfGnl yrdgnl;
    /**
     * Busy flag: set just before a flow starts, checked first by the main button and the reminder
     * link, and reset to false before the flow's result or error is shown.
     */
    boolean islemvar = false;
    /**
     * Static handle to the live instance; onDestroy clears it only while it still points at this
     * object, so a newer instance that has already replaced it keeps its reference.
     */
    static Kayit_eposta ktx;
    /**
     * True from onStart until onPause, so it turns false as soon as the screen is paused, not only
     * when it is stopped.
     */
    static boolean aktif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kayit_eposta);
        ktx = this;

        // Every dialog in this class and the connectivity checks use StatiklerSnf.KNTK_STATIK as
        // their context, so it must point here before any flow runs; onResume and sifre_hatirlat
        // set it again.
        StatiklerSnf.KNTK_STATIK = Kayit_eposta.this;
        yrdgnl = new YardimciSnfGnl();
        et_eposta = (EditText) findViewById(R.id.et__kyt_eposta);
        et_sifre1 = findViewById(R.id.et_kyt_sifre1);
        tv_tamamla = findViewById(R.id.tv_kayiteposta_tamamla);
        cb_politikaonay = (CheckBox) findViewById(R.id.cb_politikaonay);

        Typeface dordukare_metinfont = Typeface.createFromAsset(getAssets(), "font/mb.otf");
        tv_tamamla.setTypeface(dordukare_metinfont);
        // Order matters: busy check, short lockout, policy check, and only then is islemvar set,
        // so declining the terms never leaves the screen marked busy.
        tv_tamamla.setOnClickListener((View.OnClickListener) ((View v) -> {
            if (islemvar) {
                return;
            }
            // Disables the button for 2000 ms to absorb double taps; the delayed post re-enables
            // it whether or not the flow has finished.
            tv_tamamla.setEnabled(false);
            tv_tamamla.postDelayed(() -> tv_tamamla.setEnabled(true), 2000);

            if (!cb_politikaonay.isChecked()) {
                yrdgnl.MesajGoster(Kayit_eposta.this, "Şartları Kabul Edip Onaylayın", "Öncelikle ekranın altındaki şartları okuyup onaylamalısınız. " +
                        "Şartlar sizin için uygun değilse işleme devam etmeyin ve uygulamamızı silin.", false);
                return;
            } else {
                Toast.makeText(Kayit_eposta.this, "İşlem yapılıyor", Toast.LENGTH_LONG).show();
                islemvar = true;
            }

            // The listener already runs on the UI thread, so runOnUiThread executes the chosen
            // flow immediately, inside this click.
            runOnUiThread(() -> {
                if (kayitmi) {
                    epostaKaydiTamamla();
                } else {
                    epostaGirisiTamamla();
                }
            });
        }));

        ConstraintLayout lyt_an = (ConstraintLayout) findViewById(R.id.lyt_kayit_eposta_analyt);

        tv_sifremiUnuttum = (TextView) findViewById(R.id.tv_giriseposta_unuttum);
        // The reminder link does not require the policy checkbox; it marks the screen busy and
        // passes the trimmed e-mail text to sifre_hatirlat.
        tv_sifremiUnuttum.setOnClickListener(mg -> {
            if (islemvar) {
                return;
            }
            Toast.makeText(Kayit_eposta.this, "İşlem yapılıyor", Toast.LENGTH_LONG).show();
            islemvar = true;
            String hatirlatepostasi = et_eposta.getText().toString().trim();
            Log.i("HATİRLATEP", hatirlatepostasi);
            sifre_hatirlat(hatirlatepostasi);
        });
        toogletanimlamasi();
        denemeHesabiDugmesiTanimlamasi();
        // Puts the views into the registration layout to match kayitmi = true, because the toggle
        // listener only runs when the toggle changes.
        tv_sifremiUnuttum.setVisibility(View.GONE);
        et_sifre1.setVisibility(View.GONE);

        TextView tv_politikalink = (TextView) findViewById(R.id.tv_politikalink);
        // Opens the policy page in whatever app handles ACTION_VIEW for the URI.
        tv_politikalink.setOnClickListener(look -> {
            Uri adres = Uri.parse("https://policy.example/gp/kelimelesmek.htm");
            Intent tarayicid=new Intent(Intent.ACTION_VIEW,adres);
            startActivity(tarayicid);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatiklerSnf.KNTK_STATIK = Kayit_eposta.this;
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

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed after a newer one was created,
        // from wiping the newer reference.
        if (ktx == this) {
            ktx = null;
        }
        super.onDestroy();
    }

    private void toogletanimlamasi() {
        ToggleButton toggle = (ToggleButton) findViewById(R.id.togllegiriskayit);
        // Checked means login mode: the button reads "GİRİŞ YAP" and the password field and
        // reminder link appear; unchecked restores registration mode and hides both again.
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The toggle is enabled
                kayitmi = false;
                tv_tamamla.setText("GİRİŞ YAP");
                tv_sifremiUnuttum.setVisibility(View.VISIBLE);
                et_sifre1.setVisibility(View.VISIBLE);

            } else {
                // The toggle is disabled
                kayitmi = true;
                tv_tamamla.setText("KAYIT OL");
                tv_sifremiUnuttum.setVisibility(View.GONE);
                et_sifre1.setVisibility(View.GONE);
            }
        });
    }

    private void epostaKaydiTamamla() {
        // Registration stops at the first failed check (connectivity, length, pattern, token) and
        // clears islemvar each time so the button works again.
        boolean internetvarmi = yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (!internetvarmi) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            islemvar = false;
            return;
        }

        String epostadegisi = et_eposta.getText().toString().trim();
        // Length is checked on the trimmed text before the pattern, so a 37-character address is
        // rejected with the length message even if it is well formed.
        if (epostadegisi.length() > 36) {
            Toast.makeText(Kayit_eposta.this, "E-posta Adresinizi 36 karakterden uzun olmamalıdır.", Toast.LENGTH_LONG).show();
            islemvar = false;
            return;
        }
        if (!ePostaGecerlimi(epostadegisi)) {
            Toast.makeText(Kayit_eposta.this, "E-posta Adresinizi Kontrol Edin.", Toast.LENGTH_LONG).show();
            islemvar = false;
            return;
        }

        webVeriAlmaSnf tvs=new webVeriAlmaSnf();
        // When token_al returns "-999" the request is never sent; otherwise the token actually
        // posted comes from yrdgnl.tokenCozumu, not from this return value.
        String okunanyanit=tvs.token_al();
        if(okunanyanit.equals("-999")){
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            islemvar = false;
            return;
        }

        String gercektoken=yrdgnl.tokenCozumu();
        // Prepare a HashMap
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // kayitturu "2" marks e-mail registration, with fb_id left blank; the trial button sends
        // the same keys with "3" and an empty e_posta.
        hashMap.put("kayitturu", "2"); // e-posta ile kayıt
        hashMap.put("fb_id", "");
        hashMap.put("e_posta", epostadegisi);
        // Concatenating with "" turns the value into a String; a null FCM token would be sent as
        // the text "null".
        hashMap.put("fcm_token", StatiklerSnf.FCM_TOKEN_SABIT + "");
        hashMap.put("token", gercektoken);

        // A lenient Gson accepts JSON that strict parsing would reject; Retrofit is rebuilt this
        // way before every request in this class.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService servisx = retrofit.create(APIService.class);

        Call<List<RETYeniKayitDonen>> call = servisx.Yenikayit(hashMap);
        call.enqueue(new Callback<List<RETYeniKayitDonen>>() {
            @Override
            public void onResponse(Call<List<RETYeniKayitDonen>> call, Response<List<RETYeniKayitDonen>> response) {
                // RetrofitisiniTamamla_bool already shows the warning and clears islemvar on
                // failure, so only success needs handling here.
                boolean durum = RetrofitisiniTamamla_bool(response);
                if (durum == true) { //başarılı olduysa ana sayfaya yönlendir. Başarısız olduysa nasılsa açılan pencerede mesaj verilecek.
                    anaSayfayaDon();
                }
            }

            @Override
            public void onFailure(Call<List<RETYeniKayitDonen>> call, Throwable t) {
                islemvar = false;
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });

    }

    boolean ePostaGecerlimi(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void denemeHesabiDugmesiTanimlamasi() {
        Button tv_dena = (Button) findViewById(R.id.tv_kayit_denemehesabi);
        // The trial button checks the policy box and connectivity before the busy flag, then marks
        // itself busy like the main button.
        tv_dena.setOnClickListener((View.OnClickListener) (View v) -> {
            boolean durum = cb_politikaonay.isChecked();
            if (durum == false) {
                yrdgnl.MesajGoster(Kayit_eposta.this, "Şartları Kabul Edip Onaylayın", "Öncelikle ekranın altındaki şartları okuyup onaylamalısınız. " +
                        "Şartlar sizin için uygun değilse işleme devam etmeyin ve uygulamamızı silin.", false);
                return;
            }
            boolean internetvarmi = yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK);
            if (!internetvarmi) {
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
                islemvar = false;
                return;
            }
            if (islemvar) {
                return;
            }
            Toast.makeText(Kayit_eposta.this, "İşlem yapılıyor", Toast.LENGTH_LONG).show();
            islemvar = true;

            //denemehesabı açmakta
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    webVeriAlmaSnf tvs=new webVeriAlmaSnf();
                    String okunanyanit=tvs.token_al();
                    if(okunanyanit.equals("-999")){
                        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                        islemvar = false;
                        return;
                    }

                    String gercektoken=yrdgnl.tokenCozumu();
                    // Prepare a HashMap
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    // kayitturu "3" with empty fb_id and e_posta requests a trial account; the
                    // reply goes to RetrofitHazir_Kayitsonu_dnmvefb instead of straight to the
                    // main screen.
                    hashMap.put("kayitturu", "3"); // deneme hesabı
                    hashMap.put("fb_id", "");
                    hashMap.put("e_posta", "");
                    hashMap.put("fcm_token", StatiklerSnf.FCM_TOKEN_SABIT + "");
                    hashMap.put("token", gercektoken);

                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .create();

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(APIUrl.BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();

                    APIService servisx = retrofit.create(APIService.class);

                    Call<List<RETYeniKayitDonen>> call = servisx.Yenikayit(hashMap);
                    call.enqueue(new Callback<List<RETYeniKayitDonen>>() {

                        @Override
                        public void onResponse(Call<List<RETYeniKayitDonen>> call, Response<List<RETYeniKayitDonen>> response) {
                            RetrofitHazir_Kayitsonu_dnmvefb(response);
                        }

                        @Override
                        public void onFailure(Call<List<RETYeniKayitDonen>> call, Throwable t) {
                            islemvar = false;
                            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                        }
                    });
                }
            });

        });
    }

    /**
     * Handles the trial-account reply: success goes to MainActivity. On failure, a k_id of "11"
     * triggers a follow-up gyp_rozetli call with empty credentials; any other k_id shows the
     * server's sonuc text.
     */
    private void RetrofitHazir_Kayitsonu_dnmvefb(Response<List<RETYeniKayitDonen>> response) {
        boolean durum;

        // Must run first: besides deciding success, it calls JAYeniKayitDonen, which feeds
        // StatiklerSnf.SNFYENIKAYITDONEN, read below for k_id and sonuc. On failure it has already
        // shown its own warning.
        durum = RetrofitisiniTamamla_bool(response);
        if (durum) {
            islemvar = false;
            anaSayfayaDon();
        } else {
            // hatayı yaz
            String sonuc;
            if (StatiklerSnf.SNFYENIKAYITDONEN.k_id.equals("11")) {

                webVeriAlmaSnf tvs=new webVeriAlmaSnf();
                String okunanyanit=tvs.token_al();
                if(okunanyanit.equals("-999")){
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                    islemvar = false;
                    return;
                }

                String gercektoken=yrdgnl.tokenCozumu();

                // Prepare a HashMap
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                // gt joins a leading digit and StatiklerSnf.SERVISSURUMU with a semicolon, e.g.
                // "1;" + 7 gives "1;7"; e-mail login sends the same shape with "2".
                hashMap.put("gt", "1" + ";" + StatiklerSnf.SERVISSURUMU);
                hashMap.put("fb_id", "");
                hashMap.put("k_adi", "");
                hashMap.put("k_sifre", "");
                // This follow-up call takes the FCM token from
                // AktifKullaniciKls.A_KULLANICI_BILGILERI, unlike the registration calls, which
                // use StatiklerSnf.FCM_TOKEN_SABIT.
                hashMap.put("fcm_token", AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN + "");
                hashMap.put("token", gercektoken);

                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();

                APIService servisx = retrofit.create(APIService.class);

                Call<List<RETKimlikBilgileriRozetli>> call = servisx.gyp_rozetli(hashMap);
                call.enqueue(new Callback<List<RETKimlikBilgileriRozetli>>() {
                    @Override
                    public void onResponse(Call<List<RETKimlikBilgileriRozetli>> call, Response<List<RETKimlikBilgileriRozetli>> response) {
                        // RetrofitisiniTamamlaGiris_fb clears islemvar on both outcomes, so only
                        // success needs a follow-up here.
                        boolean durum = RetrofitisiniTamamlaGiris_fb(response);
                        if (durum == true) { //başarılı olduysa ana sayfaya yönlendir. Başarısız olduysa nasılsa açılan pencerede mesaj verilecek.
                            anaSayfayaDon();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RETKimlikBilgileriRozetli>> call, Throwable t) {
                        islemvar = false;
                        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                    }
                });

            } else {
                YardimciSnfGnl yrd = new YardimciSnfGnl();
                // A null sonuc becomes "null" through the concatenation; that is 4 characters, so
                // the length test below swaps in the generic restart message, as it does for "".
                sonuc = StatiklerSnf.SNFYENIKAYITDONEN.sonuc + "";
                if (sonuc.length() < 5) {
                    sonuc = "Bilinmeyen bir hata meydana geldi. Lütfen uygulamadan çıkıp tekrar başlatın!";
                }
                islemvar = false;
                yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "KAYIT HATASI", sonuc, false);
            }
        }
    }

    /**
     * Hands the response to JAKimlikBilgileri and then judges the outcome from
     * AktifKullaniciKls.A_KULLANICI_BILGILERI, not from the response itself.
     */
    private boolean RetrofitisiniTamamlaGiris_fb(Response<List<RETKimlikBilgileriRozetli>> response) {

        String tmm;

        YardimciSnfJsonAyristir jsnysr = new YardimciSnfJsonAyristir();
        jsnysr.JAKimlikBilgileri(response);

        // Accepts both the bare form "0" and the JSON-quoted form "\"0\"" as the failure value, so
        // either spelling in GIRISYONTEMI counts as a refusal.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI.equals("\"0\"") || AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI.equals("0")) {
            islemvar = false;
            return false;
        } else {
            tmm = "tamam";
            Log.i("başarılıRetrofit", "" + tmm);
            // BASARILI, vt ye işle

            YardimciSinifVT yrdvt = new YardimciSinifVT();
            // Stores the login method and then the user name and password through YardimciSinifVT
            // before returning true, so the caller can move to the main screen.
            yrdvt.setGirisYontemiVT(StatiklerSnf.KNTK_STATIK, AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI);
            yrdvt.setKadiSifreVT(this, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE);
            islemvar = false;
            return true;
        }

    }

    /**
     * First half of e-mail login: validates the input, then asks epostadankadi for the user name
     * that belongs to the e-mail; retleEpostagirisiYap does the actual login with that name.
     */
    private void epostaGirisiTamamla() {
        YardimciSnfGnl yrd = new YardimciSnfGnl();
        yrd.klavyegizle(Kayit_eposta.this);

        String epostadegisi = et_eposta.getText().toString().trim();
        boolean internetvarmi = yrd.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (!internetvarmi) {
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            islemvar = false;
            return;
        }
        if (!yrd.ePostaGecerlimi(epostadegisi)) {
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "E-posta Adresinizi Kontrol Edin.", false);
            islemvar = false;
            return;
        }
        String sifretext = null;
        sifretext = et_sifre1.getText().toString();
        // The password is not trimmed, unlike the e-mail, and must be at least 6 characters:
        // "abc12" (5) is rejected, "abc123" passes.
        if (sifretext.length() < 6) {
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Şifrenizin daha uzun olması gerekir.", false);
            islemvar = false;
            return;
        }
        // The invalid-character check runs on the e-mail and then on the password, each with its
        // own message, after the length and pattern checks.
        if (yrd.gecersizKarakterVarmi(epostadegisi)) {
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "E-posta adresinizde geçersiz karakter bulundu.", false);
            islemvar = false;
            return;
        }
        if (yrd.gecersizKarakterVarmi(et_sifre1.getText().toString())) {
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Şifrenizde geçersiz karakter bulundu.", false);
            islemvar = false;
            return;
        }

        webVeriAlmaSnf tvs=new webVeriAlmaSnf();
        String okunanyanit=tvs.token_al();
        if(okunanyanit.equals("-999")){
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            islemvar = false;
            return;
        }

        String gercektoken=yrd.tokenCozumu();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("eposta", epostadegisi);
        hashMap.put("token", gercektoken);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService servisx = retrofit.create(APIService.class);
        Call<String> call = servisx.epostadankadi(hashMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body is treated as the server being unreachable; an empty-string body
                // still goes on, and retleEpostagirisiYap reports it as a wrong e-mail or
                // password.
                if (response.body() != null) {
                    Log.i("retlekadi", response.body());
                    retleEpostagirisiYap(response.body());

                } else {
                    islemvar = false;
                    yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                } //kullanıcı adı alındı.
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                islemvar = false;
                yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });

    }

    /**
     * Second half of e-mail login: sends the user name from epostadankadi together with the
     * password to gyp_rozetli and passes the reply to RetrofitisiniTamamla.
     */
    private void retleEpostagirisiYap(String kadi) {
        boolean durum = false;
        // An empty name means no account matched the e-mail, and the message deliberately names
        // e-mail or password without saying which.
        if (kadi.equals("")) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ HATASI!", "Hatalı e-posta adresi veya şifre", durum);
            islemvar = false;
            return;
        }

        webVeriAlmaSnf tvs=new webVeriAlmaSnf();
        String okunanyanit=tvs.token_al();
        if(okunanyanit.equals("-999")){
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            islemvar = false;
            return;
        }

        String gercektoken=yrdgnl.tokenCozumu();

        // Prepare a HashMap
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("gt", "2" + ";" + StatiklerSnf.SERVISSURUMU);
        hashMap.put("fb_id", "");
        hashMap.put("k_adi", kadi);
        // The password is read from the field again here, after the first network round trip, so
        // text edited in the meantime is what gets sent.
        hashMap.put("k_sifre", et_sifre1.getText().toString());
        hashMap.put("fcm_token", AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN + "");
        hashMap.put("token", gercektoken);
        Log.i("gidenkadi", hashMap.get("k_adi").toString());

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService servisx = retrofit.create(APIService.class);

        Call<List<RETKimlikBilgileriRozetli>> call = servisx.gyp_rozetli(hashMap);
        call.enqueue(new Callback<List<RETKimlikBilgileriRozetli>>() {
            @Override
            public void onResponse(Call<List<RETKimlikBilgileriRozetli>> call, Response<List<RETKimlikBilgileriRozetli>> response) {
                Log.i("girisdonen", response.toString());
                RetrofitisiniTamamla(response);
            }

            @Override
            public void onFailure(Call<List<RETKimlikBilgileriRozetli>> call, Throwable t) {
                islemvar = false;
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);

            }
        });

    }

    /**
     * Parses the registration reply with JAYeniKayitDonen into StatiklerSnf.SNFYENIKAYITDONEN,
     * then treats tur "0" as failure. Either way islemvar is cleared, and the return value tells
     * the caller whether to leave the screen.
     */
    private boolean RetrofitisiniTamamla_bool(Response<List<RETYeniKayitDonen>> response) {
        String tmm;

        //başarı ve k_adi-k_sifre değerlerini jsonayristir sınıfı ile çekip orada halledilsin
        YardimciSnfJsonAyristir jsnysr = new YardimciSnfJsonAyristir();
        jsnysr.JAYeniKayitDonen(response);

        if (StatiklerSnf.SNFYENIKAYITDONEN.tur.equals("0")) {
            tmm = "İşlem tamamlanmadı. " + StatiklerSnf.SNFYENIKAYITDONEN.sonuc + "";
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", tmm, false);
            islemvar = false;
            return false;
        } else {
            tmm = "tamam";
            Log.i("başarılıRetrofit", "" + tmm);
            // BASARILI, vt ye işle

            YardimciSinifVT yrdvt = new YardimciSinifVT();
            // On success tur is stored as the login method, along with the k_adi and sifre the
            // server returned, so later launches can log in with them.
            yrdvt.setGirisYontemiVT(StatiklerSnf.KNTK_STATIK, StatiklerSnf.SNFYENIKAYITDONEN.tur);
            yrdvt.setKadiSifreVT(this, StatiklerSnf.SNFYENIKAYITDONEN.k_adi, StatiklerSnf.SNFYENIKAYITDONEN.sifre);
            islemvar = false;
            return true;
        }

    }

    /**
     * Handles the e-mail login reply in two stages: a quick check of the first element's
     * GIRISYONTEMI, then full parsing with JAKimlikBilgileri and a second check on the parsed
     * value.
     */
    private void RetrofitisiniTamamla(Response<List<RETKimlikBilgileriRozetli>> response) {
        String tmm;

        // A missing or empty list is treated like a failed connection, which also keeps get(0)
        // below from running on an empty body.
        if (response.body() == null || response.body().isEmpty()) {
            islemvar = false;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        // When the first record reports "0", only GIRISYONTEMI and HAKKINDA are copied into the
        // active user, and HAKKINDA is shown as the reason; under 5 characters it is replaced by
        // the generic message.
        if (response.body().get(0).getGIRISYONTEMI().toString().equals("0")) {
            AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI = response.body().get(0).getGIRISYONTEMI().toString();
            AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA = response.body().get(0).getHAKKINDA().toString();
            tmm = AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA + "";
            Log.i("girisepostaretforit", tmm + " ve yöntem:" + AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI);
            if (tmm.length() < 5) {
                tmm = "Bilinmeyen bir hata meydana geldi. Lütfen uygulamadan çıkıp tekrar başlatın!";
            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", tmm, false);
            islemvar = false;
        } else {
            YardimciSnfJsonAyristir jsnysr = new YardimciSnfJsonAyristir();
            jsnysr.JAKimlikBilgileri(response);

            // The parsed value may still be "0", bare or quoted, in which case HAKKINDA is shown
            // the same way instead of logging in.
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI.equals("\"0\"") || AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI.equals("0")) {
                tmm = AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA + "";
                Log.i("girisepostaretforit", tmm + " ve yöntem:" + AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI);
                if (tmm.length() < 5) {
                    tmm = "Bilinmeyen bir hata meydana geldi. Lütfen uygulamadan çıkıp tekrar başlatın!";
                }
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", tmm, false);
            } else {
                tmm = "tamam";
                Log.i("tmm_epg", "" + tmm);
                // BASARILI, vt ye işle

                YardimciSinifVT yrdvt = new YardimciSinifVT();
                // Saves the login method, user name and password before moving to MainActivity,
                // the same steps as the other success paths.
                yrdvt.setGirisYontemiVT(StatiklerSnf.KNTK_STATIK, AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI);
                yrdvt.setKadiSifreVT(Kayit_eposta.this, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE);
                islemvar = false;
                anaSayfayaDon();
            }

        }

    }

    /**
     * Entry point for the reminder link: checks connectivity with the field helper, then the
     * e-mail pattern and characters with a fresh local helper that shadows the field from here on.
     */
    public void sifre_hatirlat(String hatirlatepostasi) {
        StatiklerSnf.KNTK_STATIK = Kayit_eposta.this;
        boolean internetvarmi = yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (!internetvarmi) {
            islemvar = false;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        YardimciSnfGnl yrdgnl = new YardimciSnfGnl();
        if (!yrdgnl.ePostaGecerlimi(hatirlatepostasi)) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "E-posta Adresinizi Kontrol Edin.", false);
            islemvar = false;
            return;
        }
        if (yrdgnl.gecersizKarakterVarmi(hatirlatepostasi)) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "E-posta adresinizde geçersiz karakter bulundu.", false);
            islemvar = false;
            return;
        }

        // Reached only after every check passes; each earlier return clears islemvar first.
        retleSifreHatirlatmaYap(hatirlatepostasi);
    }

    /**
     * Fetches the token the same way as the other flows, then posts the e-mail under key "ep" to
     * the su endpoint, which answers with a short status string.
     */
    private void retleSifreHatirlatmaYap(String hatirlatepostasi) {
        webVeriAlmaSnf tvs=new webVeriAlmaSnf();
        String okunanyanit=tvs.token_al();
        if(okunanyanit.equals("-999")){
            islemvar = false;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String gercektoken=yrdgnl.tokenCozumu();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("ep", hatirlatepostasi);
        hashMap.put("token", gercektoken);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService servisx = retrofit.create(APIService.class);
        Call<String> call = servisx.su(hashMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("sifrehatirlat", "response.toString()");
                // The body can be null on an error response; retleSifreHatirlatTamamlandi turns
                // null into "" before comparing.
                String s = response.body();
                retleSifreHatirlatTamamlandi(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                islemvar = false;
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * Maps the server's status string to a user message by exact match, so "1", "000", "00" and
     * "-1" each get their own text, while " 1", "01" or "" fall to the generic failure.
     */
    private void retleSifreHatirlatTamamlandi(String s) {
        // hatalı yanıtta gövde boş gelebilir
        if (s == null) {
            s = "";
        }
        Log.i("hatirlat s", s);
        if (s.equals("1")) {
            s = "Şifren belirttiğin e-posta adresine gönderildi.\n\n" +
                    "(Şifrenin gönderilmesi birkaç dakika sürebilir ve e-posta istenmeyen/gereksiz posta kutularına düşebilir.)";
        } else if (s.equals("000")) {
            s = "Girdiğin e-posta adresi sistemimizde kayıtlı değil.";
        } else if (s.equals("00")) {
            s = "Sunucuya erişimde bir hata oldu. İşlem yapılamadı.";
        } else if (s.equals("-1")) {
            s = "Yakın zamanda bir hatırlatma e-postası gönderildi. E-posta ulaşmadıysa bir süre sonra tekrar dene.";
        } else {
            // Any status not matched above, including the empty string made from a null body, ends
            // here.
            s = "İşlem gerçekleşmedi.";
        }
        islemvar = false;
        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "BİLGİ", s, false);
    }

    /**
     * Clears the busy flag and opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes the
     * activities above an existing MainActivity in the task, this one included, instead of
     * stacking a new copy on top; the method never calls finish() itself.
     */
    private void anaSayfayaDon() {
        islemvar = false;
        Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and anaSayfayaDon then starts MainActivity
        // anyway, so Back always ends on the main screen.
        super.onBackPressed();
        islemvar = false;
        anaSayfayaDon();
    }
}
