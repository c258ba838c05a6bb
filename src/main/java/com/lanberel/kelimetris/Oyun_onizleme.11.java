package com.lanberel.kelimetris;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {

    //BU OYUNUN BİLGİLERİNİN ALINDIĞI nesne
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI=null;


    boolean dokunmaacik=false;
    YardimciSnfGnl yrdsnf;//------------- yardımcı sınıf nesnesi...

    ProgressDialog progresim;


    Typeface tface;
    FrameLayout ana_Frm_lyt_orta;
    LinearLayout lyt_mesajlar_popupta;

    Dialog dialog;




    /**
     * Only the first list element's sonuc decides success or failure for the whole reply. When
     * hataKontrolEt is true, codes "0", "00", "7", "8" and "9" raise a warning. Codes "7", "8" and
     * "9" still go on to the rendering branch below.
     */
    private void retleMesajTamamislemyap(       final Response<List<RETMesajBilgileriSnf>> response,         boolean hataKontrolEt ) {


        //------------ HTP YÜZÜNDEN HATA DÖNDÜ MÜ ? --------------
        if (hataKontrolEt==true && (
                response.body()==null || (
                        response.body().get(0).getSonuc().equals("0")
                                ||  response.body().get(0).getSonuc().equals("00")
                                || response.body().get(0).getSonuc().equals("7")
                                || response.body().get(0).getSonuc().equals("8")
                                || response.body().get(0).getSonuc().equals("9"))

        ) ) {

            String hata="Bir hata meydana geldi.";
            if (response.body()==null || response.body().get(0).getSonuc().equals("00"))
                hata="Bir hata meydana geldi.";
            else if(response.body().get(0).getSonuc().equals("0"))
                hata="Bilinmeyen bir hata meydana geldi.";
            else if(response.body().get(0).getSonuc().equals("8"))
                hata="Kullanıcı mesaj alımını kapatmış.";
            else if(response.body().get(0).getSonuc().equals("9"))
                hata="Kullanıcı mesaj kabul etmiyor.";
            else if(response.body().get(0).getSonuc().equals("7"))
                hata="Engellediğiniz oyunculara mesaj gönderemezsiniz.";

            final String finalHata1 = hata;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    yrdsnf.MesajGoster(
                            Oyun_onizleme.this, "Uyarı",
                            finalHata1, false);
                }
            });




        }//hata kontrolü

        //------------ /HTP YÜZÜNDEN HATA DÖNDÜ MÜ ? --------------


        //----------------------------------- veri alınca işlemler--------------
        if (response.body() != null &&
                ( !response.body().get(0).getSonuc().equals("0")  &&  !response.body().get(0).getSonuc().equals("00"))

        ){



            // The array is sized to the full reply and filled field by field, so its order matches
            // the server's list.
            MesajBilgileriSnf[] mesaj_bilgileri=new MesajBilgileriSnf[response.body().size()];


            /////////// AĞ ÇAĞRISINDAN gelenleri payloda yay ------------
            for (int i = 0; i < response.body().size(); i++) {

                mesaj_bilgileri[i]=new MesajBilgileriSnf();

                mesaj_bilgileri[i].a_id=response.body().get(i).getAId();
                mesaj_bilgileri[i].g_id=response.body().get(i).getGId();
                mesaj_bilgileri[i].mesaj=response.body().get(i).getMesaj();
                mesaj_bilgileri[i].msj_id=response.body().get(i).getMsjId();
                mesaj_bilgileri[i].sonuc=response.body().get(i).getSonuc();
                mesaj_bilgileri[i].zaman=response.body().get(i).getZaman();


            }

            // The return keeps the failure message at the end of the method from also showing
            // after a successful hand-over.
            retleMesajalamaGondermebitisislemleri(mesaj_bilgileri);

            return;
        }

        // This is reached only when the body is null or the first sonuc is "0" or "00".
        String hata=response.body()==null ? "İstek gönderilirken bir hata meydana geldi." :
                response.body().get(0).getSonuc().equals("00") ? "Bir hata meydana geldi. Mesajlar alınamadı." :
                response.body().get(0).getSonuc().equals("0") ? "Bilinmeyen bir hata meydana geldi. Mesajlar sunucudan alınamadı." :
                        "İstek gönderilirken bir hata meydana geldi." ;

        yrdsnf.MesajGoster(
                StatiklerSnf.KNTK_STATIK, "Uyarı",
                hata , false);

    }//met


    /**
     * Only entries whose sonuc is "1" are drawn. Entries for which buMesajZatenEkrandami returns
     * true are skipped, so re-applying the same reply adds no duplicate bubbles.
     */
    private void retleMesajalamaGondermebitisislemleri(MesajBilgileriSnf[] mesaj_bilgileri){

        for (int i = 0; i <mesaj_bilgileri.length ; i++) {


            if (mesaj_bilgileri[i].sonuc.equals("1")){

                if (buMesajZatenEkrandami(mesaj_bilgileri[i].msj_id))
                    continue;


                //ÖNCE MESAJ KUTUSUNUN VE YAZILARI YAZIYORUZ ÖNCE


                LinearLayout network_mesajlayout=new LinearLayout(this);
                network_mesajlayout.setOrientation(LinearLayout.VERTICAL);

                //MESAJI
                TextView mesaj = new TextView(this);

                //ZAMANI
                TextView zaman = new TextView(this);




                //MESAJI
                mesaj.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                zaman.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);

                zaman.setTypeface(tface);
                mesaj.setTypeface(tface);


                mesaj.setTextColor(Color.WHITE);
                zaman.setTextColor(Color.WHITE);




                mesaj.setText( StringFormatter.koduEmojiyeCevir(mesaj_bilgileri[i].mesaj ));
                zaman.setText(  mesaj_bilgileri[i].zaman );


                zaman.setGravity(Gravity.END);


                mesaj.setPadding(16,16,16,16);
                zaman.setPadding(0,0,16,4);

                network_mesajlayout.addView(mesaj);
                network_mesajlayout.addView(zaman);


                // The view id comes from msj_id, so msj_id must be a decimal integer string.
                // Otherwise Integer.valueOf throws NumberFormatException.
                network_mesajlayout.setId(Integer.valueOf(mesaj_bilgileri[i].msj_id));




                LinearLayout.LayoutParams mesajparam=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);










                // This check leaves the whole method, not just the current entry. Later entries
                // are not added, the dialog stays open and no scroll happens.
                if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null
                        || mesaj_bilgileri==null){

                    anaSayfaUyarisi(8768);
                    return;
                }

                // A message whose g_id equals the active user's K_ID was sent by this user. It
                // gets the "b" background and a 90-pixel left margin, which pushes it to the
                // right. Other messages get the mirrored 32/90 margins.
                if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID.equals(mesaj_bilgileri[i].g_id) ){

                    //BU MESAJ BENDEN GİTMİŞ
                    network_mesajlayout.setBackgroundResource(R.drawable.mesaj_zemin_b);

                    // setMargins takes raw pixels, not dp, so the visual offset changes with
                    // screen density.
                    mesajparam.setMargins(90,8,32,8);


                }else{
                    //KARSIDAN GELMİŞ

                    network_mesajlayout.setBackgroundResource(R.drawable.mesaj_zemin_r);

                    mesajparam.setMargins(32,8,90,8);


                }

                lyt_mesajlar_popupta.addView(network_mesajlayout,mesajparam);



            }

        }



        // Any exception from dismiss is ignored, covering a null or already closed dialog.
        try{
            dialog.dismiss();
        }catch (Exception e){}







        //ACTIVITYDE, ARDINDAN ÇALIŞTIR
        final ScrollView mesajSkrol_popuptan_parent = (ScrollView) lyt_mesajlar_popupta.getParent();

        // Scrolling is delayed 500 ms so that it runs after the newly added bubbles have been laid
        // out. Scrolling at once would stop short of the last one.
        if (mesajSkrol_popuptan_parent != null) {
            mesajSkrol_popuptan_parent.postDelayed(new Runnable() {
                public void run() {
                    mesajSkrol_popuptan_parent.fullScroll(View.FOCUS_DOWN);
                }
            }, 500);
        }

    }//met






    private void retleMesajlarisil(){




        // The last shown id is read before the connectivity check, so it reflects the screen as it
        // was when the request started.
        String son_mesajid=gosterilenSonMsjid();


        if (! yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){



                yrdsnf.MesajGoster(
                        StatiklerSnf.KNTK_STATIK,
                        "HATA",
                        "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                        true);

            return;
        }


        //-------------  token al --------------
        String token="";

        token= new webVeriAlmaSnf().token_al();
        // "-999" from token_al means the server is unreachable. Any other value is discarded,
        // because the token actually sent is the one returned by tokenCozumu.
        if (token.equals("-999")){

            try{
                dialog.cancel();
            }catch (Exception e){}
            yrdsnf.MesajGoster(
                    StatiklerSnf.KNTK_STATIK,
                    "GİRİŞ YAPILAMADI",
                    "Şu anda sunucuya ulaşılamıyor.",
                    false);
            return;
        }

        //-------------  /token al --------------

        //token çöz
        token=yrdsnf.tokenCozumu();


        final HashMap<String, Object> params = new HashMap<>();

        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("oyun_id", OYUNBILGILERI.oyunid);
        params.put("son_id", son_mesajid);
        params.put("token", token);


        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);







        //--------------------------------- AĞ ÇAĞRISI İÇİN YOLLAYINCA---------
        final Call<String> myCall = service.msj_sil(params);

        myCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // A missing body is mapped to "0", so it is reported as an unknown error.
                String sonuc = response.body()==null ? "0" : response.body().toString();

                retleMesajsilmesonrasiislem(sonuc);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                //--------------- ÖNCE DİALOGU SİL --------
                try{
                    dialog.cancel();
                }catch (Exception e){}
                //----------- /ÖNCE DİALOGU SİL --------





                yrdsnf.MesajGoster(
                        StatiklerSnf.KNTK_STATIK,
                        "GİRİŞ YAPILAMADI",
                        "Şu anda sunucuya ulaşılamıyor.",
                        true);
            }
        });



        //--------------------------------- /AĞ ÇAĞRISI İÇİN YOLLAYINCA---------

    }//retle



    /**
     * Any reply other than "0" or "00" counts as success and clears every message bubble from the
     * popup.
     */
    private void retleMesajsilmesonrasiislem(String sonuc) {



        if (sonuc == null || sonuc.equals("0") || sonuc.equals("00")){

            //UYARI VER...

                String hata = sonuc.equals("00") ? "Bir hata meydana geldi. İşlem yapılmadı." :
                        sonuc.equals("0") ? "Bilinmeyen bir hata meydana geldi. İşlem tamamlanamadı." :
                                "İstek gönderilirken bir hata meydana geldi.";




                yrdsnf.MesajGoster(
                        StatiklerSnf.KNTK_STATIK, "Uyarı",
                        hata, false);




            return;
        }//sonuc


        lyt_mesajlar_popupta.removeAllViews();



    }//met





    private void  kelimeOner(String kelime){


        // This method uses its own helper instance rather than the yrdsnf field.
        YardimciSnfGnl yardimciSnfGnl=new YardimciSnfGnl();


        if (! yardimciSnfGnl.internetvarmi(StatiklerSnf.KNTK_STATIK)){


            yardimciSnfGnl.MesajGoster(
                    StatiklerSnf.KNTK_STATIK,
                    "HATA",
                    "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                    false);
            return;
        }


        //-------------  token al --------------
        String token="";

        token= new webVeriAlmaSnf().token_al();
        if (token.equals("-999")){

            try{
                dialog.cancel();
            }catch (Exception e){}
            yardimciSnfGnl.MesajGoster(
                    StatiklerSnf.KNTK_STATIK,
                    "GİRİŞ YAPILAMADI",
                    "Şu anda sunucuya ulaşılamıyor.",
                    false);
            return;
        }

        //-------------  /token al --------------

        //token çöz
        token=yardimciSnfGnl.tokenCozumu();



        final HashMap<String, Object> params = new HashMap<>();

        // The active user's data must already be loaded. K_ID is read here without a null check.
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("kelime", kelime);
        params.put("token", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);







        //--------------------------------- AĞ ÇAĞRISI İÇİN YOLLAYINCA---------
        final Call<String> myCall = service.kog(params);



        myCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String deger= response.body()==null ? null : response.body().toString();

                retleKelimeOnerisiGonderildiTamam(deger);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {




                anaSayfaUyarisi(9085);

            }
        });



        //--------------------------------- /AĞ ÇAĞRISI İÇİN YOLLAYINCA---------

    }//metod


    /**
     * Reply codes map as follows: "-1" means the suggestion limit is reached, "2" means the word
     * was already suggested, and "0" or "00" are errors. Every other value is treated as a saved
     * suggestion.
     */
    private void retleKelimeOnerisiGonderildiTamam(String servisdegeri) {


        String hata="" ;

        if (servisdegeri == null || servisdegeri.equals("0") || servisdegeri.equals("00")){

            hata =  "00".equals(servisdegeri) ? "Bir hata meydana geldi. Kullanıcı eklenemedi." :
                    "0".equals(servisdegeri) ? "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi." :
                            "Kelime önerin kaydedildi! İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        }
        else if(servisdegeri.equals("-1")){
            hata = "Azami kelime önerisi sınırına ulaştın. Gönderdiğiniz kelimeler incelendikten sonra tekrar kelime önerisinde bulunabilirsin. (İncelemelerin tamamlanması 30 güne kadar sürebilir.)";
        }else if(servisdegeri.equals("2")){
            hata = "Bu kelime daha önce önerilmiş. İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        }else {
            hata = "Kelime önerin kaydedildi! İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        }




        final String finalHata = hata;
        // The result dialog is posted to the UI thread so that this method can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {






                yrdsnf.MesajGoster(
                        Oyun_onizleme.this, "Uyarı",
                        finalHata, false);



            }
        });


    }//met









    private void puan_bilgi_popup_ac(){

        final ConstraintLayout analyt=(ConstraintLayout)Oyun_onizleme.this.findViewById(R.id.ana_const_lyt_oyuntek);

        // The popup is inflated directly into the screen's root layout and stays there until the
        // confirm button removes it.
        getLayoutInflater().inflate(R.layout.popup_puanbilgi,analyt);

        final ConstraintLayout bitiscons=(ConstraintLayout)Oyun_onizleme.this.findViewById(R.id.pop_resimlimesaj_analyt);

        // The empty listener consumes taps on the popup's backdrop so they do not reach the views
        // underneath.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Button bt_onay = (Button)bitiscons.findViewById(R.id.bt_degerlendirmeonay);

        bt_onay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                analyt.removeView(bitiscons);
            }
        });

    }//metod


    /**
     * The stored counter selects the next hint. For example, with 3 hints, index 0 shows "Açıklama
     * 1/3" and index 3 shows nothing.
     */
    private void ipucuGoster(){


        int index= yrdsnf.default_du_oyun_oku(Oyun_onizleme.this);
        String[] meslekler = getResources().getStringArray(R.array.ipuclari_dizisi_du_oynanis);


        /////////// !!!! DİKKAT : EKLENECEK PARÇA YOKSA ÇIK -----------
        if (index > meslekler.length - 1) {
            return;
        }

        ipucuDialogGoster(this,
                "Açıklama "+(index+1)+"/"+meslekler.length ,
                meslekler[index]);

    }



    public void ipucuDialogGoster(Context context, String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);

        // The dialog is not cancelable, so this button is the only way out. Each press stores
        // counter+1 and shows the next hint, chaining until the array runs out.
        builder.setPositiveButton("ANLAŞILDI", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();


                //-------- öncekiyi de atlayarak ekle
                yrdsnf.default_du_oyun_yaz(Oyun_onizleme.this, yrdsnf.default_du_oyun_oku(Oyun_onizleme.this)+1);
                ipucuGoster();
            }
        });
        builder.show();


    }//met








    /**
     * gelenyer is only logged. It is a numeric tag that tells the call sites apart in the log.
     */
    private void anaSayfaUyarisi(int gelenyer){

        Log.i("anasayfauyarisi","gelenyer: "+gelenyer);

        YardimciSnfGnl yrdsnf=new YardimciSnfGnl();
        yrdsnf.MesajGoster(
            this, "HATA",
            "Bir hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir.", true);
    }




    @Override
    public void onBackPressed() {

        // When dokunmaacik is false, leaving is delayed by 2000 ms after a toast. ana_Frm_lyt_orta
        // must be non-null for the delayed post.
        if (dokunmaacik==false){

            Toast.makeText(this, "EKRANDAN ÇIKILIYOR", Toast.LENGTH_SHORT).show();
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Oyun_onizleme.this.duellogirissayfasinadon();

                }
            },2000);

        }else{
            duellogirissayfasinadon();
        }

    }



    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing Oyunlistesi_du in the back stack and removes the
     * activities above it.
     */
    private void duellogirissayfasinadon() {

        Intent i= new Intent(Oyun_onizleme.this, Oyunlistesi_du.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }//met


    /**
     * Without CLEAR_TOP, this starts a new Oyunlistesi_du even if one is already in the stack.
     */
    private void anaSayfayaDon() {

        Intent i= new Intent(Oyun_onizleme.this, Oyunlistesi_du.class);

        startActivity(i);
        Oyun_onizleme.this.finish();
    }//met


    public void sureDolduPasGec(){

    }





    /**
     * The progress dialog is shown before the background step. doInBackground does no work.
     */
    class arkaplanTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progresim.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }//class




}//sınıf
