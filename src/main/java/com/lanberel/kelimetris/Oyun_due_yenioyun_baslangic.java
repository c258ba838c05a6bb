/*
 * Runs the screen for starting a new duel game. The user picks how many games to open (os) and
 * which durations to allow (zaman), then taps the random-opponent button, which posts those
 * choices with the user id, token and purchase flag to the server. On each resume the screen asks
 * the server whether a random request is already pending, which sets bekleyenistekvar and the
 * loader and so decides whether the button reacts. On each resume it also loads the coin balance
 * into Oyungiris_bulmaca.MEVCUTBOLUMALTIN, which the multi-game coin check reads. After the first
 * layout pass a suggested-players list is fetched and drawn as square tiles, followed by a
 * player-search tile and a join-this-list tile. The static aktif flag follows onStart/onPause and
 * gates delayed work, and StatiklerSnf.KNTK_STATIK is pointed at this activity so dialogs raised
 * from callbacks have a context.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETOnerilenlerVerileriSnf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles clicks for its eleven choice buttons itself: five game-count buttons and six duration
 * buttons all route through onClick below.
 */
public class Oyun_due_yenioyun_baslangic extends AppCompatActivity implements View.OnClickListener {
/**
 * Game-count buttons. They are single choice: tapping one resets all five backgrounds and
 * highlights only the tapped one.
 */
TextView os_1, os_2, os_3, os_4, os_5;
    /**
     * Duration buttons. They are multi-select toggles backed by the b_zmn_* flags, and the
     * selected set is encoded into zaman.
     */
    TextView zmn_1, zmn_6, zmn_12, zmn_24, zmn_48, zmn_72;
    YardimciSnfGnl yrdsnf;
    FrameLayout frmRastgele, frmDavet;
    /**
     * Starts true, so random-button taps are ignored until istek_Kontrol gets a server answer
     * other than "1".
     */
    boolean bekleyenistekvar = true;
    ProgressBar loader;
    ImageView tv_rastgele_lbl;
    ConstraintLayout lytAna;
    /**
     * zaman stays "0" until a duration button is tapped; only then is it rebuilt from the b_zmn_*
     * flags, e.g. "12;24;48;". os is the game count as text, and op is always sent as "10".
     */
    String zaman = "0", os = "1", op = "10";
    /**
     * Static so the delayed button re-enable and the suggestion fetch can see it. It is set in
     * onStart and cleared in onPause.
     */
    static boolean aktif;
    /**
     * Holds the most recently created instance. onDestroy clears it only when it still points to
     * the instance being destroyed.
     */
    static Oyun_due_yenioyun_baslangic ktx;
    /**
     * Default duration selection is 12, 24 and 48 hours. When every flag is off,
     * tumZamanlariSecimeGoreRenklendir falls back to 12 and 24 only.
     */
    boolean b_zmn_1 = false, b_zmn_6 = false, b_zmn_12 = true, b_zmn_24 = true, b_zmn_48 = true, b_zmn_72 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_due_yenioyun_baslangic);
        ktx = Oyun_due_yenioyun_baslangic.this;
        // Lifts every StrictMode thread check. The random request calls webVeriAlmaSnf.token_al
        // synchronously on the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        yrdsnf = new YardimciSnfGnl();
        // The banner is shown only when ads are not switched off and the user has not bought full
        // use.
        if (!StatiklerSnf.reklamGosterme && !StatiklerSnf.tamKullanimYetkisiVar) {
            FrameLayout adContainerView = findViewById(R.id.adContainerView);
            AdMobManager.getInstance().showAdBanner(adContainerView);
        }
        zmn_1 = (TextView)findViewById(R.id.zmn_1);
        zmn_6 = (TextView)findViewById(R.id.zmn_6);
        zmn_12 = (TextView)findViewById(R.id.zmn_12);
        zmn_24 = (TextView)findViewById(R.id.zmn_24);
        zmn_48 = (TextView)findViewById(R.id.zmn_48);
        zmn_72 = (TextView)findViewById(R.id.zmn_72);
        zmn_1.setOnClickListener(this);
        zmn_6.setOnClickListener(this);
        zmn_12.setOnClickListener(this);
        zmn_24.setOnClickListener(this);
        zmn_48.setOnClickListener(this);
        zmn_72.setOnClickListener(this);

        os_1 = (TextView)findViewById(R.id.os_1);
        os_2 = (TextView)findViewById(R.id.os_2);
        os_3 = (TextView)findViewById(R.id.os_3);
        os_4 = (TextView)findViewById(R.id.os_4);
        os_5 = (TextView)findViewById(R.id.os_5);
        os_1.setOnClickListener(this);
        os_2.setOnClickListener(this);
        os_3.setOnClickListener(this);
        os_4.setOnClickListener(this);
        os_5.setOnClickListener(this);
        lytAna = (ConstraintLayout)findViewById(R.id.lyt_baslangic_ana);
        frmRastgele = (FrameLayout)findViewById(R.id.lyt_d_yenioyun_rastgele);
        frmDavet = (FrameLayout)findViewById(R.id.lyt_d_yenioyun_davet);
        // The button starts fully transparent; onResume fades and slides it in each time the
        // screen comes back.
        frmRastgele.setAlpha(0f);

        frmRastgele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a request is pending the tap does nothing visible; the loader shown by
                // retleRastDavVarmiTamamla is the only cue.
                if(bekleyenistekvar){
                    return;
                }
                else{
                    // Debounces taps for 4000 ms. The button is re-enabled only if the screen is
                    // still active when the delay ends; otherwise onResume re-enables it.
                    frmRastgele.setEnabled(false);
                    frmRastgele.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(aktif){
                                frmRastgele.setEnabled(true);
                            }
                        }
                    }, 4000);
                    if(!os.equals("1")){
                        //jeton lazım.bekleme yapmaz ve istek gönderir!
                        int gerekenaltin = 100 * Integer.parseInt(os);
                        int altinsayisi = Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
                        if(altinsayisi < gerekenaltin){
                            yrdsnf.MesajGoster(Oyun_due_yenioyun_baslangic.this, "JETON GEREKİYOR", "Beklemeden ve tekrar istek göndermeden birden fazla rastgele oyun açmak için jeton gerekiyor.\nJetonlar bulmaca bölümünde.", false);
                            return;
                        }
                    }
                    // The pending-request check runs again once the request is answered. This lets
                    // the flag and loader follow the server's new state and block the next tap.
                    rastgeleOyuncuAra();
                }
            }
        });

        // Opens the invite-a-friend flow, which does not depend on the pending-request flag.
        frmDavet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Oyun_due_yenioyun_baslangic.this, Due_davet_et.class);
                Oyun_due_yenioyun_baslangic.this.startActivity(intent);
            }
        });
        // The chest area opens the puzzle screen, which the coin-shortage message points the user
        // to.
        LinearLayout lyt_sandik = (LinearLayout)findViewById(R.id.lyt_sandik);
        lyt_sandik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Oyun_due_yenioyun_baslangic.this, Oyungiris_bulmaca.class);
                Oyun_due_yenioyun_baslangic.this.startActivity(intent);
            }
        });

        loader = (ProgressBar)findViewById(R.id.loader);
        loader.setVisibility(View.INVISIBLE);
        tv_rastgele_lbl = (ImageView)findViewById(R.id.tv_rastgele_oyuncu_bul);
        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Oyun_due_yenioyun_baslangic.this.finish();
            }
        });
        LinearLayout lyt_home = (LinearLayout) findViewById(R.id.lyt_home);
        lyt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Oyun_due_yenioyun_baslangic.this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity to the front and removes the
                // activities stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Applies the app font to every view under the root layout.
        new FontFaceSnf().fontFaceUygula(Oyun_due_yenioyun_baslangic.this, lytAna);

        // If the logged-in user data is missing, it reloads stored defaults and warns the user.
        // istek_Kontrol and the coin fetch check K_ID again before any network call.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null){
            yrdsnf.default_oku(Oyun_due_yenioyun_baslangic.this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
        // Posting defers the fetch until after the first layout pass, so lyt_onerilenler has a
        // measured height when the tiles are sized from it.
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                onerileriSunucudanAl();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("animasyon", "başladıgiriş");
        // Resetting alpha on every resume lets the slide-in animation replay after returning from
        // another screen.
        frmRastgele.setAlpha(0);
        frmDavet.setAlpha(0);
        // Re-enables the button here because the 4000 ms runnable skips re-enabling when aktif was
        // false at that moment.
        frmRastgele.setEnabled(true);
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                AnimasyonSnf animasyonSnf = new AnimasyonSnf();
                animasyonSnf.animasyonSagSolGiris(frmRastgele, true);
                animasyonSnf.animasyonSagSolGiris(frmDavet, false);
            }
        });

        // Both server checks run on every resume, so the pending flag and the coin balance reflect
        // changes made on other screens.
        istekZatenVarmi();
        retle_bulmacaSayilariniGetir_Altin();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before onResume runs, so the posted suggestion fetch started in onCreate sees aktif
        // true.
        aktif = true;
    }

    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        Log.i("animasyon", "onpausegiriş");
        aktif = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance may already have replaced ktx; only this instance's own reference is
        // cleared.
        if(ktx == this){
            ktx = null;
        }
    }

    /**
     * Public and wrapped in runOnUiThread so it can be called from a non-UI thread. It sets the
     * static list flag before starting Oyunlistesi_du.
     */
    public void devam_eden_oyunlar_ekranina_git(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ = true;
                Intent intent = new Intent(Oyun_due_yenioyun_baslangic.this, Oyunlistesi_du.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Called from the click handler, which is already on the UI thread, so runOnUiThread runs the
     * send right away.
     */
    private void rastgeleOyuncuAra(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yeni_rastgele_istegi_gonder();
            }
        });
    }

    public void yeni_rastgele_istegi_gonder(){
        Retrofit retrofit;

        webVeriAlmaSnf wb = new webVeriAlmaSnf();
        // token_al runs synchronously. A return of "-999" stops the send with a server-unreachable
        // dialog, and no pending-state refresh follows.
        String dnemtoken = wb.token_al();

        if(dnemtoken.equals("-999")){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String token = yrdsnf.tokenCozumu();
        String mrkt = "0";
        // The market flag tells the server whether full use was bought: "1" if so, "0" otherwise.
        if(StatiklerSnf.tamKullanimYetkisiVar){
            mrkt = "1";
        }
        // Request fields: user id, an empty mp, the fixed op, the market flag, the duration list
        // zmnlar, the game count and the token.
        HashMap<String, Object> postParam = new HashMap<>();
        postParam.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postParam.put("mp", "");
        postParam.put("op", op);
        postParam.put("mrkt", mrkt);
        postParam.put("zmnlar", zaman);
        postParam.put("os", os);
        postParam.put("t", token);
        Log.i("gidenjson", "zaman: " + zaman);
        // A lenient Gson and a fresh Retrofit are built for each call. The endpoint returns its
        // answer as a plain String body.
        Gson gson = new GsonBuilder().setLenient().create();
        retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService apiService = retrofit.create(APIService.class);

        Call<String> rastgeleDavetIstegi = apiService.d_rastgele_davet_et_2023_1(postParam);
        rastgeleDavetIstegi.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With an empty body no coin change is shown; only a generic warning appears.
                if(response.body() == null){
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "İstek işlemi tamamlanamadı.", false);
                }
                else {
                    Oyun_due_yenioyun_baslangic.this.retleRastgeledavetislemiTamamla(response.body());
                }
                // Re-queries the pending state after every answered request, so a successful
                // request blocks the next tap through bekleyenistekvar and shows the loader.
                istekZatenVarmi();
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Bir hata oldu!", false);
            }
        });
    }

    /**
     * Success means a 1–2 character answer other than "0", "00", "8" and "9". For example "5"
     * shows the matchmaking notice, while "00" shows the already-pending message. kapatilabilir is
     * passed as false to every dialog here.
     */
    private void retleRastgeledavetislemiTamamla(String dnskt){
        Boolean kapatilabilir = false;
        if(dnskt != null && dnskt.length() <= 2 && dnskt.length() >= 1 && !dnskt.equals("0") && !dnskt.equals("00") && !dnskt.equals("8") && !dnskt.equals("9")){
            // Only the on-screen count drops. With a balance of 450 and os "3" it shows 150, but
            // MEVCUTBOLUMALTIN is unchanged until the next resume reloads it from the server.
            if(!os.equals("1")){
                TextView tv_altinadedi_davet = (TextView)findViewById(R.id.tv_altinadedi_davet);
                //jeton düş
                int gerekenaltin = 100 * Integer.parseInt(os);
                int altinsayisi = Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
                tv_altinadedi_davet.setText(String.valueOf(altinsayisi - gerekenaltin));
            }
            yrdsnf.MesajGoster(this, "Rastgele Oyuncu", "Rastgele bir oyuncuyla eşleşince bildirimle haber vereceğiz. (Rastgele oyuncu bulunması birkaç dakika sürebilir.)\nBeklerken Bulmaca veya Mücadele bölümünde kendini gösterebilirsin.", kapatilabilir);
        }
        else{
            // Maps server codes to messages: "00" means a random request is already waiting, "8"
            // means the ongoing-game limit was reached and offers the full-use upgrade, and "9"
            // means the absolute maximum was reached. Any other value, including "0" or a longer
            // string, gets the generic send-error text.
            if(dnskt.equals("00"))
                dnskt = "Zaten daha önceden bir rastgele oyuncuyla oyun açma isteğiniz var. Eşleştirme için bir süre daha bekleyin.";
            else if(dnskt.equals("8"))
                dnskt = "Devam eden oyun sayısı sınırına ulaştığınız için oyun isteği gönderemezsiniz. Aynı anda daha fazla oyun (Maksimum 50 oyun) oynayabilmek için Tam Kullanım özelliğini satın alabilirsiniz.\n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
            else if(dnskt.equals("9"))
                dnskt = "Devam eden maksimum oyun sayısına ulaştığınız için yeni oyun isteği gönderemezsiniz. \n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
            else
                dnskt = "İstek gönderilirken bir hata meydana geldi.";
            kapatilabilir = false;
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", dnskt, kapatilabilir);
            return;
        }
    }

    /**
     * Thin wrapper kept so onResume and the send callback share one entry point.
     */
    private void istekZatenVarmi() {
        istek_Kontrol();
    }

    public void istek_Kontrol(){
        // Dialogs raised later from the network callbacks use KNTK_STATIK as their context, so it
        // is pointed at this screen first.
        StatiklerSnf.KNTK_STATIK = Oyun_due_yenioyun_baslangic.this;
        // When offline it returns without touching bekleyenistekvar, so the random button keeps
        // its previous state; on first entry that state is blocked.
        if(yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK) == false){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }


        if(AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null){
            yrdsnf.MesajGoster(Oyun_due_yenioyun_baslangic.this, "Hata", "Bir hata meydana geldi. ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        Retrofit retrofit;
        HashMap<String, Object> postParam = new HashMap<>();

        postParam.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        Gson gson = new GsonBuilder().setLenient().create();
        retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService apiService = retrofit.create(APIService.class);

        // Asks only by user id whether a random-opponent request is still waiting for a match.
        Call<String> bekleyenIstekSorgusu = apiService.d_rastgele_davet_varmi(postParam);
        bekleyenIstekSorgusu.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() == null){
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Bir hata oluştu.", false);
                }
                else{
                    retleRastDavVarmiTamamla(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * Strips the quotes a JSON string body carries, so "\"1\"" becomes "1". Only exactly "1" marks
     * a pending request; any other answer clears the flag and hides the loader.
     */
    private void retleRastDavVarmiTamamla(String dnsonuc){
        String varmisonuc = dnsonuc.replace("\"", "");
        if(varmisonuc.equals("1")){
            bekleyenistekvar = true;
            loader.setVisibility(View.VISIBLE);
        }
        else{
            bekleyenistekvar = false;
            loader.setVisibility(View.INVISIBLE);
        }
    }

    private void anaSayfayaDon(){
        Intent intent = new Intent(Oyun_due_yenioyun_baslangic.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //region oyun sayısı ve zaman seçimi
    @Override
    public void onClick(View v) {
        // Routes by view id: the five os_* ids go to the game-count handler and the six zmn_* ids
        // to the duration handler.
        switch (v.getId()) {
            case R.id.os_1:
            case R.id.os_2:
            case R.id.os_3:
            case R.id.os_4:
            case R.id.os_5:
                {
                    dugme_oyun_sayisiyla_ilgili(v);
                    break;
                }
            case R.id.zmn_1:
            case R.id.zmn_12:
            case R.id.zmn_24:
            case R.id.zmn_48:
            case R.id.zmn_6:
            case R.id.zmn_72:
            {
                dugme_zamanla_ilgili(v);
                break;
            }
        }
    }

    /**
     * Resets every game-count background first, so exactly one stays highlighted after the tapped
     * one is marked.
     */
    private void dugme_oyun_sayisiyla_ilgili(View v){
        tumunun_zeminini_sifirla_os();
        switch (v.getId()){
            case R.id.os_1:
                os = "1";
                break;
            case R.id.os_2:
                os = "2";
                break;
            case R.id.os_3:
                os = "3";
                break;
            case R.id.os_4:
                os = "4";
                break;
            case R.id.os_5:
                os = "5";
                break;
        }
        os_renklendir_os(v);
    }

    /**
     * marketUugunmu is called a second time only when the first result is not 2. Each call that
     * goes through its permission branch resets the one-time permission flag.
     */
    private void dugme_zamanla_ilgili(View v){
        if(marketUugunmu(v) == 2){
            // Offers to unlock the restricted feature once for KISITLI_ALAN_JETONU_3 coins; the
            // last argument, 3, is passed through unchanged.
            yrdsnf.tamKullanimYokJetonlaislemYap(this, "Kısıtlı Özellik", "Kısa süreli oyun isteği (6 saatten daha kısa) gönderebilmek için Tam Kullanım özelliğini satın almanız gerekir.\n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_3 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.", "Jeton Kullan!", StatiklerSnf.KISITLI_ALAN_JETONU_3, 3);
            return;
        }
        else if(marketUugunmu(v) == 3){
            yrdsnf.tamKullanimYokJetonlaislemYap(this, "Kısıtlı Özellik", "Kısa süreli oyun (6 saat) isteği gönderebilmek için hesabınıza e-posta adresi veya Facebook hesabı bağlamanız veya Tam Kullanım özelliği satın almanız gerekir.\n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_3 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.", "Jeton Kullan!", StatiklerSnf.KISITLI_ALAN_JETONU_3, 3);
            return;
        }
        tumunun_zeminini_sifirla_sure();
        // Cleared before the toggle so tumZamanlariSecimeGoreRenklendir rebuilds it entirely from
        // the flags.
        zaman = "";

        switch(v.getId()){
            case R.id.zmn_1:
                // Each duration button flips only its own flag; the other selections stay as they
                // are.
                b_zmn_1 = !b_zmn_1;
                break;
            case R.id.zmn_6:
                b_zmn_6 = !b_zmn_6;
                break;
            case R.id.zmn_12:
                b_zmn_12 = !b_zmn_12;
                break;
            case R.id.zmn_24:
                b_zmn_24 = !b_zmn_24;
                break;
            case R.id.zmn_48:
                b_zmn_48 = !b_zmn_48;
                break;
            case R.id.zmn_72:
                b_zmn_72 = !b_zmn_72;
                break;
        }
        tumZamanlariSecimeGoreRenklendir();
    }

    /**
     * Rebuilds both the highlights and zaman from the flags in fixed order 1, 6, 12, 24, 48, 72.
     * Only 72 gets no trailing separator: 12 and 48 give "12;48;", while 6 and 72 give "6;72". If
     * all flags are off, 12 and 24 are switched back on, giving "12;24;".
     */
    private void tumZamanlariSecimeGoreRenklendir(){
        tumunun_zeminini_sifirla_sure();
        if(!b_zmn_1 && !b_zmn_6 && !b_zmn_12 && !b_zmn_24 && !b_zmn_48 && !b_zmn_72){
            b_zmn_12 = true;
            b_zmn_24 = true;
        }
        StringBuilder sb = new StringBuilder();
        if(b_zmn_1){
            zaman_renklendir(zmn_1);
            sb.append("1;");
        }
        if(b_zmn_6){
            zaman_renklendir(zmn_6);
            sb.append("6;");
        }
        if(b_zmn_12){
            zaman_renklendir(zmn_12);
            sb.append("12;");
        }
        if(b_zmn_24){
            zaman_renklendir(zmn_24);
            sb.append("24;");
        }
        if(b_zmn_48){
            zaman_renklendir(zmn_48);
            sb.append("48;");
        }
        if(b_zmn_72){
            zaman_renklendir(zmn_72);
            sb.append("72");
        }
        zaman = sb.toString();
    }

    // 1: allowed, 2: full-use purchase required, 3: linked account or full-use purchase required
    private int marketUugunmu(View v){
        // Restrictions apply only without full use and without a one-time permission. The 1-hour
        // button always returns 2. The 6-hour button returns 3 only when both FB_ID and K_EP are
        // null or empty; otherwise it leaves the switch and returns 1. Every other button returns
        // 1.
        if(!StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3){
            switch (v.getId()){
                case R.id.zmn_1:
                    return 2;
                case R.id.zmn_6:
                    if((AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals("")) && (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP.equals(""))){
                        return 3;
                    }
            }
            return 1;
        }
        // A one-time permission bought with coins is consumed here, so it allows a single pass
        // through this check.
        StatiklerSnf.KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3 = false;
        return 1;
    }

    private void tumunun_zeminini_sifirla_sure(){
        // Every duration background goes back to the unselected drawable before the selected ones
        // are re-highlighted.
        zmn_1.setBackgroundResource(R.drawable.isimlik);
        zmn_6.setBackgroundResource(R.drawable.isimlik);
        zmn_12.setBackgroundResource(R.drawable.isimlik);
        zmn_24.setBackgroundResource(R.drawable.isimlik);
        zmn_48.setBackgroundResource(R.drawable.isimlik);
        zmn_72.setBackgroundResource(R.drawable.isimlik);
    }

    private void zaman_renklendir(View v){
        v.setBackgroundResource(R.drawable.isimlik_a);
    }

    private void tumunun_zeminini_sifirla_os(){
        os_1.setBackgroundResource(R.drawable.isimlik);
        os_2.setBackgroundResource(R.drawable.isimlik);
        os_3.setBackgroundResource(R.drawable.isimlik);
        os_4.setBackgroundResource(R.drawable.isimlik);
        os_5.setBackgroundResource(R.drawable.isimlik);
    }

    private void os_renklendir_os(View v){
        v.setBackgroundResource(R.drawable.isimlik_a);
    }
    //endregion


    private void retle_bulmacaSayilariniGetir_Altin(){
        // Uses the same connectivity and user checks as istek_Kontrol, but with a local helper
        // instance.
        StatiklerSnf.KNTK_STATIK = Oyun_due_yenioyun_baslangic.this;
        YardimciSnfGnl yrdsnf = new YardimciSnfGnl();
        if(yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK) == false){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        if(AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        String token = yrdsnf.tokenCozumu();
        Retrofit retrofit;
        HashMap<String, Object> postParam = new HashMap<>();

        // Sends only the user id and the decoded token.
        postParam.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postParam.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService apiService = retrofit.create(APIService.class);

        Call<String> altinIstegi = apiService.bsg(postParam);
        altinIstegi.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body sends the user back to the main screen. onFailure below does
                // nothing, so the shown balance stays as it was.
                if(response == null || response.body() == null){
                    anaSayfayaDon();
                    return;
                }
                Log.i("bulmaca altinlar", "" + response.body());
                Oyun_due_yenioyun_baslangic.this.baslangicSayilarini_isle(response.body().toString());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    private void baslangicSayilarini_isle(String dnsvr){
        // Quotes are stripped and the answer is split on ";". It needs at least 8 fields, and
        // field index 6 is the coin balance: "a;b;c;d;e;f;250;h" stores and shows 250. Shorter
        // answers are ignored.
        String[] tmp = dnsvr.replace("\"","").split(";");
        if(tmp.length<8) return;


        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = tmp[6];
        TextView tv_altinadedi_davet = (TextView)findViewById(R.id.tv_altinadedi_davet);
        tv_altinadedi_davet.setText(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
    }

    /**
     * Shows the quick-game tip only while the stored counter is 0 or less; a positive stored value
     * suppresses it.
     */
    private void ipucuGosterHizli(){
        if(yrdsnf.default_du_hizlioyun_oku(this) > 0){
            return;
        }
        String ipucu = getResources().getString(R.string.hizlioyunilkbilgi);
        ipucuDialogGosterHizli(this, "Hızlı Oyun Hakkında Bilgi", ipucu);
    }

    /**
     * Not cancelable, so the user must press the button. That button stores 1, which stops
     * ipucuGosterHizli from showing the tip again.
     */
    public void ipucuDialogGosterHizli(Context context, String baslik, String mesaj){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(baslik);
        builder.setMessage(mesaj);
        builder.setCancelable(false);
        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                yrdsnf.default_du_hizlioyun_yaz(Oyun_due_yenioyun_baslangic.this, 1);
            }
        });
        builder.show();
    }

    /**
     * Returns false when the balance is null or empty, and true only when the parsed balance
     * reaches HIZLI_OYUN_ICIN_GEREKEN_JETON.
     */
    private boolean jetonKontroluYap(){
        if(Oyungiris_bulmaca.MEVCUTBOLUMALTIN == null || Oyungiris_bulmaca.MEVCUTBOLUMALTIN.equals(""))
            return false;
        else if(Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN) >= StatiklerSnf.HIZLI_OYUN_ICIN_GEREKEN_JETON){
            return true;
        }
        return false;
    }

    /**
     * Copies the cached balance into the coin label without contacting the server.
     */
    private void mevcutJetonBilgisiniYaz(){
        TextView tv_altinadedi_davet = (TextView)findViewById(R.id.tv_altinadedi_davet);
        tv_altinadedi_davet.setText(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
    }

    //region öneri işlemleri
    private void onerileriSunucudanAl(){
        // Skips the fetch when the screen is not in the started state, so no error dialog appears
        // over another screen.
        if(aktif == false) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Retrofit retrofit;

                HashMap<String, Object> postParam = new HashMap<>();
                postParam.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                // Asks for one page of suggestions with a fixed placeholder token value.
                postParam.put("syc", "1");
                postParam.put("t", "tbos");

                Gson gson = new GsonBuilder().setLenient().create();
                retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
                APIService apiService = retrofit.create(APIService.class);

                Call<List<RETOnerilenlerVerileriSnf>> oneriIstegi = apiService.oner(postParam);
                oneriIstegi.enqueue(new Callback<List<RETOnerilenlerVerileriSnf>>() {
                    @Override
                    public void onResponse(Call<List<RETOnerilenlerVerileriSnf>> call, Response<List<RETOnerilenlerVerileriSnf>> response) {
                        retleOneriListesiAlindi(response);
                    }

                    @Override
                    public void onFailure(Call<List<RETOnerilenlerVerileriSnf>> call, Throwable t) {
                        // A failure that arrives after the screen has paused is dropped without a
                        // dialog.
                        if(aktif == false) return;
                        else{
                            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                        }
                        Log.d("snow_sisbillist", String.valueOf(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * An empty body silently leaves the tile strip unchanged. A non-empty list whose first id is
     * not "-1" is drawn. An empty array gives a no-data toast. A null result or a first id of "-1"
     * gives a cannot-do-this-now toast.
     */
    private void retleOneriListesiAlindi(Response<List<RETOnerilenlerVerileriSnf>> response){
        if(response.body() == null)
            return;

        YardimciSnfJsonAyristir yardimciSnfJsonAyristir = new YardimciSnfJsonAyristir();
        OyuncuOneriSnf.OneriVerileriSnf[] onerikullanicilar = yardimciSnfJsonAyristir.JAOneriListesiSnf(response);
        if (onerikullanicilar != null && onerikullanicilar.length > 0 && !onerikullanicilar[0].r_k_id.equals("-1")) {
            this.oyuncuOneriListesiHazirlaGoster(onerikullanicilar);
        } else {
            if(onerikullanicilar != null && onerikullanicilar.length < 1){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_due_yenioyun_baslangic.this, "Henüz gösterecek veri yok!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_due_yenioyun_baslangic.this, "İşlem şu anda gerçekleştirilemiyor!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Each tile is a square whose side is the strip's current height: a 120-pixel strip gives
     * 120×120 tiles. This is why the fetch is posted after layout in onCreate.
     */
    private void oyuncuOneriListesiHazirlaGoster(OyuncuOneriSnf.OneriVerileriSnf[] oneriListesi) {
        LinearLayout lytOnerilenler = (LinearLayout)findViewById(R.id.lyt_onerilenler);
        ConstraintLayout lytBaslangicAna = (ConstraintLayout) findViewById(R.id.lyt_baslangic_ana);
        // Clears old tiles so a repeated fetch does not stack a second copy of the list.
        lytOnerilenler.removeAllViews();

        OyuncuOneriSnf.OneriVerileriSnf snf;
        LinearLayout.LayoutParams layoutParams;
        float en = lytOnerilenler.getHeight();
        layoutParams = new LinearLayout.LayoutParams((int)en, (int)en);
        for(OyuncuOneriSnf.OneriVerileriSnf sf : oneriListesi){
            // Copies only the id, name and Facebook id into a fresh object for each tile view.
            snf = new OyuncuOneriSnf.OneriVerileriSnf();
            snf.r_k_id = sf.r_k_id;
            snf.r_k_adi = sf.r_k_adi;
            snf.r_fb_id = sf.r_fb_id;
            OyuncuOneriSnf oyuncuOneriSnf = new OyuncuOneriSnf(this, snf, lytBaslangicAna);
            lytOnerilenler.addView(oyuncuOneriSnf, layoutParams);
        }
        // The search tile and the join-list tile always come after the suggestions, even when the
        // list is short.
        lytOnerilenler.addView(oyuncuAraSecenegiEkle(), layoutParams);
        lytOnerilenler.addView(buListedeYerAlmakIstermisin(), layoutParams);
    }

    /**
     * Full-size image tile that opens the player search screen.
     */
    private LinearLayout oyuncuAraSecenegiEkle(){
        LinearLayout lyt = new LinearLayout(this);
        lyt.setOrientation(LinearLayout.VERTICAL);
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.but_oyuncuara);
        lyt.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        lyt.setOnClickListener(tiklandi -> {
            Intent intent = new Intent(Oyun_due_yenioyun_baslangic.this, Oyuncu_ara.class);
            startActivity(intent);
        });
        return lyt;
    }

    /**
     * Tile with a background and centred white text that opens the screen for joining the
     * suggested-players list.
     */
    private LinearLayout buListedeYerAlmakIstermisin(){
        LinearLayout lyt = new LinearLayout(this);
        lyt.setOrientation(LinearLayout.VERTICAL);
        lyt.setBackgroundResource(R.drawable.soruisaretizemin);
        ImageView img = new ImageView(this);
        TextView tv = new TextView(this);
        img.setImageResource(R.drawable.soruisaretizemin);
        tv.setText("Bu Listede Yer Almak İster misin?");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        lyt.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        lyt.setOnClickListener(tiklandi -> {
            Intent intent = new Intent(Oyun_due_yenioyun_baslangic.this, OnerilenlerdeYerAl.class);
            startActivity(intent);
        });
        return lyt;
    }
    //endregion
}
