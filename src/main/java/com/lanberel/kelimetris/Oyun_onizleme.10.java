package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETMesajBilgileriSnf;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen for a single game: it shows the end-of-game popup and sends the favorite, complaint,
 * rematch-invite and chat requests for the opponent in OYUNBILGILERI. Each request builds its own
 * Retrofit client with lenient Gson and reports its result through yrdsnf.MesajGoster.
 */
public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * Static, so it must be set before this activity starts. Every request below reads rakip_adi,
     * rakip_id or oyunid from it and fails on null.
     */
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    Dialog dialog;
    YardimciSnfGnl yrdsnf;
    boolean bittipopupgosterildi=false;

    private void OyunBittiPopupGoster(Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf OBSNF)
    {
        // The flag is set before anything is inflated, so a second call never adds a second popup.
        // Nothing here clears it, so closing the popup does not let it show again.
        if(bittipopupgosterildi){return;}
        bittipopupgosterildi=true;
        ConstraintLayout analyt=(ConstraintLayout)findViewById(R.id.ana_const_lyt_oyuntek);
        // Inflating with a root attaches the popup to analyt, which is why its root can then be
        // found by id from the activity.
        getLayoutInflater().inflate(R.layout.popup_du_sonuc, analyt);
        ConstraintLayout bitiscons=(ConstraintLayout) findViewById(R.id.pop_resimlimesaj_analyt);
        ImageView imgdurbilgi = bitiscons.findViewById(R.id.iv_du_kapat_x);
        // Without the close icon the popup stays attached but none of its buttons get listeners.
        if(imgdurbilgi==null){anaSayfaUyarisi(7790);return;}
        imgdurbilgi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                analyt.removeView(bitiscons);
            }
        });
        ImageView iv_du_sonuc_ikonu= bitiscons.findViewById(R.id.iv_du_sonuc_ikonu);
        TextView tv_du_sonuc_metin=bitiscons.findViewById(R.id.tv_du_sonuc_metin);
        // kazanan and bt must be non-null. A bt that matches none of the three constants gets the
        // plain win or loss text.
        if(OBSNF.kazanan.equals("1"))
        {
            tv_du_sonuc_metin.setText(OBSNF.bt.equals(StatiklerSnf.BITIS_PES)?"Rakibiniz Pes Etti"
                            :(OBSNF.bt.equals(StatiklerSnf.BITIS_PUAN)?"Puan ile yendiniz":
                                    (OBSNF.bt.equals(StatiklerSnf.BITIS_ZAMAN)?"Süresi Doldu":
                                            "Kazandınız")));
            iv_du_sonuc_ikonu.setImageResource(R.drawable.sonuc_galip);
        }
        else
        {
            tv_du_sonuc_metin.setText((OBSNF.bt.equals(StatiklerSnf.BITIS_PES)?"Pes Ettiniz"
                    :(OBSNF.bt.equals(StatiklerSnf.BITIS_PUAN)?"Puan ile yenildiniz":
                            (OBSNF.bt.equals(StatiklerSnf.BITIS_ZAMAN)?"Süreniz Doldu":
                                    "Yenildiniz"))));
            iv_du_sonuc_ikonu.setImageResource(R.drawable.sonuc_yenilgi);
        }
        Button btn_du_sonuc_yeni_istek=bitiscons.findViewById(R.id.btn_du_sonuc_yeni_istek);
        btn_du_sonuc_yeni_istek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Due_davet_et reads the opponent name from this static, so it has to be assigned
                // before startActivity.
                Due_davet_et.UZAKTANGELENISIM=Oyun_onizleme.OYUNBILGILERI.rakip_adi;
                Intent intent = new Intent(Oyun_onizleme.this, Due_davet_et.class);
                Oyun_onizleme.this.startActivity(intent);
                analyt.removeView(bitiscons);
            }
        });
        Button btn_du_sonuc_favori=bitiscons.findViewById(R.id.btn_du_sonuc_favori);
        btn_du_sonuc_favori.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Favorites need the full-use purchase. On refusal the popup stays open.
                if(!StatiklerSnf.tamKullanimYetkisiVar){
                    yrdsnf.MesajGoster(Oyun_onizleme.this,"Yetkiniz Yok","Bir oyuncuyu Favori listesine ekleyebilmek için Satın Almalar bölümünden Tam Kullanım özelliği satın almanız gerekir.",false);
                    return;
                }
                favoriEngel_ekle("favori");
                analyt.removeView(bitiscons);
            }
        });
        Button btn_du_sonuc_engelle=bitiscons.findViewById(R.id.btn_du_sonuc_engelle);
        btn_du_sonuc_engelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one leaves the popup attached.
                engellemeSor();
            }
        });
    }

    /**
     * turu is sent unchanged as the list type ("favori" from the popup). The opponent is
     * identified by name, not id.
     */
    private void favoriEngel_ekle(String turu)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        wktoken.token_al();
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("rakip_adi",OYUNBILGILERI.rakip_adi);
        postData.put("turu",turu);
        postData.put("islem","ekle");
        postData.put("token",token);

        // The body is converted as a plain String, and lenient parsing lets a bare non-JSON reply
        // through.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.favori_engel(postData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The try absorbs a dialog that is null or already closed.
                try{dialog.cancel();} catch (Exception hata){}
                retleFavoriEngelislemiTamala(response.body());
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }
    private void retleFavoriEngelislemiTamala(String cevap)
    {
        // Only null, "0" and "00" count as failure. Any other body, including "" or "5", shows the
        // added toast.
        if(cevap!=null&&!cevap.equals("0")&&!cevap.equals("00")) {
            Toast.makeText(this,"Oyuncu listeye eklendi.", Toast.LENGTH_LONG).show();
        }
        else{String mesaj= "00".equals(cevap) ? "Bir hata meydana geldi. Kullanıcı eklenemedi."
                :("0".equals(cevap) ? "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi." : "İstek gönderilirken bir hata meydana geldi.");
             yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
        }
    }

    /**
     * Asks for confirmation first. Only ONAYLA sends the complaint, and it sends it before the
     * dialog closes.
     */
    private void sikayetEt_Sor(String turu)
    {
        AlertDialog.Builder a_builder = new AlertDialog.Builder(this);
        a_builder.setTitle("ŞİKAYETİ ONAYLA!");
        a_builder.setMessage("Herhangi bir oyuncudan kişisel olarak rahatsız olduğunuzda onu şikayet etmek yerine " +
                 "engelleyebilirsiniz.\n\n Lütfen, bir oyuncunun bu uygulamada gerçekten yer almaması gerektiğini " +
                 "düşünüyorsanız şikayette bulunun. Böyle oyuncuları şikayet etmeniz temiz bir ortam yaratacağı için takdirle " +
                 "karşılanmaktadır.");
        a_builder.setCancelable(false);
        a_builder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        a_builder.setCancelable(true);
        a_builder.setPositiveButton("ONAYLA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                sikayetiTamamla(turu);
                dialog.cancel();
            }
        });
        a_builder.show();
    }
    private void sikayetiTamamla(String turu)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        // "-999" from token_al stops the request before the token is read.
        if(wktoken.token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception hata) {}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false); return;
        }
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        // Complaints identify the opponent by rakip_id, while favorites and invites use rakip_adi.
        // islem is sent empty.
        postData.put("r_id",OYUNBILGILERI.rakip_id);
        postData.put("turu",turu);
        postData.put("islem","");
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.skyt(postData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply, even a null body, goes straight to retleSikayetSonu without closing the
                // dialog.
                retleSikayetSonu(response.body());
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }
    private void retleSikayetSonu(String cevap)
    {
        // Worked cases: "-1" is the complaint limit, "2" is an earlier complaint, and any other
        // non-error body is recorded. "00" and "0" are errors. "-888" and "-999" pass the first
        // test as errors but match neither error code, so they also show the recorded message.
        String mesaj= (cevap!=null&&!cevap.equals("0")&&!cevap.equals("00")&&!cevap.equals("-888")&&!cevap.equals("-999") ?
                (cevap.equals("-1") ? "Azami şikayet sınırına ulaştın. Şikayetleriniz sonuçlandıktan sonra tekrar şikayette bulunabilirsin. (İncelemelerin tamamlanması biraz vakit alabilir. İnceleme sonuçları her zaman şikayet edene bildirilmeyebilir.)"
                        :(cevap.equals("2") ? "Bu kullanıcıyı zaten daha önce şikayet etmişsiniz. İncelemenin tamamlanmasını bekleyin."
                        : "Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır."))
                : (cevap.equals("00") ? "Bir hata meydana geldi. Şikayetiniz gönderilemedi."
                    :(cevap.equals("0") ? "Bilinmeyen bir hata meydana geldi. Şikayetiniz gönderilemedi."
                        :"Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır." )));
        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
    }

    private void retle_popup_yenioyun_web_davetiGonder()
    {
        // Set first so the connectivity check and every message below use this activity.
        StatiklerSnf.KNTK_STATIK=this;
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        if(wktoken.token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception hata) {}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false); return;
        }
        // Sent as mrkt "1" with the full-use purchase, otherwise "0". Reply "8" offers the
        // purchase and "9" does not.
        String markettekikullanici=StatiklerSnf.tamKullanimYetkisiVar?"1":"0";
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("k_adi",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        postData.put("rakip_kadi",OYUNBILGILERI.rakip_adi);
        postData.put("mrkt",markettekikullanici);
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.d_davet_et(postData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                // A null body (error status or empty conversion) is reported as not sent and never
                // reaches retleDavetTamamla.
                if(response.body()==null){
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Davet gönderilemedi.", false);
                    return;}
                retleDavetTamamla(response.body());
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                try{dialog.cancel();}catch(Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }
    private void retleDavetTamamla(String cevap)
    { Log.i("retledonen_davet",cevap);
      // Success requires a 1–3 character body that is not one of the six listed codes. "1" or
      // "123" succeed. "1234" and "" fall to the else branch and show the generic error.
      if(cevap!=null&&cevap.length()<=3&&cevap.length()>=1&&!cevap.equals("0")&&!cevap.equals("00")&&!cevap.equals("8")&&!cevap.equals("9")&&!cevap.equals("000")&&!cevap.equals("002"))
      {
          yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"İstek Gönderildi","Yeni oyun isteğinizi gönderildi. "+OYUNBILGILERI.rakip_adi+", isteğinizi kabul edince yeni oyun açılacak.",false);
      }
      else
      {
          // Codes map as follows: "00" already invited, "000" no such user, "002" the opponent
          // already invited you, "8" the game limit without purchase, "9" the maximum limit.
          // Anything else shows the generic text.
          String mesaj=cevap.equals("00") ? "Bu oyuncuya daha önce zaten istek göndermiştiniz."
                  : (cevap.equals("000") ? "Bu adı kullanan bir kullanıcı bulunmuyor."
                               : (cevap.equals("002") ? "Bu oyuncu zaten bir oyun isteği göndermiş. İSTEKLER bölümünden gelen istekleri kabul edebilirsiniz."
                                      : (cevap.equals("8") ? "Devam eden oyun sayısı sınırına ulaştığınız için oyun isteği gönderemezsiniz. Aynı anda daha fazla oyun (Maksimum 50 oyun) oynayabilmek için Tam Kullanım özelliğini satın alabilirsiniz.\n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)"
                                                             : (cevap.equals("9")? "Devam eden maksimum oyun sayısına ulaştığınız için yeni oyun isteği gönderemezsiniz. \n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)"
                                                                    : "İstek gönderilirken bir hata meydana geldi."))));
          yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
      }
    }
    /**
     * Sends a chat message and returns the message list. son_id goes with the request so the reply
     * can start after that message.
     */
    private void retleMesajGonderelim(String son_id,String metin)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",true); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        if(wktoken.token_al().equals("-999")) {
            try{dialog.cancel();}catch(Exception hata){}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false); return;
        }
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("g_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("a_id",OYUNBILGILERI.rakip_id);
        postData.put("oyun_id",OYUNBILGILERI.oyunid);
        // Emoji are turned into codes before posting.
        postData.put("msj",StringFormatter.emojiyiKodaCevir(metin));
        postData.put("son_id",son_id);
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<List<RETMesajBilgileriSnf>> call = api.msj_gonder(postData);
        call.enqueue(new Callback<List<RETMesajBilgileriSnf>>() {
            @Override
            public void onResponse(Call<List<RETMesajBilgileriSnf>> call, Response<List<RETMesajBilgileriSnf>> response) {
                // Sending and fetching share retleMesajTamamislemyap. true marks the send path.
                retleMesajTamamislemyap(response,true);
            }
            @Override
            public void onFailure(Call<List<RETMesajBilgileriSnf>> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }
    /**
     * Fetches messages of this game after son_id. It uses k_id where sending uses g_id.
     */
    private void retleMesajlariGetir(String son_id)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",true); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        if(wktoken.token_al().equals("-999")) {
            try{dialog.cancel();}catch(Exception hata){}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false); return;
        }
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("oyun_id",OYUNBILGILERI.oyunid);
        postData.put("son_id",son_id);
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<List<RETMesajBilgileriSnf>> call = api.msj_getir(postData);
        call.enqueue(new Callback<List<RETMesajBilgileriSnf>>() {
            @Override
            public void onResponse(Call<List<RETMesajBilgileriSnf>> call, Response<List<RETMesajBilgileriSnf>> response) {
                // false marks the fetch path in the shared handler.
                retleMesajTamamislemyap(response,false);
            }
            @Override
            public void onFailure(Call<List<RETMesajBilgileriSnf>> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }
}
