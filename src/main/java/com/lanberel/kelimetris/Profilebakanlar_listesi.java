/*
 * Shows who viewed the current user's profile within a chosen window of 1, 12, 24 or 48 hours,
 * fetched from the server through Retrofit. Choosing a window, from the on-screen buttons or the
 * home-button menu, first checks the gold balance kept as a string in
 * Oyungiris_bulmaca.MEVCUTBOLUMALTIN. It then stores the window in the static KACSAATLIKGECMIS and
 * queues the request on the RecyclerView. A non-empty response replaces the adapter and subtracts
 * that window's cost from the balance, while failures and empty results only show messages. Row
 * taps return through popup_profilgoster, which opens a profile popup at most once per two seconds
 * while the activity is active.
 */
package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETProfileBakanlarSnf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Profilebakanlar_listesi extends AppCompatActivity {
    RecyclerView recyclerView_profilebakanlar;
    ConstraintLayout lytAna;
    public static class profilebakanlarin_bilgisi_snf {
        public String r_k_id;
        public String p_id;
        public String r_k_adi;
        public String r_fb_id;
        public String sontrh;
        public String kac;
    }
    profilebakanlarin_bilgisi_snf[] netice;
    LinearLayout lytBaslik;
    boolean dokunmaacik=true;
    YardimciSnfGnl yrdgnl;
    /**
     * Set in onStart and onResume and cleared in onPause; detayPopup refuses to open a popup while
     * it is false.
     */
    static boolean aktif;
    /**
     * Progress dialog shown around a listing; both request callbacks cancel it, ignoring any
     * exception.
     */
    Dialog dialog;
    /**
     * Guard against repeated popups: set when one opens and cleared 2000 ms later.
     */
    boolean profilpopupacik = false;
    FontFaceSnf fs;
    /**
     * Selected window in hours, also read by the adapter for row text. It sets the gold cost: 12
     * costs 100, 24 costs 200, 48 costs 300, and any other value costs 0.
     */
    public static int KACSAATLIKGECMIS=1;
    /**
     * Static handle to the latest instance, passed to the profile popup as its context.
     */
    static Profilebakanlar_listesi ktx;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilebakanlar_listesi);
        yrdgnl=new YardimciSnfGnl();

        if (!StatiklerSnf.reklamGosterme && !StatiklerSnf.tamKullanimYetkisiVar)
        {
            FrameLayout reklamlyt = (FrameLayout) findViewById(R.id.adContainerView);
            AdMobManager.getInstance().showAdBanner(reklamlyt);
        }
        ktx=this;//Popup gostermede kullanılıyor
        // Messages in this activity are shown on StatiklerSnf.KNTK_STATIK, so it must point here
        // before any request starts.
        StatiklerSnf.KNTK_STATIK=Profilebakanlar_listesi.this;
        lytAna = (ConstraintLayout) findViewById(R.id.const_oyunlistesi_analyt);
        recyclerView_profilebakanlar=(RecyclerView)findViewById(R.id.recylerview_profilebakanlar);
        dialog=new YardimciSnfGnl().dialogProgress(Profilebakanlar_listesi.this);
        zamanNesneleriniTanimla();
        LinearLayout lytgrigit = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lytgrigit.setOnClickListener((view) -> finish());


        LinearLayout lythome = (LinearLayout) findViewById(R.id.lyt_home);
        lythome.setOnClickListener((view) -> diyalog_ac_profilebakanlar(Profilebakanlar_listesi.this));

        fs=new FontFaceSnf();
        fs.fontFaceUygula(Profilebakanlar_listesi.this,lytAna);
        // The first load uses the one-hour window, which costs 0 and so passes the gold check
        // whenever the balance is not negative.
        zamaniDegistirveVerileriAl(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        aktif = true;
        // Missing user data is reloaded from stored defaults, and the user is told it will refresh
        // on the next login.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null)
        {
            YardimciSnfGnl yrd=new YardimciSnfGnl();
            yrd.default_oku(Profilebakanlar_listesi.this);
            Toast.makeText(Profilebakanlar_listesi.this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }
        // A fresh count is fetched into the gold label only when the stored string is exactly "1";
        // the stored value is written to the label in every case.
        if (Oyungiris_bulmaca.MEVCUTBOLUMALTIN.equals("1")) {
            Log.i("jetonlarpb", "sayı alıyoruz.");

            TextView tv_bol_takimhesap = (TextView) findViewById(R.id.tv_altinadedi_pb);
            new webVeriAlmaSnf().retle_bulmacaSayilariniGetir_Altin(Profilebakanlar_listesi.this, tv_bol_takimhesap);
        }
        mevcutJetonBilgisiniYazalim();
    }

    @Override
    public void onStart() {
        super.onStart();
        aktif = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        aktif = false;
    }

    private void profileBakanlariListele() {
        dokunmaacik=true;
        retleProfileBakanlariAl();
    }



    /**
     * Builds and sends the viewer-list request and returns right after enqueue; all result
     * handling runs later in the callbacks, which Retrofit delivers on the main thread.
     */
    private void retleProfileBakanlariAl() {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {

            String tkn = new webVeriAlmaSnf().token_al();
            // "-999" from token_al stops here with the dialog closed and an error shown, and
            // nothing is sent. Otherwise the value sent is the one from tokenCozumu, not the value
            // token_al returned.
            if (tkn.equals("-999")) {
                try {
                    dialog.cancel();
                } catch (Exception e) {
                }
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                return;
            }
            tkn = yrdgnl.tokenCozumu();


            HashMap<String, Object> hm = new HashMap<>();
            hm.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            // The window is sent as a string under "kcst", e.g. "24".
            hm.put("kcst", String.valueOf(KACSAATLIKGECMIS));
            // Captures the window this request was made for, because the static field may change
            // before the response arrives.
            final int istenenSaat = KACSAATLIKGECMIS;
            hm.put("t", tkn);
            // Lenient parsing lets Gson accept JSON that is not strictly well-formed. Gson,
            // Retrofit and the service are built again on every call.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();


            APIService service = retrofit.create(APIService.class);
            Call<List<RETProfileBakanlarSnf>> profilebakanlarIstegi = service.pblist(hm);

            profilebakanlarIstegi.enqueue(new Callback<List<RETProfileBakanlarSnf>>() {
                @Override
                public void onResponse(Call<List<RETProfileBakanlarSnf>> call, Response<List<RETProfileBakanlarSnf>> response) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                    }

                    Log.i("gelengiden", hm.toString());
                    Log.i("gelengiden", response.toString());
                    // A missing body is reported like a network failure, and the window is not
                    // restored in that case.
                    if (response.body() == null) {
                        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                        return;
                    }
                    // Restores this request's window so the toast and the gold charge below match
                    // the server's answer. For example, a 12-hour reply charges 100 even if
                    // another selection ran in the meantime.
                    KACSAATLIKGECMIS = istenenSaat;


                    // An empty list leaves the previous adapter on screen and charges no gold.
                    if (response.body().size() < 1) {
                        Toast.makeText(Profilebakanlar_listesi.this, "Profiline " + KACSAATLIKGECMIS + " saat içinde kimse bakmadı.", Toast.LENGTH_LONG).show();
                        return;
                    }else{
                        //Veri var
                        retleVeriAlindiIsle1(response);
                    }



                }

                @Override
                public void onFailure(Call<List<RETProfileBakanlarSnf>> call, Throwable t) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                    }
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                }
            });
            return;
        }
        // Reached only when there is no logged-in user id; no request is made.
        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
    }




    /**
     * Runs only for a non-empty body, so get(0) always has a row. The rows are copied into a new
     * ArrayList for a new adapter, and the first row's pId is saved through default_sonpb_id_yaz.
     */
    private void retleVeriAlindiIsle1(Response<List<RETProfileBakanlarSnf>> response) {
        Oyun_duello.FBMAP.clear();

        ArrayList<RETProfileBakanlarSnf> lst = new ArrayList<>(response.body());
        String pid=response.body().get(0).getpId();
        yrdgnl.default_sonpb_id_yaz(Profilebakanlar_listesi.this,pid);

        ProfileBakanlarListesiAdp myadapter = new ProfileBakanlarListesiAdp(this, lst);
        recyclerView_profilebakanlar.setAdapter(myadapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Profilebakanlar_listesi.this);

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView_profilebakanlar.setLayoutManager(layoutManager);

        // The window's cost is charged only here, after rows have arrived.
        altinSayisiniGuncelle();
    }

    private void altinSayisiniGuncelle() {
        // Uses the same cost table as zamaniDegistirveVerileriAl, and both must change together or
        // the check and the charge disagree. For example, a balance of "350" with a 24-hour window
        // becomes "150", written back to the static string and to the label.
        int KACAZALT=0;
        if (KACSAATLIKGECMIS==12){
            KACAZALT=100;
        }else if (KACSAATLIKGECMIS==24){
            KACAZALT=200;
        }else if (KACSAATLIKGECMIS==48){
            KACAZALT=300;
        }
        // The balance must be a decimal integer string, or parseInt throws NumberFormatException.
        int mevcutAltin1=Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN );
        int sonrakiAltin=mevcutAltin1-KACAZALT;
        String vercek=String.valueOf(sonrakiAltin);
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN=vercek;
        TextView textgoruntuye = (TextView) findViewById(R.id.tv_altinadedi_pb);
        textgoruntuye.setText(vercek);

    }


    @Override
    public void onBackPressed() {
        // After the default back handling, the duel entry screen is started with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing instance in the
        // task, and this activity finishes.
        super.onBackPressed();
        oncekiSayfayaDon();

    }

    private void oncekiSayfayaDon() {
        Intent intent = new Intent(Profilebakanlar_listesi.this, Oyungiris_duello.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }


    public void popup_profilgoster(String r_k_id) {

        // Ignores taps while a popup opened within the last two seconds.
        if(profilpopupacik){
return;
        }
        YardimciSnfGnl yrd=new YardimciSnfGnl();
        // Connectivity is checked first; without it, only an error message is shown.
        if(!yrd.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
        }else{
            detayPopup(r_k_id);
        }
    }


    private void detayPopup(String r_k_id) {
        profilpopupacik = true;
        // When the activity is paused, the guard is cleared at once so a later tap can still open
        // a popup.
        if (!aktif) {
            profilpopupacik = false;
            return;
        }
        // Clears the guard 2000 ms later through lytAna's message queue, whether or not the popup
        // has been closed.
        lytAna.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);
        new BirOyuncununProfiliniGosterSnf().OyuncuPopupAc(ktx,lytAna,r_k_id,YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI);
        return;
    }

    private void diyalog_ac_profilebakanlar(Context context) {
        // This local dialog shadows the progress-dialog field, so the dismiss calls in these
        // listeners close only this menu.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.popup_diyalog_profilebakanlar);

        // Opens the puzzle screen on top of this activity without finishing it.
        LinearLayout dia_ekrana = (LinearLayout) dialog.findViewById(R.id.lyt_bulmacaekraninagit);
        dia_ekrana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //bulmaca ekranina git
                Intent ckt = new Intent(Profilebakanlar_listesi.this, Oyungiris_bulmaca.class);
                startActivity(ckt);
                dialog.dismiss();

            }
        });

        LinearLayout dia_1 = (LinearLayout) dialog.findViewById(R.id.lyt_pb_saat1_p);
        dia_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu's four window options take the same path as the on-screen buttons, so
                // the gold check applies here too, and the menu closes even when the check fails.
                zamaniDegistirveVerileriAl(1);
                dialog.dismiss();
            }
        });
        LinearLayout dia_12 = (LinearLayout) dialog.findViewById(R.id.lyt_pb_saat12_p);
        dia_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zamaniDegistirveVerileriAl(12);
                dialog.dismiss();
            }
        });
        LinearLayout dia_24 = (LinearLayout) dialog.findViewById(R.id.lyt_pb_saat24_p);
        dia_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zamaniDegistirveVerileriAl(24);
                dialog.dismiss();
            }
        });
        LinearLayout dia_48 = (LinearLayout) dialog.findViewById(R.id.lyt_pb_saat48_p);
        dia_48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zamaniDegistirveVerileriAl(48);
                dialog.dismiss();
            }
        });


        dialog.show();
    }



    private void zamanNesneleriniTanimla() {

        // Maps each on-screen button to its window in hours.
        LinearLayout lyt_1_1 = (LinearLayout) findViewById(R.id.lyt_pb_saat1);
        lyt_1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zamaniDegistirveVerileriAl(1);
            }
        });
        LinearLayout lyt_12_1 = (LinearLayout) findViewById(R.id.lyt_pb_saat12);
        lyt_12_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zamaniDegistirveVerileriAl(12);
            }
        });
        LinearLayout lyt_24_1 = (LinearLayout) findViewById(R.id.lyt_pb_saat24);
        lyt_24_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zamaniDegistirveVerileriAl(24);
            }
        });
        LinearLayout lyt_48_1 = (LinearLayout) findViewById(R.id.lyt_pb_saat48);
        lyt_48_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zamaniDegistirveVerileriAl(48);
            }
        });
    }
    private void zamaniDegistirveVerileriAl(int deger) {

        // The window is stored only after the gold check passes, because altinSayisiniGuncelle and
        // the request both read this static field.
        int KACAZALT=0;
        // Example: with a balance of 150 and deger 24, the cost of 200 is greater than 150, so a
        // toast is shown and the previous window and list stay.
        if (deger==12) {
            KACAZALT = 100;
        }else if (deger==24){
            KACAZALT = 200;
        }else if (deger==48) {
            KACAZALT = 300;
        }

        if(KACAZALT>Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)){
                Toast.makeText(Profilebakanlar_listesi.this,"Jetonunuz yetersiz. Sağ üst köşedeki sandık simgesine dokunun.",Toast.LENGTH_LONG).show();
            return;
        }
        KACSAATLIKGECMIS=deger;
        listelemeyeBasla();
    }

    private void listelemeyeBasla() {
        // Posting to the RecyclerView's queue runs the fetch on a later turn of the main thread,
        // and runOnUiThread inside runs at once because it is already on that thread.
        // profileBakanlariListele only enqueues the request, so the dismiss below runs before any
        // response arrives; the callbacks cancel the dialog as well.
        recyclerView_profilebakanlar.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.show();
                        }catch (Exception e){}
                        profileBakanlariListele();
                        try {
                            dialog.dismiss();
                        }catch (Exception e){}

                    }
                });
            }
        });
        return;

    }

    /**
     * Writes the stored balance string to the gold label unchanged.
     */
    private void mevcutJetonBilgisiniYazalim() {
        TextView textgoruntuye = (TextView) findViewById(R.id.tv_altinadedi_pb);
        textgoruntuye.setText(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
    }
}
