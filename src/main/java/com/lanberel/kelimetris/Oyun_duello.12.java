package com.lanberel.kelimetris;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.sunucuya_resim_yukle.ResimYuklemeSnf;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener {

    /*
    * Mesaj silme isteğinin sonucunu işler.
    * */
    private void retleMesajsilmesonrasiislem(String gelenyer) {
        //Eğer silme işlemi tamamlandıysa
        if(gelenyer!=null &&!gelenyer.equals("0") && !gelenyer.equals("00") ){
            // mesaj silindi, mesaj kutularını temizle
            lyt_mesajlar_popupta.removeAllViews();
        }
        //eğer hata meydana geldiyse hata kodlarına göre çöz.
        else{
            String dondur ="";
            if("00".equals(gelenyer)){
                dondur="Bir hata meydana geldi. İşlem yapılmadı.";
            }

            else if("0".equals(gelenyer)) {
                dondur = "Bilinmeyen bir hata meydana geldi. İşlem tamamlanamadı.";
            }

            else{
                // Reached only when gelenyer is null, that is when no reply body arrived.
                dondur = "İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı",dondur,false);
        }
    }

    /*
    * Bir çok işlemde gerekli
    * */

    static Oyun_duello ktx;
    /*
    * Ortadaki harf layoutu.
    * */
    FrameLayout ana_Frm_lyt_orta;
    /*
    * Bu class bir çok noktada kullanılmaktadır.
    * Sonuç göstermede, token çözmede, internet durumu bilgisi çekmede...
    * */
    YardimciSnfGnl yrdsnf;



    /*
     * Mesaj kutularının çekildiği layout
     * */
    LinearLayout lyt_mesajlar_popupta;


    /*
    * Mevcut oyunun bilgileri
    * */
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;

    ProgressDialog progresim;
    /*
    * Geri tuşuna basıldığında hemen mi yoksa gecikmeyle mi çıkılacağını belirler.
    * */
    boolean dokunmaacik=false;

    private void puan_bilgi_popup_ac(){
        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_puanbilgi, analyt);
        // Arkadaki görünümlere dokunulmasını engeller
        final ConstraintLayout bitiscons= findViewById(R.id.pop_resimlimesaj_analyt);
        // The empty listener consumes taps on the popup background.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        Button bt_onay= bitiscons.findViewById(R.id.bt_degerlendirmeonay);
        bt_onay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the popup view. The rest of analyt stays as it was.
                analyt.removeView(bitiscons);
            }
        });
    }

    private static Bitmap YUKLENECEK_BITMAP=null;
    private String resimyolu;
    private ImageView m_iv_foto;


    private void ipucuGoster(){
        // Sıradaki gösterilecek ipucunun indeksi
        int default_indx=yrdsnf.default_du_oyun_oku(this);
        String[] dizi=getResources().getStringArray(R.array.ipuclari_dizisi_du_oynanis);
        /*
        * Tüm ipuçları gösterildiyse işlem yapılmasın
        * */
        if(default_indx > dizi.length-1){return;}
        // Index 0 of 5 hints gives the title "Açıklama 1/5".
        String uyari_basligi ="Açıklama "+(default_indx+1)+"/"+dizi.length;
        String mesaj=dizi[default_indx];
        ipucuDialogGoster(this,uyari_basligi, mesaj);

    }

    public void ipucuDialogGoster(Context context, String baslik, String mesaj) {
        //Uyarı vermek için kullanacağımız diyalog penceresine ait nesneyi oluşturuyoruz.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //Uyarı pencermizin başlık kısmına parametre olarak gelen değerin yazılmasını sağlıyoruz.
        builder.setTitle(baslik);
        //Uyarı pencermizin mesaj kısmına parametre olarak gelen değerin yazılmasını sağlıyoruz.
        builder.setMessage(mesaj);
        //Cevap verilmeden uyarı penceresinin kapanmasını engelliyoruz.
        builder.setCancelable(false);
        //Onay butonu oluşturuyoruz ve tıklama olayına yanıt veriyoruz.
        builder.setPositiveButton("ANLAŞILDI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Uyarı penceresini kapatıyoruz.
                dialog.cancel();
                //indeksi artır ve sıradaki ipucuna geç
                yrdsnf.default_du_oyun_yaz(Oyun_duello.this,yrdsnf.default_du_oyun_oku(Oyun_duello.this)+1);
                ipucuGoster();
            }
        });
        builder.show();
    }



    private void anaSayfaUyarisi(int gelenyer){
        // gelenyer only identifies the caller in the log.
        Log.i("anasayfauyarisi", "gelenyer: "+gelenyer);
        YardimciSnfGnl yrdsnf =new YardimciSnfGnl();
        yrdsnf.MesajGoster(this,"HATA","Bir hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir.",true);
    }



    /*
    * Geri tuşu işlemleri
    * */
    @Override
    public void onBackPressed() {
        // When dokunmaacik is false, leaving waits 2 seconds after the toast. Each press schedules
        // its own delayed return.
        if(!dokunmaacik) {
            Toast.makeText(this, "EKRANDAN ÇIKILIYOR", Toast.LENGTH_SHORT).show();
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    duellogirissayfasinadon();
                }
            }, 2000);
        }
        else{
            duellogirissayfasinadon();
        }
    }



    private void duellogirissayfasinadon(){
        Intent intent = new Intent(Oyun_duello.this,Oyunlistesi_du.class);
        // CLEAR_TOP removes the activities above an existing Oyunlistesi_du instead of stacking a
        // new one. anaSayfayaDon does not set this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);
        finish();
    }



    private void anaSayfayaDon(){
        startActivity(new Intent(Oyun_duello.this,
                Oyunlistesi_du.class));finish();
    }


    private void kelimeipucuHazirla(){
        String[] harflerim;

        harflerim=new String[OYUNBILGILERI.harfler49.length()];
        // Splits harfler49 into one-char strings, one per UTF-16 unit.
        for (int i = 0; i < OYUNBILGILERI.harfler49.length(); i++) {
            String harfibul = OYUNBILGILERI.harfler49.substring(i, i + 1);
            String harfi= harfibul;
            harflerim[i]=harfi;
        }



        KelimeBulucu kb=new KelimeBulucu(Oyun_duello.this,harflerim);

        Map<String, Integer> kelimeler=new HashMap<>();
        List<String> bulunanlar=kb.kelimeleriBul();
        Log.i("bulundu: ", "mu?");
        Log.i("bulundu: ", "mu? + "+bulunanlar.size());
        int ek;
        for (String kelime : bulunanlar) {
            ek=0;
            Log.i("bulundu: ", kelime);
            // The 7 and 10 letter bonuses are checked only inside this branch, so they need the
            // length to also reach harikauzunluk. The longest rule that matches wins: a 10-letter
            // word gets only harika_puan_10.
            if(kelime.length() >= StatiklerSnf.harikauzunluk){
                ek=StatiklerSnf.harika_puan_5;
                if(kelime.length()>= 10){
                    ek=StatiklerSnf.harika_puan_10;
                }

                else if(kelime.length()>= 7){
                    ek=StatiklerSnf.harika_puan_7;
                }

            }
            // Score is length plus bonus plus letter points. A 7-letter word with harikauzunluk at
            // most 7 gets 7 + harika_puan_7 + its letter points.
            kelimeler.put(kelime, kelime.length()+ek+getHarflerinPuanToplami(kelime));
        }



        // The order of the result depends on mapSirala with false.
        Map<String, Integer> kelimeler_sirali = kb.mapSirala(kelimeler, false);

        // En yüksek puanlı ilk beş kelime
        String mesaj= kelimeler_sirali.keySet().toArray()[0].toString()+" ( "+kelimeler_sirali.get(kelimeler_sirali.keySet().toArray()[0].toString())+" )"+"\n"+ kelimeler_sirali.keySet().toArray()[1].toString()+" ( "+kelimeler_sirali.get(kelimeler_sirali.keySet().toArray()[1].toString())+" )"+"\n"+ kelimeler_sirali.keySet().toArray()[2].toString()+" ( "+kelimeler_sirali.get(kelimeler_sirali.keySet().toArray()[2].toString())+" )"+"\n"+ kelimeler_sirali.keySet().toArray()[3].toString()+" ( "+kelimeler_sirali.get(kelimeler_sirali.keySet().toArray()[3].toString())+" )"+"\n"+ kelimeler_sirali.keySet().toArray()[4].toString()+" ( "+kelimeler_sirali.get(kelimeler_sirali.keySet().toArray()[4].toString())+" )";
        Log.i("Sıralandı", mesaj);
        yrdsnf.MesajGoster(Oyun_duello.this, "?", mesaj,false);
    }


    /*
    * Resim ekleme talebi geldiğinde resmin gösterileceği ImageView'i saklar ve resim seçimini başlatır.
    * */
    private void resimEklemeTalebiGeldi(ImageView m_iv_foto) {
        // Kept for secilenResmiGoster, which draws into this view after the picker returns.
        this.m_iv_foto = m_iv_foto;
        ConstraintLayout layout = findViewById(R.id.ana_const_lyt_oyuntek);
        resimSeceDokunuldu();
    }

    /*
    * Gerekli izin varsa galeriden resim seçme ekranını açar, yoksa izin ister.
    * */
    public void resimSeceDokunuldu() {
        try {
            // 33: Android 13
            if (Build.VERSION.SDK_INT < 33
                    && ActivityCompat.checkSelfPermission(ktx, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ktx, Profilduzenle.permissions(), 1);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_duello.ktx,
                                "Resim seçebilmen için erişime izin vermen gerekir.", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // From Android 13 the permission request is sent, but the picker is launched right
                // away without waiting for the answer.
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(ktx, Profilduzenle.permissions(), 1);
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                someActivityResultLauncher.launch(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Verilen içerik adresinin dosya yolunu döndürür, bulunamazsa null döner.
     */
    public String getPath(Uri uri) {
        String path = null;
        // içerik yolu
        String[] projection = { "_data" };
        Cursor cursor = Oyun_duello.ktx.getContentResolver().query(uri, projection, null, null, null);
        // Returns null when the query gives no row.
        if(cursor.moveToFirst()){
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;
    }


    /**
     * Seçilen resmi boyutlandırarak gösterir ve yüklenecek bitmap'i hazırlar.
     */
    private void secilenResmiGoster() {
        // Cleared first so a bitmap from an earlier selection cannot stay set while the new one is
        // still decoding.
        YUKLENECEK_BITMAP = null;
        // Resmin bulunduğu alanı görünür yapar
        LinearLayout vvv = (LinearLayout) m_iv_foto.getParent();
        FrameLayout sdf = (FrameLayout) vvv.getParent();
        sdf.setVisibility(View.VISIBLE);

        // This listener only logs. It makes the image area take the clicks itself.
        vvv.setOnClickListener(v -> {
            Log.i("msj_bosluk", "resimbosluk dokunuldu");
        });
        //dosya yolu
        File gelenresim = new File(resimyolu);
        if (gelenresim.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(gelenresim.getAbsolutePath());
            double fark = en_boy_azaltma(myBitmap);
            int yeniEn = myBitmap.getWidth();
            int yeniBoy = myBitmap.getHeight();
            // The same fraction is cut from both sides, so the aspect ratio is kept apart from int
            // truncation.
            if (fark != 0) {
                yeniEn = myBitmap.getWidth() - (int) (myBitmap.getWidth() * fark);
                yeniBoy = myBitmap.getHeight() - (int) (myBitmap.getHeight() * fark);
            }
            //Boyutlar 200 pikselden küçükse 200'e tamamlanır
            if (yeniEn < 200) {
                yeniEn = 200;
            }
            if (yeniBoy < 200) {
                yeniBoy = 200;
            }
            Log.i("enboy", " en: " + yeniEn + "   boy: " + yeniBoy + "   enboyfarki: " + fark);


            Picasso.get()
                    .load(gelenresim)
                    .resize(yeniEn, yeniBoy)
                    .centerInside()
                    .into(m_iv_foto);
            final int fyeniEn = yeniEn;
            final int fyeniBoy = yeniBoy;
            // Picasso's get() is synchronous and may not run on the main thread, so the upload
            // copy is decoded here. Until it finishes, or if it throws, YUKLENECEK_BITMAP stays
            // null.
            new Thread(() -> {
                try {
                    YUKLENECEK_BITMAP = Picasso.get()
                            .load(gelenresim)
                            .resize(fyeniEn, fyeniBoy)
                            .centerInside()
                            .get();
                } catch (Exception e) {
                }
            }).start();
        }
    }

    /**
     * Resmin uzun kenarını 600 piksele indirmek için gereken oransal azaltma miktarını döndürür.
     * Uzun kenar 600 piksel veya daha azsa 0 döner.
     */
    private double en_boy_azaltma(Bitmap m_current_Bitmap) {
        double oransal_en_boy_azaltma_miktari = 0;
        if (m_current_Bitmap.getWidth() >= m_current_Bitmap.getHeight()) {

            //Resimin genişliği 600 den fazla ise işlem yapılır.
            if (m_current_Bitmap.getWidth() > 600) {
                //En için azaltılacak değeri hesaplar. Eğer resim 4000 piksel ise 600 pikselden geri kalan 3400 değerini bulalım örn:
                int fark = m_current_Bitmap.getWidth() - 600;
                // daha sonra bu değeri resim genişliği ile oranlayıp oransal 3400/4000 oran değeri bulalım.
                oransal_en_boy_azaltma_miktari = (double) fark / m_current_Bitmap.getWidth();
            }
        }
        //eğer boy en değerinden daha büyükse
        else {
            //Yükseklik 600 den büyük olmalı
            if (m_current_Bitmap.getHeight() > 600) {
                int fark = m_current_Bitmap.getHeight() - 600;
                // daha sonra bu değeri resim yüksekliği ile oranlayıp oransal değeri bulalım.
                oransal_en_boy_azaltma_miktari = (double) fark / m_current_Bitmap.getHeight();
            }
        }
        return oransal_en_boy_azaltma_miktari;
    }

    /*
    * Mesaj için seçilen resmi, jeton yeterliyse yükler.
    * */
    private void mesajicinResmiYukleSecildi(){
        // parseInt throws NumberFormatException if the stored amount is not a plain integer. Below
        // 1000 the upload does not start.
        if(Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)<1000){
            Toast.makeText(ktx,"Yetersiz jeton.",Toast.LENGTH_SHORT).show();
            return;
        }


        final boolean[] hatavarmi = {false};
        // The Runnable runs on a later main-loop pass, after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    resmiYukle();
                } catch (IOException e) {
                    hatavarmi[0] =true;
                    e.printStackTrace();
                }
            }
        });
        if(hatavarmi[0]){
            yrdsnf.MesajGoster(ktx, "Resim Yüklenemedi !!!", "Mesaj içi resmin yüklenenirken bir hata meydana geldi." +
                    " Tekrar deneyebilirsin. Sorun devam ederse destek@posta.example üzerinden iletişime geçebilirsin.", false);
        }
    }
    /*
     * Hazırlanan bitmap'i mesaj resmi olarak sunucuya yükler.
     * */
    private void resmiYukle() throws IOException {

        ResimYuklemeSnf rsf=new ResimYuklemeSnf();
        // Sends whatever YUKLENECEK_BITMAP holds at call time. This is null until the background
        // decode in secilenResmiGoster has finished.
        rsf.resimliMesajYukleBitmap(ktx, OYUNBILGILERI.oyunid, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, OYUNBILGILERI.rakip_id,"TOKEN_PLACEHOLDER", YUKLENECEK_BITMAP);

        Log.i("resimyuklendi", "evet");
    }



    class arkaplanTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so progresim must already be created before
            // execute is called.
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
    }


    private void kelimeOner(String kelime){
        YardimciSnfGnl gnl = new YardimciSnfGnl();
        if(!gnl.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            gnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA",
                    "İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
            return;
        }

        String token =new webVeriAlmaSnf().token_al();
        // "-999" from token_al means the server could not be reached. The request itself carries
        // the value from tokenCozumu.
        if(token.equals("-999")){
            gnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
            return;
        }
        String cozulenToken=gnl.tokenCozumu();

        //Creating java parameters
        HashMap<String,Object> jsonParams = new HashMap<>();
        jsonParams.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        jsonParams.put("kelime",kelime);
        jsonParams.put("token",cozulenToken);

        //create gson object
        Gson gson = new GsonBuilder().setLenient().create();

        //create retrofit object
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        //create api instance
        APIService apiService = retrofit.create(APIService.class);

        //create call
        Call<String> call = apiService.kog(jsonParams);

        //enqueue the call
        call.enqueue(new Callback <String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                retleKelimeOnerisiGonderildiTamam(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // 9085 is only written to the log. The user sees the same general error message.
                anaSayfaUyarisi(9085);
            }
        });
    }
    /*
     * Kelime önerisi gönderildikten sonra
     * sunucu cevabına göre kullanıcıya mesaj gösterir.
     * */
    private void retleKelimeOnerisiGonderildiTamam(String geldi) {
        String bi_mesajim= "";
        // "0" and "00" are error codes. "-1" means the suggestion limit, "2" means the word was
        // already suggested, and any other value means it was saved.
        if(geldi!=null &&!geldi.equals("0") && !geldi.equals("00") ){
            if(geldi.equals("-1"))
                bi_mesajim= "Azami kelime önerisi sınırına ulaştın. Gönderdiğiniz kelimeler incelendikten sonra tekrar kelime önerisinde bulunabilirsin. (İncelemelerin tamamlanması 30 güne kadar sürebilir.)";
            else if(geldi.equals("2"))
                //kelime daha önce önerilmiş
                bi_mesajim= "Bu kelime daha önce önerilmiş. İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
            else
                //kelime önerisi kaydedildi
                bi_mesajim= "Kelime önerin kaydedildi! " +
                        "İncelemenin ardından uygun görülmesi durumunda veritabanına " +
                        "eklenecektir.";
        }
        else{
            if("00".equals(geldi))
                bi_mesajim= "Bir hata meydana geldi. Kullanıcı eklenemedi.";
            else if("0".equals(geldi))
                bi_mesajim= "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi.";
            else
                bi_mesajim= "Kelime önerin kaydedildi! İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        }

        String finalHata = bi_mesajim;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yrdsnf.MesajGoster(Oyun_duello.this,"Uyarı", finalHata,false);
            }
        });


    }

}
