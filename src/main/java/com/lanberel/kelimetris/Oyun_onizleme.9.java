package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// This file shows one part of the class Oyun_onizleme, the game preview screen. This part covers
// the popups for the opponent's profile and jokers, gifts, private messages, remaining time,
// surrendering or passing, turn colouring and the check of the letter boxes. It uses these
// members declared in other parts:
//   private void toastGoster(String mesaj)
//   private void sifirla()
//   private void seriAnimasyonlar(String animasyon)
//   private void du_hamlesi_Gonder(String hamleturu, String yerler, String kod, String ek)
//   private boolean hareketBittimi()
//   private void retileBekleyenHamleKontrolislemi()
//   private void anaSayfaUyarisi(int kod)
public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {
    static Oyun_onizleme ktx;

    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;

    YardimciSnfGnl yrdsnf;

    String secilenlerinYerleri = "";

    LinearLayout lyt_kalan_eklemek_icin, lyt_kalan_sure_ana;
    ZamanNesnesiDuello tv_kalan_sure;

    ImageView iv_hediye;

    boolean profilpopupacik = false;

    private void popup_profilgoster() {
        // Blocks repeated taps. The flag set in detayPopup is cleared 2000 ms later by a timer,
        // not by closing the popup.
        if (profilpopupacik) {
            return;
        }
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            String paylasilacak_mesaj = "İnternete bağlı olmadığınız için işlem yapılamıyor.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", paylasilacak_mesaj, false);
            return;
        }
        detayPopup(OYUNBILGILERI.rakip_id);
    }

    private void detayPopup(String kullaniciki_id) {
        profilpopupacik = true;

        ConstraintLayout constraintLayout = findViewById(R.id.ana_const_lyt_oyuntek);

        // The flag is reset by time alone, so a second popup can open after 2 s even if the first
        // is still showing.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);

        new BirOyuncununProfiliniGosterSnf().OyuncuPopupAc(ktx, constraintLayout, OYUNBILGILERI.rakip_id, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.HEPSI_GIZLI);
    }

    private void popup_rakipjokerleri() {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            String paylasilacak_mesaj = "İnternete bağlı olmadığınız için işlem yapılamıyor.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", paylasilacak_mesaj, false);
        } else {
            // "-999" from token_al() marks an unreachable server. The request is not sent, and any
            // open loading dialog is closed first.
            if (new webVeriAlmaSnf().token_al().equals("-999")) {
                // The field dialog may never have been created, so cancel() is wrapped to ignore
                // the resulting exception.
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                return;
            }

            String token = yrdsnf.tokenCozumu();

            HashMap<String, Object> map = new HashMap<>();
            map.put("oid", OYUNBILGILERI.oyunid);
            map.put("kid", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            map.put("rid", OYUNBILGILERI.rakip_id);
            map.put("token", token);

            // Replies are plain strings rather than JSON objects, so the lenient Gson is used to
            // accept them.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.rkpjkr(map);
            // On Android, Retrofit delivers these callbacks on the main thread, so they can show
            // dialogs directly.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, Response<String> response) {
                    if (response.body() != null) {
                        retleRakipJokerleriniTamamla(response.body());
                    } else {
                        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    try {
                        dialog.cancel();
                    } catch (Exception ignored) {
                    }

                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                }
            });
        }
    }

    private void retleRakipJokerleriniTamamla(String gelenjoker) {
        if (gelenjoker != null) {
            // Accepts only the form "a,b,c" with one character per count, for example "2,0,5". A
            // count of two or more digits makes the length differ from 5, and the error message is
            // shown instead.
            if (gelenjoker.length() == 5) {
                // The three tokens are read in a fixed order: help, letter-bring and guide-letter.
                StringTokenizer tokenjokler = new StringTokenizer(gelenjoker, ",");

                String yardim = tokenjokler.nextToken();
                String harfagigitir = tokenjokler.nextToken();
                String rehberharf = tokenjokler.nextToken();

                rakippJokerTemaPopup(yardim, harfagigitir, rehberharf);
            } else {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
            }
        } else {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
        }
    }

    private void rakippJokerTemaPopup(String yardim, String harfagigitir, String rehberharf) {
        // Skipped when the static aktif flag is false, so no dialog is attached to a screen that
        // is not active.
        if (aktif == false) return;
        // This local dialog is separate from the dialog field that the network error paths cancel.
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.popup_rakipjokerleri);

        ImageView iv_rjkr_tmm = dialog.findViewById(R.id.iv_rjkr_tmm);
        TextView tv_rj_yd = dialog.findViewById(R.id.tv_rj_yd);
        TextView tv_rjkr_ha = dialog.findViewById(R.id.tv_rjkr_ha);
        TextView tv_rjkr_jj = dialog.findViewById(R.id.tv_rjkr_jj);


        tv_rj_yd.setText(yardim);
        tv_rjkr_ha.setText(harfagigitir);
        tv_rjkr_jj.setText(rehberharf);

        iv_rjkr_tmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    /**
     * Replies meant for another game are dropped, and nothing is sent once the activity is no
     * longer active.
     */
    public void hediyeGonderAl(String gs, String hdy_id, String oyun_id) {
        if (!OYUNBILGILERI.oyunid.equals(oyun_id)) {
            return;
        }
        if (aktif == false) return;
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            String paylasilacak_mesaj = "İnternete bağlı olmadığınız için işlem yapılamıyor.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", paylasilacak_mesaj, false);
        } else {
            if (new webVeriAlmaSnf().token_al().equals("-999")) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                return;
            }

            String token = yrdsnf.tokenCozumu();

            HashMap<String, Object> map = new HashMap<>();
            map.put("g_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            map.put("a_id", OYUNBILGILERI.rakip_id);
            map.put("oyun_id", OYUNBILGILERI.oyunid);
            map.put("gs", gs);
            map.put("hdy", hdy_id);
            map.put("token", token);

            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.hdyGonder(map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, Response<String> response) {
                    if (response.body() != null) {
                        retleHediyeislemiTamamla(response.body(), gs);
                    } else {
                        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Hediye işlemi tamamlanamadı.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    try {
                        dialog.cancel();
                    } catch (Exception ignored) {
                    }

                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Hediye işlemi tamamlanamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
                }
            });
        }
    }

    private void retleHediyeislemiTamamla(String body, String islemturu) {
        // These replies are error codes: "00" is a general failure, "07" means the player is
        // blocked, "08" and "09" mean the recipient refuses gifts, and any other listed code gets
        // the generic text.
        if (body == null || body.equals("000") || body.equals("00") || body.equals("07") || body.equals("08") || body.equals("09")) {
            String mesaj_metni = "";
            if (body == null || body.equals("00")) {
                mesaj_metni = "Bir hata meydana geldi. İfade gönderilemedi.";
            } else {
                if (body.equals("0")) {
                    mesaj_metni = "Bilinmeyen bir hata meydana geldi. İfade simgesi gönderilemedi.";
                } else {
                    if (body.equals("08")) {
                        mesaj_metni = "Kullanıcı hediye almak istemiyor.";
                    } else {
                        if (body.equals("09")) {
                            mesaj_metni = "Kullanıcı hediye kabul etmiyor.";
                        } else {
                            if (body.equals("07")) {
                                mesaj_metni = "Engellediğiniz oyunculara hediye gönderemezsiniz.";
                            } else {
                                mesaj_metni = "İstek gönderilirken bir hata meydana geldi.";
                            }
                        }
                    }
                }
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj_metni, false);
        }
        // This check runs even after an error message. For "getir" the reply is read as an index
        // into R.array.hediyeler, and a non-numeric reply throws here.
        if (islemturu.equals("getir") && Integer.valueOf(body) >= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OYUNBILGILERI.hdy = body;
                    if (Integer.valueOf(OYUNBILGILERI.hdy) >= 0) {
                        // An index at or past the array length means the gift came from a newer
                        // app version, so a toast is shown instead of an image.
                        if (Integer.valueOf(OYUNBILGILERI.hdy) < getResources().getStringArray(R.array.hediyeler).length) {
                            //ilgili hediyeyi çekiyoruz drawabledan...
                            int hediyeresid = getResources().getIdentifier(getResources().getStringArray(R.array.hediyeler)[Integer.valueOf(OYUNBILGILERI.hdy)], "drawable", getPackageName());
                            // getIdentifier returns 0 when no drawable has that name; the image
                            // then stays hidden and no animation runs.
                            if (hediyeresid != 0) {
                                iv_hediye.setImageResource(hediyeresid);
                                iv_hediye.setVisibility(View.VISIBLE);
                                seriAnimasyonlar("ifadekaydir");
                            }
                        } else {
                            toastGoster("Gelen simge için sürüm uygun değil!");
                        }
                    }
                }
            });
        }
    }

    private void Retle_oomd(String i, String d) {
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception ignored) {
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("o_id", OYUNBILGILERI.oyunid);
        map.put("i", i);
        map.put("d", d);
        map.put("t", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.oomd(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    retleOomdTamamla(response.body());
                } else {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı!", false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                try {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı! Ana sayfaya yönlendiriliyorsunuz.", true);
                } catch (Exception ignored) {
                }
            }
        });
    }

    String oyunda_mesaj_izni;

    private void retleOomdTamamla(String gelen) {
        // The reply is stored as-is, with no parsing or validation.
        oyunda_mesaj_izni = gelen;
    }

    private void Retle_kalanzmn() {
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception ignored) {
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("oyun_id", OYUNBILGILERI.oyunid);
        map.put("t", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.du_kalan_zaman(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    Log.i("kalanzaman", "kalan: " + response.body());
                    retleKalanSureTamamla(response.body());
                } else {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Kalan süre bilgisi alınamadı.", false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Kalan süre alınamadı! Ana sayfaya yönlendiriliyorsunuz.", true);
            }
        });
    }

    private void retleKalanSureTamamla(String kalansure) {
        // A remaining time over 300 hides the timer row. Otherwise a new countdown view is built
        // from that value. A non-numeric reply throws NumberFormatException.
        if (Integer.parseInt(kalansure) > 300) {
            lyt_kalan_sure_ana.setVisibility(View.INVISIBLE);
        } else {
            int kalanzaman = Integer.parseInt(kalansure);

            tv_kalan_sure = new ZamanNesnesiDuello(this, kalanzaman, false);
            tv_kalan_sure.setTextColor(Color.WHITE);

            lyt_kalan_sure_ana.setVisibility(View.VISIBLE);

            lyt_kalan_eklemek_icin.post(new Runnable() {
                @Override
                public void run() {
                    // Old views are cleared first so that repeated replies never stack two
                    // countdowns in the row.
                    lyt_kalan_eklemek_icin.removeAllViews();
                    lyt_kalan_eklemek_icin.addView(tv_kalan_sure);
                }
            });
        }
    }


    public void oyundanCikmaUyarisiGosterPes(Context context, String baslik, String mesaj) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(baslik);
        alertDialogBuilder.setMessage(mesaj);
        // Back and outside taps are ignored, so only "İPTAL" or "PES ET!" can close the alert;
        // surrendering happens only through the second button.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.setPositiveButton("PES ET!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                pes_et_teslim_ol();
            }
        });

        alertDialogBuilder.show();

    }

    private void pes_et_teslim_ol() {
        // oyunbitti is set before the call below. siraKimdeRenklendir() runs immediately, before
        // the posted runnable, so it already sees the game as over and shows the end info.
        oyunbitti = true;
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                tv_olusan.setText("");
                // Sends the surrender with the currently selected positions, then clears the
                // selection and shows the end info.
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_PES_ETME, secilenlerinYerleri, "0", "");
                sifirla();
                bitisBilgisiGoster();
            }
        });

        siraKimdeRenklendir();
    }

    private void pas_gecme_islemini_tamamla() {
        // The turn passes to the opponent before the labels are recoloured, so the opponent's
        // label is highlighted.
        sirabende = false;
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                tv_olusan.setText("");
                // A pass sends no positions and code "0".
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_PAS_GECME, "", "0", "");
                sifirla();
            }
        });

        siraKimdeRenklendir();
    }

    private void siraKimdeRenklendir() {
        // Both labels are reset first, so at most one is ever highlighted. When the game is over,
        // neither is highlighted.
        tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik);
        tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik);

        if (oyunbitti) {
            bitisBilgisiGoster();
        } else {
            if (sirabende) {
                tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik_a);
            } else {
                tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik_a);

            }
        }
    }

    private void bitisBilgisiGoster() {
        toastGoster("Oyun bitti!");
        try {
            // Removes the countdown view so it stops being shown after the game ends. The
            // exception is ignored in case the layout was never set up.
            lyt_kalan_sure_ana.removeAllViews();
        } catch (Exception ignored) {
        }
    }

    // Waits until the boxes stop moving, then checks each box's letter against the game's letter string
    private void gelenKutuDizgiKontrolUygunmu() {
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hareketBittimi()) {
                    for (int i = 0; i < tumHarfKutulariList.size(); i++) {
                        String g_harf = alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
                        if (i >= OYUNBILGILERI.harfler49.length()) {
                            //katıksız bir sorun var
                            Log.i("anasayfauyarisi", "7532 kutu dizgi uygun mu hatası");
                            anaSayfaUyarisi(7737);
                            return;
                        } else {
                            if (!g_harf.equals(OYUNBILGILERI.harfler49.substring(i, i + 1))) {
                                //katıksız bir sorun var
                                Log.i("anasayfauyarisi", "7541 kutu dizgi uygun mu hatası");
                                anaSayfaUyarisi(7746);
                                return;
                            }
                        }
                    }

                    // panouygun is set only after every box matches, and the pending-move check
                    // runs only after that.
                    panouygun = true;
                    retileBekleyenHamleKontrolislemi();
                } else {
                    // Re-posts itself instead of looping, so the UI thread is never blocked while
                    // boxes settle.
                    gelenKutuDizgiKontrolUygunmu();
                }
            }
        }, 102);
    }

    String[] alfabe;

    TextView tv_oyuncu_ben, tv_oyuncu_rakip;
    FrameLayout ana_Frm_lyt_orta;
    TextView tv_olusan;
    boolean oyunbitti = false;
    boolean sirabende = false;
    boolean panouygun = false;

    /**
     * Holds the letter boxes in board order; index i must line up with character i of harfler49.
     */
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>();

    Dialog dialog;
    /**
     * Static, so it is shared by every instance of this screen; it guards popups and gift
     * handling.
     */
    static boolean aktif;
}
