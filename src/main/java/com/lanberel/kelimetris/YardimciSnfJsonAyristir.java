/*
 * Copies Retrofit responses from the game's server calls into the app's own data holders: either
 * global static state (the active user's profile and flags, or the new-registration result) or
 * freshly built objects and arrays that are returned to the caller. Each method reads
 * `gelenveri.body()` and copies fields one by one. Most methods wrap the copy in a try that prints
 * the stack trace and returns whatever was filled in before the failure. The array builders size
 * their result from the body before entering the try. `JAYeniKayitDonen` has no try at all. Two
 * private helpers normalise values: `degerVeyaEski` keeps the previous value when a field is null,
 * and `switclerinDegeriniAta` turns "1" or a quoted "1" into true.
 */
package com.lanberel.kelimetris;

import android.util.Log;

import com.lanberel.kelimetris.api.RETBasariListesiBilgilerSnf;
import com.lanberel.kelimetris.api.RETBasariListesiBilgilerSnf_v2;
import com.lanberel.kelimetris.api.RETBildirimVerileriSnf;
import com.lanberel.kelimetris.api.RETDu_mevcut_durum_get_snf;
import com.lanberel.kelimetris.api.RETGet_son_hamle_bilgileri_snf;
import com.lanberel.kelimetris.api.RETGo_getSnf;
import com.lanberel.kelimetris.api.RETHaberVerileriSnf;
import com.lanberel.kelimetris.api.RETKimlikBilgileriRozetli;
import com.lanberel.kelimetris.api.RETOnerilenlerVerileriSnf;
import com.lanberel.kelimetris.api.RETYeniKayitDonen;

import java.util.List;

import retrofit2.Response;

public class YardimciSnfJsonAyristir {
    
    /*kullanici bilgilerini ayristirip aktif kullanici bilgilerine yazar*/
    public void JAKimlikBilgileri(Response<List<RETKimlikBilgileriRozetli>> gelenveri){
        // Only the first list element is read. One try covers every step, so a null body, an empty
        // list or a null field before the flags stops the copy there, and the values already written stay.
        try{
            // A user id of at least five characters is what allows the name and password to be
            // overwritten; a shorter id leaves the stored credentials as they were.
            if (gelenveri.body().get(0).getKID().toString().length() >= 5) {
                //id gecerliyse (en az 5 karakter) geriye donen kadi-ksifre'yi al
                AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI = gelenveri.body().get(0).getKADI().toString();
                AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE = gelenveri.body().get(0).getKSIFRE().toString();
            }
            // Unlike the name and password, the id itself is always copied, even when it failed
            // the five-character check above.
            AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID = gelenveri.body().get(0).getKID().toString();
            AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN = gelenveri.body().get(0).getFCMTOKEN().toString();
            AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP =  gelenveri.body().get(0).getKEP().toString();
            AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI =  gelenveri.body().get(0).getGIRISYONTEMI().toString();
            AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA =  gelenveri.body().get(0).getHAKKINDA();
            // Both flags are reset before the check, so a user without the value 1 loses access
            // granted by an earlier load. If an exception is thrown before this line, the old
            // flags stay.
            StatiklerSnf.tamKullanimYetkisiVar = false;
            StatiklerSnf.reklamGosterme = false;
            // Concatenating with "" turns a null value into the text "null" instead of throwing.
            // Only the value 1 turns on both full access and reklamGosterme.
            if((gelenveri.body().get(0).getMRKTTM() + "").equals("1")){
                StatiklerSnf.tamKullanimYetkisiVar = true;
                StatiklerSnf.reklamGosterme = true;
            }
            // The same concatenation reads a missing value as false. A
            // value of 1 turns on only reklamGosterme.
            if((gelenveri.body().get(0).getMRKTRKLM() + "").equals("1")){
                StatiklerSnf.reklamGosterme = true;
            }

            // A null field keeps the value already stored. For example, if getALTIN() returns
            // null, ALTIN keeps the count from the previous load.
            AktifKullaniciKls.A_KULLANICI_BILGILERI.rzt =  degerVeyaEski(gelenveri.body().get(0).getRZT(), AktifKullaniciKls.A_KULLANICI_BILGILERI.rzt);
            AktifKullaniciKls.A_KULLANICI_BILGILERI.ALTIN =  degerVeyaEski(gelenveri.body().get(0).getALTIN(), AktifKullaniciKls.A_KULLANICI_BILGILERI.ALTIN);
            AktifKullaniciKls.A_KULLANICI_BILGILERI.GUMUS =  degerVeyaEski(gelenveri.body().get(0).getGUMUS(), AktifKullaniciKls.A_KULLANICI_BILGILERI.GUMUS);
            AktifKullaniciKls.A_KULLANICI_BILGILERI.BRONZ =  degerVeyaEski(gelenveri.body().get(0).getBRONZ(), AktifKullaniciKls.A_KULLANICI_BILGILERI.BRONZ);

            // String.valueOf turns a null field into the text "null", which the helper reads as
            // false. A missing switch is therefore switched off, not left unchanged.
            AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_FAVORI =   switclerinDegeriniAta( String.valueOf(gelenveri.body().get(0).getMESAJLASMAFAVORI()));
            AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_FAVORI =  switclerinDegeriniAta(String.valueOf(gelenveri.body().get(0).getHEDIYELESMEFAVORI()));
            AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_FAVORI =  switclerinDegeriniAta( String.valueOf(gelenveri.body().get(0).getFOTOGRAFGOSTERFAVORI()));
            AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER =  switclerinDegeriniAta(String.valueOf(gelenveri.body().get(0).getMESAJLASMADIGER()));
            AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_DIGER =  switclerinDegeriniAta(String.valueOf(gelenveri.body().get(0).getHEDIYELESMEDIGER()));

            AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_DIGER =  switclerinDegeriniAta(String.valueOf(gelenveri.body().get(0).getFOTOGRAFGOSTERDIGER()));
            AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI =  switclerinDegeriniAta(String.valueOf(gelenveri.body().get(0).getSESEFEKTLERI()));
            AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_TOPLAMOYUN = degerVeyaEski(gelenveri.body().get(0).getDUETOPLAMOYUN(), AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_TOPLAMOYUN);
            AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_KAZANILAN = degerVeyaEski(gelenveri.body().get(0).getDUEKAZANILAN(), AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_KAZANILAN);
            AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_BASARI = degerVeyaEski(gelenveri.body().get(0).getDUEBASARI(), AktifKullaniciKls.A_KULLANICI_BILGILERI.DUE_BASARI);

            AktifKullaniciKls.A_KULLANICI_BILGILERI.MUC_TOPLAMOYUN = degerVeyaEski(gelenveri.body().get(0).getMUCTOPLAMOYUN(), AktifKullaniciKls.A_KULLANICI_BILGILERI.MUC_TOPLAMOYUN);

            AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID =degerVeyaEski(gelenveri.body().get(0).getFBID(), AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID);

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // The log line runs whether or not the copy failed, and the password is masked in it.
        Log.i("ayrismiveri_sifre","sifre:***");
    }

    /**
     * There is no try here. A null body or an empty list throws to the caller, and only the first
     * list element is read.
     */
    public void JAYeniKayitDonen(Response<List<RETYeniKayitDonen>> gelenveri){

        // A new holder replaces the previous one before any field is read, so a failure on the
        // next lines leaves an empty holder in the static field.
        StatiklerSnf.SNFYENIKAYITDONEN = new Donen_yenikayit();

        StatiklerSnf.SNFYENIKAYITDONEN.k_adi = gelenveri.body().get(0).getKAdi();
        StatiklerSnf.SNFYENIKAYITDONEN.k_id = gelenveri.body().get(0).getKId();
        StatiklerSnf.SNFYENIKAYITDONEN.sifre = gelenveri.body().get(0).getSifre();
        StatiklerSnf.SNFYENIKAYITDONEN.sonuc = gelenveri.body().get(0).getSonuc();
        StatiklerSnf.SNFYENIKAYITDONEN.tur = gelenveri.body().get(0).getTur();
    }

    public Oyunlistesi_du.du_mevcut_durum_get_snf JADu_mevcutDurumGetSnf(Response<List<RETDu_mevcut_durum_get_snf>> gelenveri){
        // A fresh object is always returned. If the body is null or empty, or a getter throws, the
        // fields not yet reached keep their defaults. Only element 0 is read.
        Oyunlistesi_du.du_mevcut_durum_get_snf verilerim = new Oyunlistesi_du.du_mevcut_durum_get_snf();
        try{

            verilerim.harfler49 =  gelenveri.body().get(0).getHarfler49();
            verilerim.hdy = gelenveri.body().get(0).getHdy();
            verilerim.j_jokeradet = gelenveri.body().get(0).getJJokeradet();
            verilerim.j_pasadet = gelenveri.body().get(0).getJPasadet();
            verilerim.j_patlatadet = gelenveri.body().get(0).getJPatlatadet();
            verilerim.j_yerdegistiradet =  gelenveri.body().get(0).getJYerdegistiradet();
            verilerim.msj_varmi = gelenveri.body().get(0).getMsjVarmi();
            verilerim.oyunid = gelenveri.body().get(0).getOyunid();
            verilerim.rakip_adi = gelenveri.body().get(0).getRakipAdi();
            verilerim.rakip_puan = gelenveri.body().get(0).getRakipPuan();
            verilerim.sirakimde = gelenveri.body().get(0).getSirakimde();
            verilerim.sonhamleno = gelenveri.body().get(0).getSonhamleno();
            verilerim.toplampuan = gelenveri.body().get(0).getToplampuan();
            verilerim.rakip_id =gelenveri.body().get(0).getRakipId();

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return  verilerim;
    }

    public Oyunlistesi_du.get_sonhamleBilgileriSnf JAGet_sonhamleBilgileriSnf(Response<List<RETGet_son_hamle_bilgileri_snf>> gelenveri){
        Oyunlistesi_du.get_sonhamleBilgileriSnf verilerim = new Oyunlistesi_du.get_sonhamleBilgileriSnf();
        try{
            int gelenverisize = gelenveri.body().size();
            // Reads the last element, not the first: a list of 3 moves gives index 2. An empty
            // list gives index -1, which throws inside the try, so a blank object is returned.
            int ii = gelenverisize - 1;
            verilerim.hamle_id =  gelenveri.body().get(ii).getHamleId();
            verilerim.hamleturu = gelenveri.body().get(ii).getHamleturu();
            verilerim.hamlezamani = gelenveri.body().get(ii).getHamlezamani();
            verilerim.oyunid = gelenveri.body().get(ii).getOyunid();
            verilerim.secilen_harf = gelenveri.body().get(ii).getSecilenHarf();
            verilerim.secilen_yer = gelenveri.body().get(ii).getSecilenYer();
            verilerim.yeni_harf =  gelenveri.body().get(ii).getYeniHarf();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return  verilerim;
    }

    public Basarilistesi_go.basariListesiBilgilerSnf[] JABasariListesiBilgileriSnf(Response<List<RETBasariListesiBilgilerSnf>> gelenveri){
        // The array is sized outside the try, so a null body throws to the caller, while an empty
        // list gives a zero-length array. If an element fails mid-loop, its slot and every later
        // slot stay null.
        Basarilistesi_go.basariListesiBilgilerSnf[] verilerim = new Basarilistesi_go.basariListesiBilgilerSnf[gelenveri.body().size()];
        try{
            for (int i=0;i<gelenveri.body().size();i++) {
                verilerim[i] = new Basarilistesi_go.basariListesiBilgilerSnf();
                // The server's sira value is stored as derece.
                verilerim[i].derece = gelenveri.body().get(i).getSira();
                verilerim[i].k_adi = gelenveri.body().get(i).getKAdi();
                verilerim[i].k_id = gelenveri.body().get(i).getKId();
                verilerim[i].puan = gelenveri.body().get(i).getPuan();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return  verilerim;
    }

    public Basarilistesi_go.basariListesiBilgilerSnf_v2[] JABasariListesiBilgileriSnf_v2(Response<List<RETBasariListesiBilgilerSnf_v2>> gelenveri){
        // This is the same loop as the version above, with fb_id added. The same rules hold for
        // null bodies, empty lists and null slots.
        Basarilistesi_go.basariListesiBilgilerSnf_v2[] verilerim = new Basarilistesi_go.basariListesiBilgilerSnf_v2[gelenveri.body().size()];
        try {
            for (int i = 0; i < gelenveri.body().size(); i++) {
                verilerim[i] = new Basarilistesi_go.basariListesiBilgilerSnf_v2();
                verilerim[i].derece = gelenveri.body().get(i).getSira();
                verilerim[i].k_adi = gelenveri.body().get(i).getKAdi();
                verilerim[i].k_id = gelenveri.body().get(i).getKId();
                verilerim[i].puan = gelenveri.body().get(i).getPuan();
                verilerim[i].fb_id = gelenveri.body().get(i).getFbId();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return  verilerim;
    }

    public Snf_go JAGo_getSnf(Response<RETGo_getSnf> gelenveri){
            // The body here is a single object, not a list. A null body leaves every field at its
            // default.
            Snf_go verilerim = new Snf_go();
            try{
                verilerim.harfler49 =  gelenveri.body().getHarfler49();
                verilerim.j_jokeradet =  gelenveri.body().getJJokeradet();
                verilerim.j_pasadet =  gelenveri.body().getJPasadet();
                verilerim.j_patlatadet =  gelenveri.body().getJPatlatadet();
                verilerim.j_yerdegistiradet =  gelenveri.body().getJYerdegistiradet();
                verilerim.kalanharfler =  gelenveri.body().getKalanharfler();
                verilerim.oyunid =  gelenveri.body().getOyunid();
                verilerim.sonhamleno =  gelenveri.body().getSonhamleno();
                verilerim.toplampuan =  gelenveri.body().getToplampuan();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            return  verilerim;
        }

    /**
     * Bildirim Listesi icin Json Ayristirir
     * */
    public Bildirim_listesi.bildirimVerileriSnf[] JABildirimListesiSnf(Response<List<RETBildirimVerileriSnf>> gelenveri){
        // The array is sized outside the try. Slots past a failed element stay null, so callers
        // iterating the result must allow for nulls.
        Bildirim_listesi.bildirimVerileriSnf[] verilerim = new Bildirim_listesi.bildirimVerileriSnf[gelenveri.body().size()];
        try{
            for (int i=0;i<gelenveri.body().size();i++) {
                verilerim[i] = new Bildirim_listesi.bildirimVerileriSnf();
                verilerim[i].goruldumu = gelenveri.body().get(i).getGoruldumu();
                verilerim[i].tarih = gelenveri.body().get(i).getTarih();
                verilerim[i].bil_id = gelenveri.body().get(i).getBilId();
                verilerim[i].baslik = gelenveri.body().get(i).getBaslik();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return  verilerim;
    }


    /**
     * Haber Duyurusu Icin Json Ayristirir
     */
    public HaberBildirimlistesi.HaberDuyuruVerileriSnf[] JAHaberListesiSnf(Response<List<RETHaberVerileriSnf>> gelenveri){
        // The same pattern applies: the length comes from the body size, and each slot is filled
        // in list order with seven fields.
        HaberBildirimlistesi.HaberDuyuruVerileriSnf[] verilerim = new HaberBildirimlistesi.HaberDuyuruVerileriSnf[gelenveri.body().size()];
        try{
            for (int i=0;i<gelenveri.body().size();i++) {
                verilerim[i] = new HaberBildirimlistesi.HaberDuyuruVerileriSnf();
                verilerim[i].h_id = gelenveri.body().get(i).getH_id();
                verilerim[i].baslik = gelenveri.body().get(i).getBaslik();
                verilerim[i].ikon = gelenveri.body().get(i).getIkon();
                verilerim[i].tarih = gelenveri.body().get(i).getTarih();
                verilerim[i].metin = gelenveri.body().get(i).getMetin();
                verilerim[i].linkbaslik = gelenveri.body().get(i).getLinkbaslik();
                verilerim[i].link = gelenveri.body().get(i).getLink();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return  verilerim;
    }

    /**
     * Onerilen Oyuncular Listesi Ayristirir
     */
    public OyuncuOneriSnf.OneriVerileriSnf[] JAOneriListesiSnf(Response<List<RETOnerilenlerVerileriSnf>> gelenveri){
        // Each slot carries only the suggested player's id, name and fb id, in the same order the
        // server sent them.
        OyuncuOneriSnf.OneriVerileriSnf[] verilerim = new OyuncuOneriSnf.OneriVerileriSnf[gelenveri.body().size()];
        try{
            for (int i=0;i<gelenveri.body().size();i++) {
                verilerim[i] = new OyuncuOneriSnf.OneriVerileriSnf();
                verilerim[i].r_k_id = gelenveri.body().get(i).getrKId();
                verilerim[i].r_k_adi = gelenveri.body().get(i).getrKAdi();
                verilerim[i].r_fb_id = gelenveri.body().get(i).getrFbId();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return  verilerim;
    }


    /**
     * @param deger "1" ya da "\"1\"" gelirse true, digerleri false olarak yorumlanır.
     * @return Bu metot donusturulmuş hali dondurur.
     */
    private String degerVeyaEski(Object deger, String eski) {
        // Returns the value's toString, or the old value when the value is null. For example, (5,
        // "3") gives "5" and (null, "3") gives "3".
        return deger != null ? deger.toString() : eski;
    }

    private boolean switclerinDegeriniAta(String deger) {
        // The quoted form covers a value whose text still carries its JSON quotes. Any other text,
        // including "null", "0" or "true", gives false.
        if (deger.equals("1") || deger.equals("\"1\"")) {
            return true;
        }
        else {
            return false;
        }
    }

}
