/*
 * A screen that sends the entered security code, together with the user id and token, to the
 * complaint-list endpoint and shows each returned complaint as a tappable text row. The code is
 * kept in the static GUVENLIKKODU, so it is prefilled on later visits and available to the other
 * requests that send it as kod. Tapping a row opens that player's profile popup with the
 * complaint-screen buttons, using lytAna as the parent and the context set in onResume.
 */
package com.lanberel.kelimetris;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETSikayetSnf;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gizli yonetici ekrani (Ayarlar'da 6 dokunus): guvenlik kodu girilince sikayet listesini
 * getirir; bir satir sikayet edilen oyuncunun profilini SIKAYET_EKRANI dugmeleriyle acar.
 */
public class Sikayet_list extends AppCompatActivity {

    /** skytlist, skytmsjgtr_2023_1 ve skythspkapat isteklerinde "kod" olarak gider. */
    public static String GUVENLIKKODU = "";

    YardimciSnfGnl yrdgnl;
    ConstraintLayout lytAna;
    LinearLayout lytSikayetler;
    EditText et_kod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sikayet_list);

        yrdgnl = new YardimciSnfGnl();
        lytAna = (ConstraintLayout) findViewById(R.id.const_sikayet_analyt);
        lytSikayetler = (LinearLayout) findViewById(R.id.lyt_sikayetlistesi);
        et_kod = (EditText) findViewById(R.id.et_sikayet_kod);
        // Prefilled from the static, so a code typed earlier in the same process appears again.
        et_kod.setText(GUVENLIKKODU);

        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(view -> finish());

        Button bt_listele = (Button) findViewById(R.id.bt_sikayet_listele);
        bt_listele.setOnClickListener(view -> {
            // The trimmed text is stored before it is validated, so an empty entry also clears the
            // saved code.
            GUVENLIKKODU = et_kod.getText().toString().trim();
            if (GUVENLIKKODU.equals("")) {
                Toast.makeText(Sikayet_list.this, "Güvenlik kodunu girin.", Toast.LENGTH_LONG).show();
                return;
            }
            retleSikayetleriAl();
        });

        new FontFaceSnf().fontFaceUygula(this, lytAna);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profil penceresindeki onay penceresi bu baglami kullanir.
        StatiklerSnf.KNTK_STATIK = this;
    }

    private void retleSikayetleriAl() {
        // Connectivity, a logged-in user id and a reachable token service are checked in that
        // order. Each failure shows a dialog, and no request is sent.
        if (!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        parameters.put("kod", GUVENLIKKODU);
        parameters.put("token", yrdgnl.tokenCozumu());

        Gson gson = new GsonBuilder().setLenient().create();
        APIService apiService = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(APIService.class);

        // On Android, Retrofit calls both callbacks on the main thread, so the rows can be rebuilt
        // directly.
        Call<List<RETSikayetSnf>> call = apiService.skytlist(parameters);
        call.enqueue(new Callback<List<RETSikayetSnf>>() {
            @Override
            public void onResponse(Call<List<RETSikayetSnf>> call, Response<List<RETSikayetSnf>> response) {
                if (response.body() == null) {
                    Toast.makeText(Sikayet_list.this, "Veriler alınamadı.", Toast.LENGTH_LONG).show();
                    return;
                }
                sikayetleriListele(response.body());
            }

            @Override
            public void onFailure(Call<List<RETSikayetSnf>> call, Throwable t) {
                Toast.makeText(Sikayet_list.this, "Veriler alınamadı.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void sikayetleriListele(List<RETSikayetSnf> sikayetler) {
        // Old rows are removed first, so an empty or error answer leaves a blank list rather than
        // stale complaints.
        lytSikayetler.removeAllViews();
        if (sikayetler.size() < 1) {
            Toast.makeText(this, "Hiç şikayet yok.", Toast.LENGTH_LONG).show();
            return;
        }
        // Hatali kodda sunucu tek satir dondurur: ki "-1", ka hata metni.
        if ("-1".equals(sikayetler.get(0).getKi())) {
            yrdgnl.MesajGoster(this, "HATA", sikayetler.get(0).getKa(), false);
            return;
        }
        // Each row shows ka, followed by ss, tur and hk on separate lines, with null or empty
        // parts left out. For example, ka x, ss null and tur y give x and y on two lines.
        for (final RETSikayetSnf sikayet : sikayetler) {
            TextView satir = new TextView(this);
            StringBuilder metin = new StringBuilder(sikayet.getKa() == null ? "" : sikayet.getKa());
            for (String alan : new String[]{sikayet.getSs(), sikayet.getTur(), sikayet.getHk()}) {
                if (alan != null && !alan.equals("")) metin.append("\n").append(alan);
            }
            satir.setText(metin.toString());
            satir.setTextColor(Color.WHITE);
            // Padding and margins here are raw pixels, not density-independent units.
            satir.setPadding(24, 16, 24, 16);
            satir.setBackgroundResource(R.drawable.isimlik);
            // The lambda captures the final loop variable, so each row opens the profile for its
            // own getKi value.
            satir.setOnClickListener(view -> {
                BirOyuncununProfiliniGosterSnf profileGoster = new BirOyuncununProfiliniGosterSnf();
                profileGoster.OyuncuPopupAc(Sikayet_list.this, lytAna, sikayet.getKi(),
                        YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SIKAYET_EKRANI);
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 12, 0, 12);
            lytSikayetler.addView(satir, params);
        }
        // The font is applied after all rows are added, so it also reaches the new TextViews.
        new FontFaceSnf().fontFaceUygula(this, lytSikayetler);
    }
}
