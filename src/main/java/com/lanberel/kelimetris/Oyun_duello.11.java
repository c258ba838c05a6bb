package com.lanberel.kelimetris;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETMesajBilgileriSnf;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Duel game screen that sends complaints and game invites, and sends, loads, shows and deletes the
 * chat messages of the current game.
 */
public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener{
    // <editor-fold defaultstate="collapsed" desc="TANIMLAR">
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    /**
     * Holds the message bubbles. Rendering reads its width and expects its parent to be a
     * ScrollView.
     */
    LinearLayout lyt_mesajlar_popupta;
    Typeface tface;
    YardimciSnfGnl yrdsnf;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="genel diğer">

    private void retleSikayetSonu(String sonuc){
        String uyari = "";
        // Only values other than null, "0", "00", "-888" and "-999" reach this branch. "-888" and
        // "-999" fall through to the last else and show the same "registered" text.
        if (sonuc!=null&&!sonuc.equals("0")&&!sonuc.equals("00")&&!sonuc.equals("-888")&&!sonuc.equals("-999")){
            if (sonuc.equals("-1")){
                uyari = "Azami şikayet sınırına ulaştın. Şikayetleriniz sonuçlandıktan sonra tekrar şikayette bulunabilirsin. (İncelemelerin tamamlanması biraz vakit alabilir. İnceleme sonuçları her zaman şikayet edene bildirilmeyebilir.)";
            }else if (sonuc.equals("2")){
                uyari = "Bu kullanıcıyı zaten daha önce şikayet etmişsiniz. İncelemenin tamamlanmasını bekleyin.";
            }else {
                uyari = "Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır.";
            }
        }else if (sonuc.equals("00")){
            uyari = "Bir hata meydana geldi. Şikayetiniz gönderilemedi.";
        }else if (sonuc.equals("0")){
            uyari = "Bilinmeyen bir hata meydana geldi. Şikayetiniz gönderilemedi.";
        }else {
            uyari = "Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır.";
        }
        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı",uyari,false);
    }

    private void retle_popup_yenioyun_web_davetiGonder(){
        // Dialogs in this class and its callbacks use KNTK_STATIK, so this activity is stored
        // before any message can be shown.
        StatiklerSnf.KNTK_STATIK=Oyun_duello.this;
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String artanHaneSayiTokeni = new webVeriAlmaSnf().token_al();
            // "-999" from token_al marks a failed token fetch, and then no request is sent.
            if (!artanHaneSayiTokeni.equals("-999")){
                Map<String, Object> parametreler = new HashMap<>();
                String markuser = "0";
                // mrkt is "1" only when tamKullanimYetkisiVar is true, and otherwise "0".
                if (StatiklerSnf.tamKullanimYetkisiVar==true){
                    markuser="1";
                }
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                parametreler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("k_adi", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
                parametreler.put("rakip_kadi",OYUNBILGILERI.rakip_adi);
                parametreler.put("mrkt", markuser);
                parametreler.put("token", token);

                // Lenient Gson lets the converter accept replies that are not strict JSON, such as
                // the bare string bodies of the String calls. A new Retrofit instance is built for
                // every request.
                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<String> call1 = retrofit.create(APIService.class).d_davet_et(parametreler);
                // enqueue returns at once, and the callbacks run later when the reply or error
                // arrives.
                call1.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull retrofit2.Response<String> response) {
                        if (response.body()==null){
                            // veri alınamadı
                            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", "Davet gönderilemedi.",false);
                            return;
                        }
                        retleDavetTamamla(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
        }
    }

    /**
     * Turns the invite reply code into the dialog shown to the user.
     */
    private void retleDavetTamamla(String sDonenCevirilmis){
        String yer1;
        Log.i("retledonen_davet",sDonenCevirilmis);
        // Success needs a 1 to 3 character reply that is none of the listed error codes. "1"
        // succeeds, while "0" or "1234" fall to the error texts. The caller returns early on a
        // null body, so the value is non-null here.
        if (sDonenCevirilmis!=null&&sDonenCevirilmis.length()<=3&&sDonenCevirilmis.length()>=1&&!sDonenCevirilmis.equals("0")&&!sDonenCevirilmis.equals("00")&&!sDonenCevirilmis.equals("8")&&!sDonenCevirilmis.equals("9")&&!sDonenCevirilmis.equals("000")&&!sDonenCevirilmis.equals("002")){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"İstek Gönderildi","Yeni oyun isteğinizi gönderildi. " + OYUNBILGILERI.rakip_adi + ", isteğinizi kabul edince yeni oyun açılacak.",false);
        }else {
            // "0" has no case of its own and ends in the generic error text.
            if (sDonenCevirilmis.equals("00")){
                yer1="Bu oyuncuya daha önce zaten istek göndermiştiniz.";
            }else if (sDonenCevirilmis.equals("000")) {
                yer1="Bu adı kullanan bir kullanıcı bulunmuyor.";
            }else if (sDonenCevirilmis.equals("002")){
                yer1="Bu oyuncu zaten bir oyun isteği göndermiş. İSTEKLER bölümünden gelen istekleri kabul edebilirsiniz.";
            }else if (sDonenCevirilmis.equals("8")){
                yer1="Devam eden oyun sayısı sınırına ulaştığınız için oyun isteği gönderemezsiniz. Aynı anda daha fazla oyun (Maksimum 50 oyun) oynayabilmek için Tam Kullanım özelliğini satın alabilirsiniz.\n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
            }else if (sDonenCevirilmis.equals("9")){
                yer1="Devam eden maksimum oyun sayısına ulaştığınız için yeni oyun isteği gönderemezsiniz. \n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
            }else {
                yer1="İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", yer1,false);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="MESAJ GÖNDERME-ALMA">

    private void retleMesajGonderelim(String gosterilenSonMID,String gonderilecekMesajHali){
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String artanHaneSayiTokeni = new webVeriAlmaSnf().token_al();
            if (!artanHaneSayiTokeni.equals("-999")){
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                Map<String, Object> parametreler = new HashMap<>();
                parametreler.put("g_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("a_id", OYUNBILGILERI.rakip_id);
                parametreler.put("oyun_id",OYUNBILGILERI.oyunid);
                // Emoji are turned into codes before sending. Display reverses this with
                // koduEmojiyeCevir.
                parametreler.put("msj",StringFormatter.emojiyiKodaCevir(gonderilecekMesajHali));
                parametreler.put("son_id",gosterilenSonMID);
                parametreler.put("token", token);

                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<List<RETMesajBilgileriSnf>> call1 = retrofit.create(APIService.class).msj_gonder(parametreler);
                call1.enqueue(new retrofit2.Callback<List<RETMesajBilgileriSnf>>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull retrofit2.Response<List<RETMesajBilgileriSnf>> response) {
                        // true marks the send path, where server result codes raise their own
                        // warning.
                        retleMesajTamamislemyap(response,true);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",true);
        }
    }

    private void retleMesajlariGetir(String gosterilenSonMID){
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String artanHaneSayiTokeni = new webVeriAlmaSnf().token_al();
            if (!artanHaneSayiTokeni.equals("-999")){
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                Map<String, Object> parametreler = new HashMap<>();
                parametreler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("oyun_id",OYUNBILGILERI.oyunid);
                parametreler.put("son_id",gosterilenSonMID);
                parametreler.put("token", token);

                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<List<RETMesajBilgileriSnf>> call1 = retrofit.create(APIService.class).msj_getir(parametreler);
                call1.enqueue(new retrofit2.Callback<List<RETMesajBilgileriSnf>>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull retrofit2.Response<List<RETMesajBilgileriSnf>> response) {
                        // false marks the refresh path, where only a missing body raises a warning
                        // before rendering.
                        retleMesajTamamislemyap(response,false);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",true);
        }
    }

    /**
     * Shared result handler for sending and refreshing messages. The flag selects which errors are
     * reported and how.
     */
    private void retleMesajTamamislemyap(Response<List<RETMesajBilgileriSnf>> response, boolean yeni_mesaj_gonderildikten_sonra_baslangicmi_yoksa_yenilemeilemi){
        // Codes 7, 8 and 9 count as errors only on the send path. On refresh they go on to
        // rendering, where rows whose sonuc is not "1" are skipped. On send, a 0 or 00 result also
        // reaches the dialog at the end of this method.
        if (yeni_mesaj_gonderildikten_sonra_baslangicmi_yoksa_yenilemeilemi==true&&(response==null||response.body()==null||response.body().get(0).getSonuc().equals("0")||response.body().get(0).getSonuc().equals("00")||response.body().get(0).getSonuc().equals("7")||response.body().get(0).getSonuc().equals("8")||response.body().get(0).getSonuc().equals("9"))){
            String hata = "Bir hata meydana geldi.";
            if (response!=null&&response.body()!=null){
                if (response.body().get(0).getSonuc().equals("00")){
                    hata = "Bir hata meydana geldi.";
                }else if (response.body().get(0).getSonuc().equals("0")){
                    hata = "Bilinmeyen bir hata meydana geldi.";
                }else if (response.body().get(0).getSonuc().equals("8")){
                    hata = "Kullanıcı mesaj alımını kapatmış.";
                }else if (response.body().get(0).getSonuc().equals("9")){
                    hata = "Kullanıcı mesaj kabul etmiyor.";
                }else if (response.body().get(0).getSonuc().equals("7")){
                    hata = "Engellediğiniz oyunculara mesaj gönderemezsiniz.";
                }
            }else {
                hata = "Bir hata meydana geldi. Veri alınamadı.";
            }

            String finalHata1 = hata;
            // The warning dialog is posted to the UI thread and uses this activity directly rather
            // than KNTK_STATIK.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Oyun_duello.this.yrdsnf.MesajGoster(Oyun_duello.this,"Uyarı", finalHata1,false);
                }
            });
        }

        // gövde yoksa mesaj işlenemez; gönderimden sonra uyarı zaten gösterildi
        if (response==null||response.body()==null){
            // On the send path the first block already warned, so only the refresh path warns
            // here.
            if (!yeni_mesaj_gonderildikten_sonra_baslangicmi_yoksa_yenilemeilemi){
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", "Bir hata meydana geldi. Veri alınamadı.",false);
            }
            return;
        }

        // Any first-row result other than 0 or 00 is rendered, including 7, 8 and 9. The per-row
        // sonuc check decides which rows appear.
        if (response.body()!=null&&!response.body().get(0).getSonuc().equals("0")&&!response.body().get(0).getSonuc().equals("00")){
            // Copies the API rows in order into the array that the rendering step reads.
            MesajBilgileriSnf[] mesajbilgisi1 = new MesajBilgileriSnf[response.body().size()];
            for (int i = 0; i < mesajbilgisi1.length; i++) {
                mesajbilgisi1[i] = new MesajBilgileriSnf();
                mesajbilgisi1[i].a_id = response.body().get(i).getAId();
                mesajbilgisi1[i].g_id = response.body().get(i).getGId();
                mesajbilgisi1[i].mesaj = response.body().get(i).getMesaj();
                mesajbilgisi1[i].msj_id = response.body().get(i).getMsjId();
                mesajbilgisi1[i].sonuc = response.body().get(i).getSonuc();
                mesajbilgisi1[i].zaman = response.body().get(i).getZaman();
                mesajbilgisi1[i].msj_drm = response.body().get(i).getMsjDrm();
            }
            retleMesajalamaGondermebitisislemleri(mesajbilgisi1);
        }else {
            String aciklamatamamlayicimsj="";
            if (response.body().get(0).getSonuc().equals("00")){
                aciklamatamamlayicimsj="Bir hata meydana geldi. Mesajlar alınamadı.";
            }else if (response.body().get(0).getSonuc().equals("0")){
                aciklamatamamlayicimsj="Bilinmeyen bir hata meydana geldi. Mesajlar sunucudan alınamadı.";
            }else {
                aciklamatamamlayicimsj="İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", aciklamatamamlayicimsj,false);
        }
    }

    /**
     * Builds one bubble per new message, text or image, then scrolls the list to the bottom.
     */
    private void retleMesajalamaGondermebitisislemleri(MesajBilgileriSnf[] gelenmesajdizisi){
        SansurSnf sns1 = new SansurSnf();
        for (int i = 0; i < gelenmesajdizisi.length; i++) {
            // Only rows with sonuc "1" that are not already on screen get a bubble. This keeps
            // repeated refreshes from adding the same message twice.
            if (gelenmesajdizisi[i].sonuc.equals("1")&&!buMesajZatenEkrandami(gelenmesajdizisi[i].msj_id)){
                //mesaj kutucuklarını oluşturalım
                LinearLayout lyt = new LinearLayout(Oyun_duello.this);
                lyt.setOrientation(LinearLayout.VERTICAL);
                TextView mesaj_v = new TextView(Oyun_duello.this);
                // Shown as an image only when the text is exactly 20 characters and starts with
                // "ms" plus the first four characters of oyunid. For example, oyunid "4821…" needs
                // the prefix "ms4821". oyunid must have at least four characters, or substring
                // throws.
                if (gelenmesajdizisi[i].mesaj.length()==20&&gelenmesajdizisi[i].mesaj.substring(0,6).equals("ms" + OYUNBILGILERI.oyunid.substring(0,4))){
                    ImageView img = new ImageView(Oyun_duello.this);
                    String resimurl = StatiklerSnf.SERVISADRESRESIMLIMESAJ + gelenmesajdizisi[i].mesaj +".bmp";
                    Picasso.get().load(resimurl).into(img);
                    // The image height is 70% of the container width, so a width of 1000 px gives
                    // 700 px. The width is 0 before the container is laid out, which gives a
                    // zero-height image.
                    int yukseklik = (int)(lyt_mesajlar_popupta.getWidth() * 0.7);
                    lyt.addView(img,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,yukseklik));
                }else {
                    mesaj_v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    mesaj_v.setTypeface(tface);
                    mesaj_v.setTextColor(Color.WHITE);
                    mesaj_v.setText(StringFormatter.koduEmojiyeCevir(gelenmesajdizisi[i].mesaj));
                    mesaj_v.setPadding(16, 16, 16, 16);
                    lyt.addView(mesaj_v);
                }
                TextView zaman_v = new TextView(Oyun_duello.this);
                zaman_v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                zaman_v.setTypeface(tface);
                zaman_v.setTextColor(Color.WHITE);
                // msj_drm "1" colours the time text cyan. A null msj_drm keeps it white.
                if (gelenmesajdizisi[i].msj_drm!=null&&gelenmesajdizisi[i].msj_drm.equals("1")){
                    zaman_v.setTextColor(Color.CYAN);
                }
                zaman_v.setText(gelenmesajdizisi[i].zaman);
                zaman_v.setGravity(Gravity.END);
                zaman_v.setPadding(0, 0, 16, 4);
                lyt.addView(zaman_v);
                // The view id is msj_id parsed as an int. A non-numeric id, or one outside int
                // range, throws NumberFormatException.
                lyt.setId(Integer.valueOf(gelenmesajdizisi[i].msj_id));
                LinearLayout.LayoutParams lytvb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (AktifKullaniciKls.A_KULLANICI_BILGILERI!=null&&AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID!=null&&gelenmesajdizisi!=null){
                    // Own messages are pushed right with a left margin of 90, and the opponent's
                    // are pushed left with a right margin of 90.
                    if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID.equals(gelenmesajdizisi[i].g_id)){
                        lyt.setBackgroundResource(R.drawable.mesaj_zemin_b);
                        lytvb.setMargins(90,8,32,8);
                    }else {
                        // Only the opponent's text goes through SansurSnf. For image messages
                        // mesaj_v is never attached, so this has no visible effect.
                        mesaj_v.setText(sns1.sansurluMesaj(Oyun_duello.this, mesaj_v.getText().toString()));
                        lyt.setBackgroundResource(R.drawable.mesaj_zemin_r);
                        lytvb.setMargins(32,8,90,8);
                    }
                }else {
                    // This return stops the whole loop. Later rows are not added and the
                    // scroll-to-bottom step is skipped.
                    anaSayfaUyarisi(8768);
                    return;
                }
                // mesaj kutucuklarını lyt_mesajlar'a ekleyelim
                lyt_mesajlar_popupta.addView(lyt, lytvb);
            }
        }
        // mesajlar scrollview en alta insin
        ScrollView mesajSkrol_popuptan_parent = (ScrollView) lyt_mesajlar_popupta.getParent();
        if (mesajSkrol_popuptan_parent != null) {
            // The 500 ms delay gives the new bubbles time to be measured, so fullScroll reaches
            // the real bottom.
            mesajSkrol_popuptan_parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mesajSkrol_popuptan_parent.fullScroll(View.FOCUS_DOWN);
                }
            }, 500L);
        }
    }

    private void retleMesajlarisil(){
        // The last shown message id is read before the request and sent as son_id.
        String gosterilenSonMID = gosterilenSonMsjid();
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String artanHaneSayiTokeni = new webVeriAlmaSnf().token_al();
            if (!artanHaneSayiTokeni.equals("-999")){
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                Map<String, Object> parametreler = new HashMap<>();
                parametreler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("oyun_id",OYUNBILGILERI.oyunid);
                parametreler.put("son_id",gosterilenSonMID);
                parametreler.put("token", token);

                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<String> call1 = retrofit.create(APIService.class).msj_sil(parametreler);
                call1.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull retrofit2.Response<String> response) {
                        String yer1 = "";
                        // A null body is mapped to "0", so the follow-up handler always gets a
                        // non-null string.
                        if (response.body()==null){
                            // veri alınamadı
                            yer1 = "0";
                        }else {
                            yer1 = response.body().toString();
                        }
                        retleMesajsilmesonrasiislem(yer1);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",true);
        }
    }

    // </editor-fold>

}
