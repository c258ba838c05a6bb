/*
 * Screen where the active user views and edits a showcase offer made of an on/off flag, a token
 * bid (jeton) and a repeat count (tekrar). onCreate sets default values, binds the views, shows
 * the profile, starts an asynchronous request for the saved offer and writes the defaults to the
 * screen; a valid reply later replaces them. The plus and minus buttons change the counts one step
 * at a time within fixed ranges. Saving reads the switch, sends the offer as "aktif;jeton;tekrar",
 * keeps the save button disabled until a reply arrives and shows the result.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OnerilenlerdeYerAl extends AppCompatActivity {


    VitrinTeklifSnf vitrinsnf;
    YardimciSnfGnl yrdgnl;



    /**
     * In-memory offer; the same three values travel to and from the server as one
     * semicolon-separated string, for example "1;51;20".
     */
    private class VitrinTeklifSnf
    {
        public boolean aktif;
        public int jeton;
        public int tekrar;
    }


    LinearLayout lyt_geri;
    LinearLayout lyt_bilgiver;
    SwitchCompat sv_vitrin_aktif;
    ImageView iv_vitrin_jeton_azalt;
    ImageView iv_vitrin_jeton_artir;
    ImageView iv_vitrin_gosterim_azalt;
    ImageView iv_vitrin_gosterim_artir;
    TextView tv_vitrin_jeton_adet;
    TextView tv_vitrin_tekrar_adet;
    TextView tv_vitrin_kaydet;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onerilenlerde_yer_al);


        yrdgnl = new YardimciSnfGnl();

        vitrinsnf = new VitrinTeklifSnf();
        vitrinsnf.aktif = true;
        // These defaults stay on screen until the server reply is parsed; both lie inside the
        // button ranges.
        vitrinsnf.jeton = 51;
        vitrinsnf.tekrar = 20;



        // The views must be bound before the other steps touch them. The fetch is asynchronous, so
        // mevcutDurumuYaz first shows the defaults and runs again once the reply is parsed.
        nesneleriTanima();
        kendiProfilimiGoster();
        retleMevcutTeklifAyariniGetir();
        mevcutDurumuYaz();



    }

    private void nesneleriTanima() {

        lyt_bilgiver = (LinearLayout) findViewById(R.id.lyt_nasilcalisir);
        sv_vitrin_aktif = (SwitchCompat) findViewById(R.id.sw_vitrin_aktif);
        iv_vitrin_jeton_azalt = (ImageView) findViewById(R.id.iv_vitrin_teklif_jeton_azalt);
        iv_vitrin_jeton_artir = (ImageView) findViewById(R.id.iv_vitrin_teklif_jeton_artir);
        iv_vitrin_gosterim_azalt = (ImageView) findViewById(R.id.iv_vitrin_teklif_tekrar_azalt);
        iv_vitrin_gosterim_artir = (ImageView) findViewById(R.id.iv_vitrin_teklif_tekrar_artir);

        tv_vitrin_jeton_adet = (TextView) findViewById(R.id.tv_vitrin_teklif_jeton);
        tv_vitrin_tekrar_adet = (TextView) findViewById(R.id.tv_vitrin_teklif_tekrar);
        tv_vitrin_kaydet = (TextView) findViewById(R.id.tv_vitrin_teklif_kaydet);



        lyt_geri = (LinearLayout) findViewById(R.id.lyt_geri_git);

        // Each tap moves a value by one, and the handler then clamps it and refreshes its label.
        iv_vitrin_jeton_azalt.setOnClickListener((sender)->jetonDegisti(false));
        iv_vitrin_jeton_artir.setOnClickListener((sender)->jetonDegisti(true));
        iv_vitrin_gosterim_azalt.setOnClickListener((sender)->tekrarDegisti(false));
        iv_vitrin_gosterim_artir.setOnClickListener((sender)->tekrarDegisti(true));

        lyt_bilgiver.setOnClickListener((sender)->bilgiVer());

        lyt_geri.setOnClickListener((sender)->finish());
        tv_vitrin_kaydet.setOnClickListener((sender)->kaydedelim());




    }

    private void kaydedelim() {

        // The switch is read only here, so toggling it alone changes nothing until Save is
        // pressed.
        vitrinsnf.aktif = sv_vitrin_aktif.isChecked();
        retleTeklifiKaydet();

    }


    private void bilgiVer()
    {
        String bilgi = getString(R.string.onerilenlerdeyeral);


        yrdgnl.MesajGoster(this,"AÇIKLAMA",bilgi, false);

    }

    private void jetonDegisti(boolean artis)
    {
        if (artis)
        {
            vitrinsnf.jeton++;
        }
        else
        {
            vitrinsnf.jeton--;
        }

        // Keeps the bid within 20 to 999. At 20, a decrease gives 19, which becomes 20 again; at
        // 999, an increase gives 1000, which becomes 999.
        if (vitrinsnf.jeton > 999)
            vitrinsnf.jeton = 999;
        else if (vitrinsnf.jeton < 20)
            vitrinsnf.jeton = 20;


        tv_vitrin_jeton_adet.setText(String.valueOf(vitrinsnf.jeton));

    }
    private void tekrarDegisti(boolean artis)
    {
        if (artis)
        {
            vitrinsnf.tekrar++;
        }
        else
        {
            vitrinsnf.tekrar--;
        }

        // Keeps the repeat count within 0 to 999; at 0, a decrease gives -1, which becomes 0.
        if (vitrinsnf.tekrar > 999)
            vitrinsnf.tekrar = 999;
        else if (vitrinsnf.tekrar < 0)
            vitrinsnf.tekrar = 0;


        tv_vitrin_tekrar_adet.setText(String.valueOf(vitrinsnf.tekrar));

    }



    /**
     * When no user is loaded in A_KULLANICI_BILGILERI, nothing is shown here.
     */
    private void kendiProfilimiGoster() {

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null)
            return;

        View profilgoster = findViewById(R.id.include3);


        ImageView iv_foto = (ImageView) profilgoster.findViewById(R.id.iv_foto_1);
        // The photo address is the profile service base plus the user's FB_ID plus ".bmp".
        String fotoaddr = StatiklerSnf.SERVISADRESPROFIL + AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID + ".bmp";
        Picasso.get().load(fotoaddr).into(iv_foto);

        TextView tv_ad = (TextView) profilgoster.findViewById(R.id.tv_kursu_1_ad);
        tv_ad.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
    }





    private void retleMevcutTeklifAyariniGetir() {


        // Stores this activity in the shared static context that the checks and messages below
        // use.
        StatiklerSnf.KNTK_STATIK = this;

        YardimciSnfGnl yrdgnl = new YardimciSnfGnl();


        if (!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // Both user checks pass true as the last MesajGoster argument, while the connectivity
        // check passes false.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }


        HashMap<String, Object> veriler = new HashMap<>();
        veriler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);


        // A lenient Gson lets the converter accept a reply that is not strict JSON, such as a bare
        // string.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService apiService = retrofit
                .create(APIService.class);

        // Sends only k_id; the reply is expected in the form "aktif;jeton;tekrar".
        Call<String> call = apiService.vit_mev_dur(veriler);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Retrofit gives a null body for non-2xx replies. onFailure shows a message and
                // disables saving.
                if (response.body() == null) {

                    // Unlike onFailure, this path leaves the save button enabled.
                    OnerilenlerdeYerAl.this.yrdgnl.MesajGoster(OnerilenlerdeYerAl.this, "HATA ! ", "Teklif bilgileriniz alınamadı. Bu özellik şu anda aktif değil. Daha sonra tekrar deneyin.", false);


                } else {
                    vitrinbaslangicbilgilerini_isle(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                tv_vitrin_kaydet.setEnabled(false);
                OnerilenlerdeYerAl.this.yrdgnl.MesajGoster(OnerilenlerdeYerAl.this, "HATA ! ", "Teklif bilgileriniz alınamadı. Daha sonra tekrar deneyin.", false);
            }
        });


    }

    /**
     * Quotes are stripped because the body may arrive as a JSON string. For example, "\"0;75;10\""
     * becomes 0;75;10, which gives aktif false, jeton 75 and tekrar 10. A reply with fewer than
     * three parts leaves the model and screen unchanged. Parts two and three must be integers for
     * parseInt. Values are shown as received, and a jeton of 5 becomes 20 on the next plus press,
     * because 6 is clamped up.
     */
    private void vitrinbaslangicbilgilerini_isle(String bilgitum) {


        //aktif;jeton;tekrar

        bilgitum = bilgitum.replace("\"", "");
        String[] bilgiler = bilgitum.split(";");

        if (bilgiler.length < 3)
        {

            return;

        }



        // Only the exact text "1" means active; any other text means inactive.
        vitrinsnf.aktif = bilgiler[0].equals("1") ? true : false;
        vitrinsnf.jeton =  Integer.parseInt(bilgiler[1]);
        vitrinsnf.tekrar =  Integer.parseInt(bilgiler[2]);

        mevcutDurumuYaz();
    }





    private void retleTeklifiKaydet() {



        StatiklerSnf.KNTK_STATIK = this;

        YardimciSnfGnl yrdgnl = new YardimciSnfGnl();


        if (!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }


        // The save button stays disabled until a reply arrives.
        tv_vitrin_kaydet.setEnabled(false);

        // With aktif true, jeton 51 and tekrar 20, this gives "1;51;20", the same format the fetch
        // parses.
        String bilgiler = (vitrinsnf.aktif ? "1" : "0") + ";" + String.valueOf(vitrinsnf.jeton) + ";" + String.valueOf(vitrinsnf.tekrar);


        HashMap<String, Object> veriler = new HashMap<>();
        veriler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        veriler.put("vtrnblg", bilgiler);


        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService apiService = retrofit
                .create(APIService.class);

        Call<String> call = apiService.vit_mev_dur_kydt(veriler);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // A null body re-enables saving at once and passes true to MesajGoster.
                if (response.body() == null) {

                    tv_vitrin_kaydet.setEnabled(true);
                    OnerilenlerdeYerAl.this.yrdgnl.MesajGoster(OnerilenlerdeYerAl.this, "HATA ! ", "Teklif bilgileriniz kaydedilemedi. Bu özellik şu anda aktif değil. Daha sonra tekrar deneyin.", true);


                } else {
                    vitrinkayitbilgilerini_isle(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // A failed request shows no message, and saving is re-enabled after 2000 ms.
                tv_vitrin_kaydet.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_vitrin_kaydet.setEnabled(true);
                    }
                }, 2000);
            }
        });
    }



    /**
     * The save button comes back 2 seconds after any parsed reply. Only the exact reply "1" counts
     * as success; any other reply text is appended to the error message.
     */
    private void vitrinkayitbilgilerini_isle(String sonuc) {

        tv_vitrin_kaydet.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_vitrin_kaydet.setEnabled(true);
            }
        }, 2000);

        if (sonuc.equals("1"))
        {
            yrdgnl.MesajGoster(this,"KAYIT BAŞARILI","Teklifin kaydedildi. Gösterim oldukça tekrar sayısı azalacaktır. Kalan gösterim sayısını buradan takip edebilirsin. Daha yüksek teklif veren çoksa bu kapsamda gösterim almayabilirsin.",false);

        }
        else
        {
            yrdgnl.MesajGoster(this,"HATA ! ","Teklifin kaydedilmedi. " + sonuc +"",false);

        }

    }




    /**
     * Copies the model into the switch and both labels; onCreate calls it with the defaults, and
     * the parser calls it with the server values.
     */
    private void mevcutDurumuYaz()
    {

        sv_vitrin_aktif.setChecked(vitrinsnf.aktif);
        tv_vitrin_jeton_adet.setText(String.valueOf(vitrinsnf.jeton));
        tv_vitrin_tekrar_adet.setText(String.valueOf(vitrinsnf.tekrar));
    }

    /**
     * Opens MainActivity and then finishes this screen, so this screen is closed rather than kept
     * under MainActivity.
     */
    private void anaSayfayaDon() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


}
