package com.lanberel.kelimetris;
import android.app.NotificationManager;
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
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;

/**
 * Duel game screen. Touches on the middle board frame are handled by this activity's onTouch.
 */
public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener {
    Typeface tface;
    private NavigationView nav_view;
    private ActionBarDrawerToggle abdt;
    private DrawerLayout dl;

    //destekleyici sınıflar
    YardimciSnfGnl yrdsnf;
    KelimeSorgulamaSnf klmSnf;

    /**
     * This is static game state that the activity reads on open. When it is null, the board, the
     * gift icon and the board request are all skipped.
     */
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    boolean oyunbitti = false;
    boolean sirabende = false;
    boolean bekleyenhamleyok = false;

    /**
     * Both joker counts start at 5 and are checked with "<= 0" before use.
     */
    int jkr_patlatmahakki = 5, jkr_ikiharfinyerhakki = 5;
    /**
     * This counts profile taps made while the formed word is a doubled letter. It resets to 0 when
     * it reaches 6.
     */
    int ipucuacmasayaci = 0;

    /**
     * A static handle to the current instance, set again on each onCreate.
     */
    static Oyun_duello ktx;

    //===========UYARI ANİMASYONLARI ================
    Handler handlerim = new Handler();
    FrameLayout frm_uyari, frm_sonhamlehamle;
    TextView tv_uyari, tv_sonhamle;
    ImageView iv_uyari_iptal;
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
    //==============================================

    int[] alfabePuanlari;
    String[] alfabeKullan;
    String[] alfabe;

    TextView tv_oyuncu_ben, tv_puan_ben, tv_oyuncu_rakip, tv_puan_rakip;

    TextView tv_olusan, tv_harfpuantoplami, tv_harfuzunlukpuani, tv_puanlarintoplami;
    LinearLayout lyt_olusanHarfleriGoster;

    LinearLayout lyt_kalan_eklemek_icin, lyt_kalan_sure_ana;
    TextView tv_j_jokeradet, tv_j_degistiradet, tv_j_patlat_adet;

    FrameLayout ana_Frm_lyt_alt, ana_Frm_lyt_orta, frm_harika, frm_tasJoker;

    TextView tv_harika;

    ImageView iv_mesaj, iv_hediye;

    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_duello);
        // All of the app's notifications are cleared as soon as the duel screen opens.
        NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        notificationManager.cancelAll();
        //****************MENUYE BASMA********************
        dl = (DrawerLayout) findViewById(R.id.menulayoutid);
        abdt = new ActionBarDrawerToggle(this, dl, R.string.menu_ac, R.string.menu_kapat);
        abdt.setDrawerIndicatorEnabled(true);
        // The drawer is locked closed, so a swipe cannot open it. It can only be opened from code.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        dl.addDrawerListener(abdt);
        abdt.syncState();
        nav_view = (NavigationView) findViewById(R.id.nav_view);

        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                dl.closeDrawers();
                switch (item.getItemId()) {
                    case R.id.menu_item_1:
                        kelime_sorgulama_popup_Ac();
                        Toast.makeText(Oyun_duello.this, "KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.menu_item_2:
                        sifirla();
                        // Resigning is offered only while the game is still running.
                        if (!oyunbitti) {//oyun bitmişse sorma
                            oyundanCikmaUyarisiGosterPes(Oyun_duello.this, "OYUNDAN ÇEKİLİYORSUNUZ", "Pes ederek yenilgiyi kabul etmiş olursunuz. \n Pes etmek istiyor musunuz?");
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

                    case R.id.menu_item_anasayfa:
                        Intent ss = new Intent(Oyun_duello.this, MainActivity.class);
                        // CLEAR_TOP returns to an existing MainActivity, finishing the activities
                        // stacked above it, this one included.
                        ss.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(ss);

                        break;
                    case R.id.menu_item_engelleme:
                        engellemeSor();
                        break;
                    case R.id.menu_item_gecmis:
                        popup_hamlegecmisi();
                        break;
                    case R.id.menu_item_market:
                        Intent ss_m = new Intent(Oyun_duello.this, Market.class);
                        startActivity(ss_m);
                        break;
                    case R.id.menu_item_pasgec:
                        pasDugmesineBasildi_yeni();
                        break;
                    case R.id.menu_item_sikayet:
                        sikayetEt_Sor("");
                        break;
                }
                return true;
            }
        });

        //***************MENUDEN GELEN KODUN SONU***************

        ktx = this;
        // Static references to this activity let other classes reach the running duel screen.
        StatiklerSnf.KNTK_STATIK = this;
        // The static move-finished flag is reset on every open.
        StatiklerSnf.hareket_bittimi_stk = false;
        //destekleyici sınıflar
        yrdsnf = new YardimciSnfGnl();
        pb = (ProgressBar)findViewById(R.id.pb_loader);

        pb.setVisibility(View.INVISIBLE);
        // The loader is tinted with renk1 and starts invisible. pb.isShown() is then used as the
        // busy check on play.
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.renk1), PorterDuff.Mode.SRC_IN );


        klmSnf = new KelimeSorgulamaSnf();
        //alfabe
        alfabe = getResources().getStringArray(R.array.alfabe);
        alfabeKullan = getResources().getStringArray(R.array.alfabe_kullan);
        alfabePuanlari = getResources().getIntArray(R.array.harf_degerleri);




        //yazı tipi yükle
        tface = Typeface.createFromAsset(getAssets(), "font/ubuntu.ttf");
        Typeface tsikayet = Typeface.createFromAsset(getAssets(), "font/meb.otf");


        //============= UYARI ANİMASYONU============
        frm_uyari = (FrameLayout) findViewById(R.id.frm_uyari);
        tv_uyari = (TextView) findViewById(R.id.tv_uyari);
        // The warning frame starts fully transparent so the show animation can fade it in.
        frm_uyari.setAlpha(0f);
        iv_uyari_iptal = (ImageView) findViewById(R.id.iv_uyari_iptal);
        iv_uyari_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending delayed hide is removed first so it cannot run again after this
                // manual hide.
                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
            }
        });


        //uyarı animasyonu ile alakalı şeyler*******BİTTİ
        //HAMLE GÖRÜLDÜ*******BAŞI
        frm_sonhamlehamle = (FrameLayout) findViewById(R.id.frm_hamlegoster);
        frm_sonhamlehamle.setVisibility(View.INVISIBLE);
        tv_sonhamle = (TextView) findViewById(R.id.tv_hamlegoster);
        LinearLayout lyt_sonhamle_onay = (LinearLayout) findViewById(R.id.lyt_sonhamle_onay);
        lyt_sonhamle_onay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the last move hides the warning and overlay, then re-enables touch
                // and the middle frame before the confirmation processing runs.
                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
                frm_sonhamlehamle.setVisibility(View.INVISIBLE);
                dokunmaacik = true;
                ana_Frm_lyt_orta.setEnabled(true);
                hamleGorulduOnayislemiYap();
            }
        });
        //HAMLE GÖRÜLDÜ*******SONU
        //bravo alanı başlangıcı
        frm_harika = (FrameLayout) findViewById(R.id.frm_bravo);
        tv_harika = (TextView) findViewById(R.id.tv_bravo);
        tv_harika.setTypeface(tface);
        // The bravo frame starts fully transparent until its animation runs.
        frm_harika.setAlpha(0f);
        //bravo alanı bitişi

        //açılış başlangıcı
        tv_oyuncu_ben = (TextView) findViewById(R.id.tv_oyuncu_ben);
        tv_puan_ben = (TextView) findViewById(R.id.tv_puan_ben);
        tv_oyuncu_ben.setTypeface(tface);
        tv_puan_ben.setTypeface(tface);
        tv_oyuncu_rakip = (TextView) findViewById(R.id.tv_oyuncu_rakip);
        tv_puan_rakip = (TextView) findViewById(R.id.tv_puan_rakip);
        tv_oyuncu_rakip.setTypeface(tface);
        tv_puan_rakip.setTypeface(tface);


        tv_olusan = (TextView) findViewById(R.id.tv_olusankelime);
        tv_olusan.setTypeface(tsikayet);
        tv_harfpuantoplami = (TextView) findViewById(R.id.tv_harftoppuan);
        tv_harfpuantoplami.setTypeface(tface);
        tv_harfuzunlukpuani = (TextView) findViewById(R.id.tv_harfuzunluk);
        tv_harfuzunlukpuani.setTypeface(tface);
        tv_puanlarintoplami = (TextView) findViewById(R.id.tv_puanlarintoplami);
        tv_puanlarintoplami.setTypeface(tface);

        FrameLayout frm_hamle_degis = (FrameLayout)findViewById(R.id.frm_hamle_tasdegis);
        ((TextView) findViewById(R.id.tv_hamle_degis)).setTypeface(tface);
        ((TextView) findViewById(R.id.tv_hamle_patlat)).setTypeface(tface);
        ((TextView) findViewById(R.id.tv_hamle_joker)).setTypeface(tface);
        ((TextView)findViewById(R.id.tv_hamleyap)).setTypeface(tface);
        ((TextView)findViewById(R.id.tv_kk)).setTypeface(tface);
        //açılış bitişi

        //sürelerle ilgili tanımlamalar başladı
        lyt_kalan_sure_ana = (LinearLayout) findViewById(R.id.lyt_kalan_sure_ana);

        lyt_kalan_eklemek_icin = (LinearLayout) findViewById(R.id.lyt_kalan_zamannesnesiicin);
        tv_j_degistiradet = (TextView) findViewById(R.id.tv_go_tasdegisadet);
        tv_j_patlat_adet = (TextView) findViewById(R.id.tv_go_patlatadet);
        tv_j_jokeradet = (TextView) findViewById(R.id.tv_go_jokersadet);


        ana_Frm_lyt_orta = (FrameLayout) findViewById(R.id.frm_oyun_lyt_orta);

        ana_Frm_lyt_orta.setOnTouchListener(this);
        lyt_olusanHarfleriGoster = (LinearLayout) findViewById(R.id.lyt_olusankelime);

        //===============AÇILDIĞINDA ÇALIŞTIRLACAK KODLAR
        ana_Frm_lyt_alt = (FrameLayout) findViewById(R.id.frm_ana_alt);

        // Posting to the bottom frame defers board setup until that view has been attached and
        // laid out. If OYUNBILGILERI or its harfler49 is missing, only the error dialog is shown
        // and the board is never built.
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {

                if (OYUNBILGILERI != null && OYUNBILGILERI.harfler49 != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adim1_webdenAlmaislemleri();
                            // The board is expected to hold 49 letters. The field stays 0 until
                            // this runs.
                            beklenenHarfSayisi = 49;
                            relativOlustur();
                        }
                    });

                } else {
                    YardimciSnfGnl ysg = new YardimciSnfGnl();
                    ysg.MesajGoster(Oyun_duello.this, "HATA", "Hamle kaydı sırasında hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir.", true);

                }
            }
        });
        //=========================================================


        FrameLayout frm_oyna = (FrameLayout) findViewById(R.id.frm_hamle_tamam);
        // The play button checks its guards in a fixed order: a pending operation first, then the
        // visible loader, game over, turn, an unfinished opponent move, word length, board
        // consistency, and only then word validity. Moving a check later lets an earlier state
        // reach the word lookup.
        frm_oyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dokunmaacik == false) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_duello.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if( pb.isShown()){
                    Toast.makeText(Oyun_duello.this, "Lütfen işleminin tamamlanmasını bekleyin.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(oyunbitti){
                    bitisBilgisiGoster();
                    return;
                }
                if (!sirabende) {
                    // Without a delayed hide, this warning stays on screen until the cancel icon
                    // or the confirmation hides it.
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
                // Zero or one touched tile is rejected, so a word needs at least 2 letters.
                if (dokunulanlarHrfSnf.size() <= 1) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("EN AZ 2 HARFLİ KELİME OLUŞTURMALISINIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    // Only the short-word warning in this handler hides itself, after 4 seconds.
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                // Every move type re-checks board consistency right before acting. A mismatch
                // stops the move and asks the player to re-enter the game.
                if(panolarEsitmi()==false){
                    yrdsnf.MesajGoster(Oyun_duello.this, "TAMAM", "Pano iletişimde hata. Oyuna tekrar girin.", true);
                    return;
                }

                if (klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(), Oyun_duello.this)) {
                    gecerliKelimeBulunduSor();
                } else {
                    gecersizKelime();
                }
            }
        });


        frm_hamle_degis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dokunmaacik == false) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_duello.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if(oyunbitti){
                    bitisBilgisiGoster();
                    return;
                }
                if (!sirabende) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                if (bekleyenhamleyok == false) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                // The swap joker is refused once its remaining count reaches 0. The count starts
                // at 5.
                if(jkr_ikiharfinyerhakki<=0){
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("DAHA FAZLA DEĞİŞTİRME YAPAMAZSANIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                if(panolarEsitmi()==false){
                    yrdsnf.MesajGoster(Oyun_duello.this, "TAMAM", "Pano iletişimde hata. Oyuna tekrar girin.", true);
                    return;
                }

                jkr_taslarinYerleriniDegistir();
            }
        });

        ((FrameLayout) findViewById(R.id.frm_hamle_patlat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dokunmaacik == false) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_duello.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if(oyunbitti){
                    bitisBilgisiGoster();
                    return;
                }
                if (!sirabende) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    return;
                }
                if (bekleyenhamleyok == false) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    return;
                }
                // The blast joker is refused once its remaining count reaches 0. The count starts
                // at 5.
                if(jkr_patlatmahakki<=0){
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("BU JOKERİ DAHA FAZLA KULLANAMAZSINIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                if(panolarEsitmi()==false){
                    yrdsnf.MesajGoster(Oyun_duello.this, "TAMAM", "Pano iletişimde hata. Oyuna tekrar girin.", true);
                    return;
                }
                jkr_birtaspatlat();
            }
        });
        frm_tasJoker = (FrameLayout) findViewById(R.id.frm_hamle_joker);
        frm_tasJoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dokunmaacik == false) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Oyun_duello.this, "Bekleyen işlem var!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if(oyunbitti){
                    bitisBilgisiGoster();
                    return;
                }
                if (!sirabende) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("HAMLE SIRASI RAKİBİNİZDE.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    return;
                }
                if (bekleyenhamleyok == false) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("RAKİP HAMLESİ TAMAMLANMAMIŞ");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    return;
                }
                if(panolarEsitmi()==false){
                    yrdsnf.MesajGoster(Oyun_duello.this, "TAMAM", "Pano iletişimde hata. Oyuna tekrar girin.", true);
                    return;
                }
                jkr_JokerHarf();
            }
        });
        FrameLayout frm_kk = ((FrameLayout) findViewById(R.id.frm_kk));
        frm_kk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kelime_sorgulama_popup_Ac();
            }
        });

        iv_mesaj = (ImageView) findViewById(R.id.iv_mesaj);
        iv_hediye = (ImageView) findViewById(R.id.iv_ifade);
        iv_hediye.setVisibility(View.INVISIBLE);

        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                if (OYUNBILGILERI != null) {
                    if (!(OYUNBILGILERI.hdy == null) && !OYUNBILGILERI.hdy.isEmpty()) {
                        // hdy is parsed as an integer and used as an index into the hediyeler
                        // array. Values from 0 up to the array length minus one load an image.
                        // Larger values only show the version toast.
                        if (Integer.valueOf(OYUNBILGILERI.hdy) >= 0) {
                            if(Integer.valueOf(OYUNBILGILERI.hdy)<getResources().getStringArray(R.array.hediyeler).length){
                                String hdy_resim = getResources().getStringArray(R.array.hediyeler)[Integer.valueOf(OYUNBILGILERI.hdy)] + ".png";
                                // The image address is the service base followed by the array
                                // entry and ".png". For example, entry "x" becomes the base plus
                                // "x.png".
                                String hdy_indirme_link = StatiklerSnf.SERVISADRESIFADE + hdy_resim;

                                // "0" passes the range check but shows no gift, and the icon stays
                                // invisible.
                                if (!OYUNBILGILERI.hdy.equals("0")) {
                                    Picasso.get().load(hdy_indirme_link).into(iv_hediye);
                                    iv_hediye.setVisibility(View.VISIBLE);
                                    seriAnimasyonlar("ifadekaydir");
                                }
                            }else{
                                toastGoster("Gelen simge için sürüm uygun değil!");
                            }

                        }

                    }
                }
            }
        });

        iv_mesaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_mesaj();
            }
        });


        menu_buton_tanimla();

        menu_hdy_buton_tanimla();


        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While an operation is pending, leaving is delayed 2 seconds after the toast.
                // Otherwise the player goes back at once.
                if (!dokunmaacik) {
                    Toast.makeText(Oyun_duello.this, "EKRANDAN ÇIKILIYOR", Toast.LENGTH_SHORT).show();

                    ana_Frm_lyt_orta.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            duellogirissayfasinadon();
                        }
                    }, 2000);
                    return;
                }

                duellogirissayfasinadon();
            }
        });

        ImageView iv_p = (ImageView) findViewById(R.id.iv_puan_bilgi);
        iv_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                puan_bilgi_popup_ac();
            }
        });

        // If the active user info or its id is missing, defaults are read back and the user is
        // told the info refreshes on the next login.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            yrdsnf.default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        // This reads K_ID again after default_oku may have refilled the user info. The board
        // request and the profile tap handler are set up only when both the user id and the game
        // info exist. Otherwise the home-page warning is shown.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID!=null && OYUNBILGILERI!=null) {
            ana_Frm_lyt_orta.post(new Runnable() {
                @Override
                public void run() {
                    Retle_oomd("g", "");
                }
            });


            LinearLayout lyt_ben_profilresmim = (LinearLayout) (findViewById(R.id.lyt_profilben));
            lyt_ben_profilresmim.setOnClickListener(vvv -> {
                // Profile taps count toward the hint only when PROFIL_INCELEYICISI equals 1.
                if(StatiklerSnf.PROFIL_INCELEYICISI != 1){return;}

                // The hint counter grows only when the formed word is two identical letters. Taps
                // with any other word neither count nor reset it.
                if (tv_olusan.getText().toString().length() == 2) {
                    if(tv_olusan.getText().toString().substring(0,1).equals(tv_olusan.getText().toString().substring(1,2))){
                        ipucuacmasayaci++;
                    }

                }

                // On the sixth counted tap the hint is prepared and the counter returns to 0. The
                // profile area is then disabled for 5 seconds, so repeated taps cannot trigger
                // another hint at once.
                if (ipucuacmasayaci==6) { //ipucunu aç.
                    ipucuacmasayaci=0;
                    Toast.makeText(Oyun_duello.this, "?", Toast.LENGTH_SHORT).show();
                    kelimeipucuHazirla();
                    lyt_ben_profilresmim.setEnabled(false);
                    lyt_ben_profilresmim.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lyt_ben_profilresmim.setEnabled(true);
                        }
                    },5000);
                }

            });
        }else{
            anaSayfaUyarisi(1038);
        }
    }







    int beklenenHarfSayisi = 0;

    /**
     * This starts false, so every action button answers "Bekleyen işlem var!" until the move-seen
     * confirmation sets it to true. The back button also waits 2 seconds while it is false.
     */
    boolean dokunmaacik = false;

    /**
     * The tiles the player has touched, in touch order. Its size is the length of the formed word
     * checked before a move.
     */
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<HarfKutulariSnfFrm>();
}
