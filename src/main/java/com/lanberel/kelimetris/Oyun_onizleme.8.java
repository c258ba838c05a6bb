package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.lanberel.kelimetris.api.RETKarsilatriamSnf;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A game preview screen. Move history, gift and message popups are inflated into the main
 * ConstraintLayout, and each is guarded by its own open flag. The comparison is shown in a
 * separate Dialog.
 */
public class Oyun_onizleme extends AppCompatActivity
        implements View.OnTouchListener {
    ImageView iv_mesaj;
    boolean mesajpopupacik = false;
    boolean hediyepopupacik = false;
    boolean hamlegecmisipopupacik = false;

    LinearLayout lyt_mesajlar_popupta;
    LinearLayout lyt_hamleler_popupta;

    YardimciSnfGnl yrdsnf;
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI = null;
    Typeface tface;
    Dialog dialog;

    private void popup_hamlegecmisi() {

        // Missing user info is reloaded and the user is warned, but the popup still opens. The
        // later request reads K_ID directly.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        // The flag keeps a second tap from inflating another copy of the popup while one is open.
        if (hamlegecmisipopupacik)
            return;
        hamlegecmisipopupacik = true;

        ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_hamlegecmisi, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_hamlegecmisi_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // swallows clicks so they don't reach the views behind the popup
            }
        });
        new FontFaceSnf().fontFaceUygula(this, bitiscons);

        lyt_hamleler_popupta = (LinearLayout) bitiscons.findViewById(R.id.lyt_hamleler);
        final LinearLayout btDon = (LinearLayout) bitiscons.findViewById(R.id.lyt_gecmis_oyunadon);
        btDon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                Log.i("mesajkapat", "oyuna dön");
                // Removing the popup view and resetting the flag together let it be opened again.
                analyt.removeView(bitiscons);
                hamlegecmisipopupacik = false;
            }
        });

        gecmishamleleriGetir_1();
    }

    public void gecmishamleleriGetir_1() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dialog.show();
                retleHamleGecmisiniAl();

                // retleHamleGecmisiniAl only queues an asynchronous request, so the dialog closes
                // as soon as the request is queued, not when the reply arrives.
                dialog.cancel();
                dialog.dismiss();

            }
        });
    }


    private void retleHamleGecmisiniAl() {

        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", true);
            return;
        }

        webVeriAlmaSnf vY = new webVeriAlmaSnf();
        String token_str = vY.token_al();
        // "-999" from token_al means the server could not be reached, so no request is made.
        if (token_str.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception err) {
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String tokenDegeri = yrdsnf.tokenCozumu();

        String marketDegeri = "0";
        // The mrkt field tells the server whether the user has full use: "1" if yes, "0" if not.
        if (StatiklerSnf.tamKullanimYetkisiVar)
            marketDegeri = "1";


        HashMap<String, Object> map = new HashMap<>();

        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("o_id", OYUNBILGILERI.oyunid);
        map.put("mrkt", marketDegeri);
        map.put("t", tokenDegeri);


        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService apiService = retrofit.create(APIService.class);
        Call<String> statCall = apiService.d_h_g(map);

        statCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Old rows are cleared first so that a repeated reply does not stack a second copy
                // of the history.
                lyt_hamleler_popupta.removeAllViews();

                Log.i("hamlegecmisi", AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_TM + " gelen: " + response.body().toString());
                // The reply is one string of records split by '#', each record split by ','. Field
                // 0 is "1" for the user's own move, field 1 is the move type, and fields 2 and 3
                // hold its details. Blank records, such as the one after a trailing '#', are
                // skipped.
                String[] ss = response.body().toString().split("#");
                int hamleSayaci = 0;
                for (int i = 0; i < ss.length; i++) {

                    if (!ss[i].toString().trim().equals("")) {
                        String[] ss1 = ss[i].split(",");
                        // Records whose type is "X" are not listed. The counter only grows for
                        // rows actually added, so the visible numbering stays 1, 2, 3 with no
                        // gaps.
                        if (!ss1[1].equals("X")) {
                            hamleSatiriEkle(ss1, hamleSayaci++);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                try {
                    dialog.cancel();
                } catch (Exception err) {
                }
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    private void hamleSatiriEkle(String[] ss, int i) {
        // The index arrives zero-based and is shown one-based. The first row added is labelled
        // "1.".
        i += 1;
        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(8, 8, 8, 8);
        tv.setTypeface(tface);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String aciklama = "";
        if (ss[0].trim().equals("1")) {
            tv.setBackgroundResource(R.drawable.mesaj_zemin_b);
            // Own moves get a small left and a wide right margin, and opponent moves the mirror
            // image, so the two sides sit apart like a chat.
            llp.setMargins(16, 8, 64, 8);
            aciklama = i + ". (Siz)";
        } else {
            tv.setBackgroundResource(R.drawable.mesaj_zemin_r);
            llp.setMargins(64, 8, 8, 8);
            aciklama = i + ". (Rakip)";
        }
        //1. (Siz)
        //- XXX kelimesini oynadınız.

        if (ss[1].equals(StatiklerSnf.HAMLE_KELIME)) {//kelime
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " kelimesini oynadınız.";
            else
                aciklama += "\n     " + ss[2] + " kelimesini oynadı.";
        } else if (ss[1].equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {//yerdeğiştirme
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " harflerinin yerini değiştirdiniz.";
            else
                aciklama += "\n     " + ss[2] + " harflerinin yerini değiştirdi.";
        } else if (ss[1].equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {//harfpatlatma
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " harfini attınız.";
            else
                aciklama += "\n     " + ss[2] + " harfini attı.";
        } else if (ss[1].equals(StatiklerSnf.HAMLE_JOKER_JOKER)) {//jokere çevirme
            // Only this move type reads field 3, so only its records need four fields. Any other
            // type shows just the header line.
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " harfini " + ss[3] + " ile değiştirdiniz.";
            else
                aciklama += "\n     " + ss[2] + " harfini " + ss[3] + " ile değiştirdi.";
        }


        tv.setText(aciklama);
        lyt_hamleler_popupta.addView(tv, llp);
    }

    private void engellemeSor() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ENGELLEMEYİ ONAYLA!");
        builder.setMessage("Herhangi bir oyuncudan kişisel olarak rahatsız olduğunuzda onu engelleyebilirsiniz.\n\n Lütfen, bir oyuncunun bu uygulamada gerçekten yer almaması gerektiğini düşünüyorsanız şikayette bulunun. Böyle oyuncuları şikayet etmeniz temiz bir ortam yaratacağı için takdirle karşılanmaktadır.");
        builder.setCancelable(false);
        builder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // This later call overrides the setCancelable(false) above, so the dialog can be dismissed
        // by back or an outside tap.
        builder.setCancelable(true);
        builder.setPositiveButton("ENGELLE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                engellemeyiGerceklestr();

                dialog.cancel();
            }
        });
        builder.show();

    }

    private void engellemeyiGerceklestr() {
        yrdsnf.klavyegizle(this);
        favoriEngel_ekle("engel");


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Oyun_onizleme.this, "Oyuncu Engellenenler Listesine Eklendi.", Toast.LENGTH_LONG).show();
            }
        });
    }


    public void mesajlariGuncelle(String mesajmetni, String oyunId) {

        // Updates for other games are ignored. OYUNBILGILERI must already be set, because it is
        // dereferenced without a null check.
        if (!OYUNBILGILERI.oyunid.equals(oyunId))
            return;

        if (!mesajpopupacik) {
            // While the message popup is closed, only the icon changes, to mark that a new message
            // is waiting.
            iv_mesaj.setImageResource(R.drawable.msj_1);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    dialog.show();
                    // id of the newest message already on screen
                    String sonMsjId = gosterilenSonMsjid();
                    // Blank text means fetch only. Otherwise the text is sent. Both calls take the
                    // newest shown id so that only later messages are added.
                    if (mesajmetni.trim().equals(""))
                        retleMesajlariGetir(sonMsjId);
                    else retleMesajGonderelim(sonMsjId, mesajmetni);
                }
            });
        }
    }

    /**
     * Message views carry the server message id as their view id. This compares against those ids
     * as strings.
     */
    private boolean buMesajZatenEkrandami(String mesajId) {
        //zaten bu mesaj ekranda var mı kontrol edelim...
        if (lyt_mesajlar_popupta == null)
            return false;
        if (lyt_mesajlar_popupta.getChildCount() == 0)
            return false;
        boolean zatenvar = false;
        for (int i = 0; i < lyt_mesajlar_popupta.getChildCount(); i++) {

            // A missing child ends the check with false, even if a later child would match.
            if (lyt_mesajlar_popupta.getChildAt(i) == null)
                return false;

            if (mesajId.equals(String.valueOf(lyt_mesajlar_popupta.getChildAt(i).getId()))) {
                zatenvar = true;
                break;
            }
        }
        return zatenvar;
    }

    /**
     * Returns the largest message id on screen, or "0" when nothing is shown. For example,
     * children with ids 12, 40 and 7 give "40".
     */
    private String gosterilenSonMsjid() {
        if (lyt_mesajlar_popupta == null)
            return "0";
        if (lyt_mesajlar_popupta.getChildCount() == 0)
            return "0";

        int maxId = 0;
        for (int i = 0; i < lyt_mesajlar_popupta.getChildCount(); i++) {
            if (Integer.valueOf(lyt_mesajlar_popupta.getChildAt(i).getId()) > maxId) {
                maxId = lyt_mesajlar_popupta.getChildAt(i).getId();
            }
        }

        return String.valueOf(maxId);
    }

    private void popup_hediye() {

        // A one-element array lets the click listeners change the selection. 999 means nothing has
        // been chosen yet, and the send button checks for it.
        final int[] gidici_id = {999};

        if (hediyepopupacik)
            return;
        hediyepopupacik = true;

        // Opening the gift popup resets the message icon to its default image.
        iv_mesaj.setImageResource(R.drawable.msj_0);
        ConstraintLayout analyt = (ConstraintLayout) this.findViewById(R.id.ana_const_lyt_oyuntek);
        this.getLayoutInflater().inflate(R.layout.popup_hediye, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) this.findViewById(R.id.lyt_anaconst_hdy_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // swallows clicks so they don't reach the views behind the popup
            }
        });
        new FontFaceSnf().fontFaceUygula(this, bitiscons);
        final LinearLayout lyt_hdyler = (LinearLayout) bitiscons.findViewById(R.id.lyt_hdyler);
        final ImageView iv_secilen = (ImageView) bitiscons.findViewById(R.id.iv_hdy_secilen);

        // Posting defers building the grid until the just-inflated layout is attached.
        lyt_hdyler.post(new Runnable() {
            @Override
            public void run() {

                final String[] hdyler = getResources().getStringArray(R.array.hediyeler);
                final ImageView[] simgeler = new ImageView[hdyler.length];
                for (int i = 0; i < hdyler.length; i++) {
                    simgeler[i] = yrdsnf.hediyeSimgesiHazirla(Oyun_onizleme.this, lyt_hdyler, i, 4);
                }

                int sayac = 0;
                LinearLayout lyt_satir = null;

                for (int i = 0; i < hdyler.length; i++) {
                    if (sayac == 0) {
                        lyt_satir = new LinearLayout(Oyun_onizleme.this);
                        lyt_satir.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        lprms.setMargins(0, 16, 0, 16);
                        lyt_satir.setLayoutParams(lprms);
                    }

                    // Without full use or a one-off permission, only the first four icons (indices
                    // 0 to 3) can be picked. The rest are dimmed and disabled.
                    if (
                            !StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4 && i > 3
                    ) {
                        simgeler[i].setEnabled(false);
                        simgeler[i].setAlpha(0.2f);
                    }

                    lyt_satir.addView(simgeler[i]);
                    final int finalI = i;
                    simgeler[i].setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            gidici_id[0] = finalI;
                            iv_secilen.setImageResource(getResources().getIdentifier(getResources().getStringArray(R.array.hediyeler)[gidici_id[0]], "drawable", getPackageName()));
                            // The chosen gift index is kept as the view id of the preview image,
                            // and the send button reads it back from there.
                            iv_secilen.setId(gidici_id[0]);
                        }
                    });
                    // Rows hold four icons. A row is added when it fills or when the last icon is
                    // placed. For example, 10 gifts give rows of 4, 4 and 2.
                    if (++sayac >= 4 || i >= hdyler.length - 1) {
                        lyt_hdyler.addView(lyt_satir);
                        sayac = 0;
                    }
                }

                if (!StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4) {
                    yrdsnf.tamKullanimYokJetonlaislemYap(
                            Oyun_onizleme.this,
                            "Kısıtlı Özellik",
                            "Tüm simgeleri gönderebilmek için Tam Kullanım özelliğini satın almanız gerekir.\n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_3 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.",
                            "Jeton Kullan!",
                            StatiklerSnf.KISITLI_ALAN_JETONU_4, 4);
                }
                // The one-off permission is cleared once the grid is built, so it unlocks the
                // icons for this opening of the popup only.
                StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4 = false;
            }
        });

        final Button btGonder = (Button) bitiscons.findViewById(R.id.bt_hdy_gonder);
        btGonder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                if (gidici_id[0] == 999) {
                    yrdsnf.MesajGoster(Oyun_onizleme.this, "Seçim Yapılmadı", "Göndermek için bir simge seçin.", false);
                    return;
                }

                // The popup closes and the toast shows right after this call, without waiting for
                // any result.
                hediyeGonderAl("gonder", String.valueOf(iv_secilen.getId()), OYUNBILGILERI.oyunid);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_onizleme.this, "Hediyeniz gönderildi.", Toast.LENGTH_SHORT).show();                    }
                });

                hediyepopupacik = false;
                analyt.removeView(bitiscons);
            }
        });

        final LinearLayout btDon = (LinearLayout) bitiscons.findViewById(R.id.lyt_hdy_oyunadon);
        btDon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                analyt.removeView(bitiscons);
                hediyepopupacik = false;
            }
        });
    }

    private void popup_karsilastirma() {

        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        webVeriAlmaSnf vY = new webVeriAlmaSnf();
        String token_str = vY.token_al();
        if (token_str.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception err) {
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String tokenDegeri = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("r_id", OYUNBILGILERI.rakip_id);
        map.put("token", tokenDegeri);


        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService apiService = retrofit.create(APIService.class);
        Call<List<RETKarsilatriamSnf>> statCall = apiService.krslstr(map);

        statCall.enqueue(new Callback<List<RETKarsilatriamSnf>>() {
            @Override
            public void onResponse(Call<List<RETKarsilatriamSnf>> call, Response<List<RETKarsilatriamSnf>> response) {
                retleKarsilastirmaSonu(response);
            }

            @Override
            public void onFailure(Call<List<RETKarsilatriamSnf>> call, Throwable throwable) {
                try {
                    dialog.cancel();
                } catch (Exception err) {
                }
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });

    }

    private void retleKarsilastirmaSonu(Response<List<RETKarsilatriamSnf>> response) {

        // An empty or missing list is reported as an error. Otherwise only the first element is
        // used.
        if (response.body() == null || response.body().size() < 1) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Karşılaştırma verileri alınırken bir hata meydana geldi.", false);
            return;
        }
        karsilastirma_snf[] ray_snf = new karsilastirma_snf[1];
        ray_snf[0] = new karsilastirma_snf();
        ray_snf[0].bg = response.body().get(0).getBg();
        ray_snf[0].bp = response.body().get(0).getBp();
        ray_snf[0].rg = response.body().get(0).getRg();
        ray_snf[0].rp = response.body().get(0).getRp();

        // A bg of "-1" is the server's error marker. Only bg and rg are shown, even though bp and
        // rp are read as well.
        if (ray_snf[0].bg.equals("-1")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Karşılaştırma verileri alınırken bir hata meydana geldi.", false);
        } else {

            rakipKarsilastirmaTemaPopup(ray_snf[0].bg, ray_snf[0].rg);
        }
    }


    private void rakipKarsilastirmaTemaPopup(String bgDegeri, String rgDegeri) {

        final Dialog dlg = new Dialog(this);
        dlg.setContentView(R.layout.popup_karsilastir);
        final ImageView tema = (ImageView) dlg.findViewById(R.id.iv_pop_krs_tmm);
        TextView kulad = (TextView) dlg.findViewById(R.id.tv_pop_krsl_b);
        TextView rakipad = (TextView) dlg.findViewById(R.id.tv_pop_krs_r);
        TextView bpuan = (TextView) dlg.findViewById(R.id.tv_pop_krs_bp);
        TextView rpuan = (TextView) dlg.findViewById(R.id.tv_pop_krs_rp);

        kulad.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        rakipad.setText(OYUNBILGILERI.rakip_adi);
        bpuan.setText(bgDegeri);
        rpuan.setText(rgDegeri);

        // Tapping the image is the way to close this dialog.
        tema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }



}
