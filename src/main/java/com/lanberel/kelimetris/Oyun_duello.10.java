package com.lanberel.kelimetris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener {
    //Durum değişkenleri
    boolean bittipopupgosterildi = false;
    boolean oyunbitti = false;
    boolean sirabende = false;
    String secilenlerinYerleri = "";

    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;

    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>();
    boolean panouygun = false;
    String oyunda_mesaj_izni;

    YardimciSnfGnl yrdsnf;
    LinearLayout lyt_kalan_sure_ana;
    TextView tv_oyuncu_ben, tv_oyuncu_rakip;
    TextView tv_olusan;
    ImageView iv_hediye;
    FrameLayout ana_Frm_lyt_orta;

    String[] alfabe;

    private void retleHediyeislemiTamamla(String cev, String islem) {
        // Only these reply codes raise a warning, and a null reply gets the same message as "00".
        // Any other reply skips this block and goes straight to the "getir" step below.
        if (cev == null || cev.equals("000") || cev.equals("00") || cev.equals("07") || cev.equals("08") || cev.equals("09")) {
            String mesaj;
            if (cev == null || cev.equals("00")) {
                mesaj = "Bir hata meydana geldi. İfade gönderilemedi.";
            } else if (cev.equals("0")) {
                mesaj = "Bilinmeyen bir hata meydana geldi. İfade simgesi gönderilemedi.";
            } else if (cev.equals("08")) {
                mesaj = "Kullanıcı hediye almak istemiyor.";

            } else if (cev.equals("09")) {
                mesaj = "Kullanıcı hediye kabul etmiyor.";
            } else if (cev.equals("07")) {
                mesaj = "Engellediğiniz oyunculara hediye gönderemezsiniz.";
            } else {//cev.equals("000")
                mesaj = "İstek gönderilirken bir hata meydana geldi.";
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
        }

        // Only a "getir" reply that parses to a non-negative number is used. It is stored as an
        // index into R.array.hediyeler.
        if (islem.equals("getir") && cev != null && Integer.valueOf(cev) >= 0) {
            // This block touches iv_hediye and runs the animation, so it is posted to the UI
            // thread.
            runOnUiThread(() -> {
                OYUNBILGILERI.hdy = cev;

                if (Integer.valueOf(OYUNBILGILERI.hdy) >= 0) {
                    // An index at or past the array length means this build has fewer gift names
                    // than the reply refers to, so the user gets a version toast instead of an
                    // image.
                    if (Integer.valueOf(OYUNBILGILERI.hdy) < getResources().getStringArray(R.array.hediyeler).length) {
                        // Worked example: hdy "3" takes the fourth name in R.array.hediyeler, adds
                        // ".png", and appends that to SERVISADRESIFADE.
                        String resimadi = getResources().getStringArray(R.array.hediyeler)[Integer.valueOf(OYUNBILGILERI.hdy)] + ".png";
                        String adres = StatiklerSnf.SERVISADRESIFADE + resimadi;

                        // Index 0 is the entry with no image, so nothing is loaded or animated for
                        // it.
                        if (!OYUNBILGILERI.hdy.equals("0")) {//resimsiz ise göstermeye gerek yok
                            Picasso.get().load(adres).into(iv_hediye);
                            iv_hediye.setVisibility(View.VISIBLE);
                            seriAnimasyonlar("ifadekaydir");
                        }
                    } else {
                        toastGoster("Gelen simge için sürüm uygun değil!");
                    }
                }
            });

        }
    }

    private void Retle_oomd(String tur, String veri) {
        // token_al returns "-999" when the server cannot be reached. The request is dropped before
        // any data is built.
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String token = yrdsnf.tokenCozumu();

        // These short keys are the field names the oomd endpoint reads.
        HashMap<String, Object> data = new HashMap<>();
        data.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        data.put("o_id", OYUNBILGILERI.oyunid);
        data.put("i", tur);
        data.put("d", veri);
        data.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.oomd(data);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // On a null body, oyunda_mesaj_izni keeps its previous value, which may still be
                // null.
                if (response.body() == null) {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı!", false);
                } else {
                    retleOomdTamamla(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // An exception while showing the message is ignored, for example when the screen
                // is already gone.
                try {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı! Ana sayfaya yönlendiriliyorsunuz.", true);
                } catch (Exception exception) {
                }
            }
        });
    }

    private void retleOomdTamamla(String cev) {
        // The raw reply is stored as-is and is not checked here.
        oyunda_mesaj_izni = cev;
    }

    public void oyundanCikmaUyarisiGosterPes(Context context, String baslik, String metin) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(baslik);
        dialog.setMessage(metin);
        // The dialog cannot be dismissed from outside, so the user has to pick İPTAL or PES ET.
        dialog.setCancelable(false);
        dialog.setNegativeButton("İPTAL", (dialog1, id) -> dialog1.cancel());
        dialog.setPositiveButton("PES ET!", (dialog12, id) -> {
            dialog12.cancel();
            pes_et_teslim_ol();
        });
        dialog.show();
    }

    private void pes_et_teslim_ol() {
        // oyunbitti is set before posting. siraKimdeRenklendir below runs right away, before the
        // posted block, and must already see the game as finished.
        oyunbitti = true;
        ana_Frm_lyt_orta.post(() -> {
            tv_olusan.setText("");
            // The surrender move carries the current selection positions.
            du_hamlesi_Gonder(StatiklerSnf.HAMLE_PES_ETME, secilenlerinYerleri, "0", "");
            sifirla();
            bitisBilgisiGoster();
        });
        siraKimdeRenklendir();
    }

    private void pas_gecme_islemini_tamamla() {
        // The turn is cleared before the post, so the highlight below moves to the opponent
        // straight away.
        sirabende = false;
        ana_Frm_lyt_orta.post(() -> {
            tv_olusan.setText("");
            du_hamlesi_Gonder(StatiklerSnf.HAMLE_PAS_GECME, "", "0", "");
            sifirla();
        });

        siraKimdeRenklendir();
    }

    private void siraKimdeRenklendir() {
        // Both name tags are reset first, so at most one of them stays highlighted.
        tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik);
        tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik);

        // A finished game highlights nobody and shows the end notice instead.
        if (oyunbitti) {
            bitisBilgisiGoster();
        } else if (sirabende) {
            tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik_a);
        } else {
            tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik_a);
        }
    }

    private void bitisBilgisiGoster() {
        toastGoster("Oyun bitti!");

        try {
            // Any exception from clearing the timer area is ignored.
            lyt_kalan_sure_ana.removeAllViews();
        } catch (Exception exception) {
        }
    }

    /**
     * This polls every 102 ms until hareketBittimi() reports that movement has stopped. It then
     * checks that the boxes, in list order, spell harfler49. The first mismatch, or more boxes
     * than letters, sends the user to the main-page warning and stops the check. panouygun is set
     * and the pending move check runs only when every box matches.
     */
    private void gelenKutuDizgiKontrolUygunmu() {
        ana_Frm_lyt_orta.postDelayed(() -> {
            if (hareketBittimi()) {
                for (int i = 0; i < tumHarfKutulariList.size(); i++) {
                    // Each box tag holds an index into alfabe. For example, tag "2" gives
                    // alfabe[2], which is compared with the character of harfler49 at position i.
                    String harf = alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
                    if (i < OYUNBILGILERI.harfler49.length()) {
                        if (!harf.equals(OYUNBILGILERI.harfler49.substring(i, i + 1))) {
                            Log.i("anasayfauyarisi", "7541 kutu dizgi uygun mu hatası");
                            anaSayfaUyarisi(7746);
                            return;
                        }
                    } else {
                        Log.i("anasayfauyarisi", "7532 kutu dizgi uygun mu hatası");
                        anaSayfaUyarisi(7737);
                        return;
                    }
                }
                panouygun = true;
                retileBekleyenHamleKontrolislemi();
            } else {
                // Movement is not finished yet, so another check is scheduled with no limit on how
                // many times.
                gelenKutuDizgiKontrolUygunmu();
            }
        }, 102);//kontrol aralığı
    }

    private void OyunBittiPopupGoster(Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf devamedenbitenoyunbilgisi) {
        // This guard makes sure the result popup is inflated only once per activity.
        if (bittipopupgosterildi) {
            return;
        }
        bittipopupgosterildi = true;
        ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        // The popup is attached to analyt, so its views are looked up by id after inflating.
        getLayoutInflater().inflate(R.layout.popup_du_sonuc, analyt);
        ConstraintLayout bitiscons = findViewById(R.id.pop_resimlimesaj_analyt);

        ImageView kapatButonu = bitiscons.findViewById(R.id.iv_du_kapat_x);
        // A missing close button means the inflated layout does not match, and the user is sent to
        // the main-page warning.
        if (kapatButonu == null) {
            anaSayfaUyarisi(7790);
            return;
        }
        kapatButonu.setOnClickListener(v -> analyt.removeView(bitiscons));
        ImageView ikon = bitiscons.findViewById(R.id.iv_du_sonuc_ikonu);
        TextView metin = bitiscons.findViewById(R.id.tv_du_sonuc_metin);

        // kazanan "1" means this player won. bt picks the reason text, and any other bt value
        // falls back to the plain win or loss message.
        if (devamedenbitenoyunbilgisi.kazanan.equals("1")) {
            metin.setText(devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PES) ? "Rakibiniz Pes Etti" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PUAN) ? "Puan ile yendiniz" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_ZAMAN) ? "Süresi Doldu" : "Kazandınız");
            ikon.setImageResource(R.drawable.sonuc_galip);
        } else {
            metin.setText(devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PES) ? "Pes Ettiniz" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PUAN) ? "Puan ile yenildiniz" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_ZAMAN) ? "Süreniz Doldu" : "Yenildiniz");
            ikon.setImageResource(R.drawable.sonuc_yenilgi);
        }

        Button yeni_istek = bitiscons.findViewById(R.id.btn_du_sonuc_yeni_istek);
        yeni_istek.setOnClickListener(v -> {
            // The rival name is handed to Due_davet_et through a static field before that screen
            // starts.
            Due_davet_et.UZAKTANGELENISIM = OYUNBILGILERI.rakip_adi;
            Intent d = new Intent(Oyun_duello.this, Due_davet_et.class);
            startActivity(d);
            analyt.removeView(bitiscons);
        });

        Button favori = bitiscons.findViewById(R.id.btn_du_sonuc_favori);
        favori.setOnClickListener(v -> {
            // Adding a favourite needs full-usage rights. Without them the popup stays open.
            if (StatiklerSnf.tamKullanimYetkisiVar) {
                favoriEngel_ekle("favori");
                analyt.removeView(bitiscons);
            } else {
                yrdsnf.MesajGoster(Oyun_duello.this, "Yetkiniz Yok", "Bir oyuncuyu Favori listesine ekleyebilmek için Satın Almalar bölümünden Tam Kullanım özelliği satın almanız gerekir.", false);
            }
        });

        Button engelle = bitiscons.findViewById(R.id.btn_du_sonuc_engelle);
        engelle.setOnClickListener(v -> engellemeSor());
    }

    private void favoriEngel_ekle(String tur) {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        new webVeriAlmaSnf().token_al();
        String token = yrdsnf.tokenCozumu();
        HashMap<String, Object> data = new HashMap<>();

        data.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        data.put("rakip_adi", OYUNBILGILERI.rakip_adi);
        data.put("turu", tur);
        data.put("islem", "ekle");
        data.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.favori_engel(data);
        call.enqueue(new Callback<String>() {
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

    private void retleFavoriEngelislemiTamala(String cev) {
        // A null, "0" or "00" reply is an error. Any other reply counts as success.
        if (cev == null || cev.equals("0") || cev.equals("00")) {
            String mesaj;
            if ("00".equals(cev)) {
                mesaj = "Bir hata meydana geldi. Kullanıcı eklenemedi.";
            } else if ("0".equals(cev)) {
                mesaj = "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi.";
            } else {//cev == null
                mesaj = "İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
        } else {
            Toast.makeText(this, "Oyuncu listeye eklendi.", Toast.LENGTH_LONG).show();
        }
    }

    private void sikayetEt_Sor(String turu) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("ŞİKAYETİ ONAYLA!");
        dialog.setMessage("Herhangi bir oyuncudan kişisel olarak rahatsız olduğunuzda onu şikayet etmek yerine engelleyebilirsiniz.\n\n Lütfen, bir oyuncunun bu uygulamada gerçekten yer almaması gerektiğini düşünüyorsanız şikayette bulunun. Böyle oyuncuları şikayet etmeniz temiz bir ortam yaratacağı için takdirle karşılanmaktadır.");
        dialog.setCancelable(false);
        dialog.setNegativeButton("İPTAL", (dialog1, id) -> dialog1.cancel());
        // This later call overrides the earlier setCancelable(false), so the dialog can still be
        // dismissed.
        dialog.setCancelable(true);
        dialog.setPositiveButton("ONAYLA", (dialog12, id) -> {
            sikayetiTamamla(turu);
            dialog12.cancel();
        });

        dialog.show();
    }

    private void sikayetiTamamla(String turu) {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        String token = yrdsnf.tokenCozumu();
        HashMap<String, Object> data = new HashMap<>();

        data.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        data.put("r_id", OYUNBILGILERI.rakip_id);
        data.put("turu", turu);
        // A complaint sends an empty islem value.
        data.put("islem", "");
        data.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.skyt(data);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is passed on even when it is null.
                retleSikayetSonu(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

}
