/*
 * Declares the server's HTTP endpoints as a Retrofit interface, where each method maps to one POST
 * request. Most methods take a HashMap<String, Object> that the configured converter writes out as
 * the JSON request body. The declared return type, either String or one of the RET* model classes,
 * decides how the reply is parsed. One method sends a typed Oyunlistesi_du object instead of a
 * map, and one sends a multipart upload. Paths are relative, so callers build a Retrofit instance
 * with a base URL, create this interface from it, then execute or enqueue the returned Call.
 */
package com.lanberel.kelimetris.api;

import com.lanberel.kelimetris.Oyunlistesi_du;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit generates the implementation at runtime, and nothing is sent until the returned Call is
 * run, with execute() off the main thread or enqueue() with a callback. A Call can run only once,
 * so a retry needs call.clone(). A reply that doesn't match the declared type, such as an object
 * where a list is expected, reaches the caller as a failure rather than as a result.
 */
public interface APIService {


    /**
     * Returns the reply body as a raw String, so no model parsing happens and the caller must
     * interpret the text itself.
     */
    @Headers({"Content-type: application/json"})
    @POST("boba_2023_1")
    Call<String> boba_2023_1(@Body HashMap<String, Object> body);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing it. d_davet_et_2023_1 and d_davet_et further down are separate paths.
     */
    @Headers({"Content-type: application/json"})
    @POST("d_davet_et_2023_1")
    Call<String> d_davet_et_2023_1(@Body HashMap<String, Object> body);

    /**
     * HTTP header names are case-insensitive, so the "Content-type" spelling used throughout names
     * the same header as "Content-Type".
     */
    @Headers({"Content-type: application/json"})
    @POST("d_rastgele_davet_et_2023_1")
    Call<String> d_rastgele_davet_et_2023_1(@Body HashMap<String, Object> body);

    /**
     * Unlike gyp_rozetli_2023_1 just below, this variant expects a JSON array of
     * RETKimlikBilgileriRozetli. Switching a caller between the two changes the callback type from
     * typed objects to raw text.
     */
    @Headers({"Content-type: application/json"})
    @POST("gyp_rozetli")
    Call<List<RETKimlikBilgileriRozetli>> gyp_rozetli(@Body HashMap<String, Object> body);

    @Headers({"Content-type: application/json"})
    @POST("gyp_rozetli_2023_1")
    Call<String> gyp_rozetli_2023_1(@Body HashMap<String, Object> body);

    /**
     * Returns a String, whereas skytmsjgtr further down returns a list of RETMesajBilgileriSnf, so
     * the two can't be swapped at a call site without changing the callback type.
     */
    @Headers({"Content-type: application/json"})
    @POST("skytmsjgtr_2023_1")
    Call<String> skytmsjgtr_2023_1(@Body HashMap<String, Object> body);


    @Headers({"Content-type: application/json"})
    @POST("go_oyun_hamlevar_2023_1")
    Call<String> go_oyun_hamlevar_2023_1(@Body HashMap<String, Object> body);


    /**
     * go_oyun_hamlevar and go_oyun_hamlevar_2023_1 both return String, so a handler written for
     * one compiles against the other.
     */
    @Headers({"Content-type: application/json"})
    @POST("go_oyun_hamlevar")
    Call<String> go_oyun_hamlevar(@Body HashMap<String, Object> body);

    /**
     * The reply must be a JSON array: an empty array yields an empty list, while an object or
     * plain text makes conversion fail and the call report a failure.
     */
    @Headers({"Content-type: application/json"})
    @POST("du_bekleyen_hamle")
    Call<List<RETGet_son_hamle_bilgileri_snf>> du_bekleyen_hamle(@Body HashMap<String, Object> body);

    /**
     * Parsed into a single RETGo_BaslangicBilgileriSnf, so the server must answer with a JSON
     * object, not an array.
     */
    @Headers({"Content-type: application/json"})
    @POST("go_baslangic_bilgileri_v2")
    Call<RETGo_BaslangicBilgileriSnf> go_baslangic_bilgileri_v2(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("du_bg_ben")
    Call<String> du_bg_ben(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("du_kalan_zaman")
    Call<String> du_kalan_zaman(@Body HashMap<String, Object> bodyMap);

    /**
     * Also a single object, RETGo_getSnf, unlike the many list endpoints that parse arrays.
     */
    @Headers({"Content-type: application/json"})
    @POST("go_oyun_baslat")
    Call<RETGo_getSnf> go_oyun_baslat(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("habduy")
    Call<String> habduy(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_davet_et_v2")
    Call<String> d_davet_et_v2(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_rastgele_davet_et_v3")
    Call<String> d_rastgele_davet_et_v3(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_h_g")
    Call<String> d_h_g(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("vit_mev_dur")
    Call<String> vit_mev_dur(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("vit_mev_dur_kydt")
    Call<String> vit_mev_dur_kydt(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("inc_prfl_rsm_gtr")
    Call<String> inc_prfl_rsm_gtr(@Body HashMap<String, Object> bodyMap);



    @Headers({"Content-type: application/json"})
    @POST("d_davet_et")
    Call<String> d_davet_et(@Body HashMap<String, Object> bodyMap);

    /**
     * RETIstekBilgileriSinif_v2 is shared with d_davet_list_al_gonderilen and
     * favori_engel_listesi_v2, so a field added to it is read from all three replies. Fields a
     * reply lacks stay null.
     */
    @Headers({"Content-type: application/json"})
    @POST("d_davet_listesini_al_v2")
    Call<List<RETIstekBilgileriSinif_v2>> d_davet_listesini_al_v2(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_davet_onayred")
    Call<String> d_davet_onayred(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_davet_list_al_gonderilen")
    Call<List<RETIstekBilgileriSinif_v2>> d_davet_list_al_gonderilen(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_rastgele_davet_varmi")
    Call<String> d_rastgele_davet_varmi(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_rastgele_davet_et")
    Call<String> d_rastgele_davet_et(@Body HashMap<String, Object> bodyMap);

    /**
     * Returns RETIstekBilgileriSinif, the same row type as favori_engel_listesi, while the _v2
     * paths use RETIstekBilgileriSinif_v2.
     */
    @Headers({"Content-type: application/json"})
    @POST("d_davet_listesini_al")
    Call<List<RETIstekBilgileriSinif>> d_davet_listesini_al(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("d_bk")
    Call<String> d_bk(@Body HashMap<String, Object> bodyMap);



    @Headers({"Content-type: application/json"})
    @POST("bolgec")
    Call<String> bolgec(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("rzt_v1")
    Call<String> rzt_v1(@Body HashMap<String, Object> bodyMap);



    /**
     * sisbil and sisbildty return raw String. sisbillist further down parses
     * RETBildirimVerileriSnf rows (bil_id, baslik, tarih, goruldumu), with every field kept as a
     * String.
     */
    @Headers({"Content-type: application/json"})
    @POST("sisbil")
    Call<String> sisbil(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("sisbildty")
    Call<String> sisbildty(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("ayarlariDegistir")
    Call<String> ayarlariDegistir(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("epostaeslestir")
    Call<String> epostaeslestir(@Body HashMap<String, Object> bodyMap);



    @Headers({"Content-type: application/json"})
    @POST("epostadankadi")
    Call<String> epostadankadi(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("FBeslestir")
    Call<String> FBeslestir(@Body HashMap<String, Object> bodyMap);


    /**
     * Parses into RETIstekBilgileriSinifRozetli rows, a separate type from the other request-list
     * endpoints.
     */
    @Headers({"Content-type: application/json"})
    @POST("boba_rozetli_v2")
    Call<List<RETIstekBilgileriSinifRozetli>> boba_rozetli_v2(@Body HashMap<String, Object> bodyMap);

    /**
     * krslstr, oner and skytlist each expect a JSON array and parse into their own row classes:
     * RETKarsilatriamSnf, RETOnerilenlerVerileriSnf and RETSikayetSnf.
     */
    @Headers({"Content-type: application/json"})
    @POST("krslstr")
    Call<List<RETKarsilatriamSnf>> krslstr(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("oner")
    Call<List<RETOnerilenlerVerileriSnf>> oner(@Body HashMap<String, Object> bodyMap);



    @Headers({"Content-type: application/json"})
    @POST("skytlist")
    Call<List<RETSikayetSnf>> skytlist(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("hdyGonder")
    Call<String> hdyGonder(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("skyt")
    Call<String> skyt(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("skythspkapat")
    Call<String> skythspkapat(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("kog")
    Call<String> kog(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("market")
    Call<String> market(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("rkpjkr")
    Call<String> rkpjkr(@Body HashMap<String, Object> bodyMap);



    /**
     * msj_gonder, msj_getir, skytmsjgtr, dm_gonder and dm_getir all parse into
     * RETMesajBilgileriSnf rows, so a change to that class affects each of these five replies.
     */
    @Headers({"Content-type: application/json"})
    @POST("msj_gonder")
    Call<List<RETMesajBilgileriSnf>> msj_gonder(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("msj_getir")
    Call<List<RETMesajBilgileriSnf>> msj_getir(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("msj_sil")
    Call<String> msj_sil(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("prfl_inceleyicisi")
    Call<String> prfl_inceleyicisi(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("prfl_rsm_incelendi")
    Call<String> prfl_rsm_incelendi(@Body HashMap<String, Object> bodyMap);



    @Headers({"Content-type: application/json"})
    @POST("prfl_inc_bekliyor")
    Call<String> prfl_inc_bekliyor(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("fcm_guncelle")
    Call<String> fcm_guncelle(@Body HashMap<String, Object> bodyMap);

    /**
     * pblist parses into RETProfileBakanlarSnf rows, while its neighbours fcm_guncelle and
     * dm_odaid_getir return raw text.
     */
    @Headers({"Content-type: application/json"})
    @POST("pblist")
    Call<List<RETProfileBakanlarSnf>> pblist(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("dm_odaid_getir")
    Call<String> dm_odaid_getir(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("sisbillist")
    Call<List<RETBildirimVerileriSnf>> sisbillist(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("favori_engel")
    Call<String> favori_engel(@Body HashMap<String, Object> bodyMap);



    @Headers({"Content-type: application/json"})
    @POST("skytmsjgtr")
    Call<List<RETMesajBilgileriSnf>> skytmsjgtr(@Body HashMap<String, Object> bodyMap);

    /**
     * oyuncuara, dm_oda_listesi_getir and devam_eden_biten_oyunlar share
     * RETD_DevamEdenBitenOyunBilgileri, which has fifteen String fields. A reply that fills only
     * some of them leaves the rest null, so readers of these lists should check for null.
     */
    @Headers({"Content-type: application/json"})
    @POST("oyuncuara")
    Call<List<RETD_DevamEdenBitenOyunBilgileri>> oyuncuara(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("dm_oda_listesi_getir")
    Call<List<RETD_DevamEdenBitenOyunBilgileri>> dm_oda_listesi_getir(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("dm_oda_sil")
    Call<String> dm_oda_sil(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("dm_gonder")
    Call<List<RETMesajBilgileriSnf>> dm_gonder(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("dm_getir")
    Call<List<RETMesajBilgileriSnf>> dm_getir(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("dm_sil")
    Call<String> dm_sil(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("okunmamis_dm_varmi")
    Call<String> okunmamis_dm_varmi(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("altinekledus")
    Call<String> altinekledus(@Body HashMap<String, Object> bodyMap);

    /**
     * RETBasariListesiBilgilerSnf carries sira, k_adi, puan and k_id, while the _v2 paths use
     * RETBasariListesiBilgilerSnf_v2, which adds fb_id. If a reply here includes fb_id, Gson skips
     * the unknown key and the value is dropped.
     */
    @Headers({"Content-type: application/json"})
    @POST("go_bas_lis_h_a")
    Call<List<RETBasariListesiBilgilerSnf>> go_bas_lis_h_a(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("devam_eden_biten_oyunlar")
    Call<List<RETD_DevamEdenBitenOyunBilgileri>> devam_eden_biten_oyunlar(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("bols")
    Call<String> bols(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("bsg")
    Call<String> bsg(@Body HashMap<String, Object> bodyMap);

    /**
     * Parses into RETHaberVerileriSnf rows, so the reply must be a JSON array.
     */
    @Headers({"Content-type: application/json"})
    @POST("hablist")
    Call<List<RETHaberVerileriSnf>> hablist(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("go_basari_listesi_v2")
    Call<List<RETBasariListesiBilgilerSnf_v2>> go_basari_listesi_v2(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("favori_engel_listesi")
    Call<List<RETIstekBilgileriSinif>> favori_engel_listesi(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("favori_engel_listesi_v2")
    Call<List<RETIstekBilgileriSinif_v2>> favori_engel_listesi_v2(@Body HashMap<String, Object> bodyMap);

    /**
     * Same row type as go_bas_lis_h_a, and go_basari_listesi_v2 and go_bas_lis_h_a_v2 are the
     * counterparts that carry fb_id.
     */
    @Headers({"Content-type: application/json"})
    @POST("go_basari_listesi")
    Call<List<RETBasariListesiBilgilerSnf>> go_basari_listesi(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("go_bas_lis_h_a_v2")
    Call<List<RETBasariListesiBilgilerSnf_v2>> go_bas_lis_h_a_v2(@Body HashMap<String, Object> bodyMap);

    /**
     * RETBulmacaSnf is a single object whose eight fields are all String, including harf49 and
     * gelenharfler, so any further structure is left to the caller to parse.
     */
    @Headers({"Content-type: application/json"})
    @POST("bulbilget")
    Call<RETBulmacaSnf> bulbilget(@Body HashMap<String, Object> bodyMap);

    /**
     * Declared as a list of RETYeniKayitDonen, so the reply must be a JSON array even when it
     * holds one entry.
     */
    @Headers({"Content-type: application/json"})
    @POST("Yenikayit")
    Call<List<RETYeniKayitDonen>> Yenikayit(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("sifreeslestir")
    Call<String> sifreeslestir(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("su")
    Call<String> su(@Body HashMap<String, Object> bodyMap);

    /**
     * Likewise returns a list, of RETProfilGuncelleSnf, rather than a single object.
     */
    @Headers({"Content-type: application/json"})
    @POST("DegistirProfil")
    Call<List<RETProfilGuncelleSnf>> DegistirProfil(@Body HashMap<String, Object> bodyMap);

    @Headers({"Content-type: application/json"})
    @POST("oomd")
    Call<String> oomd(@Body HashMap<String, Object> bodyMap);

    /**
     * Sends its data as a loose map, while du_hamle_geldi_uygula just below posts a typed
     * Oyunlistesi_du.du_mevcut_durum_set_snf with an explicit UTF-8 charset. The two hit different
     * paths.
     */
    @Headers({"Content-type: application/json"})
    @POST("du_hamle_geldi_uygula_retrofit")
    Call<String> du_hamle_geldi_uygula_retrofit(@Body HashMap<String, Object> bodyMap);



    // ContentType json is correct!
    @Headers({"Content-Type: application/json;charset=utf-8"})
    @POST("du_hamle_geldi_uygula")
    Call<String> du_hamle_geldi_uygula(@Body Oyunlistesi_du.du_mevcut_durum_set_snf durum);



    @Headers({"Content-type: application/json"})
    @POST("sw_ekip")
    Call<String> sw_ekip(@Body HashMap<String, Object> bodyMap);


    @Headers({"Content-type: application/json"})
    @POST("du_hamle_goruldu")
    Call<String> du_hamle_goruldu(@Body HashMap<String, Object> bodyMap);


    /**
     * Parsed into a list of RETDu_mevcut_durum_get_snf, a different class from the
     * du_mevcut_durum_set_snf that du_hamle_geldi_uygula sends.
     */
    @Headers({"Content-type: application/json"})
    @POST("du_secilen_oyun_bilgileri")
    Call<List<RETDu_mevcut_durum_get_snf>> du_secilen_oyun_bilgileri(@Body HashMap<String, Object> bodyMap);



    @Multipart
    @POST("resimyukle")
    Call<String> resimyukle(@Part MultipartBody.Part file, @Part MultipartBody.Part k_id, @Part MultipartBody.Part t);

}
