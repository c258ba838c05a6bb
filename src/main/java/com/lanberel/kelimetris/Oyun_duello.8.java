package com.lanberel.kelimetris;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This is the duel game screen. The message and move-history popups are inflated into its main
 * layout and removed from it again.
 */
public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener {
    YardimciSnfGnl yrdsnf;
    String oyunda_mesaj_izni;

    /**
     * Both popups and the history request dereference this without a null check, so it must be set
     * before they run.
     */
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI=null;
    public static Map<String, String> FBMAP = new HashMap<String, String>();

    Typeface tface;

    boolean mesajpopupacik=false;
    private static Bitmap YUKLENECEK_BITMAP = null;
    ImageView iv_mesaj;
    LinearLayout lyt_mesajlar_popupta;
    TextView tv_oyuncu_rakip;

    boolean hamlegecmisipopupacik=false;
    LinearLayout lyt_hamleler_popupta;

    private void popup_mesaj() {
        // A missing user only triggers a reload and a warning. The method does not return and goes
        // on to read the user's settings below.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
        // A null per-game permission is treated as "0" (off). This lets the equals calls below and
        // in the send handler run on a non-null value.
        if(oyunda_mesaj_izni==null)oyunda_mesaj_izni="0";

        // The notice appears only when both the general and the per-game setting are off. The
        // popup still opens after it.
        if(!AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER && oyunda_mesaj_izni.equals("0")){ //kapalı
            yrdsnf.MesajGoster(this,"Mesajlaşma Kapalı","Genel ayarlarınızda mesajlaşma kapalı olsa bile her bir oyun için mesajlaşmayı ayrı ayrı kapatıp açabilirsiniz. " +
                    "Bir oyuncuya mesaj gönderebilmek için mesaj ekranının sol üst bölümünde yer alan sohbet anahtarını açmanız gerekir. " +
                    "(Geçersiz etkinlik durumunda sistem, mesajlaşmanızı anlık olarak kapatabilir.)",false);
        }

        // This guard stops the popup from being inflated twice. It is reset only by the
        // return-to-game handler.
        if(mesajpopupacik)return;
        mesajpopupacik=true;
        // Opening the popup resets the icon. mesajlariGuncelle sets the other icon while the popup
        // is closed.
        iv_mesaj.setImageResource(R.drawable.msj_0);

        ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_mesajlasma, analyt);

        ConstraintLayout bitiscons=findViewById(R.id.lyt_anaconst_msj_pop);
        // The empty listener makes the popup root clickable, so taps on its background do not
        // reach the game views underneath.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        FrameLayout layout2=bitiscons.findViewById(R.id.frm_popup_msj_resim_onzileme);
        ImageView view1=bitiscons.findViewById(R.id.iv_popup_msj_resim_onzileme);

        LinearLayout resimekleme=bitiscons.findViewById(R.id.lyt_popupmesaj_nesneekle);
        resimekleme.setOnClickListener(view5 -> resimEklemeTalebiGeldi(view1));

        ImageView imageView=bitiscons.findViewById(R.id.iv_popup_msj_rsm_iptal);
        imageView.setOnClickListener(view4 -> {
            // The bitmap is static, so clearing it drops the pending image for every instance of
            // this screen.
            YUKLENECEK_BITMAP=null;
            layout2.setVisibility(View.GONE);
        });

        ImageView imageView2=bitiscons.findViewById(R.id.iv_popup_msj_rsm_gonder);
        imageView2.setOnClickListener(view4 -> {
            if(YUKLENECEK_BITMAP==null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_duello.this, "Önce bir resim seç.", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }

            layout2.setVisibility(View.GONE);
            mesajicinResmiYukleSecildi();
        });

        ((TextView)bitiscons.findViewById(R.id.tv_oyuncu_rakip)).setText(OYUNBILGILERI.rakip_adi);

        EditText et_msj_mesaj=(EditText)bitiscons.findViewById(R.id.et_msj_mesajyaz);
        //mesaj uzunluğunu sınırla
        int maksimumkarakter;
        if(!StatiklerSnf.tamKullanimYetkisiVar)maksimumkarakter=300;
        else maksimumkarakter=100;
        et_msj_mesaj.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maksimumkarakter)});
        int finalMaksimumkarakter = maksimumkarakter;
        et_msj_mesaj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The LengthFilter already stops input at the limit. This only warns, with a toast
                // and a 300 ms vibration, on each change that leaves the text at or above the
                // limit.
                if (et_msj_mesaj.getText().toString().length() >= finalMaksimumkarakter) {
                    Log.i("maksimum", "mesaj sınırı");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_duello.this, "Maksimum mesaj uzunluğu!", Toast.LENGTH_SHORT).show();
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                        }
                    });
                }

            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        FontFaceSnf fontFaceSnf=new FontFaceSnf();
        fontFaceSnf.fontFaceUygula(this,bitiscons);

        lyt_mesajlar_popupta=bitiscons.findViewById(R.id.lyt_msj_mesaj);

        ScrollView msj_scrol=bitiscons.findViewById(R.id.msj_scrol);

        Button bt_gonder=bitiscons.findViewById(R.id.bt_msj_gonder);
        bt_gonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdsnf.klavyegizle(Oyun_duello.this);

                // Sending checks only the per-game flag. The general messaging setting is not
                // consulted here.
                if(!oyunda_mesaj_izni.equals("1")){
                    yrdsnf.MesajGoster(Oyun_duello.this,"Mesajlaşma Kapalı","Bir oyuncuya mesaj gönderebilmek için mesaj ekranının sol üst bölümünde yer alan sohbet anahtarını açmanız gerekir.",false);
                    return;
                }
                // Single quotes are doubled in the field itself, so "it's" becomes "it''s". The
                // text sent is read back from the field after this step.
                et_msj_mesaj.setText(et_msj_mesaj.getText().toString().replace("'","''"));

                mesajlariGuncelle(et_msj_mesaj.getText().toString(),OYUNBILGILERI.oyunid);
                et_msj_mesaj.setText("");
            }
        });

        LinearLayout lyt_mesajsil=bitiscons.findViewById(R.id.lyt_msj_sil);
        lyt_mesajsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdsnf.klavyegizle(Oyun_duello.this);
                retleMesajlarisil();
            }
        });

        LinearLayout lyt_msj_favori=bitiscons.findViewById(R.id.lyt_msj_favori);
        lyt_msj_favori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdsnf.klavyegizle(Oyun_duello.this);
                favoriEngel_ekle("favori");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_duello.this, "Oyuncu Favori Listesine Eklendi.", Toast.LENGTH_LONG).show();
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

        LinearLayout lyt_msj_oyunadon=bitiscons.findViewById(R.id.lyt_msj_oyunadon);
        lyt_msj_oyunadon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("mesajkapat","oyuna dön");
                // Removing the view and clearing the flag together allow the popup to be opened
                // again.
                analyt.removeView(bitiscons);
                mesajpopupacik=false;
            }
        });


        // Empty text makes mesajlariGuncelle fetch messages instead of sending one.
        mesajlariGuncelle("",OYUNBILGILERI.oyunid);

        // Pictures are keyed by opponent id, and a null or empty entry loads nothing. An entry
        // equal to the opponent's own id loads the .bmp from the profile service. Any other entry
        // is used as a Facebook id for the Graph picture URL.
        String fbsec=FBMAP.get(OYUNBILGILERI.rakip_id);

        if(fbsec!=null){
            if (!fbsec.equals("")) {
                CircleImageView circleImageView = bitiscons.findViewById(R.id.msj_prf);

                String dosyaadresi = StatiklerSnf.SERVISADRESPROFIL+fbsec+".bmp";

                String fburl = "https://graph.facebook.com/" + fbsec + "/picture?type=normal";

                if(fbsec.equals(OYUNBILGILERI.rakip_id))
                    fburl=dosyaadresi;

                //picasso
                Picasso.get().load(fburl).into(circleImageView);
            }
        }


        TextView tv_oomd=bitiscons.findViewById(R.id.tv_oomd);
        SwitchCompat sw_oomd=bitiscons.findViewById(R.id.sw_oomd);
        sw_oomd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch state maps to "1" or "0". The label is updated right away, without
                // waiting for the request.
                String s="1";
                if(sw_oomd.isChecked())s="1";
                else s="0";

                Retle_oomd("s",s);
                if(s.equals("1"))tv_oomd.setText("Açık");
                else if(s.equals("0"))tv_oomd.setText("Kapalı");
            }
        });

        // Values other than "1" and "0" leave the switch and label as inflated.
        if(oyunda_mesaj_izni != null) {
            if (oyunda_mesaj_izni.equals("1")) {
                tv_oomd.setText("Açık");
                sw_oomd.setChecked(true);
            } else if (oyunda_mesaj_izni.equals("0")) {
                tv_oomd.setText("Kapalı");
                sw_oomd.setChecked(false);
            }
        }
        // The banner is shown only when neither the ad-suppression flag nor the full-use
        // permission is set.
        if(!StatiklerSnf.reklamGosterme && !StatiklerSnf.tamKullanimYetkisiVar){
            FrameLayout adContainerView = findViewById(R.id.adContainerView);
            AdMobManager.getInstance().showAdBanner(adContainerView);
        }
    }

    private void popup_hamlegecmisi() {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
        // The same single-instance guard is used for the move-history popup, and it is reset only
        // by its return handler.
        if(hamlegecmisipopupacik)return;
        hamlegecmisipopupacik=true;

        ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_hamlegecmisi, analyt);

        ConstraintLayout bitiscons=findViewById(R.id.lyt_anaconst_hamlegecmisi_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        FontFaceSnf fontFaceSnf=new FontFaceSnf();
        fontFaceSnf.fontFaceUygula(this,bitiscons);

        lyt_hamleler_popupta=bitiscons.findViewById(R.id.lyt_hamleler);

        LinearLayout lyt_mesajsil=bitiscons.findViewById(R.id.lyt_gecmis_oyunadon);
        lyt_mesajsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("mesajkapat","oyuna dön");
                // The popup is removed and the flag is cleared so the history can be reopened.
                analyt.removeView(bitiscons);
                hamlegecmisipopupacik=false;
            }
        });

        gecmishamleleriGetir_1();




    }
    public void gecmishamleleriGetir_1() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retleHamleGecmisiniAl();
            }
        });
    }
    private void retleHamleGecmisiniAl() {

        boolean internetvar=yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if(!internetvar) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", true);
            return;
        }
        String tokenal = new webVeriAlmaSnf().token_al();
        // A token of "-999" is treated as an unreachable server, and no request is made.
        if(tokenal.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
            return;
        }
        String id_s = yrdsnf.tokenCozumu();

        String bbb="0";
        // mrkt is sent as "1" only with full-use permission.
        if(StatiklerSnf.tamKullanimYetkisiVar)bbb="1";
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        stats.put("o_id", OYUNBILGILERI.oyunid);
        stats.put("mrkt", bbb);
        stats.put("t", id_s);

        // Lenient parsing lets the String body through even when it is not strict JSON.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit rf = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService aipser = rf.create(APIService.class);
        Call<String> cl = aipser.d_h_g(stats);
        cl.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The list is cleared before rebuilding, so repeated fetches do not duplicate
                // rows.
                lyt_hamleler_popupta.removeAllViews();


                Log.i("hamlegecmisi",AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_TM+" gelen: "+response.body().toString());
                // The body is split into records on '#' and each record into fields on ','. Blank
                // records are skipped, and a record needs at least two fields because the second
                // one is read before any other check.
                String[] ar = response.body().toString().split("#");
                // This counts only the rows actually added. For records "a", " ", "b" the shown
                // rows are numbered 1 and 2, with no gap for the skipped one.
                int yaz_konum=0;
                for(int i=0;i<ar.length;i++){
                    if(ar[i].toString().trim().equals("")){
                        continue;
                    }

                    // ikinci alanı "X" olan satırlar listelenmez
                    String[] alt_dizi=ar[i].split(",");
                    if(alt_dizi[1].equals("X")){
                        continue;
                    }

                    hamleSatiriEkle(alt_dizi,yaz_konum);
                    yaz_konum++;
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);

            }
        });
    }
    private void hamleSatiriEkle(String[] alt_dizi,int sira) {
        // The caller passes a zero-based position. The shown numbering starts at 1.
        sira++;

        TextView tv_mesaj=new TextView(this);
        tv_mesaj.setTextColor(Color.WHITE);
        tv_mesaj.setPadding(8,8,8,8);
        tv_mesaj.setTypeface(tface);
        String ek="";
        LinearLayout.LayoutParams layoutParamsx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // A first field of "1" (after trim) is the current user's move. Any other value is shown
        // as the opponent's. Own moves get the wide right margin, the opponent's the wide left
        // margin.
        if(alt_dizi[0].trim().equals("1")){ //SEN

            tv_mesaj.setBackgroundResource(R.drawable.mesaj_zemin_b);
            layoutParamsx.setMargins(16,8, 64, 8);
            ek="(Siz)";
        }else{ //DİĞER
            tv_mesaj.setBackgroundResource(R.drawable.mesaj_zemin_r);
            ek="(Rakip)";
            layoutParamsx.setMargins(64,8, 8, 8);
        }
        {
            String mesaj=""+sira+". "+ek;
            // The second field picks the move type and the third holds the word or letters. The
            // joker-for-joker type also reads a fourth field. An unmatched type shows only the
            // number and side label.
            if(alt_dizi[1].equals(StatiklerSnf.HAMLE_KELIME)){
                if(alt_dizi[0].trim().equals("1")){
                    mesaj+="\n     "+alt_dizi[2]+" kelimesini oynadınız.";
                }else{
                    mesaj+="\n     "+alt_dizi[2]+" kelimesini oynadı.";
                }
            }else if(alt_dizi[1].equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)){
                if(alt_dizi[0].trim().equals("1")){
                    mesaj+="\n     "+alt_dizi[2]+" harflerinin yerini değiştirdiniz.";
                }else{
                    mesaj+="\n     "+alt_dizi[2]+" harflerinin yerini değiştirdi.";
                }
            }else if(alt_dizi[1].equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)){
                if(alt_dizi[0].trim().equals("1")){
                    mesaj+="\n     "+alt_dizi[2]+" harfini attınız.";
                }else{
                    mesaj+="\n     "+alt_dizi[2]+" harfini attı.";
                }
            }else if(alt_dizi[1].equals(StatiklerSnf.HAMLE_JOKER_JOKER)){
                if(alt_dizi[0].trim().equals("1")){
                    mesaj+="\n     "+alt_dizi[2]+" harfini "+alt_dizi[3]+" ile değiştirdiniz.";
                }else{
                    mesaj+="\n     "+alt_dizi[2]+" harfini "+alt_dizi[3]+" ile değiştirdi.";
                }
            }

            tv_mesaj.setText(mesaj);
            lyt_hamleler_popupta.addView(tv_mesaj,layoutParamsx);
        }
    }

    private void engellemeSor() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("ENGELLEMEYİ ONAYLA!");
        alertDialogBuilder.setMessage("Herhangi bir oyuncudan kişisel olarak rahatsız olduğunuzda onu engelleyebilirsiniz.\n\n" +
                " Lütfen, bir oyuncunun bu uygulamada gerçekten yer almaması gerektiğini düşünüyorsanız şikayette bulunun. Böyle oyuncuları şikayet etmeniz temiz bir ortam yaratacağı için takdirle karşılanmaktadır.");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        // The later setCancelable(true) overrides the earlier false, so the dialog can be
        // dismissed with back or outside taps.
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("ENGELLE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                engellemeyiGerceklestr();
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    private void engellemeyiGerceklestr() {
        yrdsnf.klavyegizle(Oyun_duello.this);
        favoriEngel_ekle("engel");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Oyun_duello.this, "Oyuncu Engellenenler Listesine Eklendi.", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void mesajlariGuncelle(String mesajmetni,String oyunid) {
        // Updates for any game other than the one on screen are ignored.
        if(!OYUNBILGILERI.oyunid.equals(oyunid))return;

        // While the popup is closed, only the icon changes and the given text is dropped. Nothing
        // is fetched or sent.
        if(!mesajpopupacik){

            iv_mesaj.setImageResource(R.drawable.msj_1);
            return;

        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mesaj_id = gosterilenSonMsjid();
                // Whitespace-only text fetches new messages, and anything else is sent. Both start
                // from the last shown message id.
                if (mesajmetni.trim().equals(""))
                    retleMesajlariGetir(mesaj_id);
                else
                    retleMesajGonderelim(mesaj_id, mesajmetni);
            }
        });
    }

}
