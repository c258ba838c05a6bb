/*
 * Lets the player invite another player by name to a set of games. The player picks the game count
 * os (1 to 5) and the allowed move-time windows, and davetGonder checks local conditions and
 * queues the invite through Retrofit. The server's string answer goes to retleDavetTamamla, which
 * turns the code into a message. The six time booleans change only through dugme_zamanla_ilgili,
 * which checks access with marketUygunmu and then calls tumZamanlariSecimeGoreRenklendir to
 * repaint the buttons and rebuild the zaman string sent as zmnlar.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

/**
 * Bir oyuncuyu adiyla duelloya davet etme ekrani. Oyuncu adi UZAKTANGELENISIM ile gelir; oyun
 * sayisi (os) ve hamle sureleri (zmnlar) Oyun_due_yenioyun_baslangic'taki kurallarla secilir.
 */
public class Due_davet_et extends AppCompatActivity implements View.OnClickListener {

    /** startActivity'den hemen once atanan rakip adi; okunduktan sonra bosaltilir. */
    public static String UZAKTANGELENISIM = "";
    /**
     * Set true in onStart and onResume and false in onPause. The delayed re-enable of the send
     * button reads it, so a paused screen does not turn its button back on.
     */
    static boolean aktif;
    static Due_davet_et ktx;

    YardimciSnfGnl yrdsnf;
    LinearLayout lytAna;
    EditText et_davet_kadi;
    Button bt_davet_gonder;
    TextView tv_altinadedi_davet;
    TextView os_1, os_2, os_3, os_4, os_5;
    TextView zmn_1, zmn_6, zmn_12, zmn_24, zmn_48, zmn_72;
    /**
     * zaman is filled during onCreate by tumZamanlariSecimeGoreRenklendir. os starts at 1 to match
     * os_1 being highlighted first.
     */
    String zaman = "", os = "1", davetEdilenAd = "";
    /**
     * The defaults select 12, 24 and 48 hours. The 1 and 6 hour options start off because turning
     * them on can require full access.
     */
    boolean b_zmn_1 = false, b_zmn_6 = false, b_zmn_12 = true, b_zmn_24 = true, b_zmn_48 = true, b_zmn_72 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.due_davet_et);
        ktx = Due_davet_et.this;
        yrdsnf = new YardimciSnfGnl();

        lytAna = (LinearLayout) findViewById(R.id.lyt_davet_ana);
        et_davet_kadi = (EditText) findViewById(R.id.et_davet_kadi);
        bt_davet_gonder = (Button) findViewById(R.id.bt_davet_gonder);
        tv_altinadedi_davet = (TextView) findViewById(R.id.tv_altinadedi_davet);

        os_1 = (TextView) findViewById(R.id.os_1);
        os_2 = (TextView) findViewById(R.id.os_2);
        os_3 = (TextView) findViewById(R.id.os_3);
        os_4 = (TextView) findViewById(R.id.os_4);
        os_5 = (TextView) findViewById(R.id.os_5);
        zmn_1 = (TextView) findViewById(R.id.zmn_1);
        zmn_6 = (TextView) findViewById(R.id.zmn_6);
        zmn_12 = (TextView) findViewById(R.id.zmn_12);
        zmn_24 = (TextView) findViewById(R.id.zmn_24);
        zmn_48 = (TextView) findViewById(R.id.zmn_48);
        zmn_72 = (TextView) findViewById(R.id.zmn_72);
        for (TextView tv : new TextView[]{os_1, os_2, os_3, os_4, os_5, zmn_1, zmn_6, zmn_12, zmn_24, zmn_48, zmn_72}) {
            tv.setOnClickListener(this);
        }

        // The null check protects setText, but the static is reset to empty either way.
        if (UZAKTANGELENISIM != null) {
            et_davet_kadi.setText(UZAKTANGELENISIM);
        }
        UZAKTANGELENISIM = "";

        // All game-count buttons are cleared before os_1 is highlighted. Painting the time buttons
        // from the defaults also sets zaman to 12;24;48;.
        tumunun_zeminini_sifirla_os();
        os_1.setBackgroundResource(R.drawable.isimlik_a);
        tumZamanlariSecimeGoreRenklendir();

        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(view -> finish());

        bt_davet_gonder.setOnClickListener(view -> {
            // Ust uste dokunmalari 4000 ms engeller.
            bt_davet_gonder.setEnabled(false);
            bt_davet_gonder.postDelayed(() -> {
                if (aktif) bt_davet_gonder.setEnabled(true);
            }, 4000);
            davetGonder();
        });

        new FontFaceSnf().fontFaceUygula(Due_davet_et.this, lytAna);

        // Missing in-memory user data is reloaded from stored defaults with default_oku, and the
        // user is told it will refresh on the next login.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdsnf.default_oku(Due_davet_et.this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This screen becomes the shared context that message dialogs use before the gold count is
        // fetched into tv_altinadedi_davet.
        StatiklerSnf.KNTK_STATIK = Due_davet_et.this;
        aktif = true;
        new webVeriAlmaSnf().retle_bulmacaSayilariniGetir_Altin(Due_davet_et.this, tv_altinadedi_davet);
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
     * Opens the game list in its ongoing-games mode. runOnUiThread lets this be called from any
     * thread.
     */
    public void devam_eden_oyunlar_ekranina_git() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ = true;
                Intent intent = new Intent(Due_davet_et.this, Oyunlistesi_du.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The checks run in order, and each one shows a message and returns: empty name, no internet,
     * no logged-in user, too little gold for several games, then an unreachable token service.
     * Only after all of them pass are the parameters built and the request queued, and the answer
     * arrives asynchronously.
     */
    private void davetGonder() {
        StatiklerSnf.KNTK_STATIK = Due_davet_et.this;
        davetEdilenAd = et_davet_kadi.getText().toString().trim();
        if (davetEdilenAd.equals("")) {
            Toast.makeText(this, "Davet etmek istediğiniz oyuncunun adını yazın.", Toast.LENGTH_LONG).show();
            return;
        }
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }
        // Birden fazla oyun, oyun basina 100 jeton ister (Oyun_due_yenioyun_baslangic ile ayni yerel kontrol).
        if (!os.equals("1")) {
            // For example, os 3 needs 300, so a balance of 250 stops here. A single game skips
            // this check.
            int gerekenaltin = 100 * Integer.parseInt(os);
            int altinsayisi = Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
            if (altinsayisi < gerekenaltin) {
                yrdsnf.MesajGoster(Due_davet_et.this, "JETON GEREKİYOR", "Birden fazla oyun isteği göndermek için oyun başına 100 jeton gerekiyor.\nJetonlar bulmaca bölümünde.", false);
                return;
            }
        }
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        // mrkt tells the server whether the player has full access: 1 with it, 0 without.
        String mrkt = "0";
        if (StatiklerSnf.tamKullanimYetkisiVar) {
            mrkt = "1";
        }
        HashMap<String, Object> parametreler = new HashMap<>();
        parametreler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        parametreler.put("k_adi", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        parametreler.put("rakip_kadi", davetEdilenAd);
        parametreler.put("mrkt", mrkt);
        parametreler.put("zmnlar", zaman);
        parametreler.put("os", os);
        // The token sent is the one from tokenCozumu. The token_al call above is only used to stop
        // when the server is unreachable.
        parametreler.put("token", yrdsnf.tokenCozumu());

        // Lenient Gson accepts a plain-string body that is not strict JSON. A new Retrofit
        // instance is built for every send.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        Call<String> davet = retrofit.create(APIService.class).d_davet_et_2023_1(parametreler);
        davet.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for non-success HTTP responses, so those are also
                // reported as a failed invite.
                if (response.body() == null) {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Davet gönderilemedi.", false);
                    return;
                }
                retleDavetTamamla(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            }
        });
    }

    /**
     * Cevap kodlari Oyun_duello.retleDavetTamamla ile ayni: 1-3 karakter ve hata kodlarindan biri
     * degilse basari.
     */
    private void retleDavetTamamla(String donen) {
        Log.i("retledonen_davet", donen);
        String yer1;
        // For example, 5 is a success. 00 maps to one of the specific messages below, and a
        // four-character answer such as 1234 falls to the generic error text.
        if (donen.length() <= 3 && donen.length() >= 1 && !donen.equals("0") && !donen.equals("00") && !donen.equals("8") && !donen.equals("9") && !donen.equals("000") && !donen.equals("002")) {
            // Jeton etiketi yalnizca ekranda dusurulur; deger bir sonraki bsg ile yenilenir.
            if (!os.equals("1")) {
                // For example, a balance of 600 with os 2 shows 400 on the label.
                int gerekenaltin = 100 * Integer.parseInt(os);
                int altinsayisi = Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
                tv_altinadedi_davet.setText(String.valueOf(altinsayisi - gerekenaltin));
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "İstek Gönderildi", "Yeni oyun isteğiniz gönderildi. " + davetEdilenAd + ", isteğinizi kabul edince yeni oyun açılacak.", false);
            return;
        }
        if (donen.equals("00")) {
            yer1 = "Bu oyuncuya daha önce zaten istek göndermiştiniz.";
        } else if (donen.equals("000")) {
            yer1 = "Bu adı kullanan bir kullanıcı bulunmuyor.";
        } else if (donen.equals("002")) {
            yer1 = "Bu oyuncu zaten bir oyun isteği göndermiş. İSTEKLER bölümünden gelen istekleri kabul edebilirsiniz.";
        } else if (donen.equals("8")) {
            yer1 = "Devam eden oyun sayısı sınırına ulaştığınız için oyun isteği gönderemezsiniz. Aynı anda daha fazla oyun (Maksimum 50 oyun) oynayabilmek için Tam Kullanım özelliğini satın alabilirsiniz.\n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
        } else if (donen.equals("9")) {
            yer1 = "Devam eden maksimum oyun sayısına ulaştığınız için yeni oyun isteği gönderemezsiniz. \n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
        } else {
            yer1 = "İstek gönderilirken bir hata meydana geldi.";
        }
        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", yer1, false);
    }

    //region oyun sayısı ve zaman seçimi
    @Override
    public void onClick(View v) {
        // The five count buttons share one branch that clears all their backgrounds and maps the
        // clicked view to its number. Every other registered view is a time button.
        switch (v.getId()) {
            case R.id.os_1:
            case R.id.os_2:
            case R.id.os_3:
            case R.id.os_4:
            case R.id.os_5:
                tumunun_zeminini_sifirla_os();
                os = v == os_2 ? "2" : v == os_3 ? "3" : v == os_4 ? "4" : v == os_5 ? "5" : "1";
                v.setBackgroundResource(R.drawable.isimlik_a);
                break;
            default:
                dugme_zamanla_ilgili(v);
                break;
        }
    }

    private void dugme_zamanla_ilgili(View v) {
        // A restricted result opens the full-access-or-gold prompt and leaves every toggle
        // unchanged. Only a result of 1 reaches the flip below.
        int uygun = marketUygunmu(v);
        if (uygun == 2) {
            yrdsnf.tamKullanimYokJetonlaislemYap(this, "Kısıtlı Özellik", "Kısa süreli oyun isteği (6 saatten daha kısa) gönderebilmek için Tam Kullanım özelliğini satın almanız gerekir.\n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_3 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.", "Jeton Kullan!", StatiklerSnf.KISITLI_ALAN_JETONU_3, 3);
            return;
        } else if (uygun == 3) {
            yrdsnf.tamKullanimYokJetonlaislemYap(this, "Kısıtlı Özellik", "Kısa süreli oyun (6 saat) isteği gönderebilmek için hesabınıza e-posta adresi veya Facebook hesabı bağlamanız veya Tam Kullanım özelliği satın almanız gerekir.\n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_3 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.", "Jeton Kullan!", StatiklerSnf.KISITLI_ALAN_JETONU_3, 3);
            return;
        }
        if (v == zmn_1) b_zmn_1 = !b_zmn_1;
        else if (v == zmn_6) b_zmn_6 = !b_zmn_6;
        else if (v == zmn_12) b_zmn_12 = !b_zmn_12;
        else if (v == zmn_24) b_zmn_24 = !b_zmn_24;
        else if (v == zmn_48) b_zmn_48 = !b_zmn_48;
        else if (v == zmn_72) b_zmn_72 = !b_zmn_72;
        tumZamanlariSecimeGoreRenklendir();
    }

    // 1: serbest, 2: Tam Kullanım gerekli, 3: bağlı hesap veya Tam Kullanım gerekli.
    // Kural Oyun_due_yenioyun_baslangic.marketUugunmu ile ayni; bir kerelik izin yalnizca
    // 1 ve 6 saatlik secenek acilirken kullanilir.
    private int marketUygunmu(View v) {
        // Deselecting an already chosen 1 or 6 hour option, or having full access, returns 1
        // without touching the one-time permission.
        boolean secimiKaldiriyor = (v == zmn_1 && b_zmn_1) || (v == zmn_6 && b_zmn_6);
        if (StatiklerSnf.tamKullanimYetkisiVar || secimiKaldiriyor) return 1;
        int sonuc = 1;
        if (v == zmn_1) {
            sonuc = 2;
        } else if (v == zmn_6) {
            // The 6 hour option is free when either FB_ID or K_EP is filled, and returns 3 only
            // when both are null or empty. The 12, 24, 48 and 72 hour options always return 1.
            if ((AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals("")) && (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP.equals(""))) {
                sonuc = 3;
            }
        }
        // The one-time permission turns a 2 or 3 into 1 once and is cleared here, so the next
        // restricted click prompts again.
        if (sonuc != 1 && StatiklerSnf.KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3) {
            StatiklerSnf.KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3 = false;
            return 1;
        }
        return sonuc;
    }

    // Secenek sirasi Oyun_due_yenioyun_baslangic ile ayni: "12;24;48;" gibi; hic secim kalmazsa 12 ve 24.
    private void tumZamanlariSecimeGoreRenklendir() {
        // Removing the last selected option turns 12 and 24 back on, so zaman is never empty. For
        // example, with only 12 selected, clicking 12 gives 12;24;.
        if (!b_zmn_1 && !b_zmn_6 && !b_zmn_12 && !b_zmn_24 && !b_zmn_48 && !b_zmn_72) {
            b_zmn_12 = true;
            b_zmn_24 = true;
        }
        StringBuilder sb = new StringBuilder();
        zmn_1.setBackgroundResource(b_zmn_1 ? R.drawable.isimlik_a : R.drawable.isimlik);
        zmn_6.setBackgroundResource(b_zmn_6 ? R.drawable.isimlik_a : R.drawable.isimlik);
        zmn_12.setBackgroundResource(b_zmn_12 ? R.drawable.isimlik_a : R.drawable.isimlik);
        zmn_24.setBackgroundResource(b_zmn_24 ? R.drawable.isimlik_a : R.drawable.isimlik);
        zmn_48.setBackgroundResource(b_zmn_48 ? R.drawable.isimlik_a : R.drawable.isimlik);
        zmn_72.setBackgroundResource(b_zmn_72 ? R.drawable.isimlik_a : R.drawable.isimlik);
        if (b_zmn_1) sb.append("1;");
        if (b_zmn_6) sb.append("6;");
        if (b_zmn_12) sb.append("12;");
        if (b_zmn_24) sb.append("24;");
        if (b_zmn_48) sb.append("48;");
        if (b_zmn_72) sb.append("72");
        zaman = sb.toString();
    }

    private void tumunun_zeminini_sifirla_os() {
        os_1.setBackgroundResource(R.drawable.isimlik);
        os_2.setBackgroundResource(R.drawable.isimlik);
        os_3.setBackgroundResource(R.drawable.isimlik);
        os_4.setBackgroundResource(R.drawable.isimlik);
        os_5.setBackgroundResource(R.drawable.isimlik);
    }
    //endregion
}
