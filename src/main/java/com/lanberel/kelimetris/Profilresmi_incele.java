/*
 * Shows the signed-in user one pending draft profile picture at a time, collects a reject, unsure
 * or approve score for it, and sends that score to the server. On start, onCreate disables the
 * three score buttons and asks the server for a picture code. resimleriGoster loads the matching
 * draft image into both views, stores the code in incelenen and enables the buttons. A button
 * opens a confirmation dialog, and retleIncelemeSonucuGonder posts the score for the stored code.
 * On success the code is cleared, and a thank-you dialog can start the cycle again with a new
 * request. incelenen and the buttons' enabled state are the state shared by every step.
 */
package com.lanberel.kelimetris;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each network callback reports problems through StatiklerSnf.KNTK_STATIK, so that field has to
 * point at this activity before any request is made.
 */
public class Profilresmi_incele extends AppCompatActivity {
    CircleImageView iv_profil_incele_kucuk;
    ImageView iv_profil_incele_buyuk;
    YardimciSnfGnl yrdsnf;

    TextView tv_profil_incele_reddet, tv_profil_incele_kararsizim, tv_profil_incele_onaylandi;
    /**
     * Holds the code of the picture now on screen. An empty value means there is nothing to score.
     * It is set only by resimleriGoster and cleared before each fetch and after a successful send.
     */
    private String incelenen = "";
    /**
     * These score values are sent unchanged as the "p" parameter. The constant names and the
     * dialog texts tie "0" to reject, "1" to unsure and "3" to approve.
     */
    private static final String PUAN_REDDET = "0";
    private static final String PUAN_KARARSIZ = "1";
    private static final String PUAN_ONAY = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilresmi_incele);
        StatiklerSnf.KNTK_STATIK = this;

        incelenen = "";
        yrdsnf = new YardimciSnfGnl();

        //-------------------------------------------------------
        //nesneler tanımlanıyor. Önce butonlar:
        //-------------------------------------------------------
        iv_profil_incele_kucuk = findViewById(R.id.iv_profil_incele_daire);
        iv_profil_incele_buyuk = findViewById(R.id.iv_profil_incele_buyuk);
        tv_profil_incele_reddet = findViewById(R.id.tv_prf_uygun_degil);
        tv_profil_incele_kararsizim = findViewById(R.id.tv_prf_uygun_emindegil);
        tv_profil_incele_onaylandi = findViewById(R.id.tv_prf_uygundur);
        // None of the three buttons sends a score directly. Each one goes through
        // puanGonderiliyorTekrarSor, which checks incelenen and asks for confirmation first.
        tv_profil_incele_reddet.setOnClickListener(v -> puanGonderiliyorTekrarSor(PUAN_REDDET));
        tv_profil_incele_kararsizim.setOnClickListener(v -> puanGonderiliyorTekrarSor(PUAN_KARARSIZ));
        tv_profil_incele_onaylandi.setOnClickListener(v -> puanGonderiliyorTekrarSor(PUAN_ONAY));

        LinearLayout tv_geri_git = findViewById(R.id.lyt_geri_git);
        tv_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The buttons stay disabled until a picture code has come back and resimleriGoster turns
        // them on.
        dugmeleriAktifPasifYap(false);
        retle_incelenecekBirResimGetir();
    }

    private void resimleriGoster(String incelenen) {
        //incelenen koduyla kullanıcının sunucudaki taslak profil resminin adı oluşturuluyor.
        //-------------------------------------------------------
        //taslak resmi adresi (dizinlerin adreslerini içeren Statik sınıftan iniyor)
        //-------------------------------------------------------
        String kaynak = StatiklerSnf.SERVISADRESPROFIL + incelenen + "_taslak.bmp";
        Log.i("prflresmigoster", "bag: " + kaynak);

        // Both views load the same URL. Skipping the network and memory caches means a draft
        // re-uploaded under the same name is fetched fresh rather than served from an older copy.
        Picasso.get()
                .load(kaynak)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(iv_profil_incele_kucuk);
        Picasso.get()
                .load(kaynak)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(iv_profil_incele_buyuk);
        // Picasso loads asynchronously, so the code is stored and the buttons are enabled before
        // the images have finished downloading.
        this.incelenen = incelenen;
        dugmeleriAktifPasifYap(true);
    }

    //-------------------------------------------------------
    //sunucudan incelenecek bir profil resmi isteniyor.
    //-------------------------------------------------------
    private void retle_incelenecekBirResimGetir() {
        // Cleared together with disabling the buttons, so that no score can be tied to the
        // previous picture while the new request is pending.
        incelenen = "";
        dugmeleriAktifPasifYap(false);

        //------------------
        // isteği hazırlıyoruz
        HashMap<String, Object> params = new HashMap<>();
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        Log.i("prfresmiiste", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        //-------------------------------------------------------
        //retrofit2 bağlantısını oluşturuyoruz. Bir de parse edici (ayristirici) ekliyoruz
        //-------------------------------------------------------
        Gson gson = new GsonBuilder().setLenient().create(); // gelen cevabı json a dönüştürecek
        // A new Retrofit client is built for every request. Lenient Gson lets the converter accept
        // a String reply that is not strict JSON.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        final APIService req = retrofit.create(APIService.class);

        retrofit2.Call<String> istek1 = req.inc_prfl_rsm_gtr(params);
        istek1.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("prfresmiiste","sorgu başladı "+response.body());
                // Retrofit leaves body() null for an unsuccessful HTTP status, and that case is
                // reported as unreachable data.
                if (response.body() != null) {
                    sistemMesaji_Sonucu(response.body());
                } else {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"VERİ ALINAMADI!","Şu anda sunucuya ulaşılamıyor. İnternet bağlantınızı kontrol edin..",false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"VERİ ALINAMADI...","Şu anda sunucuya ulaşılamıyor.",false);
            }
        });

    }

    private void sistemMesaji_Sonucu(String sonveri) {
        //"0" ya da boş cevapta resim gösterilmiyor; yalnızca boş cevapta kullanıcıya bilgi veriliyor.
        Log.i("donenveri_incele_profil", "donen: " + sonveri);
        // For example, a reply of "0" shows nothing and leaves the buttons disabled, while a reply
        // of "ab12" loads SERVISADRESPROFIL + "ab12_taslak.bmp".
        if (sonveri.equals("0") || sonveri.equals("")) {
            if (sonveri.equals(""))
                //inceleme listesi boş
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"BEKLEYEN İNCELEME YOK!","Şu anda inceleme bekleyen bir profil resmi bulunmuyor. Bir süre sonra tekrar kontrol edebilirsiniz.",false);
        } else {
            resimleriGoster(sonveri);
        }
    }

    //-------------------------------------------------------
    //tekrar sor
    //-------------------------------------------------------
    private void puanGonderiliyorTekrarSor(String puan) {
        //puanı göndermeden önce tekrar sorduruyoruz. Bu seçimlerden emin miyiz gibi..
        //incelenen resmin bilgisi yoksa işleme devam edilmiyor.
        if (incelenen.equals("")) {
            kimseIncelenmedi();
        } else {
            String mesaj = "";
            // The score value only selects the warning text here. The value itself is passed on
            // unchanged to retleIncelemeSonucuGonder.
            if (puan.equals(PUAN_KARARSIZ)) {
                mesaj = "Profil resmi daha çok kişinin incelemesine sunulacak ve çıkan sonuca göre işlem yapılacak. Sosyal medyada görebileceğimiz türden resimleri onaylayabilirsiniz. Ancak şüphe duyuyorsunuz EMİN DEĞİLİM diyerek devam edebilirsiniz.";
            } else if (puan.equals(PUAN_ONAY)) {
                mesaj = "Profil resminin uygun olduğunu onaylıyorsunuz. Diğer inceleyecilerin değerlendirmelerine göre analiz edilecek ve sonuç olumlu olursa bu resim herkesin görebileceği şekilde yayımlanmaya başlayacak.";
            } else { //reddet
                mesaj = "Bu profil resmi reddedilecek ve kimseye gösterilmeyecek. Lütfen tam olarak eminseniz bu seçeneği seçin.";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Resim Uygunluk Değerlendirmeniz");
            builder.setMessage(mesaj);
            builder.setCancelable(false);
            builder.setNegativeButton("İPTAL - TEKRAR BAKACAĞIM", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //hiçbir işlem yapma
                    dialog.cancel();
                }
            });
            // This later call overrides the setCancelable(false) above, so the back key or a tap
            // outside closes the dialog without sending anything.
            builder.setCancelable(true);
            builder.setPositiveButton("DEĞERLENDİRME İŞLEMİMİ ONAYLIYORUM", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Disabled before sending so that a second score cannot go out while the first
                    // is in flight. Both failure callbacks and a "0" or empty reply enable the
                    // buttons again.
                    dugmeleriAktifPasifYap(false);
                    //puanı gönder.
                    retleIncelemeSonucuGonder(puan);
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * Reached only when a button is pressed while incelenen is empty. The final true is passed to
     * MesajGoster in this call and in no other.
     */
    private void kimseIncelenmedi() {
        yrdsnf.MesajGoster(this,"RESİM BİLGİSİ ALINAMADI","İncelenen resme ait veri alınamadı. Ekrandan çıkıp tekrar giriniz.",true);
    }

    /**
     * One switch for all three score buttons, so they are always enabled or disabled together.
     */
    private void dugmeleriAktifPasifYap(boolean aktifmi) {
        tv_profil_incele_reddet.setEnabled(aktifmi);
        tv_profil_incele_kararsizim.setEnabled(aktifmi);
        tv_profil_incele_onaylandi.setEnabled(aktifmi);
    }

    //-------------------------------------------------------
    //inceleme sonucunu gönder
    //-------------------------------------------------------
    private void retleIncelemeSonucuGonder(String puan) {
        //------------------
        // isteği hazırlıyoruz
        HashMap<String, Object> params = new HashMap<>();
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        // Sends the code that was stored when the picture was shown, which ties the score to the
        // image the user looked at.
        params.put("incelenen", incelenen);
        params.put("p", puan);
        params.put("t", "YOUR_API_TOKEN");

        //-------------------------------------------------------
        //retrofit2 bağlantısını oluşturuyoruz. Bir de parse edici (ayristirici) ekliyoruz
        //-------------------------------------------------------
        Gson gson = new GsonBuilder().setLenient().create(); // gelen cevabı json a dönüştürecek
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        final APIService req = retrofit.create(APIService.class);

        retrofit2.Call<String> istek1 = req.prfl_rsm_incelendi(params);
        istek1.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The screen may have been left while the score was on its way; no dialog is
                // shown on it then.
                if (isFinishing() || isDestroyed()) return;
                if (response.body() != null) {
                    inceleme_gonderim_Sonucu(response.body());
                } else {
                    dugmeleriAktifPasifYap(true);
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"VERİ ALINAMADI!","Şu anda sunucuya ulaşılamıyor. İnternet bağlantınızı kontrol edin..",false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike the fetch callback, this path enables the buttons again, because
                // incelenen is still set and the same score can be retried.
                dugmeleriAktifPasifYap(true);
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"VERİ ALINAMADI...","Şu anda sunucuya ulaşılamıyor.",false);
            }
        });

    }

    private void inceleme_gonderim_Sonucu(String sonveri) {
        //işlemimiz başarılı ya da başarısız olacak. Bunu kullanıcıya bildiriyoruz.
        Log.i("donenveri_incele_dgr", "donen: " + sonveri);
        // "0" or an empty reply counts as failure. In that case incelenen is kept and the buttons
        // are enabled again, so the score can be sent once more.
        if (sonveri.equals("0") || sonveri.equals("")) {
            dugmeleriAktifPasifYap(true);
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA!","Sunucu, değerlendirme işleminin sonucunu bildirmedi. Tekrar denemeniz gerekebilir.",false);
        } else {
            // Any reply other than "0" or an empty string counts as success. Clearing the code
            // stops the same picture from being scored twice.
            incelenen = "";
            dugmeleriAktifPasifYap(false);
            //işlem başarılı. değerlendirme işlemi teşekkürünü sunuyoruz.
            tamammiDevammiSoralim();
        }
    }

    private void tamammiDevammiSoralim() {
        //puan işlemi tamamlandı. Devam edilsin mi? diye soruyoruz.
        iv_profil_incele_kucuk.setImageResource(0);
        iv_profil_incele_buyuk.setImageResource(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("TEŞEKKÜRLER!");
        builder.setMessage("İnceleme işleminiz tamamlandı. Dilerseniz (varsa) yeni bir resim inceleyebilir veya ana ekrana dönebilirsiniz.");
        builder.setCancelable(false);
        // Choosing this only closes the dialog. The activity stays open with empty images,
        // disabled buttons and an empty code until the back layout is tapped.
        builder.setNegativeButton("Ana Ekrana Dön", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //hiçbir işlem yapma
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.setPositiveButton("YENİ BİR RESİM İNCELEYECEĞİM", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //incelenecek yeni bir resim isteniyor.
                dialog.cancel();
                // Starts the cycle again: the code is cleared, the buttons are disabled and a new
                // picture is requested.
                retle_incelenecekBirResimGetir();
            }
        });
        builder.show();
    }

}
