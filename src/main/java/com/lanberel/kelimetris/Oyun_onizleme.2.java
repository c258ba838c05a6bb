package com.lanberel.kelimetris;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Static, and holds the most recently created instance. It is set in onCreate.
     */
    static Oyun_onizleme ktx;
    /**
     * Static, so it must be filled before this screen starts. When it is null, the screen shows
     * the error message or the main-page warning instead of a board.
     */
    public static  Oyunlistesi_du.du_mevcut_durum_get_snf  OYUNBILGILERI ;
    String []alfabe , alfabeKullan ;
    int [] alfabePuanlari;
    ImageView  iv_mesaj ,iv_hediye ;
    Typeface  tface ;
    KelimeSorgulamaSnf klmSnf ;
    FrameLayout  frm_harika ,  frm_sonhamlehamle ;
    TextView  tv_oyuncu_ben, tv_oyuncu_rakip  ,  tv_puan_ben, tv_puan_rakip  ;
    TextView  tv_olusan;
    TextView tv_harika ;
    TextView  tv_harfpuantoplami , tv_harfuzunlukpuani ,tv_puanlarintoplami ,  tv_j_degistiradet ,  tv_j_jokeradet   , tv_j_patlat_adet
     ,tv_sonhamle ;
    LinearLayout  lyt_kalan_sure_ana , lyt_kalan_eklemek_icin , lyt_olusanHarfleriGoster;
    FrameLayout ana_Frm_lyt_orta, ana_Frm_lyt_alt ,  frm_tasJoker  ;
    int beklenenHarfSayisi =0 ;
    Dialog dialog ;
    YardimciSnfGnl yrdsnf ;
    boolean dokunmaacik =false;
    boolean oyunbitti =false ;
    boolean sirabende =false ;
    boolean  bekleyenhamleyok  = false;
    /**
     * Created during construction on the main thread, so posted actions run on the UI thread.
     */
    Handler  handlerim = new Handler ();

    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf= new ArrayList<>();

    /**
     * Both joker counts start at 5 for every new instance of this screen. Nothing in onCreate sets
     * them from OYUNBILGILERI.
     */
    int jkr_patlatmahakki  = 5;
    int jkr_ikiharfinyerhakki = 5 ;

    FrameLayout frm_uyari  ;
    TextView tv_uyari  ;
    ImageView iv_uyari_iptal  ;

    /**
     * The show and hide actions are kept as fields so that removeCallbacks can cancel the exact
     * instance posted earlier.
     */
    Runnable animasyonGosterRunnable  =new Runnable() {
        @Override
        public void run() {
            uyariGoster();
        }
    };
    Runnable animasyonGizleRunnable  =new Runnable() {
        @Override
        public void run() {
            uyariGizle();
        }
    };

    ProgressBar pb ;
    private ActionBarDrawerToggle abdt ;
    private DrawerLayout  dl ;
    private NavigationView  nav_view ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_duello);
        // Clears every notification this app has shown, once the game screen opens.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        dl=(DrawerLayout)findViewById(R.id.menulayoutid);
        abdt =new ActionBarDrawerToggle(this,dl,R.string.menu_ac,R.string.menu_kapat);

        abdt.setDrawerIndicatorEnabled(true);

        // Locked closed, so a swipe cannot open the drawer.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        dl.addDrawerListener(abdt);


        // Called after the listener is added, so the toggle icon matches the drawer's current
        // state.
        abdt.syncState();

        nav_view=(NavigationView)findViewById(R.id.nav_view);

        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                dl.closeDrawers();
                int id= menuItem.getItemId();
                switch (id)
                {

                    case R.id.menu_item_anasayfa:
                        Intent anasayfa=new Intent(Oyun_onizleme.this,MainActivity.class);
                        // If MainActivity is already in the back stack, every activity above it,
                        // this one included, is finished.
                        anasayfa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(anasayfa);
                        break;
                    case R.id.menu_item_market:
                        Intent market=new Intent(Oyun_onizleme.this,Market.class);
                        startActivity(market);
                        break;

                    case R.id.menu_item_1:
                        kelime_sorgulama_popup_Ac();
                        Toast.makeText(Oyun_onizleme.this, "KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.menu_item_2:
                        // sifirla runs first. The surrender prompt is offered only while the game
                        // is not over.
                        sifirla();
                        if(oyunbitti==false)
                        {
                            oyundanCikmaUyarisiGosterPes(Oyun_onizleme.this,"OYUNDAN ÇEKİLİYORSUNUZ", "Pes ederek yenilgiyi kabul etmiş olursunuz. \n Pes etmek istiyor musunuz?");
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
                    case R.id.menu_item_gecmis:
                        popup_hamlegecmisi();
                        break;
                    case R.id.menu_item_engelleme:
                        engellemeSor();
                        break;
                    case R.id.menu_item_sikayet:
                        sikayetEt_Sor("");
                        break;
                    case R.id.menu_item_pasgec:
                        pasDugmesineBasildi_yeni();
                        break;

                    default:
                        break;
                }


                return true;

            }
        });



        ktx =Oyun_onizleme.this;

        // A static copy of this screen is handed to StatiklerSnf. The move-finished flag is reset
        // to false each time the screen is created.
        StatiklerSnf.KNTK_STATIK = Oyun_onizleme.this;
        StatiklerSnf.hareket_bittimi_stk = false ;

        yrdsnf =new  YardimciSnfGnl();
        dialog=yrdsnf.dialogProgress(this);

        pb=(ProgressBar)findViewById(R.id.pb_loader);
        // The progress bar starts hidden. While it is shown, the confirm button refuses new moves.
        pb.setVisibility(View.INVISIBLE);
        // Tints the indeterminate spinner with renk1.
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.renk1), PorterDuff.Mode.SRC_IN);

        klmSnf =new KelimeSorgulamaSnf();
        alfabe =getResources().getStringArray(R.array.alfabe);
        alfabeKullan=getResources().getStringArray(R.array.alfabe_kullan);

        alfabePuanlari =getResources().getIntArray(R.array.harf_degerleri)  ;
        tface = Typeface.createFromAsset(getAssets(), "font/ubuntu.ttf");
        Typeface tface_harf = Typeface.createFromAsset(getAssets(), "font/meb.otf");

        frm_uyari =(FrameLayout) findViewById(R.id.frm_uyari)  ;
        tv_uyari  =(TextView)findViewById(R.id.tv_uyari) ;
        // Alpha 0 keeps the warning laid out but invisible until it is animated in.
        frm_uyari.setAlpha(0);

        iv_uyari_iptal =(ImageView) findViewById(R.id.iv_uyari_iptal)  ;
        iv_uyari_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
            }
        });

        frm_sonhamlehamle = (FrameLayout)findViewById(R.id.frm_hamlegoster) ;
        frm_sonhamlehamle.setVisibility(View.INVISIBLE);
        tv_sonhamle =(TextView) findViewById(R.id.tv_hamlegoster);
        LinearLayout lyt_sonHmleOnay =(LinearLayout)findViewById(R.id.lyt_sonhamle_onay);
        lyt_sonHmleOnay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
                frm_sonhamlehamle.setVisibility(View.INVISIBLE);

                // Confirming that the last move was seen is what re-enables touch on the board.
                dokunmaacik =true ;
                ana_Frm_lyt_orta.setEnabled(true);

                hamleGorulduOnayislemiYap();

            }
        });



        frm_harika = (FrameLayout)findViewById(R.id.frm_bravo) ;
        tv_harika =(TextView) findViewById(R.id.tv_bravo);

        tv_harika.setTypeface(tface);
        // The bravo overlay also starts fully transparent.
        frm_harika.setAlpha(0);

        tv_oyuncu_ben = (TextView) findViewById(R.id.tv_oyuncu_ben);
        tv_puan_ben = (TextView) findViewById(R.id.tv_puan_ben);
        tv_oyuncu_ben.setTypeface(tface);
        tv_puan_ben.setTypeface(tface);

        tv_oyuncu_rakip = (TextView) findViewById(R.id.tv_oyuncu_rakip);
        tv_puan_rakip = (TextView) findViewById(R.id.tv_puan_rakip);
        tv_oyuncu_rakip.setTypeface(tface);
        tv_puan_rakip.setTypeface(tface);


        tv_olusan =(TextView) findViewById(R.id.tv_olusankelime);
        tv_olusan.setTypeface(tface_harf);

        tv_harfpuantoplami=(TextView) findViewById(R.id.tv_harftoppuan);
        tv_harfpuantoplami.setTypeface(tface);

        tv_harfuzunlukpuani=(TextView) findViewById(R.id.tv_harfuzunluk);
        tv_harfuzunlukpuani.setTypeface(tface);

        tv_puanlarintoplami=(TextView) findViewById(R.id.tv_puanlarintoplami);
        tv_puanlarintoplami.setTypeface(tface);

        TextView tvdegistir =(TextView)findViewById(R.id.tv_hamle_degis);
        tvdegistir.setTypeface(tface);

        TextView tvpatlat =(TextView)findViewById(R.id.tv_hamle_patlat);
        tvpatlat.setTypeface(tface);

        TextView tvjoker =(TextView)findViewById(R.id.tv_hamle_joker);
        tvjoker.setTypeface(tface);

        TextView tvhamleyap =(TextView)findViewById(R.id.tv_hamleyap);
        tvhamleyap.setTypeface(tface);

        TextView tvkelimekontrol =(TextView)findViewById(R.id.tv_kk);
        tvkelimekontrol.setTypeface(tface);

        lyt_kalan_sure_ana =  (LinearLayout)findViewById(R.id.lyt_kalan_sure_ana) ;
        lyt_kalan_eklemek_icin  = (LinearLayout)findViewById(R.id.lyt_kalan_zamannesnesiicin) ;

        tv_j_degistiradet = (TextView)findViewById(R.id.tv_go_tasdegisadet);
        tv_j_patlat_adet =( TextView)findViewById(R.id.tv_go_patlatadet);
        tv_j_jokeradet =( TextView)findViewById(R.id.tv_go_jokersadet);

        ana_Frm_lyt_orta =(FrameLayout) findViewById(R.id.frm_oyun_lyt_orta);
        ana_Frm_lyt_orta.setOnTouchListener(this);


        lyt_olusanHarfleriGoster=   (LinearLayout) findViewById(R.id.lyt_olusankelime);
        ana_Frm_lyt_alt =(FrameLayout) findViewById(R.id.frm_ana_alt);



        // View.post defers this until the view is attached and the pending layout has run, so the
        // board is built only once the bottom frame exists on screen. Without game data or its 49
        // letters, only the error message is shown.
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                if(OYUNBILGILERI!=null && OYUNBILGILERI.harfler49!=null )
                {
                    Oyun_onizleme.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            dialog.show();

                            adim1_webdenAlmaislemleri();
                            // Set after adim1_webdenAlmaislemleri and before relativOlustur,
                            // keeping the 49 in step with the size of the harfler49 data checked
                            // above.
                            beklenenHarfSayisi=49;

                            relativOlustur();
                            dialog.dismiss();
                        }
                    });

                }
                else
                {
                    new YardimciSnfGnl().MesajGoster(Oyun_onizleme.this,"HATA"
                            ,"Hamle kaydı sırasında hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir."
                            ,true);
                }
            }
        });


        FrameLayout onayBtn =(FrameLayout)findViewById(R.id.frm_hamle_tamam);
        onayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The guards run in a fixed order: a pending operation, a running progress bar, a
                // finished game, the opponent's turn, an incomplete opponent move, a too-short
                // word, then a board mismatch. Only when all of them pass is the word checked.
                if(dokunmaacik==false)
                {
                    Oyun_onizleme.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_onizleme.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // isShown is true only when the bar and all its ancestors are visible.
                if(pb.isShown())
                {
                    Toast.makeText(Oyun_onizleme.this, "Lütfen işleminin tamamlanmasını bekleyin.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(oyunbitti ==true)
                {
                    bitisBilgisiGoster();
                    return;
                }

                if(sirabende==false)
                {
                    // Cancel any pending hide from an earlier warning first, so it cannot hide
                    // this new message early. This branch posts no hide of its own, so the warning
                    // stays until the cancel icon or a later hide removes it.
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    return;

                }
                else
                {
                    //OYUN OYNANIYOR

                    if(bekleyenhamleyok==false)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        return;
                    }

                    // One touched tile or none is refused, because a word needs at least two
                    // letters.
                    if(dokunulanlarHrfSnf.size()<=1)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("EN AZ 2 HARFLİ KELİME OLUŞTURMALISINIZ.");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        // Hide the warning automatically after 4000 ms.
                        handlerim.postDelayed(animasyonGizleRunnable,4000);
                        return;
                    }


                    // The board comparison is made after the cheap UI checks, and a mismatch stops
                    // the move entirely.
                    if(panolarEsitmi()==false)
                    {
                        yrdsnf.MesajGoster(Oyun_onizleme.this,"TAMAM",
                                "Pano iletişimde hata. Oyuna tekrar girin.",true);
                        return;
                    }

                    if(klmSnf.kelimeGecerlimi( tv_olusan.getText().toString(), Oyun_onizleme.this)==true)
                    {
                        gecerliKelimeBulunduSor();
                    }
                    else
                    {
                        gecersizKelime();
                    }
                }



            }
        });

        FrameLayout tasDegisimBtn =(FrameLayout)findViewById(R.id.frm_hamle_tasdegis);
        tasDegisimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dokunmaacik==false)
                {
                    Oyun_onizleme.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_onizleme.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if(oyunbitti ==true)
                {
                    bitisBilgisiGoster();
                    return;
                }

                if(sirabende==false)
                {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    // Unlike the confirm button, this turn warning hides itself after 4000 ms.
                    handlerim.postDelayed(animasyonGizleRunnable,4000);
                    return;

                }
                else
                {
                    //OYUN OYNANIYOR
                    if(bekleyenhamleyok==false)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        handlerim.postDelayed(animasyonGizleRunnable,4000);
                        return;
                    }

                    // Starts at 5. The swap is refused once the count is zero or below.
                    if(jkr_ikiharfinyerhakki<=0)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("DAHA FAZLA DEĞİŞTİRME YAPAMAZSANIZ.");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        handlerim.postDelayed(animasyonGizleRunnable,4000);
                        return;
                    }

                    // Checked last, after the swap count, so a board mismatch only blocks a swap
                    // the player is still allowed to make.
                    if(panolarEsitmi()==false)
                    {
                        yrdsnf.MesajGoster(Oyun_onizleme.this,"TAMAM",
                                "Pano iletişimde hata. Oyuna tekrar girin.",true);
                        return;
                    }
                    jkr_taslarinYerleriniDegistir();

                }

            }
        });

        FrameLayout patlatBtn =(FrameLayout)findViewById(R.id.frm_hamle_patlat);
        patlatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(dokunmaacik==false)
                {
                    Oyun_onizleme.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_onizleme.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if(oyunbitti ==true)
                {
                    bitisBilgisiGoster();
                    return;
                }

                if(sirabende==false)
                {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    return;

                }
                else
                {
                    //OYUN OYNANIYOR
                    if(bekleyenhamleyok==false)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        return;
                    }
                    // Starts at 5. The burst joker is refused once the count is zero or below.
                    if(jkr_patlatmahakki<=0)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("BU JOKERİ DAHA FAZLA KULLANAMAZSINIZ.");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        handlerim.postDelayed(animasyonGizleRunnable,4000);
                        return;
                    }

                    if(panolarEsitmi()==false)
                    {
                        yrdsnf.MesajGoster(Oyun_onizleme.this,"TAMAM",
                                "Pano iletişimde hata. Oyuna tekrar girin.",true);
                        return;
                    }

                    jkr_birtaspatlat();
                }



            }
        });

        frm_tasJoker =(FrameLayout)findViewById(R.id.frm_hamle_joker);
        frm_tasJoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(dokunmaacik==false)
                {
                    Oyun_onizleme.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_onizleme.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if(oyunbitti ==true)
                {
                    bitisBilgisiGoster();
                    return;
                }
                if(sirabende==false)
                {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    return;

                }
                else
                {
                    //OYUN OYNANIYOR
                    if(bekleyenhamleyok==false)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        return;
                    }

                    if(panolarEsitmi()==false)
                    {
                        yrdsnf.MesajGoster(Oyun_onizleme.this,"TAMAM",
                                "Pano iletişimde hata. Oyuna tekrar girin.",true);
                        return;
                    }

                    jkr_JokerHarf();

                }



            }
        });

        FrameLayout kelimekontrol =(FrameLayout)findViewById(R.id.frm_kk);
        kelimekontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kelime_sorgulama_popup_Ac();
            }
        });

        iv_mesaj=(ImageView)findViewById(R.id.iv_mesaj);
        iv_hediye=(ImageView)findViewById(R.id.iv_ifade);
        iv_hediye.setVisibility(View.INVISIBLE);

        ana_Frm_lyt_orta.post(new Runnable(){
            public void run() {
                if(OYUNBILGILERI!=null)
                {
                    // hdy must be a non-empty, non-negative index into the hediyeler array.
                    if( OYUNBILGILERI.hdy !=null &&   !OYUNBILGILERI.hdy.equals("") &&
                            Integer.valueOf(OYUNBILGILERI.hdy) >=0)
                    {
                        // An index at or beyond the array length means the local list does not
                        // have that icon, so only a toast is shown.
                        if(Integer.valueOf(OYUNBILGILERI.hdy)
                                <getResources().getStringArray(R.array.hediyeler).length)
                        {
                            int resID = getResources().getIdentifier(
                                    getResources().getStringArray(R.array.hediyeler)
                                            [Integer.valueOf(OYUNBILGILERI.hdy)]
                                    , "drawable", getPackageName());
                            // getIdentifier returns 0 when no drawable has that name, and then
                            // nothing is shown or animated.
                            if(resID !=0)
                            {
                                Oyun_onizleme.this.iv_hediye.setImageResource(resID);
                                Oyun_onizleme.this.iv_hediye.setVisibility(View.VISIBLE);

                                seriAnimasyonlar("ifadekaydir");

                            }
                        }
                        else
                        {
                            toastGoster("Gelen simge için sürüm uygun değil!");
                        }

                    }

                }

            }
        });



        iv_mesaj.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                popup_mesaj();
            }
        });
        menu_buton_tanimla();
        menu_hdy_buton_tanimla();

        LinearLayout lyt_giris =(LinearLayout)findViewById(R.id.lyt_geri_git);
        lyt_giris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While touch is disabled, leaving waits 2000 ms after the toast. Otherwise this
                // screen is left immediately.
                if(dokunmaacik==false)
                {
                    Toast.makeText(Oyun_onizleme.this, "EKRANDAN ÇIKILIYOR", Toast.LENGTH_SHORT).show();

                    ana_Frm_lyt_orta.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            duellogirissayfasinadon();
                        }
                    },2000);
                    return;
                }
                else
                {
                    duellogirissayfasinadon();
                }
            }
        });

        ImageView puan_bilgi =(ImageView)findViewById(R.id.iv_puan_bilgi);
        puan_bilgi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan_bilgi_popup_ac();
            }
        });
       
        // Missing user data is re-read from local defaults, and the player is told it will be
        // refreshed on the next login.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null
                || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null)
        {
            yrdsnf.default_oku(Oyun_onizleme.this);

            Toast.makeText(Oyun_onizleme.this, "Uygulamaya tekrar giriş yaptığınızda" +
                    " bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        // This runs after the default read above, so K_ID here is whatever that read restored. A
        // missing user id or missing game data sends the player to the main-page warning instead
        // of loading the game.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null
                || OYUNBILGILERI ==null)
        {

            anaSayfaUyarisi(1038);
        }
        else
        {
            ana_Frm_lyt_orta.post(new Runnable(){
                public void run() {

                    // Callbacks posted to the same view run in posting order, so Retle_oomd always
                    // starts before Retle_kalanzmn.
                    Retle_oomd("g","");
                }
            });


            // The posted callbacks above have not run yet at this point, so oyunbitti still holds
            // its value from before them.
            if(oyunbitti==false)
            {
                ana_Frm_lyt_orta.post(new Runnable(){
                    public void run() {
                        Retle_kalanzmn();
                    }
                });
            }
            ipucuGoster();
        }
    }

}
