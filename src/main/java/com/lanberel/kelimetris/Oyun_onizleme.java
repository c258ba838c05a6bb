/*
 * Runs one turn-based word game on a square board of ADET×ADET letter tiles. The player drags
 * across neighbouring tiles, the word is checked locally, the used tiles are removed and refilled
 * from a letter sequence, and the move is posted to the server with Retrofit. Board state lives in
 * shared fields: the static OYUNBILGILERI record, the letter-index array webHarfDizisi read
 * through the running counter idSayac, and the selection lists dokunululanlarInt and
 * dokunulanlarHrfSnf. Input is gated by dokunmaacik, by pb visibility and by bekleyenhamleyok.
 * Start-up runs in order: relativOlustur builds the columns after layout, harfOlusuncaEkle drops
 * tiles one by one, gelenKutuDizgiKontrolUygunmu compares the board with harfler49, and only then
 * does retileBekleyenHamleKontrolislemi fetch the opponent's pending move, which
 * gosterecekHamleVarsaGoster shows and hamleGorulduOnayislemiYap applies before onresume_ici
 * reloads the game.
 */
package com.lanberel.kelimetris;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;
import android.view.Gravity;
import androidx.appcompat.widget.PopupMenu;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;
import com.lanberel.kelimetris.api.RETDu_mevcut_durum_get_snf;
import com.squareup.picasso.Picasso;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.util.Arrays;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.lanberel.kelimetris.api.RETGet_son_hamle_bilgileri_snf;
import com.plattysoft.leonids.ParticleSystem;
import java.util.Random;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.gms.ads.AdView;
import com.lanberel.kelimetris.api.RETKarsilatriamSnf;
import androidx.annotation.NonNull;
import java.util.StringTokenizer;
import com.lanberel.kelimetris.api.RETMesajBilgileriSnf;
import android.os.AsyncTask;

/**
 * Game screen that holds a 7×7 letter board. It sends the player's move after checking the board
 * against the new letters, and replays the opponent's pending move once the board has settled.
 *
 * A game preview screen. Move history, gift and message popups are inflated into the main
 * ConstraintLayout, and each is guarded by its own open flag. The comparison is shown in a
 * separate Dialog.
 *
 * Screen for a single game: it shows the end-of-game popup and sends the favorite, complaint,
 * rematch-invite and chat requests for the opponent in OYUNBILGILERI. Each request builds its own
 * Retrofit client with lenient Gson and reports its result through yrdsnf.MesajGoster.
 */
public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {
/////OYUN İLE İLGİLİ GİRİŞ PAMETRELERİ
//oyun sabitleri
//sütun sayısı
public static int ADET=7;
/**
 * Side length in pixels of one square tile, set by relativOlustur from the bottom frame's width.
 * Every hit test, tile size and font size here derives from it. ALTBITIS is the bottom edge of the
 * middle frame in its parent's coordinates, written after layout together with USTBASLANGIC.
 */
public static int GENISLIK=0, ALTBITIS=0;
/**
 * Top edge of the middle board frame relative to its parent, read with getTop once the frame has
 * been laid out; zero until then.
 */
public static int USTBASLANGIC=0;
/**
 * Most recently created instance of this screen, set in onCreate and handed to the profile popup
 * helper as its context.
 */
static Oyun_onizleme ktx;
//webden gelen veriler
//BU OYUNUN BİLGİLERİNİN ALINDIĞI nesne
/**
 * Static, so it must be filled before this screen starts. When it is null, the screen shows
 * the error message or the main-page warning instead of a board.
 *
 * Static, so it must be set before this activity starts. Every request below reads rakip_adi,
 * rakip_id or oyunid from it and fails on null.
 */
public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI=null;
/**
 * One RelativeLayout per board column, left to right. Tiles are their children, and a column's
 * child order is the order in which its tiles were added. Null until relativOlustur runs, and
 * hareketBittimi reports the board as still moving while it is null.
 */
public static RelativeLayout[] sutunRltvLytlar;
/**
 * Sayfanin on planda olup olmadigi
 *
 * Static, so it is shared by every instance of this screen; it guards popups and gift
 * handling.
 */
static boolean aktif=false;
/**
 * Maps a player id to the image name used for that player's avatar; the URL is built as
 * SERVISADRESPROFIL plus the value plus ".bmp". It is only read here, and a missing or empty entry
 * means no opponent picture is loaded.
 */
public static Map<String, String > FBMAP = new HashMap<String, String>();
//////////////////
//oyun bitti penceresi icin gelen bilgiler
static  Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_popicin_gelen=null;
//genel menu
private ActionBarDrawerToggle abdt;
//genel degiskenler
private DrawerLayout dl;
private NavigationView nav_view;
/**
 * tv_olusan holds the word being built and is also the word sent to the server as secilen_harf.
 * Clearing it before a pass or surrender therefore sends an empty word with kullanilanharf "0".
 */
TextView tv_oyuncu_ben,tv_oyuncu_rakip,tv_puan_ben,tv_puan_rakip,tv_olusan,tv_j_degistiradet,
        tv_j_patlat_adet,tv_j_jokeradet,tv_harika,tv_sonhamle;
/**
 * lyt_hamleler_popupta and lyt_mesajlar_popupta point into popups that are inflated on demand, so
 * they stay null until the move history or chat popup is first opened; buMesajZatenEkrandami and
 * gosterilenSonMsjid check for that null.
 */
LinearLayout lyt_hamleler_popupta,lyt_olusanHarfleriGoster,lyt_kalan_sure_ana,
        lyt_kalan_eklemek_icin,lyt_mesajlar_popupta;
//TODO mesaj düzenlemesii için oyundamesajıznini de al
String oyunda_mesaj_izni;
/**
 * Horizontal container holding the ADET column layouts; it is added to the middle frame as a
 * GENISLIK*ADET square centred in it.
 */
LinearLayout ana_Linear;
/**
 * frm_uyari and frm_harika are hidden with alpha 0 rather than visibility, so they keep their
 * place in the layout and can be bounced or faded in. frm_sonhamlehamle uses visibility and shows
 * the opponent's last move.
 */
FrameLayout frm_sonhamlehamle,frm_uyari,ana_Frm_lyt_alt,ana_Frm_lyt_orta,frm_tasJoker,frm_harika;
//bilgilendirme islemleri
TextView tv_harfpuantoplami,tv_harfuzunlukpuani,tv_puanlarintoplami,tv_uyari;
/**
 * Its visibility doubles as a busy flag: onTouch and the confirm button ignore input while it is
 * shown. It is made visible when a move starts and hidden again only after the server answers.
 */
ProgressBar pb;
/**
 * Progress dialog shown by arkaplanTask before it runs.
 */
ProgressDialog progresim;
ImageView iv_mesaj,iv_hediye,iv_uyari_iptal;
//yardimci snf tampon
//------------- yardımcı sınıf nesnesi...
YardimciSnfGnl yrdsnf;
/**
 * Local word checker. kelimeGecerlimi relies on the static letter arrays, which onResume and
 * onTouch prepare with dizileriHazirla when they are empty.
 */
KelimeSorgulamaSnf klmSnf;
/**
 * Progress dialog built by yrdsnf.dialogProgress. Requests cancel it on failure, and onPause
 * cancels it so it does not outlive the visible screen.
 */
Dialog dialog;
/**
 * False on the first resume, so the OYUNBILGILERI record handed over by the game list is used as
 * it is. onresume_ici_ikinci_adim sets it true, so every later resume reloads the record from the
 * server before redrawing.
 */
private boolean OYUNBILGILERINITEKRARAL=false;
Typeface tface;
///////////////////
boolean bittipopupgosterildi=false;
/**
 * Opponent's pending move as parsed from du_bekleyen_hamle. An oyunid of "1", after quotes are
 * stripped, means nothing is pending; otherwise secilen_yer, yeni_harf and hamleturu drive the
 * replay.
 */
Oyunlistesi_du.get_sonhamleBilgileriSnf SONHAMLELER=null;
int beklenenHarfSayisi=0;

    // özelleşmiş alfabe
    String[] alfabe,alfabeKullan;
    /**
     * Parallel to alfabe: alfabePuanlari[i] is the score of alfabe[i]. Tiles store only this index
     * as their tag, so both arrays must come from resources with the same length and order.
     */
    int[] alfabePuanlari;
    // değerler itibariyle diziyi kabul edenler bu diziyi kullansın.
    private int[] webHarfDizisi;

    //hamleyi gönderirken veri olarak bu harfler gidecek
    String yeniharfler = "";
    /**
     * Counts the selected tiles that hamleSonrasiHarfEklemeIslemleri has already removed. The move
     * is sent only once this count reaches the size of dokunululanlarInt.
     */
    int yeniharfsayac=0;
    //dokunma aktif mi (kelime oluşturulduktan sonra false olur)
    boolean dokunmaacik = false;
    /**
     * oyunbitti is set by a game-over record from the server or by surrendering. Every move button
     * checks it and shows the finish notice instead of acting.
     */
    boolean oyunbitti = false;
    //sıra bende mi
    boolean sirabende = false;
    /**
     * True only after the server has reported that the opponent has no pending move.
     * onresume_ici_ikinci_adim resets it to false on each refresh, so no move can be started on a
     * board that may be stale.
     */
    boolean bekleyenhamleyok = false;
    /**
     * Countdown view created by retleKalanSureTamamla when the remaining time reported by the
     * server is 300 or less.
     */
    ZamanNesnesiDuello tv_kalan_sure;
    //secilenlerin hangi kutularda olduğunun kodu
    String secilenlerinYerleri = "";

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity, so every runnable posted to it runs on that thread.
     *
     * Created during construction on the main thread, so posted actions run on the UI thread.
     *
     * Created on the activity's thread, so the warning runnables run on the UI thread.
     */
    Handler handlerim = new Handler();
    //matris islemleri
    int idSayac = 0;
    /**
     * Id of the last selected tile, or -1 when there is none. After renumbering, ids are board
     * positions 0..48, so -1 cannot match a tile.
     */
    int sonDokunulanId = -1;
    /**
     * Last selected tile. kutuUygunMu uses its screen centre to find the eight neighbours allowed
     * next, and null means the next tile starts a new word.
     */
    HarfKutulariSnfFrm dokunulanSonKutu = null;
    //puan
    int toplam_puan_ben = 0;
    //yaptığımız hamlede aldığımız toplam puan
    int alinan_toplam_puan = 0;
    /**
     * Ids of the selected tiles in selection order. The same list is sent as secilen_yer and, when
     * an opponent move is replayed, is filled from the server's positions.
     */
    List<Integer> dokunululanlarInt = new ArrayList<>();
    /**
     * Tile views in the same order as dokunululanlarInt. The joker actions read them by position,
     * and after an opponent replay they are rebuilt from the ids by
     * hamle_idsinegore_secilileri_renklendir.
     */
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    //tüm harf kutularının listesi
    // Ekranımızdaki tüm harf kutularını bu değişkene atıyoruz.
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>();
    //HARF KUTULARININ ARKAPLANLARI
    int pasifArkaplan = R.drawable.h_z_p;
    /**
     * aktifArkaplan marks a valid word or a replayed opponent selection; secildiArkaplan marks
     * tiles while the finger is still dragging.
     */
    int aktifArkaplan = R.drawable.h_z_g;
    int secildiArkaplan = R.drawable.h_z_s;
    /**
     * Background for the tiles of a word that failed the dictionary check when the finger lifted.
     */
    int gecersizArkaplan = R.drawable.h_z_x;
    //JOKER HAKLARI
    //joker haklari
    int jkr_degistirmehakki = 5;
    /**
     * The four joker counts start at 5, but adim1_webdenAlmaislemleri overwrites them from the
     * server. jkr_ikiharfinyerhakki is the two-letter swap and feeds tv_j_degistiradet, while
     * jkr_degistirmehakki is the letter-replacing joker and feeds tv_j_jokeradet; match them by
     * the label they feed, not by name.
     */
    int jkr_patlatmahakki = 5;
    /**
     * Blast count. jkr_birtaspatlat decrements it locally before the move is sent.
     */
    int jkr_ikiharfinyerhakki = 5;
    /**
     * Pass count. It is not shown on screen, and pasDugmesineBasildi_yeni refuses a pass once it
     * reaches zero.
     */
    int jkr_pasgecmehakki = 5;
    /**
     * Open flags for the inflated popups: each popup method returns early while its flag is set.
     * mesajpopupacik also tells mesajlariGuncelle whether to fetch messages or only mark the icon
     * unread.
     */
    boolean mesajpopupacik = false;
    /**
     * hediyepopupacik is cleared by both the send button and the back button of the gift popup.
     */
    boolean hediyepopupacik = false;
    /**
     * profilpopupacik is not cleared by a close button. detayPopup resets it after 2 seconds, so
     * it only blocks repeated taps.
     */
    boolean profilpopupacik = false;
    boolean hamlegecmisipopupacik = false;
    /**
     * Set only after gelenKutuDizgiKontrolUygunmu finds every tile equal to harfler49. Refreshes
     * ask for the opponent's pending move only while it is true.
     */
    boolean panouygun = false;

    //uyarı animasyonu için runnable'lar hazırlanıyor
    /**
     * Kept as fields so the exact object that was posted can later be handed to
     * handlerim.removeCallbacks; a new Runnable instance would not match the queued one.
     *
     * The show and hide actions are kept as fields so that removeCallbacks can cancel the exact
     * instance posted earlier.
     */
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

    /**
     * olusansayisi counts the tiles created during the first fill, and olusansutun is the 1-based
     * column receiving them. Both start at zero and are never reset, so the fill runs once per
     * instance.
     */
    int olusansayisi=0,olusansutun=0;
    //HAREKET BİTENE KADAR 303 MS ARAYLA TEKRAR KONTROL EDER
    Runnable runnable49 = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 303 ms while tiles are still moving. The check that ends the
            // loop also sets StatiklerSnf.hareket_bittimi_stk.
            if(!hareketBittimi()){
                handlerim.postDelayed(runnable49,303L);
            }

        }
    };

    /**
     * Builds the screen in order: drawer and menu actions, shared statics, letter arrays and
     * fonts, views and button handlers, then a post that builds the board after layout. Network
     * work starts only when both a user id and OYUNBILGILERI exist: the chat permission request,
     * the remaining-time request while the game is open, and the first tip dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_duello);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification posted by the app when the game opens.
        notificationManager.cancelAll();

        dl=(DrawerLayout)findViewById(R.id.menulayoutid);
        abdt =new ActionBarDrawerToggle(this,dl,R.string.menu_ac,R.string.menu_kapat);

        abdt.setDrawerIndicatorEnabled(true);

        // Locked closed so that a swipe cannot open the drawer. The menu icon still opens it
        // through openDrawer, because a lock mode only stops user gestures, not programmatic
        // calls.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        dl.addDrawerListener(abdt);


        abdt.syncState();

        nav_view=(NavigationView)findViewById(R.id.nav_view);

        // Each item closes the drawer first and then runs its action. The surrender item clears
        // the current selection before asking, and asks only while the game is not over.
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                dl.closeDrawers();
                int id= menuItem.getItemId();
                switch (id)
                {

                    case R.id.menu_item_anasayfa:
                        Intent anasayfa=new Intent(Oyun_onizleme.this,MainActivity.class);
                        anasayfa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(anasayfa);
                        break;
                    case R.id.menu_item_market:
                        Intent market=new Intent(Oyun_onizleme.this,Market.class);
                        startActivity(market);
                        break;

                    case R.id.menu_item_1:
                        // Opens the word lookup popup and also shows a toast pointing to the
                        // lookup button on the game screen.
                        kelime_sorgulama_popup_Ac();
                        Toast.makeText(Oyun_onizleme.this, "KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.menu_item_2:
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



        // ktx and KNTK_STATIK point at this instance, so helper dialogs and callbacks use it as
        // their context. The settle flag starts false and stays false until hareketBittimi sees a
        // full, still board.
        ktx =Oyun_onizleme.this;

        StatiklerSnf.KNTK_STATIK = Oyun_onizleme.this;
        StatiklerSnf.hareket_bittimi_stk = false ;

        yrdsnf =new  YardimciSnfGnl();
        dialog=yrdsnf.dialogProgress(this);

        pb=(ProgressBar)findViewById(R.id.pb_loader);
        pb.setVisibility(View.INVISIBLE);
        // Tints the spinner with renk1 in SRC_IN mode, so only its drawn pixels take the colour.
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.renk1), PorterDuff.Mode.SRC_IN);

        klmSnf =new KelimeSorgulamaSnf();
        // alfabe is indexed by tile tag, alfabe_kullan is the pool ekHarfHazirla draws random
        // refill letters from, and harf_degerleri gives the score for each alfabe index.
        alfabe =getResources().getStringArray(R.array.alfabe);
        alfabeKullan=getResources().getStringArray(R.array.alfabe_kullan);

        alfabePuanlari =getResources().getIntArray(R.array.harf_degerleri)  ;
        // ubuntu.ttf is used for labels; meb.otf is used only for the word being built.
        tface = Typeface.createFromAsset(getAssets(), "font/ubuntu.ttf");
        Typeface tface_harf = Typeface.createFromAsset(getAssets(), "font/meb.otf");

        frm_uyari =(FrameLayout) findViewById(R.id.frm_uyari)  ;
        tv_uyari  =(TextView)findViewById(R.id.tv_uyari) ;
        // Starts invisible through alpha. uyariGoster raises the alpha to 1 and animates the
        // banner, and uyariGizle drops it back to 0.
        frm_uyari.setAlpha(0);

        iv_uyari_iptal =(ImageView) findViewById(R.id.iv_uyari_iptal)  ;
        iv_uyari_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pending auto-hide is removed first, so a hide queued for this banner cannot
                // fire after a new warning has been shown.
                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
            }
        });

        frm_sonhamlehamle = (FrameLayout)findViewById(R.id.frm_hamlegoster) ;
        frm_sonhamlehamle.setVisibility(View.INVISIBLE);
        tv_sonhamle =(TextView) findViewById(R.id.tv_hamlegoster);
        LinearLayout lyt_sonHmleOnay =(LinearLayout)findViewById(R.id.lyt_sonhamle_onay);
        // Confirms the opponent's move panel: it hides the panel and unlocks input and the board.
        // hamleGorulduOnayislemiYap then applies that move to the local board and reports it as
        // seen, which locks input again until the server answers.
        lyt_sonHmleOnay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
                frm_sonhamlehamle.setVisibility(View.INVISIBLE);

                dokunmaacik =true ;
                ana_Frm_lyt_orta.setEnabled(true);

                hamleGorulduOnayislemiYap();

            }
        });



        frm_harika = (FrameLayout)findViewById(R.id.frm_bravo) ;
        tv_harika =(TextView) findViewById(R.id.tv_bravo);

        tv_harika.setTypeface(tface);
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



        // Posted so the bottom frame has been measured first. relativOlustur derives the tile size
        // from its width, which is zero before the first layout pass.
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                if(OYUNBILGILERI!=null && OYUNBILGILERI.harfler49!=null )
                {
                    Oyun_onizleme.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The dialog is shown and dismissed in the same UI pass.
                            // relativOlustur only queues the tile creation, so the board keeps
                            // filling after the dialog has closed.
                            dialog.show();

                            adim1_webdenAlmaislemleri();
                            beklenenHarfSayisi=49;

                            relativOlustur();
                            dialog.dismiss();
                        }
                    });

                }
                else
                {
                    // Without harfler49 no board can be built, so the screen shows an error whose
                    // dialog is created with the finish flag set.
                    new YardimciSnfGnl().MesajGoster(Oyun_onizleme.this,"HATA"
                            ,"Hamle kaydı sırasında hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir."
                            ,true);
                }
            }
        });


        FrameLayout onayBtn =(FrameLayout)findViewById(R.id.frm_hamle_tamam);
        // The confirm button runs its guards in a fixed order: locked input, a running request, a
        // finished game, the opponent's turn, an unconfirmed opponent move, fewer than two tiles,
        // a board that no longer matches harfler49, and finally the dictionary check.
        onayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // dokunmaacik is false while a move or a replay is in progress, from the moment
                // tiles start disappearing until the server confirms.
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

                // This warning is posted without a delayed hide, so it stays until the cancel icon
                // is tapped or a later warning posts its own hide.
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

                    // Zero or one selected tile fails here, so the dictionary is never asked about
                    // a single letter.
                    if(dokunulanlarHrfSnf.size()<=1)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("EN AZ 2 HARFLİ KELİME OLUŞTURMALISINIZ.");
                        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                        handlerim.post(animasyonGosterRunnable);
                        handlerim.postDelayed(animasyonGizleRunnable,4000);
                        return;
                    }


                    // panolarEsitmi rebuilds the board string from the tile views and compares it
                    // with harfler49. Any difference means the local board and the server's copy
                    // have diverged, so no move is sent.
                    if(panolarEsitmi()==false)
                    {
                        yrdsnf.MesajGoster(Oyun_onizleme.this,"TAMAM",
                                "Pano iletişimde hata. Oyuna tekrar girin.",true);
                        return;
                    }

                    // A valid word goes through gecerliKelimeBulunduSor, which asks for
                    // confirmation when the word has exactly two letters.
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

        // The swap button follows the same guard order but checks jkr_ikiharfinyerhakki.
        // jkr_taslarinYerleriniDegistir then requires exactly two selected tiles.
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

                    // A count of zero or below stops the swap. This count is the one shown in
                    // tv_j_degistiradet.
                    if(jkr_ikiharfinyerhakki<=0)
                    {
                        handlerim.removeCallbacks(animasyonGizleRunnable);
                        tv_uyari.setText("DAHA FAZLA DEĞİŞTİRME YAPAMAZSANIZ.");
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
                    jkr_taslarinYerleriniDegistir();

                }

            }
        });

        // The blast button checks jkr_patlatmahakki before comparing the boards, and
        // jkr_birtaspatlat then requires exactly one selected tile.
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

        // The joker letter button does not check a count here. jkr_JokerHarf checks
        // jkr_degistirmehakki and the one-tile selection before opening the letter picker.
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

        // After layout, shows the gift already attached to the game. hdy must be a non-empty,
        // non-negative index into the hediyeler array, whose entry names a drawable looked up with
        // getIdentifier; for example, hdy "2" loads the drawable named by hediyeler[2]. An index
        // past the end of the array shows a version notice instead, and a name with no drawable
        // (id 0) shows nothing.
        ana_Frm_lyt_orta.post(new Runnable(){
            public void run() {
                if(OYUNBILGILERI!=null)
                {
                    if( OYUNBILGILERI.hdy !=null &&   !OYUNBILGILERI.hdy.equals("") &&
                            Integer.valueOf(OYUNBILGILERI.hdy) >=0)
                    {
                        if(Integer.valueOf(OYUNBILGILERI.hdy)
                                <getResources().getStringArray(R.array.hediyeler).length)
                        {
                            int resID = getResources().getIdentifier(
                                    getResources().getStringArray(R.array.hediyeler)
                                            [Integer.valueOf(OYUNBILGILERI.hdy)]
                                    , "drawable", getPackageName());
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

        // While input is locked a move or replay may still be running, so leaving waits 2 seconds
        // and shows a notice. Otherwise the screen returns to the game list at once.
        LinearLayout lyt_giris =(LinearLayout)findViewById(R.id.lyt_geri_git);
        lyt_giris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
       
        // If the signed-in user record is gone, default_oku reloads the stored values. The toast
        // says the data will be refreshed at the next sign-in.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null
                || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null)
        {
            yrdsnf.default_oku(Oyun_onizleme.this);

            Toast.makeText(Oyun_onizleme.this, "Uygulamaya tekrar giriş yaptığınızda" +
                    " bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        // If the user id is still missing after the reload, or there is no game record, the screen
        // ends with the error dialog. The number passed is only written to the log.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null
                || OYUNBILGILERI ==null)
        {

            anaSayfaUyarisi(1038);
        }
        else
        {
            // Retle_oomd with "g" fetches the per-game chat permission, and the reply is stored in
            // oyunda_mesaj_izni.
            ana_Frm_lyt_orta.post(new Runnable(){
                public void run() {

                    Retle_oomd("g","");
                }
            });


            // On a fresh instance oyunbitti is still false here, so the remaining-time request is
            // sent on every open; the tip dialog follows.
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

    private  void menu_buton_tanimla(){




        ImageView iv_menu=findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kayanMenuAcGizle();
            }
        });


    }


    /**
     * Toggles the start-side drawer. This is the only way to open it, because swiping is locked.
     */
    private void kayanMenuAcGizle(){

        if(!dl.isDrawerOpen(Gravity.START)){
            dl.openDrawer(Gravity.START);}
        else {
            dl.closeDrawer(Gravity.START);
        }
    }

    /**
     * Lets the drawer toggle handle the home button first; other items go to the default handling.
     */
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



    /**
     * A long press on the received gift icon opens a small menu whose items are dispatched by
     * menu_item_tiklandi. Returning false reports the long press as not consumed.
     */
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

                return false;
            }
        });

    }


    /***
     * Bilgi Mesajlari icin kullanilan toast
     */
    private void toastGoster(final String mesaj){
        // Wrapped in runOnUiThread so network callbacks can call it. The custom toast_lyt view is
        // pinned to the top across the full width, with a blank line above and below the text.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                View view=getLayoutInflater().inflate(R.layout.toast_lyt,null);

                TextView tv=view.findViewById(R.id.tv_toast);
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

        // Runs on the board's message queue. A push whose data is non-empty and differs from this
        // game's id belongs to another game: it is shown as a toast chosen by its title and then
        // cleared. A push for this game, or an empty one, makes onresume_ici reload the board.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                if (
                        (!MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA.trim().equals(""))
                                && (!MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA.equals(OYUNBILGILERI.oyunid))
                )

                {



                    // A word move in another game is shown as the name and score taken from the
                    // push fields.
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
                    // Cleared only after another game's push has been handled, so a repeated call
                    // does not show the same toast twice.
                    MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA="";

                }
                else {

                    onresume_ici();

                }
            }
        });

    }

    /**
     * Uygulama calismaya basladiginda veya tekrar aktif hale geldiginde calisacak
     */
    @Override
    protected void onResume() {
        // Prepares the dictionary arrays if the static harfDizi_18 is empty. It then runs the
        // shared refresh that is also used by pushes and by completed moves.
        super.onResume();
        //harf dizileri hazir degilse hazirlaniyor

        if(KelimeSorgulamaSnf.harfDizi_18 ==null || KelimeSorgulamaSnf.harfDizi_18.length<1){

            klmSnf.dizileriHazirla(this);
        }

        onresume_ici();

    }
    /**
     * Shared refresh: checks the session and the game id, disables the board frame, resets the
     * settle flag, and either reloads the game record from the server or goes straight to the
     * redraw step. The first call after onCreate skips the reload because OYUNBILGILERINITEKRARAL
     * starts false.
     */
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

        // A disabled view does not pass events to its OnTouchListener, so onTouch stays silent
        // until a later step enables the frame again.
        ana_Frm_lyt_orta.setEnabled(false);

        // no lu oyun bilgileri kontrolu
        if(OYUNBILGILERI.oyunid==null ||
        OYUNBILGILERI.oyunid.equals("")){

            //no lu oyun bilgisi yoksa ana sayfa mesaji gosterilip cikis yapilmali
            anaSayfaUyarisi(1293);
            return;
        }


        // Reset because tiles are about to be rebuilt or refilled. hareketBittimi sets it true
        // again once all 49 tiles are opaque.
        StatiklerSnf.hareket_bittimi_stk=false;

        if(OYUNBILGILERINITEKRARAL){

            //oyun bilgileri sunucudan tekrar aliniyor

            onresume_ici_retle_oyunbilgileriniAl();
            return;
        }



        onresume_ici_ikinci_adim();



    }
    /**
     * Reloads this game's record using k_id, oyunid and token, and replaces the static
     * OYUNBILGILERI with the parsed reply before continuing with onresume_ici_ikinci_adim. A
     * "-999" token result or a network failure shows an error dialog created with the finish flag
     * set.
     */
    private void onresume_ici_retle_oyunbilgileriniAl(){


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

        // As in every request in this class, token_al is called first, and tokenCozumu is read
        // only after token_al has not returned "-999".
        final String citlenmis_token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("oyunid", OYUNBILGILERI.oyunid);
        map.put("token", citlenmis_token);

        // Lenient Gson accepts replies that are not strict JSON; each request in this class builds
        // its own client this way.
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
    /**
     * Redraw step, run once the game record is current. It sets OYUNBILGILERINITEKRARAL so that
     * later refreshes reload from the server, decides whose turn it is from sirakimde, reloads
     * counts and names, clamps idSayac and renumbers the tiles. It then asks for the opponent's
     * pending move, but only when the board is already known to match.
     */
    private void onresume_ici_ikinci_adim(){


        OYUNBILGILERINITEKRARAL=true;


        if(OYUNBILGILERI==null || OYUNBILGILERI.oyunid==null ||
        OYUNBILGILERI.oyunid.equals("")){

            //no lu oyun bilgisi yoksa ana sayfa mesaji gosterilip cikis yapilmali
            anaSayfaUyarisi(1422);
            return;
        }

        // sirakimde "2" is handled as a finished game, "1" as this player's turn, and anything
        // else as the opponent's turn.
        if(OYUNBILGILERI.sirakimde.equals("2")){

            tv_oyuncu_ben.setBackgroundResource(0);
            tv_oyuncu_rakip.setBackgroundResource(0);
            oyunbitti=true;
            sirabende=false;

            // Without a result record the finished-game list is requested instead. When that list
            // has entries, its reply runs the redraw steps itself, so this path returns here.
            if(bilgiler_popicin_gelen==null){
                //bilgiler gelmemis olabilir, sunucudan aliniyor
                retleMacSonucuBilgisiAl(null);
                return;
            }



            if(bilgiler_popicin_gelen!=null){

                // Shows the result popup from the record already held; bittipopupgosterildi keeps
                // it from being shown a second time.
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

        // idSayac is the next read position in webHarfDizisi. Positions 0..48 are the board, so
        // any value above 48 is set to 49, the first refill letter of the array that was just
        // rebuilt; for example, 56 becomes 49.
        if(idSayac>matris_eleman_adet-1){

            idSayac=matris_eleman_adet;

        }

        // Renumbering waits until tiles stop moving, so tile ids become 0..48 in column order only
        // after the next settled check.
        idleriGuncelle();




        //bekleyen hamle kontrolu yapiliyor

        bekleyenhamleyok=false;




        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // panouygun is false until the first board check passes, so a refresh during the
                // initial fill does not ask for the pending move; that first check makes the
                // request itself.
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

        // Fetches the finished-game list (dvbt "2") to find this game's result.
        // retleVeriAlindiIsle2 matches the record by game id and shows the result popup.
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
    /**
     * Parses the finished-game list. An empty list shows a notice only while the screen is in
     * front. A first record whose game id is "0", "00" or "000" is treated as an error, and its
     * k_adi is shown as the reason. Otherwise the record with this game's id becomes the popup
     * data, and the same redraw steps as in onresume_ici_ikinci_adim follow, including the
     * pending-move request without the panouygun check.
     */
    private void retleVeriAlindiIsle2(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response, Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_pop){


        //biten oyunlar arasinda bu oyun aranip sonuc penceresi gosteriliyor


        Oyunlistesi_du lst_snf = new Oyunlistesi_du();
        Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf[] bilgiler = lst_snf.bilgileriAyarla(response);
        final YardimciSnfGnl yrdsnf = new YardimciSnfGnl();


        if (bilgiler == null || bilgiler.length < 1) {

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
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

            // Linear search in which the first record with a matching id wins; a game absent from
            // the list leaves bilgiler_pop as it was passed in.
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
     * aktif is true between onStart and onPause. Popups, gift requests and the dialog posts in
     * webDizisiHazirla check it.
     */
    @Override
    public void onStart() {
        super.onStart();
        aktif=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        aktif=false;
        // Cancels the progress dialog so it is not left attached to a screen that is no longer in
        // front.
        if(dialog!=null){
            dialog.cancel();
        }
    }


    /**
     * Pass action from the drawer. It applies the same guards as the move buttons, then checks the
     * pass count and the board comparison, and finally shows a confirmation dialog. The count is
     * decremented only after the player confirms.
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

        // With zero or fewer passes left, a warning is shown that hides after 4 seconds.
        if(jkr_pasgecmehakki<=0){

            handlerim.removeCallbacks(animasyonGizleRunnable);
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            tv_uyari.setText("Daha fazla pas geçemezsiniz. Bir hamle yapabilir veya pes edebilirsiniz.");
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,4000);



            return;
        }



        if(!panolarEsitmi()){
            yrdsnf.MesajGoster(Oyun_onizleme.this,"TAMAM","Pano iletişimde hata. Oyuna tekrar girin.",true);
            return;
        }



        pasGec();






    }


    /****
     * Webden gelen oyun bilgileri ekrana yansitiliyor
     */

    private void adim1_webdenAlmaislemleri(){


        // Rebuilds the letter source from the current harfler49 with no extra letters placed
        // first. It then copies the joker counts, the score and the names from the server record;
        // each count is parsed with Integer.valueOf, so the record must carry numeric strings.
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
        tv_puan_rakip.setText(OYUNBILGILERI.rakip_puan);

        // The player's own avatar is loaded with Picasso only when a non-empty FB_ID is stored;
        // the opponent's avatar comes from FBMAP.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI!=null && AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID!=null
        && !AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals("")){

            CircleImageView civ = (CircleImageView) findViewById(R.id.oyun_logo_b);
            String adres = StatiklerSnf.SERVISADRESPROFIL+
AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID+".bmp";
            Picasso.get().load(adres).into(civ);
        }

        String rakip_fbid=FBMAP.get(OYUNBILGILERI.rakip_id);
        if(rakip_fbid!=null &&
!rakip_fbid.equals("")){
            CircleImageView civ2 = (CircleImageView) findViewById(R.id.oyun_logo_r);
            String adres2 = StatiklerSnf.SERVISADRESPROFIL+
rakip_fbid+".bmp";
            Picasso.get().load(adres2).into(civ2);
        }



        jokerRenkKontrol();

        // msj_varmi "1" shows the unread-message icon; any other value shows the plain one.
        if(OYUNBILGILERI.msj_varmi.equals("1")){

            iv_mesaj.setImageResource(R.drawable.msj_1);
        }
        else {
            iv_mesaj.setImageResource(R.drawable.msj_0);
        }





    }

    /**
     * Board touch handler. Input is ignored while a request runs, while tiles are moving, or while
     * dokunmaacik is false, and true is returned in every case so the frame keeps receiving the
     * rest of the gesture. DOWN clears the selection and selects the tile under the finger, MOVE
     * adds each tile whose inner area the finger enters, and UP checks the word and colours the
     * selection.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (pb.isShown()) return true;
        if (!hareketBittimi()) return true;
        if (!dokunmaacik) return true;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                sifirla();
                float dnx=event.getRawX();
                float dny=event.getRawY();
                for (int s=0;s<ADET;s++){
                    for (int harfkt=0;harfkt<sutunRltvLytlar[s].getChildCount();harfkt++) {
                        View view = sutunRltvLytlar[s].getChildAt(harfkt);
                        if (view instanceof HarfKutulariSnfFrm){
                            // Both the tile position and the event use raw screen coordinates, so
                            // the hit test does not depend on how the columns are nested.
                            int[] konum = new int[]{0, 0};
                            view.getLocationOnScreen(konum);
                            int X = konum[0];
                            int Y = konum[1];
                            int W =GENISLIK;
                            int H2 = W;
                            // DOWN tests the full GENISLIK square, so a press anywhere on a tile
                            // starts the word.
                            Rect rect = new Rect(X,Y,X + W,Y + H2);
                            if (rect.contains((int) dnx, (int) dny)) {
                                olustur((HarfKutulariSnfFrm) view);
                                return true;
                            }
                        }//view instancei
                    }//for bir sütundaki kutular for
                }//sütunlar for
                return true;

            case MotionEvent.ACTION_UP:
                // The dictionary arrays are prepared here as well, in case onResume has not filled
                // them.
                if(KelimeSorgulamaSnf.harfDizi_18==null||KelimeSorgulamaSnf.harfDizi_18.length<1) {
                    klmSnf.dizileriHazirla(this);
                }
                if (!klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(),this)) {
                    // The error sound plays only when at least two letters were chosen, so a plain
                    // tap is silent.
                    if(tv_olusan.getText().toString().length()>1){
                        sesCal("y");
                    }
                    // Each selected tile turns to gecersizArkaplan; for a valid word they turn to
                    // aktifArkaplan instead.
                    for (int i = 0; i < dokunululanlarInt.size(); i++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(i), false);
                    }
                }else {
                    sesCal("d");
                    for (int i = 0; i < dokunululanlarInt.size(); i++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(i), true);
                    }

                }
                // Reset so that kutuUygunMu does not reject the first tile of the next gesture as
                // a repeat.
                sonDokunulanId = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                float mnX=event.getRawX();
                float mnY=event.getRawY();
                for (int s=0;s<ADET;s++){
                    for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                        View view=sutunRltvLytlar[s].getChildAt(c);

                        if (view instanceof HarfKutulariSnfFrm){
                            int[] konum = new int[]{0, 0};
                            view.getLocationOnScreen(konum);
                            int X = konum[0];
                            int Y = konum[1];
                            int W = GENISLIK;
                            //kaydırırken yalnızca kutunun her kenardan çeyrek genişlik daraltılmış orta alanı sayılır
                            Rect rect = new Rect(X + W / 4, Y + W / 4, X + W - W / 4, Y + W - (W / 4));

                            // Example with GENISLIK 135: the inset is 33 px on each side, so only
                            // the central 69 px square counts. This keeps a diagonal drag past a
                            // corner from picking up the two side neighbours.
                            if (rect.contains((int)mnX,(int)mnY)){
                                olustur((HarfKutulariSnfFrm) view);
                                return true;
                            }
                        }//view instancei
                    }//for bir sütundaki kutular for
                }//sütunlar for

                break;
        }
        return true;

    }//ontouch


    /**
     * Clears the word, both selection lists, the last-tile markers and every tile background. The
     * score labels keep their values until the next selection overwrites them.
     */
    private void sifirla(){
        tv_olusan.setText("");
        tv_olusan.setTextColor(Color.WHITE);
        dokunululanlarInt.clear();
        dokunulanlarHrfSnf.clear();
        dokunulanSonKutu=null;
        sonDokunulanId=-1;

        renkSifirla();
    }
    /**
     * Resets every tile in every column to the inactive background.
     */
    private void renkSifirla(){
        for (int s=0;s<ADET;s++){
            for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                View childView=sutunRltvLytlar[s].getChildAt(c);
                if (childView instanceof HarfKutulariSnfFrm){
                    childView.setBackgroundResource(pasifArkaplan);
                }
            }
        }
    }
    /**
     * Adds one tile to the word if kutuUygunMu allows it. It then recomputes the three score
     * labels from the new text: the sum of the letter scores, the length with any bonus, and the
     * total of the two. Example: three letters scoring 1, 2 and 3 give 6, plus a length of 3 (when
     * 3 is below harikauzunluk), so the total label reads 9.
     */
    private void olustur(HarfKutulariSnfFrm secKutuSnfFrm){
        if (!kutuUygunMu(secKutuSnfFrm)){return;}

        sesCal("sec");

        dokunululanlarInt.add(secKutuSnfFrm.getId());
        dokunulanlarHrfSnf.add(secKutuSnfFrm);
        secKutuSnfFrm.setBackgroundResource(secildiArkaplan);
        sonDokunulanId=secKutuSnfFrm.getId();
        this.dokunulanSonKutu=secKutuSnfFrm;
        // The tile's tag is its alfabe index, so the visible letter is appended from alfabe rather
        // than read from the tile's TextView.
        tv_olusan.setText(tv_olusan.getText()+alfabe[Integer.valueOf(secKutuSnfFrm.getTag().toString())]);
        tv_harfpuantoplami.setText(String.valueOf(getHarflerinPuanToplami(tv_olusan.getText().toString())));
        int olusanlengt = tv_olusan.getText().toString().length();
        // From harikauzunluk letters on, a bonus is added to the length: harika_puan_10 from 10
        // letters, harika_puan_7 from 7 to 9 letters, and harika_puan_5 otherwise. The banner text
        // is set here, and harikaGoster shows it when the word is accepted.
        if (olusanlengt >=StatiklerSnf.harikauzunluk){//uzun kelimeye uzunluğa göre ek puan
            int puan5ozunluk = StatiklerSnf.harika_puan_5;
            tv_harika.setText("GÜZEL! +"+String.valueOf(puan5ozunluk));
            if (olusanlengt >=10){
                puan5ozunluk=StatiklerSnf.harika_puan_10;
                tv_harika.setText("MÜKEMMEL! +"+String.valueOf(puan5ozunluk));
            }else if (olusanlengt >=7){
                puan5ozunluk = StatiklerSnf.harika_puan_7;
                tv_harika.setText("ÇOK İYİ! +"+String.valueOf(puan5ozunluk));
            }
            tv_harfuzunlukpuani.setText(String.valueOf(olusanlengt+puan5ozunluk));
        }else{
            tv_harfuzunlukpuani.setText(String.valueOf(olusanlengt));
        }
        // The total is parsed back from the two labels, and gecerliKelimeBulundu reads the same
        // labels again, so the labels are the score source for a sent move.
        int toplamluht=Integer.valueOf(tv_harfpuantoplami.getText().toString())+Integer.valueOf(tv_harfuzunlukpuani.getText().toString());
        tv_puanlarintoplami.setText(String.valueOf(toplamluht));

    }//olustur
    /**
     * Rejects the tile just added and any tile already in the word, and accepts any tile as the
     * first letter. Otherwise it accepts only a tile found at one of eight points one GENISLIK
     * away from the last tile's centre. A probe that falls outside the board returns -1, which no
     * tile id equals.
     */
    private boolean kutuUygunMu(HarfKutulariSnfFrm eklenecekKutu){
        if (eklenecekKutu.getId()==sonDokunulanId) return false;

        for (int i=0;i<dokunululanlarInt.size();i++){//önceden dokunulan bir kutuya daha tekrar dokunulmuşsa false
            if (dokunululanlarInt.get(i)==eklenecekKutu.getId())return false;
        }

        if (dokunulanSonKutu==null) return true;//ilk seçim ise direkt seçilmiş olur

        //son seçilen kutunun merkezinden sekiz komşu yöndeki kutular bulunur
        int[] konum = new int[]{0, 0};
        dokunulanSonKutu.getLocationOnScreen(konum);
        int X = konum[0];
        int Y = konum[1];
        int W = GENISLIK;
        int H = W;
        int knmX = X + W/2;
        int knmY = Y + H/2;
        int Ust = koordinattaHangiKutuVar(knmX, knmY -GENISLIK);
        int Alt = koordinattaHangiKutuVar(knmX, knmY +GENISLIK);
        int Sag = koordinattaHangiKutuVar(knmX +GENISLIK, knmY);
        int Sol = koordinattaHangiKutuVar(knmX -GENISLIK, knmY);
        int SagUs = koordinattaHangiKutuVar(knmX +GENISLIK, knmY -GENISLIK);
        int SagAs = koordinattaHangiKutuVar(knmX +GENISLIK, knmY +GENISLIK);
        int SolUs = koordinattaHangiKutuVar(knmX -GENISLIK, knmY -GENISLIK);
        int SolAs = koordinattaHangiKutuVar(knmX -GENISLIK, knmY +GENISLIK);

        if (eklenecekKutu.getId()==Ust ||eklenecekKutu.getId()==Alt||
                eklenecekKutu.getId()==Sag ||eklenecekKutu.getId()==Sol
               || eklenecekKutu.getId()==SagUs ||eklenecekKutu.getId()==SagAs
                || eklenecekKutu.getId()==SolUs ||eklenecekKutu.getId()==SolAs ){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Scans every tile in every column and returns the id of the first one whose GENISLIK square
     * contains the screen point, or -1 when none does.
     */
    private int koordinattaHangiKutuVar(int elrX,int elrY){
        int elrid=-1;

        for (int s=0;s<ADET;s++){
            for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                View childView=sutunRltvLytlar[s].getChildAt(c);
                if (childView instanceof  HarfKutulariSnfFrm){
                    int[] konum = new int[]{0, 0};
                    childView.getLocationOnScreen(konum);
                    int X = konum[0];
                    int Y = konum[1];
                    int W = GENISLIK;

                    int H2 = W;
                    Rect rect = new Rect(X,Y,X + W,Y + H2);
                    if (rect.contains(elrX,elrY)) {
                        elrid=childView.getId();
                        return elrid;
                    }
                }//view instancei
            }//for bir sütundaki kutular for
        }//sütunlar for
        return elrid;
    }
    /**
     * Sums the scores by finding each character in alfabe; a character that is not in the array
     * adds nothing. Example: a word whose letters sit at indexes 0 and 4 scores alfabePuanlari[0]
     * plus alfabePuanlari[4]. Matching is done one character at a time.
     */
    private int getHarflerinPuanToplami(String harflerpua){
        int harfToplamPuani=0;
        String onizlemekelimehrfleri=harflerpua;
        for (int i=0;i<onizlemekelimehrfleri.length();i++){
            List<String> alfabe_dizisizamanli = Arrays.asList(alfabe);
            int kacincisi=alfabe_dizisizamanli.indexOf(onizlemekelimehrfleri.substring(i,i+1));
            if (kacincisi>=0) {
                harfToplamPuani = harfToplamPuani + alfabePuanlari[kacincisi];
            }
        }
        return  harfToplamPuani;
    }
    /**
     * A two-letter word needs confirmation before it is played; longer words go straight to
     * gecerliKelimeBulundu.
     */
    private void gecerliKelimeBulunduSor(){
        if (tv_olusan.getText().toString().length()==2){
            String kuralMsj="Yalnızca 2 harfli bir kelime oluşturdunuz. Devam ederseniz sıra rakibinize geçecek. " + "\n"
                    +"Devam etmek istiyor musunuz?";
            ikiHarfliKelimeOnaySorusu(this,"ÇOK KISA KELİME",kuralMsj,false);
        }else {
            gecerliKelimeBulundu();
        }

    }
    /**
     * Commits a valid word. It locks input, shows progress, records the selected positions and
     * adds the word score to the local total. It then plays the bonus effects for long words and
     * starts the removal chain with an empty new-letter buffer.
     */
    private void gecerliKelimeBulundu(){
        dokunmaacik =false;
        pb.setVisibility(View.VISIBLE);
        // Captured before removal starts. These ids are the positions 0..48 from the last
        // renumbering, and tablo49YeniHarflereUygunmu maps them to columns when the move is sent.
        secilenlerinYerleri = seciliKutularinYerleriniGetir();
        int alinan_harf_puani = Integer.valueOf(tv_harfpuantoplami.getText().toString())+Integer.valueOf(tv_harfuzunlukpuani.getText().toString());
        alinan_toplam_puan=alinan_harf_puani;
        toplam_puan_ben=toplam_puan_ben+alinan_harf_puani;
        tv_puan_ben.setText(String.valueOf(toplam_puan_ben));
        if ((tv_olusan.getText().toString().length())>=StatiklerSnf.harikauzunluk){
            harikaGoster();
            sesCal("k");
        }
        tv_olusan.setTextColor(Color.parseColor("#46b053"));
        // harfleriDoseWebDizi appends each refill letter to yeniharfler, so it must be empty here
        // in order to hold only this move's new letters, in removal order.
        yeniharfler = "";
        yeniharfsayac=0;
        hamleSonrasiHarfEklemeIslemleri();
    }
    /**
     * Removes the selected tiles one per call. Each call removes the next tile by id, which adds a
     * refill tile to the same column, and schedules the next call 400 ms later on that new tile.
     * When the counter reaches the selection size, it polls every 133 ms until all tiles are
     * still, waits 557 ms more and sends the word move. Example: three tiles are removed at about
     * 0, 400 and 800 ms before polling starts.
     */
    private void hamleSonrasiHarfEklemeIslemleri(){
        if (yeniharfsayac>=dokunululanlarInt.size()) {//seçilen kutuların hepsi silindi, ekleyecek bir şey yok
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {


                    // Polling re-enters this method, which comes straight back to this branch
                    // because the counter already equals the selection size.
                    if(!hareketBittimi())//kutuların hareketi bitene kadar beklenir
                    {
                        hamleSonrasiHarfEklemeIslemleri();
                    } else {
                        if (yeniharfsayac>=dokunululanlarInt.size()){


                            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The turn passes to the opponent locally as soon as the
                                    // request is queued; the server reply then triggers a full
                                    // refresh.
                                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_KELIME, secilenlerinYerleri, String.valueOf(alinan_toplam_puan),yeniharfler);

                                    sirabende=false;
                                    siraKimdeRenklendir();
                                }
                            },557);

                        }

                        dokunulanlarHrfSnf.clear();


                    }//else hamlebittimi

                }
            },133);




            return;
        }
        // Ids in dokunululanlarInt stay valid during the chain: the remaining tiles keep their
        // ids, and each refill tile takes the current idSayac value, which is 49 or more once the
        // board is full.
        HarfKutulariSnfFrm varsaAdresi = dokunulanlardaVarsaSil(dokunululanlarInt.get(yeniharfsayac));

      // Null means that no tile had that id or that no refill letter could be read. The board
      // cannot be completed, so the chain stops with an error.
      if (varsaAdresi==null) {
            yrdsnf.MesajGoster(this, "İŞLEM HATASI", "Pano düzenlenirken bir hata meydana geldi. Bu oyuna tekrar giriş yapmanız sorunu düzeltecektir.", true);
            return;
        }

        yeniharfsayac++;

        Runnable hamleSonkaHanleEkle = new Runnable() {
            @Override
            public void run() {

                hamleSonrasiHarfEklemeIslemleri();

            }
        };
        varsaAdresi.postDelayed(hamleSonkaHanleEkle,400);


    }
    /**
     * Removes the tile with the given id. It plays the star burst, finds the column holding the
     * tile, removes it, adds a refill tile to that column and restarts motion for every tile. The
     * settle flag is cleared first, so nothing treats the board as still until the new tile is
     * opaque.
     */
    private HarfKutulariSnfFrm dokunulanlardaVarsaSil(int id ){

        StatiklerSnf.hareket_bittimi_stk = false;
        HarfKutulariSnfFrm yeniEkloanKutu = null;
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            if (tumHarfKutulariList.get(i).getId() == id) {
                yildizSac(tumHarfKutulariList.get(i));

                ViewGroup layout = (ViewGroup) tumHarfKutulariList.get(i).getParent();
                int s=0;
                for (int sayac=0;sayac<sutunRltvLytlar.length;sayac++){
                    if (sutunRltvLytlar[sayac]==layout){//silinen kutunun ait olduğu sütun
                        s=sayac;
                    }
                }
                layout.removeView(tumHarfKutulariList.get(i));
                // harfleriDoseWebDizi takes a 1-based column number, so column index 2 is passed
                // as 3.
                s=s+1;

                yeniEkloanKutu = harfleriDoseWebDizi(s);

                hareketiBaslatTum();
                break;
            }

        }//for tumHarfKutulariList
        return yeniEkloanKutu;
    }
    /**
     * Same removal as dokunulanlardaVarsaSil, except that the tile is found by scanning the column
     * layouts instead of tumHarfKutulariList, and tile motion is not restarted.
     */
    private HarfKutulariSnfFrm dokunulanlardaVarsaSilx(int id ){

        HarfKutulariSnfFrm yeniEkloanKutu = null;
        for (int s=0;s<ADET;s++){
            for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                View childView=sutunRltvLytlar[s].getChildAt(c);

                if (childView instanceof HarfKutulariSnfFrm) {
                    if (childView.getId() == id) {
                        yildizSac(childView);
                        sutunRltvLytlar[s].removeView(childView);
                        yeniEkloanKutu = harfleriDoseWebDizi(s + 1);
                    }
                }//view instancei
            }//for bir sütundaki kutular for
        }//sütunlar for
        return yeniEkloanKutu;
    }
    /**
     * Calls hareketiTekrarBaslat on every tile in tumHarfKutulariList after a removal, including
     * the tiles in other columns.
     */
    private void hareketiBaslatTum(){
        for (int i=0;i<tumHarfKutulariList.size();i++){
            tumHarfKutulariList.get(i).hareketiTekrarBaslat();
        }
    }
    /**
     * Marks the tile with the given id as selected and appends it to dokunulanlarHrfSnf. This
     * rebuilds the tile list from ids when an opponent move is replayed; an id with no tile is
     * skipped.
     */
    private void hamle_idsinegore_secilileri_renklendir(int id){
        for (int j=0;j<tumHarfKutulariList.size();j++){
            if (tumHarfKutulariList.get(j).getId()==id){
                tumHarfKutulariList.get(j).setBackgroundResource(aktifArkaplan);
                dokunulanlarHrfSnf.add(tumHarfKutulariList.get(j));
                break;
            }
        }
    }
    /**
     * Colours the tile with the given id as part of a valid or an invalid word.
     */
    private void gecerli_gecersizKelimeRenklendir(int id, boolean gecerlimi){
        for (int j=0;j<tumHarfKutulariList.size();j++){
            if (tumHarfKutulariList.get(j).getId()==id){
                if (gecerlimi){
                    tumHarfKutulariList.get(j).setBackgroundResource(aktifArkaplan);
                }else {
                    tumHarfKutulariList.get(j).setBackgroundResource(gecersizArkaplan);
                }
                break;
            }
        }
    }
    /**
     * Plays a 100 ms Tada animation once on the given view.
     */
    private void animasyonUcur(View rltvl) {
        YoYo.with(Techniques.Tada)
                .duration(100)
                .repeat(0)
                .playOn(rltvl);
    }
    /**
     * Marks the word invalid: blue text, a wobble on each selected letter, and a warning banner
     * that hides after 3 seconds. The selection stays, so the player can see which tiles were
     * used.
     */
    private void gecersizKelime(){
        tv_olusan.setTextColor(Color.parseColor("#3440d9"));
        seriAnimasyonlar("gecersizkelime");
        handlerim.removeCallbacks(animasyonGizleRunnable);
        tv_uyari.setText("GEÇERSİZ KELİME");

        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
        handlerim.post(animasyonGosterRunnable);
        handlerim.postDelayed(animasyonGizleRunnable, 3000);
    }

    /**
     * Timeline: a fade in from the left over 500 ms, a Tada animation at 500 ms played twice, and
     * a fade out to the right at 1500 ms.
     */
    private void harikaGoster(){
        YoYo.with(Techniques.FadeInLeft)
                .duration(500)
                .repeat(0)
                .playOn(frm_harika);
        Runnable mukemmelRunnable = new Runnable() {
            @Override
            public void run() {

                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .repeat(1)
                        .playOn(frm_harika);
            }};
        frm_harika.postDelayed(mukemmelRunnable,500);
        Runnable harikaGizle=new Runnable() {
            @Override
            public void run() {

                YoYo.with(Techniques.FadeOutRight)
                        .duration(500)
                        .repeat(0)
                        .playOn(frm_harika);
            }//run
        };
        frm_harika.postDelayed(harikaGizle, 1500);
    }
    /**
     * Makes the banner visible through alpha and bounces it in over one second.
     */
    private void uyariGoster(){
        frm_uyari.setAlpha(1);
        YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .repeat(0)
                .playOn(frm_uyari);
    }
    private void uyariGizle(){

        frm_uyari.setAlpha(0);
    }
    /**
     * Runs a named animation. The first three play on child 0 of each selected tile, which is the
     * letter TextView, so the score text does not move; "ifadekaydir" slides in the gift icon. An
     * unknown name does nothing.
     */
    private void seriAnimasyonlar(String animNo){
        switch (animNo){
            case "yerdegistir" :
                for (int i=0;i<dokunulanlarHrfSnf.size();i++) {
                    YoYo.with(Techniques.Flash)
                            .duration(1000)
                            .repeat(0)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;
            case "joker" :
                for (int i=0;i<dokunulanlarHrfSnf.size();i++) {
                    YoYo.with(Techniques.FlipInX)
                            .duration(1500)
                            .repeat(0)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;
            case "gecersizkelime" :
                for (int i=0;i<dokunulanlarHrfSnf.size();i++) {
                    YoYo.with(Techniques.Wobble)
                            .duration(100)
                            .repeat(3)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;
            case "ifadekaydir":
                YoYo.with(Techniques.SlideInRight)
                        .duration(2000)
                        .repeat(0)
                        .playOn(iv_hediye);
                break;

        }

    }
    /**
     * Only opens the confirmation dialog; pas_gecme_islemini_tamamla runs when the player
     * confirms.
     */
    private void pasGec() {
        String  mesj = "PAS dediğinizde bu el için puan alamazsınız ve sıra rakibinze geçer.  \n\nPAS geçilsin mi?";
        pasGecmeUyarisiGoster(this, "SIRA RAKİBİNİZE GEÇECEK!", mesj, false);
    }

    /**
     * Two-letter swap joker. With exactly two tiles selected (adjacency is already enforced during
     * dragging), it swaps their tags and texts, decrements the count and sends a swap move 1.1 s
     * later, after the 1 s flash. No tile is removed, so the new-letter field is empty.
     */
    private void jkr_taslarinYerleriniDegistir() {
        // iki harfin pozisyonu değiştirilecek
        if (dokunulanlarHrfSnf.size() != 2) {
            // 2 harf seçilmeli yerini değiştirmek için uyarısı verilecek
            tv_uyari.setText("KOMŞU 2 HARFİN YERLERİNİ DEĞİŞTİREBİLİRSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
        } else {
            pb.setVisibility(View.VISIBLE);
            dokunmaacik = false;
            secilenlerinYerleri = seciliKutularinYerleriniGetir();
            String tagHarf0 = dokunulanlarHrfSnf.get(0).getTag().toString();
            String tagHarf1 = dokunulanlarHrfSnf.get(1).getTag().toString();

            // Tags are swapped first because tablo49Getir reads tags, not texts, when it rebuilds
            // the board for the request.
            dokunulanlarHrfSnf.get(0).setTag(tagHarf1);      //tagleri yer değiştiriliyor iki harfin
            dokunulanlarHrfSnf.get(1).setTag(tagHarf0);

            TextView frameTxtVeiw0_HARF = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
            TextView frameTxtVeiw0_PUAN = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
            TextView frameTxtVeiw1_HARF = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
            TextView frameTxtVeiw1_PUAN = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);

            frameTxtVeiw0_HARF.setText(getHarf(Integer.valueOf(tagHarf1)));
            frameTxtVeiw0_PUAN.setText(getHarfPuani(Integer.valueOf(tagHarf1)));
            frameTxtVeiw1_HARF.setText(getHarf(Integer.valueOf(tagHarf0)));
            frameTxtVeiw1_PUAN.setText(getHarfPuani(Integer.valueOf(tagHarf0)));

            seriAnimasyonlar("yerdegistir");
            jkr_ikiharfinyerhakki--;

            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //iki harfin yer değişimi hamlesi gönderiliyor
                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME, secilenlerinYerleri, "0", "");
                    sifirla();
                }
            }, 1100);
            jokerRenkKontrol();
        }
    }

    /**
     * Blast joker. With exactly one tile selected, it removes that tile, which adds a refill tile
     * whose letter lands in yeniharfler. It then decrements the count and sends the blast move 600
     * ms later.
     */
    private void jkr_birtaspatlat() {
        if (dokunulanlarHrfSnf.size() != 1) {
            // 1 harf seçilmeli uyarısı verilecek
            tv_uyari.setText("YOK ETMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
        } else {
            pb.setVisibility(View.VISIBLE);
            dokunmaacik = false;
            secilenlerinYerleri = seciliKutularinYerleriniGetir();
            // Cleared before the removal, so it holds exactly the one refill letter that the
            // column check must find.
            yeniharfler = "";
            dokunulanlardaVarsaSil(dokunulanlarHrfSnf.get(0).getId());
            jkr_patlatmahakki--;
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // yeniharfler is read when the delayed send runs, after the refill tile has
                    // appended its letter.
                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT, secilenlerinYerleri, "0", yeniharfler);
                    sifirla();
                }
            }, 600);
            jokerRenkKontrol();
        }
    }

    /**
     * Letter-picker popup for the joker. The first box shows the selected tile's letter and a grid
     * offers replacement letters. Apply, once a letter has been picked, locks input, decrements
     * the count, replaces the letter on the board and sends the joker move 1.6 s later, after the
     * 1.5 s flip. Cancel removes the popup without any change.
     */
    private void jokerPopup() {
        final ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_joker, analyt);
        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_jkr_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("bosluk", "BOŞLUĞA TILANDI");
            }
        });
        // One-element array so that the click listeners can write the chosen alfabe index; -1
        // means nothing has been picked yet.
        final int[] haftagJokergiden = {-1}; // seçilen yeni harfin tag değeri, -1 ise seçilmedi
        final FrameLayout[] usttekiler = new FrameLayout[2];
        usttekiler[0] = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust1);
        usttekiler[1] = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust2);
        FrameLayout jkr_popup_iptal_btn = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_pop_iptal);
        jkr_popup_iptal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyt.removeView(bitiscons);
                jokerRenkKontrol();
            }
        });
        FrameLayout jkr_popup_taban = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_pop_uygula);
        jkr_popup_taban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (haftagJokergiden[0] == -1) {
                    //dokunulmamış
                    Toast.makeText(Oyun_onizleme.this, "Yeni harfi seçin", Toast.LENGTH_LONG).show();
                } else {
                    pb.setVisibility(View.VISIBLE);
                    dokunmaacik = false;
                    secilenlerinYerleri = seciliKutularinYerleriniGetir();
                    jkr_degistirmehakki--;
                    analyt.removeView(bitiscons);
                    // The board letter is replaced before the send is scheduled, so tablo49Getir
                    // already sees the new letter.
                    jkr_JokerHarfDegistir(haftagJokergiden[0]);
                    analyt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_JOKER, secilenlerinYerleri, "0", yeniharfler);
                        }
                    }, 1600);
                    jokerRenkKontrol();
                }
            }
        });
        final LinearLayout lytHarfler = (LinearLayout) bitiscons.findViewById(R.id.lnr_jkr_pop_hrf_analyt);

        // Built in a post so the popup is attached before its boxes are filled. It reads element 0
        // of dokunulanlarHrfSnf, which jkr_JokerHarf has already checked.
        jkr_popup_taban.post(new Runnable() {
            @Override
            public void run() {

                int geltag = Integer.valueOf(dokunulanlarHrfSnf.get(0).getTag().toString());
                usttekiler[0].removeAllViews();
                usttekiler[0].setTag(Integer.valueOf(geltag));
                usttekiler[0].setBackgroundResource(aktifArkaplan);

                TextView popivy0ustHarf = new TextView(Oyun_onizleme.this);
                popivy0ustHarf.setGravity(Gravity.CENTER);
                popivy0ustHarf.setTypeface(tface);
                popivy0ustHarf.setTextColor(Color.BLACK);
                popivy0ustHarf.setText(getHarf(geltag));
                popivy0ustHarf.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0f);
                popivy0ustHarf.setTypeface(popivy0ustHarf.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(popivy0ustHarf);

                FrameLayout.LayoutParams frmpuan = new FrameLayout.LayoutParams(-1, -1);
                frmpuan.setMargins(0, GENISLIK / 10, (GENISLIK / 10), 0);
                TextView popivy0UstPuan = new TextView(Oyun_onizleme.this);
                popivy0UstPuan.setGravity(Gravity.RIGHT);
                popivy0UstPuan.setTypeface(tface);
                popivy0UstPuan.setTextColor(Color.BLACK);
                popivy0UstPuan.setText(getHarfPuani(geltag));
                popivy0UstPuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0f);
                popivy0UstPuan.setTypeface(popivy0UstPuan.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(popivy0UstPuan, frmpuan);

                // Five rows of six cells with a cap of 29 letters, so the grid offers alfabe
                // indexes 0..28: four full rows and a last row of five.
                int sayac = 0;
                for (int i = 0; i < 5; i++) {
                    LinearLayout satir = new LinearLayout(Oyun_onizleme.this);
                    satir.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < 6; j++) {
                        if (sayac < 29) {
                            final FrameLayout frm = harfFrmHazirla(sayac);
                            frm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tapped cell's tag is its alfabe index. The second box is
                                    // replaced with a fresh frame for that letter on each tap.
                                    haftagJokergiden[0] = Integer.valueOf(view.getTag().toString());
                                    usttekiler[1].removeAllViews();
                                    usttekiler[1].setTag(Integer.valueOf(haftagJokergiden[0]));

                                    FrameLayout.LayoutParams frm1prm = new FrameLayout.LayoutParams(-1, -1);
                                    usttekiler[1].addView(harfFrmHazirla(haftagJokergiden[0]), frm1prm);
                                }
                            });
                            LinearLayout.LayoutParams elemantprms = new LinearLayout.LayoutParams(-1, -1, 1.0f);
                            elemantprms.setMargins(6, 6, 6, 6);
                            satir.addView(frm, elemantprms);
                        } else
                            break;
                        sayac++;
                    }
                    LinearLayout.LayoutParams satirParametreleri = new LinearLayout.LayoutParams(-1, -1, 1.0f);
                    lytHarfler.addView(satir, satirParametreleri);
                }
            }
        });
    }

    /**
     * Entry point for the joker letter button. It refuses when the count is used up or when the
     * selection is not exactly one tile; otherwise it opens the picker.
     */
    private void jkr_JokerHarf() {
        if (jkr_degistirmehakki <= 0) {
            // Bu jokeri daha fazla kullanamazsınız.
            tv_uyari.setText("Bu jokeri daha fazla kullanamazsınız.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 3000);

        } else if (dokunulanlarHrfSnf.size() != 1) {
            // DEĞİŞTİRMEK İSTEDİĞİNİZ 1 TAŞ SEÇMELİSİNİZ
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
        } else {
            jokerPopup();
        }
    }

    /**
     * Writes the three joker counts to their labels; the pass count has no label.
     */
    private void jokerRenkKontrol() {
        tv_j_degistiradet.setText(String.valueOf(jkr_ikiharfinyerhakki));
        tv_j_patlat_adet.setText(String.valueOf(jkr_patlatmahakki));
        tv_j_jokeradet.setText(String.valueOf(jkr_degistirmehakki));
    }

    /**
     * Replaces the letter of the single selected tile with the given alfabe index, in both the tag
     * and the texts, and sets yeniharfler to that new letter for the move request. Used both by
     * the picker and by the replay of an opponent's joker.
     */
    private void jkr_JokerHarfDegistir(int geldiCont) {
        if (dokunulanlarHrfSnf.size() != 1) {
            // 1 HARF SEÇMELİSİNİZ uyarısı
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
        } else {
            // The tag is stored as an Integer here and as a String elsewhere. All readers go
            // through toString, so both forms work.
            dokunulanlarHrfSnf.get(0).setTag(Integer.valueOf(geldiCont));
            TextView view1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
            TextView view2 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);

            yeniharfler = "";
            yeniharfler = getHarf(Integer.valueOf(geldiCont));
            view1.setText(getHarf(geldiCont));
            view2.setText(getHarfPuani(geldiCont));
            seriAnimasyonlar("joker");
        }
    }

    /**
     * Synchronous renumbering: walks the columns left to right and their children in insertion
     * order, gives each tile the next id from 0, and rebuilds tumHarfKutulariList. With 49 tiles,
     * idSayac ends at 48 and is then raised to 49, the next refill read position.
     */
    private void idleriGuncelle49() {
        tumHarfKutulariList.clear();
        int newidSayaci = 0;
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    ((HarfKutulariSnfFrm) view).setId(newidSayaci);
                    idSayac = newidSayaci;
                    tumHarfKutulariList.add(((HarfKutulariSnfFrm) view));
                    newidSayaci++;
                }
            }
        }
        if (idSayac == ADET * ADET - 1)
            idSayac++;
    }

    /**
     * Deferred form of idleriGuncelle49. It polls every 101 ms until hareketBittimi is true and
     * then renumbers, so ids are not reassigned while tiles are still arriving. It returns without
     * doing anything if the columns do not exist.
     */
    private void idleriGuncelle() {
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                //hareket bitmediyse daha sonra tekrar denenir
                if (!hareketBittimi())
                    idleriGuncelle();
                else if (sutunRltvLytlar == null)
                    return;
                else {
                    tumHarfKutulariList.clear();
                    int newidSayaci = 0;
                    for (int i = 0; i < ADET; i++) {
                        for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                            View view = sutunRltvLytlar[i].getChildAt(j);
                            if (view instanceof HarfKutulariSnfFrm) {
                                view.setId(newidSayaci);
                                idSayac = newidSayaci;
                                tumHarfKutulariList.add((HarfKutulariSnfFrm) view);
                                newidSayaci++;
                            }
                        }
                    }
                    if (idSayac == ADET * ADET - 1)
                        idSayac++;
                }
            }
        }, 101);
    }

    /**
     * Builds a plain letter frame for the joker picker, not a board tile: a centred letter, the
     * score in the top-right corner, and the alfabe index as its tag.
     */
    private FrameLayout harfFrmHazirla(int tagid) {
        final FrameLayout freymm = new FrameLayout(this);
        freymm.setTag(Integer.valueOf(tagid));
        freymm.setBackgroundResource(pasifArkaplan);
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(-1, -1);
        TextView textViever = new TextView(this);
        textViever.setGravity(Gravity.CENTER);
        textViever.setTypeface(tface);
        textViever.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textViever.setText(getHarf(tagid));
        textViever.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0f);
        textViever.setTypeface(textViever.getTypeface(), Typeface.BOLD);
        freymm.addView(textViever);

        final TextView textViever2 = new TextView(this);
        textViever2.setGravity(Gravity.RIGHT);
        textViever2.setTypeface(tface);
        textViever2.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textViever2.setText(getHarfPuani(tagid));
        textViever2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0f);
        textViever2.setTypeface(textViever2.getTypeface(), Typeface.BOLD);
        FrameLayout.LayoutParams frmpuan = new FrameLayout.LayoutParams(-1, -1);
        frmpuan.setMargins(0, GENISLIK / 9, (GENISLIK / 9), 0);
        freymm.addView(textViever2, frmpuan);
        return freymm;

    }

    /**
     * Creates the board: the tile size, then ADET equal column layouts inside a centred square.
     * After layout it records the frame's top and bottom and starts the one-by-one fill. After
     * ADET*500 ms (3.5 s for 7) it renumbers the tiles, starts the board check and enables the
     * frame.
     */
    private void relativOlustur() {
        idSayac = 0;
        // One eighth of the width is left as margin and the rest is split into ADET columns; for
        // example, a 1080 px frame gives (1080 - 135) / 7 = 135 px tiles.
        GENISLIK = (ana_Frm_lyt_alt.getWidth() - (ana_Frm_lyt_alt.getWidth() / 8)) / ADET;
        HarfKutulariSnfFrm.GELENGENISLIK = GENISLIK;
        FrameLayout.LayoutParams frmlp = new FrameLayout.LayoutParams(GENISLIK * ADET, GENISLIK * ADET);
        frmlp.gravity = Gravity.CENTER;
        ana_Linear = new LinearLayout(this);
        ana_Linear.setOrientation(LinearLayout.HORIZONTAL);
        sutunRltvLytlar = new RelativeLayout[ADET];
        for (int i = 0; i < ADET; i++) {
            LinearLayout.LayoutParams sutunWidth = new LinearLayout.LayoutParams(GENISLIK, -1, 1.0f);
            sutunRltvLytlar[i] = new RelativeLayout(this);
            ana_Linear.addView(sutunRltvLytlar[i], sutunWidth);
        }
        ana_Frm_lyt_orta.setEnabled(false);
        ana_Frm_lyt_orta.addView(ana_Linear, frmlp);
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                USTBASLANGIC = ana_Frm_lyt_orta.getTop();
                ALTBITIS = USTBASLANGIC + ana_Frm_lyt_orta.getHeight();
                harfOlusuncaEkle();
            }
        });

        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                idleriGuncelle();
                gelenKutuDizgiKontrolUygunmu();
                ana_Frm_lyt_orta.setEnabled(true);
            }
        }, ADET * 500);
    }

    /**
     * Adds the initial tiles one at a time: each tile's post runs the next creation, so each tile
     * is attached before the next one is created. The fill ends after ADET*ADET tiles.
     */
    private void harfOlusuncaEkle() {
        if (olusansayisi < ADET * ADET) {
            // A column is started every ADET tiles, so olusansutun runs 1..ADET for the ADET * ADET
            // tiles. That is why the target layout is sutunRltvLytlar[sutun - 1].
            if (olusansayisi % ADET == 0)
                olusansutun++;
            harfleriDoseWebDizi(olusansutun).post(new Runnable() {
                @Override
                public void run() {
                    olusansayisi++;
                    harfOlusuncaEkle();
                }
            });
        }
    }

    /**
     * Reads the alfabe index at idSayac from webHarfDizisi. If it is valid, this creates a tile
     * with id idSayac in the given 1-based column, appends its letter to yeniharfler and fades the
     * tile in after 110 ms. idSayac advances in every case, so a position past the array or a
     * character not in alfabe (index -1) is skipped and null is returned.
     */
    private HarfKutulariSnfFrm harfleriDoseWebDizi(final int sutun) {
        if (idSayac >= webHarfDizisi.length) {
            idSayac++; //id counter +1 ve çık
            return null;
        } else {
            int tagharfdeger = getTagHarfDegeriWebDizi();
            if (tagharfdeger < 0) {
                idSayac++;
                return null;
            } else {
                RelativeLayout.LayoutParams relparam = new RelativeLayout.LayoutParams(GENISLIK, GENISLIK);
                final HarfKutulariSnfFrm freymm = new HarfKutulariSnfFrm(this);
                freymm.setTag(Integer.valueOf(tagharfdeger));
                freymm.setId(idSayac);
                freymm.setBackgroundResource(pasifArkaplan);
                TextView textViever = new TextView(this);
                textViever.setGravity(Gravity.CENTER);
                textViever.setTypeface(tface);
                textViever.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
                textViever.setText(getHarf(tagharfdeger));
                yeniharfler = yeniharfler + textViever.getText().toString();
                textViever.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0f);
                textViever.setTypeface(textViever.getTypeface(), Typeface.BOLD);
                freymm.addView(textViever);
                FrameLayout.LayoutParams frmpuan = new FrameLayout.LayoutParams(-1, -1);
                frmpuan.setMargins(0, GENISLIK / 10, (GENISLIK / 10), 0);
                TextView textViever2 = new TextView(this);
                textViever2.setGravity(Gravity.RIGHT);
                textViever2.setTypeface(tface);
                textViever2.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
                textViever2.setText(getHarfPuani(tagharfdeger));
                textViever2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0f);
                freymm.addView(textViever2, frmpuan);
                // Starts transparent. hareketBittimi treats any tile whose alpha is not 1 as still
                // moving, so the 110 ms fade also holds back the settled state.
                freymm.setAlpha(0f);
                sutunRltvLytlar[sutun - 1].addView(freymm, relparam);
                sutunRltvLytlar[sutun - 1].postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        freymm.setAlpha(1.0f);
                    }
                }, 110);
                idSayac++;
                return freymm;
            }
        }
    }

    /**
     * The caller must ensure that idSayac is below webHarfDizisi.length.
     */
    private int getTagHarfDegeriWebDizi() {
        return webHarfDizisi[idSayac];
    }

    /**
     * Letter for an alfabe index; the index must lie within the array.
     */
    private String getHarf(int konumid45) {
        return alfabe[konumid45];
    }

    /**
     * Score text for an alfabe index, taken from the parallel score array.
     */
    private String getHarfPuani(int konumidPuan) {
        return String.valueOf(alfabePuanlari[konumidPuan]);
    }

    /**
     * Draws the view in greyscale by setting a zero-saturation colour filter on the paint of its
     * hardware layer.
     */
    private void gritonlamaYap(View v) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        v.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Bursts star particles from the view and plays ses1_stk at 0.2 volume when sound effects are
     * on and the sound pool exists.
     */
    private void yildizSac(View view) {
        ParticleSystem ps = new ParticleSystem(this, 10, R.drawable.star_w, 500);
        ps.setSpeedRange(0.1f, 0.3f);
        ps.oneShot(view, 100);
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {
            StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses1_stk, 0.2f, 0.2f, 0, 0, 1);
        }
    }

    /**
     * Plays a short sound chosen by key: "sec" for a selected tile, "d" for a valid word, "y" for
     * an invalid one and "k" for a long-word bonus. Other keys, or sound effects turned off, play
     * nothing.
     */
    private void sesCal(String hangisi) {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {
            if (hangisi.equals("sec"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dokunuldu_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (hangisi.equals("d"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dogru_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (hangisi.equals("y"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_yanlis_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (hangisi.equals("k"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_kristal_stk, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    /**
     * Turns harfler49, then the given new letters, then 140 random letters into alfabe indexes,
     * one per character, with -1 for characters not in alfabe. Because the board fills positions
     * 0..48, refills read the given letters first: with "KA" passed in, positions 49 and 50 hold
     * the indexes of K and A. Spaces are counted across the whole string, and 49 or more shows a
     * game-over toast.
     */
    private int[] webDizisiHazirla(String yeniHarf) {

        // The progress dialog is shown and dismissed through posts, and only while the screen is
        // in front.
        if (aktif)
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.show();
                } catch (Exception ignored) {}
            }
        });

        String ekhrf = yeniHarf+ekHarfHazirla(140);
        String tumharfler = OYUNBILGILERI.harfler49 + ekhrf ;

        int bosadet=0, harfkodu;
        List<Integer> harfler = new ArrayList<>();

        String[] stringArray=new String[tumharfler.length()];

        for (int i = 0 ; i < tumharfler.length() ; i++)
            stringArray[i] = tumharfler.substring(i, i+1);

        Log.i("tumharfler", tumharfler);

        for (int i = 0; i < stringArray.length ; i++) {

            if (stringArray[i].equals(" ")) bosadet++;
            harfkodu = Arrays.asList(alfabe).indexOf(stringArray[i]);
            harfler.add(harfkodu);
        }

        int[] IntArray = new int[harfler.size()];
        Integer[] objArray = harfler.toArray(new Integer[IntArray.length]);

        for (int i = 0 ; i < IntArray.length ; i++)
            IntArray[i] = objArray[i];

        if (aktif)
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {}
            }
        });

        if ( bosadet >= (ADET * ADET)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Oyun_onizleme.this, "Oyun Bitti!", Toast.LENGTH_LONG).show();
                }
            });
        }

        return IntArray;
    }

    /**
     * True when the letters rebuilt from the tile views equal harfler49 exactly. tablo49Getir also
     * renumbers the tiles as a side effect.
     */
    private boolean panolarEsitmi() {

        if (!tablo49Getir().equals(OYUNBILGILERI.harfler49)) {
            Log.i("pano", "hata var");
            return false;
        }
        Log.i("pano", "hata yok");
        return true;
    }

    /**
     * Sends one move. It stops with a message when offline, and with the error dialog when fewer
     * than 49 letters are on the board or when the refill letters do not match the board.
     * Otherwise it posts the full board, the selected positions, the word, its score, the new
     * letters and the server's last move number, and retHamleGonderimiTamam handles the reply.
     */
    private void du_hamlesi_Gonder(String hamle_turu, String secilenler, String kelimepuani, String yeniharf) {

        StatiklerSnf.KNTK_STATIK = Oyun_onizleme.this;

        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            pb.setVisibility(View.INVISIBLE);
            dokunmaacik = true;
            return;
        }

        // The board sent is read from the tiles after the move has been applied locally, so the
        // server receives the layout after the move.
        String harfler49 = tablo49Getir();

        // Fewer than 49 letters means tiles are missing, so nothing is sent.
        if (harfler49.trim().length() < 49) {
            anaSayfaUyarisi(3743);
            return;
        }

        // Checks that each column that lost tiles now ends with that column's new letters, in
        // order.
        if (!tablo49YeniHarflereUygunmu(hamle_turu, yeniharf, secilenler, harfler49)) {

            anaSayfaUyarisi(3753);
            return;
        }

        // yeni bir tokan al
        webVeriAlmaSnf wvas = new webVeriAlmaSnf();
        // "-999" from token_al means that no token could be obtained.
        String aldigi = wvas.token_al();

        if (aldigi.equals("-999")) {

            try {
                dialog.cancel();
            } catch (Exception ignored) {}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String validtoken = yrdsnf.tokenCozumu();

        HashMap<String, Object> params = new HashMap<>();

        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("oyunid", OYUNBILGILERI.oyunid);
        params.put("hamleturu", hamle_turu);
        params.put("secilen_yer", secilenler);
        params.put("secilen_harf", tv_olusan.getText().toString());
        params.put("yeni_harf", yeniharf);
        params.put("harfler49", harfler49);
        params.put("kullanilanharf", String.valueOf(tv_olusan.getText().toString().length()));
        params.put("kelimepuani", kelimepuani);
        // Echoes the server's last move number from the current game record.
        params.put("sonhamleno", OYUNBILGILERI.sonhamleno);
        params.put("ab", "");
        // Only the first 16 characters of FCM_TOKEN are sent.
        params.put("fcm16", AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(0, 16));
        params.put("token", validtoken);

        // token loga yazılmıyor
        HashMap<String, Object> logParams = new HashMap<>(params);
        // A copy without the token is logged, so the token does not appear in the log.
        logParams.remove("token");
        Log.i("hamlegideni:", logParams.toString());

        // Define the interface of APIService
        APIService service;
        Retrofit retrofit;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Konfigurasi retrofit dengan base_url dan GsonConverterFactory
        retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = retrofit.create(APIService.class);

        Call<String> call = service.du_hamle_geldi_uygula_retrofit(params);

        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // response.body() is null for an error status, and retHamleGonderimiTamam treats
                // null like any reply other than "1".
                retHamleGonderimiTamam(response.body(), hamle_turu);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                try {
                    dialog.cancel();
                } catch (Exception ignored) {}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor..", true);
            }


        });
    }

    /**
     * A reply of "1" means the move was stored. The remaining time is refreshed, input is
     * unlocked, onresume_ici reloads the game record from the server, and the phone vibrates for
     * 80 ms one second later. Any other reply, including null, shows the error dialog.
     */
    private void retHamleGonderimiTamam(String sonuc, String hTuru) {

        Log.i("rethamlegonderildi", "joker_jyd vs");

        if (sonuc != null) {

            if (sonuc.equals("1")) {

                runOnUiThread(new Runnable() {
                    public void run() {
                        Retle_kalanzmn();
                    }
                });
                pb.setVisibility(View.INVISIBLE);
                dokunmaacik = true;

                // This reload brings OYUNBILGILERI to the server's state after the move, including
                // the new harfler49 and turn, before the board is checked again.
                onresume_ici();

                tv_olusan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yrdsnf.titrestir(Oyun_onizleme.this, 80);
                    }
                }, 1000);

                return;
            }
        }
        Log.i("anasayfauyarisi_ret", "sonuc: " + sonuc);
        anaSayfaUyarisi(3895);
    }

    /**
     * The board is settled when at least 49 tiles exist and every one of them has an alpha of
     * exactly 1. Only then is StatiklerSnf.hareket_bittimi_stk set true; dokunulanlardaVarsaSil
     * and the refreshes clear it.
     */
    private boolean hareketBittimi() {

        if (sutunRltvLytlar == null) return false;

        int adet = 0;
        for (int i = 0; i < ADET; i++)
            for (int j=0;j < sutunRltvLytlar[i].getChildCount();j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    if (view.getAlpha() != 1)
                        return false;
                    adet++;
                }
            }
        // Fewer than 49 tiles means the initial fill or a refill is still running.
        if (adet < 49)
            return false;

        Log.i("hareketbitimi", "bitti");
        StatiklerSnf.hareket_bittimi_stk = true; // bu satır önemli, yeni harf ekleme tamamlandı.
        return true;
    }

    /**
     * Renumbers the tiles synchronously, then concatenates their letters in column-major order:
     * column 0's tiles in child order, then column 1, and so on. The result is what is compared
     * with harfler49 and sent to the server.
     */
    private String tablo49Getir() {

        idleriGuncelle49();
        String yenideger="";

        for (int i = 0; i < tumHarfKutulariList.size() ; i++) {

            yenideger+=alfabe[Integer.parseInt(tumHarfKutulariList.get(i).getTag().toString())];
        }

        return yenideger;
    }

    /**
     * Applies only to word and blast moves. The board string is cut into ADET column slices of
     * ADET letters. Each selected position is mapped to its column and receives the next new
     * letter in order, and each column's collected letters must equal the end of its slice.
     * Example: positions ",3,10,11" with new letters "ABC" give column 0 "A" and column 1 "BC", so
     * slice 0 must end in A and slice 1 (letters 7..13) in BC.
     */
    private boolean tablo49YeniHarflereUygunmu(String hamleTuru, String yeniHarfler, String secilenYerler, String mobilHarfler) {

        if (hamleTuru.equals(StatiklerSnf.HAMLE_PAS_GECME) || hamleTuru.equals(StatiklerSnf.HAMLE_PES_ETME) || hamleTuru.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME))
            return true;

        if (!hamleTuru.equals(StatiklerSnf.HAMLE_KELIME) && !hamleTuru.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
            return true;
        }

        String[] mobilsutunlar = new String[ADET];
        String[] farklarsutun = new String[ADET];
        String katil;

        for (int i = 0; i < ADET; i++) {
            farklarsutun[i] = "";
            mobilsutunlar[i] = mobilHarfler.substring(i * ADET, (i * ADET) + ADET);
            Log.i("sutunlar: ", mobilsutunlar[i]);
        }

        String[] secilenlerArray = secilenYerler.split(",");
        int sayac_ = 0;

        // The empty first element of the split is skipped. Positions are matched to new letters by
        // order, which is the removal order.
        for (String sayi: secilenlerArray) {
            if (!sayi.equals("")) {
                int sutun = buHarfHangiSutunda(sayi);
                katil = farklarsutun[sutun];
                farklarsutun[sutun] = katil + yeniHarfler.substring(sayac_, sayac_+1);
                sayac_ += 1;
            }
        }

        for (int j = 0; j < ADET; j++)
            if (farklarsutun[j] != null && farklarsutun[j].length() > 0) {
                if (!farklarsutun[j].equals(mobilsutunlar[j].substring(ADET-farklarsutun[j].length(), ADET))) {

                    Log.i("sutunabakildi", j+"hatalı "+ farklarsutun[j] + "  ve  "+mobilsutunlar[j].substring(ADET-farklarsutun[j].length(), ADET));
                    return false;
                }
            }

        return true;
    }

    /**
     * Column of a board position, equivalent to id / 7 for ids 0..48; for example, 10 gives 1. A
     * position above 48 returns -1.
     */
    private int buHarfHangiSutunda(String id) {

        int eleman_id = Integer.valueOf(id);
        int sutun = -1;

        if (eleman_id <= 6) sutun = 0; else
            if (eleman_id <= 13) sutun =  1; else
                if (eleman_id <= 20)  sutun = 2; else
                    if (eleman_id <= 27) sutun = 3; else
                        if (eleman_id <= 34)   sutun = 4; else
                            if (eleman_id <= 41) sutun = 5; else
                                if (eleman_id <= 48)  sutun = 6;
        return sutun;
    }


    /**
     * Builds the comma-led position list: ids 3, 10 and 11 give ",3,10,11", and an empty selection
     * gives "". Readers split on commas and skip the empty first element.
     */
    private String seciliKutularinYerleriniGetir() {

        String yerler="";
        for (int i = 0;i < dokunululanlarInt.size(); i++)
            yerler = yerler+","+dokunululanlarInt.get(i);
        return yerler;
    }

    /**
     * Pass confirmation. The later setCancelable(true) call replaces the earlier false, so the
     * dialog can be dismissed with back. Confirming runs pas_gecme_islemini_tamamla before the
     * dialog closes.
     */
    public void pasGecmeUyarisiGoster(Context ctx_, String baslik, String mesaj, boolean finish_) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx_);

        dialogBuilder.setTitle(baslik);
        dialogBuilder.setMessage(mesaj);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();
            }
        });

        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("PAS GEÇ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                pas_gecme_islemini_tamamla();
                dialog.cancel();
            }
        });

        dialogBuilder.show();
    }

    /**
     * Confirmation for a two-letter word. ONAYLA commits it through gecerliKelimeBulundu, and
     * İPTAL leaves the selection as it is.
     */
    public void ikiHarfliKelimeOnaySorusu(Context ctx_, String baslik, String mesaj, boolean finish_) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx_);

        dialogBuilder.setTitle(baslik);
        dialogBuilder.setMessage(mesaj);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();
            }
        });

        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("ONAYLA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                gecerliKelimeBulundu();
                dialog.cancel();
            }
        });

        dialogBuilder.show();
    }

    /**
     * Returns adet letters drawn uniformly from alfabe_kullan. 140 of them give room for 140
     * refill tiles beyond the board before webHarfDizisi runs out.
     */
    private String ekHarfHazirla(int adet) {
        
        Random random = new Random();
        String item = "";
        for (int i = 0; i < adet; i++) {
            
            item += alfabeKullan[random.nextInt(alfabeKullan.length)];
        }
        Log.i("ekharfler", item);
        return item;
    }

    /**
     * Asks the server whether the opponent has a move that this board has not shown yet. Input is
     * locked first and the frame enabled, so touches reach onTouch but are ignored until the reply
     * unlocks them; the remaining time is refreshed in parallel.
     */
    private void retileBekleyenHamleKontrolislemi() {

        ana_Frm_lyt_orta.setEnabled(true);
        dokunmaacik = false;

        runOnUiThread(new Runnable() {
            public void run() {
                Retle_kalanzmn();
            }
        });

        // ilk önce tokan kontrol edilecek
        webVeriAlmaSnf wvas = new webVeriAlmaSnf();
        String aldigi = wvas.token_al();

        if (aldigi.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception ignored) {}

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String validtoken = yrdsnf.tokenCozumu();

        // Sunucudan bekleyen hamle istenecek

        HashMap<String, Object> params = new HashMap<>();

        params.put("oyun_id", Oyun_onizleme.OYUNBILGILERI.oyunid);
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("token", validtoken);

        // Define the interface of APIService
        APIService service;
        Retrofit retrofit;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Konfigurasi retrofit dengan base_url dan GsonConverterFactory
        retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = retrofit.create(APIService.class);

        Call<List<RETGet_son_hamle_bilgileri_snf>> call = service.du_bekleyen_hamle(params);

        call.enqueue(new Callback<List<RETGet_son_hamle_bilgileri_snf>>() {

            @Override
            public void onResponse(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Response<List<RETGet_son_hamle_bilgileri_snf>> response) {

                retliSonhamlelerTamamislemYap(response);
            }

            @Override
            public void onFailure(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * With no pending move (oyunid "1" once quotes are removed), input and the board are unlocked.
     * Any other id schedules the replay 103 ms later. A reply without an oyunid ends with the
     * error dialog.
     */
    private void retliSonhamlelerTamamislemYap(Response<List<RETGet_son_hamle_bilgileri_snf>> response) {

        SONHAMLELER = null;

        // Only the first record of the list is read.
        if (response.body() != null && response.body().get(0).getOyunid() != null) {

            SONHAMLELER = new YardimciSnfJsonAyristir().JAGet_sonhamleBilgileriSnf(response);

            Log.i("sonhamle", "varmıbak:" + SONHAMLELER.oyunid);

            if (SONHAMLELER != null && SONHAMLELER.oyunid != null) {
                if (SONHAMLELER.oyunid.replace("\"", "").equals("1")) { // bekleyen hamle yok

                    bekleyenhamleyok = true;
                    dokunmaacik = true;
                    ana_Frm_lyt_orta.setEnabled(true);

                } else ana_Frm_lyt_orta.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rakipHamlesiniGoster();
                    }
                }, 103);



                try {
                    dialog.dismiss();
                } catch (Exception ignored) {}

                return;
            }
            else anaSayfaUyarisi(4631); // böyle olmaması gerek
        }
        else
            anaSayfaUyarisi(4615);
    }

    /**
     * Polls every 515 ms until the board is still. 100 ms later it rebuilds webHarfDizisi with the
     * opponent's new letters placed right after the board, so the tiles refilled during the replay
     * get the same letters the opponent received.
     */
    private void rakipHamlesiniGoster() {
        // rakibin bekleyen hamlesi sunucudan çekildi.
        // öncelikle mevcut hamle bitiyormu işlemine bakılacak.

        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hareketBittimi()) {
                    rakipHamlesiniGoster();
                    return;
                }

                ana_Frm_lyt_orta.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String yeniharf = SONHAMLELER.yeni_harf;
                        webHarfDizisi = webDizisiHazirla(yeniharf);
                        gosterecekHamleVarsaGoster();
                    }
                }, 100);
            }
        }, 515);

    }

    /**
     * Prepares the replay: locks input, marks the tiles at the server's positions and fills the
     * last-move panel. Nothing is shown when secilen_yer is the text "null" or hamle_id is 0. The
     * board itself changes only after the player confirms.
     */
    private void gosterecekHamleVarsaGoster() {

        idleriGuncelle();
        dokunmaacik = false;
        ana_Frm_lyt_orta.setEnabled(false);

        if (SONHAMLELER == null) {

            yrdsnf.MesajGoster(this, "SUNUNUCYA ULAŞILAMADI", "Veriler sunucudan alınamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        if (!SONHAMLELER.secilen_yer.equals("null") && !SONHAMLELER.hamle_id.replace("\"", "").equals("0"))
        {
            String[] secilenlerArray = SONHAMLELER.secilen_yer.split(",");

            if (secilenlerArray == null || secilenlerArray[0] == null ||secilenlerArray.length < 1 ){
                Log.i("hata", "son hamle null geldi, demek ki hamle yok. Çıkıldı.");
                return;
            }

            dokunulanlarHrfSnf.clear();
            dokunululanlarInt.clear();

            // seçilen yerlere göre dokunululanlarInt listesini dolduruyoruz.
            for (int i = 0; i < secilenlerArray.length; i++) {
                if (!secilenlerArray[i].equals(""))
                dokunululanlarInt.add(Integer.valueOf(secilenlerArray[i]));
            }
            // Backgrounds are cleared before the opponent's tiles are coloured, so no trace of the
            // player's own last selection is shown.
            renkSifirla(); // yukarıdaki işlemden hemen sonra sıfırlamak daha sağlıklı.

            for (int i = 0; i < dokunululanlarInt.size(); i++) {
                hamle_idsinegore_secilileri_renklendir(dokunululanlarInt.get(i));
            }

            String mesaj = "";
            // The score shown for an opponent's word is recomputed with the same formula as in
            // olustur: letter scores plus length plus the long-word bonus.
            if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME)) {

                int kelimedegeri = getHarflerinPuanToplami(SONHAMLELER.secilen_harf);
                int kelimeboyutu = SONHAMLELER.secilen_harf.length();

                if (kelimeboyutu >= StatiklerSnf.harikauzunluk) { // harika kelime
                    int eklenecek = StatiklerSnf.harika_puan_5;
                    if (kelimeboyutu >= 10) eklenecek = StatiklerSnf.harika_puan_10;
                    else if (kelimeboyutu >= 7) eklenecek = StatiklerSnf.harika_puan_7;
                    kelimeboyutu += eklenecek;
                }
                kelimedegeri += kelimeboyutu;
                mesaj = SONHAMLELER.secilen_harf + " kelimesi ile " + kelimedegeri + " puan aldı.";

            } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME))
                mesaj = " Seçili harflerin yerini değiştirdi.";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT))
                mesaj = SONHAMLELER.secilen_harf + " harfini patlattı.";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_JOKER))
                mesaj = SONHAMLELER.secilen_harf + " harfini " + SONHAMLELER.yeni_harf + " ile değiştirdi.";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PES_ETME))
                mesaj = " Pes Etti. Kazandınız!";
            else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PAS_GECME))
                mesaj = " PAS geçti.";

            // hamlezamani is shown as the second line, exactly as received.
            tv_sonhamle.setText(mesaj+"\n"+SONHAMLELER.hamlezamani);

            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frm_sonhamlehamle.setVisibility(View.VISIBLE);
                }
            }, 500);

        }
        else
            Log.i("secilenYer", "Seçilen yer gelmedi. Hamleno=0, Bekleyen hamle yok. Çıkıldı.");

    }

    /**
     * Applies the confirmed opponent move to the local board and then reports it as seen. Word and
     * blast moves remove the selected tiles one every 501 ms, refilling their columns from the
     * letters placed after the board in webHarfDizisi. A swap exchanges the letters of the two
     * tiles, and a joker replaces the single tile's letter with yeni_harf. The report waits (tile
     * count + 2) × 501 ms, e.g. 2505 ms for three tiles; pass and surrender change no tiles.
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
        if (SONHAMLELER != null && SONHAMLELER.hamleturu != null && StatiklerSnf.HAMLE_KELIME != null && StatiklerSnf.HAMLE_JOKER_HARF_PATLAT != null) {
            if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME) || SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
                for (int ktra = 0; ktra < dokunululanlarInt.size(); ktra++) {
                    final int finalKtra = ktra;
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
                    // A swap needs both tiles, which hamle_idsinegore_secilileri_renklendir added
                    // from the server's positions.
                    if (dokunulanlarHrfSnf.size()<2){anaSayfaUyarisi(4990);return;}
                    String eskiSayiStr = dokunulanlarHrfSnf.get(0).getTag().toString();
                    String yeniSayiStr = dokunulanlarHrfSnf.get(1).getTag().toString();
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
                    // yeni_harf is turned back into an alfabe index for jkr_JokerHarfDegistir,
                    // which requires exactly one selected tile.
                    jkr_JokerHarfDegistir(Arrays.asList(alfabe).indexOf(SONHAMLELER.yeni_harf));
                }
            }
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
     * Tells the server that this player has seen move hamle_id. On "1" the selection is cleared,
     * the game is reloaded and input is unlocked; any other reply, including null, shows the error
     * dialog.
     */
    private void retleHamleGorulduSunucuyaGonder(){
        webVeriAlmaSnf veriAlma= new webVeriAlmaSnf();
        String tokenstr=veriAlma.token_al();
        if (tokenstr.equals("-999")) {
            try{dialog.cancel();}catch (Exception q){}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
        } else {
            String tokenyeni = yrdsnf.tokenCozumu();
            HashMap<String, Object> parametreler = new HashMap<>();
            parametreler.put("oyun_id", OYUNBILGILERI.oyunid);
            parametreler.put("hamle_id", SONHAMLELER.hamle_id);
            parametreler.put("token", tokenyeni);

            final Gson gson = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            APIService api = retrofit.create(APIService.class);
            Call<String> call = api.du_hamle_goruldu(parametreler);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String hamlecevabi = response.body();

                    if ("1".equals(hamlecevabi)) {
                        sifirla();
                        onresume_ici();
                        pb.setVisibility(View.INVISIBLE);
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
     * Actions of the gift icon's menu, which shares several ids with the drawer. menu_h_item_1
     * asks the server to remove the gift and hides the icon without waiting for the reply.
     */
    private void menu_item_tiklandi(int itemid){
        switch (itemid){
            case R.id.menu_item_1:
                toastGoster("KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)");
                break;
            case R.id.menu_item_2:
                sifirla();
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
     * Word lookup popup. It validates the word as the player types, shows a tick or a cross and
     * the score the word would earn, and offers a suggestion button for invalid words of two or
     * more letters. The query button reports validity again, and typing is forced to capitals.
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
        // The empty click handler on the popup root keeps taps from reaching the board underneath.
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

        if (et_kelime == null) {anaSayfaUyarisi(5262);return;}
        et_kelime.post(new Runnable() {
            public void run() {
                // The capitals filter is set in a post, after the view is attached. If setting it
                // throws, a toast tells the player to type in capitals.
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
                if (girilenkelime.length()<2){
                    lyt_oner.setVisibility(View.INVISIBLE);
                }
                //-------------puan hesapla--------------------------------------
                int harfpuani=getHarflerinPuanToplami(girilenkelime);
                int kelimeboyuntoplami=0;
                kelimeboyuntoplami=girilenkelime.length();
                int harikapuanmiktari=0;
                if(kelimeboyuntoplami>=StatiklerSnf.harikauzunluk){
                    harikapuanmiktari= StatiklerSnf.harika_puan_5;
                    if (kelimeboyuntoplami>=10){
                        harikapuanmiktari= StatiklerSnf.harika_puan_10;
                    }else if(kelimeboyuntoplami>=7){
                        harikapuanmiktari= StatiklerSnf.harika_puan_7;
                    }
                }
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
                if (et_kelime.getText().toString().replace(" ","").length()<2){
                    Toast.makeText(Oyun_onizleme.this,"En az 2 harfli bir kelime girmelisiniz.",Toast.LENGTH_LONG).show();
                }else {
                    boolean gecerlimi=klmSnf.kelimeGecerlimi(et_kelime.getText().toString().replace(" ",""),Oyun_onizleme.this);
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
        // Opens the chat popup once, with mesajpopupacik guarding against reopening. When both
        // global and per-game chat are off, an explanation is shown, but the popup still opens.
        // The input limit is 100 characters with full use and 200 without, the per-game switch
        // sends the new setting, and the list is filled by mesajlariGuncelle with empty text,
        // which fetches messages newer than the last shown id.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID ==null){
            YardimciSnfGnl yyrd2=new YardimciSnfGnl();
            yyrd2.default_oku(this);
            Toast.makeText(this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }

        if(oyunda_mesaj_izni==null){oyunda_mesaj_izni="0";}
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER==false && oyunda_mesaj_izni.equals("0")){
            yrdsnf.MesajGoster(this,"Mesajlaşma Kapalı","Genel ayarlarınızda mesajlaşma kapalı olsa bile her bir oyun için mesajlaşmayı ayrı ayrı kapatıp açabilirsiniz. Bir oyuncuya mesaj gönderebilmek için mesaj ekranının sol üst bölümünde yer alan sohbet anahtarını açmanız gerekir. (Geçersiz etkinlik durumunda sistem, mesajlaşmanızı anlık olarak kapatabilir.)",false);
        }
        if (mesajpopupacik==true){return;}
        mesajpopupacik=true;
        // Opening the popup resets the icon to read.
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
        if (StatiklerSnf.tamKullanimYetkisiVar==false){kull_msjsinirioatnak=200;}
        et_msj_mesaj.setFilters(new InputFilter[] {new InputFilter.LengthFilter(kull_msjsinirioatnak)});
        int finalKull_msjsinirioatnak = kull_msjsinirioatnak;
        et_msj_mesaj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int mesajsiniri = et_msj_mesaj.getText().toString().length();
                // Reaching the limit shows a toast and vibrates for 300 ms; the LengthFilter
                // already blocks any further characters.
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
                if (oyunda_mesaj_izni.equals("1")){
                    // Single quotes are doubled before sending, and the doubled text is what gets
                    // encoded and posted.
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
                // Closing removes the inflated popup and clears the flag; after that, new messages
                // only switch the icon to unread.
                analyt.removeView(bitiscons);
                mesajpopupacik=false;
            }
        });
        mesajlariGuncelle("",OYUNBILGILERI.oyunid);
        //---------------------------------------------------------------
        String _rakip_fb_id = OYUNBILGILERI.rakip_id;
        String fb_foto=FBMAP.get(_rakip_fb_id);
        if (fb_foto!=null) {
            if (!fb_foto.equals("")) {
                final CircleImageView profil_resmi = bitiscons.findViewById(R.id.msj_prf);
                String profilaciklama_dugmesi_adresi = StatiklerSnf.SERVISADRESPROFIL + fb_foto + ".bmp";
                Picasso.get().load(profilaciklama_dugmesi_adresi).into(profil_resmi);
            }
        }
        //-----oyunda mesajlaşma izni oyunda
        TextView tv_oomd=bitiscons.findViewById(R.id.tv_oomd);
        SwitchCompat sw_oomd=bitiscons.findViewById(R.id.sw_oomd);
        // The label changes at once to the requested state, while oyunda_mesaj_izni changes only
        // when the server reply arrives through retleOomdTamamla.
        sw_oomd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oomd="0";
                if (sw_oomd.isChecked()){
                    oomd="1";
                }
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
        // The banner ad loads only when ads are not turned off and the user has no full-use
        // purchase; otherwise its view is removed from the layout.
        if (StatiklerSnf.reklamGosterme==false && StatiklerSnf.tamKullanimYetkisiVar==false){
            adView.loadAd(yrdsnf.admob_reklam_request());
        }else{
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the move history popup once, guarded by hamlegecmisipopupacik, and requests the list.
     * The back button removes the popup and clears the flag.
     */
    private void popup_hamlegecmisi() {

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        if (hamlegecmisipopupacik)
            return;
        hamlegecmisipopupacik = true;

        ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_hamlegecmisi, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_hamlegecmisi_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // swallows clicks so they don't reach the views behind the popup
            }
        });
        new FontFaceSnf().fontFaceUygula(this, bitiscons);

        lyt_hamleler_popupta = (LinearLayout) bitiscons.findViewById(R.id.lyt_hamleler);
        final LinearLayout btDon = (LinearLayout) bitiscons.findViewById(R.id.lyt_gecmis_oyunadon);
        btDon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                Log.i("mesajkapat", "oyuna dön");
                analyt.removeView(bitiscons);
                hamlegecmisipopupacik = false;
            }
        });

        gecmishamleleriGetir_1();
    }

    /**
     * retleHamleGecmisiniAl only queues the request, so the dialog closes again within this same
     * runnable and the history appears when the reply arrives.
     */
    public void gecmishamleleriGetir_1() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dialog.show();
                retleHamleGecmisiniAl();

                dialog.cancel();
                dialog.dismiss();

            }
        });
    }


    /**
     * Requests this game's move history, with mrkt "1" for full-use users. The reply is a set of
     * records separated by '#' with fields separated by ','. Field 0 "1" marks the player's own
     * move, field 1 is the move type, and a type of "X" is not listed. Empty records are skipped,
     * and the rest are numbered from 1 in order.
     */
    private void retleHamleGecmisiniAl() {

        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", true);
            return;
        }

        webVeriAlmaSnf vY = new webVeriAlmaSnf();
        String token_str = vY.token_al();
        if (token_str.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception err) {
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String tokenDegeri = yrdsnf.tokenCozumu();

        String marketDegeri = "0";
        if (StatiklerSnf.tamKullanimYetkisiVar)
            marketDegeri = "1";


        HashMap<String, Object> map = new HashMap<>();

        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("o_id", OYUNBILGILERI.oyunid);
        map.put("mrkt", marketDegeri);
        map.put("t", tokenDegeri);


        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService apiService = retrofit.create(APIService.class);
        Call<String> statCall = apiService.d_h_g(map);

        statCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // The list is cleared before the null check, so a failed reply leaves it empty.
                lyt_hamleler_popupta.removeAllViews();

                if (response.body() == null) {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "İstek gönderilirken bir hata meydana geldi.", false);
                    return;
                }

                Log.i("hamlegecmisi", AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_TM + " gelen: " + response.body().toString());
                String[] ss = response.body().toString().split("#");
                int hamleSayaci = 0;
                for (int i = 0; i < ss.length; i++) {

                    if (!ss[i].toString().trim().equals("")) {
                        String[] ss1 = ss[i].split(",");
                        if (!ss1[1].equals("X")) {
                            hamleSatiriEkle(ss1, hamleSayaci++);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                try {
                    dialog.cancel();
                } catch (Exception err) {
                }
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * Adds one history line. Own moves get the b background with a wide right margin, and opponent
     * moves get the r background with a wide left margin. Field 2 holds the word or letters, and
     * field 3 holds the new letter of a joker; an unmatched type adds only the numbered heading.
     * Example: index 0 with fields "1", HAMLE_KELIME and "KEDI" gives "1. (Siz)" followed by a
     * line saying KEDI was played.
     */
    private void hamleSatiriEkle(String[] ss, int i) {
        i += 1;
        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(8, 8, 8, 8);
        tv.setTypeface(tface);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String aciklama = "";
        if (ss[0].trim().equals("1")) {
            tv.setBackgroundResource(R.drawable.mesaj_zemin_b);
            llp.setMargins(16, 8, 64, 8);
            aciklama = i + ". (Siz)";
        } else {
            tv.setBackgroundResource(R.drawable.mesaj_zemin_r);
            llp.setMargins(64, 8, 8, 8);
            aciklama = i + ". (Rakip)";
        }
        //1. (Siz)
        //- XXX kelimesini oynadınız.

        if (ss[1].equals(StatiklerSnf.HAMLE_KELIME)) {//kelime
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " kelimesini oynadınız.";
            else
                aciklama += "\n     " + ss[2] + " kelimesini oynadı.";
        } else if (ss[1].equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {//yerdeğiştirme
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " harflerinin yerini değiştirdiniz.";
            else
                aciklama += "\n     " + ss[2] + " harflerinin yerini değiştirdi.";
        } else if (ss[1].equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {//harfpatlatma
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " harfini attınız.";
            else
                aciklama += "\n     " + ss[2] + " harfini attı.";
        } else if (ss[1].equals(StatiklerSnf.HAMLE_JOKER_JOKER)) {//jokere çevirme
            if (ss[0].trim().equals("1"))
                aciklama += "\n     " + ss[2] + " harfini " + ss[3] + " ile değiştirdiniz.";
            else
                aciklama += "\n     " + ss[2] + " harfini " + ss[3] + " ile değiştirdi.";
        }


        tv.setText(aciklama);
        lyt_hamleler_popupta.addView(tv, llp);
    }

    /**
     * Block confirmation. ENGELLE calls engellemeyiGerceklestr, and the second setCancelable call
     * lets back dismiss the dialog.
     */
    private void engellemeSor() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ENGELLEMEYİ ONAYLA!");
        builder.setMessage("Herhangi bir oyuncudan kişisel olarak rahatsız olduğunuzda onu engelleyebilirsiniz.\n\n Lütfen, bir oyuncunun bu uygulamada gerçekten yer almaması gerektiğini düşünüyorsanız şikayette bulunun. Böyle oyuncuları şikayet etmeniz temiz bir ortam yaratacağı için takdirle karşılanmaktadır.");
        builder.setCancelable(false);
        builder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.setPositiveButton("ENGELLE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                engellemeyiGerceklestr();

                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Sends a block request and shows the success toast right away, before the server has
     * answered; retleFavoriEngelislemiTamala shows the reply when it arrives.
     */
    private void engellemeyiGerceklestr() {
        yrdsnf.klavyegizle(this);
        favoriEngel_ekle("engel");


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Oyun_onizleme.this, "Oyuncu Engellenenler Listesine Eklendi.", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Entry point for new messages; calls for other games are ignored. With the chat popup closed,
     * it only switches the icon to unread. Otherwise it shows the dialog and either fetches (for
     * empty text) or sends, passing the newest id already shown so that only newer messages come
     * back.
     */
    public void mesajlariGuncelle(String mesajmetni, String oyunId) {

        if (!OYUNBILGILERI.oyunid.equals(oyunId))
            return;

        if (!mesajpopupacik) {
            iv_mesaj.setImageResource(R.drawable.msj_1);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    dialog.show();
                    // id of the newest message already on screen
                    String sonMsjId = gosterilenSonMsjid();
                    if (mesajmetni.trim().equals(""))
                        retleMesajlariGetir(sonMsjId);
                    else retleMesajGonderelim(sonMsjId, mesajmetni);
                }
            });
        }
    }

    /**
     * Each bubble's view id is its message id, so a match means the message is already shown. An
     * empty or missing list reports false.
     */
    private boolean buMesajZatenEkrandami(String mesajId) {
        //zaten bu mesaj ekranda var mı kontrol edelim...
        if (lyt_mesajlar_popupta == null)
            return false;
        if (lyt_mesajlar_popupta.getChildCount() == 0)
            return false;
        boolean zatenvar = false;
        for (int i = 0; i < lyt_mesajlar_popupta.getChildCount(); i++) {

            if (lyt_mesajlar_popupta.getChildAt(i) == null)
                return false;

            if (mesajId.equals(String.valueOf(lyt_mesajlar_popupta.getChildAt(i).getId()))) {
                zatenvar = true;
                break;
            }
        }
        return zatenvar;
    }

    /**
     * Largest message id among the shown bubbles, or "0" when none are shown. It is sent as son_id
     * so that the server returns only newer messages.
     */
    private String gosterilenSonMsjid() {
        if (lyt_mesajlar_popupta == null)
            return "0";
        if (lyt_mesajlar_popupta.getChildCount() == 0)
            return "0";

        int maxId = 0;
        for (int i = 0; i < lyt_mesajlar_popupta.getChildCount(); i++) {
            if (Integer.valueOf(lyt_mesajlar_popupta.getChildAt(i).getId()) > maxId) {
                maxId = lyt_mesajlar_popupta.getChildAt(i).getId();
            }
        }

        return String.valueOf(maxId);
    }

    /**
     * Gift picker. It fills rows of four icons from the hediyeler array and greys out and disables
     * indexes above 3 unless the user has full use or a one-time permission. The chosen index is
     * sent with "gonder", and 999 marks that nothing is selected.
     */
    private void popup_hediye() {

        final int[] gidici_id = {999};

        if (hediyepopupacik)
            return;
        hediyepopupacik = true;

        iv_mesaj.setImageResource(R.drawable.msj_0);
        ConstraintLayout analyt = (ConstraintLayout) this.findViewById(R.id.ana_const_lyt_oyuntek);
        this.getLayoutInflater().inflate(R.layout.popup_hediye, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) this.findViewById(R.id.lyt_anaconst_hdy_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // swallows clicks so they don't reach the views behind the popup
            }
        });
        new FontFaceSnf().fontFaceUygula(this, bitiscons);
        final LinearLayout lyt_hdyler = (LinearLayout) bitiscons.findViewById(R.id.lyt_hdyler);
        final ImageView iv_secilen = (ImageView) bitiscons.findViewById(R.id.iv_hdy_secilen);

        lyt_hdyler.post(new Runnable() {
            @Override
            public void run() {

                final String[] hdyler = getResources().getStringArray(R.array.hediyeler);
                final ImageView[] simgeler = new ImageView[hdyler.length];
                for (int i = 0; i < hdyler.length; i++) {
                    simgeler[i] = yrdsnf.hediyeSimgesiHazirla(Oyun_onizleme.this, lyt_hdyler, i, 4);
                }

                int sayac = 0;
                LinearLayout lyt_satir = null;

                for (int i = 0; i < hdyler.length; i++) {
                    if (sayac == 0) {
                        lyt_satir = new LinearLayout(Oyun_onizleme.this);
                        lyt_satir.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        lprms.setMargins(0, 16, 0, 16);
                        lyt_satir.setLayoutParams(lprms);
                    }

                    if (
                            !StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4 && i > 3
                    ) {
                        simgeler[i].setEnabled(false);
                        simgeler[i].setAlpha(0.2f);
                    }

                    lyt_satir.addView(simgeler[i]);
                    final int finalI = i;
                    simgeler[i].setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            gidici_id[0] = finalI;
                            iv_secilen.setImageResource(getResources().getIdentifier(getResources().getStringArray(R.array.hediyeler)[gidici_id[0]], "drawable", getPackageName()));
                            // The selected index is stored as the preview's view id, and the send
                            // button reads it back from there.
                            iv_secilen.setId(gidici_id[0]);
                        }
                    });
                    // A row is added once it holds four icons, or after the last icon; for
                    // example, 10 gifts give rows of 4, 4 and 2.
                    if (++sayac >= 4 || i >= hdyler.length - 1) {
                        lyt_hdyler.addView(lyt_satir);
                        sayac = 0;
                    }
                }

                // Restricted users are offered a one-time unlock in exchange for tokens.
                if (!StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4) {
                    yrdsnf.tamKullanimYokJetonlaislemYap(
                            Oyun_onizleme.this,
                            "Kısıtlı Özellik",
                            "Tüm simgeleri gönderebilmek için Tam Kullanım özelliğini satın almanız gerekir.\n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_3 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.",
                            "Jeton Kullan!",
                            StatiklerSnf.KISITLI_ALAN_JETONU_4, 4);
                }
                // The permission flag is cleared after the icons are built, so an unlock lasts for
                // a single opening of this popup.
                StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4 = false;
            }
        });

        final Button btGonder = (Button) bitiscons.findViewById(R.id.bt_hdy_gonder);
        btGonder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                if (gidici_id[0] == 999) {
                    yrdsnf.MesajGoster(Oyun_onizleme.this, "Seçim Yapılmadı", "Göndermek için bir simge seçin.", false);
                    return;
                }

                hediyeGonderAl("gonder", String.valueOf(iv_secilen.getId()), OYUNBILGILERI.oyunid);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_onizleme.this, "Hediyeniz gönderildi.", Toast.LENGTH_SHORT).show();                    }
                });

                hediyepopupacik = false;
                analyt.removeView(bitiscons);
            }
        });

        final LinearLayout btDon = (LinearLayout) bitiscons.findViewById(R.id.lyt_hdy_oyunadon);
        btDon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                analyt.removeView(bitiscons);
                hediyepopupacik = false;
            }
        });
    }

    /**
     * Requests the comparison between this player and the opponent using k_id and r_id;
     * retleKarsilastirmaSonu shows the result.
     */
    private void popup_karsilastirma() {

        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        webVeriAlmaSnf vY = new webVeriAlmaSnf();
        String token_str = vY.token_al();
        if (token_str.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception err) {
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String tokenDegeri = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("r_id", OYUNBILGILERI.rakip_id);
        map.put("token", tokenDegeri);


        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        APIService apiService = retrofit.create(APIService.class);
        Call<List<RETKarsilatriamSnf>> statCall = apiService.krslstr(map);

        statCall.enqueue(new Callback<List<RETKarsilatriamSnf>>() {
            @Override
            public void onResponse(Call<List<RETKarsilatriamSnf>> call, Response<List<RETKarsilatriamSnf>> response) {
                retleKarsilastirmaSonu(response);
            }

            @Override
            public void onFailure(Call<List<RETKarsilatriamSnf>> call, Throwable throwable) {
                try {
                    dialog.cancel();
                } catch (Exception err) {
                }
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });

    }

    /**
     * Reads the first record. A bg of "-1" or an empty reply shows a warning; otherwise its bg and
     * rg strings are shown in the popup next to the two names.
     */
    private void retleKarsilastirmaSonu(Response<List<RETKarsilatriamSnf>> response) {

        if (response.body() == null || response.body().size() < 1) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Karşılaştırma verileri alınırken bir hata meydana geldi.", false);
            return;
        }
        karsilastirma_snf[] ray_snf = new karsilastirma_snf[1];
        ray_snf[0] = new karsilastirma_snf();
        ray_snf[0].bg = response.body().get(0).getBg();
        ray_snf[0].bp = response.body().get(0).getBp();
        ray_snf[0].rg = response.body().get(0).getRg();
        ray_snf[0].rp = response.body().get(0).getRp();

        if (ray_snf[0].bg.equals("-1")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Karşılaştırma verileri alınırken bir hata meydana geldi.", false);
        } else {

            rakipKarsilastirmaTemaPopup(ray_snf[0].bg, ray_snf[0].rg);
        }
    }


    /**
     * Builds a fresh Dialog each time; tapping the image closes it.
     */
    private void rakipKarsilastirmaTemaPopup(String bgDegeri, String rgDegeri) {

        final Dialog dlg = new Dialog(this);
        dlg.setContentView(R.layout.popup_karsilastir);
        final ImageView tema = (ImageView) dlg.findViewById(R.id.iv_pop_krs_tmm);
        TextView kulad = (TextView) dlg.findViewById(R.id.tv_pop_krsl_b);
        TextView rakipad = (TextView) dlg.findViewById(R.id.tv_pop_krs_r);
        TextView bpuan = (TextView) dlg.findViewById(R.id.tv_pop_krs_bp);
        TextView rpuan = (TextView) dlg.findViewById(R.id.tv_pop_krs_rp);

        kulad.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        rakipad.setText(OYUNBILGILERI.rakip_adi);
        bpuan.setText(bgDegeri);
        rpuan.setText(rgDegeri);

        tema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Ignores taps while the profile flag is set, and needs a connection before showing the
     * opponent's profile.
     */
    private void popup_profilgoster() {
        if (profilpopupacik) {
            return;
        }
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            String paylasilacak_mesaj = "İnternete bağlı olmadığınız için işlem yapılamıyor.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", paylasilacak_mesaj, false);
            return;
        }
        detayPopup(OYUNBILGILERI.rakip_id);
    }

    /**
     * The flag clears after 2 seconds whether or not the popup is still open, so it only blocks
     * double taps. The profile helper opens with all of its buttons hidden.
     */
    private void detayPopup(String kullaniciki_id) {
        profilpopupacik = true;

        ConstraintLayout constraintLayout = findViewById(R.id.ana_const_lyt_oyuntek);

        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);

        new BirOyuncununProfiliniGosterSnf().OyuncuPopupAc(ktx, constraintLayout, OYUNBILGILERI.rakip_id, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.HEPSI_GIZLI);
    }

    /**
     * Requests the opponent's joker counts using oid, kid and rid. A non-null reply goes to
     * retleRakipJokerleriniTamamla.
     */
    private void popup_rakipjokerleri() {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            String paylasilacak_mesaj = "İnternete bağlı olmadığınız için işlem yapılamıyor.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", paylasilacak_mesaj, false);
        } else {
            if (new webVeriAlmaSnf().token_al().equals("-999")) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                return;
            }

            String token = yrdsnf.tokenCozumu();

            HashMap<String, Object> map = new HashMap<>();
            map.put("oid", OYUNBILGILERI.oyunid);
            map.put("kid", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            map.put("rid", OYUNBILGILERI.rakip_id);
            map.put("token", token);

            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.rkpjkr(map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, Response<String> response) {
                    if (response.body() != null) {
                        retleRakipJokerleriniTamamla(response.body());
                    } else {
                        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    try {
                        dialog.cancel();
                    } catch (Exception ignored) {
                    }

                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                }
            });
        }
    }

    /**
     * Accepts only a 5-character reply made of three comma-separated single characters, such as
     * "2,0,1", and passes the three tokens to the popup in order.
     */
    private void retleRakipJokerleriniTamamla(String gelenjoker) {
        if (gelenjoker != null) {
            if (gelenjoker.length() == 5) {
                StringTokenizer tokenjokler = new StringTokenizer(gelenjoker, ",");

                String yardim = tokenjokler.nextToken();
                String harfagigitir = tokenjokler.nextToken();
                String rehberharf = tokenjokler.nextToken();

                rakippJokerTemaPopup(yardim, harfagigitir, rehberharf);
            } else {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
            }
        } else {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Rakip jokerleri alınırken bir hata meydana geldi.", false);
        }
    }

    /**
     * Shown only while the screen is in front. This local dialog is separate from the progress
     * dialog field.
     */
    private void rakippJokerTemaPopup(String yardim, String harfagigitir, String rehberharf) {
        if (aktif == false) return;
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.popup_rakipjokerleri);

        ImageView iv_rjkr_tmm = dialog.findViewById(R.id.iv_rjkr_tmm);
        TextView tv_rj_yd = dialog.findViewById(R.id.tv_rj_yd);
        TextView tv_rjkr_ha = dialog.findViewById(R.id.tv_rjkr_ha);
        TextView tv_rjkr_jj = dialog.findViewById(R.id.tv_rjkr_jj);


        tv_rj_yd.setText(yardim);
        tv_rjkr_ha.setText(harfagigitir);
        tv_rjkr_jj.setText(rehberharf);

        iv_rjkr_tmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    /**
     * Gift request for this game only: gs "gonder" sends hdy_id to the opponent, and "sil" removes
     * the current gift. Requests for another game, or made while the screen is not in front, are
     * dropped.
     */
    public void hediyeGonderAl(String gs, String hdy_id, String oyun_id) {
        if (!OYUNBILGILERI.oyunid.equals(oyun_id)) {
            return;
        }
        if (aktif == false) return;
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            String paylasilacak_mesaj = "İnternete bağlı olmadığınız için işlem yapılamıyor.";

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", paylasilacak_mesaj, false);
        } else {
            if (new webVeriAlmaSnf().token_al().equals("-999")) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                return;
            }

            String token = yrdsnf.tokenCozumu();

            HashMap<String, Object> map = new HashMap<>();
            map.put("g_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
            map.put("a_id", OYUNBILGILERI.rakip_id);
            map.put("oyun_id", OYUNBILGILERI.oyunid);
            map.put("gs", gs);
            map.put("hdy", hdy_id);
            map.put("token", token);

            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
            APIService service = retrofit.create(APIService.class);
            Call<String> call = service.hdyGonder(map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, Response<String> response) {
                    if (response.body() != null) {
                        retleHediyeislemiTamamla(response.body(), gs);
                    } else {
                        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Hediye işlemi tamamlanamadı.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    try {
                        dialog.cancel();
                    } catch (Exception ignored) {
                    }

                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Hediye işlemi tamamlanamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
                }
            });
        }
    }

    /**
     * Replies of "00", "07", "08", "09" or "000", or a null reply, show the matching message. For
     * a "getir" request the reply is then used as a hediyeler index, and the gift is shown as in
     * onCreate, or a version notice appears if the index is past the end of the array.
     */
    private void retleHediyeislemiTamamla(String body, String islemturu) {
        if (body == null || body.equals("000") || body.equals("00") || body.equals("07") || body.equals("08") || body.equals("09")) {
            String mesaj_metni = "";
            if (body == null || body.equals("00")) {
                mesaj_metni = "Bir hata meydana geldi. İfade gönderilemedi.";
            } else {
                if (body.equals("0")) {
                    mesaj_metni = "Bilinmeyen bir hata meydana geldi. İfade simgesi gönderilemedi.";
                } else {
                    if (body.equals("08")) {
                        mesaj_metni = "Kullanıcı hediye almak istemiyor.";
                    } else {
                        if (body.equals("09")) {
                            mesaj_metni = "Kullanıcı hediye kabul etmiyor.";
                        } else {
                            if (body.equals("07")) {
                                mesaj_metni = "Engellediğiniz oyunculara hediye gönderemezsiniz.";
                            } else {
                                mesaj_metni = "İstek gönderilirken bir hata meydana geldi.";
                            }
                        }
                    }
                }
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj_metni, false);
        }
        if (islemturu.equals("getir") && Integer.valueOf(body) >= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OYUNBILGILERI.hdy = body;
                    if (Integer.valueOf(OYUNBILGILERI.hdy) >= 0) {
                        if (Integer.valueOf(OYUNBILGILERI.hdy) < getResources().getStringArray(R.array.hediyeler).length) {
                            //ilgili hediyeyi çekiyoruz drawabledan...
                            int hediyeresid = getResources().getIdentifier(getResources().getStringArray(R.array.hediyeler)[Integer.valueOf(OYUNBILGILERI.hdy)], "drawable", getPackageName());
                            if (hediyeresid != 0) {
                                iv_hediye.setImageResource(hediyeresid);
                                iv_hediye.setVisibility(View.VISIBLE);
                                seriAnimasyonlar("ifadekaydir");
                            }
                        } else {
                            toastGoster("Gelen simge için sürüm uygun değil!");
                        }
                    }
                }
            });
        }
    }

    /**
     * Per-game chat setting request. onCreate passes "g" with an empty value to read the setting,
     * and the chat switch passes "s" with "1" or "0" to set it. Any non-null reply is stored as
     * oyunda_mesaj_izni.
     */
    private void Retle_oomd(String i, String d) {
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception ignored) {
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("o_id", OYUNBILGILERI.oyunid);
        map.put("i", i);
        map.put("d", d);
        map.put("t", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.oomd(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    retleOomdTamamla(response.body());
                } else {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı!", false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                try {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı! Ana sayfaya yönlendiriliyorsunuz.", true);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Stores the reply as it is; popup_mesaj and the send button compare it with "1" and "0".
     */
    private void retleOomdTamamla(String gelen) {
        oyunda_mesaj_izni = gelen;
    }

    /**
     * Requests the remaining time for this game, and the reply string goes to
     * retleKalanSureTamamla.
     */
    private void Retle_kalanzmn() {
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception ignored) {
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("oyun_id", OYUNBILGILERI.oyunid);
        map.put("t", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.du_kalan_zaman(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    Log.i("kalanzaman", "kalan: " + response.body());
                    retleKalanSureTamamla(response.body());
                } else {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Kalan süre bilgisi alınamadı.", false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                try {
                    dialog.cancel();
                } catch (Exception ignored) {
                }

                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Kalan süre alınamadı! Ana sayfaya yönlendiriliyorsunuz.", true);
            }
        });
    }

    /**
     * Values above 300 hide the countdown. For 300 or less, a new ZamanNesnesiDuello is built and
     * placed in the container, after the previous one is removed, so repeated refreshes do not
     * stack timers. Example: "120" shows a countdown started from 120, and "301" hides it. The
     * reply must be an integer string.
     */
    private void retleKalanSureTamamla(String kalansure) {
        if (Integer.parseInt(kalansure) > 300) {
            lyt_kalan_sure_ana.setVisibility(View.INVISIBLE);
        } else {
            int kalanzaman = Integer.parseInt(kalansure);

            tv_kalan_sure = new ZamanNesnesiDuello(this, kalanzaman, false);
            tv_kalan_sure.setTextColor(Color.WHITE);

            lyt_kalan_sure_ana.setVisibility(View.VISIBLE);

            lyt_kalan_eklemek_icin.post(new Runnable() {
                @Override
                public void run() {
                    lyt_kalan_eklemek_icin.removeAllViews();
                    lyt_kalan_eklemek_icin.addView(tv_kalan_sure);
                }
            });
        }
    }


    /**
     * Surrender confirmation. It is not cancelable, so the player must choose either PES ET or
     * İPTAL.
     */
    public void oyundanCikmaUyarisiGosterPes(Context context, String baslik, String mesaj) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(baslik);
        alertDialogBuilder.setMessage(mesaj);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.setPositiveButton("PES ET!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                pes_et_teslim_ol();
            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Marks the game over, then on the next UI pass sends a surrender move with an empty word,
     * clears the selection and shows the finish notice. A surrender skips the refill letter check
     * in du_hamlesi_Gonder.
     */
    private void pes_et_teslim_ol() {
        oyunbitti = true;
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                tv_olusan.setText("");
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_PES_ETME, secilenlerinYerleri, "0", "");
                sifirla();
                bitisBilgisiGoster();
            }
        });

        siraKimdeRenklendir();
    }

    private void pas_gecme_islemini_tamamla() {
        // The turn passes to the opponent before the labels are recoloured, so the opponent's
        // label is highlighted. The pass count is decremented locally once the pass is confirmed;
        // adim1_webdenAlmaislemleri later overwrites it from j_pasadet.
        sirabende = false;
        jkr_pasgecmehakki--;
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                tv_olusan.setText("");
                // A pass sends no positions and no letters, and tablo49YeniHarflereUygunmu accepts
                // it without checking the columns.
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_PAS_GECME, "", "0", "");
                sifirla();
            }
        });

        siraKimdeRenklendir();
    }

    /**
     * Clears both name highlights, then either shows the finish notice or highlights the player
     * whose turn it is.
     */
    private void siraKimdeRenklendir() {
        tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik);
        tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik);

        if (oyunbitti) {
            bitisBilgisiGoster();
        } else {
            if (sirabende) {
                tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik_a);
            } else {
                tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik_a);

            }
        }
    }

    /**
     * Shows a game-over toast and removes the countdown view.
     */
    private void bitisBilgisiGoster() {
        toastGoster("Oyun bitti!");
        try {
            lyt_kalan_sure_ana.removeAllViews();
        } catch (Exception ignored) {
        }
    }

    // Waits until the boxes stop moving, then checks each box's letter against the game's letter string
    private void gelenKutuDizgiKontrolUygunmu() {
        // Polls every 102 ms until the board is still, then compares tile i's letter with
        // character i of harfler49 in column-major order; when every column holds seven tiles,
        // tile 8 must show character 8, the second tile of column 1. Any mismatch or extra tile
        // ends with the error dialog, and a full match sets panouygun and asks for the opponent's
        // pending move.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hareketBittimi()) {
                    for (int i = 0; i < tumHarfKutulariList.size(); i++) {
                        String g_harf = alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
                        if (i >= OYUNBILGILERI.harfler49.length()) {
                            //katıksız bir sorun var
                            Log.i("anasayfauyarisi", "7532 kutu dizgi uygun mu hatası");
                            anaSayfaUyarisi(7737);
                            return;
                        } else {
                            if (!g_harf.equals(OYUNBILGILERI.harfler49.substring(i, i + 1))) {
                                //katıksız bir sorun var
                                Log.i("anasayfauyarisi", "7541 kutu dizgi uygun mu hatası");
                                anaSayfaUyarisi(7746);
                                return;
                            }
                        }
                    }

                    panouygun = true;
                    retileBekleyenHamleKontrolislemi();
                } else {
                    gelenKutuDizgiKontrolUygunmu();
                }
            }
        }, 102);
    }

    /**
     * Inflates the result popup once per instance. kazanan "1" shows the win icon and anything
     * else the loss icon, and the text depends on which of BITIS_PES, BITIS_PUAN and BITIS_ZAMAN
     * the record matches. The buttons open a rematch invite, add a favourite, or ask to block.
     */
    private void OyunBittiPopupGoster(Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf OBSNF)
    {
        if(bittipopupgosterildi){return;}
        bittipopupgosterildi=true;
        ConstraintLayout analyt=(ConstraintLayout)findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_du_sonuc, analyt);
        ConstraintLayout bitiscons=(ConstraintLayout) findViewById(R.id.pop_resimlimesaj_analyt);
        ImageView kapatButonu = bitiscons.findViewById(R.id.iv_du_kapat_x);
        if(kapatButonu==null){anaSayfaUyarisi(7790);return;}
        kapatButonu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                analyt.removeView(bitiscons);
            }
        });
        ImageView iv_du_sonuc_ikonu= bitiscons.findViewById(R.id.iv_du_sonuc_ikonu);
        TextView tv_du_sonuc_metin=bitiscons.findViewById(R.id.tv_du_sonuc_metin);
        if(OBSNF.kazanan.equals("1"))
        {
            tv_du_sonuc_metin.setText(OBSNF.bt.equals(StatiklerSnf.BITIS_PES)?"Rakibiniz Pes Etti"
                            :(OBSNF.bt.equals(StatiklerSnf.BITIS_PUAN)?"Puan ile yendiniz":
                                    (OBSNF.bt.equals(StatiklerSnf.BITIS_ZAMAN)?"Süresi Doldu":
                                            "Kazandınız")));
            iv_du_sonuc_ikonu.setImageResource(R.drawable.sonuc_galip);
        }
        else
        {
            tv_du_sonuc_metin.setText((OBSNF.bt.equals(StatiklerSnf.BITIS_PES)?"Pes Ettiniz"
                    :(OBSNF.bt.equals(StatiklerSnf.BITIS_PUAN)?"Puan ile yenildiniz":
                            (OBSNF.bt.equals(StatiklerSnf.BITIS_ZAMAN)?"Süreniz Doldu":
                                    "Yenildiniz"))));
            iv_du_sonuc_ikonu.setImageResource(R.drawable.sonuc_yenilgi);
        }
        Button btn_du_sonuc_yeni_istek=bitiscons.findViewById(R.id.btn_du_sonuc_yeni_istek);
        btn_du_sonuc_yeni_istek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The opponent's name reaches the invite screen through a static field that is set
                // before that screen starts.
                Due_davet_et.UZAKTANGELENISIM=Oyun_onizleme.OYUNBILGILERI.rakip_adi;
                Intent intent = new Intent(Oyun_onizleme.this, Due_davet_et.class);
                Oyun_onizleme.this.startActivity(intent);
                analyt.removeView(bitiscons);
            }
        });
        Button btn_du_sonuc_favori=bitiscons.findViewById(R.id.btn_du_sonuc_favori);
        btn_du_sonuc_favori.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Favourites require full use; without it an explanation is shown and the popup
                // stays open.
                if(!StatiklerSnf.tamKullanimYetkisiVar){
                    yrdsnf.MesajGoster(Oyun_onizleme.this,"Yetkiniz Yok","Bir oyuncuyu Favori listesine ekleyebilmek için Satın Almalar bölümünden Tam Kullanım özelliği satın almanız gerekir.",false);
                    return;
                }
                favoriEngel_ekle("favori");
                analyt.removeView(bitiscons);
            }
        });
        Button btn_du_sonuc_engelle=bitiscons.findViewById(R.id.btn_du_sonuc_engelle);
        btn_du_sonuc_engelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                engellemeSor();
            }
        });
    }

    /**
     * Adds the opponent, by name, to the favourite ("favori") or block ("engel") list;
     * retleFavoriEngelislemiTamala reports the reply.
     */
    private void favoriEngel_ekle(String turu)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        wktoken.token_al();
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("rakip_adi",OYUNBILGILERI.rakip_adi);
        postData.put("turu",turu);
        postData.put("islem","ekle");
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.favori_engel(postData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try{dialog.cancel();} catch (Exception hata){}
                retleFavoriEngelislemiTamala(response.body());
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }
    /**
     * Any non-null reply other than "0" and "00" counts as success.
     */
    private void retleFavoriEngelislemiTamala(String cevap)
    {
        if(cevap!=null&&!cevap.equals("0")&&!cevap.equals("00")) {
            Toast.makeText(this,"Oyuncu listeye eklendi.", Toast.LENGTH_LONG).show();
        }
        else{String mesaj= "00".equals(cevap) ? "Bir hata meydana geldi. Kullanıcı eklenemedi."
                :("0".equals(cevap) ? "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi." : "İstek gönderilirken bir hata meydana geldi.");
             yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
        }
    }

    /**
     * Complaint confirmation. ONAYLA sends the complaint with the given type, which the drawer
     * passes as an empty string.
     */
    private void sikayetEt_Sor(String turu)
    {
        AlertDialog.Builder a_builder = new AlertDialog.Builder(this);
        a_builder.setTitle("ŞİKAYETİ ONAYLA!");
        a_builder.setMessage("Herhangi bir oyuncudan kişisel olarak rahatsız olduğunuzda onu şikayet etmek yerine " +
                 "engelleyebilirsiniz.\n\n Lütfen, bir oyuncunun bu uygulamada gerçekten yer almaması gerektiğini " +
                 "düşünüyorsanız şikayette bulunun. Böyle oyuncuları şikayet etmeniz temiz bir ortam yaratacağı için takdirle " +
                 "karşılanmaktadır.");
        a_builder.setCancelable(false);
        a_builder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        a_builder.setCancelable(true);
        a_builder.setPositiveButton("ONAYLA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                sikayetiTamamla(turu);
                dialog.cancel();
            }
        });
        a_builder.show();
    }
    /**
     * Sends the complaint about the opponent, identified by id; retleSikayetSonu turns the reply
     * into a message.
     */
    private void sikayetiTamamla(String turu)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        if(wktoken.token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception hata) {}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false); return;
        }
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("r_id",OYUNBILGILERI.rakip_id);
        postData.put("turu",turu);
        postData.put("islem","");
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.skyt(postData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                retleSikayetSonu(response.body());
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }
    /**
     * "-1" means the complaint limit was reached and "2" that this user was already reported.
     * Null, "00" and "0" are errors, and other replies show the saved message.
     */
    private void retleSikayetSonu(String cevap)
    {
        String mesaj= (cevap!=null&&!cevap.equals("0")&&!cevap.equals("00")&&!cevap.equals("-888")&&!cevap.equals("-999") ?
                (cevap.equals("-1") ? "Azami şikayet sınırına ulaştın. Şikayetleriniz sonuçlandıktan sonra tekrar şikayette bulunabilirsin. (İncelemelerin tamamlanması biraz vakit alabilir. İnceleme sonuçları her zaman şikayet edene bildirilmeyebilir.)"
                        :(cevap.equals("2") ? "Bu kullanıcıyı zaten daha önce şikayet etmişsiniz. İncelemenin tamamlanmasını bekleyin."
                        : "Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır."))
                : (cevap==null ? "İstek gönderilirken bir hata meydana geldi."
                    : cevap.equals("00") ? "Bir hata meydana geldi. Şikayetiniz gönderilemedi."
                    :(cevap.equals("0") ? "Bilinmeyen bir hata meydana geldi. Şikayetiniz gönderilemedi."
                        :"Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır." )));
        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
    }

    /**
     * Sends a new-game invite to the opponent by name, together with the player's id, name and
     * full-use flag. A null reply shows a failure, and any other reply goes to retleDavetTamamla.
     */
    private void retle_popup_yenioyun_web_davetiGonder()
    {
        StatiklerSnf.KNTK_STATIK=this;
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        if(wktoken.token_al().equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception hata) {}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false); return;
        }
        String markettekikullanici=StatiklerSnf.tamKullanimYetkisiVar?"1":"0";
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("k_adi",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        postData.put("rakip_kadi",OYUNBILGILERI.rakip_adi);
        postData.put("mrkt",markettekikullanici);
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.d_davet_et(postData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if(response.body()==null){
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Davet gönderilemedi.", false);
                    return;}
                retleDavetTamamla(response.body());
            }
            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                try{dialog.cancel();}catch(Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }
    /**
     * Replies of one to three characters count as sent, except "0", "00", "000", "002", "8" and
     * "9", which select the listed explanations.
     */
    private void retleDavetTamamla(String cevap)
    { Log.i("retledonen_davet",cevap);
      if(cevap!=null&&cevap.length()<=3&&cevap.length()>=1&&!cevap.equals("0")&&!cevap.equals("00")&&!cevap.equals("8")&&!cevap.equals("9")&&!cevap.equals("000")&&!cevap.equals("002"))
      {
          yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"İstek Gönderildi","Yeni oyun isteğinizi gönderildi. "+OYUNBILGILERI.rakip_adi+", isteğinizi kabul edince yeni oyun açılacak.",false);
      }
      else
      {
          String mesaj=cevap.equals("00") ? "Bu oyuncuya daha önce zaten istek göndermiştiniz."
                  : (cevap.equals("000") ? "Bu adı kullanan bir kullanıcı bulunmuyor."
                               : (cevap.equals("002") ? "Bu oyuncu zaten bir oyun isteği göndermiş. İSTEKLER bölümünden gelen istekleri kabul edebilirsiniz."
                                      : (cevap.equals("8") ? "Devam eden oyun sayısı sınırına ulaştığınız için oyun isteği gönderemezsiniz. Aynı anda daha fazla oyun (Maksimum 50 oyun) oynayabilmek için Tam Kullanım özelliğini satın alabilirsiniz.\n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)"
                                                             : (cevap.equals("9")? "Devam eden maksimum oyun sayısına ulaştığınız için yeni oyun isteği gönderemezsiniz. \n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)"
                                                                    : "İstek gönderilirken bir hata meydana geldi."))));
          yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
      }
    }
    /**
     * Sends a chat message with its emoji converted to codes, along with son_id so that the reply
     * carries the messages after the newest one shown. The reply is handled with error checking
     * on.
     */
    private void retleMesajGonderelim(String son_id,String metin)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",true); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        if(wktoken.token_al().equals("-999")) {
            try{dialog.cancel();}catch(Exception hata){}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false); return;
        }
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("g_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("a_id",OYUNBILGILERI.rakip_id);
        postData.put("oyun_id",OYUNBILGILERI.oyunid);
        postData.put("msj",StringFormatter.emojiyiKodaCevir(metin));
        postData.put("son_id",son_id);
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<List<RETMesajBilgileriSnf>> call = api.msj_gonder(postData);
        call.enqueue(new Callback<List<RETMesajBilgileriSnf>>() {
            @Override
            public void onResponse(Call<List<RETMesajBilgileriSnf>> call, Response<List<RETMesajBilgileriSnf>> response) {
                retleMesajTamamislemyap(response,true);
            }
            @Override
            public void onFailure(Call<List<RETMesajBilgileriSnf>> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }
    /**
     * Fetches this game's messages newer than son_id. The reply is handled without the sending
     * error messages.
     */
    private void retleMesajlariGetir(String son_id)
    {
        if(!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",true); return;}
        webVeriAlmaSnf wktoken=new webVeriAlmaSnf();
        if(wktoken.token_al().equals("-999")) {
            try{dialog.cancel();}catch(Exception hata){}
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false); return;
        }
        String token=yrdsnf.tokenCozumu();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        postData.put("oyun_id",OYUNBILGILERI.oyunid);
        postData.put("son_id",son_id);
        postData.put("token",token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<List<RETMesajBilgileriSnf>> call = api.msj_getir(postData);
        call.enqueue(new Callback<List<RETMesajBilgileriSnf>>() {
            @Override
            public void onResponse(Call<List<RETMesajBilgileriSnf>> call, Response<List<RETMesajBilgileriSnf>> response) {
                retleMesajTamamislemyap(response,false);
            }
            @Override
            public void onFailure(Call<List<RETMesajBilgileriSnf>> call, Throwable t)
            {
                try{dialog.cancel();} catch (Exception hata){}
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            }
        });
    }

    /**
     * Handles a chat reply. When sending, codes "0", "00", "7", "8" and "9" in the first record
     * show a warning. Any reply whose first code is not "0" or "00" is copied into
     * MesajBilgileriSnf records and rendered; records whose sonuc is not "1" are skipped there, so
     * a 7, 8 or 9 reply adds no bubbles. A null, "0" or "00" reply then also shows a general
     * warning.
     */
    private void retleMesajTamamislemyap(       final Response<List<RETMesajBilgileriSnf>> response,         boolean hataKontrolEt ) {


        //------------ HTP YÜZÜNDEN HATA DÖNDÜ MÜ ? --------------
        if (hataKontrolEt==true && (
                response.body()==null || (
                        response.body().get(0).getSonuc().equals("0")
                                ||  response.body().get(0).getSonuc().equals("00")
                                || response.body().get(0).getSonuc().equals("7")
                                || response.body().get(0).getSonuc().equals("8")
                                || response.body().get(0).getSonuc().equals("9"))

        ) ) {

            String hata="Bir hata meydana geldi.";
            if (response.body()==null || response.body().get(0).getSonuc().equals("00"))
                hata="Bir hata meydana geldi.";
            else if(response.body().get(0).getSonuc().equals("0"))
                hata="Bilinmeyen bir hata meydana geldi.";
            else if(response.body().get(0).getSonuc().equals("8"))
                hata="Kullanıcı mesaj alımını kapatmış.";
            else if(response.body().get(0).getSonuc().equals("9"))
                hata="Kullanıcı mesaj kabul etmiyor.";
            else if(response.body().get(0).getSonuc().equals("7"))
                hata="Engellediğiniz oyunculara mesaj gönderemezsiniz.";

            final String finalHata1 = hata;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    yrdsnf.MesajGoster(
                            Oyun_onizleme.this, "Uyarı",
                            finalHata1, false);
                }
            });




        }//hata kontrolü

        //------------ /HTP YÜZÜNDEN HATA DÖNDÜ MÜ ? --------------


        //----------------------------------- veri alınca işlemler--------------
        if (response.body() != null &&
                ( !response.body().get(0).getSonuc().equals("0")  &&  !response.body().get(0).getSonuc().equals("00"))

        ){



            MesajBilgileriSnf[] mesaj_bilgileri=new MesajBilgileriSnf[response.body().size()];


            /////////// AĞ ÇAĞRISINDAN gelenleri payloda yay ------------
            for (int i = 0; i < response.body().size(); i++) {

                mesaj_bilgileri[i]=new MesajBilgileriSnf();

                mesaj_bilgileri[i].a_id=response.body().get(i).getAId();
                mesaj_bilgileri[i].g_id=response.body().get(i).getGId();
                mesaj_bilgileri[i].mesaj=response.body().get(i).getMesaj();
                mesaj_bilgileri[i].msj_id=response.body().get(i).getMsjId();
                mesaj_bilgileri[i].sonuc=response.body().get(i).getSonuc();
                mesaj_bilgileri[i].zaman=response.body().get(i).getZaman();


            }

            retleMesajalamaGondermebitisislemleri(mesaj_bilgileri);

            return;
        }

        String hata=response.body()==null ? "İstek gönderilirken bir hata meydana geldi." :
                response.body().get(0).getSonuc().equals("00") ? "Bir hata meydana geldi. Mesajlar alınamadı." :
                response.body().get(0).getSonuc().equals("0") ? "Bilinmeyen bir hata meydana geldi. Mesajlar sunucudan alınamadı." :
                        "İstek gönderilirken bir hata meydana geldi." ;

        yrdsnf.MesajGoster(
                StatiklerSnf.KNTK_STATIK, "Uyarı",
                hata , false);

    }//met


    /**
     * Renders each record with sonuc "1" that is not already on screen as a bubble holding the
     * decoded text and its time, with the message id as the view id. Own messages, where g_id
     * equals the user id, get the b background and a wide left margin; others get the r background
     * and a wide right margin. Afterwards the dialog is dismissed and the list scrolls to the
     * bottom after 500 ms.
     */
    private void retleMesajalamaGondermebitisislemleri(MesajBilgileriSnf[] mesaj_bilgileri){

        for (int i = 0; i <mesaj_bilgileri.length ; i++) {


            if (mesaj_bilgileri[i].sonuc.equals("1")){

                if (buMesajZatenEkrandami(mesaj_bilgileri[i].msj_id))
                    continue;


                //ÖNCE MESAJ KUTUSUNUN VE YAZILARI YAZIYORUZ ÖNCE


                LinearLayout network_mesajlayout=new LinearLayout(this);
                network_mesajlayout.setOrientation(LinearLayout.VERTICAL);

                //MESAJI
                TextView mesaj = new TextView(this);

                //ZAMANI
                TextView zaman = new TextView(this);




                //MESAJI
                mesaj.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                zaman.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);

                zaman.setTypeface(tface);
                mesaj.setTypeface(tface);


                mesaj.setTextColor(Color.WHITE);
                zaman.setTextColor(Color.WHITE);




                mesaj.setText( StringFormatter.koduEmojiyeCevir(mesaj_bilgileri[i].mesaj ));
                zaman.setText(  mesaj_bilgileri[i].zaman );


                zaman.setGravity(Gravity.END);


                mesaj.setPadding(16,16,16,16);
                zaman.setPadding(0,0,16,4);

                network_mesajlayout.addView(mesaj);
                network_mesajlayout.addView(zaman);


                // The view id carries the message id for duplicate checks and for the newest-id
                // lookup, so msj_id must be an integer string.
                network_mesajlayout.setId(Integer.valueOf(mesaj_bilgileri[i].msj_id));




                LinearLayout.LayoutParams mesajparam=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);










                if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null
                        || mesaj_bilgileri==null){

                    anaSayfaUyarisi(8768);
                    return;
                }

                if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID.equals(mesaj_bilgileri[i].g_id) ){

                    //BU MESAJ BENDEN GİTMİŞ
                    network_mesajlayout.setBackgroundResource(R.drawable.mesaj_zemin_b);

                    mesajparam.setMargins(90,8,32,8);


                }else{
                    //KARSIDAN GELMİŞ

                    network_mesajlayout.setBackgroundResource(R.drawable.mesaj_zemin_r);

                    mesajparam.setMargins(32,8,90,8);


                }

                lyt_mesajlar_popupta.addView(network_mesajlayout,mesajparam);



            }

        }



        try{
            dialog.dismiss();
        }catch (Exception e){}







        //ACTIVITYDE, ARDINDAN ÇALIŞTIR
        final ScrollView mesajSkrol_popuptan_parent = (ScrollView) lyt_mesajlar_popupta.getParent();

        if (mesajSkrol_popuptan_parent != null) {
            mesajSkrol_popuptan_parent.postDelayed(new Runnable() {
                public void run() {
                    mesajSkrol_popuptan_parent.fullScroll(View.FOCUS_DOWN);
                }
            }, 500);
        }

    }//met






    /**
     * Asks the server to delete this game's messages up to the newest shown id; on success the
     * popup's list is cleared.
     */
    private void retleMesajlarisil(){




        String son_mesajid=gosterilenSonMsjid();


        if (! yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){



                yrdsnf.MesajGoster(
                        StatiklerSnf.KNTK_STATIK,
                        "HATA",
                        "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                        true);

            return;
        }


        //-------------  token al --------------
        String token="";

        token= new webVeriAlmaSnf().token_al();
        if (token.equals("-999")){

            try{
                dialog.cancel();
            }catch (Exception e){}
            yrdsnf.MesajGoster(
                    StatiklerSnf.KNTK_STATIK,
                    "GİRİŞ YAPILAMADI",
                    "Şu anda sunucuya ulaşılamıyor.",
                    false);
            return;
        }

        //-------------  /token al --------------

        //token çöz
        token=yrdsnf.tokenCozumu();


        final HashMap<String, Object> params = new HashMap<>();

        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("oyun_id", OYUNBILGILERI.oyunid);
        params.put("son_id", son_mesajid);
        params.put("token", token);


        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);







        //--------------------------------- AĞ ÇAĞRISI İÇİN YOLLAYINCA---------
        final Call<String> myCall = service.msj_sil(params);

        myCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // A null body is turned into "0", so the follow-up shows the unknown-error
                // message.
                String sonuc = response.body()==null ? "0" : response.body().toString();

                retleMesajsilmesonrasiislem(sonuc);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                //--------------- ÖNCE DİALOGU SİL --------
                try{
                    dialog.cancel();
                }catch (Exception e){}
                //----------- /ÖNCE DİALOGU SİL --------





                yrdsnf.MesajGoster(
                        StatiklerSnf.KNTK_STATIK,
                        "GİRİŞ YAPILAMADI",
                        "Şu anda sunucuya ulaşılamıyor.",
                        true);
            }
        });



        //--------------------------------- /AĞ ÇAĞRISI İÇİN YOLLAYINCA---------

    }//retle



    /**
     * Any reply other than "0" and "00" counts as success and empties the bubble list.
     */
    private void retleMesajsilmesonrasiislem(String sonuc) {



        if (sonuc == null || sonuc.equals("0") || sonuc.equals("00")){

            //UYARI VER...

                String hata = sonuc.equals("00") ? "Bir hata meydana geldi. İşlem yapılmadı." :
                        sonuc.equals("0") ? "Bilinmeyen bir hata meydana geldi. İşlem tamamlanamadı." :
                                "İstek gönderilirken bir hata meydana geldi.";




                yrdsnf.MesajGoster(
                        StatiklerSnf.KNTK_STATIK, "Uyarı",
                        hata, false);




            return;
        }//sonuc


        lyt_mesajlar_popupta.removeAllViews();



    }//met





    /**
     * Submits the typed word as a suggestion through the kog request; a network failure ends with
     * the error dialog.
     */
    private void  kelimeOner(String kelime){


        YardimciSnfGnl yardimciSnfGnl=new YardimciSnfGnl();


        if (! yardimciSnfGnl.internetvarmi(StatiklerSnf.KNTK_STATIK)){


            yardimciSnfGnl.MesajGoster(
                    StatiklerSnf.KNTK_STATIK,
                    "HATA",
                    "İnternete bağlı olmadığınız için işlem yapılamıyor.",
                    false);
            return;
        }


        //-------------  token al --------------
        String token="";

        token= new webVeriAlmaSnf().token_al();
        if (token.equals("-999")){

            try{
                dialog.cancel();
            }catch (Exception e){}
            yardimciSnfGnl.MesajGoster(
                    StatiklerSnf.KNTK_STATIK,
                    "GİRİŞ YAPILAMADI",
                    "Şu anda sunucuya ulaşılamıyor.",
                    false);
            return;
        }

        //-------------  /token al --------------

        //token çöz
        token=yardimciSnfGnl.tokenCozumu();



        final HashMap<String, Object> params = new HashMap<>();

        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("kelime", kelime);
        params.put("token", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);







        //--------------------------------- AĞ ÇAĞRISI İÇİN YOLLAYINCA---------
        final Call<String> myCall = service.kog(params);



        myCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String deger= response.body()==null ? null : response.body().toString();

                retleKelimeOnerisiGonderildiTamam(deger);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {




                anaSayfaUyarisi(9085);

            }
        });



        //--------------------------------- /AĞ ÇAĞRISI İÇİN YOLLAYINCA---------

    }//metod


    /**
     * Maps the reply to a message: null, "0" and "00" are errors, "-1" means the suggestion limit
     * was reached, "2" means the word was already suggested, and anything else means the
     * suggestion was saved.
     */
    private void retleKelimeOnerisiGonderildiTamam(String servisdegeri) {


        String hata="" ;

        if (servisdegeri == null || servisdegeri.equals("0") || servisdegeri.equals("00")){

            hata =  "00".equals(servisdegeri) ? "Bir hata meydana geldi. Kullanıcı eklenemedi." :
                    "0".equals(servisdegeri) ? "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi." :
                            "İstek gönderilirken bir hata meydana geldi.";
        }
        else if(servisdegeri.equals("-1")){
            hata = "Azami kelime önerisi sınırına ulaştın. Gönderdiğiniz kelimeler incelendikten sonra tekrar kelime önerisinde bulunabilirsin. (İncelemelerin tamamlanması 30 güne kadar sürebilir.)";
        }else if(servisdegeri.equals("2")){
            hata = "Bu kelime daha önce önerilmiş. İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        }else {
            hata = "Kelime önerin kaydedildi! İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        }




        final String finalHata = hata;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {






                yrdsnf.MesajGoster(
                        Oyun_onizleme.this, "Uyarı",
                        finalHata, false);



            }
        });


    }//met









    /**
     * Shows the scoring explanation popup. Its root swallows taps, and the confirm button removes
     * it.
     */
    private void puan_bilgi_popup_ac(){

        final ConstraintLayout analyt=(ConstraintLayout)Oyun_onizleme.this.findViewById(R.id.ana_const_lyt_oyuntek);

        getLayoutInflater().inflate(R.layout.popup_puanbilgi,analyt);

        final ConstraintLayout bitiscons=(ConstraintLayout)Oyun_onizleme.this.findViewById(R.id.pop_resimlimesaj_analyt);

        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Button bt_onay = (Button)bitiscons.findViewById(R.id.bt_degerlendirmeonay);

        bt_onay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                analyt.removeView(bitiscons);
            }
        });

    }//metod


    /**
     * Shows the tip at the stored index from the tips array; for example, index 1 of 3 gives the
     * title "Açıklama 2/3". Once the stored index is past the last tip, nothing is shown.
     */
    private void ipucuGoster(){


        int index= yrdsnf.default_du_oyun_oku(Oyun_onizleme.this);
        String[] ipuclari = getResources().getStringArray(R.array.ipuclari_dizisi_du_oynanis);


        /////////// !!!! DİKKAT : EKLENECEK PARÇA YOKSA ÇIK -----------
        if (index > ipuclari.length - 1) {
            return;
        }

        ipucuDialogGoster(this,
                "Açıklama "+(index+1)+"/"+ipuclari.length ,
                ipuclari[index]);

    }



    /**
     * Not cancelable, so the player must tap ANLAŞILDI. That stores the next index and shows the
     * next tip, chaining until every tip has been seen.
     */
    public void ipucuDialogGoster(Context context, String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton("ANLAŞILDI", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();


                //-------- öncekiyi de atlayarak ekle
                yrdsnf.default_du_oyun_yaz(Oyun_onizleme.this, yrdsnf.default_du_oyun_oku(Oyun_onizleme.this)+1);
                ipucuGoster();
            }
        });
        builder.show();


    }//met








    /**
     * Logs the given number and shows the generic error dialog with the finish flag set; the
     * number appears only in the log.
     */
    private void anaSayfaUyarisi(int gelenyer){

        Log.i("anasayfauyarisi","gelenyer: "+gelenyer);

        YardimciSnfGnl yrdsnf=new YardimciSnfGnl();
        yrdsnf.MesajGoster(
            this, "HATA",
            "Bir hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir.", true);
    }




    /**
     * Back behaves like the back link: while input is locked it waits 2 seconds and shows a
     * notice, otherwise it returns to the game list at once.
     */
    @Override
    public void onBackPressed() {

        if (dokunmaacik==false){

            Toast.makeText(this, "EKRANDAN ÇIKILIYOR", Toast.LENGTH_SHORT).show();
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Oyun_onizleme.this.duellogirissayfasinadon();

                }
            },2000);

        }else{
            duellogirissayfasinadon();
        }

    }



    /**
     * Returns to the game list with CLEAR_TOP, so an existing list screen is reused and the
     * screens above it are cleared, then closes this screen.
     */
    private void duellogirissayfasinadon() {

        Intent i= new Intent(Oyun_onizleme.this, Oyunlistesi_du.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }//met


    /**
     * Starts the game list without CLEAR_TOP and closes this screen.
     */
    private void anaSayfayaDon() {

        Intent i= new Intent(Oyun_onizleme.this, Oyunlistesi_du.class);

        startActivity(i);
        Oyun_onizleme.this.finish();
    }//met


    public void sureDolduPasGec(){

    }





    class arkaplanTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progresim.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }//class
}//sınıf
