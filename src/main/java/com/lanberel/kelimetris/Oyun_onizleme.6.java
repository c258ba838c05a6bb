package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETGet_son_hamle_bilgileri_snf;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Game screen that holds a 7×7 letter board. It sends the player's move after checking the board
 * against the new letters, and replays the opponent's pending move once the board has settled.
 */
public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {

    ProgressBar pb;
    Dialog dialog;
    FrameLayout ana_Frm_lyt_alt, ana_Frm_lyt_orta;

    FrameLayout frm_sonhamlehamle;

    TextView tv_sonhamle;

    public static RelativeLayout[] sutunRltvLytlar;

    private int[] webHarfDizisi; // değerler itibariyle diziyi kabul edenler bu diziyi kullansın.

    YardimciSnfGnl yrdsnf;

    String[] alfabeKullan; // özelleşmiş alfabe

    /**
     * Board side length, so the board has ADET * ADET cells. Several checks write that product as
     * the literal 49.
     */
    public static int ADET = 7;

    static boolean aktif;

    String[] alfabe;

    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;

    Oyunlistesi_du.get_sonhamleBilgileriSnf SONHAMLELER = null;

    /**
     * Set false while waiting on the server or replaying a move. Set true after a move is accepted
     * or no pending move exists.
     */
    boolean dokunmaacik = false;
    boolean bekleyenhamleyok = false;

    List<Integer> dokunululanlarInt = new ArrayList<>();
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>(); // Ekranımızdaki tüm harf kutularını bu değişkene atıyoruz.

    TextView tv_olusan;

    private void yildizSac(View view) {
        ParticleSystem ps = new ParticleSystem(this, 10, R.drawable.star_w, 500);
        ps.setSpeedRange(0.1f, 0.3f);
        ps.oneShot(view, 100);
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {
            StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses1_stk, 0.2f, 0.2f, 0, 0, 1);
        }
    }

    private void sesCal(String hangisi) {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {
            // Unknown codes play nothing. Every sound plays at volume 0.3, except "k" at 0.4.
            if (hangisi.equals("sec"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dokunuldu_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (hangisi.equals("d"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dogru_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (hangisi.equals("y"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_yanlis_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (hangisi.equals("k"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_kristal_stk, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    private int[] webDizisiHazirla(String yeniHarf) {

        // post queues the show and the later dismiss on the main thread. Both are skipped unless
        // aktif is set, and their exceptions are ignored.
        if (aktif)
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.show();
                } catch (Exception ignored) {}
            }
        });

        // The 49 board letters come first, then the new letter(s), then 140 random extras. With
        // one new letter the result holds 190 codes.
        String ekhrf = yeniHarf+ekHarfHazirla(140);
        String tumharfler = OYUNBILGILERI.harfler49 + ekhrf ;

        int bosadet=0, harfkodu;
        List<Integer> harfler = new ArrayList<>();

        String[] stringArray=new String[tumharfler.length()];

        for (int i = 0 ; i < tumharfler.length() ; i++)
            stringArray[i] = tumharfler.substring(i, i+1);

        Log.i("tumharfler", tumharfler);

        for (int i = 0; i < stringArray.length ; i++) {

            if (stringArray[i].equals(" ")) bosadet++;
            // Each character becomes its index in alfabe, and a character missing from alfabe
            // becomes -1.
            harfkodu = Arrays.asList(alfabe).indexOf(stringArray[i]);
            harfler.add(harfkodu);
        }

        int[] IntArray = new int[harfler.size()];
        Integer[] objArray = harfler.toArray(new Integer[IntArray.length]);

        for (int i = 0 ; i < IntArray.length ; i++)
            IntArray[i] = objArray[i];

        if (aktif)
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {}
            }
        });

        // The game-over toast shows at ADET * ADET (49) or more spaces. The count covers the new
        // letters and extras as well as the board.
        if ( bosadet >= (ADET * ADET)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Oyun_onizleme.this, "Oyun Bitti!", Toast.LENGTH_LONG).show();
                }
            });
        }

        return IntArray;
    }

    private boolean panolarEsitmi() {

        // The board rebuilt from the boxes must match the server's harfler49 character for
        // character.
        if (!tablo49Getir().equals(OYUNBILGILERI.harfler49)) {
            Log.i("pano", "hata var");
            return false;
        }
        Log.i("pano", "hata yok");
        return true;
    }

    private void du_hamlesi_Gonder(String hamle_turu, String secilenler, String kelimepuani, String yeniharf) {

        // KNTK_STATIK is set first, so the messages below use this activity as their context.
        StatiklerSnf.KNTK_STATIK = Oyun_onizleme.this;

        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);

            return;
        }

        String harfler49 = tablo49Getir();

        // trim drops only leading and trailing spaces. Empty cells at either end make the board
        // count as short, while empty cells inside still count toward the 49.
        if (harfler49.trim().length() < 49) {
            anaSayfaUyarisi(3743);
            return;
        }

        if (!tablo49YeniHarflereUygunmu(hamle_turu, yeniharf, secilenler, harfler49)) {

            anaSayfaUyarisi(3753);
            return;
        }

        // yeni bir tokan al
        webVeriAlmaSnf wvas = new webVeriAlmaSnf();
        String aldigi = wvas.token_al();

        // token_al returns "-999" when no token could be obtained, and nothing is sent in that
        // case.
        if (aldigi.equals("-999")) {

            try {
                dialog.cancel();
            } catch (Exception ignored) {}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String validtoken = yrdsnf.tokenCozumu();

        HashMap<String, Object> params = new HashMap<>();

        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("oyunid", OYUNBILGILERI.oyunid);
        params.put("hamleturu", hamle_turu);
        params.put("secilen_yer", secilenler);
        params.put("secilen_harf", tv_olusan.getText().toString());
        params.put("yeni_harf", yeniharf);
        params.put("harfler49", harfler49);
        params.put("kullanilanharf", String.valueOf(tv_olusan.getText().toString().length()));
        params.put("kelimepuani", kelimepuani);
        params.put("sonhamleno", OYUNBILGILERI.sonhamleno);
        params.put("ab", "");
        // substring(0, 16) throws if the FCM token is shorter than 16 characters.
        params.put("fcm16", AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(0, 16));
        params.put("token", validtoken);

        // token loga yazılmıyor
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.i("hamlegideni:", logParams.toString());

        // Define the interface of APIService
        APIService service;
        Retrofit retrofit;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Konfigurasi retrofit dengan base_url dan GsonConverterFactory
        retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = retrofit.create(APIService.class);

        Call<String> call = service.du_hamle_geldi_uygula_retrofit(params);

        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Retrofit delivers this callback on the main thread. body() is null for a non-2xx
                // response, and that counts as a failure below.
                retHamleGonderimiTamam(response.body(), hamle_turu);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                try {
                    dialog.cancel();
                } catch (Exception ignored) {}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor..", true);
            }


        });
    }

    private void retHamleGonderimiTamam(String sonuc, String hTuru) {

        Log.i("rethamlegonderildi", "joker_jyd vs");

        if (sonuc != null) {

            // Only the exact body "1" counts as accepted. Anything else, including null, shows
            // warning 3895.
            if (sonuc.equals("1")) {

                runOnUiThread(new Runnable() {
                    public void run() {
                        Retle_kalanzmn();
                    }
                });
                pb.setVisibility(View.INVISIBLE);
                dokunmaacik = true;

                onresume_ici();

                tv_olusan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yrdsnf.titrestir(Oyun_onizleme.this, 80);
                    }
                }, 1000);

                return;
            }
        }
        Log.i("anasayfauyarisi_ret", "sonuc: " + sonuc);
        anaSayfaUyarisi(3895);
    }

    private boolean hareketBittimi() {

        if (sutunRltvLytlar == null) return false;

        int adet = 0;
        // This assumes sutunRltvLytlar holds at least ADET column layouts.
        for (int i = 0; i < ADET; i++)
            for (int j=0;j < sutunRltvLytlar[i].getChildCount();j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    // A letter box whose alpha is not exactly 1 makes the board count as still
                    // moving.
                    if (view.getAlpha() != 1)
                        return false;
                    adet++;
                }
            }
        // Fewer than 49 letter boxes across the columns also counts as not finished.
        if (adet < 49)
            return false;

        Log.i("hareketbitimi", "bitti");
        StatiklerSnf.hareket_bittimi_stk = true; // bu satır önemli, yeni harf ekleme tamamlandı.
        return true;
    }

    private String tablo49Getir() {

        idleriGuncelle49();
        String yenideger="";

        for (int i = 0; i < tumHarfKutulariList.size() ; i++) {

            // Each box's tag holds its letter's index in alfabe, and a non-numeric tag throws
            // NumberFormatException. Letters follow the order of tumHarfKutulariList.
            yenideger+=alfabe[Integer.parseInt(tumHarfKutulariList.get(i).getTag().toString())];
        }

        return yenideger;
    }

    private boolean tablo49YeniHarflereUygunmu(String hamleTuru, String yeniHarfler, String secilenYerler, String mobilHarfler) {

        // Passing, resigning and the swap joker always pass this check. Any type other than a word
        // or a letter blast also passes below.
        if (hamleTuru.equals(StatiklerSnf.HAMLE_PAS_GECME) || hamleTuru.equals(StatiklerSnf.HAMLE_PES_ETME) || hamleTuru.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME))
            return true;

        if (!hamleTuru.equals(StatiklerSnf.HAMLE_KELIME) && !hamleTuru.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
            return true;
        }

        String[] mobilsutunlar = new String[ADET];
        String[] farklarsutun = new String[ADET];
        String katil;

        for (int i = 0; i < ADET; i++) {
            farklarsutun[i] = "";
            // Column i is the run of ADET characters starting at i * ADET. With ADET = 7, column 2
            // is characters 14 to 20. du_hamlesi_Gonder checks for at least 49 characters before
            // calling.
            mobilsutunlar[i] = mobilHarfler.substring(i * ADET, (i * ADET) + ADET);
            Log.i("sutunlar: ", mobilsutunlar[i]);
        }

        String[] secilenlerArray = secilenYerler.split(",");
        int sayac_ = 0;

        for (String sayi: secilenlerArray) {
            if (!sayi.equals("")) {
                // A place above 48 gives column -1, and the array access then throws.
                int sutun = buHarfHangiSutunda(sayi);
                katil = farklarsutun[sutun];
                // Each non-empty selected place takes the next unused character of yeniHarfler, in
                // selection order. yeniHarfler therefore needs at least as many characters as
                // there are selected places, or substring throws.
                farklarsutun[sutun] = katil + yeniHarfler.substring(sayac_, sayac_+1);
                sayac_ += 1;
            }
        }

        for (int j = 0; j < ADET; j++)
            if (farklarsutun[j] != null && farklarsutun[j].length() > 0) {
                // New letters fill a column from its end, so the letters collected for column j
                // must equal its last n characters. Example: if column 1 collected "TA", it must
                // end in "TA", which is substring(5, 7) when ADET is 7.
                if (!farklarsutun[j].equals(mobilsutunlar[j].substring(ADET-farklarsutun[j].length(), ADET))) {

                    Log.i("sutunabakildi", j+"hatalı "+ farklarsutun[j] + "  ve  "+mobilsutunlar[j].substring(ADET-farklarsutun[j].length(), ADET));
                    return false;
                }
            }

        return true;
    }

    private int buHarfHangiSutunda(String id) {

        // Integer.valueOf throws NumberFormatException on text that is not a number.
        int eleman_id = Integer.valueOf(id);
        int sutun = -1;

        // For 0 to 48 this equals eleman_id / 7, so 20 gives 2 and 21 gives 3. Negative ids land
        // in column 0, and ids above 48 give -1.
        if (eleman_id <= 6) sutun = 0; else
            if (eleman_id <= 13) sutun =  1; else
                if (eleman_id <= 20)  sutun = 2; else
                    if (eleman_id <= 27) sutun = 3; else
                        if (eleman_id <= 34)   sutun = 4; else
                            if (eleman_id <= 41) sutun = 5; else
                                if (eleman_id <= 48)  sutun = 6;
        return sutun;
    }


    private String seciliKutularinYerleriniGetir() {

        String yerler="";
        for (int i = 0;i < dokunululanlarInt.size(); i++)
            yerler = yerler+","+dokunululanlarInt.get(i);
        return yerler;
    }

    public void pasGecmeUyarisiGoster(Context ctx_, String baslik, String mesaj, boolean finish_) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx_);

        dialogBuilder.setTitle(baslik);
        dialogBuilder.setMessage(mesaj);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();
            }
        });

        // This later setCancelable(true) overrides the false set above, so the back button can
        // dismiss the dialog.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("PAS GEÇ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                pas_gecme_islemini_tamamla();
                dialog.cancel();
            }
        });

        dialogBuilder.show();
    }

    public void ikiHarfliKelimeOnaySorusu(Context ctx_, String baslik, String mesaj, boolean finish_) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx_);

        dialogBuilder.setTitle(baslik);
        dialogBuilder.setMessage(mesaj);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();
            }
        });

        // As in pasGecmeUyarisiGoster, the later setCancelable(true) is the one that takes effect.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("ONAYLA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                gecerliKelimeBulundu();
                dialog.cancel();
            }
        });

        dialogBuilder.show();
    }

    private String ekHarfHazirla(int adet) {
        
        Random random = new Random();
        String item = "";
        for (int i = 0; i < adet; i++) {
            
            // Letters are drawn independently and may repeat. An empty alfabeKullan makes nextInt
            // throw.
            item += alfabeKullan[random.nextInt(alfabeKullan.length)];
        }
        Log.i("ekharfler", item);
        return item;
    }

    private void retileBekleyenHamleKontrolislemi() {

        ana_Frm_lyt_orta.setEnabled(true);
        // Touches stay off until the pending-move answer arrives.
        dokunmaacik = false;

        runOnUiThread(new Runnable() {
            public void run() {
                Retle_kalanzmn();
            }
        });

        // ilk önce tokan kontrol edilecek
        webVeriAlmaSnf wvas = new webVeriAlmaSnf();
        String aldigi = wvas.token_al();

        // As in du_hamlesi_Gonder, "-999" means no token, so no request is made.
        if (aldigi.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception ignored) {}

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String validtoken = yrdsnf.tokenCozumu();

        // Sunucudan bekleyen hamle istenecek

        HashMap<String, Object> params = new HashMap<>();

        // This request uses the key "oyun_id", while du_hamlesi_Gonder sends "oyunid".
        params.put("oyun_id", Oyun_onizleme.OYUNBILGILERI.oyunid);
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("token", validtoken);

        // Define the interface of APIService
        APIService service;
        Retrofit retrofit;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Konfigurasi retrofit dengan base_url dan GsonConverterFactory
        retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = retrofit.create(APIService.class);

        Call<List<RETGet_son_hamle_bilgileri_snf>> call = service.du_bekleyen_hamle(params);

        call.enqueue(new Callback<List<RETGet_son_hamle_bilgileri_snf>>() {

            @Override
            public void onResponse(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Response<List<RETGet_son_hamle_bilgileri_snf>> response) {

                retliSonhamlelerTamamislemYap(response);
            }

            @Override
            public void onFailure(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    private void retliSonhamlelerTamamislemYap(Response<List<RETGet_son_hamle_bilgileri_snf>> response) {

        SONHAMLELER = null;

        // A null body or a first entry without oyunid leads to warning 4615. An empty list throws
        // on get(0).
        if (response.body() != null && response.body().get(0).getOyunid() != null) {

            SONHAMLELER = new YardimciSnfJsonAyristir().JAGet_sonhamleBilgileriSnf(response);

            Log.i("sonhamle", "varmıbak:" + SONHAMLELER.oyunid);

            if (SONHAMLELER != null && SONHAMLELER.oyunid != null) {
                if (SONHAMLELER.oyunid.replace("\"", "").equals("1")) { // bekleyen hamle yok

                    bekleyenhamleyok = true;
                    dokunmaacik = true;
                    ana_Frm_lyt_orta.setEnabled(true);

                } else ana_Frm_lyt_orta.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rakipHamlesiniGoster();
                    }
                }, 103);



                try {
                    dialog.dismiss();
                } catch (Exception ignored) {}

                return;
            }
            else anaSayfaUyarisi(4631); // böyle olmaması gerek
        }
        else
            anaSayfaUyarisi(4615);
    }

    private void rakipHamlesiniGoster() {
        // rakibin bekleyen hamlesi sunucudan çekildi.
        // öncelikle mevcut hamle bitiyormu işlemine bakılacak.

        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This polls every 515 ms until hareketBittimi reports the board settled. Each
                // retry is a new posted message, so the stack does not grow. Once settled, the new
                // letter is applied and the move shown 100 ms later.
                if (!hareketBittimi()) {
                    rakipHamlesiniGoster();
                    return;
                }

                ana_Frm_lyt_orta.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String yeniharf = SONHAMLELER.yeni_harf;
                        webHarfDizisi = webDizisiHazirla(yeniharf);
                        gosterecekHamleVarsaGoster();
                    }
                }, 100);
            }
        }, 515);

    }

    private void gosterecekHamleVarsaGoster() {

        idleriGuncelle();
        dokunmaacik = false;
        ana_Frm_lyt_orta.setEnabled(false);

        if (SONHAMLELER == null) {

            yrdsnf.MesajGoster(this, "SUNUNUCYA ULAŞILAMADI", "Veriler sunucudan alınamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        // A secilen_yer equal to the text "null", or a hamle_id of "0" once quotes are stripped,
        // means there is no move to replay.
        if (!SONHAMLELER.secilen_yer.equals("null") && !SONHAMLELER.hamle_id.replace("\"", "").equals("0"))
        {
            String[] secilenlerArray = SONHAMLELER.secilen_yer.split(",");

            if (secilenlerArray == null || secilenlerArray[0] == null ||secilenlerArray.length < 1 ){
                Log.i("hata", "son hamle null geldi, demek ki hamle yok. Çıkıldı.");
                return;
            }

            dokunulanlarHrfSnf.clear();
            dokunululanlarInt.clear();

            // seçilen yerlere göre dokunululanlarInt listesini dolduruyoruz.
            for (int i = 0; i < secilenlerArray.length; i++) {
                // Empty pieces are skipped, such as the one split produces before a leading comma.
                if (!secilenlerArray[i].equals(""))
                dokunululanlarInt.add(Integer.valueOf(secilenlerArray[i]));
            }
            renkSifirla(); // yukarıdaki işlemden hemen sonra sıfırlamak daha sağlıklı.

            for (int i = 0; i < dokunululanlarInt.size(); i++) {
                hamle_idsinegore_secilileri_renklendir(dokunululanlarInt.get(i));
            }

            String mesaj = "";
            if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME)) {

                // The shown score is letter points plus word length. From harikauzunluk letters
                // up, the length also earns harika_puan_10 at 10 or more letters, harika_puan_7 at
                // 7 or more, otherwise harika_puan_5. Example: 8 letters worth 15 points give 15 +
                // 8 + harika_puan_7, when harikauzunluk is at most 8.
                int kelimedegeri = getHarflerinPuanToplami(SONHAMLELER.secilen_harf);
                int kelimeboyutu = SONHAMLELER.secilen_harf.length();

                if (kelimeboyutu >= StatiklerSnf.harikauzunluk) { // harika kelime
                    int eklenecek = StatiklerSnf.harika_puan_5;
                    if (kelimeboyutu >= 10) eklenecek = StatiklerSnf.harika_puan_10;
                    else if (kelimeboyutu >= 7) eklenecek = StatiklerSnf.harika_puan_7;
                    kelimeboyutu += eklenecek;
                }
                kelimedegeri += kelimeboyutu;
                mesaj = SONHAMLELER.secilen_harf + " kelimesi ile " + kelimedegeri + " puan aldı.";

            } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME))
                mesaj = " Seçili harflerin yerini değiştirdi.";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT))
                mesaj = SONHAMLELER.secilen_harf + " harfini patlattı.";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_JOKER))
                mesaj = SONHAMLELER.secilen_harf + " harfini " + SONHAMLELER.yeni_harf + " ile değiştirdi.";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PES_ETME))
                mesaj = " Pes Etti. Kazandınız!";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PAS_GECME))
                mesaj = " PAS geçti.";

            tv_sonhamle.setText(mesaj+"\n"+SONHAMLELER.hamlezamani);

            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frm_sonhamlehamle.setVisibility(View.VISIBLE);
                }
            }, 500);

        }
        else
            Log.i("secilenYer", "Seçilen yer gelmedi. Hamleno=0, Bekleyen hamle yok. Çıkıldı.");

    }
}
