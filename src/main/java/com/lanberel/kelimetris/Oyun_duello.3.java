package com.lanberel.kelimetris;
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

public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener{

    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    public static Map<String, String> FBMAP = new HashMap<String, String>();
    public static int ADET = 7;
    private ActionBarDrawerToggle abdt;
    private DrawerLayout dl;
    KelimeSorgulamaSnf klmSnf;
    public static boolean aktif=false;

    static Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_popicin_gelen = null;

    FrameLayout ana_Frm_lyt_orta;
    TextView tv_oyuncu_ben;
    TextView tv_oyuncu_rakip;
    TextView tv_puan_ben;
    TextView tv_puan_rakip;
    TextView tv_uyari;
    YardimciSnfGnl yrdsnf;
    boolean dokunmaacik = false;
    boolean oyunbitti = false;
    boolean sirabende = false;
    Handler handlerim = new Handler();
    boolean panouygun = false;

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance to handle the item.
        return (abdt.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    private void menu_buton_tanimla(){
        ImageView iv_menu=findViewById(R.id.iv_menu);

        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kayanMenuAcGizle();
            }
        });

    }

    private void kayanMenuAcGizle(){
        if (!dl.isDrawerOpen(Gravity.START))
            dl.openDrawer(Gravity.START);
        else
            dl.closeDrawer(Gravity.START);
    }

    ImageView iv_hediye;
    ImageView iv_mesaj;

    private void menu_hdy_buton_tanimla(){

        iv_hediye.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                PopupMenu popupMenu=new PopupMenu(Oyun_duello.this,iv_hediye);
                popupMenu.getMenuInflater().inflate(R.menu.menu_hdy, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        menu_item_tiklandi(menuItem.getItemId());
                        return true;
                    }
                });
                popupMenu.show();
                // Returning false leaves the long press unconsumed, so a click listener on the
                // same view can still run.
                return false;
            }
        });

    }

    private void toastGoster(final String mesaj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View gorunum = getLayoutInflater().inflate(R.layout.toast_lyt, null);
                TextView tv_toast=gorunum.findViewById(R.id.tv_toast);
                // The extra newlines add a blank line above and below the message.
                tv_toast.setText("\n" + mesaj + "\n");

                Toast toast = new Toast(Oyun_duello.this);
                toast.setView(gorunum);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.show();
            }
        });
    }

    public void web_islemi_yap() {

        // Posting to the view runs the body on the UI thread after the layout has been attached.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                String alinandata = MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA;

                // A notification with no data, or one for this same game, only reloads the game
                // state; this path returns before GELENDATA_DATA is cleared.
                if (alinandata.trim().equals("") ||
                        alinandata.equals(OYUNBILGILERI.oyunid)) {
                    onresume_ici();
                    return;
                }
                if (MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_KELIME)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastGoster(MyFirebaseMesaji_islemlerSnf.GELENDATA_MESAJ + " " + MyFirebaseMesaji_islemlerSnf.GELENDATA_TURU + " puan aldı.");
                        }
                    });
                } else if (MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_YENI_MESAJ_VAR)
                        || MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_YENI_HEDIYE_VAR)) {
                    // yeni mesaj ve hediye bildirimleri için toast gösterilmez
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastGoster(MyFirebaseMesaji_islemlerSnf.GELENDATA_MESAJ);
                        }
                    });
                }
                // Cleared after handling so the same notification is not shown again on a later
                // call.
                MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA = "";
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The letter arrays are static and are prepared only when they are missing or empty.
        if (KelimeSorgulamaSnf.harfDizi_18==null || KelimeSorgulamaSnf.harfDizi_18.length<1){
            klmSnf.dizileriHazirla(this);
        }

        onresume_ici();
    }
    private void onresume_ici(){

        // A null K_ID means the static user data is gone; defaults are reloaded, and if K_ID is
        // still null the user is sent to the main page below.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            yrdsnf.default_oku(this);
            Toast.makeText(this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null || OYUNBILGILERI==null){
            anaSayfaUyarisi(1282);
            return;
        }

        ana_Frm_lyt_orta.setEnabled(false);

        if (OYUNBILGILERI==null || OYUNBILGILERI.oyunid==null || OYUNBILGILERI.oyunid.equals("")){
            anaSayfaUyarisi(1293);
            return;
        }

        StatiklerSnf.hareket_bittimi_stk=false;

        // The first resume uses the OYUNBILGILERI already in place; once the second step has run,
        // the flag is true and every later resume or notification fetches fresh game data from the
        // server first.
        if (OYUNBILGILERINITEKRARAL)
            onresume_ici_retle_oyunbilgileriniAl();
        else
            onresume_ici_ikinci_adim();
    }

    private boolean OYUNBILGILERINITEKRARAL =false;
    private void onresume_ici_retle_oyunbilgileriniAl(){

        webVeriAlmaSnf veriAlmaSnf= new webVeriAlmaSnf();
        String token_al=veriAlmaSnf.token_al();
        // A token result of "-999" means the server could not be reached, so no request is made.
        if (token_al.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String token =yrdsnf.tokenCozumu();
        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("oyunid",OYUNBILGILERI.oyunid);
        map.put("token",token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService jsonAlmaSnf = retrofit.create(APIService.class);
        Call<List<RETDu_mevcut_durum_get_snf>> call = jsonAlmaSnf.du_secilen_oyun_bilgileri(map);

        call.enqueue(new Callback<List<RETDu_mevcut_durum_get_snf>>() {
            @Override
            public void onResponse(Call<List<RETDu_mevcut_durum_get_snf>> call, Response<List<RETDu_mevcut_durum_get_snf>> response) {

                YardimciSnfJsonAyristir ays = new YardimciSnfJsonAyristir();
                // The parsed result replaces the static game info; if it comes back null or
                // without an id, the second step sends the user to the main page.
                OYUNBILGILERI =ays.JADu_mevcutDurumGetSnf(response);

                onresume_ici_ikinci_adim();
            }

            @Override
            public void onFailure(Call<List<RETDu_mevcut_durum_get_snf>> call, Throwable t) {
                // On failure the second step is not run, so the board keeps its earlier state.
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "İŞLEM YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }

        });

        return;
    }

    private void onresume_ici_ikinci_adim(){

        // Set here rather than after the fetch, so only the very first pass skips the server
        // request.
        OYUNBILGILERINITEKRARAL =true;

        if (OYUNBILGILERI==null || OYUNBILGILERI.oyunid==null || OYUNBILGILERI.oyunid.equals("")){
            anaSayfaUyarisi(1422);
            return;
        }

        // "2" marks a finished game, "1" means it is this player's turn, and any other value means
        // the opponent's turn.
        if (OYUNBILGILERI.sirakimde.equals("2")) {
            tv_oyuncu_ben.setBackgroundResource(0);
            tv_oyuncu_rakip.setBackgroundResource(0);

            oyunbitti = true;
            sirabende = false;
            // With no finished-game details at hand, they are fetched first and the board setup
            // continues in retleVeriAlindiIsle2 instead of here.
            if (bilgiler_popicin_gelen == null) {
                retleMacSonucuBilgisiAl(null);
                return;
            }
            if (bilgiler_popicin_gelen!=null){
                    OyunBittiPopupGoster(bilgiler_popicin_gelen);
            }
        } else if (OYUNBILGILERI.sirakimde.equals("1"))
            sirabende = true;
        else sirabende = false;

        siraKimdeRenklendir();
        adim1_webdenAlmaislemleri();

        // Caps the counter at ADET * ADET; with ADET = 7, any value of 49 or more becomes 49.
        if (idSayac> (ADET * ADET) - 1)
            idSayac = (ADET * ADET);

        idleriGuncelle();
        bekleyenhamleyok = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The pending-move check only runs once the board is ready.
                if (panouygun) retileBekleyenHamleKontrolislemi();
            }
        });

    }

    private void retleMacSonucuBilgisiAl(final Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_pop) {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.",true);
            return;
        }

        webVeriAlmaSnf veriAlmaSnf= new webVeriAlmaSnf();
        String token_al=veriAlmaSnf.token_al();
        if (token_al.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }
        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("dvbt", "2");
        map.put("token", token);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService apiService = retrofit.create(APIService.class);

        Call<List<RETD_DevamEdenBitenOyunBilgileri>> call = apiService.devam_eden_biten_oyunlar(map);
        call.enqueue(new Callback<List<RETD_DevamEdenBitenOyunBilgileri>>() {
            @Override
            public void onResponse(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call,
                                   Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {
                retleVeriAlindiIsle2(response, bilgiler_pop);
            }

            @Override
            public void onFailure(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
            }
        });

    }

    private void retleVeriAlindiIsle2(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response,Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_pop) {
        Oyunlistesi_du od_nesnesi=new Oyunlistesi_du();
        Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf[] oyunBilgileri= od_nesnesi.bilgileriAyarla(response);
        YardimciSnfGnl yrdsnf=new YardimciSnfGnl();

        // The empty-list message is shown only while aktif is true, which onStart sets and onPause
        // clears.
        if (oyunBilgileri == null || oyunBilgileri.length < 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (aktif)
                        yrdsnf.MesajGoster(Oyun_duello.this,"Uyarı","Biten oyununuz yok.",false);
                }
            });
            return;
        }

        // An id of "0", "00" or "000" marks a server-side error, and k_adi then carries the error
        // text.
        if (oyunBilgileri[0].oyun_id.equals("000") || oyunBilgileri[0].oyun_id.equals("0") || oyunBilgileri[0].oyun_id.equals("00")) {
            final String finalHata = "Oyun listesi alınırken bir hata meydana geldi. \n" + oyunBilgileri[0].k_adi;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    yrdsnf.MesajGoster(Oyun_duello.this,"Uyarı",finalHata,false);
                }
            });

            return;
        }

        // The details passed in are the fallback; an entry whose id matches the current game takes
        // precedence.
        Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf pop_ici_gelen = null;
        if (bilgiler_pop != null)
            pop_ici_gelen = bilgiler_pop;

        for (int i = 0; i < oyunBilgileri.length; i++) {
            if (oyunBilgileri[i].oyun_id.equals(OYUNBILGILERI.oyunid)) {
                pop_ici_gelen = oyunBilgileri[i];
                break;
            }
        }

        if (pop_ici_gelen != null)
            OyunBittiPopupGoster(pop_ici_gelen);

        siraKimdeRenklendir();
        adim1_webdenAlmaislemleri();

        if (idSayac> (ADET * ADET) - 1)
            idSayac = (ADET * ADET);

        idleriGuncelle();
        bekleyenhamleyok = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retileBekleyenHamleKontrolislemi();
            }
        });
    }

    @Override
    public void onStart(){
        super.onStart();
        aktif=true;
    }

    @Override
    public void onPause(){
        super.onPause();
        aktif=false;
    }

    private void pasDugmesineBasildi_yeni(){

        // The checks run in this order: pending action, finished game, turn, unfinished opponent
        // move, remaining passes, board consistency; the first one that fails stops the pass.
        if (!dokunmaacik){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Oyun_duello.this,"Bekleyen işlem var!",Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        if (oyunbitti){
            bitisBilgisiGoster();
            return;
        }

        if (!sirabende){
            // Removes a pending hide so an earlier postDelayed cannot close this new warning too
            // soon.
            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.post(animasyonGosterRunnable);
            return;
        }

        if (!bekleyenhamleyok) {
            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.post(animasyonGosterRunnable);
            return;
        }


        // At zero or below no pass is allowed; this warning is hidden again after 4000 ms.
        if (jkr_pasgecmehakki<=0) {
            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            tv_uyari.setText("Daha fazla pas geçemezsiniz. Bir hamle yapabilir veya pes edebilirsiniz.");
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
            return;
        }

        if (!panolarEsitmi()){
            yrdsnf.MesajGoster(this,"TAMAM","Pano iletişimde hata. Oyuna tekrar girin.",true);
            return;
        }
        pasGec();
        // Only the local count goes down; the next adim1_webdenAlmaislemleri call replaces it with
        // the server's j_pasadet.
        jkr_pasgecmehakki--;
    }

    int idSayac = 0;
    boolean bekleyenhamleyok = false;
    int toplam_puan_ben = 0;
    private int[] webHarfDizisi;
    int jkr_degistirmehakki = 5;
    int jkr_patlatmahakki = 5;
    int jkr_ikiharfinyerhakki = 5;
    int jkr_pasgecmehakki = 5;
    private void adim1_webdenAlmaislemleri(){
        webHarfDizisi = webDizisiHazirla("");

        // Integer.valueOf throws NumberFormatException if any of these fields is null or not
        // numeric.
        jkr_ikiharfinyerhakki = Integer.valueOf(OYUNBILGILERI.j_yerdegistiradet);
        jkr_patlatmahakki = Integer.valueOf(OYUNBILGILERI.j_patlatadet);
        jkr_degistirmehakki = Integer.valueOf(OYUNBILGILERI.j_jokeradet);
        jkr_pasgecmehakki = Integer.valueOf(OYUNBILGILERI.j_pasadet);
        toplam_puan_ben = Integer.valueOf(OYUNBILGILERI.toplampuan);

        tv_puan_ben.setText(String.valueOf("" + toplam_puan_ben));
        tv_oyuncu_ben.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);

        tv_oyuncu_rakip.setText(OYUNBILGILERI.rakip_adi);
        tv_puan_rakip.setText(OYUNBILGILERI.rakip_puan);

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI!=null && AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID!=null &&
                !AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals("")) {
            CircleImageView oyun_logo_b = findViewById(R.id.oyun_logo_b);
            String resim_adresi = StatiklerSnf.SERVISADRESPROFIL + AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID + ".bmp";

            // When FB_ID equals K_ID the picture comes from the service's own .bmp path; otherwise
            // the Facebook Graph picture is used.
            if (!AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID))
                resim_adresi = "https://graph.facebook.com/" + AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID + "/picture?type=normal";

            Picasso.get().load(resim_adresi).into(oyun_logo_b);
        }


        // FBMAP maps the opponent id to its picture id; if it is missing or empty, the opponent
        // picture is left unchanged.
        String rakip_FB_id=FBMAP.get(OYUNBILGILERI.rakip_id);

        if (rakip_FB_id!=null && !rakip_FB_id.equals("")){
            CircleImageView oyun_logo_r=(CircleImageView) findViewById(R.id.oyun_logo_r);
            String resim_adresi=StatiklerSnf.SERVISADRESPROFIL+rakip_FB_id+".bmp";

            if (!rakip_FB_id.equals(OYUNBILGILERI.rakip_id))
                resim_adresi="https://graph.facebook.com/"+rakip_FB_id+"/picture?type=normal";

            Picasso.get().load(resim_adresi).into(oyun_logo_r);
        }

        jokerRenkKontrol();


        // A msj_varmi of "1" shows the new-message icon; any other value shows the empty one.
        if (OYUNBILGILERI.msj_varmi.equals("1"))
            iv_mesaj.setImageResource(R.drawable.msj_1);
        else
            iv_mesaj.setImageResource(R.drawable.msj_0);

    }// adim1_webdenAlmaislemleri

}
