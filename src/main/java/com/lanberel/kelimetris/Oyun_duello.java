/*
 * Runs one two-player word game: it lays the server's 49-letter board out as seven columns of
 * letter boxes, lets the player drag across neighbouring boxes to form a word or use a joker, and
 * sends each move to the server together with the board as it stands afterwards. When the screen
 * opens and after each accepted move, it asks the server for an opponent move not yet shown,
 * replays it on the local board, and reports it as seen before touch opens again. Box ids are
 * renumbered column by column once every box has stopped moving, and that numbering links the
 * touch selection, the board string and the column check made before sending. Static fields such
 * as OYUNBILGILERI, FBMAP and sutunRltvLytlar carry game data in from the list screen and across
 * callbacks, and dokunmaacik, sirabende and bekleyenhamleyok gate every action. Chat, gift,
 * history, lookup and result popups are inflated into the main layout and removed again, and each
 * request here builds its own Retrofit client.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.NotificationManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import com.squareup.picasso.Picasso;
import android.view.Gravity;
import androidx.appcompat.widget.PopupMenu;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;
import com.lanberel.kelimetris.api.RETDu_mevcut_durum_get_snf;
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
import android.util.TypedValue;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import androidx.appcompat.app.AlertDialog;
import com.lanberel.kelimetris.api.RETGet_son_hamle_bilgileri_snf;
import com.plattysoft.leonids.ParticleSystem;
import java.util.Random;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.os.Vibrator;
import android.widget.ScrollView;
import androidx.appcompat.widget.SwitchCompat;
import android.app.Dialog;
import com.lanberel.kelimetris.api.RETKarsilatriamSnf;
import java.util.StringTokenizer;
import androidx.annotation.NonNull;
import com.lanberel.kelimetris.api.RETMesajBilgileriSnf;
import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import androidx.core.app.ActivityCompat;
import com.lanberel.kelimetris.sunucuya_resim_yukle.ResimYuklemeSnf;
import java.io.File;
import java.io.IOException;

/**
 * Duel game screen. Touches on the middle board frame are handled by this activity's onTouch.
 *
 * Duel game screen with an ADET x ADET letter board and three limited jokers. Ids are reassigned
 * after each change, so a box's id is its current slot on the board.
 *
 * This is the duel game screen. The message and move-history popups are inflated into its main
 * layout and removed from it again.
 *
 * Duel game screen that sends complaints and game invites, and sends, loads, shows and deletes the
 * chat messages of the current game.
 */
public class Oyun_duello extends AppCompatActivity implements  View.OnTouchListener
{
    // <editor-fold defaultstate="collapsed" desc="TANIMLAR">
    private DrawerLayout dl;
    /**
     * Links the drawer to the action bar's home button. onOptionsItemSelected passes taps to it
     * first.
     */
    private ActionBarDrawerToggle abdt;
    /*
    * Ortadaki harf layoutu.
    * */
    FrameLayout ana_Frm_lyt_orta,ana_Frm_lyt_alt,frm_uyari,frm_harika,frm_tasJoker,frm_sonhamlehamle;
    LinearLayout ana_Linear,lyt_kalan_sure_ana;
    TextView tv_uyari;
    ImageView iv_mesaj,iv_hediye,iv_uyari_iptal;
    private ImageView m_iv_foto;
Typeface tface;
    // değişkenler
    /*
    * Mevcut oyunun bilgileri
    * */
    /**
     * This is static game state that the activity reads on open. When it is null, the board, the
     * gift icon and the board request are all skipped.
     *
     * Both popups and the history request dereference this without a null check, so it must be set
     * before they run.
     */
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI = null;
    /**
     * Per-game chat permission as returned by the server, "1" for on and "0" for off. It stays
     * null until Retle_oomd answers; popup_mesaj treats null as "0".
     */
    String oyunda_mesaj_izni;
    ProgressBar pb;
    private NavigationView nav_view;
    /**
     * Maps a player id to the id used to build that player's profile picture address. This class
     * only reads it, for the opponent in adim1_webdenAlmaislemleri and popup_mesaj.
     */
    public static Map<String, String> FBMAP = new HashMap<>();
    TextView tv_harika,tv_sonhamle,tv_olusan;
    /*
    * Bir çok işlemde gerekli
    * */
    static   Oyun_duello ktx;
    String [] alfabe;
    String [] alfabeKullan;
    //==============================================
    int [] alfabePuanlari;
    /**
     * Letter sequence that new boxes are drawn from, stored as alfabe indices and read at position
     * idSayac. webDizisiHazirla rebuilds it from the board, any extra letters and random letters.
     */
    private int[] webHarfDizisi;
    //destekleyici sınıflar
    // nesneler
    /*
    * Bu class bir çok noktada kullanılmaktadır.
    * Sonuç göstermede, token çözmede, internet durumu bilgisi çekmede...
    * */
    YardimciSnfGnl yrdsnf;
    KelimeSorgulamaSnf klmSnf;
    /*
     * Mesaj kutularının çekildiği layout
     * */
    LinearLayout lyt_kalan_eklemek_icin,lyt_olusanHarfleriGoster,lyt_hamleler_popupta,lyt_mesajlar_popupta;
    /**
     * One RelativeLayout per board column, created in relativOlustur. It is static, so
     * harfleriDoseWebDizi reaches it through the class, and every scan walks it from the first
     * column to the last.
     */
    public static RelativeLayout[] sutunRltvLytlar;

    /**
     * Longest side, in pixels, that a picked chat image is scaled down to in secilenResmiGoster.
     */
    private static final int istenen_enboy = 600;

    /**
     * This is the number of columns. Every grid scan walks sutunRltvLytlar from 0 to ADET - 1.
     *
     * The board has ADET columns and ADET boxes per full column, so a full board holds 49 boxes.
     */
    public static int ADET = 7;

    /**
     * Scaled bitmap waiting to be sent as a chat image. It is null until the background decode in
     * secilenResmiGoster finishes, and the cancel button sets it back to null.
     */
    private static Bitmap YUKLENECEK_BITMAP = null;

    ZamanNesnesiDuello tv_kalan_sure;
    TextView tv_j_jokeradet, tv_harfpuantoplami, tv_harfuzunlukpuani, tv_j_degistiradet, tv_j_patlat_adet,tv_oyuncu_ben,tv_puan_ben,tv_puan_rakip,tv_oyuncu_rakip,tv_puanlarintoplami;

    /**
     * GENISLIK is the side of one box in pixels, set in relativOlustur and used by every hit test.
     * USTBASLANGIC and ALTBITIS take the middle frame's top and bottom once it is laid out.
     */
    public static int GENISLIK=0,USTBASLANGIC=0,ALTBITIS=0;




    public static boolean aktif = false;
    /**
     * False until onresume_ici_ikinci_adim runs for the first time. From then on every
     * onresume_ici fetches fresh game data before using it, instead of trusting the data passed in
     * from the list screen.
     */
    private boolean OYUNBILGILERINITEKRARAL=false;
    //Durum değişkenleri
    boolean bittipopupgosterildi=false;
/**
 * The opponent's pending move as parsed from the server. gosterecekHamleVarsaGoster,
 * hamleGorulduOnayislemiYap and retleHamleGorulduSunucuyaGonder all read it, so it must be set
 * before the replay starts.
 */
Oyunlistesi_du.get_sonhamleBilgileriSnf SONHAMLELER=null;
    /**
     * Static result data for a finished game. It is not set in this class; when it is null, the
     * result is fetched from the server instead.
     */
    static Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_popicin_gelen=null;

int beklenenHarfSayisi=0;
/**
 * Index into dokunululanlarInt of the next box to remove during hamleSonrasiHarfEklemeIslemleri.
 */
int yeniharfsayac=0;
    /*
    * Geri tuşuna basıldığında hemen mi yoksa gecikmeyle mi çıkılacağını belirler.
    * */
    /**
     * This starts false, so every action button answers "Bekleyen işlem var!" until the move-seen
     * confirmation sets it to true. The back button also waits 2 seconds while it is false.
     *
     * Gate for board touches. It is false while an opponent move is replayed and until the server
     * confirms it was seen.
     */
    boolean dokunmaacik=false;
    /**
     * Set when the server marks the game finished or when the player resigns. From then on the
     * move buttons only show the end notice.
     */
    boolean oyunbitti=false;
    /**
     * True while it is this player's turn. It is set from OYUNBILGILERI.sirakimde and cleared
     * locally as soon as a word or a pass is sent, before the server answers.
     */
    boolean sirabende=false;
    /**
     * True only after the server says no opponent move is waiting to be shown. Every move action
     * refuses while it is false, and each refresh clears it until the check runs again.
     */
    boolean bekleyenhamleyok=false;

    /**
     * Letters of the boxes created since the last reset, in creation order. It is reset before a
     * word or a blast, so once the boxes are refilled it holds exactly that move's new letters.
     */
    String yeniharfler="";
    /**
     * Comma-led list of the selected ids, captured before a move changes the board and sent as
     * secilen_yer.
     */
    String secilenlerinYerleri="";
    //===========UYARI ANİMASYONLARI ================
    Handler handlerim=new Handler();
    /**
     * Id for the next box and index of its letter in webHarfDizisi. It starts at 0 for the initial
     * 49 boxes; afterwards the clamp and the renumbering keep it at 49 or more, so new boxes read
     * the letters after the board.
     */
    int idSayac=0;
    /**
     * Id of the box added last, or -1. A box equal to it is refused, so a finger lingering over
     * one box adds it only once.
     */
    int sonDokunulanId=-1;
    /**
     * Last selected box. kutuUygunMu measures the allowed neighbours from its screen position, and
     * null means the next box starts a new word.
     */
    HarfKutulariSnfFrm dokunulanSonKutu=null;

    /**
     * Own score as last known on this screen: set from the server in adim1_webdenAlmaislemleri and
     * increased locally by a word's points before the server confirms it.
     */
    int toplam_puan_ben=0;
    int alinan_toplam_puan=0;

    /**
     * The selection is kept twice: ids in dokunululanlarInt, which are sent to the server and
     * drive removal, and the boxes themselves in dokunulanlarHrfSnf, which the jokers and
     * animations use. Both follow the order in which boxes were chosen.
     */
    List<Integer> dokunululanlarInt=new ArrayList<>(); List<HarfKutulariSnfFrm> dokunulanlarHrfSnf=new ArrayList<>();
    /**
     * Every box in id order as of the last renumbering; lookups by id search this list. It is only
     * rebuilt by renumbering, so between renumberings it can still hold removed boxes and lack
     * newly added ones.
     */
    List<HarfKutulariSnfFrm> tumHarfKutulariList=new ArrayList<>();

    /**
     * Box backgrounds: passive while idle, active for a valid word or a replayed move, selected
     * while dragging, and invalid for a rejected word.
     */
    int pasifArkaplan = R.drawable.h_z_p;
    int aktifArkaplan = R.drawable.h_z_g;
    int secildiArkaplan = R.drawable.h_z_s;
    int gecersizArkaplan = R.drawable.h_z_x;

    /**
     * Joker and pass allowances. adim1_webdenAlmaislemleri replaces these start values with the
     * server's counts when the board is built and on each refresh; the jokers decrement them
     * locally.
     */
    int jkr_degistirmehakki = 5;
    int jkr_patlatmahakki = 5;
    int jkr_ikiharfinyerhakki = 5;
    int jkr_pasgecmehakki = 5;
    /**
     * Guards that stop a second copy of each popup from being inflated while one is open.
     */
    boolean mesajpopupacik=false,hediyepopupacik=false,profilpopupacik=false,hamlegecmisipopupacik=false;

    /**
     * Set only after gelenKutuDizgiKontrolUygunmu has matched the built board with harfler49.
     * While it is false, onresume_ici_ikinci_adim does not start the pending-move check.
     */
    boolean panouygun=false;
    int ipucuacmasayaci=0;

    ProgressDialog progresim;

    /**
     * Posted on handlerim, so the warning shows or hides on the main thread after the current
     * event has finished.
     */
    Runnable animasyonGosterRunnable=  new Runnable() {
        @Override
        public void run() {

            uyariGoster();
        }
    };
    Runnable animasyonGizleRunnable=  new Runnable() {
        @Override
        public void run() {

            uyariGizle();
        }
    };

/**
 * Progress of the initial board build: the number of boxes created so far and the current 1-based
 * column.
 */
int olusansayisi=0;
    int olusansutun=0;

    /**
     * Reposts itself every 303 ms while the board is still moving and does nothing more once
     * hareketBittimi returns true.
     */
    Runnable runnable49=new Runnable() {
        @Override
        public void run() {
            // ilk önce hareketlerini bitirsinler diye bekliyoruz
            if(hareketBittimi()==false) {
                handlerim.postDelayed(runnable49, 303);
            }

        }
    };

    /**
     * File path of the image last picked for a chat message; secilenResmiGoster reads the file
     * from it.
     */
    private String resimyolu;

    /**
     * Registered as a field so the launcher exists before the activity starts, as
     * registerForActivityResult requires. On RESULT_OK the picked image's path is resolved through
     * getPath; a missing path shows an error, and only img, jpg, jpeg, gif and png written all in
     * lower case or all in upper case go on to secilenResmiGoster. Example: "photo.JPG" is shown,
     * "photo.Jpg" gets the unsupported-format toast.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        Uri str_imageuri = data.getData();
                        String resimYolu=getPath(str_imageuri);
                       if (resimYolu==null)
                        {
                            yrdsnf.MesajGoster(Oyun_duello.ktx,"Resim Hatası","Resim dosyası alınamadı. Terkrar dene. Sorun devam ederse destek@oyun.example üzerinden bilgi verebilirsin.",true);
                            }
                        else
                        {
                            String uzantiKontrol=resimYolu.substring(resimYolu.lastIndexOf(".")+1);
                            resimyolu=resimYolu;
                            Log.i("Resimsecildi","yol: "+"mu");
                            try {
                                if (      uzantiKontrol.equals("img")
                                        ||  uzantiKontrol.equals("jpg")
                                        ||  uzantiKontrol.equals("jpeg")
                                        ||  uzantiKontrol.equals("gif")
                                        ||  uzantiKontrol.equals("png")

                                        ||  uzantiKontrol.equals("IMG")
                                        ||  uzantiKontrol.equals("JPG")
                                        ||  uzantiKontrol.equals("JPEG")
                                        ||  uzantiKontrol.equals("GIF")
                                        ||  uzantiKontrol.equals("PNG") )
                                {
                                    Log.i("Resimsecildi","yol: "+resimyolu);
                                    secilenResmiGoster();

                                }
                                else
                                {
                                    Toast.makeText(Oyun_duello.ktx, "Bu resim formatı desteklenmiyor.", Toast.LENGTH_SHORT).show();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i("Resimyuklenmedi","neden: "+e.getMessage());

                            }
                        }



                    }
                }
            });
    // </editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires every view and listener before the board exists. The board itself is built later,
        // in the post to ana_Frm_lyt_alt, because relativOlustur needs that frame's measured
        // width, which is 0 until layout has run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_duello);
        NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        // Clears every notification this app has posted as soon as the game screen opens.
        notificationManager.cancelAll();
        //****************MENUYE BASMA********************
        dl = (DrawerLayout) findViewById(R.id.menulayoutid);
        abdt = new ActionBarDrawerToggle(this, dl, R.string.menu_ac, R.string.menu_kapat);
        abdt.setDrawerIndicatorEnabled(true);
        // The drawer is locked closed, so a swipe cannot open it; kayanMenuAcGizle opens and
        // closes it from iv_menu instead.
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
                        // Menu item 1 opens the word lookup popup and also shows a toast pointing
                        // at the popup's own button on the game screen.
                        kelime_sorgulama_popup_Ac();
                        Toast.makeText(Oyun_duello.this, "KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.menu_item_2:
                        // Menu item 2 clears the current selection and, while the game is still
                        // running, asks for confirmation before resigning; after the game has
                        // ended it does nothing more.
                        sifirla();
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

                    // FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is already in the task it
                    // is brought forward and the activities above it are cleared.
                    case R.id.menu_item_anasayfa:
                        Intent ss = new Intent(Oyun_duello.this, MainActivity.class);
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
                        // Pass runs through pasDugmesineBasildi_yeni, which applies the same gates
                        // as the board buttons before the confirmation dialog appears.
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
        // ktx and StatiklerSnf.KNTK_STATIK become this instance; the message dialogs and many
        // callbacks below use them as their context, so they must be set before any request
        // starts. The shared movement flag starts false until hareketBittimi sees a full, settled
        // board.
        StatiklerSnf.KNTK_STATIK = this;
        StatiklerSnf.hareket_bittimi_stk = false;
        //destekleyici sınıflar
        yrdsnf = new YardimciSnfGnl();
        pb = (ProgressBar)findViewById(R.id.pb_loader);

        pb.setVisibility(View.INVISIBLE);
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.renk1), PorterDuff.Mode.SRC_IN );


        klmSnf = new KelimeSorgulamaSnf();
        //alfabe
        alfabe = getResources().getStringArray(R.array.alfabe);
        alfabeKullan = getResources().getStringArray(R.array.alfabe_kullan);
        alfabePuanlari = getResources().getIntArray(R.array.harf_degerleri);




        //yazı tipi yükle
        tface = Typeface.createFromAsset(getAssets(), "font/ubuntu.ttf");
        Typeface tface_harf = Typeface.createFromAsset(getAssets(), "font/meb.otf");


        //============= UYARI ANİMASYONU============
        frm_uyari = (FrameLayout) findViewById(R.id.frm_uyari);
        tv_uyari = (TextView) findViewById(R.id.tv_uyari);
        // The warning frame is shown and hidden only through its alpha (uyariGoster, uyariGizle),
        // so it starts fully transparent.
        frm_uyari.setAlpha(0f);
        iv_uyari_iptal = (ImageView) findViewById(R.id.iv_uyari_iptal);
        // The close icon cancels any pending auto-hide before hiding, so a timer left from this
        // warning cannot hide a later one early.
        iv_uyari_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Confirming the opponent's replayed move hides the panel and sets dokunmaacik, but
        // hamleGorulduOnayislemiYap clears it again at once; it only becomes true for good when
        // the server accepts the seen notice.
        lyt_sonhamle_onay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The bravo frame also starts transparent; harikaGoster animates it in and out.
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
        tv_olusan.setTypeface(tface_harf);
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


        // All board touches arrive through onTouch on this frame. Its enabled state is switched
        // off while the board is built and while a move is refreshed or replayed.
        ana_Frm_lyt_orta = (FrameLayout) findViewById(R.id.frm_oyun_lyt_orta);

        ana_Frm_lyt_orta.setOnTouchListener(this);
        lyt_olusanHarfleriGoster = (LinearLayout) findViewById(R.id.lyt_olusankelime);

        //===============AÇILDIĞINDA ÇALIŞTIRLACAK KODLAR
        ana_Frm_lyt_alt = (FrameLayout) findViewById(R.id.frm_ana_alt);

        // Posting defers the board build until ana_Frm_lyt_alt has been laid out, since
        // relativOlustur derives GENISLIK from its width. Without harfler49 there is nothing to
        // lay out, so only an error message is shown.
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {

                if (OYUNBILGILERI != null && OYUNBILGILERI.harfler49 != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adim1_webdenAlmaislemleri();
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
        // The gates run in a fixed order: pending work, busy spinner, finished game, whose turn,
        // unresolved opponent move, at least two letters, and a board that still matches the
        // server copy; only then is the word itself checked. The first gate that fails decides the
        // message.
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
                // The turn and pending-move warnings here post no delayed hide, so they stay on
                // screen until the close icon is tapped or a later warning's hide timer runs.
                if (!sirabende) {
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
                // size() <= 1 rejects an empty selection and a single letter. A two-letter word
                // passes this gate and is confirmed separately in gecerliKelimeBulunduSor.
                if (dokunulanlarHrfSnf.size() <= 1) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("EN AZ 2 HARFLİ KELİME OLUŞTURMALISINIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                // panolarEsitmi compares the boxes on screen with OYUNBILGILERI.harfler49; a
                // mismatch means the local and server boards have drifted apart, so nothing is
                // sent.
                if(panolarEsitmi()==false){
                    yrdsnf.MesajGoster(Oyun_duello.this, "TAMAM", "Pano iletişimde hata. Oyuna tekrar girin.", true);
                    return;
                }

                // The word is read from tv_olusan, which olustur fills one letter at a time as
                // boxes are selected.
                if (klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(), Oyun_duello.this)) {
                    gecerliKelimeBulunduSor();
                } else {
                    gecersizKelime();
                }
            }
        });


        // Same gate order as the play button, followed by the swap allowance. The rule that
        // exactly two letters are selected is checked inside jkr_taslarinYerleriniDegistir.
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
        // No allowance check here; jkr_JokerHarf checks jkr_degistirmehakki itself before opening
        // the letter picker.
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
        // The gift icon stays invisible until a non-zero gift index arrives, either in the post
        // below or through retleHediyeislemiTamamla.
        iv_hediye.setVisibility(View.INVISIBLE);

        // OYUNBILGILERI.hdy is an index into R.array.hediyeler; the image is that entry plus
        // ".png" under StatiklerSnf.SERVISADRESIFADE. Index 0 loads nothing, and an index at or
        // past the array length shows a version warning instead. Example: with 12 entries, hdy
        // "12" shows the warning and "3" loads entry 3.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                if (OYUNBILGILERI != null) {
                    if (!(OYUNBILGILERI.hdy == null) && !OYUNBILGILERI.hdy.isEmpty()) {
                        if (Integer.valueOf(OYUNBILGILERI.hdy) >= 0) {
                            if(Integer.valueOf(OYUNBILGILERI.hdy)<getResources().getStringArray(R.array.hediyeler).length){
                                String hdy_resim = getResources().getStringArray(R.array.hediyeler)[Integer.valueOf(OYUNBILGILERI.hdy)] + ".png";
                                String hdy_indirme_link = StatiklerSnf.SERVISADRESIFADE + hdy_resim;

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


        // While dokunmaacik is false, because a move is being sent or replayed, leaving shows a
        // toast and waits 2 seconds; otherwise it leaves at once. onBackPressed follows the same
        // rule.
        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // If the user record or its id is missing, the stored defaults are read back through
        // default_oku before the id is used below.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            yrdsnf.default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        // Retle_oomd with "g" asks the server for this game's message permission; the answer lands
        // in oyunda_mesaj_izni, which popup_mesaj reads.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID!=null && OYUNBILGILERI!=null) {
            ana_Frm_lyt_orta.post(new Runnable() {
                @Override
                public void run() {
                    Retle_oomd("g", "");
                }
            });


            LinearLayout lyt_ben_profilresmim = (LinearLayout) (findViewById(R.id.lyt_profilben));
            // Works only when StatiklerSnf.PROFIL_INCELEYICISI is 1. Each tap while tv_olusan
            // holds a two-character string of one letter doubled adds to ipucuacmasayaci; other
            // taps do not reset it, so the six taps need not be in a row. The sixth resets the
            // counter, shows the word list from kelimeipucuHazirla, and disables the view for 5
            // seconds.
            lyt_ben_profilresmim.setOnClickListener(v -> {
                if(StatiklerSnf.PROFIL_INCELEYICISI != 1){return;}

                if (tv_olusan.getText().toString().length() == 2) {
                    if(tv_olusan.getText().toString().substring(0,1).equals(tv_olusan.getText().toString().substring(1,2))){
                        ipucuacmasayaci++;
                    }

                }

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
            // Without a user id or game data the screen cannot work, so only the generic error
            // dialog is shown; the number passed is only written to the log.
            anaSayfaUyarisi(1038);
        }
    }

    /**
     * The drawer toggle gets the first chance to handle the home button; any other item falls back
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    /**
     * Opens the drawer from the start edge if it is closed and closes it otherwise; this is the
     * only way to open it, since swiping is locked.
     */
    private void kayanMenuAcGizle(){
        if (!dl.isDrawerOpen(Gravity.START))
            dl.openDrawer(Gravity.START);
        else
            dl.closeDrawer(Gravity.START);
    }

    /**
     * Long-pressing the gift icon opens R.menu.menu_hdy and sends the chosen item to
     * menu_item_tiklandi. Returning false marks the long press as not consumed.
     */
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
                return false;
            }
        });

    }

    /**
     * Builds a long custom toast from R.layout.toast_lyt, pinned to the top edge and stretched
     * across the width, with a blank line above and below the text. It posts itself to the UI
     * thread, so network callbacks can call it directly.
     */
    private void toastGoster(final String mesaj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View gorunum = getLayoutInflater().inflate(R.layout.toast_lyt, null);
                TextView tv_toast=gorunum.findViewById(R.id.tv_toast);
                tv_toast.setText("\n" + mesaj + "\n");

                Toast toast = new Toast(Oyun_duello.this);
                toast.setView(gorunum);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Public entry point for data that MyFirebaseMesaji_islemlerSnf left in its static GELENDATA_*
     * fields. Empty data, or data equal to this game's id, reloads the game through onresume_ici
     * and leaves the fields as they are. Data for another game only produces a toast: the
     * word-move title shows the message, then GELENDATA_TURU and "puan aldı"; new message and new
     * gift titles show nothing; any other title shows the message. GELENDATA_DATA is then cleared.
     */
    public void web_islemi_yap() {

        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                String alinandata = MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA;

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
                MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA = "";
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The dictionary arrays used by kelimeGecerlimi are rebuilt whenever harfDizi_18 is
        // missing or empty.
        if (KelimeSorgulamaSnf.harfDizi_18==null || KelimeSorgulamaSnf.harfDizi_18.length<1){
            klmSnf.dizileriHazirla(this);
        }

        onresume_ici();
    }
    /**
     * Common refresh used on resume, after a push for this game, after a move is accepted and
     * after a replayed move is marked seen. The board frame is disabled here and enabled again by
     * the pending-move check or, on first open, by relativOlustur. On the first pass the data
     * passed in by the list screen is used as it is; every later pass fetches fresh game data
     * first.
     */
    private void onresume_ici(){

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

        // The shared movement flag is cleared so anything watching it waits until hareketBittimi
        // confirms a settled board again.
        StatiklerSnf.hareket_bittimi_stk=false;

        if (OYUNBILGILERINITEKRARAL)
            onresume_ici_retle_oyunbilgileriniAl();
        else
            onresume_ici_ikinci_adim();
    }

    /**
     * Fetches this game's current state and replaces OYUNBILGILERI with the parsed answer before
     * continuing with onresume_ici_ikinci_adim. A token_al result of "-999" stops before any
     * request is made, and a network failure shows a message without running the second step.
     */
    private void onresume_ici_retle_oyunbilgileriniAl(){

        webVeriAlmaSnf veriAlmaSnf= new webVeriAlmaSnf();
        String token_al=veriAlmaSnf.token_al();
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
                OYUNBILGILERI =ays.JADu_mevcutDurumGetSnf(response);

                onresume_ici_ikinci_adim();
            }

            @Override
            public void onFailure(Call<List<RETDu_mevcut_durum_get_snf>> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "İŞLEM YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }

        });

        return;
    }

    /**
     * Sets OYUNBILGILERINITEKRARAL first, so every later onresume_ici refetches, then applies the
     * turn, the letters, the ids and the pending-move check.
     */
    private void onresume_ici_ikinci_adim(){

        OYUNBILGILERINITEKRARAL =true;

        if (OYUNBILGILERI==null || OYUNBILGILERI.oyunid==null || OYUNBILGILERI.oyunid.equals("")){
            anaSayfaUyarisi(1422);
            return;
        }

        // sirakimde "2" marks a finished game, "1" gives this player the turn, and any other value
        // gives the turn to the opponent.
        if (OYUNBILGILERI.sirakimde.equals("2")) {
            tv_oyuncu_ben.setBackgroundResource(0);
            tv_oyuncu_rakip.setBackgroundResource(0);

            oyunbitti = true;
            sirabende = false;
            // For a finished game with no result data from the list screen, the result is fetched
            // and retleVeriAlindiIsle2 runs the remaining steps itself, so this method stops here.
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

        // Clamping idSayac to 49 makes the next new box read webHarfDizisi[49], the first letter
        // after the 49 board letters that adim1_webdenAlmaislemleri has just rebuilt. Example: an
        // idSayac of 53 left by earlier moves becomes 49; a value of 48 or less is left alone.
        if (idSayac> (ADET * ADET) - 1)
            idSayac = (ADET * ADET);

        // Renumbering waits until movement stops (see idleriGuncelle). bekleyenhamleyok is cleared
        // so every move action refuses until the pending-move check reports that nothing needs to
        // be replayed.
        idleriGuncelle();
        bekleyenhamleyok = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // panouygun is only true once gelenKutuDizgiKontrolUygunmu has matched the built
                // board with harfler49. On the first open that method starts the pending-move
                // check itself, so this call is skipped then.
                if (panouygun) retileBekleyenHamleKontrolislemi();
            }
        });

    }

    /**
     * Requests the finished-games list for this user (dvbt "2") and passes the answer, together
     * with bilgiler_pop, to retleVeriAlindiIsle2.
     */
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

    /**
     * Parses the finished games through Oyunlistesi_du.bilgileriAyarla. A first entry whose id is
     * "000", "0" or "00" is an error whose text travels in k_adi. Otherwise the entry matching
     * this game's id is preferred over bilgiler_pop for the result popup, and the same steps as
     * onresume_ici_ikinci_adim follow, except that the pending-move check runs without waiting for
     * panouygun.
     */
    private void retleVeriAlindiIsle2(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response,Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler_pop) {
        Oyunlistesi_du od_nesnesi=new Oyunlistesi_du();
        Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf[] oyunBilgileri= od_nesnesi.bilgileriAyarla(response);
        YardimciSnfGnl yrdsnf=new YardimciSnfGnl();

        if (oyunBilgileri == null || oyunBilgileri.length < 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The empty-list message is only shown while the screen is in the foreground.
                    if (aktif)
                        yrdsnf.MesajGoster(Oyun_duello.this,"Uyarı","Biten oyununuz yok.",false);
                }
            });
            return;
        }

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

    /**
     * aktif is true between onStart and onPause; several callbacks skip their dialogs or requests
     * while it is false.
     */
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

    /**
     * Applies the move-button gates in order, then the pass allowance, then the board match,
     * before pasGec asks for confirmation. The drawer's pass item is its caller.
     */
    private void pasDugmesineBasildi_yeni(){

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


        // jkr_pasgecmehakki comes from OYUNBILGILERI.j_pasadet; zero or less blocks any further
        // pass.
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
    }

    /**
     * Refreshes everything that comes from OYUNBILGILERI: the letter sequence for new boxes (with
     * no extra letters), the four allowances, own score, both names, both pictures and the message
     * icon. It runs on first open and on each refresh, so allowances decremented locally by a
     * joker are replaced by the server's values.
     */
    private void adim1_webdenAlmaislemleri(){
        webHarfDizisi = webDizisiHazirla("");

        jkr_ikiharfinyerhakki = Integer.valueOf(OYUNBILGILERI.j_yerdegistiradet);
        jkr_patlatmahakki = Integer.valueOf(OYUNBILGILERI.j_patlatadet);
        jkr_degistirmehakki = Integer.valueOf(OYUNBILGILERI.j_jokeradet);
        jkr_pasgecmehakki = Integer.valueOf(OYUNBILGILERI.j_pasadet);
        toplam_puan_ben = Integer.valueOf(OYUNBILGILERI.toplampuan);

        tv_puan_ben.setText(String.valueOf("" + toplam_puan_ben));
        tv_oyuncu_ben.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);

        tv_oyuncu_rakip.setText(OYUNBILGILERI.rakip_adi);
        tv_puan_rakip.setText(OYUNBILGILERI.rakip_puan);

        // A user whose FB_ID equals K_ID gets the picture stored on this app's server as FB_ID
        // plus ".bmp"; any other non-empty FB_ID loads an external profile picture address built
        // from that id.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI!=null && AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID!=null &&
                !AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals("")) {
            CircleImageView oyun_logo_b = findViewById(R.id.oyun_logo_b);
            String resim_adresi = StatiklerSnf.SERVISADRESPROFIL + AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID + ".bmp";

            if (!AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID))
                resim_adresi = "https://graph.facebook.com/" + AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID + "/picture?type=normal";

            Picasso.get().load(resim_adresi).into(oyun_logo_b);
        }


        // The opponent's picture id comes from FBMAP keyed by rakip_id, and the same rule as above
        // picks the address. With no entry, or an empty one, the default image stays.
        String rakip_FB_id=FBMAP.get(OYUNBILGILERI.rakip_id);

        if (rakip_FB_id!=null && !rakip_FB_id.equals("")){
            CircleImageView oyun_logo_r=(CircleImageView) findViewById(R.id.oyun_logo_r);
            String resim_adresi=StatiklerSnf.SERVISADRESPROFIL+rakip_FB_id+".bmp";

            if (!rakip_FB_id.equals(OYUNBILGILERI.rakip_id))
                resim_adresi="https://graph.facebook.com/"+rakip_FB_id+"/picture?type=normal";

            Picasso.get().load(resim_adresi).into(oyun_logo_r);
        }

        jokerRenkKontrol();


        // msj_varmi "1" shows the unread-message icon; anything else shows the read one.
        if (OYUNBILGILERI.msj_varmi.equals("1"))
            iv_mesaj.setImageResource(R.drawable.msj_1);
        else
            iv_mesaj.setImageResource(R.drawable.msj_0);

    }// adim1_webdenAlmaislemleri

    /**
     * Events are swallowed while the spinner shows, while any box is still moving or fading in,
     * and while dokunmaacik is false, so no selection starts on a board whose ids are about to
     * change. Hit tests use getLocationOnScreen with getRawX and getRawY, so they work in screen
     * coordinates regardless of how the columns are nested.
     */
    @Override
    public boolean onTouch(View view, MotionEvent hareket) {
        Rect rct;
        View c;

        if (pb.isShown())
            return true;

        if (!hareketBittimi())
            return true;

        if (!dokunmaacik)
            return true;
        switch (hareket.getAction()) {
            // A new press always starts a new selection: sifirla clears the previous word and
            // colours, then the box whose full GENISLIK square holds the finger becomes the first
            // letter.
            case MotionEvent.ACTION_DOWN:
                sifirla();
                int sol, ust, alt, sag;
                for (int i = 0; i < ADET; i++) {
                    for (int ii = 0; ii < sutunRltvLytlar[i].getChildCount(); ii++) {
                        c = sutunRltvLytlar[i].getChildAt(ii);
                        if (c instanceof HarfKutulariSnfFrm) {
                            int[] koord = {0, 0};
                            c.getLocationOnScreen(koord);
                            sol = koord[0];
                            sag = sol + GENISLIK;
                            ust = koord[1];
                            alt = ust + GENISLIK;

                            rct = new Rect(sol, ust, sag, alt);
                            if (rct.contains((int) hareket.getRawX(), (int) hareket.getRawY())) {
                                olustur((HarfKutulariSnfFrm) c);
                                return true;
                            }

                        }
                    }
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                float xc, yc;
                xc = hareket.getRawX();
                yc = hareket.getRawY();
                for (int i = 0; i < ADET; i++) {
                    for (int ii = 0; ii < sutunRltvLytlar[i].getChildCount(); ii++) {
                        c = sutunRltvLytlar[i].getChildAt(ii);
                        if (c instanceof HarfKutulariSnfFrm) {

                            // While dragging, only the inner part of a box (a quarter margin on each side) counts as a hit
                            int[] koord = {0, 0};
                            c.getLocationOnScreen(koord);
                            // Example: GENISLIK 120 gives a 30 px margin, so only the central 60 ×
                            // 60 square of each box counts. A drag that passes near the corner
                            // between two boxes is then less likely to pick up a box the finger
                            // only grazed.
                            int margin = GENISLIK / 4;
                            koord[0] += margin;
                            koord[1] += margin;

                            rct = new Rect(koord[0], koord[1], koord[0] + GENISLIK - 2 * margin, koord[1] + GENISLIK - 2 * margin);
                            if (rct.contains((int) xc, (int) yc)) {
                                olustur((HarfKutulariSnfFrm) c);
                                return true;
                            }

                        }
                    }
                }


                return true;

            // On release the word is checked and every selected box is coloured as valid or
            // invalid. The error sound plays only for an invalid word of two or more letters, so a
            // single tap stays silent. sonDokunulanId is reset but the selection is kept, because
            // the play and joker buttons act on it.
            case MotionEvent.ACTION_UP:
                // The dictionary is rebuilt here too if it is missing, since kelimeGecerlimi needs
                // it.
                if (KelimeSorgulamaSnf.harfDizi_18 == null || KelimeSorgulamaSnf.harfDizi_18.length < 1)
                    klmSnf.dizileriHazirla(Oyun_duello.this);

                if (!klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(), Oyun_duello.this)) {
                    if (tv_olusan.getText().toString().length() > 1)
                        sesCal("y");
                    for (int xx = 0; xx < dokunululanlarInt.size(); xx++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(xx), false);
                    }
                } else {
                    sesCal("d");
                    for (int xx = 0; xx < dokunululanlarInt.size(); xx++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(xx), true);
                    }
                }

                sonDokunulanId = -1;
        }

        return true;
    }

    /**
     * Clears the current word and both selection lists and repaints every box with the passive
     * background. It runs on every new press and after each joker move is sent.
     */
    private void sifirla() {
        tv_olusan.setText("");
        tv_olusan.setTextColor(Color.WHITE);
        dokunululanlarInt.clear();
        dokunulanlarHrfSnf.clear();
        dokunulanSonKutu = null;
        sonDokunulanId = -1;
        renkSifirla();
    }

    private void renkSifirla() {
        for (int i = 0; i < ADET; i++) {
            for (int ii = 0; ii < sutunRltvLytlar[i].getChildCount(); ii++) {
                View c = sutunRltvLytlar[i].getChildAt(ii);
                if (c instanceof HarfKutulariSnfFrm) {
                    c.setBackgroundResource(pasifArkaplan);
                }
            }
        }
    }

    /**
     * Adds a box to the selection when kutuUygunMu allows it, appends its letter to tv_olusan and
     * recomputes the three score labels from scratch. Length points are the letter count plus a
     * bonus once the count reaches StatiklerSnf.harikauzunluk: harika_puan_10 from 10 letters,
     * harika_puan_7 from 7, harika_puan_5 otherwise. Example below the bonus length: letters worth
     * 2, 1 and 3 give a letter sum of 6, a length score of 3 and a total of 9.
     */
    private void olustur(HarfKutulariSnfFrm eklenecekFrm) {

        if (kutuUygunMu(eklenecekFrm)) {

            sesCal("sec");

            dokunululanlarInt.add(eklenecekFrm.getId());

            dokunulanlarHrfSnf.add(eklenecekFrm);

            eklenecekFrm.setBackgroundResource(secildiArkaplan);

            sonDokunulanId = eklenecekFrm.getId();

            dokunulanSonKutu = eklenecekFrm;

            // The tag holds the alfabe index set in harfleriDoseWebDizi, so it is parsed back from
            // its string form.
            tv_olusan.setText(tv_olusan.getText() + alfabe[Integer.valueOf(eklenecekFrm.getTag().toString())]);

            tv_harfpuantoplami.setText(String.valueOf(getHarflerinPuanToplami(tv_olusan.getText().toString())));

            int uz = tv_olusan.getText().toString().length();
            // The 10-letter check comes before the 7-letter check, so a 10-letter word gets
            // harika_puan_10 alone, not both bonuses.
            if (uz >= StatiklerSnf.harikauzunluk) {
                int ekpuan = StatiklerSnf.harika_puan_5;
                tv_harika.setText("GÜZEL! +" + String.valueOf(ekpuan));
                if (uz >= 10) {
                    ekpuan = StatiklerSnf.harika_puan_10;
                    tv_harika.setText("MÜKEMMEL! +" + String.valueOf(ekpuan));
                } else if (uz >= 7) {
                    ekpuan = StatiklerSnf.harika_puan_7;
                    tv_harika.setText("ÇOK İYİ! +" + String.valueOf(ekpuan));
                }

                tv_harfuzunlukpuani.setText(String.valueOf(uz + ekpuan));
            } else tv_harfuzunlukpuani.setText(String.valueOf(uz));

            // The total is parsed back out of the two labels, and gecerliKelimeBulundu later reads
            // the same labels to get the move's points.
            tv_puanlarintoplami.setText(String.valueOf(Integer.valueOf(tv_harfpuantoplami.getText().toString())
                    + Integer.valueOf(tv_harfuzunlukpuani.getText().toString())));
        }
    }

    /**
     * Rejects the box just added and any box already in the word, so lingering over a box adds it
     * once and no box can be used twice. The first box of a word is always accepted; after that
     * the new box must be one of the eight boxes around the last one.
     */
    private boolean kutuUygunMu(HarfKutulariSnfFrm eklenecekFrm) {
        if (eklenecekFrm.getId() == sonDokunulanId)
            return false;
        else {
            for (int i = 0; i < dokunululanlarInt.size(); i++) {
                if (dokunululanlarInt.get(i) == eklenecekFrm.getId())
                    return false;
            }
            if (dokunulanSonKutu == null) {
                return true;
            } else {
                // The new box must be one of the eight neighbours of the last selected box
                int[] koord = {0, 0};
                dokunulanSonKutu.getLocationOnScreen(koord);
                int xsol, ysol, xust, ysag, xalt, yalt, xsag;

                // The probes start from the centre of the last box and step one GENISLIK in each
                // direction, so each lands in the middle of a neighbour if there is one. Example:
                // a last box at (100, 400) with GENISLIK 120 has its centre at (160, 460), and the
                // box above is looked up at (160, 340). A probe beyond the board returns -1, which
                // no box id equals.
                xsol = koord[0] + (GENISLIK / 2);
                ysol = koord[1] + (GENISLIK / 2);

                xust = xsol;
                yalt = ysol - GENISLIK;
                xust = koordinattaHangiKutuVar(xust, yalt);

                xalt = xsol;
                yalt = ysol + GENISLIK;
                xalt = koordinattaHangiKutuVar(xalt, yalt);

                xsag = xsol + GENISLIK;
                ysag = ysol;
                xsag = koordinattaHangiKutuVar(xsag, ysag);

                int solKutu = koordinattaHangiKutuVar(xsol - GENISLIK, ysol);

                int xsagust, ysagust;
                xsagust = xsol + GENISLIK;
                ysagust = ysol - GENISLIK;
                xsagust = koordinattaHangiKutuVar(xsagust, ysagust);

                int xsagalt, ysagalt;
                xsagalt = xsol + GENISLIK;
                ysagalt = ysol + GENISLIK;
                xsagalt = koordinattaHangiKutuVar(xsagalt, ysagalt);

                int xsolust, ysolust;
                xsolust = xsol - GENISLIK;
                ysolust = ysol - GENISLIK;
                xsolust = koordinattaHangiKutuVar(xsolust, ysolust);

                int xsolalt, ysolalt;
                xsolalt = xsol - GENISLIK;
                ysolalt = ysol + GENISLIK;
                xsolalt = koordinattaHangiKutuVar(xsolalt, ysolalt);

                if (eklenecekFrm.getId() == xust || eklenecekFrm.getId() == xalt ||
                        eklenecekFrm.getId() == xsag || eklenecekFrm.getId() == solKutu ||
                        eklenecekFrm.getId() == xsagust || eklenecekFrm.getId() == xsagalt ||
                        eklenecekFrm.getId() == xsolust || eklenecekFrm.getId() == xsolalt)
                    return true;
                else return false;
            }
        }
    }

    /**
     * Returns the id of the first box, column by column, whose GENISLIK square on screen contains
     * the point, or -1 when none does.
     */
    private int koordinattaHangiKutuVar(int xc, int yc) {

        View c;
        Rect rct;
        int sol, ust, alt, sag;

        for (int i = 0; i < ADET; i++) {
            for (int ii = 0; ii < sutunRltvLytlar[i].getChildCount(); ii++) {
                c = sutunRltvLytlar[i].getChildAt(ii);
                if (c instanceof HarfKutulariSnfFrm) {
                    int[] koord = {0, 0};
                    c.getLocationOnScreen(koord);
                    sol = koord[0];
                    sag = sol + GENISLIK;
                    ust = koord[1];
                    alt = ust + GENISLIK;

                    rct = new Rect(sol, ust, sag, alt);
                    if (rct.contains(xc, yc)) {
                        return c.getId();

                    }

                }
            }
        }
        return -1;
    }

    /**
     * Sums alfabePuanlari for each character by finding that character in alfabe. Each character
     * is looked up on its own, characters not in alfabe add nothing, and an empty string gives 0.
     * Example: characters worth 1, 4 and 1 give 6.
     */
    private int getHarflerinPuanToplami(String harfler) {
        int toplamPuan = 0, indx;
        for (int i = 0; i < harfler.length(); i++) {
            indx = Arrays.asList(alfabe).indexOf(harfler.substring(i, i + 1));
            if (indx >= 0) {
                toplamPuan = toplamPuan + alfabePuanlari[indx];
            }
        }
        return toplamPuan;
    }

    /**
     * A two-letter word needs confirmation because it still ends the turn; longer words go
     * straight to gecerliKelimeBulundu.
     */
    private void gecerliKelimeBulunduSor() {
        if (tv_olusan.getText().toString().length() == 2) {
            ikiHarfliKelimeOnaySorusu(this, "ÇOK KISA KELİME", "Yalnızca 2 harfli bir kelime oluşturdunuz. Devam" +
                    " ederseniz sıra rakibinize geçecek. \nDevam etmek istiyor musunuz?", false);
        } else
            gecerliKelimeBulundu();
    }

    /**
     * Commits a valid word. dokunmaacik goes false and the spinner shows, so touch and buttons
     * stop for the whole send. secilenlerinYerleri is captured before any box is removed, since
     * those ids are the board slots the server and the column check expect. The points are read
     * back from the labels olustur wrote and added to the local score at once. yeniharfler and
     * yeniharfsayac are reset because harfleriDoseWebDizi appends every new letter to yeniharfler,
     * and that string becomes the move's new letters.
     */
    private void gecerliKelimeBulundu() {
        dokunmaacik = false;
        pb.setVisibility(View.VISIBLE);
        secilenlerinYerleri = seciliKutularinYerleriniGetir();
        alinan_toplam_puan = Integer.valueOf(tv_harfpuantoplami.getText().toString()) + Integer.valueOf(tv_harfuzunlukpuani.getText().toString());
        toplam_puan_ben += alinan_toplam_puan;
        tv_puan_ben.setText(String.valueOf(toplam_puan_ben));
        if (tv_olusan.getText().toString().length() >= StatiklerSnf.harikauzunluk) {
            harikaGoster();
            sesCal("k");
        }

        tv_olusan.setTextColor(Color.parseColor("#46b053"));
        yeniharfler = "";
        yeniharfsayac = 0;
        hamleSonrasiHarfEklemeIslemleri();
    }

    /**
     * Removes one selected box per call, 400 ms apart, in the order the ids stand in
     * dokunululanlarInt. The stored ids stay valid throughout because removal does not renumber
     * boxes and each new box takes the next idSayac value from 49 up. Each removal adds one letter
     * to yeniharfler. When the list is used up, the method polls every 133 ms until hareketBittimi
     * reports a settled full board, then sends the move 557 ms later and hands over the turn.
     */
    private void hamleSonrasiHarfEklemeIslemleri() {

        if (yeniharfsayac < dokunululanlarInt.size()) {
            final HarfKutulariSnfFrm hk = dokunulanlardaVarsaSil(dokunululanlarInt.get(yeniharfsayac));
            // A null box means the id was not found or no replacement could be made, because
            // harfleriDoseWebDizi ran out of letters or met one missing from alfabe. The chain
            // then stops with an error and the move is not sent.
            if (hk != null) {
                yeniharfsayac++;
                hk.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hamleSonrasiHarfEklemeIslemleri();
                    }
                }, 400);
            } else {
                yrdsnf.MesajGoster(Oyun_duello.this, "İŞLEM HATASI", "Pano düzenlenirken bir hata meydana geldi. Bu oyuna tekrar giriş yapmanız sorunu düzeltecektir.", true);
                return;
            }
        } else {

            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A recursive call made once yeniharfsayac has reached the list size lands
                    // back in this branch, so the else below works as the polling loop.
                    if (hareketBittimi()) {
                        if (yeniharfsayac >= dokunululanlarInt.size()) {
                            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //HAMLE BURADA GÖNDERİLİYOR...
                                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_KELIME, secilenlerinYerleri, String.valueOf(alinan_toplam_puan), yeniharfler);

                                    // sirabende is cleared when the request is queued, not when
                                    // the server answers.
                                    sirabende = false;
                                    siraKimdeRenklendir();
                                }
                            }, 417 + 140);
                        }
                    } else {
                        hamleSonrasiHarfEklemeIslemleri();
                        return;
                    }
                    // dokunulanlarHrfSnf is emptied once the board has settled; dokunululanlarInt
                    // keeps the ids until the next sifirla.
                    dokunulanlarHrfSnf.clear();
                }
            }, 133);
        }
    }

    /**
     * Removes the box with the given id and drops a replacement into the same column. It clears
     * the shared movement flag first, so anything waiting on it waits for the board to settle
     * again. The column is found by matching the box's parent with sutunRltvLytlar and converted
     * to the 1-based number harfleriDoseWebDizi expects: index 2 becomes 3. Returns the new box,
     * or null when the id is not in tumHarfKutulariList or no new box could be made.
     */
    private HarfKutulariSnfFrm dokunulanlardaVarsaSil(int kutu_id) {
        StatiklerSnf.hareket_bittimi_stk = false;
        HarfKutulariSnfFrm hk = null;
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            hk = tumHarfKutulariList.get(i);
            if (hk.getId() == kutu_id) {
                yildizSac(hk);
                ViewGroup par = (ViewGroup) hk.getParent();
                int sutunadeti = 0;
                // If the parent is not among the columns, sutunadeti stays 0 and the replacement
                // goes into the first column.
                for (int ii = 0; ii < sutunRltvLytlar.length; ii++) {
                    if (sutunRltvLytlar[ii] == par)
                        sutunadeti = ii;
                }
                par.removeView(hk);

                sutunadeti++;
                hk = harfleriDoseWebDizi(sutunadeti);
                // After the new box is in place, hareketiTekrarBaslat is called on every box in
                // tumHarfKutulariList.
                hareketiBaslatTum();
                return hk;
            }
        }
        return null;
    }

    /**
     * Variant that scans the column layouts directly instead of tumHarfKutulariList and keeps
     * scanning after a match, so it returns the replacement made for the last matching box. It
     * neither clears the movement flag nor restarts movement.
     */
    private HarfKutulariSnfFrm dokunulanlardaVarsaSilx(int kutu_id) {
        HarfKutulariSnfFrm hk = null;
        for (int i = 0; i < ADET; i++) {
            for (int ii = 0; ii < sutunRltvLytlar[i].getChildCount(); ii++) {
                View c = sutunRltvLytlar[i].getChildAt(ii);
                if (c instanceof HarfKutulariSnfFrm) {
                    if (c.getId() == kutu_id) {
                        yildizSac(c);
                        sutunRltvLytlar[i].removeView(c);
                        hk = harfleriDoseWebDizi(i + 1);
                    }
                }
            }
        }
        return hk;
    }

    /**
     * Calls hareketiTekrarBaslat on every box in tumHarfKutulariList, in id order as of the last
     * renumbering.
     */
    private void hareketiBaslatTum() {
        for (int ii = 0; ii < tumHarfKutulariList.size(); ii++) {
            tumHarfKutulariList.get(ii).hareketiTekrarBaslat();
        }

    }

    /**
     * Used when replaying the opponent's move: paints the box with the given id active and adds it
     * to dokunulanlarHrfSnf, so the swap and joker replay can reach the boxes through that list.
     * Only the first box with that id is taken.
     */
    private void hamle_idsinegore_secilileri_renklendir(int kutuid) {
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            if (tumHarfKutulariList.get(i).getId() == kutuid) {
                tumHarfKutulariList.get(i).setBackgroundResource(aktifArkaplan);
                dokunulanlarHrfSnf.add(tumHarfKutulariList.get(i));
                return;
            }
        }
    }

    /**
     * Paints one box by id with the active background for a valid word or the invalid one
     * otherwise; an id with no box is ignored.
     */
    private void gecerli_gecersizKelimeRenklendir(int kutuid, boolean gecerlimi) {
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            if (tumHarfKutulariList.get(i).getId() == kutuid) {
                if (gecerlimi)
                    tumHarfKutulariList.get(i).setBackgroundResource(aktifArkaplan);
                else
                    tumHarfKutulariList.get(i).setBackgroundResource(gecersizArkaplan);
                return;
            }
        }
    }

    /**
     * Plays a single 100 ms Tada animation on the given view.
     */
    private void animasyonUcur(View viewAnimate) {
        YoYo.with(Techniques.Tada)
                .duration(100)
                .repeat(0)
                .playOn(viewAnimate);

    }

    /**
     * Colours the word differently, shakes the selected letters and shows a warning for 3 seconds.
     * The selection and score labels stay as they are until the next press.
     */
    private void gecersizKelime() {
        tv_olusan.setTextColor(Color.parseColor("#3440d9"));

        seriAnimasyonlar("gecersizkelime");

        handlerim.removeCallbacks(animasyonGizleRunnable);

        tv_uyari.setText("GEÇERSİZ KELİME");
        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
        handlerim.post(animasyonGosterRunnable);
        handlerim.postDelayed(animasyonGizleRunnable, 3000);
    }

    /**
     * Timeline: fade in from the left over 0–500 ms, a Tada played twice (repeat 1) from 500 ms
     * that ends at 1500 ms, then a fade out to the right from 1500 ms, about 2 seconds in all.
     */
    private void harikaGoster() {
        YoYo.with(Techniques.FadeInLeft)
                .duration(500)
                .repeat(0)
                .playOn(frm_harika);
        frm_harika.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .repeat(1)
                        .playOn(frm_harika);
            }
        }, 500);

        frm_harika.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeOutRight)
                        .duration(500)
                        .repeat(0)
                        .playOn(frm_harika);
            }
        }, 1500);
    }

    /**
     * Makes the warning frame opaque and bounces it in over one second. Callers set tv_uyari first
     * and usually post animasyonGizleRunnable after it.
     */
    private void uyariGoster() {
        frm_uyari.setAlpha(1);
        YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .repeat(0)
                .playOn(frm_uyari);
    }

    /**
     * Hides the warning by alpha alone; the frame keeps its place in the layout.
     */
    private void uyariGizle() {
        frm_uyari.setAlpha(0);
    }

    /**
     * Animates child 0 of each selected box, which is the letter TextView created in
     * harfleriDoseWebDizi, so the point label stays still. "ifadekaydir" slides the gift icon in
     * instead, and an unknown name does nothing.
     */
    private void seriAnimasyonlar(String animasyonAdi) {
        switch (animasyonAdi) {
            case "gecersizkelime":
                for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
                    YoYo.with(Techniques.Wobble)
                            .duration(100)
                            .repeat(3)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;
            case "joker":
                for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
                    YoYo.with(Techniques.FlipInX)
                            .duration(1500)
                            .repeat(0)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;
            case "yerdegistir":
                for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
                    YoYo.with(Techniques.Flash)
                            .duration(1000)
                            .repeat(0)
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
     * Only shows the confirmation; the pass itself is sent from pas_gecme_islemini_tamamla when
     * PAS GEÇ is chosen.
     */
    private void pasGec() {
        pasGecmeUyarisiGoster(this, "SIRA RAKİBİNİZE GEÇECEK!",
                "PAS dediğinizde bu el için puan alamazsınız ve sıra rakibinze geçer.  \n\nPAS geçilsin mi?",
                false);
    }

    /**
     * Swaps the letters of exactly two selected boxes. kutuUygunMu only lets a neighbour of the
     * first box be the second, so the two are adjacent. Only tags and texts are exchanged and the
     * boxes stay in place, so ids do not change. The move goes out 1100 ms later, after the 1000
     * ms Flash, with "0" points and no new letters, while jokerRenkKontrol updates the counters at
     * once.
     */
    private void jkr_taslarinYerleriniDegistir() {
        if(dokunulanlarHrfSnf.size()!=2){
            tv_uyari.setText("KOMŞU 2 HARFİN YERLERİNİ DEĞİŞTİREBİLİRSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,4000);
            return;
        }
        pb.setVisibility(View.VISIBLE);
        dokunmaacik=false;
        // Positions are captured before the swap, so the server gets the two slots in the order
        // they were selected.
        secilenlerinYerleri =seciliKutularinYerleriniGetir();
        String ilkTag =dokunulanlarHrfSnf.get(0).getTag().toString();
        String ikinciTag =dokunulanlarHrfSnf.get(1).getTag().toString();
        dokunulanlarHrfSnf.get(0).setTag(ikinciTag);
        dokunulanlarHrfSnf.get(1).setTag(ilkTag);
        TextView tv_hrf1=(TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_dger1 =(TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
        TextView tv_hrf2=(TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
        TextView tv_dger2 =(TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);
        tv_hrf1.setText(getHarf(Integer.valueOf(ikinciTag)));
        tv_dger1.setText(getHarfPuani(Integer.valueOf(ikinciTag)));
        tv_hrf2.setText(getHarf(Integer.valueOf(ilkTag)));
        tv_dger2.setText(getHarfPuani(Integer.valueOf(ilkTag)));
        seriAnimasyonlar("yerdegistir");
        jkr_ikiharfinyerhakki--;
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME, secilenlerinYerleri,"0", "");
                sifirla();
            }
        },1100);
        jokerRenkKontrol();
    }

    /**
     * Removes exactly one selected box and lets a new letter drop into its column. yeniharfler is
     * emptied first, so after dokunulanlardaVarsaSil it holds only the replacement letter. The
     * move is sent 600 ms later with "0" points.
     */
    private void jkr_birtaspatlat() {
        if(dokunulanlarHrfSnf.size()!=1){
            tv_uyari.setText("YOK ETMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,4000);
            return;
        }
        pb.setVisibility(View.VISIBLE);
        dokunmaacik=false;
        secilenlerinYerleri =seciliKutularinYerleriniGetir();
        yeniharfler ="";
        dokunulanlardaVarsaSil(dokunulanlarHrfSnf.get(0).getId());
        jkr_patlatmahakki--;
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT, secilenlerinYerleri,"0", yeniharfler);
                sifirla();
            }
        },600);
        jokerRenkKontrol();
    }

    /**
     * Checks the remaining allowance and that exactly one box is selected before opening the
     * letter picker; the allowance is only spent when a letter is applied in jokerPopup.
     */
    private void jkr_JokerHarf() {
        if(jkr_degistirmehakki <= 0){
            tv_uyari.setText("Bu jokeri daha fazla kullanamazsınız.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,3000);
            return;
        }
        if(dokunulanlarHrfSnf.size()!=1){
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,3000);
            return;
        }

        jokerPopup();

    }

    /**
     * Turns the single selected box into the letter at alfabe index yenitas and sets yeniharfler
     * to that letter, which becomes the move's new letter. It serves both the player's own joker
     * and the replay of the opponent's joker. The tag is stored as an Integer here rather than a
     * String; readers call toString() on it, so both forms parse the same.
     */
    private void jkr_JokerHarfDegistir(int yenitas) {
        if(dokunulanlarHrfSnf.size()!=1){
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,3000);
            return;
        }
        dokunulanlarHrfSnf.get(0).setTag(yenitas);
        TextView tv_hrf=(TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_dger =(TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
        yeniharfler ="";
        yeniharfler =getHarf(yenitas);

        tv_hrf.setText(getHarf(yenitas));
        tv_dger.setText(getHarfPuani(yenitas));
        seriAnimasyonlar("joker");
    }

    /**
     * Writes the three joker allowances into their labels; the pass allowance has no label on this
     * screen.
     */
    private void jokerRenkKontrol() {
        tv_j_degistiradet.setText(String.valueOf(jkr_ikiharfinyerhakki));
        tv_j_patlat_adet.setText(String.valueOf(jkr_patlatmahakki));
        tv_j_jokeradet.setText(String.valueOf(jkr_degistirmehakki));
    }

    /**
     * Synchronous renumbering: walks the columns left to right and each column's boxes in child
     * order, handing out ids 0, 1, 2 and so on and rebuilding tumHarfKutulariList in that order.
     * On a full board the first column gets 0–6, the second 7–13 and so on, the layout
     * tablo49Getir and buHarfHangiSutunda rely on. idSayac ends on the last id given; a full
     * board's 48 is bumped to 49 so the next new box reads the first extra letter.
     */
    private void idleriGuncelle49() {
        tumHarfKutulariList.clear();
        int id=0;
        for(int a=0;a< ADET;a++){
            for(int b=0;b<sutunRltvLytlar[a].getChildCount();b++){
                View cocukview=sutunRltvLytlar[a].getChildAt(b);
                if (cocukview instanceof HarfKutulariSnfFrm) {
                    HarfKutulariSnfFrm kutu=(HarfKutulariSnfFrm) cocukview;
                    kutu.setId(id);
                    idSayac =id;
                    tumHarfKutulariList.add(kutu);
                    id++;
                }
            }
        }
        if(idSayac == (ADET* ADET)-1) {
            idSayac++;
        }
    }

    /**
     * Deferred version of idleriGuncelle49: it checks every 101 ms and renumbers only once
     * hareketBittimi reports a full, settled board, so this path hands out no ids while boxes are
     * still moving or missing.
     */
    private void idleriGuncelle() {
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!hareketBittimi()) {
                    idleriGuncelle();
                    return;
                }
                if(sutunRltvLytlar==null)
                    return;

                tumHarfKutulariList.clear();
                int id=0;
                for(int a=0;a< ADET;a++){
                    for(int b=0;b<sutunRltvLytlar[a].getChildCount();b++){
                        View cocukview=sutunRltvLytlar[a].getChildAt(b);
                        if (cocukview instanceof HarfKutulariSnfFrm) {
                            cocukview.setId(id);
                            idSayac =id;
                            tumHarfKutulariList.add((HarfKutulariSnfFrm) cocukview);
                            id++;
                        }
                    }
                }
                if(idSayac == (ADET* ADET)-1) {
                    idSayac++;
                }
            }
        },101);
    }



    /**
     * Inflates the joker letter picker into the main layout; its root swallows clicks so the board
     * underneath cannot be touched. haftagJokergiden[0] holds the chosen alfabe index and stays -1
     * until a letter is tapped. usttekiler[0] shows the selected box's current letter and
     * usttekiler[1] the chosen replacement.
     */
    private void jokerPopup() {
        final ConstraintLayout analyt =(ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_joker,analyt);
        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_jkr_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {Log.i("bosluk", "BOŞLUĞA TILANDI");}
        });
        final int[] haftagJokergiden = {-1};
        final FrameLayout[] usttekiler ={
                (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust1),
                (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust2)
        };
        FrameLayout iptal =(FrameLayout)bitiscons.findViewById(R.id.frm_jkr_pop_iptal);
        iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only removes the popup and refreshes the counters; no allowance has been
                // spent at this point.
                analyt.removeView(bitiscons);
                jokerRenkKontrol();
            }
        });

        final FrameLayout uygula =(FrameLayout)bitiscons.findViewById(R.id.frm_jkr_pop_uygula);
        // Apply locks touch, captures the position, spends one allowance, closes the popup and
        // changes the letter. The move is sent 1600 ms later, after the 1500 ms FlipInX animation
        // has finished.
        uygula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(haftagJokergiden[0] ==-1){
                    Toast.makeText(Oyun_duello.this,"Yeni harfi seçin",Toast.LENGTH_LONG).show();
                    return;
                }

                pb.setVisibility(View.VISIBLE);
                dokunmaacik=false;
                secilenlerinYerleri =seciliKutularinYerleriniGetir();
                jkr_degistirmehakki--;
                analyt.removeView(bitiscons);

                jkr_JokerHarfDegistir(haftagJokergiden[0]);
                analyt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_JOKER, secilenlerinYerleri,"0", yeniharfler);
                    }
                },1600);
                jokerRenkKontrol();
            }
        });

        final LinearLayout lytHarfler =(LinearLayout) bitiscons.findViewById(R.id.lnr_jkr_pop_hrf_analyt);
        // Filled in a post so the inflated views are in place first. The current letter is read
        // from the selected box's tag.
        uygula.post(new Runnable() {
            @Override
            public void run() {
                final int harfidU=Integer.valueOf(dokunulanlarHrfSnf.get(0).getTag().toString());
                usttekiler[0].removeAllViews();
                usttekiler[0].setTag(harfidU);
                usttekiler[0].setBackgroundResource(aktifArkaplan);
                TextView tv_hrf =new TextView(Oyun_duello.this);
                tv_hrf.setGravity(Gravity.CENTER);
                tv_hrf.setTypeface(tface);
                tv_hrf.setTextColor(Color.BLACK);
                tv_hrf.setText(getHarf(harfidU));
                tv_hrf.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/2f));
                tv_hrf.setTypeface(tv_hrf.getTypeface(),Typeface.BOLD);
                usttekiler[0].addView(tv_hrf);

                FrameLayout.LayoutParams parametreler =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                // Point label margins are a tenth of GENISLIK from the top and right, matching the
                // board boxes.
                parametreler.setMargins(0,GENISLIK/10,GENISLIK/10,0);

                TextView tv_hrferr =new TextView(Oyun_duello.this);
                tv_hrferr.setGravity(Gravity.END);
                tv_hrferr.setTypeface(tface);
                tv_hrferr.setTextColor(Color.BLACK);
                tv_hrferr.setText(getHarfPuani(harfidU));
                tv_hrferr.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/4f));
                tv_hrferr.setTypeface(tv_hrferr.getTypeface(),Typeface.BOLD);

                usttekiler[0].addView(tv_hrferr,parametreler);

                // 29 harf, 6'lık satırlar halinde dizilir
                int index=0;
                // Five rows of up to six cells stop at index 29, so rows one to four get six
                // letters and the last row five, covering alfabe indices 0–28. The picker takes
                // its letters from alfabe, not alfabeKullan, so it needs at least 29 alfabe
                // entries.
                for (int i = 0; i < 5; i++) {
                    LinearLayout lnLref =new LinearLayout(Oyun_duello.this);
                    lnLref.setOrientation(LinearLayout.HORIZONTAL);
                    for(int a=0;a<6;a++){
                        if(index==29)
                            break;

                        FrameLayout frmLref=harfFrmHazirla(index);
                        frmLref.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a cell stores its tag as the choice and redraws
                                // usttekiler[1] with a fresh cell for that letter.
                                haftagJokergiden[0]=Integer.valueOf(v.getTag().toString());
                                usttekiler[1].removeAllViews();


                                usttekiler[1].setTag(haftagJokergiden[0]);
                                FrameLayout.LayoutParams parametreler =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                                usttekiler[1].addView(harfFrmHazirla(haftagJokergiden[0]),parametreler);
                            }
                        });
                        LinearLayout.LayoutParams layoutParametres =new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,1);
                        layoutParametres.setMargins(6,6,6,6);
                        lnLref.addView(frmLref,layoutParametres);
                        index++;
                    }
                    LinearLayout.LayoutParams layoutParametres =new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,1);
                    lytHarfler.addView(lnLref,layoutParametres);
                }

            }
        });
    }

    /**
     * Builds a picker cell for alfabe index talsirasi: a passive background, the letter centred at
     * half GENISLIK and its points at a quarter GENISLIK in the top right. The tag holds the
     * index, which the click handler reads back.
     */
    private FrameLayout harfFrmHazirla(int talsirasi) {
        final FrameLayout frmLref=new FrameLayout(this);
        frmLref.setTag(talsirasi);
        frmLref.setBackgroundResource(pasifArkaplan);
        FrameLayout.LayoutParams flayoutParametres =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        TextView tv_hrf =new TextView(this);
        tv_hrf.setGravity(Gravity.CENTER);
        tv_hrf.setTypeface(tface);
        tv_hrf.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        tv_hrf.setText(getHarf(talsirasi));
        tv_hrf.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/2f));
        tv_hrf.setTypeface(tv_hrf.getTypeface(),Typeface.BOLD);
        frmLref.addView(tv_hrf);

        TextView tv_hrferr =new TextView(this);
        tv_hrferr.setGravity(Gravity.END);
        tv_hrferr.setTypeface(tface);
        tv_hrferr.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        tv_hrferr.setText(getHarfPuani(talsirasi));
        tv_hrferr.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/4f));
        tv_hrferr.setTypeface(tv_hrferr.getTypeface(),Typeface.BOLD);

        FrameLayout.LayoutParams parametreler =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        parametreler.setMargins(0,GENISLIK/9,GENISLIK/9,0);

        frmLref.addView(tv_hrferr,parametreler);
        return frmLref;
    }

    /**
     * Builds the empty board: one RelativeLayout per column inside a horizontal LinearLayout, ADET
     * × GENISLIK square and centred in the middle frame. GENISLIK is seven eighths of the bottom
     * frame's width split over ADET columns; example: 1080 px gives (1080 − 135) / 7 = 135 px
     * boxes and a 945 px board. The same value is handed to HarfKutulariSnfFrm.GELENGENISLIK.
     */
    private void relativOlustur() {
        idSayac =0;
        GENISLIK=(ana_Frm_lyt_alt.getWidth()-ana_Frm_lyt_alt.getWidth()/8)/ ADET;
        HarfKutulariSnfFrm.GELENGENISLIK =GENISLIK;
        FrameLayout.LayoutParams flayoutParametres =new FrameLayout.LayoutParams(GENISLIK* ADET,GENISLIK* ADET);
        flayoutParametres.gravity=Gravity.CENTER;

        ana_Linear =new LinearLayout(this);
        ana_Linear.setOrientation(LinearLayout.HORIZONTAL);

        sutunRltvLytlar = new RelativeLayout[ ADET];
        for(int sayac=0;sayac< ADET;sayac++){
            LinearLayout.LayoutParams sutunparametres =new LinearLayout.LayoutParams(GENISLIK,LinearLayout.LayoutParams.MATCH_PARENT,1);
            sutunRltvLytlar[sayac]=new RelativeLayout(this);
            ana_Linear.addView(sutunRltvLytlar[sayac],sutunparametres);
        }
        //******** ŞİMDİ KAPAT ***********
        ana_Frm_lyt_orta.setEnabled(false);
        ana_Frm_lyt_orta.addView(ana_Linear,flayoutParametres);

        // The board bounds are read after layout, then harfOlusuncaEkle adds the 49 boxes one
        // after another.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                USTBASLANGIC =ana_Frm_lyt_orta.getTop();
                ALTBITIS = USTBASLANGIC +ana_Frm_lyt_orta.getHeight();
                harfOlusuncaEkle();
            }
        });

        // After ADET × 500 ms (3.5 s at ADET 7) the ids are renumbered and the built board is
        // compared with harfler49. Both steps keep polling until the boxes have settled, so the
        // delay is only when they first look.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                idleriGuncelle();
                gelenKutuDizgiKontrolUygunmu();
                ana_Frm_lyt_orta.setEnabled(true);
            }
        }, ADET *500);
    }

    /**
     * Adds one box per call until ADET × ADET exist, chaining through a post on the box just
     * created, so the next box is queued only after this one has been added. With ADET 7, counts
     * 0–6 go to column 1, 7–13 to column 2, and so on up to 42–48 in column 7.
     */
    private void harfOlusuncaEkle() {
        if(olusansayisi<(ADET *ADET)) {
            // Advances the column every ADET boxes. The first call raises it to 1, so columns are
            // passed as 1..ADET.
            if(olusansayisi % ADET == 0)
                olusansutun++;

            final HarfKutulariSnfFrm yenicerceve = harfleriDoseWebDizi(olusansutun);
            yenicerceve.post(new Runnable() {
                @Override
                public void run() {
                    olusansayisi++;
                    harfOlusuncaEkle();
                }
            });
        }
    }

    /**
     * Creates the next letter box from webHarfDizisi[idSayac] and appends it to the given 1-based
     * column. The box gets id idSayac and its alfabe index as tag, its letter is appended to
     * yeniharfler, and idSayac advances. It starts fully transparent and turns opaque after 110
     * ms, and hareketBittimi counts any box below full alpha as still moving. Returns null when
     * idSayac has run past the sequence or the letter there is not in alfabe; idSayac still
     * advances in both cases.
     */
    private HarfKutulariSnfFrm harfleriDoseWebDizi(int aslinda_kactan_basliyor_indis) {

        if(this.idSayac >= webHarfDizisi.length) {
            // Harf kutuları oluşturulmadan ID'lerin çakışması önleniyor.
            this.idSayac ++;
            return null;
        }

        final int tagHarfDegeri = getTagHarfDegeriWebDizi();

        if(tagHarfDegeri < 0) {
            // Harf kutuları oluşturulmadan ID'lerin çakışması önleniyor.
            this.idSayac ++;
            return null;
        }

        int harfWHSiradakiHarf = GENISLIK;

        final RelativeLayout.LayoutParams relLyt_HarfKutusu_LP = new RelativeLayout.LayoutParams(harfWHSiradakiHarf, harfWHSiradakiHarf);

        final HarfKutulariSnfFrm HarfKutusu = new HarfKutulariSnfFrm(Oyun_duello.this);

        HarfKutusu.setTag(tagHarfDegeri);
        HarfKutusu.setId(this.idSayac);
        int arkaPlanId = pasifArkaplan;
        HarfKutusu.setBackgroundResource(arkaPlanId);

        TextView tv_Harfler = new TextView(Oyun_duello.this);
        tv_Harfler.setGravity(Gravity.CENTER);
        tv_Harfler.setTypeface(tface);

        tv_Harfler.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));

        // ////////////// HARFLERİN KONDUĞU DİZİYE ERİŞİLİYOR ///////////////////////////

        tv_Harfler.setText(getHarf(tagHarfDegeri));
        this.yeniharfler = this.yeniharfler + tv_Harfler.getText().toString();

        tv_Harfler.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)GENISLIK / 2));

        tv_Harfler.setTypeface(tv_Harfler.getTypeface(), Typeface.BOLD);
        HarfKutusu.addView(tv_Harfler);

        FrameLayout.LayoutParams frm_lyt_PuanLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int boslukKenarGenislik = GENISLIK;
        int boslukUstGenisik = GENISLIK;
        // Point label margins: a tenth of GENISLIK from the top and from the right.
        frm_lyt_PuanLP.setMargins(0, boslukKenarGenislik / 10, boslukUstGenisik / 10, 0);

        TextView tv_harfPuanlari = new TextView(Oyun_duello.this);
        tv_harfPuanlari.setGravity(Gravity.RIGHT);
        tv_harfPuanlari.setTypeface(tface);
        tv_harfPuanlari.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));

        tv_harfPuanlari.setText(getHarfPuani(tagHarfDegeri));

        int harfPuanMetniWHSiradakiHarf = GENISLIK;

        tv_harfPuanlari.setTextSize(TypedValue.COMPLEX_UNIT_PX, harfPuanMetniWHSiradakiHarf / 4.0f);
        HarfKutusu.addView(tv_harfPuanlari, frm_lyt_PuanLP);

        HarfKutusu.setAlpha(0.0f);

        // ////////////// HARFLERİN KONDUĞU DİZİYE ERİŞİMİ SONLANIYOR ///////////////////

        int aslindaHangiSutun = aslinda_kactan_basliyor_indis - 1;

        // Columns arrive 1-based, so column 1 maps to sutunRltvLytlar[0].
        Oyun_duello.sutunRltvLytlar[aslindaHangiSutun].addView(HarfKutusu, relLyt_HarfKutusu_LP);
        Oyun_duello.sutunRltvLytlar[aslindaHangiSutun].postDelayed(new Runnable() {
            @Override
            public void run() {
                float alfaDegeri = 1.0f;
                HarfKutusu.setAlpha(alfaDegeri);
            }
        }, 110);

        // ++ Harf Oluşturuldu
        this.idSayac++;
        return HarfKutusu;
    }

    /**
     * Maps an alfabe index to its letter; valid indices run from 0 to alfabe.length − 1.
     */
    private String getHarf(int arr_indis) {
        String harfAdi;
        harfAdi = alfabe[arr_indis];
        return harfAdi;
    }

    /**
     * Returns the point value at the same index in alfabePuanlari, as text for a label.
     */
    private String getHarfPuani(int arr_indis) {
        int harfPuani;
        harfPuani = alfabePuanlari[arr_indis];
        return String.valueOf(harfPuani);
    }

    /**
     * Reads the sequence at the current idSayac without advancing it.
     */
    private int getTagHarfDegeriWebDizi() {
        int webDegeri;
        webDegeri = webHarfDizisi[this.idSayac];
        return webDegeri;
    }

    /**
     * Draws the view in grey by rendering it on a hardware layer with a zero-saturation colour
     * matrix.
     */
    private void gritonlamaYap(View yapilacak) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        yapilacak.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Bursts 10 star particles, each living 500 ms, from the given view over 100 ms, and plays
     * ses1_stk at volume 0.2 when sound effects are on and the shared SoundPool exists.
     */
    private void yildizSac(View yakaladigin) {
        ParticleSystem particleSystem = new ParticleSystem(this, 10, R.drawable.star_w, 500);
        particleSystem.setSpeedRange(0.1f, 0.3f);
        particleSystem.oneShot(yakaladigin, 100);
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {
            float ses_seviyesi = 0.2f;
            StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses1_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
        }
    }

    /**
     * Keys: "sec" for a selection, "d" for a valid word and "y" for an invalid one at volume 0.3,
     * and "k" for the long-word sound at 0.4. Nothing plays when sound effects are off, the pool
     * is missing, or the key is unknown.
     */
    private void sesCal(String hangiSesTuru) {
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI && StatiklerSnf.soundPool_stk != null) {

            float ses_seviyesi = 0.3f;
            if(hangiSesTuru.equals("sec")) {
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dokunuldu_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
            } else if(hangiSesTuru.equals("d")) {
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dogru_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
            } else if(hangiSesTuru.equals("y")) {
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_yanlis_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);
            } else if(hangiSesTuru.equals("k")) {
                ses_seviyesi = 0.4f;
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_kristal_stk, ses_seviyesi, ses_seviyesi, 0, 0, 1f);

            }

        }

    }

    /**
     * Builds the sequence new boxes are drawn from, as alfabe indices: the board letters, then
     * ekHarfler, then the prefix and 140 random letters from ekHarfHazirla. A character not in
     * alfabe, such as a space, becomes -1, which harfleriDoseWebDizi skips. Example: with a
     * 49-letter board and two letters in ekHarfler, indices 49 and 50 are those two letters, which
     * is how a replayed opponent move draws the same replacement letters the opponent got.
     */
    private int[] webDizisiHazirla(String ekHarfler) {
        // Panodaki harfler, verilen ek harfler ve rastgele ek harfler tek diziye dönüştürülüyor.
        String strTumHarfler = OYUNBILGILERI.harfler49 + ekHarfler + ekHarfHazirla(140);
        String[] webHarfleri;
        int panoUzunlugu = strTumHarfler.length();
        webHarfleri = new String[panoUzunlugu];

        int gecici = 0;
        while (gecici < strTumHarfler.length()) {
            int sonraki = gecici + 1;
            webHarfleri[gecici] = strTumHarfler.substring(gecici, sonraki);
            gecici = sonraki;
        }
        Log.i("tumharfler", strTumHarfler);

        List<Integer> numbersList = new ArrayList<>();

        int bosluksayisi = 0;
        for(int i=0; i<panoUzunlugu; i++) {
            if (webHarfleri[i].equals(" ")) {
                bosluksayisi++;
            }
            numbersList.add(Arrays.asList(alfabe).indexOf(webHarfleri[i]));

        }

        int[] ret = new int[numbersList.size()];
        Integer[] myArray = numbersList.toArray(new Integer[numbersList.size()]);

        for(int i=0;i < ret.length;i++) {
            ret[i] = myArray[i];
        }

        // 49 or more spaces in the combined string trigger a game over toast; the array is
        // returned either way.
        if(bosluksayisi >= (ADET * ADET)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Oyun_duello.this, "Oyun Bitti!", Toast.LENGTH_LONG).show();
                }
            });

        }
        return ret;
    }

    /**
     * Renumbers synchronously through tablo49Getir and compares the column-by-column letter string
     * with OYUNBILGILERI.harfler49; any difference, a different length included, gives false.
     */
    private boolean panolarEsitmi() {
        String mevcutPano = tablo49Getir();
        if (mevcutPano.equals(OYUNBILGILERI.harfler49)) {
            Log.i("pano", "hata yok");
            return true;
        }
        Log.i("pano", "hata var");
        return false;
    }

    /**
     * Sends one move to the server. The checks run in order: internet, an FCM token of at least 16
     * characters, a board of at least 49 letters, then tablo49YeniHarflereUygunmu. Only the
     * no-internet exit hides the spinner and reopens touch; the others show a message. The word
     * and its length come from tv_olusan, so pass and resign clear it first and send an empty word
     * with length 0.
     */
    private void du_hamlesi_Gonder(String hamle_turu, String secilen_yer, String kelime_puani, String yeniharfler) {

        StatiklerSnf.KNTK_STATIK = this;
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            pb.setVisibility(View.INVISIBLE);
            dokunmaacik = true;
            return;
        }

        if(AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.length() < 16) {
            // FCM bilgisi hatalıysa zaten devam etmiyoruz.
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Eksik Tanımlama", "Sunucu kontrolünde bazı ayarların eşleşmedi. Tekrar dene. (Sorun tekrar ederse uygulamayı kapatıp tekrar başlatmayı deneyebilirsin. Bu işlem veri kaybına yol açmaz.)",true);
            return;
        }

        // tablo49Getir renumbers the boxes, so from here on ids match board slots again and the
        // string sent is the board after the move.
        String panomuz = tablo49Getir();
        if (panomuz.trim().length() < 49) {
            anaSayfaUyarisi(3743);
            return;
        }
        boolean panoUygunmu = tablo49YeniHarflereUygunmu( hamle_turu,  yeniharfler,  secilen_yer,  panomuz);
        if (!panoUygunmu) {
            anaSayfaUyarisi(3753);
            return;
        }

        webVeriAlmaSnf veriAlma = new webVeriAlmaSnf();
        String token_al = veriAlma.token_al();
        if(token_al.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String veri_seti_token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("oyunid",OYUNBILGILERI.oyunid);
        map.put("hamleturu", hamle_turu);
        map.put("secilen_yer", secilen_yer);
        map.put("secilen_harf", tv_olusan.getText().toString());
        map.put("yeni_harf", yeniharfler);
        map.put("harfler49", panomuz);
        map.put("kullanilanharf", String.valueOf(tv_olusan.getText().toString().length()));
        map.put("kelimepuani", kelime_puani);
        map.put("sonhamleno",OYUNBILGILERI.sonhamleno);
        map.put("ab", "");
        // Only the first 16 characters of the FCM token are sent, which is why shorter tokens are
        // refused above.
        map.put("fcm16",  AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(0,16));
        map.put("token", veri_seti_token);

        // Gizli bilgiler günlüğe yazılmıyor.
        HashMap<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        logMap.remove("fcm16");
        Log.i("hamlegideni:", logMap.toString());

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService api = retrofit.create(APIService.class);

        Call<String> call = api.du_hamle_geldi_uygula_retrofit(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String sonuc = response.body();
                retHamleGonderimiTamam(sonuc, hamle_turu);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor..", true);
            }
        });

    }


    /**
     * Only the body "1" counts as success: the spinner goes, touch reopens, and onresume_ici
     * refetches the game, which also runs the pending-move check. An 80 ms vibration follows one
     * second later. Any other body, null included, shows the generic error, and the spinner and
     * touch lock stay as they were.
     */
    private void retHamleGonderimiTamam(String sonuc, String hamle_turu) {
        Log.i("rethamlegonderildi", "joker_jyd vs");

        if(sonuc!= null && sonuc.equals("1")) {
            pb.setVisibility(View.INVISIBLE);
            dokunmaacik = true;
            onresume_ici();
            tv_olusan.postDelayed(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.titrestir(Oyun_duello.this, 80);
                }
            }, 1000);

        } else {
            Log.i("anasayfauyarisi_ret", "sonuc: " + sonuc);
            anaSayfaUyarisi(3895);
        }

    }



    /**
     * Returns true only when the columns exist, every box is fully opaque and at least 49 boxes
     * are present; a box still fading in counts as moving. On success it also sets
     * StatiklerSnf.hareket_bittimi_stk. The 49 is fixed, so it equals a full board only while ADET
     * is 7.
     */
    private boolean hareketBittimi() {

        if(sutunRltvLytlar == null) return false;

        int eklenenHarfSayisi = 0;

        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);

                if((view instanceof HarfKutulariSnfFrm)&&((view.getAlpha() != 1.0f))) {
                    return false;
                } else if (view instanceof HarfKutulariSnfFrm) {
                    eklenenHarfSayisi++;
                }

            }
        }
        if(eklenenHarfSayisi < 49) return false;

        Log.i("hareketbitimi", "bitti");
        StatiklerSnf.hareket_bittimi_stk = true;
        return true;
    }


    /**
     * Renumbers first, then joins each box's letter in id order, giving the board column by
     * column: characters 0–6 are the first column, 7–13 the second, and so on.
     */
    private String tablo49Getir() {
        idleriGuncelle49();
        String tablo = "";

        for(int indisKutu = 0; indisKutu < tumHarfKutulariList.size(); indisKutu++) {
            String tag = tumHarfKutulariList.get(indisKutu).getTag().toString();
            int sayiTagi = Integer.parseInt(tag);
            String harf = alfabe[sayiTagi];
            tablo = tablo + harf;
        }
        return tablo;
    }

    /**
     * Checks that the new letters sit where the move put them. Pass, resign and swap skip the
     * check, and the letter joker, not listed, also returns true. For words and blasts the board
     * string is cut into ADET columns of ADET letters, each position in secilen_yer is mapped to
     * its column, and the new letters are dealt to those columns in order. Example: ",3,10,11"
     * with "XYZ" gives column 0 "X" and column 1 "YZ", so column 0 must end with X and column 1
     * with YZ.
     */
    private boolean tablo49YeniHarflereUygunmu(String hamle_turu, String hamledeVarolanYeniHarfler, String secilen_yer, String dokunulmusyerler) {
        // Pano sütunlara bölünüp, hamlede eklenen harflerin sütunların sonuna uygun dizilip dizilmediğine bakılıyor.

        if(hamle_turu.equals(StatiklerSnf.HAMLE_PAS_GECME)||hamle_turu.equals(StatiklerSnf.HAMLE_PES_ETME)) {
            // geç ve pes et hamlelerinde doğru kabul ediyoruz.
            return true;
        }

        if(hamle_turu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
            // yer değiştirme jokeri yapıldığında, harfleri yerlerine göre paylaştıramıyoruz.
            return true;
        }

        if(hamle_turu.equals(StatiklerSnf.HAMLE_KELIME) || hamle_turu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
            String[] varolan_sutunlar = new String[ADET];
            String[] eklenen_harfler_sutunfarklammis = new String[ADET];

            for(int indisSutun = 0; indisSutun < ADET; indisSutun++) {
                eklenen_harfler_sutunfarklammis[indisSutun] = "";
                // Needs at least ADET × ADET characters; du_hamlesi_Gonder has already checked for
                // 49.
                varolan_sutunlar[indisSutun] = dokunulmusyerler.substring((indisSutun * ADET), ((indisSutun * ADET) + ADET));
                Log.i("sutunlar: ", varolan_sutunlar[indisSutun]);
            }

            // Dokunma sıralamasından hangi harfin hangi sütuna ekleneceği öğreniliyor.
            String[] dokunma_sira_arr = secilen_yer.split(",");
            int harf_sayisi_dokunmadaki = 0;

            for(String dokunma_sira_degeri : dokunma_sira_arr) {
                // The leading comma from seciliKutularinYerleriniGetir leaves an empty first item,
                // which is skipped here.
                if (dokunma_sira_degeri.equals("")) continue;

                int eklenecek_sutun_indis = buHarfHangiSutunda(dokunma_sira_degeri);
                // The n-th non-empty position takes the n-th new letter, which matches the order
                // in which the boxes were removed and refilled.
                eklenen_harfler_sutunfarklammis[eklenecek_sutun_indis] = eklenen_harfler_sutunfarklammis[eklenecek_sutun_indis] + hamledeVarolanYeniHarfler.substring(harf_sayisi_dokunmadaki, (harf_sayisi_dokunmadaki + 1));
                harf_sayisi_dokunmadaki++;
            }

            // Her sütuna eklenen harfler, sütunun sonuyla eşleşiyor mu kontrol ediliyor.
            for(int indisSutun = 0; indisSutun < ADET; indisSutun++) {

                if(eklenen_harfler_sutunfarklammis[indisSutun] == null) continue;
                if(eklenen_harfler_sutunfarklammis[indisSutun].length() <= 0) continue;

                if(!eklenen_harfler_sutunfarklammis[indisSutun].equals(varolan_sutunlar[indisSutun].substring((ADET - eklenen_harfler_sutunfarklammis[indisSutun].length()), ADET))) {
                    Log.i("sutunabakildi", indisSutun + "hatalı " + eklenen_harfler_sutunfarklammis[indisSutun] + "  ve  " + varolan_sutunlar[indisSutun].substring((ADET - eklenen_harfler_sutunfarklammis[indisSutun].length()), ADET));
                    return false;
                }
            }

            return true;
        }

        return true;

    }



    /**
     * Maps a board slot to its column index in blocks of seven: 0–6 to 0, 7–13 to 1, up to 42–48
     * to 6, and anything above 48 to -1. Example: slot 20 lies in column 2. The bounds are fixed
     * for a 7 × 7 board.
     */
    private int buHarfHangiSutunda(String degerhal) {
        int sayi = Integer.valueOf(degerhal);
        int dondurdugu = 0;

        if (sayi <= 6) {
            dondurdugu = 0;
        } else if (sayi <= 13) {
            dondurdugu = 1;
        } else if (sayi <= 20) {
            dondurdugu = 2;
        } else if (sayi <= 27) {
            dondurdugu = 3;
        } else if (sayi <= 34) {
            dondurdugu = 4;
        } else if (sayi <= 41) {
            dondurdugu = 5;
        } else if (sayi <= 48) {
            dondurdugu = 6;
        } else {
            dondurdugu = -1;
        }

        return dondurdugu;
    }

    /**
     * Puts a comma before each selected id: [3, 10, 11] gives ",3,10,11", and an empty selection
     * gives an empty string.
     */
    private String seciliKutularinYerleriniGetir() {
        String sonuc = "";

        for (int index = 0; index < dokunululanlarInt.size(); index++) {
            sonuc = sonuc + "," + String.valueOf(dokunululanlarInt.get(index));
        }
        return sonuc;
    }


    /**
     * Pass confirmation. The later setCancelable(true) replaces the earlier false, so back or an
     * outside tap dismisses the dialog without passing.
     */
    public void pasGecmeUyarisiGoster(final Context konteks, String mesajBasligi, String mesajMetni, boolean hataVarmi) {
        AlertDialog.Builder builder = new AlertDialog.Builder(konteks);


        String kalinBaslik = mesajBasligi;
        builder.setTitle(kalinBaslik);
        builder.setMessage(mesajMetni);
        builder.setCancelable(false);

        builder.setNegativeButton("İPTAL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });



        builder.setCancelable(true);
        builder.setPositiveButton("PAS GEÇ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        pas_gecme_islemini_tamamla();

                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }




    /**
     * Confirmation for a two-letter word; ONAYLA commits it through gecerliKelimeBulundu and İPTAL
     * leaves the selection as it is. As in the pass dialog, the last setCancelable(true) is the
     * one that applies.
     */
    public void ikiHarfliKelimeOnaySorusu(final Context konteks, String mesajBasligi, String mesajMetni, boolean hataVarmi)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(konteks);


        String kalinBaslik = mesajBasligi;
        builder.setTitle(kalinBaslik);
        builder.setMessage(mesajMetni);
        builder.setCancelable(false);

        builder.setNegativeButton("İPTAL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });



        builder.setCancelable(true);
        builder.setPositiveButton("ONAYLA",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        gecerliKelimeBulundu();

                        dialog.cancel();

                    }
                });




        AlertDialog dialog = builder.create();
        dialog.show();
    }



    /**
     * Returns the string from yrdsnf.getHaftAtmaHarfi for this user, game, blast count and score,
     * followed by varolanSayip letters drawn at random from alfabeKullan. The random tail differs
     * from call to call.
     */
    private String ekHarfHazirla(int varolanSayip) {
        String haftAtmaHarf = yrdsnf.getHaftAtmaHarfi(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, OYUNBILGILERI.oyunid,Integer.parseInt(OYUNBILGILERI.j_patlatadet),Integer.parseInt(OYUNBILGILERI.toplampuan) );

        Random rastgele = new Random();
        for(int i = 0; i < varolanSayip; i++) {
            int m = rastgele.nextInt(alfabeKullan.length);
            haftAtmaHarf = haftAtmaHarf + alfabeKullan[m];
        }

        Log.i("ekharfler", haftAtmaHarf);
        return haftAtmaHarf;
    }




    /**
     * Asks the server whether an opponent move is waiting to be shown on this device. The frame is
     * enabled but dokunmaacik is cleared, so onTouch and the buttons keep refusing until the
     * answer has been handled.
     */
    private void retileBekleyenHamleKontrolislemi() {
        // Bekleyen hareket olup olmadığı kontrol edilecek

        ana_Frm_lyt_orta.setEnabled(true);
        dokunmaacik = false;

        webVeriAlmaSnf veriAlma = new webVeriAlmaSnf();
        String token_al = veriAlma.token_al();
        if(token_al.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }
        String veri_seti_token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();

        map.put("oyun_id", OYUNBILGILERI.oyunid);

        map.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        map.put("token",veri_seti_token);


        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService api = retrofit.create(APIService.class);

        Call<List<RETGet_son_hamle_bilgileri_snf>> call = api.du_bekleyen_hamle(map);
        call.enqueue(new Callback<List<RETGet_son_hamle_bilgileri_snf>>() {
            @Override
            public void onResponse(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Response<List<RETGet_son_hamle_bilgileri_snf>> response) {
                retliSonhamlelerTamamislemYap(response);
            }

            @Override
            public void onFailure(Call<List<RETGet_son_hamle_bilgileri_snf>> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
            }
        });

    }

    /**
     * The first record's oyunid doubles as a flag: "1", with quotes stripped, means nothing is
     * pending and the board is unlocked; any other value means SONHAMLELER is a real move to
     * replay. SONHAMLELER is cleared first, so a failed response leaves no older move behind.
     */
    private void retliSonhamlelerTamamislemYap(Response<List<RETGet_son_hamle_bilgileri_snf>> res) {
        //--BURADA SONHAMLELER DATA OKUNDU. HAMLELERI KONTROL EDELİM--
        SONHAMLELER = null; //Eski verilerden kaldıysa temizleyelim
        if (res.body() != null && res.body().get(0).getOyunid() != null) {
            //data doldu, devam edelim
            //Json ayristirmayi yapalim
            SONHAMLELER = new YardimciSnfJsonAyristir().JAGet_sonhamleBilgileriSnf(res);

            Log.i("sonhamle", "varmıbak:" + SONHAMLELER.oyunid);
            if (SONHAMLELER != null && SONHAMLELER.oyunid != null) {
                //Gelen oyunid ye göre rakibin son hamlesi gösterilir; bekleyen hamle yoksa dokunmaya izin verilir.

                if (SONHAMLELER.oyunid.replace("\"", "").equals("1")) {
                    bekleyenhamleyok = true;
                    dokunmaacik = true;
                    ana_Frm_lyt_orta.setEnabled(true); //bekleyen hamle yok oyun_id1 demektir

                } else {

                    //rakip hamlesini göster.
                    ana_Frm_lyt_orta.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rakipHamlesiniGoster();
                        }
                    }, 103);
                }

            } else {
                anaSayfaUyarisi(4631);
            }

        } else {
            anaSayfaUyarisi(4615);
        }

    }

    /**
     * Checks every 515 ms until the board has settled, then after 100 ms rebuilds webHarfDizisi
     * with the opponent's new letters as the extras, so the replay draws exactly those letters
     * into the emptied columns, and shows the move.
     */
    private void rakipHamlesiniGoster() {
        //hareket bitene kadar yaklaşık yarım saniyede bir tekrar bakılır.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             if (!hareketBittimi()) {
                                                 //hareket bitmediyse tekrar bekle
                                                 rakipHamlesiniGoster();
                                             } else {
                                                 //hareket bittiğinde burası çalışıyor.
                                                 ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         //önce webharfdizisi hazırlanıp ardından son hamle gösteriliyor
                                                         String yeni_harf = SONHAMLELER.yeni_harf;
                                                         webHarfDizisi = webDizisiHazirla(yeni_harf);
                                                         gosterecekHamleVarsaGoster();

                                                     }
                                                 }, 100);

                                             }
                                         }
                                     }, 515
        );
    }

    /**
     * Turns SONHAMLELER into a local selection and describes it. Touch is locked here and opens
     * again once the seen notice is accepted. A secilen_yer of "null" or a hamle_id of 0 means
     * there is no move, and the method returns without showing the panel.
     */
    private void gosterecekHamleVarsaGoster() {
        //önce idler güncellensin, ardından son hamlenin seçilen yerleri dokunulanlara atılacak.

        idleriGuncelle();

        dokunmaacik = false;
        ana_Frm_lyt_orta.setEnabled(false);

        //dokunmayı dokunmaacik false yapalım.korumada olsun.
        if (SONHAMLELER != null && SONHAMLELER.secilen_yer != null && SONHAMLELER.hamle_id != null) {
            if (SONHAMLELER.secilen_yer.equals("null") || SONHAMLELER.hamle_id.replace("\"", "").equals("0")) {
                //seçilen yer yok ya da hamle id 0: bekleyen hamle yok.
                Log.i("secilenYer", "Seçilen yer gelmedi. Hamleno=0, Bekleyen hamle yok. Çıkıldı.");
                return; //hamle yok
            }
        } else {
            yrdsnf.MesajGoster(this, "SUNUNUCYA ULAŞILAMADI", "Veriler sunucudan alınamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        String secilen_yer = SONHAMLELER.secilen_yer;

        String[] yerDizisi = secilen_yer.split(","); //seçilen konumlar ayrılıyor
        if (yerDizisi == null || yerDizisi[0] == null || yerDizisi.length < 1) {
            Log.i("hata", "son hamle null geldi, demek ki hamle yok. Çıkıldı.");
            return; //demekki son hamle yok sonhamlede
        }

        dokunulanlarHrfSnf.clear(); //hepsiini sil.
        dokunululanlarInt.clear(); //hepsini sil.
        //yeniyerseçilenler tekrar yazılıyor.
        for (int i = 0; i < yerDizisi.length; i++) {
            if (!yerDizisi[i].equals("")) {
                //boş değilse ekle.
                dokunululanlarInt.add(Integer.valueOf(yerDizisi[i]));
            }
        }
        // Colours are reset before the replayed boxes are marked, and dokunulanlarHrfSnf is
        // rebuilt from the ids for the swap and joker replay.
        renkSifirla(); //önce renkler sıfırlanıyor
        for (int i = 0; i < dokunululanlarInt.size(); i++) {
            hamle_idsinegore_secilileri_renklendir(dokunululanlarInt.get(i));
        }

        String hmllrn_aciklama = "";

        // Points for a replayed word follow the same rule as olustur: letter values plus length
        // plus the long-word bonus. Example below the bonus length: two letters worth 1 and 3 give
        // 4 + 2 = 6.
        if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME)) {
            int hamlegelenpuan = getHarflerinPuanToplami(SONHAMLELER.secilen_harf);
            int secilenharfsay = SONHAMLELER.secilen_harf.length();

            if (secilenharfsay >= StatiklerSnf.harikauzunluk) {
                int harika_puan = StatiklerSnf.harika_puan_5;
                if (secilenharfsay >= 10) { //x10
                    harika_puan = StatiklerSnf.harika_puan_10;
                } else if (secilenharfsay >= 7) {
                    harika_puan = StatiklerSnf.harika_puan_7;
                }
                hamlegelenpuan += harika_puan; //uzun kelime için ek puan
            }
            hamlegelenpuan += secilenharfsay; //harfler için puan ilave edildi.

            hmllrn_aciklama = SONHAMLELER.secilen_harf + " kelimesi ile " + (hamlegelenpuan) + " puan aldı.";

        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
            hmllrn_aciklama = " Seçili harflerin yerini değiştirdi.";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
            hmllrn_aciklama = SONHAMLELER.secilen_harf + " harfini patlattı.";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_JOKER)) {
            hmllrn_aciklama = SONHAMLELER.secilen_harf + " harfini " + SONHAMLELER.yeni_harf + " ile değiştirdi.";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PES_ETME)) {
            hmllrn_aciklama = " Pes Etti. Kazandınız!";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PAS_GECME)) {
            hmllrn_aciklama = " PAS geçti.";
        }


        // The panel appears 500 ms later with the description and the move time; its confirm
        // button calls hamleGorulduOnayislemiYap.
        tv_sonhamle.setText(hmllrn_aciklama + "\n" + SONHAMLELER.hamlezamani);
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                frm_sonhamlehamle.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Applies the replayed move to the local board. Word and blast moves remove the selected boxes
     * 501 ms apart, the first at once, and each removal draws the opponent's next new letter from
     * webHarfDizisi. A swap exchanges the two boxes' letters and a letter joker sets the new
     * letter; pass and resign change nothing. The seen notice follows (n + 2) × 501 ms after the
     * start: with 3 positions the removals run at 0, 501 and 1002 ms and the notice goes at 2505
     * ms.
     */
    private void hamleGorulduOnayislemiYap() {
        pb.setVisibility(View.VISIBLE);

        //burada rakipten gelen hamle ekranda uygulanıyor.
        dokunmaacik = false;
        if (SONHAMLELER != null && SONHAMLELER.hamleturu != null && StatiklerSnf.HAMLE_KELIME != null && StatiklerSnf.HAMLE_JOKER_HARF_PATLAT != null) {

            if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME) || SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {

                //burada hem kelime kontrolu hem de harf patlatmada seçilenler sırayla siliniyor
                for (int i = 0; i < dokunululanlarInt.size(); i++) {
                    int finalI = i;
                    ana_Frm_lyt_orta.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The ids stay valid while these removals run because
                                // dokunulanlardaVarsaSil does not renumber boxes.
                                dokunulanlardaVarsaSil(dokunululanlarInt.get(finalI));
                            } catch (Exception ex) {
                                anaSayfaUyarisi(4970);
                            }
                        }
                    }, i * 501);
                }

            } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_JOKER) || SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
                //bu ise havuzdaki jokerle değiştirme
                if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
                    //harfler değiştirilsin.
                    if (dokunulanlarHrfSnf.size() < 2) {
                        anaSayfaUyarisi(4990);
                        return;
                    }
                    // The swap needs the two boxes gathered by
                    // hamle_idsinegore_secilileri_renklendir; their tags and texts are exchanged
                    // the same way as in jkr_taslarinYerleriniDegistir.
                    String tagHarf0 = dokunulanlarHrfSnf.get(0).getTag().toString();
                    String tagHarf1 = dokunulanlarHrfSnf.get(1).getTag().toString();
                    //iki kutunun tag değerleri yer değiştiriyor.
                    dokunulanlarHrfSnf.get(0).setTag(tagHarf1);
                    dokunulanlarHrfSnf.get(1).setTag(tagHarf0);
                    TextView tv1 = (TextView) (dokunulanlarHrfSnf.get(0)).getChildAt(0);
                    TextView tv1_puan = (TextView) (dokunulanlarHrfSnf.get(0)).getChildAt(1);
                    TextView tv2 = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
                    TextView tv2_puan = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);

                    //tveyalarını karşı değere göre güncelleyelim.
                    tv1.setText(getHarf(Integer.valueOf(tagHarf1)));
                    tv1_puan.setText(getHarfPuani(Integer.valueOf(tagHarf1)));
                    tv2.setText(getHarf(Integer.valueOf(tagHarf0)));
                    tv2_puan.setText(getHarfPuani(Integer.valueOf(tagHarf0)));

                    seriAnimasyonlar("yerdegistir");
                } else {
                    // The opponent's new letter is turned back into an alfabe index before it is
                    // applied.
                    jkr_JokerHarfDegistir(Arrays.asList(alfabe).indexOf(SONHAMLELER.yeni_harf));
                }
            }
        } else {
            anaSayfaUyarisi(4951);
            return;
        }
        //Burada hamle bitiminde hamle görüldü işlemi yapalım.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                retleHamleGorulduSunucuyaGonder();
            }
        }, (dokunululanlarInt.size() + 2) * 501
        );
    }


    /**
     * Tells the server that this device has shown the move with the given hamle_id. On "1" the
     * selection is cleared, the game is refetched through onresume_ici and touch reopens; any
     * other body shows the generic error and keeps the lock.
     */
    private void retleHamleGorulduSunucuyaGonder() {

        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("oyun_id", OYUNBILGILERI.oyunid);
        jsonParams.put("hamle_id", SONHAMLELER.hamle_id);
        jsonParams.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService service = retrofit.create(APIService.class);
        Call<String> hamleGorulduIstegi = service.du_hamle_goruldu(jsonParams);
        hamleGorulduIstegi.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> res) {

                if ("1".equals(res.body())) {

                    sifirla();
                    onresume_ici();
                    //sunucuya işaretlendi. dokunma_açılsın.
                    pb.setVisibility(View.INVISIBLE);
                    dokunmaacik = true;
                    tv_olusan.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            yrdsnf.titrestir(Oyun_duello.this, 80);
                        }
                    }, 1000);

                } else {
                    anaSayfaUyarisi(5107);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İşlem tamamlanamadı! Tekrar deneyin.", true);
            }
        });

    }

    /**
     * Handles the gift long-press menu, which shares some ids with the drawer. Here menu_item_1
     * only shows the hint toast, while the drawer also opens the lookup popup. menu_h_item_1 asks
     * the server to delete the received gift and hides the icon at once, without waiting for the
     * answer.
     */
    private void menu_item_tiklandi(int secilen_item) {

        switch (secilen_item) {

            case R.id.menu_item_1:
                toastGoster("KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)");
                break;
            case R.id.menu_item_2:
                sifirla();
                if (!oyunbitti) {
                    oyundanCikmaUyarisiGosterPes(this, "OYUNDAN ÇEKİLİYORSUNUZ", "Pes ederek yenilgiyi kabul etmiş olursunuz. \n Pes etmek istiyor musunuz?");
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
                hediyeGonderAl("sil", "", OYUNBILGILERI.oyunid);
                iv_hediye.setImageResource(0);
                iv_hediye.setVisibility(View.INVISIBLE);
                //hediye silme isteği gönderilip ikon gizleniyor.
                break;
            case R.id.menu_h_item_2:
                popup_hediye();
                break;
        }
    }

    /**
     * Word lookup popup inflated into the main layout. Its root is found by lyt_anaconst_jkr_pop,
     * the same id as the joker picker's root, and swallows clicks so the board underneath cannot
     * be touched. Typing updates a tick or cross, the score the word would get and the suggest
     * row; the query button answers with a toast; close hides the keyboard and removes the popup.
     */
    private void kelime_sorgulama_popup_Ac() {

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            //kullanıcı bilgileri yoksa kayıtlı bilgiler okunuyor
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }


        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_kelime_sorgula, analyt);
        //--VERİLERİ YERLEŞTİR--

        final ConstraintLayout bitiscons = findViewById(R.id.lyt_anaconst_jkr_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        new FontFaceSnf().fontFaceUygula(this, (ConstraintLayout) bitiscons);
        final ImageView iv_kelimegecerlimi = bitiscons.findViewById(R.id.iv_gecerlimi_simgesi);

        final TextView tv_popup_puan = bitiscons.findViewById(R.id.tv_kelimekontrol_pop_puan);
        final EditText et_kelime = bitiscons.findViewById(R.id.et_popup_kelime);

        if (et_kelime == null) {
            //popup inflemde bir hata var kelime sorgulamada
            anaSayfaUyarisi(5262);
            return;
        }

        // The all-caps filter is set in a post; if that throws, the user is told to type capitals.
        et_kelime.post(new Runnable() {
            @Override
            public void run() {

                try {
                    et_kelime.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                } catch (Exception e) {
                    Toast.makeText(Oyun_duello.this, "DİKKAT: SADECE BÜYÜK HARF KULLANIN!", Toast.LENGTH_LONG).show();
                }
            }
        });
        et_kelime.requestFocus();
        InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(et_kelime, InputMethodManager.SHOW_IMPLICIT);


        final LinearLayout lyt_oner = bitiscons.findViewById(R.id.lyt_kelime_pop_oner);
        final Button button = bitiscons.findViewById(R.id.bt_kelime_pop_oner);
        lyt_oner.setVisibility(View.INVISIBLE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String kontrol_edilecek_kelime = et_kelime.getText().toString().replace(" ", "");
                kelimeOner(kontrol_edilecek_kelime);
            }
        });

        // Spaces are removed before checking. The suggest row shows only for an invalid word of
        // two or more characters.
        et_kelime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String gelecek_harfler = et_kelime.getText().toString().replace(" ", "");
                //kelime geçerliyse onay simgesi, değilse öneri alanı gösterilir.
                if (klmSnf.kelimeGecerlimi(gelecek_harfler, Oyun_duello.this)) {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_tik);
                    lyt_oner.setVisibility(View.INVISIBLE);
                } else {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_x);
                    lyt_oner.setVisibility(View.VISIBLE);
                }

                if (gelecek_harfler.length() < 2) {
                    lyt_oner.setVisibility(View.INVISIBLE);
                }
                // The score uses the board rule: letter values plus length plus the long-word
                // bonus. Example below the bonus length: four letters worth 1, 1, 2 and 3 give 7 +
                // 4, shown as "Puan: 11".
                int kuracak_puan = getHarflerinPuanToplami(gelecek_harfler);

                int secilenharfsay = gelecek_harfler.length();

                //uzun kelimeler için ek puan
                int harika_puan = 0;

                secilenharfsay = gelecek_harfler.length();

                if (secilenharfsay >= StatiklerSnf.harikauzunluk) {
                    harika_puan = StatiklerSnf.harika_puan_5;
                    if (secilenharfsay >= 10) { //x10
                        harika_puan = StatiklerSnf.harika_puan_10;
                    } else if (secilenharfsay >= 7) {
                        harika_puan = StatiklerSnf.harika_puan_7;
                    }

                }
                kuracak_puan += secilenharfsay;

                tv_popup_puan.setText("Puan: " + (kuracak_puan + harika_puan));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        //--POPUP İŞLEM MENÜSÜ--
        final LinearLayout lyt_menu_cik = bitiscons.findViewById(R.id.lyt_menu_cik);
        lyt_menu_cik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //klavye gizlenip popup kapatılıyor.
                new YardimciSnfGnl().klavyegizle(Oyun_duello.this);
                analyt.removeView(bitiscons);
            }
        });


        LinearLayout lyt_menu_sorgula = bitiscons.findViewById(R.id.lyt_menu_sorgula);
        lyt_menu_sorgula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_kelime.getText().toString().replace(" ", "").length() < 2) {
                    Toast.makeText(Oyun_duello.this, "En az 2 harfli bir kelime girmelisiniz.", Toast.LENGTH_LONG).show();
                } else {
                    if (klmSnf.kelimeGecerlimi(et_kelime.getText().toString().replace(" ", ""), Oyun_duello.this)) {
                        Toast.makeText(Oyun_duello.this, "KELİME GEÇERLİ", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Oyun_duello.this, "KELİME GEÇERSİZ.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Chat popup. When both the general setting MESAJLASMA_DIGER and the per-game permission are
     * off, a notice is shown, but the popup still opens so messages can be read. mesajpopupacik
     * stops a second copy, and opening resets the icon to its read state. The first fetch passes
     * an empty text, which mesajlariGuncelle turns into a fetch of messages newer than the last
     * shown id.
     */
    private void popup_mesaj() {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
        // A permission not yet received from the server counts as "0".
        if(oyunda_mesaj_izni==null)oyunda_mesaj_izni="0";

        if(!AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER && oyunda_mesaj_izni.equals("0")){ //kapalı
            yrdsnf.MesajGoster(this,"Mesajlaşma Kapalı","Genel ayarlarınızda mesajlaşma kapalı olsa bile her bir oyun için mesajlaşmayı ayrı ayrı kapatıp açabilirsiniz. " +
                    "Bir oyuncuya mesaj gönderebilmek için mesaj ekranının sol üst bölümünde yer alan sohbet anahtarını açmanız gerekir. " +
                    "(Geçersiz etkinlik durumunda sistem, mesajlaşmanızı anlık olarak kapatabilir.)",false);
        }

        if(mesajpopupacik)return;
        mesajpopupacik=true;
        iv_mesaj.setImageResource(R.drawable.msj_0);

        ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_mesajlasma, analyt);

        ConstraintLayout bitiscons=findViewById(R.id.lyt_anaconst_msj_pop);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        FrameLayout layout2=bitiscons.findViewById(R.id.frm_popup_msj_resim_onzileme);
        ImageView view1=bitiscons.findViewById(R.id.iv_popup_msj_resim_onzileme);

        LinearLayout resimekleme=bitiscons.findViewById(R.id.lyt_popupmesaj_nesneekle);
        // The attach button remembers view1 as the preview target and starts the image picker;
        // secilenResmiGoster fills the preview later.
        resimekleme.setOnClickListener(view5 -> resimEklemeTalebiGeldi(view1));

        ImageView imageView=bitiscons.findViewById(R.id.iv_popup_msj_rsm_iptal);
        imageView.setOnClickListener(view4 -> {
            YUKLENECEK_BITMAP=null;
            layout2.setVisibility(View.GONE);
        });

        ImageView imageView2=bitiscons.findViewById(R.id.iv_popup_msj_rsm_gonder);
        // Sending needs YUKLENECEK_BITMAP, which a background thread fills after an image is
        // chosen, so a tap straight after choosing can still get the choose-an-image toast.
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
        // The limit is 300 characters without full use and 100 with it. The length filter blocks
        // longer input, and the watcher warns with a toast and a 300 ms vibration once the limit
        // is reached.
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

                // Sending requires the per-game permission to be "1". Single quotes are doubled
                // before the text is sent.
                if(!oyunda_mesaj_izni.equals("1")){
                    yrdsnf.MesajGoster(Oyun_duello.this,"Mesajlaşma Kapalı","Bir oyuncuya mesaj gönderebilmek için mesaj ekranının sol üst bölümünde yer alan sohbet anahtarını açmanız gerekir.",false);
                    return;
                }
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
                analyt.removeView(bitiscons);
                mesajpopupacik=false;
            }
        });


        mesajlariGuncelle("",OYUNBILGILERI.oyunid);

        // Same picture rule as the board header, written the other way round: the external address
        // by default, the server's ".bmp" file when the mapped id equals rakip_id.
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
        // The switch sends "s" with "1" or "0" and changes its label at once, but
        // oyunda_mesaj_izni only changes when the server's answer arrives through
        // retleOomdTamamla.
        sw_oomd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s="1";
                if(sw_oomd.isChecked())s="1";
                else s="0";

                Retle_oomd("s",s);
                if(s.equals("1"))tv_oomd.setText("Açık");
                else if(s.equals("0"))tv_oomd.setText("Kapalı");
            }
        });

        if(oyunda_mesaj_izni != null) {
            if (oyunda_mesaj_izni.equals("1")) {
                tv_oomd.setText("Açık");
                sw_oomd.setChecked(true);
            } else if (oyunda_mesaj_izni.equals("0")) {
                tv_oomd.setText("Kapalı");
                sw_oomd.setChecked(false);
            }
        }
        // A banner is shown in adContainerView unless ads are switched off or the user has full
        // use.
        if(!StatiklerSnf.reklamGosterme && !StatiklerSnf.tamKullanimYetkisiVar){
            FrameLayout adContainerView = findViewById(R.id.adContainerView);
            AdMobManager.getInstance().showAdBanner(adContainerView);
        }
    }

    /**
     * Move history popup. hamlegecmisipopupacik prevents a second copy until its back button
     * removes it, and retleHamleGecmisiniAl fills the list.
     */
    private void popup_hamlegecmisi() {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }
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
                analyt.removeView(bitiscons);
                hamlegecmisipopupacik=false;
            }
        });

        gecmishamleleriGetir_1();




    }
    /**
     * Public wrapper that starts the history request on the UI thread.
     */
    public void gecmishamleleriGetir_1() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retleHamleGecmisiniAl();
            }
        });
    }
    /**
     * Requests the history for this game, with mrkt "1" for full use and "0" otherwise. The answer
     * is one string of rows separated by '#' with fields separated by ','. Blank rows and rows
     * whose second field is "X" are skipped, and yaz_konum counts only the rows shown, so the
     * numbering has no gaps. Example: three rows with "X" in the middle one are shown as 1 and 2.
     */
    private void retleHamleGecmisiniAl() {

        boolean internetvar=yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if(!internetvar) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", true);
            return;
        }
        String tokenal = new webVeriAlmaSnf().token_al();
        if(tokenal.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
            return;
        }
        String id_s = yrdsnf.tokenCozumu();

        String bbb="0";
        if(StatiklerSnf.tamKullanimYetkisiVar)bbb="1";
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        stats.put("o_id", OYUNBILGILERI.oyunid);
        stats.put("mrkt", bbb);
        stats.put("t", id_s);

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
                // Old rows are cleared before the body is checked, so a failed response leaves the
                // list empty.
                lyt_hamleler_popupta.removeAllViews();


                if (response.body() == null) {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "İstek gönderilirken bir hata meydana geldi.", false);
                    return;
                }
                Log.i("hamlegecmisi",AktifKullaniciKls.A_KULLANICI_BILGILERI.MRKT_TM+" gelen: "+response.body().toString());
                String[] ar = response.body().toString().split("#");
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
    /**
     * Adds one history row, numbered from 1 because sira arrives 0-based. Field 0 "1" is the
     * player's own move, shown in the own bubble with the wider margin on the right; anything else
     * is the opponent's, with the wider margin on the left. Field 1 picks the sentence and field
     * 2, plus field 3 for the letter joker, fills it; any other move type shows only the number
     * and the label.
     */
    private void hamleSatiriEkle(String[] alt_dizi,int sira) {
        sira++;

        TextView tv_mesaj=new TextView(this);
        tv_mesaj.setTextColor(Color.WHITE);
        tv_mesaj.setPadding(8,8,8,8);
        tv_mesaj.setTypeface(tface);
        String ek="";
        LinearLayout.LayoutParams layoutParamsx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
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

    /**
     * Block confirmation; as in the other dialogs, the final setCancelable(true) is the one that
     * applies.
     */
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
    /**
     * Sends the block request and shows the success toast straight away;
     * retleFavoriEngelislemiTamala reports the server's answer separately.
     */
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

    /**
     * Public entry for both sending and refreshing. A call for another game id is ignored. With
     * the popup closed it only switches the icon to unread. With it open, an empty text fetches
     * messages and any other text is sent, both passing the highest shown message id as son_id.
     */
    public void mesajlariGuncelle(String mesajmetni,String oyunid) {
        if(!OYUNBILGILERI.oyunid.equals(oyunid))return;

        if(!mesajpopupacik){

            iv_mesaj.setImageResource(R.drawable.msj_1);
            return;

        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mesaj_id = gosterilenSonMsjid();
                if (mesajmetni.trim().equals(""))
                    retleMesajlariGetir(mesaj_id);
                else
                    retleMesajGonderelim(mesaj_id, mesajmetni);
            }
        });
    }

    /**
     * Message rows use the message id as their view id, so a duplicate is found by comparing ids.
     * A missing list, an empty list or a null child all give false.
     */
    private boolean buMesajZatenEkrandami(String msjId){

        if(lyt_mesajlar_popupta==null)
            return false;

        if(lyt_mesajlar_popupta.getChildCount()==0)
            return false;

        for (int i=0; i<lyt_mesajlar_popupta.getChildCount(); i++){

            if(lyt_mesajlar_popupta.getChildAt(i)==null)
                return false;

            if(msjId.equals(String.valueOf(lyt_mesajlar_popupta.getChildAt(i).getId()))){
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the highest view id among the shown rows as text, or "0" when there are none;
     * example: rows 12, 15 and 14 give "15".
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
     * Gift picker. gidici_id[0] stays 999 until a gift is chosen, and the chosen index is also
     * stored as iv_secilen's view id, which the send button reads back.
     */
    private void popup_hediye(){
        final int[] gidici_id = {999};
        if(hediyepopupacik)
            return;

        hediyepopupacik = true;

        final ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_hediye, analyt);

        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_hdy_pop);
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
                // Icons are grouped four to a row, and a row is added after its fourth icon or
                // after the last icon. Example: 10 gifts give rows of 4, 4 and 2.
                for (int i = 0; i < stringArray.length; i++) {
                    views[i] = yrdsnf.hediyeSimgesiHazirla(Oyun_duello.this, lyt_hdyler, i,4);
                }

                // ekle
                LinearLayout yatay_lyt_tema = null;
                int vl_yt = 0;
                for (int i = 0; i < stringArray.length; i++) {

                    if (vl_yt == 0) {
                        yatay_lyt_tema = new LinearLayout(Oyun_duello.this);
                        yatay_lyt_tema.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams yt_lyt_prms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                        yt_lyt_prms.setMargins(0, 16, 0, 16);
                        yatay_lyt_tema.setLayoutParams(yt_lyt_prms);
                    }

                    // Without full use or the one-time permit, gifts after index 3 are dimmed to
                    // 0.2 and disabled.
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
                            iv_secilen.setId(gidici_id[0]);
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

                // The one-time permit is cleared once the grid is built, so it covers this opening
                // only.
                StatiklerSnf.KISITLI_ALAN_IZNI_SIMGE_HEDIYEGONDERIMI_4 = false;
            }
        });

        final Button btn_bitis = (Button) bitiscons.findViewById(R.id.bt_hdy_gonder);
        btn_bitis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 999 means no gift has been chosen yet.
                if (gidici_id[0] == 999) {
                    yrdsnf.MesajGoster(Oyun_duello.this, "Seçim Yapılmadı", "Göndermek için bir simge seçin.", false);
                    return;
                }

                hediyeGonderAl("gonder", String.valueOf(iv_secilen.getId()), OYUNBILGILERI.oyunid);

                Oyun_duello.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_duello.this,"Hediyeniz gönderildi.", Toast.LENGTH_SHORT).show();
                    }
                });

                hediyepopupacik = false;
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

    /**
     * Requests the comparison between this user and the opponent; the answer goes to
     * retleKarsilastirmaSonu.
     */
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
     * Reads the first record only. A bg of "-1" marks a server error; otherwise bg and rg are
     * shown.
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
     * Shows both names and their values in a dialog; tapping the image closes it.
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
     * profilpopupacik blocks another open while set; detayPopup sets it and clears it again after
     * 2 seconds.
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

    /**
     * Opens the opponent's profile, taken from OYUNBILGILERI.rakip_id, with all of its buttons
     * hidden.
     */
    private void detayPopup(String oyuncu_id){

        profilpopupacik = true;

        final ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);

        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                profilpopupacik = false;
            }
        }, 2000);

        new BirOyuncununProfiliniGosterSnf().OyuncuPopupAc(Oyun_duello.ktx, analyt, OYUNBILGILERI.rakip_id, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.HEPSI_GIZLI);

    }

    /**
     * Requests the opponent's joker counts; a null body shows a warning, and any other body goes
     * to retleRakipJokerleriniTamamla.
     */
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
     * Accepts only a body of exactly five characters, split on commas into three values, so all
     * three counts must be single digits: "2,5,7" is shown, while "10,5,7", six characters long,
     * shows the warning.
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

    /**
     * Does nothing while aktif is false, so an answer that arrives after the screen is paused
     * opens no dialog.
     */
    private void rakippJokerTemaPopup(String yan, String ha, String jj){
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
     * Public gift request: gondersil "gonder" sends hediyeSimge, "sil" deletes, and for "getir"
     * retleHediyeislemiTamamla shows the index that comes back. Calls for another game, or made
     * while the screen is not in the foreground, are dropped.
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
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Hediye işlemi tamamlanamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
            }
        });
    }

    /**
     * The error bodies "000", "00", "07", "08" and "09" each get their own message, and null uses
     * the "00" text. For "getir", a non-negative number becomes OYUNBILGILERI.hdy and is shown by
     * the same rules as on open: 0 shows nothing, and an index at or past the gift list gives the
     * version warning.
     */
    private void retleHediyeislemiTamamla(String cev, String islem) {
        if (cev == null || cev.equals("000") || cev.equals("00") || cev.equals("07") || cev.equals("08") || cev.equals("09")) {
            String mesaj;
            if (cev == null || cev.equals("00")) {
                mesaj = "Bir hata meydana geldi. İfade gönderilemedi.";
            } else if (cev.equals("0")) {
                mesaj = "Bilinmeyen bir hata meydana geldi. İfade simgesi gönderilemedi.";
            } else if (cev.equals("08")) {
                mesaj = "Kullanıcı hediye almak istemiyor.";

            } else if (cev.equals("09")) {
                mesaj = "Kullanıcı hediye kabul etmiyor.";
            } else if (cev.equals("07")) {
                mesaj = "Engellediğiniz oyunculara hediye gönderemezsiniz.";
            } else {//cev.equals("000")
                mesaj = "İstek gönderilirken bir hata meydana geldi.";
            }

            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
        }

        if (islem.equals("getir") && cev != null && Integer.valueOf(cev) >= 0) {
            runOnUiThread(() -> {
                OYUNBILGILERI.hdy = cev;

                if (Integer.valueOf(OYUNBILGILERI.hdy) >= 0) {
                    if (Integer.valueOf(OYUNBILGILERI.hdy) < getResources().getStringArray(R.array.hediyeler).length) {
                        String resimadi = getResources().getStringArray(R.array.hediyeler)[Integer.valueOf(OYUNBILGILERI.hdy)] + ".png";
                        String adres = StatiklerSnf.SERVISADRESIFADE + resimadi;

                        if (!OYUNBILGILERI.hdy.equals("0")) {//resimsiz ise göstermeye gerek yok
                            Picasso.get().load(adres).into(iv_hediye);
                            iv_hediye.setVisibility(View.VISIBLE);
                            seriAnimasyonlar("ifadekaydir");
                        }
                    } else {
                        toastGoster("Gelen simge için sürüm uygun değil!");
                    }
                }
            });

        }
    }

    /**
     * Per-game message permission request: tur "g" reads it and "s" sets it to veri. Any non-null
     * answer is stored as oyunda_mesaj_izni.
     */
    private void Retle_oomd(String tur, String veri) {
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> data = new HashMap<>();
        data.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        data.put("o_id", OYUNBILGILERI.oyunid);
        data.put("i", tur);
        data.put("d", veri);
        data.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.oomd(data);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı!", false);
                } else {
                    retleOomdTamamla(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Oyuna özel mesaj izniniz alınamadı! Ana sayfaya yönlendiriliyorsunuz.", true);
                } catch (Exception exception) {
                }
            }
        });
    }

    private void retleOomdTamamla(String cev) {
        oyunda_mesaj_izni = cev;
    }

    /**
     * Resign confirmation; PES ET! closes the dialog and then resigns.
     */
    public void oyundanCikmaUyarisiGosterPes(Context context, String baslik, String metin) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(baslik);
        dialog.setMessage(metin);
        dialog.setCancelable(false);
        dialog.setNegativeButton("İPTAL", (dialog1, id) -> dialog1.cancel());
        dialog.setPositiveButton("PES ET!", (dialog12, id) -> {
            dialog12.cancel();
            pes_et_teslim_ol();
        });
        dialog.show();
    }

    /**
     * oyunbitti is set before the request, so the buttons switch to the end notice at once.
     * siraKimdeRenklendir runs before the posted block and, with oyunbitti set, shows the end
     * notice as well. The resign goes out with an empty word and whatever secilenlerinYerleri last
     * held; tablo49YeniHarflereUygunmu accepts a resign without looking at positions.
     */
    private void pes_et_teslim_ol() {
        oyunbitti = true;
        ana_Frm_lyt_orta.post(() -> {
            tv_olusan.setText("");
            du_hamlesi_Gonder(StatiklerSnf.HAMLE_PES_ETME, secilenlerinYerleri, "0", "");
            sifirla();
            bitisBilgisiGoster();
        });
        siraKimdeRenklendir();
    }

    /**
     * Called from the PAS GEÇ button; secilen_yer is sent empty because a pass selects no box.
     */
    private void pas_gecme_islemini_tamamla() {
        // The turn is cleared before the post, so the highlight below moves to the opponent
        // straight away. Only the local pass count goes down; the next adim1_webdenAlmaislemleri
        // call replaces it with the server's j_pasadet.
        sirabende = false;
        jkr_pasgecmehakki--;
        ana_Frm_lyt_orta.post(() -> {
            tv_olusan.setText("");
            du_hamlesi_Gonder(StatiklerSnf.HAMLE_PAS_GECME, "", "0", "");
            sifirla();
        });

        siraKimdeRenklendir();
    }

    /**
     * Resets both name tags and highlights whoever has the turn; a finished game highlights
     * neither and shows the end notice.
     */
    private void siraKimdeRenklendir() {
        tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik);
        tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik);

        if (oyunbitti) {
            bitisBilgisiGoster();
        } else if (sirabende) {
            tv_oyuncu_ben.setBackgroundResource(R.drawable.isimlik_a);
        } else {
            tv_oyuncu_rakip.setBackgroundResource(R.drawable.isimlik_a);
        }
    }

    /**
     * Toasts the end of the game and empties the remaining-time area; an exception there is
     * ignored.
     */
    private void bitisBilgisiGoster() {
        toastGoster("Oyun bitti!");

        try {
            lyt_kalan_sure_ana.removeAllViews();
        } catch (Exception exception) {
        }
    }

    /**
     * Polls every 102 ms until the board settles, then compares each box's letter with the
     * character of harfler49 at the same index. A mismatch, or more boxes than characters, shows
     * the generic error and stops. Only a full match sets panouygun and starts the first
     * pending-move check.
     */
    private void gelenKutuDizgiKontrolUygunmu() {
        ana_Frm_lyt_orta.postDelayed(() -> {
            if (hareketBittimi()) {
                for (int i = 0; i < tumHarfKutulariList.size(); i++) {
                    String harf = alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
                    if (i < OYUNBILGILERI.harfler49.length()) {
                        if (!harf.equals(OYUNBILGILERI.harfler49.substring(i, i + 1))) {
                            Log.i("anasayfauyarisi", "7541 kutu dizgi uygun mu hatası");
                            anaSayfaUyarisi(7746);
                            return;
                        }
                    } else {
                        Log.i("anasayfauyarisi", "7532 kutu dizgi uygun mu hatası");
                        anaSayfaUyarisi(7737);
                        return;
                    }
                }
                panouygun = true;
                retileBekleyenHamleKontrolislemi();
            } else {
                gelenKutuDizgiKontrolUygunmu();
            }
        }, 102);//kontrol aralığı
    }

    /**
     * Result popup, shown at most once per screen instance. kazanan "1" is a win, and bt picks the
     * wording for a resign, a score result, a timeout or a plain result.
     */
    private void OyunBittiPopupGoster(Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf devamedenbitenoyunbilgisi) {
        if (bittipopupgosterildi) {
            return;
        }
        bittipopupgosterildi = true;
        ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_du_sonuc, analyt);
        ConstraintLayout bitiscons = findViewById(R.id.pop_resimlimesaj_analyt);

        ImageView kapatButonu = bitiscons.findViewById(R.id.iv_du_kapat_x);
        if (kapatButonu == null) {
            anaSayfaUyarisi(7790);
            return;
        }
        kapatButonu.setOnClickListener(v -> analyt.removeView(bitiscons));
        ImageView ikon = bitiscons.findViewById(R.id.iv_du_sonuc_ikonu);
        TextView metin = bitiscons.findViewById(R.id.tv_du_sonuc_metin);

        if (devamedenbitenoyunbilgisi.kazanan.equals("1")) {
            metin.setText(devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PES) ? "Rakibiniz Pes Etti" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PUAN) ? "Puan ile yendiniz" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_ZAMAN) ? "Süresi Doldu" : "Kazandınız");
            ikon.setImageResource(R.drawable.sonuc_galip);
        } else {
            metin.setText(devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PES) ? "Pes Ettiniz" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_PUAN) ? "Puan ile yenildiniz" : devamedenbitenoyunbilgisi.bt.equals(StatiklerSnf.BITIS_ZAMAN) ? "Süreniz Doldu" : "Yenildiniz");
            ikon.setImageResource(R.drawable.sonuc_yenilgi);
        }

        // A new request passes the opponent's name to Due_davet_et through its static field, opens
        // that screen and closes the popup.
        Button yeni_istek = bitiscons.findViewById(R.id.btn_du_sonuc_yeni_istek);
        yeni_istek.setOnClickListener(v -> {
            Due_davet_et.UZAKTANGELENISIM = OYUNBILGILERI.rakip_adi;
            Intent d = new Intent(Oyun_duello.this, Due_davet_et.class);
            startActivity(d);
            analyt.removeView(bitiscons);
        });

        Button favori = bitiscons.findViewById(R.id.btn_du_sonuc_favori);
        // Adding the opponent to favourites needs full use; without it a notice explains how to
        // get it.
        favori.setOnClickListener(v -> {
            if (StatiklerSnf.tamKullanimYetkisiVar) {
                favoriEngel_ekle("favori");
                analyt.removeView(bitiscons);
            } else {
                yrdsnf.MesajGoster(Oyun_duello.this, "Yetkiniz Yok", "Bir oyuncuyu Favori listesine ekleyebilmek için Satın Almalar bölümünden Tam Kullanım özelliği satın almanız gerekir.", false);
            }
        });

        Button engelle = bitiscons.findViewById(R.id.btn_du_sonuc_engelle);
        engelle.setOnClickListener(v -> engellemeSor());
    }

    /**
     * Adds the opponent to the favourite or block list, chosen by tur, using the opponent's name;
     * the answer goes to retleFavoriEngelislemiTamala.
     */
    private void favoriEngel_ekle(String tur) {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        new webVeriAlmaSnf().token_al();
        String token = yrdsnf.tokenCozumu();
        HashMap<String, Object> data = new HashMap<>();

        data.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        data.put("rakip_adi", OYUNBILGILERI.rakip_adi);
        data.put("turu", tur);
        data.put("islem", "ekle");
        data.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.favori_engel(data);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                retleFavoriEngelislemiTamala(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    /**
     * null, "0" and "00" are errors with their own texts; any other body counts as added.
     */
    private void retleFavoriEngelislemiTamala(String cev) {
        if (cev == null || cev.equals("0") || cev.equals("00")) {
            String mesaj;
            if ("00".equals(cev)) {
                mesaj = "Bir hata meydana geldi. Kullanıcı eklenemedi.";
            } else if ("0".equals(cev)) {
                mesaj = "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi.";
            } else {//cev == null
                mesaj = "İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);
        } else {
            Toast.makeText(this, "Oyuncu listeye eklendi.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Complaint confirmation; ONAYLA calls sikayetiTamamla with the same turu, which is empty when
     * opened from the drawer.
     */
    private void sikayetEt_Sor(String turu) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("ŞİKAYETİ ONAYLA!");
        dialog.setMessage("Herhangi bir oyuncudan kişisel olarak rahatsız olduğunuzda onu şikayet etmek yerine engelleyebilirsiniz.\n\n Lütfen, bir oyuncunun bu uygulamada gerçekten yer almaması gerektiğini düşünüyorsanız şikayette bulunun. Böyle oyuncuları şikayet etmeniz temiz bir ortam yaratacağı için takdirle karşılanmaktadır.");
        dialog.setCancelable(false);
        dialog.setNegativeButton("İPTAL", (dialog1, id) -> dialog1.cancel());
        dialog.setCancelable(true);
        dialog.setPositiveButton("ONAYLA", (dialog12, id) -> {
            sikayetiTamamla(turu);
            dialog12.cancel();
        });

        dialog.show();
    }

    /**
     * Sends a complaint about rakip_id; the answer goes to retleSikayetSonu.
     */
    private void sikayetiTamamla(String turu) {
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        String token = yrdsnf.tokenCozumu();
        HashMap<String, Object> data = new HashMap<>();

        data.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        data.put("r_id", OYUNBILGILERI.rakip_id);
        data.put("turu", turu);
        data.put("islem", "");
        data.put("token", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.skyt(data);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                retleSikayetSonu(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="genel diğer">

    private void retleSikayetSonu(String sonuc){
        // "-1" means the complaint limit is reached and "2" a repeat complaint; null, "0" and "00"
        // are errors. "-888" and "-999" skip the first branch but reach the final else, which
        // shows the same recorded text as any other value.
        String uyari = "";
        if (sonuc!=null&&!sonuc.equals("0")&&!sonuc.equals("00")&&!sonuc.equals("-888")&&!sonuc.equals("-999")){
            if (sonuc.equals("-1")){
                uyari = "Azami şikayet sınırına ulaştın. Şikayetleriniz sonuçlandıktan sonra tekrar şikayette bulunabilirsin. (İncelemelerin tamamlanması biraz vakit alabilir. İnceleme sonuçları her zaman şikayet edene bildirilmeyebilir.)";
            }else if (sonuc.equals("2")){
                uyari = "Bu kullanıcıyı zaten daha önce şikayet etmişsiniz. İncelemenin tamamlanmasını bekleyin.";
            }else {
                uyari = "Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır.";
            }
        }else if (sonuc==null){
            uyari = "İstek gönderilirken bir hata meydana geldi.";
        }else if (sonuc.equals("00")){
            uyari = "Bir hata meydana geldi. Şikayetiniz gönderilemedi.";
        }else if (sonuc.equals("0")){
            uyari = "Bilinmeyen bir hata meydana geldi. Şikayetiniz gönderilemedi.";
        }else {
            uyari = "Şikayetiniz kaydedildi! Belirttiğiniz kullanıcı ile ilgili inceleme ve gerekli işlem yapılacaktır.";
        }
        yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı",uyari,false);
    }

    /**
     * Sends a new game invite to the opponent by name, marking full-use users with mrkt "1"; a
     * non-null answer goes to retleDavetTamamla.
     */
    private void retle_popup_yenioyun_web_davetiGonder(){
        StatiklerSnf.KNTK_STATIK=Oyun_duello.this;
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String alinanToken = new webVeriAlmaSnf().token_al();
            if (!alinanToken.equals("-999")){
                HashMap<String, Object> parametreler = new HashMap<>();
                String markuser = "0";
                if (StatiklerSnf.tamKullanimYetkisiVar==true){
                    markuser="1";
                }
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                parametreler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("k_adi", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
                parametreler.put("rakip_kadi",OYUNBILGILERI.rakip_adi);
                parametreler.put("mrkt", markuser);
                parametreler.put("token", token);

                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<String> call1 = retrofit.create(APIService.class).d_davet_et(parametreler);
                call1.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull retrofit2.Response<String> response) {
                        if (response.body()==null){
                            // veri alınamadı
                            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", "Davet gönderilemedi.",false);
                            return;
                        }
                        retleDavetTamamla(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
        }
    }

    /**
     * Success is a body of one to three characters that is none of "0", "00", "8", "9", "000" and
     * "002". Example: "1" reports the invite as sent, "002" says the opponent has already sent
     * one, and a four-character body gets the generic error.
     */
    private void retleDavetTamamla(String sDonenCevirilmis){
        String mesaj;
        Log.i("retledonen_davet",sDonenCevirilmis);
        if (sDonenCevirilmis!=null&&sDonenCevirilmis.length()<=3&&sDonenCevirilmis.length()>=1&&!sDonenCevirilmis.equals("0")&&!sDonenCevirilmis.equals("00")&&!sDonenCevirilmis.equals("8")&&!sDonenCevirilmis.equals("9")&&!sDonenCevirilmis.equals("000")&&!sDonenCevirilmis.equals("002")){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"İstek Gönderildi","Yeni oyun isteğinizi gönderildi. " + OYUNBILGILERI.rakip_adi + ", isteğinizi kabul edince yeni oyun açılacak.",false);
        }else {
            if (sDonenCevirilmis.equals("00")){
                mesaj="Bu oyuncuya daha önce zaten istek göndermiştiniz.";
            }else if (sDonenCevirilmis.equals("000")) {
                mesaj="Bu adı kullanan bir kullanıcı bulunmuyor.";
            }else if (sDonenCevirilmis.equals("002")){
                mesaj="Bu oyuncu zaten bir oyun isteği göndermiş. İSTEKLER bölümünden gelen istekleri kabul edebilirsiniz.";
            }else if (sDonenCevirilmis.equals("8")){
                mesaj="Devam eden oyun sayısı sınırına ulaştığınız için oyun isteği gönderemezsiniz. Aynı anda daha fazla oyun (Maksimum 50 oyun) oynayabilmek için Tam Kullanım özelliğini satın alabilirsiniz.\n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
            }else if (sDonenCevirilmis.equals("9")){
                mesaj="Devam eden maksimum oyun sayısına ulaştığınız için yeni oyun isteği gönderemezsiniz. \n\n(Devam eden oyun sayınız fazla olsa da size gelen istekleri kabul ederek rakiplerinizle oynamaya devam edebilirsiniz.)";
            }else {
                mesaj="İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", mesaj,false);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="MESAJ GÖNDERME-ALMA">

    private void retleMesajGonderelim(String gosterilenSonMID,String gonderilecekMesajHali){
        // Sends a chat message with its emoji turned into codes by StringFormatter, passing the
        // highest shown id as son_id; the answer is handled as a send.
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String alinanToken = new webVeriAlmaSnf().token_al();
            if (!alinanToken.equals("-999")){
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                HashMap<String, Object> parametreler = new HashMap<>();
                parametreler.put("g_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("a_id", OYUNBILGILERI.rakip_id);
                parametreler.put("oyun_id",OYUNBILGILERI.oyunid);
                parametreler.put("msj",StringFormatter.emojiyiKodaCevir(gonderilecekMesajHali));
                parametreler.put("son_id",gosterilenSonMID);
                parametreler.put("token", token);

                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<List<RETMesajBilgileriSnf>> call1 = retrofit.create(APIService.class).msj_gonder(parametreler);
                call1.enqueue(new retrofit2.Callback<List<RETMesajBilgileriSnf>>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull retrofit2.Response<List<RETMesajBilgileriSnf>> response) {
                        retleMesajTamamislemyap(response,true);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",true);
        }
    }

    /**
     * Fetches this game's messages with the highest shown id as son_id; the answer is handled as a
     * refresh.
     */
    private void retleMesajlariGetir(String gosterilenSonMID){
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String alinanToken = new webVeriAlmaSnf().token_al();
            if (!alinanToken.equals("-999")){
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                HashMap<String, Object> parametreler = new HashMap<>();
                parametreler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("oyun_id",OYUNBILGILERI.oyunid);
                parametreler.put("son_id",gosterilenSonMID);
                parametreler.put("token", token);

                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<List<RETMesajBilgileriSnf>> call1 = retrofit.create(APIService.class).msj_getir(parametreler);
                call1.enqueue(new retrofit2.Callback<List<RETMesajBilgileriSnf>>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull retrofit2.Response<List<RETMesajBilgileriSnf>> response) {
                        retleMesajTamamislemyap(response,false);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<List<RETMesajBilgileriSnf>> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",true);
        }
    }

    /**
     * Handles both kinds of answer. After a send, a null body or a first sonuc of "0", "00", "7",
     * "8" or "9" gets a specific warning. A null body then stops, with a warning only for a
     * refresh, since a send has already warned. Otherwise, unless the first sonuc is "0" or "00",
     * every record is copied into MesajBilgileriSnf and rendered; records whose sonuc is not "1",
     * such as the "7" to "9" refusals, add no rows.
     */
    private void retleMesajTamamislemyap(Response<List<RETMesajBilgileriSnf>> response, boolean yeni_mesaj_gonderildikten_sonra_baslangicmi_yoksa_yenilemeilemi){
        if (yeni_mesaj_gonderildikten_sonra_baslangicmi_yoksa_yenilemeilemi==true&&(response==null||response.body()==null||response.body().get(0).getSonuc().equals("0")||response.body().get(0).getSonuc().equals("00")||response.body().get(0).getSonuc().equals("7")||response.body().get(0).getSonuc().equals("8")||response.body().get(0).getSonuc().equals("9"))){
            String hata = "Bir hata meydana geldi.";
            if (response!=null&&response.body()!=null){
                if (response.body().get(0).getSonuc().equals("00")){
                    hata = "Bir hata meydana geldi.";
                }else if (response.body().get(0).getSonuc().equals("0")){
                    hata = "Bilinmeyen bir hata meydana geldi.";
                }else if (response.body().get(0).getSonuc().equals("8")){
                    hata = "Kullanıcı mesaj alımını kapatmış.";
                }else if (response.body().get(0).getSonuc().equals("9")){
                    hata = "Kullanıcı mesaj kabul etmiyor.";
                }else if (response.body().get(0).getSonuc().equals("7")){
                    hata = "Engellediğiniz oyunculara mesaj gönderemezsiniz.";
                }
            }else {
                hata = "Bir hata meydana geldi. Veri alınamadı.";
            }

            String finalHata1 = hata;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Oyun_duello.this.yrdsnf.MesajGoster(Oyun_duello.this,"Uyarı", finalHata1,false);
                }
            });
        }

        // gövde yoksa mesaj işlenemez; gönderimden sonra uyarı zaten gösterildi
        if (response==null||response.body()==null){
            if (!yeni_mesaj_gonderildikten_sonra_baslangicmi_yoksa_yenilemeilemi){
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", "Bir hata meydana geldi. Veri alınamadı.",false);
            }
            return;
        }

        if (response.body()!=null&&!response.body().get(0).getSonuc().equals("0")&&!response.body().get(0).getSonuc().equals("00")){
            MesajBilgileriSnf[] mesajbilgisi1 = new MesajBilgileriSnf[response.body().size()];
            for (int i = 0; i < mesajbilgisi1.length; i++) {
                mesajbilgisi1[i] = new MesajBilgileriSnf();
                mesajbilgisi1[i].a_id = response.body().get(i).getAId();
                mesajbilgisi1[i].g_id = response.body().get(i).getGId();
                mesajbilgisi1[i].mesaj = response.body().get(i).getMesaj();
                mesajbilgisi1[i].msj_id = response.body().get(i).getMsjId();
                mesajbilgisi1[i].sonuc = response.body().get(i).getSonuc();
                mesajbilgisi1[i].zaman = response.body().get(i).getZaman();
                mesajbilgisi1[i].msj_drm = response.body().get(i).getMsjDrm();
            }
            retleMesajalamaGondermebitisislemleri(mesajbilgisi1);
        }else {
            String aciklamatamamlayicimsj="";
            if (response.body().get(0).getSonuc().equals("00")){
                aciklamatamamlayicimsj="Bir hata meydana geldi. Mesajlar alınamadı.";
            }else if (response.body().get(0).getSonuc().equals("0")){
                aciklamatamamlayicimsj="Bilinmeyen bir hata meydana geldi. Mesajlar sunucudan alınamadı.";
            }else {
                aciklamatamamlayicimsj="İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı", aciklamatamamlayicimsj,false);
        }
    }

    /**
     * Adds a row for each record with sonuc "1" that is not already on screen. A 20-character text
     * starting with "ms" plus the first four characters of the game id is an image name, loaded
     * from SERVISADRESRESIMLIMESAJ with ".bmp" at a height of 70% of the list's width; other texts
     * have their emoji codes turned back. Example: in game "583921" such a name begins with
     * "ms5839".
     */
    private void retleMesajalamaGondermebitisislemleri(MesajBilgileriSnf[] gelenmesajdizisi){
        SansurSnf sns1 = new SansurSnf();
        for (int i = 0; i < gelenmesajdizisi.length; i++) {
            if (gelenmesajdizisi[i].sonuc.equals("1")&&!buMesajZatenEkrandami(gelenmesajdizisi[i].msj_id)){
                //mesaj kutucuklarını oluşturalım
                LinearLayout lyt = new LinearLayout(Oyun_duello.this);
                lyt.setOrientation(LinearLayout.VERTICAL);
                TextView mesaj_v = new TextView(Oyun_duello.this);
                if (gelenmesajdizisi[i].mesaj.length()==20&&gelenmesajdizisi[i].mesaj.substring(0,6).equals("ms" + OYUNBILGILERI.oyunid.substring(0,4))){
                    ImageView img = new ImageView(Oyun_duello.this);
                    String resimurl = StatiklerSnf.SERVISADRESRESIMLIMESAJ + gelenmesajdizisi[i].mesaj +".bmp";
                    Picasso.get().load(resimurl).into(img);
                    int yukseklik = (int)(lyt_mesajlar_popupta.getWidth() * 0.7);
                    lyt.addView(img,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,yukseklik));
                }else {
                    mesaj_v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    mesaj_v.setTypeface(tface);
                    mesaj_v.setTextColor(Color.WHITE);
                    mesaj_v.setText(StringFormatter.koduEmojiyeCevir(gelenmesajdizisi[i].mesaj));
                    mesaj_v.setPadding(16, 16, 16, 16);
                    lyt.addView(mesaj_v);
                }
                TextView zaman_v = new TextView(Oyun_duello.this);
                zaman_v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                zaman_v.setTypeface(tface);
                zaman_v.setTextColor(Color.WHITE);
                if (gelenmesajdizisi[i].msj_drm!=null&&gelenmesajdizisi[i].msj_drm.equals("1")){
                    zaman_v.setTextColor(Color.CYAN);
                }
                zaman_v.setText(gelenmesajdizisi[i].zaman);
                zaman_v.setGravity(Gravity.END);
                zaman_v.setPadding(0, 0, 16, 4);
                lyt.addView(zaman_v);
                // The message id becomes the row's view id, which buMesajZatenEkrandami and
                // gosterilenSonMsjid read.
                lyt.setId(Integer.valueOf(gelenmesajdizisi[i].msj_id));
                LinearLayout.LayoutParams lytvb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (AktifKullaniciKls.A_KULLANICI_BILGILERI!=null&&AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID!=null&&gelenmesajdizisi!=null){
                    // Own messages get the own bubble and the wide margin on the left; the
                    // opponent's get the other bubble, the wide margin on the right and text
                    // passed through SansurSnf.
                    if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID.equals(gelenmesajdizisi[i].g_id)){
                        lyt.setBackgroundResource(R.drawable.mesaj_zemin_b);
                        lytvb.setMargins(90,8,32,8);
                    }else {
                        mesaj_v.setText(sns1.sansurluMesaj(Oyun_duello.this, mesaj_v.getText().toString()));
                        lyt.setBackgroundResource(R.drawable.mesaj_zemin_r);
                        lytvb.setMargins(32,8,90,8);
                    }
                }else {
                    anaSayfaUyarisi(8768);
                    return;
                }
                // mesaj kutucuklarını lyt_mesajlar'a ekleyelim
                lyt_mesajlar_popupta.addView(lyt, lytvb);
            }
        }
        // mesajlar scrollview en alta insin
        ScrollView mesajSkrol_popuptan_parent = (ScrollView) lyt_mesajlar_popupta.getParent();
        // Scrolls to the bottom after 500 ms, so the new rows have been laid out first.
        if (mesajSkrol_popuptan_parent != null) {
            mesajSkrol_popuptan_parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mesajSkrol_popuptan_parent.fullScroll(View.FOCUS_DOWN);
                }
            }, 500L);
        }
    }

    /**
     * Asks the server to delete this game's messages up to the highest shown id; a null body is
     * handled as "0". On success the rows are cleared, so gosterilenSonMsjid returns "0"
     * afterwards.
     */
    private void retleMesajlarisil(){
        String gosterilenSonMID = gosterilenSonMsjid();
        Boolean internetVarmi = yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK);
        if (internetVarmi){
            String alinanToken = new webVeriAlmaSnf().token_al();
            if (!alinanToken.equals("-999")){
                String token = Oyun_duello.this.yrdsnf.tokenCozumu();
                HashMap<String, Object> parametreler = new HashMap<>();
                parametreler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                parametreler.put("oyun_id",OYUNBILGILERI.oyunid);
                parametreler.put("son_id",gosterilenSonMID);
                parametreler.put("token", token);

                Gson gson = new GsonBuilder().setLenient().create();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                retrofit2.Call<String> call1 = retrofit.create(APIService.class).msj_sil(parametreler);
                call1.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull retrofit2.Response<String> response) {
                        String cevap = "";
                        if (response.body()==null){
                            // veri alınamadı
                            cevap = "0";
                        }else {
                            cevap = response.body().toString();
                        }
                        retleMesajsilmesonrasiislem(cevap);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                        Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",true);
                    }
                });
            }else {
                Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",false);
            }
        }else {
            Oyun_duello.this.yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.",true);
        }
    }
    // </editor-fold>

    /*
    * Mesaj silme isteğinin sonucunu işler.
    * */
    private void retleMesajsilmesonrasiislem(String gelenyer) {
        //Eğer silme işlemi tamamlandıysa
        if(gelenyer!=null &&!gelenyer.equals("0") && !gelenyer.equals("00") ){
            // mesaj silindi, mesaj kutularını temizle
            lyt_mesajlar_popupta.removeAllViews();
        }
        //eğer hata meydana geldiyse hata kodlarına göre çöz.
        else{
            // "00" and "0" have their own texts; anything else that reaches here, null included,
            // is reported as a request error.
            String dondur ="";
            if("00".equals(gelenyer)){
                dondur="Bir hata meydana geldi. İşlem yapılmadı.";
            }

            else if("0".equals(gelenyer)) {
                dondur = "Bilinmeyen bir hata meydana geldi. İşlem tamamlanamadı.";
            }

            else{
                dondur = "İstek gönderilirken bir hata meydana geldi.";
            }
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"Uyarı",dondur,false);
        }
    }

    /**
     * Score info popup. Its root id pop_resimlimesaj_analyt is the same as the result popup's, and
     * its button removes it.
     */
    private void puan_bilgi_popup_ac(){
        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_puanbilgi, analyt);
        // Arkadaki görünümlere dokunulmasını engeller
        final ConstraintLayout bitiscons= findViewById(R.id.pop_resimlimesaj_analyt);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        Button bt_onay= bitiscons.findViewById(R.id.bt_degerlendirmeonay);
        bt_onay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyt.removeView(bitiscons);
            }
        });
    }

    /**
     * Shows the stored hint index from R.array.ipuclari_dizisi_du_oynanis under the title
     * "Açıklama n/total", and shows nothing once the index has passed the last hint. Example: with
     * 5 hints and a stored index of 2 the title is "Açıklama 3/5".
     */
    private void ipucuGoster(){
        // Sıradaki gösterilecek ipucunun indeksi
        int default_indx=yrdsnf.default_du_oyun_oku(this);
        String[] dizi=getResources().getStringArray(R.array.ipuclari_dizisi_du_oynanis);
        /*
        * Tüm ipuçları gösterildiyse işlem yapılmasın
        * */
        if(default_indx > dizi.length-1){return;}
        String uyari_basligi ="Açıklama "+(default_indx+1)+"/"+dizi.length;
        String mesaj=dizi[default_indx];
        ipucuDialogGoster(this,uyari_basligi, mesaj);

    }

    /**
     * Each ANLAŞILDI stores the index plus one and calls ipucuGoster again, so the hints run in
     * sequence until none are left.
     */
    public void ipucuDialogGoster(Context context, String baslik, String mesaj) {
        //Uyarı vermek için kullanacağımız diyalog penceresine ait nesneyi oluşturuyoruz.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //Uyarı pencermizin başlık kısmına parametre olarak gelen değerin yazılmasını sağlıyoruz.
        builder.setTitle(baslik);
        //Uyarı pencermizin mesaj kısmına parametre olarak gelen değerin yazılmasını sağlıyoruz.
        builder.setMessage(mesaj);
        //Cevap verilmeden uyarı penceresinin kapanmasını engelliyoruz.
        builder.setCancelable(false);
        //Onay butonu oluşturuyoruz ve tıklama olayına yanıt veriyoruz.
        builder.setPositiveButton("ANLAŞILDI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Uyarı penceresini kapatıyoruz.
                dialog.cancel();
                //indeksi artır ve sıradaki ipucuna geç
                yrdsnf.default_du_oyun_yaz(Oyun_duello.this,yrdsnf.default_du_oyun_oku(Oyun_duello.this)+1);
                ipucuGoster();
            }
        });
        builder.show();
    }



    /**
     * Generic error dialog; the number is only written to the log, and the text is the same for
     * every caller.
     */
    private void anaSayfaUyarisi(int gelenyer){
        Log.i("anasayfauyarisi", "gelenyer: "+gelenyer);
        YardimciSnfGnl yrdsnf =new YardimciSnfGnl();
        yrdsnf.MesajGoster(this,"HATA","Bir hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir.",true);
    }



    /*
    * Geri tuşu işlemleri
    * */
    @Override
    public void onBackPressed() {
        // Same rule as the on-screen back link: a toast and a 2 second delay while dokunmaacik is
        // false, otherwise leave at once.
        if(!dokunmaacik) {
            Toast.makeText(this, "EKRANDAN ÇIKILIYOR", Toast.LENGTH_SHORT).show();
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    duellogirissayfasinadon();
                }
            }, 2000);
        }
        else{
            duellogirissayfasinadon();
        }
    }



    /**
     * Returns to the game list with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
     */
    private void duellogirissayfasinadon(){
        Intent intent = new Intent(Oyun_duello.this,Oyunlistesi_du.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);
        finish();
    }



    /**
     * Opens the game list without flags and finishes this screen.
     */
    private void anaSayfayaDon(){
        startActivity(new Intent(Oyun_duello.this,
                Oyunlistesi_du.class));finish();
    }


    /**
     * Splits harfler49 into single letters, asks KelimeBulucu for the words it finds in them, and
     * scores each like a played word: length, long-word bonus and letter values. The map is
     * ordered by mapSirala, turned into text by ilkBesKelimeMetni and shown in a dialog.
     */
    private void kelimeipucuHazirla(){
        String[] harflerim;

        harflerim=new String[OYUNBILGILERI.harfler49.length()];
        for (int i = 0; i < OYUNBILGILERI.harfler49.length(); i++) {
            String harfibul = OYUNBILGILERI.harfler49.substring(i, i + 1);
            String harfi= harfibul;
            harflerim[i]=harfi;
        }



        KelimeBulucu kb=new KelimeBulucu(Oyun_duello.this,harflerim);

        Map<String, Integer> kelimeler=new HashMap<>();
        List<String> bulunanlar=kb.kelimeleriBul();
        Log.i("bulundu: ", "mu?");
        Log.i("bulundu: ", "mu? + "+bulunanlar.size());
        int ek;
        for (String kelime : bulunanlar) {
            ek=0;
            Log.i("bulundu: ", kelime);
            if(kelime.length() >= StatiklerSnf.harikauzunluk){
                ek=StatiklerSnf.harika_puan_5;
                if(kelime.length()>= 10){
                    ek=StatiklerSnf.harika_puan_10;
                }

                else if(kelime.length()>= 7){
                    ek=StatiklerSnf.harika_puan_7;
                }

            }
            kelimeler.put(kelime, kelime.length()+ek+getHarflerinPuanToplami(kelime));
        }



        Map<String, Integer> kelimeler_sirali = kb.mapSirala(kelimeler, false);

        // En yüksek puanlı ilk beş kelime
        String mesaj= kb.ilkBesKelimeMetni(kelimeler_sirali);
        Log.i("Sıralandı", mesaj);
        yrdsnf.MesajGoster(Oyun_duello.this, "?", mesaj,false);
    }


    /*
    * Resim ekleme talebi geldiğinde resmin gösterileceği ImageView'i saklar ve resim seçimini başlatır.
    * */
    private void resimEklemeTalebiGeldi(ImageView m_iv_foto) {
        this.m_iv_foto = m_iv_foto;
        ConstraintLayout layout = findViewById(R.id.ana_const_lyt_oyuntek);
        resimSeceDokunuldu();
    }

    /*
    * Gerekli izin varsa galeriden resim seçme ekranını açar, yoksa izin ister.
    * */
    public void resimSeceDokunuldu() {
        // Below API level 33 the picker needs READ_EXTERNAL_STORAGE; without it the permission is
        // requested and the user has to tap again. From 33 on, the permissions from Profilduzenle
        // are requested and the picker opens straight away. Any exception is only printed.
        try {
            // 33: Android 13
            if (Build.VERSION.SDK_INT < 33
                    && ActivityCompat.checkSelfPermission(ktx, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ktx, Profilduzenle.permissions(), 1);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Oyun_duello.ktx,
                                "Resim seçebilmen için erişime izin vermen gerekir.", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(ktx, Profilduzenle.permissions(), 1);
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                someActivityResultLauncher.launch(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Verilen içerik adresinin dosya yolunu döndürür, bulunamazsa null döner.
     */
    public String getPath(Uri uri) {
        // Reads the "_data" column through the content resolver. A missing row gives null, and a
        // missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which also
        // ends in null; the caller shows an error for null.
        String path = null;
        // içerik yolu
        String[] projection = { "_data" };
        Cursor cursor = null;
        try {
            cursor = Oyun_duello.ktx.getContentResolver().query(uri, projection, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                path = cursor.getString(columnIndex);
            }
        } catch (IllegalArgumentException e) {
            path = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return path;
    }


    /**
     * Seçilen resmi boyutlandırarak gösterir ve yüklenecek bitmap'i hazırlar.
     */
    private void secilenResmiGoster() {
        // Shows the preview frame, which is m_iv_foto's grandparent, and scales the picked file so
        // its longer side is at most 600 px, with each side raised to at least 200. Example: 4000
        // × 3000 gives a reduction of 0.85, so 600 × 450; 1000 × 150 gives 0.4, so 600 × 90,
        // raised to 600 × 200. Picasso draws the preview, and a background thread decodes the same
        // size into YUKLENECEK_BITMAP, because Picasso's get() must not run on the main thread.
        YUKLENECEK_BITMAP = null;
        // Resmin bulunduğu alanı görünür yapar
        LinearLayout lyt_resim_alani = (LinearLayout) m_iv_foto.getParent();
        FrameLayout frm_resim_onizleme = (FrameLayout) lyt_resim_alani.getParent();
        frm_resim_onizleme.setVisibility(View.VISIBLE);

        lyt_resim_alani.setOnClickListener(v -> {
            Log.i("msj_bosluk", "resimbosluk dokunuldu");
        });
        //dosya yolu
        File gelenresim = new File(resimyolu);
        if (gelenresim.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(gelenresim.getAbsolutePath());
            double fark = en_boy_azaltma(myBitmap);
            int yeniEn = myBitmap.getWidth();
            int yeniBoy = myBitmap.getHeight();
            if (fark != 0) {
                yeniEn = myBitmap.getWidth() - (int) (myBitmap.getWidth() * fark);
                yeniBoy = myBitmap.getHeight() - (int) (myBitmap.getHeight() * fark);
            }
            //Boyutlar 200 pikselden küçükse 200'e tamamlanır
            if (yeniEn < 200) {
                yeniEn = 200;
            }
            if (yeniBoy < 200) {
                yeniBoy = 200;
            }
            Log.i("enboy", " en: " + yeniEn + "   boy: " + yeniBoy + "   enboyfarki: " + fark);


            Picasso.get()
                    .load(gelenresim)
                    .resize(yeniEn, yeniBoy)
                    .centerInside()
                    .into(m_iv_foto);
            final int fyeniEn = yeniEn;
            final int fyeniBoy = yeniBoy;
            new Thread(() -> {
                try {
                    YUKLENECEK_BITMAP = Picasso.get()
                            .load(gelenresim)
                            .resize(fyeniEn, fyeniBoy)
                            .centerInside()
                            .get();
                } catch (Exception e) {
                }
            }).start();
        }
    }

    /**
     * Resmin uzun kenarını 600 piksele indirmek için gereken oransal azaltma miktarını döndürür.
     * Uzun kenar 600 piksel veya daha azsa 0 döner.
     */
    private double en_boy_azaltma(Bitmap m_current_Bitmap) {
        // A square image takes the width branch; example: 800 × 800 gives 200 / 800 = 0.25.
        double oransal_en_boy_azaltma_miktari = 0;
        if (m_current_Bitmap.getWidth() >= m_current_Bitmap.getHeight()) {

            //Resimin genişliği 600 den fazla ise işlem yapılır.
            if (m_current_Bitmap.getWidth() > istenen_enboy) {
                //En için azaltılacak değeri hesaplar. Eğer resim 4000 piksel ise 600 pikselden geri kalan 3400 değerini bulalım örn:
                int fark = m_current_Bitmap.getWidth() - istenen_enboy;
                // daha sonra bu değeri resim genişliği ile oranlayıp oransal 3400/4000 oran değeri bulalım.
                oransal_en_boy_azaltma_miktari = (double) fark / m_current_Bitmap.getWidth();
            }
        }
        //eğer boy en değerinden daha büyükse
        else {
            //Yükseklik 600 den büyük olmalı
            if (m_current_Bitmap.getHeight() > istenen_enboy) {
                int fark = m_current_Bitmap.getHeight() - istenen_enboy;
                // daha sonra bu değeri resim yüksekliği ile oranlayıp oransal değeri bulalım.
                oransal_en_boy_azaltma_miktari = (double) fark / m_current_Bitmap.getHeight();
            }
        }
        return oransal_en_boy_azaltma_miktari;
    }

    /*
    * Mesaj için seçilen resmi, jeton yeterliyse yükler.
    * */
    private void mesajicinResmiYukleSecildi(){
        // Needs a coin balance of at least 1000 in Oyungiris_bulmaca.MEVCUTBOLUMALTIN, parsed as
        // an int. The upload is posted to the main looper, and an IOException from it shows an
        // error dialog.
        if(Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)<1000){
            Toast.makeText(ktx,"Yetersiz jeton.",Toast.LENGTH_SHORT).show();
            return;
        }


        final boolean[] hatavarmi = {false};
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    resmiYukle();
                } catch (IOException e) {
                    hatavarmi[0] =true;
                    e.printStackTrace();
                }
                if(hatavarmi[0]){
                    yrdsnf.MesajGoster(ktx, "Resim Yüklenemedi !!!", "Mesaj içi resmin yüklenenirken bir hata meydana geldi." +
                            " Tekrar deneyebilirsin. Sorun devam ederse destek@posta.example üzerinden iletişime geçebilirsin.", false);
                }
            }
        });
    }
    /*
     * Hazırlanan bitmap'i mesaj resmi olarak sunucuya yükler.
     * */
    private void resmiYukle() throws IOException {

        // Passes the game id, user id, opponent id and YUKLENECEK_BITMAP to
        // ResimYuklemeSnf.resimliMesajYukleBitmap.
        ResimYuklemeSnf rsf=new ResimYuklemeSnf();
        rsf.resimliMesajYukleBitmap(ktx, OYUNBILGILERI.oyunid, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, OYUNBILGILERI.rakip_id,"TOKEN_PLACEHOLDER", YUKLENECEK_BITMAP);

        Log.i("resimyuklendi", "evet");
    }



    /**
     * AsyncTask whose visible step shows progresim before its background part runs.
     */
    class arkaplanTask extends AsyncTask<Void, Void, Void> {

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
    }


    /**
     * Sends the typed word as a suggestion; a network failure shows the generic error dialog.
     */
    private void kelimeOner(String kelime){
        YardimciSnfGnl gnl = new YardimciSnfGnl();
        if(!gnl.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            gnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA",
                    "İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
            return;
        }

        String token =new webVeriAlmaSnf().token_al();
        if(token.equals("-999")){
            gnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
            return;
        }
        String cozulenToken=gnl.tokenCozumu();

        //Creating java parameters
        HashMap<String,Object> jsonParams = new HashMap<>();
        jsonParams.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        jsonParams.put("kelime",kelime);
        jsonParams.put("token",cozulenToken);

        //create gson object
        Gson gson = new GsonBuilder().setLenient().create();

        //create retrofit object
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        //create api instance
        APIService apiService = retrofit.create(APIService.class);

        //create call
        Call<String> call = apiService.kog(jsonParams);

        //enqueue the call
        call.enqueue(new Callback <String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                retleKelimeOnerisiGonderildiTamam(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                anaSayfaUyarisi(9085);
            }
        });
    }
    /*
     * Kelime önerisi gönderildikten sonra
     * sunucu cevabına göre kullanıcıya mesaj gösterir.
     * */
    private void retleKelimeOnerisiGonderildiTamam(String geldi) {
        // "-1" means the suggestion limit has been reached and "2" that the word was suggested
        // before; null, "0" and "00" are errors; any other body counts as recorded.
        String bi_mesajim= "";
        if(geldi!=null &&!geldi.equals("0") && !geldi.equals("00") ){
            if(geldi.equals("-1"))
                bi_mesajim= "Azami kelime önerisi sınırına ulaştın. Gönderdiğiniz kelimeler incelendikten sonra tekrar kelime önerisinde bulunabilirsin. (İncelemelerin tamamlanması 30 güne kadar sürebilir.)";
            else if(geldi.equals("2"))
                //kelime daha önce önerilmiş
                bi_mesajim= "Bu kelime daha önce önerilmiş. İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
            else
                //kelime önerisi kaydedildi
                bi_mesajim= "Kelime önerin kaydedildi! " +
                        "İncelemenin ardından uygun görülmesi durumunda veritabanına " +
                        "eklenecektir.";
        }
        else{
            if("00".equals(geldi))
                bi_mesajim= "Bir hata meydana geldi. Kullanıcı eklenemedi.";
            else if("0".equals(geldi))
                bi_mesajim= "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi.";
            else
                bi_mesajim= "İstek gönderilirken bir hata meydana geldi.";
        }

        String finalHata = bi_mesajim;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yrdsnf.MesajGoster(Oyun_duello.this,"Uyarı", finalHata,false);
            }
        });


    }
}
