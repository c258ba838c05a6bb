package com.lanberel.kelimetris;

import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;
import com.lanberel.kelimetris.api.RETDu_mevcut_durum_get_snf;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {

    //genel degiskenler
    private  DrawerLayout dl;
    FrameLayout ana_Frm_lyt_orta;


    /**
     * Static, so it outlives this activity and is shared by every instance of it.
     */
    public static Map<String,String> FBMAP = new HashMap<>();

    //yardimci snf tampon
    YardimciSnfGnl yrdsnf;
    KelimeSorgulamaSnf klmSnf;

    //webden gelen veriler
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    private int[] webHarfDizisi;
    private boolean OYUNBILGILERINITEKRARAL=false;

    //oyun sabitleri
    public static int
    ADET = 7;

    //bilgilendirme islemleri
    TextView tv_uyari;
    boolean dokunmaacik = false;
    boolean oyunbitti = false;
    boolean sirabende = false;
    boolean bekleyenhamleyok = false;
    boolean panouygun = false;
    Handler handlerim = new Handler();

    //matris islemleri
    int idSayac = 0;
    TextView tv_oyuncu_ben;
    TextView tv_oyuncu_rakip;
    TextView tv_puan_ben;
    TextView tv_puan_rakip;
    //joker haklari
    int jkr_degistirmehakki = 5;
    int jkr_patlatmahakki = 5;
    int jkr_ikiharfinyerhakki = 5;
    int jkr_pasgecmehakki = 5;
    //puan
    int toplam_puan_ben = 0;






    //oyun bitti penceresi icin gelen bilgiler

    static Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_popicin_gelen = null;


    //genel menu
    private ActionBarDrawerToggle abdt;





    private  void menu_buton_tanimla(){




        ImageView iv_menu=findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kayanMenuAcGizle();
            }
        });


    }


    private void kayanMenuAcGizle(){

        // Toggles the drawer: opens it when closed and closes it when open.
        if(!dl.isDrawerOpen(Gravity.START)){
            dl.openDrawer(Gravity.START);}
        else {
            dl.closeDrawer(Gravity.START);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(abdt.onOptionsItemSelected(item))
        {
            return true;
        }
        else{

            return super.onOptionsItemSelected(item);
        }


    }



    private void menu_hdy_buton_tanimla(){

        iv_hediye.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                PopupMenu pMenu_hdy=new PopupMenu(Oyun_onizleme.this,iv_hediye);
                pMenu_hdy.getMenuInflater().inflate(R.menu.menu_hdy,pMenu_hdy.getMenu());

                pMenu_hdy.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        int item_id=item.getItemId();
                        menu_item_tiklandi(item_id);

                        return true;
                    }
                });

                pMenu_hdy.show();

                // Returning false leaves the long press unconsumed after showing the menu.
                return false;
            }
        });

    }


    /***
     * Bilgi Mesajlari icin kullanilan toast
     */
    private void toastGoster(final String mesaj){
        // Posted to the UI thread so it can be called from Retrofit callbacks and other threads.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                View view=getLayoutInflater().inflate(R.layout.toast_lyt,null);

                TextView tv=view.findViewById(R.id.tv_toast);
                // The blank lines before and after add padding around the text inside the custom
                // toast view.
                tv.setText("\n"+mesaj+"\n");
                Toast dinamikToast=new Toast(Oyun_onizleme.this);
                dinamikToast.setView(view);
                dinamikToast.setDuration(Toast.LENGTH_LONG);
                dinamikToast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL|Gravity.CENTER,0,0);
                dinamikToast.show();

            }
        });
    }





    /**
     * Firebase ile gelen veriler icin islemler
     */
    public void web_islemi_yap() {

        // Posted to the centre layout so the work runs on the UI thread after any pending layout
        // pass.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                // A push whose data is non-empty and differs from the open game's id only shows a
                // toast; an empty one, or one naming this game, reloads the game through
                // onresume_ici.
                if (
                        (!MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA.trim().equals(""))
                                && (!MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA.equals(OYUNBILGILERI.oyunid))
                )

                {



                    if (MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_KELIME)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toastGoster(MyFirebaseMesaji_islemlerSnf.GELENDATA_MESAJ + " " +
                                        MyFirebaseMesaji_islemlerSnf.GELENDATA_TURU + " puan aldı.");
                            }
                        });

                    }
                    else if(MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_YENI_MESAJ_VAR)
                            || MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_YENI_HEDIYE_VAR)
                    ){
                        //yapilacak birsey yok

                    }
                    else{
                        //diger mesajlar gosteriliyor
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toastGoster(MyFirebaseMesaji_islemlerSnf.GELENDATA_MESAJ);
                            }
                        });

                    }
                    // Cleared after handling so the same push is not shown again the next time
                    // this method runs.
                    MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA="";

                }
                else {

                    onresume_ici();

                }
            }
        });

    }



    Runnable animasyonGosterRunnable = new Runnable() {
        @Override
        public void run() {

            uyariGoster();


        }
    };


    Runnable animasyonGizleRunnable = new Runnable() {
        @Override
        public void run() {

            uyariGizle();
        }
    };


    ImageView iv_hediye;
    ImageView iv_mesaj;



    /**
     * Uygulama calismaya basladiginda veya tekrar aktif hale geldiginde calisacak
     */
    @Override
    protected void onResume() {
        // Runs on every return to the screen, not only on first launch, so the game state is
        // refreshed each time the activity comes back to the foreground.
        super.onResume();
        //harf dizileri hazir degilse hazirlaniyor

        if(KelimeSorgulamaSnf.harfDizi_18 ==null || KelimeSorgulamaSnf.harfDizi_18.length<1){

            klmSnf.dizileriHazirla(this);
        }

        onresume_ici();

    }
    private void onresume_ici()
    {
        //en ustte sadece oturum olup olmadigini tekrar guncelliyoruz
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            //kesinlikle olmamasi lazim ama her ihtimale karsi eklendi
            yrdsnf.default_oku(this);
            Toast.makeText(this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }

        //oturumda veya oyun bilgilerinde sorun varsa ana sayfa uyarisi gosteriliyor
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null || OYUNBILGILERI==null){

            anaSayfaUyarisi(1282);
            return;
        }

        // Input on the board area is disabled while the game state is reloaded.
        ana_Frm_lyt_orta.setEnabled(false);

        // no lu oyun bilgileri kontrolu
        if(OYUNBILGILERI.oyunid==null ||
        OYUNBILGILERI.oyunid.equals("")){

            //no lu oyun bilgisi yoksa ana sayfa mesaji gosterilip cikis yapilmali
            anaSayfaUyarisi(1293);
            return;
        }


        // The move-finished flag is reset before the game state is loaded again.
        StatiklerSnf.hareket_bittimi_stk=false;

        // False on the first pass, so the game info already held in OYUNBILGILERI is used as is;
        // onresume_ici_ikinci_adim sets it true, so every later resume fetches fresh info from the
        // server.
        if(OYUNBILGILERINITEKRARAL){

            //oyun bilgileri sunucudan tekrar aliniyor

            onresume_ici_retle_oyunbilgileriniAl();
            return;
        }



        onresume_ici_ikinci_adim();



    }
    private void onresume_ici_retle_oyunbilgileriniAl(){


        String retle_token_al=new webVeriAlmaSnf().token_al();
        // The code treats "-999" from token_al as the server being unreachable and stops before
        // building any request.
        if(retle_token_al.equals("-999"))
        {
            // dialog may not exist yet or may already be gone; any exception from cancel is
            // ignored so the error message is still shown.
            try {
                dialog.cancel();
            }
            catch (Exception e){

            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            return;

        }

        final String citlenmis_token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("oyunid", OYUNBILGILERI.oyunid);
        map.put("token", citlenmis_token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<List<RETDu_mevcut_durum_get_snf>> childCall = service.du_secilen_oyun_bilgileri(map);



        childCall.enqueue(new Callback<List<RETDu_mevcut_durum_get_snf>>() {
            @Override
            public void onResponse(Call<List<RETDu_mevcut_durum_get_snf>> call, Response<List<RETDu_mevcut_durum_get_snf>> response) {

                //sunucudan gelen bilgiler isleniyor
                OYUNBILGILERI = new YardimciSnfJsonAyristir().JADu_mevcutDurumGetSnf(response);

                onresume_ici_ikinci_adim();
            }

            @Override
            public void onFailure(Call<List<RETDu_mevcut_durum_get_snf>> call, Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ex) {

                }
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "İŞLEM YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });

    }
    private void onresume_ici_ikinci_adim(){


        OYUNBILGILERINITEKRARAL=true;


        if(OYUNBILGILERI==null || OYUNBILGILERI.oyunid==null ||
        OYUNBILGILERI.oyunid.equals("")){

            //no lu oyun bilgisi yoksa ana sayfa mesaji gosterilip cikis yapilmali
            anaSayfaUyarisi(1422);
            return;
        }

        // "2" marks a finished game, "1" means it is this player's turn, and any other value means
        // it is the opponent's turn.
        if(OYUNBILGILERI.sirakimde.equals("2")){

            tv_oyuncu_ben.setBackgroundResource(0);
            tv_oyuncu_rakip.setBackgroundResource(0);
            oyunbitti=true;
            sirabende=false;

            // Returns early here; retleVeriAlindiIsle2 then runs the remaining steps itself
            // (colouring, web data, id counter, pending move check) once the finished game list
            // arrives.
            if(bilgiler_popicin_gelen==null){
                //bilgiler gelmemis olabilir, sunucudan aliniyor
                retleMacSonucuBilgisiAl(null);
                return;
            }



            if(bilgiler_popicin_gelen!=null){

                OyunBittiPopupGoster(bilgiler_popicin_gelen);


            }

        }
        else if(OYUNBILGILERI.sirakimde.equals("1")){

            sirabende=true;

        }
        else {

            sirabende=false;


        }

        siraKimdeRenklendir();
        adim1_webdenAlmaislemleri();



        //idsayaci matris eleman sayisini asmayacak sekilde ayarlaniyor

        int matris_eleman_adet=ADET*ADET;

        // With ADET 7 the board has 49 cells, so any idSayac above 48 becomes 49.
        if(idSayac>matris_eleman_adet-1){

            idSayac=matris_eleman_adet;

        }

        idleriGuncelle();




        //bekleyen hamle kontrolu yapiliyor

        bekleyenhamleyok=false;




        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // The pending move check runs here only when panouygun is true; the finished game
                // path in retleVeriAlindiIsle2 runs it without this condition.
                if(panouygun)
                {
                    retileBekleyenHamleKontrolislemi();
                }
            }
        });

    }

    /***
     * Oyun bittiyse biten oyun listesini cagiracak
     */
    private void retleMacSonucuBilgisiAl(final Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_pop){

        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.",true);
            return;
        }


        String retle_token_al=new webVeriAlmaSnf().token_al();
        if(retle_token_al.equals("-999"))
        {
            try {
                dialog.cancel();
            }
            catch (Exception e){

            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            return;

        }

        final String citlenmis_token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        // Requests the finished games list; this game is then looked up in it by id.
        map.put("dvbt", "2");
        map.put("token", citlenmis_token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<List<RETD_DevamEdenBitenOyunBilgileri>> childCall = service.devam_eden_biten_oyunlar(map);



        childCall.enqueue(new Callback<List<RETD_DevamEdenBitenOyunBilgileri>>() {
            @Override
            public void onResponse(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, retrofit2.Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {
                //progress dialog iptal ediliyor
                try {
                    dialog.cancel();
                } catch (Exception ex) {

                }


                //gelen yeni verilere gore islemler yapiliyor
                retleVeriAlindiIsle2(response,bilgiler_pop);
            }

            @Override
            public void onFailure(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ex) {

                }
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);




                            }
        });



    }
    private void retleVeriAlindiIsle2(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response, Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_pop){


        //biten oyunlar arasinda bu oyun aranip sonuc penceresi gosteriliyor


        Oyunlistesi_du lst_snf = new Oyunlistesi_du();
        Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf[] bilgiler = lst_snf.bilgileriAyarla(response);
        // This local instance shadows the field of the same name inside this method.
        final YardimciSnfGnl yrdsnf = new YardimciSnfGnl();


        if (bilgiler == null || bilgiler.length < 1) {

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The empty list notice is shown only while the screen is in the foreground.
                    if (aktif) {
                        yrdsnf.MesajGoster(Oyun_onizleme.this, "Uyarı", "Biten oyununuz yok.", false);
                    }
                }
            });

        } else if(bilgiler[0].oyun_id.equals("000") || bilgiler[0].oyun_id.equals("0") || bilgiler[0].oyun_id.equals("00")) {

            final String hata = "Oyun listesi alınırken bir hata meydana geldi. \n"+bilgiler[0].k_adi;
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(Oyun_onizleme.this, "Uyarı", hata, false);
                }
            });
        }
        else{

            // Takes the first entry whose id matches the open game; if none matches, no result
            // popup is shown but the screen is still updated below.
            for(int i=0; i<bilgiler.length; i++){
                if(bilgiler[i].oyun_id.equals(OYUNBILGILERI.oyunid)){

                    bilgiler_pop=bilgiler[i];
                    break;
                }
            }

            if(bilgiler_pop!=null){

                OyunBittiPopupGoster(bilgiler_pop);
            }


            siraKimdeRenklendir();
            adim1_webdenAlmaislemleri();



            //idsayaci matris eleman sayisini asmayacak sekilde ayarlaniyor

            int matris_eleman_adet=ADET*ADET;

            if(idSayac>matris_eleman_adet-1){

                idSayac=matris_eleman_adet;

            }

            idleriGuncelle();




            //bekleyen hamle kontrolu yapiliyor

            bekleyenhamleyok=false;




            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    retileBekleyenHamleKontrolislemi();
                }
            });

        }




    }


    /**
     * Sayfanin on planda olup olmadigi
     */
    static boolean aktif=false;
    @Override
    public void onStart() {
        super.onStart();
        // Set true in onStart but false in onPause, so it stays false while the activity is paused
        // but still visible.
        aktif=true;
    }
    Dialog dialog;
    @Override
    public void onPause() {
        super.onPause();
        aktif=false;
        // Closes any open progress dialog so it does not stay on screen after the activity is
        // paused.
        if(dialog!=null){
            dialog.cancel();
        }
    }


    /**
     * Checks run in this order: input enabled, game finished, player's turn, opponent's move
     * settled, passes left, boards in sync; only after all pass is the turn passed.
     */
    private void pasDugmesineBasildi_yeni(){

        if(!dokunmaacik){
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Oyun_onizleme.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                }
            });

            return;
        }

        if(oyunbitti){
            bitisBilgisiGoster();
            return;
        }

        if(!sirabende){

            // A pending hide is removed first so it cannot hide the new warning as soon as it
            // appears.
            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.post(animasyonGosterRunnable);



            return;
        }

        if(!bekleyenhamleyok){

            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.post(animasyonGosterRunnable);

            return;
        }

        if(jkr_pasgecmehakki<=0){

            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            tv_uyari.setText("Daha fazla pas geçemezsiniz. Bir hamle yapabilir veya pes edebilirsiniz.");
            handlerim.post(animasyonGosterRunnable);
            // Only this warning hides itself, after 4000 ms; the turn and pending move warnings
            // stay until something else hides them.
            handlerim.postDelayed(animasyonGizleRunnable,4000);



            return;
        }



        if(!panolarEsitmi()){
            yrdsnf.MesajGoster(Oyun_onizleme.this,"TAMAM","Pano iletişimde hata. Oyuna tekrar girin.",true);
            return;
        }



        pasGec();






        // The pass count is decremented locally after pasGec; adim1_webdenAlmaislemleri later
        // overwrites it from j_pasadet.
        jkr_pasgecmehakki--;

    }


    /****
     * Webden gelen oyun bilgileri ekrana yansitiliyor
     */

    private void adim1_webdenAlmaislemleri(){


        // Each call rebuilds the letter array, replacing any previous contents.
        webHarfDizisi=webDizisiHazirla("");

        //joker haklari ve puanlar webden gelen bilgilerle guncelleniyor
        jkr_ikiharfinyerhakki=Integer.valueOf(OYUNBILGILERI.j_yerdegistiradet);
        jkr_patlatmahakki=Integer.valueOf(OYUNBILGILERI.j_patlatadet);
        jkr_degistirmehakki=Integer.valueOf(OYUNBILGILERI.j_jokeradet);
        jkr_pasgecmehakki=Integer.valueOf(OYUNBILGILERI.j_pasadet);
        toplam_puan_ben=Integer.valueOf(OYUNBILGILERI.toplampuan);
        tv_puan_ben.setText(String.valueOf(""+toplam_puan_ben));
        tv_oyuncu_ben.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        tv_oyuncu_rakip.setText(OYUNBILGILERI.rakip_adi);
        // The opponent's score is shown exactly as the server sends it, while the player's own
        // score is first parsed to an int.
        tv_puan_rakip.setText(OYUNBILGILERI.rakip_puan);

        if(AktifKullaniciKls.A_KULLANICI_BILGILERI!=null && AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID!=null
        && !AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals("")){

            CircleImageView civ = (CircleImageView) findViewById(R.id.oyun_logo_b);
            // The profile image address is SERVISADRESPROFIL followed by the FB_ID and ".bmp"; it
            // is loaded only when FB_ID is non-empty.
            String adres = StatiklerSnf.SERVISADRESPROFIL+
AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID+".bmp";
            Picasso.get().load(adres).into(civ);
        }

        // FBMAP is keyed by user id; when the opponent has no entry, or an empty one, their image
        // view is left unchanged.
        String rakip_fbid=FBMAP.get(OYUNBILGILERI.rakip_id);
        if(rakip_fbid!=null &&
!rakip_fbid.equals("")){
            CircleImageView civ2 = (CircleImageView) findViewById(R.id.oyun_logo_r);
            String adres2 = StatiklerSnf.SERVISADRESPROFIL+
rakip_fbid+".bmp";
            Picasso.get().load(adres2).into(civ2);
        }



        jokerRenkKontrol();

        // Only "1" shows the new message icon; any other value shows the empty one.
        if(OYUNBILGILERI.msj_varmi.equals("1")){

            iv_mesaj.setImageResource(R.drawable.msj_1);
        }
        else {
            iv_mesaj.setImageResource(R.drawable.msj_0);
        }





    }

}
