package com.lanberel.kelimetris;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener{
    public static Map<String, String> FBMAP = new HashMap<>();

    FrameLayout ana_Frm_lyt_orta;
    Dialog dialog;
    YardimciSnfGnl yrdsnf;
    Oyunlistesi_du.get_sonhamleBilgileriSnf SONHAMLELER = null;
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    KelimeSorgulamaSnf klmSnf;
    String[] alfabe;
    boolean dokunmaacik = false;
    ProgressBar pb;
    String oyunda_mesaj_izni;
    boolean oyunbitti = false;
    boolean mesajpopupacik = false;
    LinearLayout lyt_mesajlar_popupta;
    TextView tv_oyuncu_rakip, tv_olusan;
    ImageView iv_mesaj,iv_hediye;
    List<Integer>dokunululanlarInt = new ArrayList<>();
    List<HarfKutulariSnfFrm>dokunulanlarHrfSnf = new ArrayList<>();


    /**
     * Replays the opponent's last move on the board, then confirms it to the server. Touch input
     * stays off and the progress bar stays visible until the server answers "1".
     */
    private void hamleGorulduOnayislemiYap(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Retle_kalanzmn();
            }
        });
        pb.setVisibility(View.VISIBLE);
        dokunmaacik = false;
        // All four values must be non-null, or warning 4951 is shown and nothing is sent. A move
        // type outside the four checked below still gets the delayed server call.
        if (SONHAMLELER != null && SONHAMLELER.hamleturu != null && StatiklerSnf.HAMLE_KELIME != null && StatiklerSnf.HAMLE_JOKER_HARF_PATLAT != null) {
            if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME) || SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
                for (int ktra = 0; ktra < dokunululanlarInt.size(); ktra++) {
                    final int finalKtra = ktra;
                    // Removals are staggered 501 ms apart so each one is seen. With 3 touched
                    // cells they run at 0, 501 and 1002 ms.
                    ana_Frm_lyt_orta.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dokunulanlardaVarsaSil(dokunululanlarInt.get(finalKtra));
                            } catch (Exception hata) {
                                anaSayfaUyarisi(4970);
                                return;
                            }
                        }
                    }, ktra * 501);
                }
            } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_JOKER) || SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
                if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
                    // A swap needs two touched cells. With fewer, warning 4990 is shown and the
                    // server call is never scheduled.
                    if (dokunulanlarHrfSnf.size()<2){anaSayfaUyarisi(4990);return;}
                    // The tags hold numeric letter indexes. A non-numeric tag makes
                    // Integer.valueOf below throw NumberFormatException.
                    String eskiSayiStr = dokunulanlarHrfSnf.get(0).getTag().toString();
                    String yeniSayiStr = dokunulanlarHrfSnf.get(1).getTag().toString();
                    // Tags are swapped first, then each cell's letter and point text are rebuilt
                    // from its new index. The shown cell and its tag stay in step.
                    dokunulanlarHrfSnf.get(0).setTag(yeniSayiStr);
                    dokunulanlarHrfSnf.get(1).setTag(eskiSayiStr);
                    TextView harf1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
                    TextView puan1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
                    TextView harf2 = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
                    TextView puan2 = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);

                    harf1.setText(getHarf(Integer.valueOf(yeniSayiStr)));
                    puan1.setText(getHarfPuani(Integer.valueOf(yeniSayiStr)));
                    harf2.setText(getHarf(Integer.valueOf(eskiSayiStr)));
                    puan2.setText(getHarfPuani(Integer.valueOf(eskiSayiStr)));
                    seriAnimasyonlar("yerdegistir");
                } else {
                    // indexOf gives -1 when yeni_harf is not one of the alfabe entries.
                    jkr_JokerHarfDegistir(Arrays.asList(alfabe).indexOf(SONHAMLELER.yeni_harf));
                }
            }
            // The delay is the touched-cell count plus two steps, so it lands after the last
            // removal. With 3 cells it fires at (3+2)*501 = 2505 ms, which is 1503 ms after the
            // last removal.
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retleHamleGorulduSunucuyaGonder();
                }
            }, (dokunululanlarInt.size() + 2) * 501);
        } else {
            anaSayfaUyarisi(4951);
            return;
        }
    }
    /**
     * Sends the move-seen confirmation for the current game and move. It needs OYUNBILGILERI and
     * SONHAMLELER to be set.
     */
    private void retleHamleGorulduSunucuyaGonder(){
        webVeriAlmaSnf klmsnf= new webVeriAlmaSnf();
        String tokenstr=klmsnf.token_al();
        // "-999" from token_al means the server could not be reached. The dialog is closed and no
        // request is made.
        if (tokenstr.equals("-999")) {
            try{dialog.cancel();}catch (Exception q){}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
        } else {
            String tokenyeni = yrdsnf.tokenCozumu();
            HashMap<String, Object> dehset = new HashMap<>();
            dehset.put("oyun_id", OYUNBILGILERI.oyunid);
            dehset.put("hamle_id", SONHAMLELER.hamle_id);
            dehset.put("token", tokenyeni);

            final Gson gson = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            APIService api = retrofit.create(APIService.class);
            Call<String> call = api.du_hamle_goruldu(dehset);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String hamlecevabi = response.body();

                    // Only a body of exactly "1" counts as success. A null body, as with a non-2xx
                    // reply, goes to warning 5107.
                    if ("1".equals(hamlecevabi)) {
                        sifirla();
                        onresume_ici();
                        pb.setVisibility(View.INVISIBLE);
                        // Touch input comes back only here, after the board is reset and reloaded.
                        dokunmaacik=true;
                        tv_olusan.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                yrdsnf.titrestir(Oyun_onizleme.this,80);
                            }
                        }, 1000);
                    } else {
                        anaSayfaUyarisi(5107);
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    try {
                        dialog.cancel();
                    } catch (Exception q) {
                    }
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İşlem tamamlanamadı! Tekrar deneyin.", true);
                }
            });
        }
    }

    /**
     * Dispatches both the game menu and the gift menu (menu_h_*) by item id.
     */
    private void menu_item_tiklandi(int itemid){
        switch (itemid){
            case R.id.menu_item_1:
                toastGoster("KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)");
                break;
            case R.id.menu_item_2:
                sifirla();
                // The resign prompt is offered only while the game is still running, but sifirla
                // runs in every case.
                if (oyunbitti == false) {
                    oyundanCikmaUyarisiGosterPes(this,"OYUNDAN ÇEKİLİYORSUNUZ","Pes ederek yenilgiyi kabul etmiş olursunuz. \n Pes etmek istiyor musunuz?");
                }
                break;
            case R.id.menu_item_3:
                popup_hediye();
                break;
            case R.id.menu_item_4:
                popup_karsilastirma();
                break;
            case R.id.menu_item_5:
                popup_profilgoster();
                break;
            case R.id.menu_item_6:
                popup_rakipjokerleri();
                break;
            case R.id.menu_h_item_1:
                //hediyeyi sil
                hediyeGonderAl("sil","",OYUNBILGILERI.oyunid);
                // The gift icon is cleared right away. It does not wait for the result of
                // hediyeGonderAl.
                iv_hediye.setImageResource(0);
                iv_hediye.setVisibility(View.INVISIBLE);
                break;
            case R.id.menu_h_item_2:
                // menu_item_3 ile aynı ekran
                popup_hediye();
                break;
        }
    }
    /**
     * Adds the word-check overlay on top of the game layout. It stays until the exit button
     * removes it.
     */
    private void kelime_sorgulama_popup_Ac(){
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID ==null){
            YardimciSnfGnl yyrd2=new YardimciSnfGnl();
            yyrd2.default_oku(this);
            Toast.makeText(this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }

        ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_kelime_sorgula, analyt);
        ConstraintLayout bitiscons = findViewById(R.id.lyt_anaconst_jkr_pop);
        // The empty listener makes the overlay clickable, so taps on it do not reach the board
        // underneath.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        FontFaceSnf fntfc=new FontFaceSnf();
        fntfc.fontFaceUygula(Oyun_onizleme.this,bitiscons);
        ImageView iv_kelimegecerlimi=bitiscons.findViewById(R.id.iv_gecerlimi_simgesi);
        TextView tv_popup_puan=bitiscons.findViewById(R.id.tv_kelimekontrol_pop_puan);
        EditText et_kelime=bitiscons.findViewById(R.id.et_popup_kelime);

        // With no input field, warning 5262 is shown and the method returns before any listener is
        // attached.
        if (et_kelime == null) {anaSayfaUyarisi(5262);return;}
        et_kelime.post(new Runnable() {
            public void run() {
                // InputFilter.AllCaps only affects text entered after it is set.
                try{ et_kelime.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
                }catch (Exception s){
                    Toast.makeText(Oyun_onizleme.this,"DİKKAT: SADECE BÜYÜK HARF KULLANIN!",Toast.LENGTH_LONG).show();
                }
            }
        });
        et_kelime.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_kelime, InputMethodManager.SHOW_IMPLICIT);

        LinearLayout lyt_oner=bitiscons.findViewById(R.id.lyt_kelime_pop_oner);
        Button button=bitiscons.findViewById(R.id.bt_kelime_pop_oner);
        lyt_oner.setVisibility(View.INVISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are stripped before the suggestion lookup, the same as for validation and
                // scoring below.
                String girilenkelime=et_kelime.getText().toString().replace(" ","");
                kelimeOner(girilenkelime);
            }
        });
        et_kelime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean gecerlimi;
                String girilenkelime=et_kelime.getText().toString().replace(" ","");
                gecerlimi=klmSnf.kelimeGecerlimi(girilenkelime,Oyun_onizleme.this);
                if (gecerlimi ==true){
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_tik);

                    lyt_oner.setVisibility(View.INVISIBLE);
                }else{
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_x);
                    lyt_oner.setVisibility(View.VISIBLE);
                }
                // Words shorter than 2 letters never show the suggestion row, even when invalid.
                if (girilenkelime.length()<2){
                    lyt_oner.setVisibility(View.INVISIBLE);
                }
                //-------------puan hesapla--------------------------------------
                int harfpuani=getHarflerinPuanToplami(girilenkelime);
                int kelimeboyuntoplami=0;
                kelimeboyuntoplami=girilenkelime.length();
                int harikapuanmiktari=0;
                // The bonus tiers only apply from harikauzunluk letters up. Within that, 10 or
                // more letters gets harika_puan_10 and 7 to 9 gets harika_puan_7. Below 7 gets
                // harika_puan_5.
                if(kelimeboyuntoplami>=StatiklerSnf.harikauzunluk){
                    harikapuanmiktari= StatiklerSnf.harika_puan_5;
                    if (kelimeboyuntoplami>=10){
                        harikapuanmiktari= StatiklerSnf.harika_puan_10;
                    }else if(kelimeboyuntoplami>=7){
                        harikapuanmiktari= StatiklerSnf.harika_puan_7;
                    }
                }
                // The score is letter points plus word length plus bonus. An 8-letter word with
                // letter points 12 gives 12 + 8 + harika_puan_7, provided harikauzunluk is 8 or
                // less.
                int dizilisalma_toplampuan=harfpuani+kelimeboyuntoplami+harikapuanmiktari;
                tv_popup_puan.setText("Puan: "+dizilisalma_toplampuan);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        LinearLayout lyt_cik=bitiscons.findViewById(R.id.lyt_menu_cik);
        lyt_cik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new YardimciSnfGnl().klavyegizle(Oyun_onizleme.this);
                analyt.removeView(bitiscons);
            }
        });
        LinearLayout lyt_sorgula=bitiscons.findViewById(R.id.lyt_menu_sorgula);
        lyt_sorgula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_kelime.getText().toString().length()<2){
                    Toast.makeText(Oyun_onizleme.this,"En az 2 harfli bir kelime girmelisiniz.",Toast.LENGTH_LONG).show();
                }else {
                    boolean gecerlimi=klmSnf.kelimeGecerlimi(et_kelime.getText().toString(),Oyun_onizleme.this);
                    if (gecerlimi==true){
                        Toast.makeText(Oyun_onizleme.this,"KELİME GEÇERLİ",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(Oyun_onizleme.this,"KELİME GEÇERSİZ.",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    //############################ Mesajlaşma taraflı
    private void popup_mesaj(){//mesaj görünürlük
        // Opens the chat overlay for the current opponent. Only one copy can be open at a time.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID ==null){
            YardimciSnfGnl yyrd2=new YardimciSnfGnl();
            yyrd2.default_oku(this);
            Toast.makeText(this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }

        // A missing per-game permission is treated as "0" (off). The send handler relies on it
        // being non-null.
        if(oyunda_mesaj_izni==null){oyunda_mesaj_izni="0";}
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER==false && oyunda_mesaj_izni.equals("0")){
            yrdsnf.MesajGoster(this,"Mesajlaşma Kapalı","Genel ayarlarınızda mesajlaşma kapalı olsa bile her bir oyun için mesajlaşmayı ayrı ayrı kapatıp açabilirsiniz. Bir oyuncuya mesaj gönderebilmek için mesaj ekranının sol üst bölümünde yer alan sohbet anahtarını açmanız gerekir. (Geçersiz etkinlik durumunda sistem, mesajlaşmanızı anlık olarak kapatabilir.)",false);
        }
        // The flag is set before inflating, so a second call does nothing. Only the back-to-game
        // button clears it.
        if (mesajpopupacik==true){return;}
        mesajpopupacik=true;
        iv_mesaj.setImageResource(R.drawable.msj_0);
        ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_mesajlasma, analyt);
        ConstraintLayout bitiscons = findViewById(R.id.lyt_anaconst_msj_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

         TextView tv_diger=bitiscons.findViewById(R.id.tv_oyuncu_rakip);
         tv_diger.setText(OYUNBILGILERI.rakip_adi);
        EditText et_msj_mesaj=bitiscons.findViewById(R.id.et_msj_mesajyaz);
        int kull_msjsinirioatnak=100;
        // The limit is 100 characters when tamKullanimYetkisiVar is true and 200 otherwise.
        if (StatiklerSnf.tamKullanimYetkisiVar==false){kull_msjsinirioatnak=200;}
        // LengthFilter stops input at the limit. Because of that, the check below fires when the
        // text reaches exactly the limit and on any later change at that length.
        et_msj_mesaj.setFilters(new InputFilter[] {new InputFilter.LengthFilter(kull_msjsinirioatnak)});
        int finalKull_msjsinirioatnak = kull_msjsinirioatnak;
        et_msj_mesaj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int mesajsiniri = et_msj_mesaj.getText().toString().length();
                // With a limit of 100, the toast and the 300 ms vibration start once the 100th
                // character is typed.
                if (mesajsiniri >= finalKull_msjsinirioatnak) {
                    Log.i("maksimum", "mesaj sınırı");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_onizleme.this,"Maksimum mesaj uzunluğu!",Toast.LENGTH_SHORT).show();
                            Vibrator vibrator=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(300);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        FontFaceSnf fntfc=new FontFaceSnf();
        fntfc.fontFaceUygula(Oyun_onizleme.this,bitiscons);
        lyt_mesajlar_popupta=bitiscons.findViewById(R.id.lyt_msj_mesaj);
        final ScrollView scrol=bitiscons.findViewById(R.id.msj_scrol);
        Button bt_gonder=bitiscons.findViewById(R.id.bt_msj_gonder);
        bt_gonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdsnf.klavyegizle(Oyun_onizleme.this);
                // Sending works only when the per-game switch is "1", whatever the general
                // messaging setting is.
                if (oyunda_mesaj_izni.equals("1")){
                    // Every single quote is doubled before sending, so "it's" goes out as "it''s".
                    // The field is cleared afterwards.
                    et_msj_mesaj.setText(et_msj_mesaj.getText().toString().replace("'","''"));
                    mesajlariGuncelle(et_msj_mesaj.getText().toString(),OYUNBILGILERI.oyunid);
                    et_msj_mesaj.setText("");
                }else{
                    yrdsnf.MesajGoster(Oyun_onizleme.this,"Mesajlaşma Kapalı","Bir oyuncuya mesaj gönderebilmek için mesaj ekranının sol üst bölümünde yer alan sohbet anahtarını açmanız gerekir.",false);
                }
            }
        });
        LinearLayout lyt_msj_sil=bitiscons.findViewById(R.id.lyt_msj_sil);
        lyt_msj_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdsnf.klavyegizle(Oyun_onizleme.this);
                retleMesajlarisil();
            }
        });

        LinearLayout lyt_msj_favori=bitiscons.findViewById(R.id.lyt_msj_favori);
        lyt_msj_favori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdsnf.klavyegizle(Oyun_onizleme.this);
                favoriEngel_ekle("favori");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_onizleme.this, "Oyuncu Favori Listesine Eklendi.",Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        LinearLayout lyt_msj_engelle=bitiscons.findViewById(R.id.lyt_msj_engelle);
        lyt_msj_engelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                engellemeSor();
            }
        });
        LinearLayout lyt_msj_karsi=bitiscons.findViewById(R.id.lyt_msj_oyunadon);
        lyt_msj_karsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("mesajkapat","oyuna dön");
                analyt.removeView(bitiscons);
                mesajpopupacik=false;
            }
        });
        // An empty message is passed here to load the existing conversation when the overlay
        // opens.
        mesajlariGuncelle("",OYUNBILGILERI.oyunid);
        //---------------------------------------------------------------
        String _rakip_fb_id = OYUNBILGILERI.rakip_id;
        // FBMAP is keyed by the opponent id. A photo is loaded only when the entry is present and
        // not empty.
        String fb_foto=FBMAP.get(_rakip_fb_id);
        if (fb_foto!=null) {
            if (!fb_foto.equals("")) {
                final CircleImageView profil_resmi = bitiscons.findViewById(R.id.msj_prf);
                // The image address is SERVISADRESPROFIL plus the stored value plus ".bmp".
                String profilaciklama_dugmesi_adresi = StatiklerSnf.SERVISADRESPROFIL + fb_foto + ".bmp";
                Picasso.get().load(profilaciklama_dugmesi_adresi).into(profil_resmi);
            }
        }
        //-----oyunda mesajlaşma izni oyunda
        TextView tv_oomd=bitiscons.findViewById(R.id.tv_oomd);
        SwitchCompat sw_oomd=bitiscons.findViewById(R.id.sw_oomd);
        sw_oomd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oomd="0";
                if (sw_oomd.isChecked()){
                    oomd="1";
                }
                // The switch state is sent as "1" or "0", and the label changes right away without
                // waiting for a reply.
                Retle_oomd("s",oomd);
                if ( oomd.equals("1")){
                    tv_oomd.setText("Açık");
                }else if ( oomd.equals("0") ){
                    tv_oomd.setText("Kapalı");
                }
            }
        });
        if (oyunda_mesaj_izni !=null){
            if (oyunda_mesaj_izni.equals("1")){
                tv_oomd.setText("Açık");
                sw_oomd.setChecked(true);
            }else if ( oyunda_mesaj_izni.equals("0") ){
                tv_oomd.setText("Kapalı");
                sw_oomd.setChecked(false);
            }
        }
        //--reklamgosterme kuralına gore
        AdView adView=bitiscons.findViewById(R.id.adView);
        // An ad is loaded only when both reklamGosterme and tamKullanimYetkisiVar are false.
        // Otherwise the ad view is removed from the layout.
        if (StatiklerSnf.reklamGosterme==false && StatiklerSnf.tamKullanimYetkisiVar==false){
            adView.loadAd(yrdsnf.admob_reklam_request());
        }else{
            adView.setVisibility(View.GONE);
        }
    }
}
