/*
 * Runs the settings screen, which sends a user's privacy, sound, team-matching and badge choices
 * to the server and handles e-mail and password changes and password reminders. onCreate binds the
 * views and asks the server for the badge level, and the badge grid is built once that level
 * arrives. onResume fills the switches from the shared AktifKullaniciKls.A_KULLANICI_BILGILERI
 * object, which this screen both reads and updates after each change. Each server action follows
 * the same path: check that a user id is present, check the token, build a Retrofit call with a
 * lenient Gson, and handle the result in a matching retle...Tamamla-style method. Vibration and
 * censorship are stored only on the device through YardimciSnfGnl.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ayarlar extends AppCompatActivity implements View.OnClickListener {

    YardimciSnfGnl yrdgnl;

    LinearLayout lyt_ekip;

    /**
     * Static flag set true in onStart and onResume and false in onPause, so other code can tell
     * whether this screen is in the foreground.
     */
    static boolean aktif = false;

    ConstraintLayout lytAna;
    EditText et_eposta_metni;

    /**
     * Counts taps on the team settings label; it is never reset while this activity instance
     * lives, so once past five every later tap opens the complaint list.
     */
    int sikayetsayac = 0;
    /**
     * Number used as the loop bound when the badge grid is built; retleRozetAlTamamla replaces it
     * based on the server's level before rozetleriGoster runs, and a level outside "1" to "4"
     * leaves this default of 50.
     */
    int gosterilenRozetSayisi = 50;

    TextView tv_ep_degistir;
    LinearLayout lyt_ayar_eposta;

    EditText et_sifre_eski;
    EditText et_sifre_yeni;
    LinearLayout lyt_ayar_sifre;
    /**
     * Static reference to the most recently resumed instance, assigned in onResume.
     */
    static Ayarlar ktx;

    TextView tv_sifremi_unuttum;

    TextView tv_sifre_degistir;

    SwitchCompat sw_mesaj_favori;
    SwitchCompat sw_hediye_favori;
    SwitchCompat sw_foto_favori;
    SwitchCompat sw_mesaj_diger;
    SwitchCompat sw_hediye_diger;
    SwitchCompat sw_foto_diger;
    SwitchCompat sw_ses;
    SwitchCompat sw_ekip_oto_eslesme;
    SwitchCompat sw_titresim;
    SwitchCompat sw_sansur;

    TextView tv_ayar_msj_dgr;
    TextView tv_ayar_hdy_dgr;
    TextView tv_ayar_ses;
    TextView tv_foto_msj_dgr;
    TextView tv_ayar_titresim;
    TextView tv_ayar_sansur;

    FrameLayout lyt_fbDevam;

    LinearLayout lyt_rozet_ekleme_ana_lyt;


    ////////////////////////ADMOB///////////////////
    private InterstitialAd mInterstitialAd;

    ////////////////////////ADMOB///////////////////

    private static final String EMAIL = "email";
    private static final String PROFIL = "public_profile";
    ImageView iv_r_0;


    /**
     * Order here matters: ep_sifre_tanimlamasi binds the e-mail field that onResume's posted
     * runnable writes to. swichtanimlamasi is posted to lytAna, so it runs ahead of the runnable
     * onResume posts to the same view, which reads the switch fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayarlar);
        Due_davet_et.UZAKTANGELENISIM = "";
        yrdgnl = new YardimciSnfGnl();
        lytAna = (ConstraintLayout) findViewById(R.id.lyt_ayarlar_anaConst);
        lyt_rozet_ekleme_ana_lyt = (LinearLayout) findViewById(R.id.lyt_rozet_ekleme_ana_lytu);

        ep_sifre_tanimlamasi();
        // Posting defers switch setup until lytAna's message queue runs it, and keeps it queued
        // before the runnable that onResume posts later.
        lytAna.post(() -> swichtanimlamasi());

        ////////////////////////////////////////////////////////
        ImageView iv_favori_yonet = (ImageView) findViewById(R.id.tv_ayarlar_favoriyonet);
        iv_favori_yonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list type is written to a static field on Favorengel_list before the
                // activity starts, so the same list screen serves both favourites and blocked
                // users.
                Favorengel_list.LISTETURU = "favori";
                Intent intent = new Intent(Ayarlar.this, Favorengel_list.class);
                startActivity(intent);
            }
        });
        ImageView iv_engel_yonet = (ImageView) findViewById(R.id.tv_ayarlar_engelyonet);
        iv_engel_yonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //////////////////////Engelli alan kullanimiiznini sunucudan almayacagiz. sadece uygulama icinden olacak.
                Log.i("yetkidurumu", "Engelli oyuncu: " + StatiklerSnf.KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1);
                // The blocked-users list opens when full use has been bought or when a one-time
                // permission flag is set. That flag is cleared right away, so a one-time unlock
                // covers only this single opening.
                if (StatiklerSnf.tamKullanimYetkisiVar || StatiklerSnf.KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1) {
                    StatiklerSnf.KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1 = false;
                    Favorengel_list.LISTETURU = "engel";
                    Intent intent = new Intent(Ayarlar.this, Favorengel_list.class);
                    startActivity(intent);
                } else {
                    ///////tam kullanim yetkisi yoksa eger
                    yrdgnl.tamKullanimYokJetonlaislemYap(Ayarlar.this, "Kısıtlı Özellik", "Bu işlemi yapabilmek için Tam Kullanım özelliği satın almış olman gerekir. \n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_1 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.", "Jeton Kullan", StatiklerSnf.KISITLI_ALAN_JETONU_1, 1);
                }
            }
        });
        ////////////////////////////////////////////////////////


        //////////////////////////////////geri git///////////////////
        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        //////////////////////////////////geri git///////////////////


        //////////////////////////////////ana sayfa///////////////////
        LinearLayout lyt_home = (LinearLayout) findViewById(R.id.lyt_home);
        lyt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Ayarlar.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing
                // MainActivity instead of putting another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        //////////////////////////////////ana sayfa///////////////////


        ////////////////////ekip ayarlari//////////////
        TextView tv_ayar_ekip = (TextView) findViewById(R.id.tv_ayar_ekip);
        tv_ayar_ekip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This label doubles as a hidden entry point: the sixth tap and every tap after it
                // open the complaint list.
                sikayetSayacinaTiklandi();
            }
        });
        ////////////////////ekip ayarlari//////////////


        TextView tv_ep_dogrula = (TextView) findViewById(R.id.tv_ep_dogrula);
        tv_ep_dogrula.setOnClickListener(view -> Toast.makeText(Ayarlar.this, "Yakında aktifleştirilecektir.", Toast.LENGTH_LONG).show());

        TextView tv_ayar_hesabi_sil = (TextView) findViewById(R.id.tv_ayar_hesabi_sil);
        tv_ayar_hesabi_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Ayarlar.this, "Hesap silme henüz aktif değil.", Toast.LENGTH_LONG).show();
            }
        });
        // Asks the server for the badge level with code "0"; the grid is only drawn once the
        // answer comes back.
        rozet_ayari_getir(); // rozet alsin

    }


    /**
     * Marks the screen active and keeps a static reference to it. If the shared user object or its
     * id is missing, it is reloaded from stored defaults and the user is told their data will be
     * refreshed at the next login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /////// KİŞİSEL BİLGİLER GELMEMİŞ SA OKU//////////////
        ktx = this;
        aktif = true;
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(Ayarlar.this);
            Toast.makeText(Ayarlar.this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();

        }
        /////// KİŞİSEL BİLGİLER GELMEMİŞ SA OKU//////////////
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                // The e-mail box is filled only when an address is known, so an empty field means
                // no e-mail is on record.
                if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP != null) {
                    et_eposta_metni.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP);

                }
                FontFaceSnf font = new FontFaceSnf();
                font.fontFaceUygula(Ayarlar.this, lytAna);

                lyt_fbDevam = (FrameLayout) findViewById(R.id.lyt_fb_ile_devamet);
                //oyuncu FB KAYITLIYSA gizle
                if (AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.length() > 5) {
                    lyt_fbDevam.setVisibility(View.GONE);
                }

                // Runs inside the posted runnable so the switch fields bound by swichtanimlamasi
                // already exist when it sets them.
                switchleriAcikKapaliAyarla();

            }
        });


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

////////////////////////////////////ROZETLER BLOGU//////////////////////////////////////////////////


    private View.OnClickListener rozetTiklamaDinleyicisi = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each generated badge view carries its integer index as its tag, so tag 7 is sent as
            // badge code "7".
            rozetClick(v.getTag().toString());
        }
    };

    /**
     * Builds the badge grid in rows of five under lyt_rozet_ekleme_ana_lyt. Badge 0 is a fixed
     * view in the layout, and badges 1 up to one below the count are created in code, each loading
     * r_<index>.png from the badge service address through Picasso.
     */
    private void rozetleriGoster() {
        iv_r_0 = (ImageView) findViewById(R.id.iv_rzt_0);
        iv_r_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed badge 0 view sends code "0" with the "ver" request, just as tapping a
                // generated badge sends its own index.
                retleRozetislemi("0", "ver");
            }
        });


        tumRozetlerinListesiniSunucudanAl();

        int rozetSayisi = gosterilenRozetSayisi;

        // The count is capped at 124, so indices stop at 123; level "4" asks for 300 but still
        // yields 123 generated badges.
        if (124 <= rozetSayisi) rozetSayisi = 124;
        // Holds the views of the row being filled; slot y-1 receives the next badge, so y runs
        // from 1 to 5.
        ImageView[] iArray = new ImageView[5];

//Count the rozet resim boyutu
        int rozetDurum_x = (int) getResources().getDimension(R.dimen.rozet_liste_boyutu);

        // Every badge uses this one square layout parameter object, sized from the
        // rozet_liste_boyutu dimension.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rozetDurum_x, rozetDurum_x);


        // satirdaki sira (1-5)
        int y = 1;

        // The loop starts at 1 and stops before the count. For level "3", for example, the count
        // is 80, so indices 1 to 79 make 79 views: 15 full rows of 5 and a last row of 4.
        for (int i = 1; i < rozetSayisi; i++) {
            ImageView iv_r = new ImageView(Ayarlar.this);
            iv_r.setLayoutParams(layoutParams);
            iv_r.setTag(i);
            iv_r.setOnClickListener(rozetTiklamaDinleyicisi);

            ///////// rozet resmi koy///////////////
            String resimAdi = "r_" + i + ".png";
            String ResimURL = StatiklerSnf.SERVISADRESROZET + resimAdi;
            Picasso.get().load(ResimURL).into(iv_r);
            ///////// rozet resmi koy///////////////
            iArray[y - 1] = iv_r;

            y++;

            // After the fifth view the row is attached and a fresh array is started, so a row
            // never holds more than five badges.
            if (y > 5) // satira eklesin
            {
                rozetleriAnaLayotaEkle(iArray);
                iArray = new ImageView[5];
                y = 1;
            }
        }

        // Attaches the partly filled last row; when the number of views divides by five evenly,
        // this adds a row with no children.
        rozetleriAnaLayotaEkle(iArray);

    }

    /**
     * Null slots are skipped, so a partial row of four shows only four views; each row is a
     * horizontal LinearLayout, centred by its layout parameters.
     */
    private void rozetleriAnaLayotaEkle(ImageView[] iArray) {

        LinearLayout lyt2 = new LinearLayout(this);
        lyt2.setOrientation(LinearLayout.HORIZONTAL);//yatay
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        for (ImageView ivv : iArray) {
            if (ivv != null)
                lyt2.addView(ivv);
        }
        lyt_rozet_ekleme_ana_lyt.addView(lyt2, layoutParams);

    }

    private List<String> tumRozetlerinListesiniSunucudanAl() {

        List<String> rozetler = new ArrayList<>();


        return rozetler;

    }

/////////////////////ROZETLER BLOGU//////////////////////////////////////////////////////////////////////


    private void sikayetSayacinaTiklandi() {
        // The counter is checked after incrementing, so taps one to five do nothing and tap six
        // opens the list.
        sikayetsayac++;
        if (sikayetsayac > 5) {
            Intent intent = new Intent(Ayarlar.this, Sikayet_list.class);
            startActivity(intent);
        }

    }

    /**
     * Copies seven stored preferences from the shared user object onto the switches, then sets the
     * AÇILDI/KAPATILDI status text for the four switches that have a label.
     */
    private void switchleriAcikKapaliAyarla() {
        sw_mesaj_favori.setChecked(AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_FAVORI);
        sw_mesaj_diger.setChecked(AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER);
        sw_hediye_favori.setChecked(AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_FAVORI);
        sw_hediye_diger.setChecked(AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_DIGER);
        sw_foto_favori.setChecked(AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_FAVORI);
        sw_foto_diger.setChecked(AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_DIGER);
        sw_ses.setChecked(AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI);

        if (sw_mesaj_diger.isChecked()) tv_ayar_msj_dgr.setText("AÇILDI");
        else tv_ayar_msj_dgr.setText("KAPATILDI");

        if (sw_hediye_diger.isChecked()) tv_ayar_hdy_dgr.setText("AÇILDI");
        else tv_ayar_hdy_dgr.setText("KAPATILDI");

        if (sw_ses.isChecked()) tv_ayar_ses.setText("AÇILDI");
        else tv_ayar_ses.setText("KAPATILDI");

        if (sw_foto_diger.isChecked()) tv_foto_msj_dgr.setText("AÇILDI");
        else tv_foto_msj_dgr.setText("KAPATILDI");

    }

    /**
     * Binds the e-mail and password views and attaches the save and reminder click handlers; the
     * e-mail field bound here is read both by onResume and by the reminder handler.
     */
    private void ep_sifre_tanimlamasi() {
        ///////////////eposta degistir blogu baslangic////////////////
        lyt_ayar_eposta = (LinearLayout) findViewById(R.id.lyt_ayar_ep);
        et_eposta_metni = (EditText) findViewById(R.id.et_ayar_eposta);
        tv_ep_degistir = (TextView) findViewById(R.id.tv_ayar_eposta_kaydet);
        tv_ep_degistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eposta degistirip kaydetme blogu////////
                epostaEslestir(et_eposta_metni.getText().toString());

            }
        });
        ///////////////eposta degistir blogu bitisi////////////////

        ///////////////sifre degistir blogu baslangic////////////////
        lyt_ayar_sifre = (LinearLayout) findViewById(R.id.lyt_ayar_sifre);
        et_sifre_eski = (EditText) findViewById(R.id.et_ayar_sifre_e);
        et_sifre_yeni = (EditText) findViewById(R.id.et_ayar_sifre_y);
        tv_sifremi_unuttum = (TextView) findViewById(R.id.tv_ayar_sifremiunuttum);
        tv_sifre_degistir = (TextView) findViewById(R.id.tv_ayar_sifre_kaydet);
        tv_sifre_degistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //sifre degistirip kaydetme blogu////////
                et_sifre_yeni.setEnabled(false);
                // The new-password field was just disabled so its text cannot change while the
                // request runs; every exit path of sifreEslestir and its callbacks enables it
                // again, and a successful change reads the new password back from this field.
                sifreEslestir(et_sifre_eski.getText().toString(), et_sifre_yeni.getText().toString());

            }
        });


        tv_sifremi_unuttum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // islemvar stops a second reminder request while one is pending; every failure
                // path and the completion handler set it back to false.
                if (islemvar) {
                    return;
                }
                Toast.makeText(Ayarlar.this, "İşlem yapılıyor", Toast.LENGTH_LONG).show();
                islemvar = true;

                // The reminder uses whatever address is in the e-mail field, trimmed, not the
                // stored address.
                String eposta = et_eposta_metni.getText().toString().trim();
                Log.i("HATİRLATEP", eposta);
                sifre_hatirlat(eposta);

            }

        });
        ///////////////sifre degistir blogu bitisi////////////////

    }

    /**
     * Binds the status labels and switches and reads the vibration and censorship states from
     * local storage. The seven server-backed switches share this activity's onClick. The team
     * switch stays hidden until the server reports its value.
     */
    private void swichtanimlamasi() {
        ///////////////////////// TANIMLAMA BLOGU///////////////
        tv_ayar_msj_dgr = (TextView) findViewById(R.id.tv_ayar_msj_dgr);
        tv_ayar_hdy_dgr = (TextView) findViewById(R.id.tv_ayar_hdy_dgr);
        tv_ayar_ses = (TextView) findViewById(R.id.tv_ayar_sesefekt);
        tv_foto_msj_dgr = (TextView) findViewById(R.id.tv_foto_msj_dgr);
        tv_ayar_titresim = (TextView) findViewById(R.id.tv_ayar_titresim);
        tv_ayar_sansur = (TextView) findViewById(R.id.tv_ayar_sansur);

        sw_mesaj_favori = (SwitchCompat) findViewById(R.id.sw_ayar_mesaj_favori);
        sw_hediye_favori = (SwitchCompat) findViewById(R.id.sw_ayar_hediye_favori);
        sw_foto_favori = (SwitchCompat) findViewById(R.id.sw_ayar_fotograf_favori);
        sw_mesaj_diger = (SwitchCompat) findViewById(R.id.sw_ayar_mesaj_dgr);
        sw_hediye_diger = (SwitchCompat) findViewById(R.id.sw_ayar_hediye_diger);
        sw_foto_diger = (SwitchCompat) findViewById(R.id.sw_ayar_fotograf_diger);
        sw_ses = (SwitchCompat) findViewById(R.id.sw_ayar_ses);
        sw_titresim = (SwitchCompat) findViewById(R.id.sw_ayar_titresim);
        // Vibration and censorship are stored only on the device via YardimciSnfGnl and are never
        // part of the server save in ayarlariUygula.
        sw_titresim.setChecked(yrdgnl.default_titresim_oku(Ayarlar.this));
        titresimacikkapalibilgisi();
        sw_sansur = (SwitchCompat) findViewById(R.id.sw_ayar_sansur);
        sw_sansur.setChecked(yrdgnl.default_sansur_oku(Ayarlar.this));
        sansuracikkapalibilgisi();

        ///////////////////////// TANIMLAMA BLOGU///////////////

        sw_mesaj_favori.setOnClickListener(this);
        // The activity itself handles clicks on these switches, so a tap on any one of them saves
        // all seven values together.
        sw_mesaj_diger.setOnClickListener(this);
        sw_hediye_favori.setOnClickListener(this);
        sw_hediye_diger.setOnClickListener(this);
        sw_foto_favori.setOnClickListener(this);
        sw_foto_diger.setOnClickListener(this);
        sw_ses.setOnClickListener(this);

        // By the time the click fires, the switch has already toggled, so isChecked gives the new
        // state that is saved; titrestir is called right after the save.
        sw_titresim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdgnl.default_titresim_yaz(Ayarlar.this, sw_titresim.isChecked());
                yrdgnl.titrestir(Ayarlar.this, 80);
                titresimacikkapalibilgisi();
            }
        });
        // The explanation dialog is shown only when censorship is switched on, not when it is
        // switched off.
        sw_sansur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yrdgnl.default_sansur_yaz(Ayarlar.this, sw_sansur.isChecked());
                sansuracikkapalibilgisi();
                if (sw_sansur.isChecked()) {
                    yrdgnl.MesajGoster(Ayarlar.this, "Açıklama", "Bu seçenek uygun olmayan kelimeleri sansürler ancak tüm kelimeleri kapsamayabilir.", false);
                }
            }
        });


        //////////////////////////oto eslesme blogu////////////////////////
        lyt_ekip = (LinearLayout) findViewById(R.id.lyt_ayar_ekip_dis);
        sw_ekip_oto_eslesme = (SwitchCompat) findViewById(R.id.sw_ayar_ekip);
        sw_ekip_oto_eslesme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sw_ekip_ayar_tiklandi();
            }
        });
        // Kept invisible rather than gone, so the layout keeps its space; retleEkipAlTamamla shows
        // it only after the server returns "1" or "0".
        lyt_ekip.setVisibility(View.INVISIBLE); // sunucudan ayar gelince gorunur olur
        sw_ekip_ayar_getir();
        //////////////////////////oto eslesme blogu////////////////////////
    }

    private void titresimacikkapalibilgisi() {
        if (sw_titresim.isChecked()) tv_ayar_titresim.setText("AÇILDI");
        else tv_ayar_titresim.setText("KAPATILDI");
    }

    private void sansuracikkapalibilgisi() {
        if (sw_sansur.isChecked()) tv_ayar_sansur.setText("AÇILDI");
        else tv_ayar_sansur.setText("KAPATILDI");
    }

    ////////////////AYARLAR SAYFASINDA KULLANILANLAR///////////////////

    private void sw_ekip_ayar_tiklandi() {
        // Sends the new team auto-match state as "1" or "0" with the "ver" request.
        String ekip_sw = swDegeriStr(sw_ekip_oto_eslesme);
        retleEkipOtomaitkEslestirme(ekip_sw, "ver");
    }

    /**
     * An empty switch value with the "al" request reads the current setting instead of writing it.
     */
    private void sw_ekip_ayar_getir() {
        retleEkipOtomaitkEslestirme("", "al");
    }

    /**
     * One method serves both reading ("al") and writing ("ver") the team auto-match setting
     * through the sw_ekip endpoint. Without a logged-in user id, nothing is sent and an error
     * message is shown.
     */
    private void retleEkipOtomaitkEslestirme(String sw, String istek) {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            // The value from token_al is only compared with "-999" to decide whether to go on; the
            // token actually sent comes from tokenCozumu.
            String token = new webVeriAlmaSnf().token_al();
            if (token.equals("-999")) {
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                return;
            } else {
                token = yrdgnl.tokenCozumu();
            }


            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            jsonParams.put("sw", sw);
            jsonParams.put("istek", istek);
            jsonParams.put("token", token);

            // A new lenient Gson and Retrofit instance is built on every call; the endpoint
            // returns a plain String body.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.sw_ekip(jsonParams);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    // Reads branch to retleEkipAlTamamla; writes only show a short confirmation
                    // and ignore the body.
                    if (istek.equals("al")) {
                        retleEkipAlTamamla(response.body());
                    } else {
                        //bir mesaj göster
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Ayarlar.this, "Güncellendi.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("snow_oyundu_bitenoyun", String.valueOf(t.getMessage()));
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);

                }
            });
        } else {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
        }
    }

    private void retleEkipAlTamamla(String donen) {
        // Only "1" or "0" reveals the switch and sets it; null or any other body leaves the
        // section hidden.
        if (donen != null && (donen.equals("1") || donen.equals("0"))) {
            lyt_ekip.setVisibility(View.VISIBLE);
            if (donen.equals("1")) {
                sw_ekip_oto_eslesme.setChecked(true);
            } else {
                sw_ekip_oto_eslesme.setChecked(false);
            }
        }
    }

    /**
     * Public entry point used by the generated badge views to select a badge by its code.
     */
    public void rozetClick(String rozetKodu) {
        retleRozetislemi(rozetKodu, "ver");
    }

    /**
     * Reads the user's badge level from the server; the answer decides how many badges the grid
     * offers.
     */
    private void rozet_ayari_getir() {
        retleRozetislemi("0", "al");

    }

    /**
     * Shared path for reading ("al") and setting ("ver") badges through the rzt_v1 endpoint, with
     * the badge code in "rzt" and the action in "islem". Unlike the other requests, the token goes
     * under the key "t".
     */
    private void retleRozetislemi(String rozetKodu, String istek) {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            String token = new webVeriAlmaSnf().token_al();
            if (token.equals("-999")) {
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                return;
            } else {
                token = yrdgnl.tokenCozumu();
            }


            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            jsonParams.put("rzt", rozetKodu);
            jsonParams.put("islem", istek);
            jsonParams.put("t", token);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.rzt_v1(jsonParams);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    Log.i("rozetdurumu", String.valueOf(response.body()));
                    // A read leads to the grid being built; a write updates the user's current
                    // badge.
                    if (istek.equals("al")) {
                        retleRozetAlTamamla(response.body());
                    } else {
                        //bir mesaj göster
                        retleRozetGuncellendi(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("snow_oyundu_rozet", String.valueOf(t.getMessage()));
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);

                }
            });
        } else {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
        }
    }

    /**
     * Maps the returned level to how many badges are shown: "1" gives 30 (29 views), "2" gives 50,
     * "3" gives 80, and "4" gives 300, capped to 124. Null, "-1" or "0" returns early and no grid
     * is drawn.
     */
    private void retleRozetAlTamamla(String seviye) {
        if (seviye == null || seviye.equals("-1") || seviye.equals("0")) return;
        Log.i("rozetdonenseviye", "seviye: " + seviye);
        // No default branch: any other level keeps the current gosterilenRozetSayisi and the grid
        // is still built.
        switch (seviye) {
            case "1":
                gosterilenRozetSayisi = 30;
                break;
            case "2":
                gosterilenRozetSayisi = 50;
                break;
            case "3":
                gosterilenRozetSayisi = 80;
                break;
            case "4":
                gosterilenRozetSayisi = 300;
                break;
        }
        // Because of the early return above, the grid appears only after a usable server reply,
        // and once per reply.
        rozetleriGoster();


    }

    private void retleRozetGuncellendi(final String donenveri) {
        // Null or "-1" means no change, so neither the toast nor the local update happens.
        if (donenveri == null || donenveri.equals("-1")) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Ayarlar.this, "Rozet bilginiz güncellendi.", Toast.LENGTH_SHORT).show();
                // Only the in-memory user object is updated with whatever the server returned;
                // stored data is not touched here.
                AktifKullaniciKls.A_KULLANICI_BILGILERI.rzt = donenveri; // o an icin degis
            }
        });
    }
    ////////////////AYARLAR SAYFASINDA KULLANILANLAR///////////////////


    private void anaSayfayaDon() {

        // Same navigation as the home button: returns to an existing MainActivity and clears the
        // activities above it.
        Intent intent = new Intent(Ayarlar.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Reached from any of the seven server-backed switches; the clicked view is ignored because
     * every setting is sent.
     */
    @Override
    public void onClick(View view) {
        ayarlariUygula();
    }

    /**
     * Reads all seven switches, writes them into the shared user object, refreshes the status
     * labels, then saves. If only sound is on, for example, the array sent is
     * {"0","0","0","0","0","0","1"}.
     */
    private void ayarlariUygula() {
        String sw_mesaj_fav = swDegeriStr(sw_mesaj_favori);
        String sw_mesaj_dgr = swDegeriStr(sw_mesaj_diger);
        String sw_hediye_fav = swDegeriStr(sw_hediye_favori);
        String sw_hediye_dgr = swDegeriStr(sw_hediye_diger);
        String sw_foto_fav = swDegeriStr(sw_foto_favori);
        String sw_foto_dgr = swDegeriStr(sw_foto_diger);
        String sw_ses_kapama = swDegeriStr(sw_ses);

        // The shared user object is updated before the server answers, so it keeps the new values
        // even if the save fails.
        AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_FAVORI = sw_mesaj_favori.isChecked();
        AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER = sw_mesaj_diger.isChecked();
        AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_FAVORI = sw_hediye_favori.isChecked();
        AktifKullaniciKls.A_KULLANICI_BILGILERI.HEDIYELESME_DIGER = sw_hediye_diger.isChecked();
        AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_FAVORI = sw_foto_favori.isChecked();
        AktifKullaniciKls.A_KULLANICI_BILGILERI.FOTOGRAFGOSTER_DIGER = sw_foto_diger.isChecked();
        AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI = sw_ses.isChecked();


        switchleriAcikKapaliAyarla();
        // Order matters: positions 0 to 6 become sw1 to sw7 in retleAyarlariKaydet, as
        // message-favourite, message-other, gift-favourite, gift-other, photo-favourite,
        // photo-other and sound.
        retleAyarlariKaydet(new String[]{sw_mesaj_fav, sw_mesaj_dgr, sw_hediye_fav, sw_hediye_dgr, sw_foto_fav, sw_foto_dgr, sw_ses_kapama});
    }

    /**
     * Expects exactly seven entries in the order built by ayarlariUygula; the server result
     * decides between a success and a failure dialog.
     */
    private void retleAyarlariKaydet(String[] dizi) {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            String token = new webVeriAlmaSnf().token_al();
            if (token.equals("-999")) {
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                return;
            } else {
                token = yrdgnl.tokenCozumu();
            }


            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            // Keys sw1 to sw7 follow array positions 0 to 6, so changing the array order changes
            // which setting the server receives.
            jsonParams.put("sw1", dizi[0]);
            jsonParams.put("sw2", dizi[1]);
            jsonParams.put("sw3", dizi[2]);
            jsonParams.put("sw4", dizi[3]);
            jsonParams.put("sw5", dizi[4]);
            jsonParams.put("sw6", dizi[5]);
            jsonParams.put("sw7", dizi[6]);
            jsonParams.put("token", token);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.ayarlariDegistir(jsonParams);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {

                    // Boolean.valueOf gives true only for the text "true" in any letter case; a
                    // null body or any other text shows the failure dialog.
                    if (!Boolean.valueOf(response.body())) {
                        yrdgnl.MesajGoster(Ayarlar.this, "Hata", "Ayarlar kaydedilemedi.", false);

                    } else {
                        yrdgnl.MesajGoster(Ayarlar.this, "Başarılı", "Ayarlarınız güncellendi.", false);
                    }


                    //////kaydetme bitti
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("snow_oyundu_bitenoyun", String.valueOf(t.getMessage()));
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);

                }
            });
        } else {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
        }
    }

    /**
     * Turns a switch into the "1"/"0" form the server requests use.
     */
    private String swDegeriStr(SwitchCompat gelen) {
        if (gelen.isChecked()) {
            return "1";
        } else return "0";
    }

    ///////////////////////////// BELIRTILEN EPOSTAYI ESLESTIR ////////////////////////////////////
    private void epostaEslestir(String gelenEp) {
        // A locally invalid address stops here with a message and no request is made.
        if (!yrdgnl.ePostaGecerlimi(gelenEp)) {
            yrdgnl.MesajGoster(this, "E-posta Adresi Hatalı", "Lütfen e-posta adresinizi kontrol ediniz.", false);
            return;
        }
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            String token = new webVeriAlmaSnf().token_al();
            if (token.equals("-999")) {
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                return;
            } else {
                token = yrdgnl.tokenCozumu();
            }


            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            jsonParams.put("eposta", gelenEp);
            jsonParams.put("token", token);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.epostaeslestir(jsonParams);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    // String.valueOf turns a null body into "null", which matches none of the
                    // codes in retleEpostaTamamlandi, so no dialog appears.
                    String donen = String.valueOf(response.body());
                    // Quote marks are removed so a quoted body such as "\"1\"" compares as 1.
                    donen = donen.replace("\"", "");
                    retleEpostaTamamlandi(donen);

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("snow_oyundu_bitenoyun", String.valueOf(t.getMessage()));
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "FB KAYDI TAMAMLANMAMIŞ OLABİLİR.", "Şu anda sunucuya ulaşılamıyor.", true);
                }
            });
        } else {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
        }

    }

    /**
     * Codes: "1" is success, "00" means the address has invalid characters, "000" means it is
     * already in use. Any other value shows nothing.
     */
    private void retleEpostaTamamlandi(String donen) {
        // On success K_EP is taken from the edit field as it reads now, not from the value that
        // was sent.
        if (donen.equals("1")) {
            //güncelleme yapıldı göster
            AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP = et_eposta_metni.getText().toString();
            yrdgnl.MesajGoster(this, "Güncelleme Yapıldı", "E-posta adresiniz başarıyla eklendi.", false);
        } else if (donen.equals("00")) {
            yrdgnl.MesajGoster(this, "Hata!", "E-posta adresiniz geçersiz karakter içeriyor.", false);

        } else if (donen.equals("000")) {
            yrdgnl.MesajGoster(this, "Hata!", "Girdiğiniz e-posta adresi kullanılıyor. Giriş yapabilir, şifrenizi unuttuysanız bu e-posta adresine şifrenizi isteyebilirsiniz.", false);

        }


    }


///////////////sifre degistir bloğu//////////////////////

    private void sifreEslestir(String eski, String yeni) {
        // Checks run in this order: invalid characters in the old password, invalid characters in
        // the new one, Turkish characters in the new one, then length. Each failure re-enables the
        // new-password field before returning.
        if (yrdgnl.gecersizKarakterVarmi(eski)) {
            yrdgnl.MesajGoster(this, "Hata", "Eski şifrenizde geçersiz karakter bulundu. Sadece harf, rakam, nokta, tire, alt çizgi kullanınız.", false);
            et_sifre_yeni.setEnabled(true);
            return;
        }
        if (yrdgnl.gecersizKarakterVarmi(yeni)) {
            yrdgnl.MesajGoster(this, "Hata", "Yeni şifrenizde geçersiz karakter bulundu. Sadece harf, rakam, nokta, tire, alt çizgi kullanınız.", false);
            et_sifre_yeni.setEnabled(true);
            return;
        }

        if (yrdgnl.turkceKarakterVarmi(yeni)) {
            yrdgnl.MesajGoster(this, "Hata", "Lütfen Türkçe karakter kullanmayın. Sadece harf, rakam, nokta, tire, alt çizgi kullanınız.", false);
            et_sifre_yeni.setEnabled(true);
            return;
        }

        // The new password must be at least four characters; "abc" is rejected here while "abcd"
        // goes on.
        if (yeni.length() < 4) {
            yrdgnl.MesajGoster(this, "Hata", "Daha uzun bir şifre belirleyin.", false);
            et_sifre_yeni.setEnabled(true);
            return;
        }
        // The password request identifies the user by K_ADI rather than K_ID, though the id check
        // still guards it.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            String token = new webVeriAlmaSnf().token_al();
            if (token.equals("-999")) {
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                et_sifre_yeni.setEnabled(true);
                return;
            } else {
                token = yrdgnl.tokenCozumu();
            }


            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("k_adi", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
            jsonParams.put("eskisifre", eski);
            jsonParams.put("yenisifre", yeni);
            jsonParams.put("token", token);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.sifreeslestir(jsonParams);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    // As with e-mail, a null body becomes "null" and quote marks are removed
                    // before the code is compared.
                    String donen = String.valueOf(response.body());
                    donen = donen.replace("\"", "");
                    Log.i("mevcutsifre", "donen: " + donen);
                    retleSifreEsletirmeTamamla(donen);


                    //////kaydetme bitti
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("snow_oyundu_bitenoyun", String.valueOf(t.getMessage()));
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "Şifreniz güncellenmemiş olabilir. Sorun yaşarsanız cihazınızda Ayarlar/Uygulamalar/Kelimeleşmek/Depolama bölümünden ön belleği ve tüm verileri silip tekrar giriş yapmayı deneyin!", "Şu anda sunucuya ulaşılamıyor.", true);
                    et_sifre_yeni.setEnabled(true);
                }
            });
        } else {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            et_sifre_yeni.setEnabled(true);
        }

    }

    /**
     * Codes: "1" is success, "00" is shown as a wrong password, "000" as a wrong current password;
     * others show nothing. The field is re-enabled in every case.
     */
    private void retleSifreEsletirmeTamamla(String donen) {
        if (donen.equals("1")) {
            //güncelleme yapıldı göster
            yrdgnl.MesajGoster(this, "Güncelleme Yapıldı", "Şifreniz başarıyla güncellendi.", false);
            // On success the new password, read from the still-disabled field so it matches what
            // was sent, is stored locally and in the shared user object.
            new YardimciSinifVT().setKadiSifreVT(this, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI, et_sifre_yeni.getText().toString());
            AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE = et_sifre_yeni.getText().toString();

        } else if (donen.equals("00")) {
            yrdgnl.MesajGoster(this, "Hata!", "Şifreniz hatalı", false);
        } else if (donen.equals("000")) {
            yrdgnl.MesajGoster(this, "Hata!", "Mevcut şifreniz hatalı, şifrenizi unuttuysanız e-posta adresinize şifrenizi isteyebilirsiniz.", false);
        }
        et_sifre_yeni.setEnabled(true);
    }
///////////////sifre degistir bloğu//////////////////////


    boolean islemvar = false;

    /**
     * Validates and sends a password reminder for the given address. Connectivity, address format
     * and invalid characters are checked first, and each failure clears islemvar so the user can
     * try again.
     */
    private void sifre_hatirlat(String eposta) {
        // Points the shared context at this activity, so the dialogs from this flow and its
        // callbacks open on this screen.
        StatiklerSnf.KNTK_STATIK = this;

        if (!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            this.islemvar = false;

            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        YardimciSnfGnl yardimciSinif = new YardimciSnfGnl();
        if (!yardimciSinif.ePostaGecerlimi(eposta)) {
            yardimciSinif.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "E-posta Adresinizi Kontrol Edin.", false);
            this.islemvar = false;
            return;
        }
        if (yardimciSinif.gecersizKarakterVarmi(eposta)) {
            yardimciSinif.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "E-posta adresinizde geçersiz karakter bulundu.", false);
            this.islemvar = false;
            return;
        }

        // Reached only after all three checks pass; islemvar stays true until the request ends.
        retleSifreHatirlatmaYap(eposta);

    }

    /**
     * Sends the reminder request with "ep" and the token. Token failure and network failure both
     * clear islemvar and show the connection message.
     */
    private void retleSifreHatirlatmaYap(String eposta) {

        String token = new webVeriAlmaSnf().token_al();
        if (token.equals("-999")) {
            islemvar = false;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        } else {
            token = yrdgnl.tokenCozumu();
        }

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("ep", eposta);
        jsonParams.put("token", token);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.su(jsonParams);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Log.i("sifrehatirlat", "response.toString()");

                // The body is not stripped of quotes here, so only an unquoted code matches; a
                // null body becomes "null" and falls to the generic message.
                String donen = String.valueOf(response.body());
                retleSifreHatirlatTamamlandi(donen);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                islemvar = false;
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });

    }

    /**
     * Turns the reminder response into a message: "1" means sent, "000" means the address is not
     * registered, "00" means a server error, "-1" means a reminder was sent recently, and anything
     * else is a generic failure.
     */
    private void retleSifreHatirlatTamamlandi(String donen) {

        Log.i("hatirlat s", donen);
        String mesaj;
        if (donen.equals("1"))
            mesaj = "Şifren belirttiğin e-posta adresine gönderildi.\n\n(Şifrenin gönderilmesi birkaç dakika sürebilir ve e-posta istenmeyen/gereksiz posta kutularına düşebilir.)";
        else if (donen.equals("000")) mesaj = "Girdiğin e-posta adresi sistemimizde kayıtlı değil.";
        else if (donen.equals("00"))
            mesaj = "Sunucuya erişimde bir hata oldu. İşlem yapılamadı.";
        else if (donen.equals("-1"))
            mesaj = "Yakın zamanda bir hatırlatma e-postası gönderildi. E-posta ulaşmadıysa bir süre sonra tekrar dene.";
        else
            mesaj = "İşlem gerçekleşmedi.";
        // islemvar is cleared before the dialog opens, so the reminder link works again once the
        // answer has arrived.
        islemvar = false;
        yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "BİLGİ", mesaj, false);

    }
}
