/*
 * Shows the signed-in user's duel games as a list, either the ones still in progress or the
 * finished ones, depending on the static DEVAMEDENLEREMIBAKIYORUZ flag set before the activity
 * opens. Each onResume shows the progress dialog and fetches the list through Retrofit, with dvbt
 * "1" or "2". The response then fills the RecyclerView through OyunListesiAdp. The public
 * retileSecilenOyununBilgileriniAl fetches one game's state, stores it in static fields of
 * Oyun_duello and Oyun_onizleme, and opens Oyun_duello. Deletion runs oyunsilmeistendi, then a
 * confirmation dialog, then oyunu_listeden_sil, then retleOyunsilindiTamamla, which reloads the
 * list; the dokunmaacik flag lets only one delete flow run at a time.
 */
package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;
import com.lanberel.kelimetris.api.RETDu_mevcut_durum_get_snf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyunlistesi_du extends AppCompatActivity {

    /**
     * Progress dialog built in onCreate and shown in onResume; the network callbacks cancel it,
     * each inside a try so a closed window cannot throw.
     */
    Dialog dialog;

    /**
     * Set before the activity starts: true lists ongoing games (dvbt "1"), false lists finished
     * games (dvbt "2") and also swaps the header image in onCreate.
     */
    public static boolean DEVAMEDENLEREMIBAKIYORUZ;

    RecyclerView recyclerView_oyunlar;

    LinearLayout lytBaslik;

    FontFaceSnf fs;
    ConstraintLayout lytAna;
    /**
     * Gate for the delete flow: oyunsilmeistendi closes it, and every outcome of the confirmation
     * and the server call opens it again, so overlapping deletions are ignored.
     */
    boolean dokunmaacik=true;

    /**
     * Game state as it arrives from the server, every field carried as text;
     * retSeciliOyunBilgieleriniIsle stores an instance of it in secili_oyun_netice.
     */
    public static class du_mevcut_durum_get_snf{
        public String oyunid,rakip_id,rakip_adi,harfler49,j_jokeradet,j_patlatadet,j_yerdegistiradet,j_pasadet,
                toplampuan,rakip_puan,sonhamleno,sirakimde,msj_varmi,hdy;

    }

    /**
     * Text fields describing one move of a game, all kept as strings.
     */
    public static class get_sonhamleBilgileriSnf{
        public  String oyunid,hamle_id,secilen_yer,secilen_harf,yeni_harf,hamlezamani,hamleturu;
    }

    /**
     * Plain string holder that exposes each field through bean-style getters and setters;
     * numeric-looking values such as scores and move numbers stay as text too.
     */
    public static class du_mevcut_durum_set_snf{

        public String k_id,oyunid,hamleturu,secilen_yer,secilen_harf,yeni_harf,harfler49,kullanilanharf,kelimepuani,sonhamleno,ab,token,fcm16;

        public String getK_id() {
            return k_id;
        }
        public void setK_id(String k_id) {

            this.k_id = k_id;
        }
        public String getOyunid() {
            return oyunid;
        }
        public void setOyunid(String oyunid) {
            this.oyunid = oyunid;
        }
        public String getHamleturu() {
            return hamleturu;
        }
        public void setHamleturu(String hamleturu) {
            this.hamleturu = hamleturu;
        }
        public String getSecilen_yer() {
            return secilen_yer;
        }
        public void setSecilen_yer(String secilen_yer) {
            this.secilen_yer = secilen_yer;
        }
        public String getSecilen_harf() {
            return secilen_harf;
        }
        public void setSecilen_harf(String secilen_harf) {
            this.secilen_harf = secilen_harf;
        }
        public String getYeni_harf() {
            return yeni_harf;
        }
        public void setYeni_harf(String yeni_harf) {
            this.yeni_harf = yeni_harf;
        }
        public String getHarfler49() {
            return harfler49;
        }
        public void setHarfler49(String harfler49) {
            this.harfler49 = harfler49;
        }
        public String getKullanilanharf() {
            return kullanilanharf;
        }
        public void setKullanilanharf(String kullanilanharf) {
            this.kullanilanharf = kullanilanharf;
        }
        public String getKelimepuani() {
            return kelimepuani;
        }
        public void setKelimepuani(String kelimepuani) {
            this.kelimepuani = kelimepuani;
        }
        public String getSonhamleno() {
            return sonhamleno;
        }
        public void setSonhamleno(String sonhamleno) {
            this.sonhamleno = sonhamleno;
        }
        public String getAb() {
            return ab;
        }
        public void setAb(String ab) {
            this.ab = ab;
        }
        public String getToken() {
            return token;
        }
        public void setToken(String token) {
            this.token = token;
        }
        public String getFcm16() {
            return fcm16;
        }
        public void setFcm16(String fcm16) {
            this.fcm16 = fcm16;
        }

    }


    /**
     * True from onStart until onPause; retleOyunsilindiTamamla reloads the list only while it is
     * true.
     */
    static boolean aktif;

    /**
     * Static reference to the most recently created instance of this activity, assigned in
     * onCreate.
     */
    static Oyunlistesi_du ktx;
    d_devamedenbitenoyunbilgileriSnf[] netice;

    /**
     * Last game state fetched by retileSecilenOyununBilgileriniAl; the same object is also handed
     * to Oyun_duello and Oyun_onizleme.
     */
    du_mevcut_durum_get_snf secili_oyun_netice;
    YardimciSnfGnl yrdgnl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);
        setContentView(R.layout.oyunlistesi_du);
        yrdgnl=new YardimciSnfGnl();

        // Banner ad is placed only when neither StatiklerSnf.reklamGosterme nor
        // tamKullanimYetkisiVar is set.
        if (StatiklerSnf.reklamGosterme==false && StatiklerSnf.tamKullanimYetkisiVar==false) {
            FrameLayout frameLayout = findViewById(R.id.adContainerView);
            AdMobManager.getInstance().showAdBanner(frameLayout);
        }

        ktx=this;
        // Message dialogs raised from the network callbacks use StatiklerSnf.KNTK_STATIK as their
        // context, so it has to point at this activity before any request is sent.
        StatiklerSnf.KNTK_STATIK=this;

        lytAna=findViewById(R.id.const_oyunlistesi_analyt);

        recyclerView_oyunlar=findViewById(R.id.recylerview_dulistesi);
        lytBaslik=findViewById(R.id.lyt_baslik);
        // Created here but shown only in onResume, right before each list request.
        dialog=new YardimciSnfGnl().dialogProgress(Oyunlistesi_du.this);



        LinearLayout lyt_geri_git=findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oncekiSayfayaDon();
            }
        });

        LinearLayout lyt_home=findViewById(R.id.lyt_home);
        lyt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Oyunlistesi_du.this,MainActivity.class);
                // CLEAR_TOP removes any activities sitting above an existing MainActivity in the
                // back stack instead of stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });



        fs=new FontFaceSnf();
        fs.fontFaceUygula(this,lytAna);


        // Only the finished-games view changes the header image; the ongoing view keeps the one
        // from the layout.
        if (!DEVAMEDENLEREMIBAKIYORUZ){
            ImageView du_list_baslik=findViewById(R.id.du_list_baslik);
            du_list_baslik.setImageResource(R.drawable.baslik_due_gecmis);
        }
    }

    /**
     * Posts onResume to the header view's queue, so callers get a full list reload that runs on
     * the UI thread after the current work ends.
     */
    public void web_islemi(){

        lytBaslik.post(new Runnable() {
            @Override
            public void run() {

                onResume();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();

        // If the user data is missing, stored defaults are loaded and a toast is shown;
        // retleVerileriAl checks the user again and sends the user back if it is still missing.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI==null ||
                AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }


        // The outer post waits until the header view is attached. Inside it, runOnUiThread runs at
        // once because this is already the UI thread, so the request starts before the nested post
        // reapplies the fonts.
        lytBaslik.post(new Runnable() {
            @Override
            public void run() {
                lytBaslik.post(new Runnable() {
                    @Override
                    public void run() {
                        new FontFaceSnf().fontFaceUygula(Oyunlistesi_du.this,lytAna);
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // show is wrapped because the window may already be gone.
                        // Both callbacks of the enqueued call cancel the dialog.
                        try {
                            dialog.show();
                        }catch (Exception e){

                        }

                        // Chooses the list type from the static flag at each resume, so changing
                        // the flag and calling onResume switches the list.
                        if (DEVAMEDENLEREMIBAKIYORUZ){
                            devamEdenOyunlariListele();
                        }
                        else{
                            bitenOyunlariListele();
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        aktif=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        aktif=false;
    }



    private void devamEdenOyunlariListele() {
        // Opening the gate here means a reload clears any delete flow that was left closed.
        dokunmaacik=true;
        retleVerileriAl("1");
    }

    /**
     * Checks the user, then the token. Then it sends k_id, dvbt and a decoded token, the one from
     * tokenCozumu rather than the raw value from token_al, to devam_eden_biten_oyunlar. A new Gson
     * and Retrofit instance is built on every call.
     */
    private void retleVerileriAl(final String dvbt) {//1 devam eden, 2 biten

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI==null ||
                AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){

            try {
                dialog.cancel();
            }
            catch (Exception e){

            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.",true);
        }

        else{

            String tkn=new webVeriAlmaSnf().token_al();
            // token_al returning "-999" is treated as the server being unreachable, so the request
            // is skipped and the dialog is closed.
            if (tkn.equals("-999")){
                try {
                    dialog.cancel();
                }
                catch (Exception e){

                }
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
                return;
            }

            final String tkn_cozulmus=yrdgnl.tokenCozumu();

            HashMap<String, Object> params = new HashMap<>();
            params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            params.put("dvbt", dvbt);
            params.put("token", tkn_cozulmus);

            // Lenient Gson accepts slightly malformed JSON from the server instead of failing the
            // parse.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            APIService service = retrofit.create(APIService.class);
            Call<List<RETD_DevamEdenBitenOyunBilgileri>> call = service.devam_eden_biten_oyunlar(params);
            // Asynchronous call; on Android, Retrofit delivers both callbacks on the main thread,
            // so they can touch views directly.
            call.enqueue(new Callback<List<RETD_DevamEdenBitenOyunBilgileri>>() {
                @Override
                public void onResponse(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call,
                                       Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {

                    try {
                        dialog.cancel();
                    } catch (Exception e) {

                    }

                    // A null body sends the user back to Oyungiris_duello. An empty list clears
                    // the previous adapter and shows a toast.
                    if(response != null && response.body()!=null){


                        //liste boş
                        if (response.body().size()<1){
                            retleVeriAlindiIsle1(response);
                            Toast.makeText(Oyunlistesi_du.this, "Burada hiç oyununuz yok.", Toast.LENGTH_LONG).show();

                            return;
                        }

                        //veri alındı

                        if (dvbt.equals("1")){
                            // Both dvbt values use the same handler, so ongoing and finished lists
                            // look the same; any other value would leave the current list in
                            // place.
                            retleVeriAlindiIsle1(response);
                        }
                        else if (dvbt.equals("2")){
                            retleVeriAlindiIsle1(response);
                        }

                    }

                    else{

                        oncekiSayfayaDon();

                        }

                }

                @Override
                public void onFailure(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, Throwable t) {

                    try {
                        dialog.cancel();
                    } catch (Exception e) {

                    }

                    // A network failure only shows a message and leaves the list already on
                    // screen.
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                }
            });

        }

    }

    /**
     * Clears the shared Oyun_duello.FBMAP and copies the body into a new list, one row per game;
     * for example, three games give a three-row adapter, and an empty body gives an empty one. The
     * adapter and a vertical layout manager are replaced on every call.
     */
    private void retleVeriAlindiIsle1(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {
        Oyun_duello.FBMAP.clear();
        Log.i("adaptör","deneme1");

        ArrayList<RETD_DevamEdenBitenOyunBilgileri> givedinfos =new ArrayList<>();
        for (int i = 0; i <response.body().size() ; i++) {
            RETD_DevamEdenBitenOyunBilgileri bilgi=new RETD_DevamEdenBitenOyunBilgileri();

            bilgi=response.body().get(i);

            givedinfos.add(bilgi);
        }


        OyunListesiAdp adp=new OyunListesiAdp(this,givedinfos);
        recyclerView_oyunlar.setAdapter(adp);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_oyunlar.setLayoutManager(linearLayoutManager);
    }

    /**
     * Reads K_ID directly, so AktifKullaniciKls.A_KULLANICI_BILGILERI must already be set. It
     * closes the progress dialog on every outcome but does not open it.
     */
    public void retileSecilenOyununBilgileriniAl(final String oyunid){

        String tkn=new webVeriAlmaSnf().token_al();
        if (tkn.equals("-999")){
            try {
                dialog.cancel();
            }
            catch (Exception e){

            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
            return;
        }

        final String tkn_cozulmus=yrdgnl.tokenCozumu();

        HashMap<String, Object> params = new HashMap<>();
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        // The key here is "oyunid", while the delete request uses "oyun_id".
        params.put("oyunid", oyunid);
        params.put("token", tkn_cozulmus);



        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<List<RETDu_mevcut_durum_get_snf>> call = service.du_secilen_oyun_bilgileri(params);
        call.enqueue(new Callback<List<RETDu_mevcut_durum_get_snf>>() {
            @Override
            public void onResponse(Call<List<RETDu_mevcut_durum_get_snf>> call,
                                   Response<List<RETDu_mevcut_durum_get_snf>> response) {

                try {
                    dialog.cancel();
                } catch (Exception e) {

                }


                // The response is passed on without a status check; JADu_mevcutDurumGetSnf turns
                // it into the state object.
                retSeciliOyunBilgieleriniIsle(response);
            }

            @Override
            public void onFailure(Call<List<RETDu_mevcut_durum_get_snf>> call, Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception e) {

                }

                Toast.makeText(Oyunlistesi_du.this, "Sunucuya ulaşılamadı.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void retSeciliOyunBilgieleriniIsle(Response<List<RETDu_mevcut_durum_get_snf>> response) {
        secili_oyun_netice=new YardimciSnfJsonAyristir().JADu_mevcutDurumGetSnf(response);

        // Both screens get the same state object. Oyun_onizleme.FBMAP is set to the very map
        // object Oyun_duello uses, so when retleVeriAlindiIsle1 clears that map, both screens see
        // it cleared.
        Oyun_duello.OYUNBILGILERI=secili_oyun_netice;
        Oyun_onizleme.OYUNBILGILERI=secili_oyun_netice;
        Oyun_onizleme.FBMAP=Oyun_duello.FBMAP;
        // Oyun_duello is started only after its static OYUNBILGILERI has been filled.
        startActivity(new Intent(Oyunlistesi_du.this,Oyun_duello.class));
    }




    /**
     * Builds an array with one element per body element at the same index; for example, a body of
     * two games gives two filled elements, and an empty body gives a zero-length array. It expects
     * a non-null body.
     */
    public d_devamedenbitenoyunbilgileriSnf[] bilgileriAyarla(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {
        d_devamedenbitenoyunbilgileriSnf[] bilgi_yenile=new d_devamedenbitenoyunbilgileriSnf[response.body().size()];
        for (int i = 0; i <response.body().size() ; i++) {
            bilgi_yenile[i]=new d_devamedenbitenoyunbilgileriSnf();
            bilgi_yenile[i].ab=response.body().get(i).getAb();
            bilgi_yenile[i].bt=response.body().get(i).getBt();
            bilgi_yenile[i].k_adi=response.body().get(i).getKAdi();
            bilgi_yenile[i].kazanan=response.body().get(i).getKazanan();
            bilgi_yenile[i].mp=response.body().get(i).getMp();
            bilgi_yenile[i].msj_varmi=response.body().get(i).getMsjVarmi();
            bilgi_yenile[i].oyun_id=response.body().get(i).getOyunId();
            bilgi_yenile[i].oyun_zamani=response.body().get(i).getOyunZamani();
            bilgi_yenile[i].pdb=response.body().get(i).getPdb();
            bilgi_yenile[i].pdr=response.body().get(i).getPdr();
            bilgi_yenile[i].r_fb_id=response.body().get(i).getRFbId();
            bilgi_yenile[i].r_id=response.body().get(i).getRId();
            bilgi_yenile[i].shz=response.body().get(i).getShz();
            bilgi_yenile[i].sira=response.body().get(i).getSira();
            bilgi_yenile[i].sirakimde=response.body().get(i).getSirakimde();
        }
        return bilgi_yenile;
    }

    /**
     * Inner, non-static class, so each instance is tied to an activity instance. r_fb_id starts as
     * an empty string, while the other fields stay null until bilgileriAyarla sets them.
     */
    public class d_devamedenbitenoyunbilgileriSnf{
        public String ab,bt,k_adi,kazanan,mp,msj_varmi,oyun_id,oyun_zamani,pdb,pdr,r_fb_id="",r_id,shz,sira,sirakimde;

    }

    private void bitenOyunlariListele() {
        // Same gate reset as the ongoing-games path, then the request for list type "2".
        dokunmaacik=true;
        retleVerileriAl("2");
    }

    /**
     * Does the same as retleVeriAlindiIsle1, except that it leaves Oyun_duello.FBMAP untouched.
     */
    private void retleVeriAlindiIsle2(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {
        Log.i("adaptör","deneme");

        ArrayList<RETD_DevamEdenBitenOyunBilgileri> givedinfos =new ArrayList<RETD_DevamEdenBitenOyunBilgileri>();
        for (int i = 0; i <response.body().size() ; i++) {
            RETD_DevamEdenBitenOyunBilgileri bilgi=new RETD_DevamEdenBitenOyunBilgileri();

            bilgi=response.body().get(i);

            givedinfos.add(bilgi);
        }


        OyunListesiAdp adp=new OyunListesiAdp(this,givedinfos);
        recyclerView_oyunlar.setAdapter(adp);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_oyunlar.setLayoutManager(linearLayoutManager);
    }

    public void oyunsilmeistendi(final String oyun_id) {
        // A tap that arrives while a delete flow is already open is ignored; the gate is closed
        // before the dialog appears.
        if (!dokunmaacik){
            return;
        }
        dokunmaacik=false;

        oyun_silinsinmi_diye_sor(Oyunlistesi_du.this,oyun_id,"SİLME ONAYI","Seçtiğiniz oyun listeden silinecek!");
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back, so only the two
     * buttons can close it, and each one leads to a path that opens the gate again.
     */
    public void oyun_silinsinmi_diye_sor(Context k, final String oyun_id,
                                         String mesaj_baslik,String mesaj_govde){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(k);
        alertDialog.setTitle(mesaj_baslik);
        alertDialog.setMessage(mesaj_govde);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here, dialog is the DialogInterface parameter, which hides the activity's
                // progress dialog field of the same name.
                dialog.cancel();
                dokunmaacik=true;
            }
        });
        alertDialog.setPositiveButton("SİL!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The gate stays closed here; oyunu_listeden_sil or retleOyunsilindiTamamla opens
                // it again.
                oyunu_listeden_sil(oyun_id);
            }
        });
        alertDialog.show();
    }

    private void oyunu_listeden_sil(final String oyun_id) {

        final YardimciSnfGnl yrdsnf=new YardimciSnfGnl();

        // The internet check runs before the token lookup, so an offline device never reaches
        // token_al.
        boolean bl= yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (!bl){
            dokunmaacik=true;
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
            return;
        }

        String tkn=new webVeriAlmaSnf().token_al();
        if (tkn.equals("-999")){
            try {
                dialog.cancel();
            }
            catch (Exception e){

            }
            dokunmaacik=true;
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
            return;
        }

        String tkn_cozulmus=yrdsnf.tokenCozumu();


        HashMap<String, Object> params = new HashMap<>();
        // The game id is sent as "oyun_id", together with the user id and the decoded token.
        params.put("oyun_id", oyun_id);
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("token", tkn_cozulmus);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService api = retrofit.create(APIService.class);
        // The server answers with plain text; retleOyunsilindiTamamla treats only "1" as success.
        Call<String> call = api.bols(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                                   Response<String> response) {

                    //sucess
                if (response.body() != null) {
                    // A non-null body does not yet mean success; the text itself decides the
                    // outcome.
                    retleOyunsilindiTamamla(response.body(),oyun_id);
                }
                else {
                    // Retrofit gives a null body for an empty or non-2xx reply; the gate is opened
                    // so the user can try again.
                    dokunmaacik=true;
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı","Oyun silinemedi.." ,false);
                    return;

                }

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {


                dokunmaacik=true;
                try {
                    dialog.cancel();
                } catch (Exception e) {

                }
                // This path uses the activity itself as the dialog context, while the other paths
                // use StatiklerSnf.KNTK_STATIK.
                yrdsnf.MesajGoster(Oyunlistesi_du.this,
                        "Hata!",
                        "Bir hata oldu. İşlem tamamlanmamış olabilir.",
                        true);
            }
        });


    }

    private void retleOyunsilindiTamamla(String netice,String oyun_id) {
        // The gate is opened first, so both the warning and the success path allow new deletions.
        dokunmaacik=true;

        // Any reply other than exactly "1", for example "0" or an empty string, counts as failure
        // and leaves the list as it is.
        if (!netice.equals("1")){
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı","Seçtiğiniz oyun listeden silinirken bir hata meydana geldi."
                    ,false);
            return;
        }


        // The reload runs only while the activity is between onStart and onPause; otherwise the
        // next onResume reloads the list anyway.
        if (aktif){
            onResume();//listeyi yeniden yükleyelim
        }
    }



    /**
     * After the default back handling, it also starts Oyungiris_duello, so back always leads to
     * the duel entry screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        oncekiSayfayaDon();
    }
    /**
     * Also used when the list response has no body. CLEAR_TOP reuses an existing Oyungiris_duello
     * in the stack, and finish removes this list screen.
     */
    private void oncekiSayfayaDon() {
        Intent intent=new Intent(Oyunlistesi_du.this,Oyungiris_duello.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
