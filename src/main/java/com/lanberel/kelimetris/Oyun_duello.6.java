package com.lanberel.kelimetris;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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

public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener {
    public static int GENISLIK;
    FrameLayout ana_Frm_lyt_orta;
    public static RelativeLayout[] sutunRltvLytlar;
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;

    public static int ADET = 7;

    TextView tv_olusan;
    String[] alfabe;
    String[] alfabeKullan;
    int[] alfabePuanlari;
    private int[] webHarfDizisi;
    YardimciSnfGnl yrdsnf;
    boolean dokunmaacik = false;
    Typeface tface;
    String yeniharfler = "";
    int idSayac = 0;

    List<Integer> dokunululanlarInt = new ArrayList<>();
    ProgressBar pb;
    int pasifArkaplan = R.drawable.h_z_p;

    /**
     * Builds one letter tile from webHarfDizisi[idSayac] and puts it in the column given by a
     * 1-based index. idSayac advances even when no tile is made, so each view ID stays equal to
     * its position in the web array.
     */
    private HarfKutulariSnfFrm harfleriDoseWebDizi(int aslinda_kactan_basliyor_indis) {

        if(this.idSayac >= webHarfDizisi.length) {
            // Harf kutuları oluşturulmadan ID'lerin çakışması önleniyor.
            this.idSayac ++;
            return null;
        }

        final int tagHarfDegeri = getTagHarfDegeriWebDizi();

        // A negative value means the letter was not found in alfabe (indexOf gave -1), so no tile
        // is built.
        if(tagHarfDegeri < 0) {
            // Harf kutuları oluşturulmadan ID'lerin çakışması önleniyor.
            this.idSayac ++;
            return null;
        }

        int harfWHSiradakiHarf = GENISLIK;

        final RelativeLayout.LayoutParams relLyt_HarfKutusu_LP = new RelativeLayout.LayoutParams(harfWHSiradakiHarf, harfWHSiradakiHarf);

        final HarfKutulariSnfFrm HarfKutusu = new HarfKutulariSnfFrm(Oyun_duello.this);

        HarfKutusu.setTag(tagHarfDegeri);
        HarfKutusu.setId(this.idSayac);
        int arkaPlanId = pasifArkaplan;
        HarfKutusu.setBackgroundResource(arkaPlanId);

        TextView tv_Harfler = new TextView(Oyun_duello.this);
        tv_Harfler.setGravity(Gravity.CENTER);
        tv_Harfler.setTypeface(tface);

        tv_Harfler.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));

        // ////////////// HARFLERİN KONDUĞU DİZİYE ERİŞİLİYOR ///////////////////////////

        tv_Harfler.setText(getHarf(tagHarfDegeri));
        this.yeniharfler = this.yeniharfler + tv_Harfler.getText().toString();

        // The letter is half the tile width and the score a quarter. Example: GENISLIK 100 gives a
        // 50 px letter, a 25 px score and 10 px top and right margins.
        tv_Harfler.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)GENISLIK / 2));

        tv_Harfler.setTypeface(tv_Harfler.getTypeface(), Typeface.BOLD);
        HarfKutusu.addView(tv_Harfler);

        FrameLayout.LayoutParams frm_lyt_PuanLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int boslukKenarGenislik = GENISLIK;
        int boslukUstGenisik = GENISLIK;
        frm_lyt_PuanLP.setMargins(0, boslukKenarGenislik / 10, boslukUstGenisik / 10, 0);

        TextView tv_harfPuanlari = new TextView(Oyun_duello.this);
        tv_harfPuanlari.setGravity(Gravity.RIGHT);
        tv_harfPuanlari.setTypeface(tface);
        tv_harfPuanlari.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));

        tv_harfPuanlari.setText(getHarfPuani(tagHarfDegeri));

        int harfPuanMetniWHSiradakiHarf = GENISLIK;

        tv_harfPuanlari.setTextSize(TypedValue.COMPLEX_UNIT_PX, harfPuanMetniWHSiradakiHarf / 4.0f);
        HarfKutusu.addView(tv_harfPuanlari, frm_lyt_PuanLP);

        // New tiles start invisible and become opaque 110 ms later. While any tile's alpha is not
        // exactly 1, hareketBittimi reports that movement is still going on.
        HarfKutusu.setAlpha(0.0f);

        // ////////////// HARFLERİN KONDUĞU DİZİYE ERİŞİMİ SONLANIYOR ///////////////////

        int aslindaHangiSutun = aslinda_kactan_basliyor_indis - 1;

        Oyun_duello.sutunRltvLytlar[aslindaHangiSutun].addView(HarfKutusu, relLyt_HarfKutusu_LP);
        Oyun_duello.sutunRltvLytlar[aslindaHangiSutun].postDelayed(new Runnable() {
            @Override
            public void run() {
                float alfaDegeri = 1.0f;
                HarfKutusu.setAlpha(alfaDegeri);
            }
        }, 110);

        // ++ Harf Oluşturuldu
        this.idSayac++;
        return HarfKutusu;
    }

    /**
     * The index comes from a tile tag; alfabe and alfabePuanlari are read with the same index, so
     * their entries must line up.
     */
    private String getHarf(int arr_indis) {
        String harfAdi;
        harfAdi = alfabe[arr_indis];
        return harfAdi;
    }

    private String getHarfPuani(int arr_indis) {
        int harfPuani;
        harfPuani = alfabePuanlari[arr_indis];
        return String.valueOf(harfPuani);
    }

    /**
     * The caller must check idSayac against the array length first.
     */
    private int getTagHarfDegeriWebDizi() {
        int webDegeri;
        webDegeri = webHarfDizisi[this.idSayac];
        return webDegeri;
    }

    /**
     * Zero saturation draws the view in grayscale through a hardware layer.
     */
    private void gritonlamaYap(View yapilacak) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        yapilacak.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private void yildizSac(View yakaladigin) {
        ParticleSystem particleSystem = new ParticleSystem(this, 10, R.drawable.star_w, 500);
        particleSystem.setSpeedRange(0.1f, 0.3f);
        particleSystem.oneShot(yakaladigin, 100);
        // Sound plays only when effects are on and the sound pool exists.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {
            float ses_seviyesi = 0.2f;
            StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses1_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
        }
    }

    /**
     * Known codes are "sec", "d", "y" and "k"; any other code plays nothing. "k" plays louder, at
     * 0.4 instead of 0.3.
     */
    private void sesCal(String hangiSesTuru) {
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {

            float ses_seviyesi = 0.3f;
            if(hangiSesTuru.equals("sec")) {
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dokunuldu_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
            } else if(hangiSesTuru.equals("d")) {
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dogru_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
            } else if(hangiSesTuru.equals("y")) {
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_yanlis_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
            } else if(hangiSesTuru.equals("k")) {
                ses_seviyesi = 0.4f;
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_kristal_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);

            }

        }

    }

    /**
     * Joins the server board, the given extra letters, the letter from getHaftAtmaHarfi and 140
     * random letters. Each character becomes its index in alfabe, or -1 if it is not there. The
     * random part comes from an unseeded Random, so two calls give different tails.
     */
    private int[] webDizisiHazirla(String ekHarfler) {
        // Panodaki harfler, verilen ek harfler ve rastgele ek harfler tek diziye dönüştürülüyor.
        String strTumHarfler = OYUNBILGILERI.harfler49 + ekHarfler + ekHarfHazirla(140);
        String[] webHarfleri;
        int panoUzunlugu = strTumHarfler.length();
        webHarfleri = new String[panoUzunlugu];

        int gecici = 0;
        while (gecici < strTumHarfler.length()) {
            int sonraki = gecici + 1;
            webHarfleri[gecici] = strTumHarfler.substring(gecici, sonraki);
            gecici = sonraki;
        }
        Log.i("tumharfler", strTumHarfler);

        List<Integer> numbersList = new ArrayList<>();

        int bosluksayisi = 0;
        for(int i=0; i<panoUzunlugu; i++) {
            if (webHarfleri[i].equals(" ")) {
                bosluksayisi++;
            }
            numbersList.add(Arrays.asList(alfabe).indexOf(webHarfleri[i]));

        }

        int[] ret = new int[numbersList.size()];
        Integer[] myArray = numbersList.toArray(new Integer[numbersList.size()]);

        for(int i=0;i < ret.length;i++) {
            ret[i] = myArray[i];
        }

        // 49 or more spaces means at least as many blanks as board cells, so the game-over toast
        // is shown.
        if(bosluksayisi >= (ADET * ADET)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Oyun_duello.this, "Oyun Bitti!", Toast.LENGTH_LONG).show();
                }
            });

        }
        return ret;
    }

    /**
     * True only when the board as built here matches the server's harfler49 exactly.
     */
    private boolean panolarEsitmi() {
        String mevcutPano = tablo49Getir();
        if (mevcutPano.equals(OYUNBILGILERI.harfler49)) {
            Log.i("pano", "hata yok");
            return true;
        }
        Log.i("pano", "hata var");
        return false;
    }

    /**
     * The checks run in this order: connection, FCM token, board length, board-to-move match,
     * server token. Any failure shows a message and sends nothing.
     */
    private void du_hamlesi_Gonder(String hamle_turu, String secilen_yer, String kelime_puani, String yeniharfler) {

        StatiklerSnf.KNTK_STATIK = this;
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // The token must be at least 16 characters because only its first 16 are sent as fcm16.
        // Removing this check would make that substring throw.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.length() < 16) {
            // FCM bilgisi hatalıysa zaten devam etmiyoruz.
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Eksik Tanımlama", "Sunucu kontrolünde bazı ayarların eşleşmedi. Tekrar dene. (Sorun tekrar ederse uygulamayı kapatıp tekrar başlatmayı deneyebilirsin. Bu işlem veri kaybına yol açmaz.)",true);
            return;
        }

        String panomuz = tablo49Getir();
        // Fewer than 49 letters means the board is not fully built yet.
        if (panomuz.trim().length() < 49) {
            anaSayfaUyarisi(3743);
            return;
        }
        boolean panoUygunmu = tablo49YeniHarflereUygunmu( hamle_turu,  yeniharfler,  secilen_yer,  panomuz);
        if (!panoUygunmu) {
            anaSayfaUyarisi(3753);
            return;
        }

        webVeriAlmaSnf veriAlma = new webVeriAlmaSnf();
        String token_al = veriAlma.token_al();
        // A token_al value of "-999" means the server could not be reached.
        if(token_al.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String veri_seti_token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("oyunid",OYUNBILGILERI.oyunid);
        map.put("hamleturu", hamle_turu);
        map.put("secilen_yer", secilen_yer);
        map.put("secilen_harf", tv_olusan.getText().toString());
        map.put("yeni_harf", yeniharfler);
        map.put("harfler49", panomuz);
        map.put("kullanilanharf", String.valueOf(tv_olusan.getText().toString().length()));
        map.put("kelimepuani", kelime_puani);
        map.put("sonhamleno",OYUNBILGILERI.sonhamleno);
        map.put("ab", "");
        map.put("fcm16",  AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(0,16));
        map.put("token", veri_seti_token);

        // Gizli bilgiler günlüğe yazılmıyor.
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        logMap.remove("fcm16");
        Log.i("hamlegideni:", logMap.toString());

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService api = retrofit.create(APIService.class);

        Call<String> call = api.du_hamle_geldi_uygula_retrofit(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // body() is null on non-2xx responses; retHamleGonderimiTamam treats null like any
                // other failure.
                String sonuc = response.body();
                retHamleGonderimiTamam(sonuc, hamle_turu);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor..", true);
            }
        });

    }


    private void retHamleGonderimiTamam(String sonuc, String hamle_turu) {
        Log.i("rethamlegonderildi", "joker_jyd vs");

        // Only the exact reply "1" counts as success. It hides the progress bar, re-enables touch,
        // reloads through onresume_ici and vibrates 80 ms one second later.
        if(sonuc!= null && sonuc.equals("1")) {
            pb.setVisibility(View.INVISIBLE);
            dokunmaacik = true;
            onresume_ici();
            tv_olusan.postDelayed(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.titrestir(Oyun_duello.this, 80);
                }
            }, 1000);

        } else {
            Log.i("anasayfauyarisi_ret", "sonuc: " + sonuc);
            anaSayfaUyarisi(3895);
        }

    }



    /**
     * Counts as finished only when the columns exist, every tile is fully opaque and there are at
     * least 49 tiles. Children that are not tiles are ignored. On success it also sets the shared
     * static flag.
     */
    private boolean hareketBittimi() {

        if(sutunRltvLytlar == null) return false;

        int eklenenHarfSayisi = 0;

        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);

                if((view instanceof HarfKutulariSnfFrm)&&((view.getAlpha() != 1.0f))) {
                    return false;
                } else if (view instanceof HarfKutulariSnfFrm) {
                    eklenenHarfSayisi++;
                }

            }
        }
        if(eklenenHarfSayisi < 49) return false;

        Log.i("hareketbitimi", "bitti");
        StatiklerSnf.hareket_bittimi_stk = true;
        return true;
    }


    /**
     * Reads the board as one letter per tile, in list order, after idleriGuncelle49 has run. Each
     * tag must be a non-negative integer string; tiles with negative tags are never created.
     */
    private String tablo49Getir() {
        idleriGuncelle49();
        String tablo = "";

        for(int indisKutu = 0; indisKutu < tumHarfKutulariList.size(); indisKutu++) {
            String tag = tumHarfKutulariList.get(indisKutu).getTag().toString();
            int sayiTagi = Integer.parseInt(tag);
            String harf = alfabe[sayiTagi];
            tablo = tablo + harf;
        }
        return tablo;
    }

    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<HarfKutulariSnfFrm>();


    /**
     * Splits the 49-letter board into seven 7-letter columns and checks that the letters added by
     * this move sit, in touch order, at the end of the columns they were touched in. Pass, give-up
     * and swap-joker moves are always accepted, and so is any move type not listed.
     */
    private boolean tablo49YeniHarflereUygunmu(String hamle_turu, String hamledeVarolanYeniHarfler, String secilen_yer, String dokunulmusyerler) {
        // Pano sütunlara bölünüp, hamlede eklenen harflerin sütunların sonuna uygun dizilip dizilmediğine bakılıyor.

        if(hamle_turu.equals(StatiklerSnf.HAMLE_PAS_GECME)||hamle_turu.equals(StatiklerSnf.HAMLE_PES_ETME)) {
            // geç ve pes et hamlelerinde doğru kabul ediyoruz.
            return true;
        }

        if(hamle_turu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
            // yer değiştirme jokeri yapıldığında, harfleri yerlerine göre paylaştıramıyoruz.
            return true;
        }

        if(hamle_turu.equals(StatiklerSnf.HAMLE_KELIME) || hamle_turu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
            String[] varolan_sutunlar = new String[ADET];
            String[] eklenen_harfler_sutunfarklammis = new String[ADET];

            for(int indisSutun = 0; indisSutun < ADET; indisSutun++) {
                eklenen_harfler_sutunfarklammis[indisSutun] = "";
                // Column i is board characters 7i to 7i+6. This throws if the board has fewer than
                // 49 characters; the caller checks that before calling.
                varolan_sutunlar[indisSutun] = dokunulmusyerler.substring((indisSutun * ADET), ((indisSutun * ADET) + ADET));
                Log.i("sutunlar: ", varolan_sutunlar[indisSutun]);
            }

            // Dokunma sıralamasından hangi harfin hangi sütuna ekleneceği öğreniliyor.
            String[] dokunma_sira_arr = secilen_yer.split(",");
            int harf_sayisi_dokunmadaki = 0;

            for(String dokunma_sira_degeri : dokunma_sira_arr) {
                if (dokunma_sira_degeri.equals("")) continue;

                int eklenecek_sutun_indis = buHarfHangiSutunda(dokunma_sira_degeri);
                // The k-th non-empty position takes the k-th character of the new letters. So the
                // new-letter string must be at least as long as the position list, or substring
                // throws.
                eklenen_harfler_sutunfarklammis[eklenecek_sutun_indis] = eklenen_harfler_sutunfarklammis[eklenecek_sutun_indis] + hamledeVarolanYeniHarfler.substring(harf_sayisi_dokunmadaki, (harf_sayisi_dokunmadaki + 1));
                harf_sayisi_dokunmadaki++;
            }

            // Her sütuna eklenen harfler, sütunun sonuyla eşleşiyor mu kontrol ediliyor.
            for(int indisSutun = 0; indisSutun < ADET; indisSutun++) {

                if(eklenen_harfler_sutunfarklammis[indisSutun] == null) continue;
                if(eklenen_harfler_sutunfarklammis[indisSutun].length() <= 0) continue;

                // Compares the added letters with the column's last n characters. Example: column
                // "ABCDEFG" with "FG" added matches. More than 7 letters in one column would give
                // a negative start index and throw.
                if(!eklenen_harfler_sutunfarklammis[indisSutun].equals(varolan_sutunlar[indisSutun].substring((ADET - eklenen_harfler_sutunfarklammis[indisSutun].length()), ADET))) {
                    Log.i("sutunabakildi", indisSutun + "hatalı " + eklenen_harfler_sutunfarklammis[indisSutun] + "  ve  " + varolan_sutunlar[indisSutun].substring((ADET - eklenen_harfler_sutunfarklammis[indisSutun].length()), ADET));
                    return false;
                }
            }

            return true;
        }

        return true;

    }



    /**
     * Maps a board position to its column, which equals position / 7 for 0..48. Example: 15 gives
     * 2. Anything from 49 up returns -1, which would break the array index at 430. Non-numeric
     * text throws NumberFormatException.
     */
    private int buHarfHangiSutunda(String degerhal) {
        int sayi = Integer.valueOf(degerhal);
        int dondurdugu = 0;

        if (sayi <= 6) {
            dondurdugu = 0;
        } else if (sayi <= 13) {
            dondurdugu = 1;
        } else if (sayi <= 20) {
            dondurdugu = 2;
        } else if (sayi <= 27) {
            dondurdugu = 3;
        } else if (sayi <= 34) {
            dondurdugu = 4;
        } else if (sayi <= 41) {
            dondurdugu = 5;
        } else if (sayi <= 48) {
            dondurdugu = 6;
        } else {
            dondurdugu = -1;
        }

        return dondurdugu;
    }

    /**
     * Gives ",a,b,c" with a leading comma, or an empty string when nothing is selected.
     */
    private String seciliKutularinYerleriniGetir() {
        String sonuc = "";

        for (int index = 0; index < dokunululanlarInt.size(); index++) {
            sonuc = sonuc + "," + String.valueOf(dokunululanlarInt.get(index));
        }
        return sonuc;
    }


    /**
     * The later setCancelable(true) overrides the earlier false, so Back and outside touches close
     * the dialog. Only "PAS GEÇ" runs pas_gecme_islemini_tamamla.
     */
    public void pasGecmeUyarisiGoster(final Context konteks, String mesajBasligi, String mesajMetni, boolean hataVarmi) {
        AlertDialog.Builder builder = new AlertDialog.Builder(konteks);


        String kalinBaslik = mesajBasligi;
        builder.setTitle(kalinBaslik);
        builder.setMessage(mesajMetni);
        builder.setCancelable(false);

        builder.setNegativeButton("İPTAL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });



        builder.setCancelable(true);
        builder.setPositiveButton("PAS GEÇ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        pas_gecme_islemini_tamamla();

                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }




    /**
     * Cancelable for the same reason as the pass dialog. Only "ONAYLA" accepts the word.
     */
    public void ikiHarfliKelimeOnaySorusu(final Context konteks, String mesajBasligi, String mesajMetni, boolean hataVarmi)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(konteks);


        String kalinBaslik = mesajBasligi;
        builder.setTitle(kalinBaslik);
        builder.setMessage(mesajMetni);
        builder.setCancelable(false);

        builder.setNegativeButton("İPTAL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });



        builder.setCancelable(true);
        builder.setPositiveButton("ONAYLA",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        gecerliKelimeBulundu();

                        dialog.cancel();

                    }
                });




        AlertDialog dialog = builder.create();
        dialog.show();
    }



    /**
     * Starts from getHaftAtmaHarfi's letter and appends the requested number of random letters
     * from alfabeKullan. parseInt throws if j_patlatadet or toplampuan is not numeric, and an
     * empty alfabeKullan makes nextInt throw.
     */
    private String ekHarfHazirla(int varolanSayip) {
        String haftAtmaHarf = yrdsnf.getHaftAtmaHarfi(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, OYUNBILGILERI.oyunid,Integer.parseInt(OYUNBILGILERI.j_patlatadet),Integer.parseInt(OYUNBILGILERI.toplampuan) );

        Random rastgele = new Random();
        for(int i = 0; i < varolanSayip; i++) {
            int m = rastgele.nextInt(alfabeKullan.length);
            haftAtmaHarf = haftAtmaHarf + alfabeKullan[m];
        }

        Log.i("ekharfler", haftAtmaHarf);
        return haftAtmaHarf;
    }




    /**
     * Touch stays off from here until the pending-move response is handled. If the token check
     * fails it stays off.
     */
    private void retileBekleyenHamleKontrolislemi() {
        // Bekleyen hareket olup olmadığı kontrol edilecek

        ana_Frm_lyt_orta.setEnabled(true);
        dokunmaacik = false;

        webVeriAlmaSnf veriAlma = new webVeriAlmaSnf();
        String token_al = veriAlma.token_al();
        if(token_al.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }
        String veri_seti_token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();

        map.put("oyun_id", OYUNBILGILERI.oyunid);

        map.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        map.put("token",veri_seti_token);


        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService api = retrofit.create(APIService.class);

        Call<List<RETGet_son_hamle_bilgileri_snf>> call = api.du_bekleyen_hamle(map);
        call.enqueue(new Callback<List<RETGet_son_hamle_bilgileri_snf>>() {
            @Override
            public void onResponse(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Response<List<RETGet_son_hamle_bilgileri_snf>> response) {
                retliSonhamlelerTamamislemYap(response);
            }

            @Override
            public void onFailure(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
            }
        });

    }

}
