/*
 * Shows the signed-in user's favorite or blocked-player list; the static LISTETURU picks which,
 * with "favori" meaning favorites and any other value meaning blocked players. onCreate wires the
 * back and home buttons and swaps the header image for the blocked list. Each onResume posts a
 * refresh that clears the rows, applies the font and starts an asynchronous Retrofit request. Its
 * callback copies the returned records into netice, and favoriEngelListele builds one
 * FavoriEngelListitemSnf row per record; a row's click opens a player profile popup. The static
 * ktx and aktif fields, and StatiklerSnf.KNTK_STATIK, hold the live instance and its visibility so
 * they can be reached without a reference.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETIstekBilgileriSinif_v2;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Favorengel_list extends AppCompatActivity {
    ConstraintLayout lytAna;
    LinearLayout oyunlarLyt;
    /**
     * Public and static, so the value outlives any instance and can be set from outside before the
     * screen starts. FavoriEngelListitemSnf reads it as well to choose each row's icon.
     */
    public static String LISTETURU = "favori";
    /**
     * Receives the istek_id tag of the last row clicked.
     */
    private static String OYUNID="";
    /**
     * Records from the latest successful response, replaced as a whole on each fetch; row click
     * handlers read it by index.
     */
    Due_isteklistesi.isteklistesiSnf_v2[] netice;

    YardimciSnfGnl yrdsnf;
    /**
     * While true, row clicks return without opening a popup.
     */
    boolean popupacik = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favoriengel_list);

        yrdsnf = new YardimciSnfGnl();
        lytAna = (ConstraintLayout) findViewById(R.id.const_favorilistesi_analyt);
        oyunlarLyt = (LinearLayout) findViewById(R.id.lyt_favorilistesi);

        YardimciSnfGnl yrdsnf = new YardimciSnfGnl();
        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout lyt_home = (LinearLayout) findViewById(R.id.lyt_home);
        lyt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent int_main = new Intent(Favorengel_list.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this one included, are finished and it is brought forward instead of stacking a
                // second copy.
                int_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Favorengel_list.this.startActivity(int_main);
            }
        });

        // The layout's header image serves the favorites list; only the blocked list replaces it.
        if(!LISTETURU.equals("favori")){
            ImageView iv=(ImageView) findViewById(R.id.iv_fav_engel);
            iv.setImageResource(R.drawable.baslik_engel);
        }

    }

    /**
     * True from onStart until onPause or onStop. Because it is static, it reflects whichever
     * instance changed it last.
     */
    static boolean aktif=false;
    /**
     * The most recently resumed instance; the row click handler passes it to the profile popup.
     */
    static Favorengel_list ktx;
    @Override
    protected void onResume() {
        super.onResume();
        StatiklerSnf.KNTK_STATIK=Favorengel_list.this;
        ktx=Favorengel_list.this;
        // Posting to lytAna defers the refresh until the view's message queue runs it, after the
        // layout is attached. The inner runOnUiThread then runs at once, since a posted runnable
        // is already on the UI thread.
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                Favorengel_list.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // onResume runs again each time the user comes back to this screen.
                        // Clearing the rows before the fetch removes the previously shown list.
                        oyunlarLyt.removeAllViews();
                        FontFaceSnf ff = new FontFaceSnf();
                        ff.fontFaceUygula(Favorengel_list.this,lytAna);

                        retleistekleriListele();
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
    @Override
    public void onStop() {
        super.onStop();
        aktif=false;
    }

    /////favori ve engeller listesini listelemek için retlerle veri alıp gösterim
    private void retleistekleriListele(){
        webVeriAlmaSnf webveri=new webVeriAlmaSnf();

        // A token of "-999" is taken to mean the server is unreachable, so a message is shown and
        // no request is sent.
        if (webveri.token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String gelenToken= yrdsnf.tokenCozumu();

        // Request body: user id, list type taken from LISTETURU, and the decoded token.
        HashMap<String,Object> gelenVeriPkt = new HashMap<>();
        gelenVeriPkt.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        gelenVeriPkt.put("turu",LISTETURU);
        gelenVeriPkt.put("token",gelenToken);

        // Lenient Gson accepts loosely formatted JSON from the server.
        Gson gsn = new GsonBuilder()
                .setLenient()
                .create();


        Retrofit retrofitfvlist = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gsn))
                .build();

        APIService apiinterfacefv = retrofitfvlist.create(APIService.class);

        Call<List<RETIstekBilgileriSinif_v2>> fvngllst_sonuc  = apiinterfacefv.favori_engel_listesi_v2(gelenVeriPkt);

        // Retrofit runs the call in the background and, on Android, delivers both callbacks on the
        // main thread. That is why the Toasts and view changes below need no thread switch.
        fvngllst_sonuc.enqueue(new Callback<List<RETIstekBilgileriSinif_v2>>() {

            @Override
            public void onResponse(Call<List<RETIstekBilgileriSinif_v2>> call, Response<List<RETIstekBilgileriSinif_v2>> response) {
                // A null body, as with a non-2xx response, leaves the already cleared list empty
                // and shows no message.
                if (response.body() != null){
                    if(response.body().size()<1){
                        Toast.makeText(Favorengel_list.this,"Burada hiç oyuncu yok.",Toast.LENGTH_LONG).show();

                    }else{
                        retlenenVerileriIsle(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RETIstekBilgileriSinif_v2>> call, Throwable t) {
                Toast.makeText(Favorengel_list.this,"Veriler alınırken sorun yaşandı.",Toast.LENGTH_LONG).show();
            }
        });

    }

    /////gelen verileri işleme

    private void retlenenVerileriIsle(Response<List<RETIstekBilgileriSinif_v2>> response){

        // Copies each response record into the array used for display, keeping server order.
        Due_isteklistesi.isteklistesiSnf_v2[] nettc=new Due_isteklistesi.isteklistesiSnf_v2[response.body().size()];
        for (int i = 0; i <response.body().size(); i++) {
            nettc[i]=new Due_isteklistesi.isteklistesiSnf_v2();
            nettc[i].k_id = response.body().get(i).getKId();
            nettc[i].k_adi = response.body().get(i).getKAdi();
            nettc[i].zmn=response.body().get(i).getZmn();
            nettc[i].op=response.body().get(i).getOp();
            nettc[i].trh=response.body().get(i).getTrh();
            nettc[i].istek_id=response.body().get(i).getIstekId();
        }
        // netice is assigned only after the array is fully built, so click handlers never index a
        // partly filled array.
        netice=nettc;

        favoriEngelListele();

    }

    //favori ve engel listelerini göster
    private void favoriEngelListele(){
        oyunlarLyt.removeAllViews();
        // A first record whose istek_id is "0", "00" or "000" is treated as an empty-list marker,
        // and nothing is drawn. Only the first element is checked.
        if(netice.length<1 || netice[0].istek_id.equals("000") || netice[0].istek_id.equals("0") || netice[0].istek_id.equals("00")){
            return;
        }

        for(int i=0;i<netice.length;i++){
            LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 18 px vertical gap varies in size with screen
            // density.
            lprms.setMargins(0, 18, 0, 18);


            // A row gets only the name, date and user id, plus its 1-based position as text; for
            // example, i = 0 shows "1".
            Due_isteklistesi.isteklistesiSnf_v2 bilgi=new Due_isteklistesi.isteklistesiSnf_v2();
            bilgi.k_adi=netice[i].k_adi;
            bilgi.trh=netice[i].trh;
            bilgi.k_id=netice[i].k_id;


            FavoriEngelListitemSnf kml = new FavoriEngelListitemSnf(Favorengel_list.this,bilgi,""+(i+1));
            // A copy of the loop index, because the lambda can capture only effectively final
            // locals; it later selects this row's k_id from netice.
            final int siram=i;
            // The tag carries istek_id so the click handler can read it back from the view.
            kml.setTag(netice[i].istek_id);
            kml.setOnClickListener(v -> {
                if(popupacik){
                    return;
                }
                OYUNID=kml.getTag().toString();

                BirOyuncununProfiliniGosterSnf oyuncupopup = new BirOyuncununProfiliniGosterSnf();
                // The popup's button set follows the list type: favorites or blocked players.
                YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI gorunumturu = (LISTETURU.equals("favori"))? YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.FAVORI_LISTESI:YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.ENGEL_LISTESI;
                oyuncupopup.OyuncuPopupAc(ktx,lytAna,netice[siram].k_id,gorunumturu);
            });

            oyunlarLyt.addView(kml, lprms);

        }

    }

}
