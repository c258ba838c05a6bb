package com.lanberel.kelimetris;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETKarsilatriamSnf;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener
{
    // değişkenler
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI = null;
    static Oyun_duello ktx;
    public static boolean aktif = false;

    // nesneler

    YardimciSnfGnl yrdsnf;

    FrameLayout ana_Frm_lyt_orta;
    LinearLayout lyt_mesajlar_popupta;

    boolean hediyepopupacik = false;
    boolean profilpopupacik = false;

    /**
     * Message ids are stored as the child views' ids, so the check compares the string form of
     * each child's id. The scan stops and answers false at the first null child.
     */
    private boolean buMesajZatenEkrandami(String msjId){

        if(lyt_mesajlar_popupta==null)
            return false;

        if(lyt_mesajlar_popupta.getChildCount()==0)
            return false;

        for (int i=0; i<lyt_mesajlar_popupta.getChildCount(); i++){

            if(lyt_mesajlar_popupta.getChildAt(i)==null)
                return false;

            // An exact string match is required, so "07" never matches a view with id 7.
            if(msjId.equals(String.valueOf(lyt_mesajlar_popupta.getChildAt(i).getId()))){
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the highest child view id as a string, or "0" when the layout is missing or empty.
     * Because the running maximum starts at 0, ids of zero or below are never returned.
     */
    private String gosterilenSonMsjid(){

        if(lyt_mesajlar_popupta==null)
            return "0";

        if(lyt_mesajlar_popupta.getChildCount()==0)
            return "0";

        int mb=0;
        for (int i=0; i<lyt_mesajlar_popupta.getChildCount(); i++){

            int mi = Integer.valueOf(lyt_mesajlar_popupta.getChildAt(i).getId());
            if(mi>mb){
                mb = lyt_mesajlar_popupta.getChildAt(i).getId();
            }
        }
        return String.valueOf(mb);

    }

    /**
     * Builds the gift picker overlay. The flag keeps a second tap from inflating it twice. Sending
     * or closing clears the flag again.
     */
    private void popup_hediye(){
        // A one-element array so the click listeners can write the choice. The value 999 means
        // nothing has been picked yet.
        final int[] gidici_id = {999};
        if(hediyepopupacik)
            return;

        hediyepopupacik = true;

        final ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_hediye, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_hdy_pop);
        // An empty listener makes the overlay consume taps, so they don't fall through to the game
        // views beneath it.
        bitiscons.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {}});

        // fontu uygula
        new FontFaceSnf().fontFaceUygula(Oyun_duello.this, bitiscons);

        final LinearLayout lyt_hdyler = (LinearLayout) bitiscons.findViewById(R.id.lyt_hdyler);
        final ImageView iv_secilen = (ImageView) bitiscons.findViewById(R.id.iv_hdy_secilen);

        lyt_hdyler.post(new Runnable() {
            @Override
            public void run() {
                String[] stringArray = getResources().getStringArray(R.array.hediyeler);
                // hazırları yap
                ImageView[] views = new ImageView[stringArray.length];
                // All icons are prepared first, so the row-building loop below only arranges them.
                for (int i = 0; i < stringArray.length; i++) {
                    views[i] = yrdsnf.hediyeSimgesiHazirla(Oyun_duello.this, lyt_hdyler, i,4);
                }

                // ekle
                LinearLayout yatay_lyt_tema = null;
                // Counts icons in the current row. A row is added after 4 icons or at the last
                // icon, so 10 icons give rows of 4, 4 and 2.
                int vl_yt = 0;
                for (int i = 0; i < stringArray.length; i++) {

                    if (vl_yt == 0) {
                        yatay_lyt_tema = new LinearLayout(Oyun_duello.this);
                        yatay_lyt_tema.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams yt_lyt_prms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                        yt_lyt_prms.setMargins(0, 16, 0, 16);
                        yatay_lyt_tema.setLayoutParams(yt_lyt_prms);
                    }

                    // Without full access or the one-time permit, only indexes 0–3 stay
                    // selectable. Later icons are disabled and dimmed to 0.2.
                    if(!StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4){
                        if(i>3){
                            views[i].setEnabled(false);
                            views[i].setAlpha(0.2f);
                        }
                    }
                    yatay_lyt_tema.addView(views[i]);

                    final int finalI = i;
                    views[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gidici_id[0] = finalI;
                            // The chosen index is kept as iv_secilen's view id. The send button
                            // reads it back from there rather than from gidici_id.
                            iv_secilen.setId(gidici_id[0]);
                            // The icon file name is the array entry plus ".png", loaded from the
                            // service address.
                            String simgeDosya = getResources().getStringArray(R.array.hediyeler)[gidici_id[0]]+".png";
                            String imageUrl = StatiklerSnf.SERVISADRESIFADE + simgeDosya;
                            Picasso.get().load(imageUrl).into(iv_secilen);
                        }
                    });

                    vl_yt += 1;
                    if (vl_yt >= 4 || i >= stringArray.length - 1) {

                        lyt_hdyler.addView(yatay_lyt_tema);
                        vl_yt = 0;
                    }
                }

                // Locked users are offered a token unlock after the grid is built.
                if(!StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4){
                    yrdsnf.tamKullanimYokJetonlaislemYap(

                            Oyun_duello.this,
                            "Kısıtlı Özellik",
                            "Tüm simgeleri gönderebilmek için Tam Kullanım özelliğini satın almanız gerekir.\n\n"+StatiklerSnf.KISITLI_ALAN_JETONU_3+" jeton karşılığında bu özelliği bir kereliğine açabilirsin.",
                            "Jeton Kullan!",
                            StatiklerSnf.KISITLI_ALAN_JETONU_4,
                            4
                    );
                }

                // The permit lasts for one opening only. It is cleared after this grid is built,
                // so the next opening is locked again unless it is granted anew.
                StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4 = false;
            }
        });

        final Button btn_bitis = (Button) bitiscons.findViewById(R.id.bt_hdy_gonder);
        btn_bitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The 999 sentinel means no icon was tapped.
                if (gidici_id[0] == 999) {
                    yrdsnf.MesajGoster(Oyun_duello.this, "Seçim Yapılmadı", "Göndermek için bir simge seçin.", false);
                    return;
                }

                // "gonder" is sent as the gs field of the gift request.
                hediyeGonderAl("gonder", String.valueOf(iv_secilen.getId()), OYUNBILGILERI.oyunid);

                Oyun_duello.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast appears as soon as the request is queued, before the server
                        // answers. Failures are reported separately by the callback.
                        Toast.makeText(Oyun_duello.this,"Hediyeniz gönderildi.", Toast.LENGTH_SHORT).show();
                    }
                });

                hediyepopupacik = false;
                // Removing the overlay and clearing the flag lets the picker be opened again.
                analyt.removeView(bitiscons);

            }
        });

        final LinearLayout lyt_hdy_kapat = (LinearLayout) bitiscons.findViewById(R.id.lyt_hdy_oyunadon);
        lyt_hdy_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyt.removeView(bitiscons);
                hediyepopupacik = false;
            }
        });

    }

    private void popup_karsilastirma(){
        // internet yoksa
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // internet yoksa
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // token kodu alamadık mı
        String tokenKodu = new webVeriAlmaSnf().token_al();
        // "-999" from token_al means no token could be obtained. The token actually sent comes
        // from tokenCozumu.
        if(tokenKodu.equals("-999")){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        final String token = yrdsnf.tokenCozumu();

        // parametreler
        final HashMap<String, Object> params = new HashMap<>();
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("r_id", OYUNBILGILERI.rakip_id);
        params.put("token", token);

        // Lenient Gson accepts replies that are not strict JSON. A new Retrofit instance is built
        // on every call.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL) .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        api.krslstr(params).enqueue(new Callback<List<RETKarsilatriamSnf>>() {

            @Override
            public void onResponse(Call<List<RETKarsilatriamSnf>> call, Response<List<RETKarsilatriamSnf>> response)
            {
                retleKarsilastirmaSonu(response);
            }

            @Override
            public void onFailure(Call<List<RETKarsilatriamSnf>> call, Throwable t)
            {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });




    }

    /**
     * Only the first list element is used. An empty or null body shows the warning and no popup.
     */
    private void retleKarsilastirmaSonu(Response<List<RETKarsilatriamSnf>> response){

        karsilastirma_snf[] snf = new karsilastirma_snf[1];

        if ((response.body()==null) || (response.body().size() < 1)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Karşılaştırma verileri alınırken bir hata meydana geldi.", false);
        } else {
            snf[0] = new karsilastirma_snf();
            snf[0].bg = response.body().get(0).getBg();
            snf[0].bp = response.body().get(0).getBp();
            snf[0].rg = response.body().get(0).getRg();
            snf[0].rp = response.body().get(0).getRp();

            // "-1" sunucu tarafında hata demek
            if (snf[0].bg.equals("-1") ) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Karşılaştırma verileri alınırken bir hata meydana geldi.", false);
            }  else {
                rakipKarsilastirmaTemaPopup(snf[0].bg, snf[0].rg);
            }
        }


    }

    /**
     * Shows the user's and the opponent's general values side by side. Tapping the theme image
     * closes the dialog.
     */
    private void rakipKarsilastirmaTemaPopup(String benim_genel, String rakip_genel){

        final Dialog dlg = new Dialog(Oyun_duello.this);
        dlg.setContentView(R.layout.popup_karsilastir);

        final ImageView tema = (ImageView) dlg.findViewById(R.id.iv_pop_krs_tmm);

        final TextView b = (TextView) dlg.findViewById(R.id.tv_pop_krsl_b);
        final TextView r = (TextView) dlg.findViewById(R.id.tv_pop_krs_r);
        final TextView bp = (TextView) dlg.findViewById(R.id.tv_pop_krs_bp);
        final TextView rp = (TextView) dlg.findViewById(R.id.tv_pop_krs_rp);

        b.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        r.setText(OYUNBILGILERI.rakip_adi);
        bp.setText(benim_genel);
        rp.setText(rakip_genel);


        tema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });


        dlg.show();

    }

    /**
     * The flag acts as a debounce. detayPopup clears it after 2000 ms, whether or not the profile
     * popup is still open.
     */
    private void popup_profilgoster()
    {
        if(profilpopupacik)
            return;

        // internet yoksa
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        detayPopup(OYUNBILGILERI.rakip_id);
    }

    private void detayPopup(String oyuncu_id){

        profilpopupacik = true;

        final ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);

        // The reset is posted on ana_Frm_lyt_orta, so that view must already exist when this runs.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);

        new BirOyuncununProfiliniGosterSnf().OyuncuPopupAc(Oyun_duello.ktx, analyt, OYUNBILGILERI.rakip_id, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.HEPSI_GIZLI);

    }

    private void popup_rakipjokerleri()
    {

        // internet yoksa
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // token kodu alamadık mı
        String tokenKodu = new webVeriAlmaSnf().token_al();
        if(tokenKodu.equals("-999")){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        final String token = yrdsnf.tokenCozumu();

        // parametreler
        final HashMap<String, Object> params = new HashMap<>();
        params.put("oid", OYUNBILGILERI.oyunid);
        params.put("kid", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("rid", OYUNBILGILERI.rakip_id);
        params.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL) .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);

        api.rkpjkr(params).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if(response.body()==null)
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
                else
                    retleRakipJokerleriniTamamla(response.body());

            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * The length check accepts only three one-character fields. "2,5,7" (length 5) passes, while
     * "12,5,7" (length 6) shows the warning. This means nextToken can't run out for accepted
     * input.
     */
    private void retleRakipJokerleriniTamamla(String response){

        // yan, ha, jj
        // ör: 2,5,7

        if (response==null) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
        } else {
            if(response.length()==5){

                StringTokenizer tkn = new StringTokenizer(response, ",");
                String jkr_bir = tkn.nextToken();
                String jkr_iki = tkn.nextToken();
                String jkr_uc = tkn.nextToken();

                rakippJokerTemaPopup(jkr_bir, jkr_iki, jkr_uc);


            }else{
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
            }

        }
    }

    private void rakippJokerTemaPopup(String yan, String ha, String jj){
        // The reply arrives asynchronously. When aktif is false, no dialog is built.
        if(!aktif) return;
        final Dialog dlg = new Dialog(Oyun_duello.this);
        dlg.setContentView(R.layout.popup_rakipjokerleri);

        final ImageView tema = (ImageView) dlg.findViewById(R.id.iv_rjkr_tmm);

        final TextView tv_yan = (TextView) dlg.findViewById(R.id.tv_rj_yd);
        final TextView tv_ha = (TextView) dlg.findViewById(R.id.tv_rjkr_ha);
        final TextView tv_jj = (TextView) dlg.findViewById(R.id.tv_rjkr_jj);

        tv_yan.setText(yan);
        tv_ha.setText(ha);
        tv_jj.setText(jj);

        tema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.show();

    }

    /**
     * Public, so it can be called with any game id. Calls for a game other than the current one,
     * or made while not aktif, are ignored. gondersil is sent as gs and also passed to the result
     * handler.
     */
    public void hediyeGonderAl(final String gondersil, String hediyeSimge, String oyunid){
        if(!OYUNBILGILERI.oyunid.equals(oyunid)) return;
        if(!aktif) return;

        // internet yoksa
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // token kodu alamadık mı
        String tokenKodu = new webVeriAlmaSnf().token_al();
        if(tokenKodu.equals("-999")){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        final String token = yrdsnf.tokenCozumu();

        // parametreler
        final HashMap<String, Object> params = new HashMap<>();
        params.put("g_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("a_id", OYUNBILGILERI.rakip_id);
        params.put("oyun_id", OYUNBILGILERI.oyunid);
        params.put("gs", gondersil);
        params.put("hdy", hediyeSimge);

        params.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL) .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);

        api.hdyGonder(params).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if(response.body()==null)
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Hediye işlemi tamamlanamadı.", false);
                else
                    retleHediyeislemiTamamla(response.body(), gondersil);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                // The failure text tells the user they are being sent to the home screen, and the
                // true flag is passed along with it.
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Hediye işlemi tamamlanamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
            }
        });
    }

}
