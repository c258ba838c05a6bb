/*
 * Sends requests to the game's web API through Retrofit and routes each text response to the
 * screen or static state that needs it. RETLE_SUNUCU_ISLEMI_YAP remembers which follow-up action
 * to run, checks connectivity and the active user, picks an endpoint by name and enqueues the
 * call. Its callback hands the body to RET_SONUCLANDIR, which branches on that remembered action.
 * The gold-related public methods build their own bsg or altinekledus requests and parse
 * semicolon-separated replies, writing the current gold count into
 * Oyungiris_bulmaca.MEVCUTBOLUMALTIN. The context is stored in StatiklerSnf.KNTK_STATIK before
 * each request, and the shown failures after a request has been sent end in the anaSayfaUyarisi
 * dialog.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETIstekBilgileriSinifRozetli;
import com.lanberel.kelimetris.servisv2.ServisSonucuSnf;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each instance keeps the pending follow-up action and the target TextView in fields, and a later
 * request on the same instance replaces them before an earlier response is processed.
 */
public class webVeriAlmaSnf {

    /**
     * Starts an asynchronous request to the endpoint named by GidecekServis, with
     * yollanacakBilgiler as its parameters, and returns at once; NELER_YAPALIM decides what
     * RET_SONUCLANDIR later does with a non-null body.
     */
    public void RETLE_SUNUCU_ISLEMI_YAP(final Context KNTK, HashMap<String, Object> yollanacakBilgiler,
                                        String GidecekServis, final ISLEM_BITINCE_CALISTIR NELER_YAPALIM) {

        // Must be stored before the request is enqueued, because the callback reads this field,
        // not the parameter.
        ISLEM_SONU_VOID = NELER_YAPALIM;
        // The message and toast calls in RET_SONUCLANDIR read this static context rather than
        // KNTK.
        StatiklerSnf.KNTK_STATIK = KNTK;
        YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();

        // Without a connection the user sees an error dialog and no request is made.
        if (!yardimciSnfGnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                    false);
            return;
        }

        // A login request may run with no active user, since logging in is what provides one;
        // every other action needs a user with a K_ID.
        if (NELER_YAPALIM != ISLEM_BITINCE_CALISTIR.KULLANICI_GIRISI_YAP) {
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
                //kullanıcı geçerli değilse hata mesajı gösterip çıkalım.

                yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA",
                        "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz..", true);
                return;
            }
        }

        //burada servis isteği yap

        Gson GSON = new GsonBuilder().setLenient().create();

        // Retrofit and its service proxy are built anew on every call, with a lenient Gson
        // converter producing the String body that the Call declares.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();

        APIService apiInterface = retrofit.create(APIService.class);
        Call<String> call = null;
        // Maps the service name to the matching APIService method; every case sends the same
        // parameter map unchanged.
        switch (GidecekServis) {
            case "skytmsjgtr_2023_1":
                call = apiInterface.skytmsjgtr_2023_1(yollanacakBilgiler);
                break;
            case "bsg":
                call = apiInterface.bsg(yollanacakBilgiler);
                break;
            case "boba_2023_1":
                call = apiInterface.boba_2023_1(yollanacakBilgiler);
                break;
            case "d_davet_onayred":
                call = apiInterface.d_davet_onayred(yollanacakBilgiler);
                break;
            case "gyp_rozetli_2023_1":
                call = apiInterface.gyp_rozetli_2023_1(yollanacakBilgiler);
                break;
            case "favori_engel":
                call = apiInterface.favori_engel(yollanacakBilgiler);
                break;
            case "skythspkapat":
                call = apiInterface.skythspkapat(yollanacakBilgiler);
                break;
            default:
                break;
        }

        //asenkron istek yap
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses, so those end in
                // the same general error dialog as network failures.
                if (response.body() != null) {
                    RET_SONUCLANDIR(response.body());
                    return;
                }
                anaSayfaUyarisi(KNTK);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only the throwable's message is logged; the user sees the same dialog as for an
                // empty body.
                Log.i("ret_genel", "body hata: " + t.getMessage());
                anaSayfaUyarisi(KNTK);
            }
        });


    }

    /**
     * Follow-up actions that RET_SONUCLANDIR can run after a successful response;
     * KULLANICI_GIRISI_YAP also exempts the request from the active-user check.
     */
    public enum ISLEM_BITINCE_CALISTIR {
        TOAST_BILGISI_VER, POPUP_KAPAT, BOBA_TAMAMLA, MESAJLARI_LISTELE_SIKAYET, JETON_SAYILARINI_ISLE, KULLANICI_GIRISI_YAP
    }

    /**
     * Written by RETLE_SUNUCU_ISLEMI_YAP and read when the response arrives; a newer request on
     * this instance overwrites it.
     */
    private ISLEM_BITINCE_CALISTIR ISLEM_SONU_VOID;
    /**
     * Set only by retle_bulmacaSayilariniGetir_Altin, so it can stay null, which
     * MEVCUT_JETON_SAYISINI_ISLE tolerates.
     */
    private TextView JETON_TEXTI;

    /**
     * Interprets a response body according to ISLEM_SONU_VOID. The login, BOBA and
     * complaint-message branches parse the body into ServisSonucuSnf, turn its Veri back into JSON
     * text and read it as a JSONArray; the other branches ignore the body or parse it as plain
     * text.
     */
    private void RET_SONUCLANDIR(String servisSonucuJSONIcerigi) {
        Gson GSON = new Gson();


        //gelen metni, istekte belirtilen işe göre işleyeceğiz.
        ServisSonucuSnf gelenServisSonuc;
        String DUZENLENMIS_JSON = "";
        JSONArray jsonArray = null;

        switch (ISLEM_SONU_VOID) {
            case KULLANICI_GIRISI_YAP:
                Log.i("ret_genel_giris", "gelen metin " + servisSonucuJSONIcerigi);
                // The "1" flags are rewritten to booleans first, so Gson sees true in those
                // fields.
                DUZENLENMIS_JSON = GIRIS_STRINGINI_DUZENLE(servisSonucuJSONIcerigi);

                gelenServisSonuc = GSON.fromJson(DUZENLENMIS_JSON, ServisSonucuSnf.class);
                // Veri is serialized again so org.json can index it, and only its first element
                // becomes the identity passed to MainActivity. If Veri is not an array, or is an
                // empty one, a JSONException is thrown and the error dialog is shown.
                DUZENLENMIS_JSON = GSON.toJson(gelenServisSonuc.Veri);
                try {
                    jsonArray = new JSONArray(DUZENLENMIS_JSON);
                    MainActivity.KULLANICI_GIRIS_ISLEMINI_TAMAMLA(GSON.fromJson(jsonArray.getJSONObject(0).toString(), KimlikBilgileriSnf.class));

                } catch (JSONException e) {
                    e.printStackTrace();
                    anaSayfaUyarisi(StatiklerSnf.KNTK_STATIK);
                }

                return;


            case POPUP_KAPAT:
                // Closes the popup without reading the body.
                YardimciRakipProfiliGostermeSnf.popupuKapat(true);
                return;

            case TOAST_BILGISI_VER:
                // Shows a fixed confirmation toast; the body is not read.
                Toast.makeText(StatiklerSnf.KNTK_STATIK, "TAMAM. Kontrol Et!", Toast.LENGTH_LONG).show();
                return;

            case JETON_SAYILARINI_ISLE:
                // This body is semicolon-separated text rather than JSON, so it bypasses Gson.
                MEVCUT_JETON_SAYISINI_ISLE(servisSonucuJSONIcerigi, JETON_TEXTI);

                return;

            case BOBA_TAMAMLA:
                // Same first-element extraction as the login branch, mapped to
                // RETIstekBilgileriSinifRozetli, without the boolean rewrite.
                gelenServisSonuc = GSON.fromJson(servisSonucuJSONIcerigi, ServisSonucuSnf.class);
                DUZENLENMIS_JSON = GSON.toJson(gelenServisSonuc.Veri);
                try {
                    jsonArray = new JSONArray(DUZENLENMIS_JSON);
                    Log.i("ret_genel", "buradayız 157 : " + DUZENLENMIS_JSON);
                    BirOyuncununProfiliniGosterSnf.BOBA_TAMAMLA(GSON.fromJson(jsonArray.getJSONObject(0).toString(), RETIstekBilgileriSinifRozetli.class));

                } catch (JSONException e) {
                    e.printStackTrace();
                    anaSayfaUyarisi(StatiklerSnf.KNTK_STATIK);
                }
                return;

            case MESAJLARI_LISTELE_SIKAYET:
                Log.i("ret_genel", "buradayız 194");
                gelenServisSonuc = GSON.fromJson(servisSonucuJSONIcerigi, ServisSonucuSnf.class);
                DUZENLENMIS_JSON = GSON.toJson(gelenServisSonuc.Veri);
                try {
                    jsonArray = new JSONArray(DUZENLENMIS_JSON);
                    Log.i("ret_genel", "buradayız 157 : " + DUZENLENMIS_JSON);
                    // Here the whole array is mapped, so an empty Veri yields an empty message
                    // array instead of an exception.
                    MesajBilgileriSnf[] sikayetMesajlari = GSON.fromJson(String.valueOf(jsonArray), MesajBilgileriSnf[].class);
                    YardimciRakipProfiliGostermeSnf.SIKAYET_MESAJLARI_LISTELEME_ISLEMI(StatiklerSnf.KNTK_STATIK, sikayetMesajlari);
                } catch (JSONException e) {
                    e.printStackTrace();
                    anaSayfaUyarisi(StatiklerSnf.KNTK_STATIK);
                }
                return;

            default:

                return;
        }


    }

    /**
     * Rewrites seven known flags whose value is the exact text "1" into JSON true. Matching is
     * literal: "MESAJLASMA_FAVORI":"1" becomes "MESAJLASMA_FAVORI":true, while a "0" value, a
     * space after the colon or an unquoted 1 stays unchanged.
     */
    private String GIRIS_STRINGINI_DUZENLE(String gelenGirisMetni) {
        //metin olarak gelen "1" değerlerini json için true'ya çevirelim.
        String METIN_ICERIGI=gelenGirisMetni;

        METIN_ICERIGI=METIN_ICERIGI.replace("\"MESAJLASMA_FAVORI\":\"1\"","\"MESAJLASMA_FAVORI\":true");
        METIN_ICERIGI=METIN_ICERIGI.replace("\"HEDIYELESME_FAVORI\":\"1\"","\"HEDIYELESME_FAVORI\":true");
        METIN_ICERIGI=METIN_ICERIGI.replace("\"FOTOGRAFGOSTER_FAVORI\":\"1\"","\"FOTOGRAFGOSTER_FAVORI\":true");
        METIN_ICERIGI=METIN_ICERIGI.replace("\"MESAJLASMA_DIGER\":\"1\"","\"MESAJLASMA_DIGER\":true");
        METIN_ICERIGI=METIN_ICERIGI.replace("\"HEDIYELESME_DIGER\":\"1\"","\"HEDIYELESME_DIGER\":true");
        METIN_ICERIGI=METIN_ICERIGI.replace("\"FOTOGRAFGOSTER_DIGER\":\"1\"","\"FOTOGRAFGOSTER_DIGER\":true");
        METIN_ICERIGI=METIN_ICERIGI.replace("\"SESEFEKTLERI\":\"1\"","\"SESEFEKTLERI\":true");

        return  METIN_ICERIGI;

    }

    private void RETLE_GIDEN_GOREVLER(ServisSonucuSnf gelenServisSonuc) {

        switch (gelenServisSonuc.GorevAdi) {
            default:
                return;
        }
    }


    private void RETLE_GELEN_GOREVLER(ServisSonucuSnf gelenServisSonuc) {

        switch ((gelenServisSonuc.GorevAdi)) {

            default:
                return;

        }


    }

    private void RET_SONUCU_HATA(String HataKodu, String HataBilgisi, boolean ID_KONTROL) {
    }

    /**
     * Requests the current gold count from the bsg endpoint and shows it in bulmacaAltinText. The
     * TextView is saved in JETON_TEXTI before sending, because the reply is handled later through
     * the JETON_SAYILARINI_ISLE branch.
     */
    public void retle_bulmacaSayilariniGetir_Altin(Context KNTK, TextView bulmacaAltinText) {
        StatiklerSnf.KNTK_STATIK = KNTK;
        JETON_TEXTI = bulmacaAltinText;
        YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
        if (!yardimciSnfGnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                    false);
            return;
        }

        // These checks run here as well because K_ID is needed to fill the map before
        // RETLE_SUNUCU_ISLEMI_YAP repeats them.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            //kullanıcı geçerli değilse hata mesajı göster

            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz..", true);
            return;
        }

        // Each request map in this class pairs the user id under "k_id" with the value from
        // tokenCozumu under "t".
        String KONTROL = yardimciSnfGnl.tokenCozumu();
        HashMap<String, Object> YOLLANACAK_DEGERLER = new HashMap<>();
        YOLLANACAK_DEGERLER.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        YOLLANACAK_DEGERLER.put("t", KONTROL);

        RETLE_SUNUCU_ISLEMI_YAP(KNTK, YOLLANACAK_DEGERLER, "bsg", ISLEM_BITINCE_CALISTIR.JETON_SAYILARINI_ISLE);

    }

    /**
     * Reads the gold count from field index 6 of a semicolon-separated reply after removing all
     * double quotes. For example, "a;b;c;d;e;f;120;h" splits into eight fields and sets
     * MEVCUTBOLUMALTIN to "120". With fewer than eight fields nothing changes; String.split drops
     * trailing empty fields, so a reply ending in empty fields also counts as short.
     */
    private void MEVCUT_JETON_SAYISINI_ISLE(String GelenMetin, TextView BulmacaAlitext) {


        //adım 1 dizi elemanları
        String[] Deger2Array = GelenMetin.replace("\"", "").split(";");

        if (Deger2Array.length < 8) {
            return;
        }

        //adım 2. mevcut altın sayısı
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = Deger2Array[6];
        if (BulmacaAlitext != null) {
            BulmacaAlitext.setText(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        }
        Log.i("jetonlarpb", "sayı aldık.");

    }

    /**
     * Sends a gold add or deduct request to altinekledus with the operation type, coefficient and
     * amount, then acts on onayMesajiIndeksi once the reply parses. The checks and Retrofit setup
     * repeat those in RETLE_SUNUCU_ISLEMI_YAP because this endpoint has its own callback.
     */
    public void RetleAltinEkleDusKisitliAlanlar(Context ekran, String islemTuru, String altinKatsayisi, String altinAdeti, int onayMesajiIndeksi) {

        StatiklerSnf.KNTK_STATIK = ekran;
        YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
        if (!yardimciSnfGnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                    false);
            return;
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            //kullanıcı geçerli değilse hata mesajı göster

            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK,
                    "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        String KONTROL = yardimciSnfGnl.tokenCozumu();
        HashMap<String, Object> YOLLANACAK_DEGERLER = new HashMap<>();
        YOLLANACAK_DEGERLER.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        YOLLANACAK_DEGERLER.put("turu", islemTuru);
        YOLLANACAK_DEGERLER.put("kkat", altinKatsayisi);
        YOLLANACAK_DEGERLER.put("adet", altinAdeti);
        YOLLANACAK_DEGERLER.put("t", KONTROL);

        Gson GSON = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();

        APIService apiInterface = retrofit.create(APIService.class);


        Call<String> call = apiInterface.altinekledus(YOLLANACAK_DEGERLER);
        //asenkron istek yap
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    //burada hata var. kullanıcıyı uyaralım.
                    Log.i("anasayfa", "retaltin");
                    anaSayfaUyarisi(ekran);
                    return;
                }
                Log.i("bulmacaaltin", "" + response.body());
                // The index is passed through so the reply handler knows which permission to
                // grant.
                altinDurumunuisle_ret2(ekran, response.body().toString(), onayMesajiIndeksi);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //burada hata var. kullanıcıyı uyaralım.
                Log.i("anasayfa", "retaltin2");
                anaSayfaUyarisi(ekran);

            }
        });

    }

    /**
     * Expects at least three semicolon-separated fields, of which index 1 is the new gold count.
     * For "1;250;x" with indeks 3, MEVCUTBOLUMALTIN becomes "250" and
     * KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3 is set. A shorter reply returns without any message.
     */
    private void altinDurumunuisle_ret2(Context ekran, String GelenMetin, int indeks) {


        //adım 1 dizi elemanları
        String[] Deger2Array = GelenMetin.replace("\"", "").split(";");

        if (Deger2Array.length < 3) {
            return;
        }

        String ONAYLANDI_DURUM = Deger2Array[0];
        //adım 2. mevcut altın sayısı
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = Deger2Array[1];

        String MESAJ = "";
        // Indexes 1 to 5 and 7 set one static permission flag each, 6 calls
        // default_dm_reklam_kaldir_yaz instead, and any other index only shows the default text.
        switch (indeks) {
            case 1:
                StatiklerSnf.KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1 = true;
                MESAJ = "İşleminizi şimdi yapabilirsiniz.\n\n(Yetkiler bir seferlik ve kısa süreli" +
                        "dir.)";
                break;

            case 2:
                StatiklerSnf.KISITLI_ALAN_IZNI_BUYUK_PROFIL_RESMI_2 = true;
                MESAJ = "İşleminizi şimdi yapabilirsiniz.\n\n(Yetkiler bir seferlik ve kısa süreli" +
                        "dir.)";
                break;

            case 3:
                StatiklerSnf.KISITLI_ALAN_IZNI_KISA_SURELI_OYUN_3 = true;
                MESAJ = "İşleminizi şimdi yapabilirsiniz.\n\n(Yetkiler bir seferlik ve kısa süreli" +
                        "dir.)";
                break;

            case 4:
                StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4 = true;
                MESAJ = "İşleminizi şimdi yapabilirsiniz.\n\n(Yetkiler bir seferlik ve kısa süreli" +
                        "dir.)";
                break;

            case 5:
                StatiklerSnf.KISITLI_ALAN_IZNI_ROZETACMA_5 = true;
                MESAJ = "İşleminizi şimdi yapabilirsiniz.\n\n(Yetkiler bir seferlik ve kısa süreli" +
                        "dir.)";
                break;

            case 6:
                YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
                yardimciSnfGnl.default_dm_reklam_kaldir_yaz(ekran);
                MESAJ = "Bir saat boyunca direkt mesajlarda reklam gösterilmeyecek.\n\n" +
                        "(Sadece Direkt Mesajlar bölümü için geçerlidir.)";
                break;

            case 7:
                StatiklerSnf.KISITLI_ALAN_PROFIL_RESMI_YETKISI_7 = true;
                MESAJ = "Profil resmi ekleme yetkisi onaylandı.\n\n (DİKKAT: Resmi yüklemek için BUNU " +
                        "KULLAN yazısına tekrar dokun!)";
                break;
            default:
                MESAJ = "İşleminizi şimdi yapabilirsiniz.\n\n(Yetkiler bir seferlik ve kısa süreli" +
                        "dir.)";
                break;
        }

        //bilgi mesajı ver.
        onaylandiBilgisi(ekran, MESAJ);


    }


    /**
     * Sends the same gold request as RetleAltinEkleDusKisitliAlanlar, but a successful reply only
     * updates the stored gold count, with no permission change and no dialog.
     */
    public void RetleGenelAltinEkleDusKisitliAlanlar(Context ekran, String islemTuru, String altinKatsayisi, String altinAdeti) {

        StatiklerSnf.KNTK_STATIK = ekran;
        YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
        if (!yardimciSnfGnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                    false);
            return;
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            //kullanıcı geçerli değilse hata mesajı göster

            yardimciSnfGnl.MesajGoster(StatiklerSnf.KNTK_STATIK,
                    "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        String KONTROL = yardimciSnfGnl.tokenCozumu();
        HashMap<String, Object> YOLLANACAK_DEGERLER = new HashMap<>();
        YOLLANACAK_DEGERLER.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        YOLLANACAK_DEGERLER.put("turu", islemTuru);
        YOLLANACAK_DEGERLER.put("kkat", altinKatsayisi);
        YOLLANACAK_DEGERLER.put("adet", altinAdeti);
        YOLLANACAK_DEGERLER.put("t", KONTROL);

        Gson GSON = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();

        APIService apiInterface = retrofit.create(APIService.class);


        Call<String> call = apiInterface.altinekledus(YOLLANACAK_DEGERLER);
        //asenkron istek yap
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    //burada hata var. kullanıcıyı uyaralım.
                    Log.i("anasayfa", "retaltin");
                    anaSayfaUyarisi(ekran);
                    return;
                }
                Log.i("bulmacaaltin", "" + response.body());
                altinDurumunuisle_ret2Genel(ekran, response.body().toString());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //burada hata var. kullanıcıyı uyaralım.
                Log.i("anasayfa", "retaltin2");
                anaSayfaUyarisi(ekran);

            }
        });

    }

    /**
     * Uses the same three-field minimum as altinDurumunuisle_ret2, but only index 1 is read.
     */
    private void altinDurumunuisle_ret2Genel(Context ekran, String GelenMetin) {

        //adım 1 dizi elemanları
        String[] Deger2Array = GelenMetin.replace("\"", "").split(";");

        if (Deger2Array.length < 3) {
            return;
        }

        //adım 2. mevcut altın sayısı
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = Deger2Array[1];


    }

    /**
     * Shared error dialog for empty bodies, network failures and JSON errors. It passes true, as
     * the invalid-user checks do, whereas the no-internet message passes false.
     */
    private void anaSayfaUyarisi(Context ekran) {
        YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
        yardimciSnfGnl.MesajGoster(ekran, "HATA", "Bir hata meydana geldi. İşleminizin sonucunu " +
                "kontrol edin. Sorun varsa iletisim@ornek.example üzerinden lütfen bizimle iletişime geçin.", true);
    }

    /**
     * Success dialog for granted permissions, shown with false as its last argument.
     */
    private void onaylandiBilgisi(Context ekran, String MESAJ) {

        YardimciSnfGnl yardimciSnfGnl = new YardimciSnfGnl();
        yardimciSnfGnl.MesajGoster(ekran, "YETKİNİZ ONAYLANDI", MESAJ, false);

    }

    /**
     * Derives both token values from the FCM token, stores them in StatiklerSnf and returns the
     * incoming one. For a token "abcdefgh", the outgoing value is "toKenf" (character 5) and the
     * incoming one is "toKenabcd" (characters 0 to 3). The length check over 6 keeps substring(5,
     * 6) in range, and a missing or shorter token gets the fixed values instead.
     */
    public String token_al() {
        //giden ve gelen token değerlerini fcm token'ın parçalarından üretelim.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null &&
                AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN != null
                && AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.length() > 6) {
            StatiklerSnf.GIDENTOKENDEGERI="toKen" + AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(5, 6);
            StatiklerSnf.GELENTOKEN="toKen" + AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(0, 4);

        } else {
            StatiklerSnf.GIDENTOKENDEGERI="tD" ;
            StatiklerSnf.GELENTOKEN="Td";
        }

        return StatiklerSnf.GELENTOKEN;

    }
}
