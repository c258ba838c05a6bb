package com.lanberel.kelimetris;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETBulmacaSnf;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own OnTouchListener: onCreate registers it on ana_Frm_lyt_orta, so every
 * press and drag over the grid arrives in onTouch below.
 */
public class Oyun_bulmaca extends AppCompatActivity implements View.OnTouchListener {
    FrameLayout frm_uyari, ana_Frm_lyt_orta, frm_harika, frm_tasJoker;
    /**
     * Static, so it is shared by every instance: true from onStart until onPause.
     */
    static boolean aktif;
    ImageView iv_uyari_iptal;
    TextView tv_siradakiharfler, tv_uyari, tv_harika, tv_olusan, tv_puanlartoplami, tv_kalanharfsayisi;
    Typeface tface;
    LinearLayout ana_Linear, lyt_olusanHarfleriGoster, lyt_aranan_kelime_kutu, lyt_harf_ver;
    FrameLayout ana_Frm_lyt_alt;
    String[] alfabe, alfabeKullan;
    /**
     * One RelativeLayout per grid column, index 0 to ADET-1, recreated by relativOlustur for each
     * level. It stays null until the first grid is built, which is why onTouch checks it before
     * scanning boxes.
     */
    public static RelativeLayout[] sutunRltvLytlar;
    int[] alfabePuanlari;
    String siradakiharfler;
    /**
     * Side length of the square grid; with 7 the board holds ADET * ADET = 49 boxes, the count
     * that harfOlusuncaEkle, idleriGuncelle and the 49-letter board string all rely on.
     */
    public static int ADET = 7;
    /**
     * USTBASLANGIC and ALTBITIS hold the top and bottom of the middle frame in its parent's
     * coordinates, filled in by relativOlustur once the frame is laid out.
     */
    public static int USTBASLANGIC = 0;
    public static int ALTBITIS = 0;
    TextView tv_altinadet;
    ProgressBar pb;
    /**
     * olusansayisi counts boxes made during the first fill and olusansutun is the 1-based column
     * receiving them; gecerlikelimesonhaliuzunluk keeps the length of the last confirmed word so
     * the level reload can be scheduled after its last box is removed.
     */
    int olusansayisi = 0, olusansutun = 0, gecerlikelimesonhaliuzunluk = 0;
    /**
     * Side of one square box in pixels, computed in relativOlustur. Every hit test in this class
     * builds its rectangle as GENISLIK wide and GENISLIK tall from a box's screen position.
     */
    public static int GENISLIK = 0;
    /**
     * Becomes true once the player confirms a word or uses the swap, blast or letter joker, and
     * changes the refill limit inside harfleriDoseWebDizi; nothing in this class sets it back to
     * false.
     */
    boolean hamlevar = false;
    ProgressDialog progresim;
    Dialog dialog;
    YardimciSnfGnl yrdgnl;
    String yeniharfler = "";
    /**
     * Boxes in column order after renumbering, so position i should hold the letter at position i
     * of webHarfleriStr; rebuilt by idleriGuncelle and idleriGuncelle49.
     */
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>();
    Oyun_bulmaca ktx;
    /**
     * The level's whole letter string (the 49 board letters, then the refill letters), rebuilt in
     * retle_adimBirTamamlandi and compared box by box in gelenKutuDizgiKontrolUygunmu.
     */
    String webHarfleriStr = "";
    /**
     * A Handler created without a Looper binds to the thread building the activity, the main
     * thread, so the banner show and hide Runnables posted here run on the UI thread.
     */
    Handler handlerim = new Handler();
    boolean sirabende = true;
    /**
     * siradakiharfsayaci counts refill boxes requested since the grid was built; idleriGuncelle
     * adds it to 49 so later refills skip letters already used. idSayac is the 1-based position in
     * webHarfDizisi of the last letter taken, and also the id given to the next box.
     */
    int siradakiharfsayaci = 0, idSayac = 0;
    /**
     * sonDokunulanId and dokunulanSonKutu describe the last box added to the selection; -1 and
     * null mean none yet, and kutuUygunMu measures adjacency from dokunulanSonKutu.
     */
    int sonDokunulanId = -1;
    HarfKutulariSnfFrm dokunulanSonKutu = null;
    /**
     * Letter TextViews of the target word, one per character; INVISIBLE means the letter is still
     * hidden, and harfVer or a long confirmed word make them VISIBLE.
     */
    TextView[] ARANANKELIMENINHARFLERI;
    LinearLayout lyt_yenile;
    TextView tv_j_patlat_adet, tv_j_jokeradet, tv_j_degistiradet;
    /**
     * toplam_puan_ben accumulates the score of every confirmed word; alinan_toplam_puan holds the
     * score of the latest one.
     */
    int toplam_puan_ben = 0, alinan_toplam_puan = 0;
    /**
     * dokunululanlarInt (ids) and dokunulanlarHrfSnf (boxes) record the current selection in drag
     * order; olustur appends to both and sifirla clears both, so the joker and confirm buttons see
     * the selection that is left after the finger lifts.
     */
    List<Integer> dokunululanlarInt = new ArrayList<>();
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    KelimeSorgulamaSnf klmSnf;
    /**
     * The four box backgrounds: unselected, selected during a drag, part of a word the check
     * accepts, and part of a word it rejects.
     */
    int pasifArkaplan = R.drawable.h_z_p, aktifArkaplansecili = R.drawable.h_z_s, aktifArkaplangecerli = R.drawable.h_z_g, aktifArkaplangecersiz = R.drawable.h_z_x;
    /**
     * Joker counts from the server: jkr_degistirmehakki from getJJ drives the letter-change joker,
     * jkr_patlatmahakki from getJHp the blast joker, and jkr_ikiharfinyerhakki from getJYd the
     * two-box swap; jkr_pasgecmehakki is set to 0 per level.
     */
    int jkr_degistirmehakki = 0, jkr_patlatmahakki = 0, jkr_ikiharfinyerhakki = 0, jkr_pasgecmehakki = 0;

    public Oyun_bulmaca() {
    }

    /**
     * Alphabet index of every server letter in order, or -1 for a letter missing from alfabe. The
     * first ADET * ADET entries fill the board and later entries feed refills.
     */
    private int[] webHarfDizisi;

    /**
     * Wires the screen: loads the alphabet, letter scores, fonts and views, then stops with a
     * message if no logged-in user name is known. Otherwise it attaches every button handler and
     * starts the first level load, so an early return leaves the buttons unwired and no grid
     * built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun_bulmaca);
        this.ktx = this;
        StatiklerSnf.KNTK_STATIK = this;
        StatiklerSnf.hareket_bittimi_stk = false;
        yrdgnl = new YardimciSnfGnl();
        dialog = yrdgnl.dialogProgress(this);
        pb = findViewById(R.id.pb_loader);
        pb.setVisibility(View.INVISIBLE);
        // Tints the indeterminate spinner with the theme colour; pb's visibility doubles as the
        // busy flag checked throughout the class.
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.renk1), PorterDuff.Mode.SRC_IN);
        klmSnf = new KelimeSorgulamaSnf();
        // alfabe, alfabeKullan and alfabePuanlari are resource arrays; an index into alfabe is the
        // letter id stored as a box tag, and alfabePuanlari at the same index gives that letter's
        // points.
        alfabe = getResources().getStringArray(R.array.alfabe);
        alfabeKullan = getResources().getStringArray(R.array.alfabe_kullan);
        alfabePuanlari = getResources().getIntArray(R.array.harf_degerleri);
        tface = Typeface.createFromAsset(getAssets(), "font/ubuntu.ttf");
        Typeface tface1 = Typeface.createFromAsset(getAssets(), "font/meb.otf");
        frm_uyari = findViewById(R.id.frm_uyari);
        tv_uyari = findViewById(R.id.tv_uyari);
        // The warning banner is hidden by alpha rather than visibility; uyariGoster and uyariGizle
        // only switch alpha between 1 and 0.
        frm_uyari.setAlpha(0);
        iv_uyari_iptal = findViewById(R.id.iv_uyari_iptal);
        iv_uyari_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon cancels any scheduled hide and hides the banner at once, so a
                // leftover timer cannot act on a banner shown later.
                handlerim.removeCallbacks(animasyonGizleRunnable);
                uyariGizle();
            }
        });

        frm_harika = findViewById(R.id.frm_bravo);
        tv_harika = findViewById(R.id.tv_bravo);
        tv_harika.setTypeface(tface);
        frm_harika.setAlpha(0);
        TextView tv_hamle = findViewById(R.id.tv_hamleyap);
        tv_hamle.setTypeface(tface);
        tv_hamle = findViewById(R.id.tv_cik);
        tv_hamle.setTypeface(tface);
        tv_olusan = findViewById(R.id.tv_olusankelime);
        tv_olusan.setTypeface(tface1);
        tv_puanlartoplami = findViewById(R.id.tv_puan_harfveuzunluk);
        tv_puanlartoplami.setTypeface(tface);
        tv_hamle = findViewById(R.id.tv_hamle_degis);
        tv_hamle.setTypeface(tface);
        tv_hamle = findViewById(R.id.tv_hamle_patlat);
        tv_hamle.setTypeface(tface);
        tv_hamle = findViewById(R.id.tv_hamle_joker);
        tv_hamle.setTypeface(tface);
        tv_siradakiharfler = findViewById(R.id.tv_siradakiharf);
        tv_siradakiharfler.setTypeface(tface);

        tv_j_degistiradet = findViewById(R.id.tv_go_tasdegisadet);
        tv_j_patlat_adet = findViewById(R.id.tv_go_patlatadet);
        tv_j_jokeradet = findViewById(R.id.tv_go_jokersadet);

        ana_Frm_lyt_orta = findViewById(R.id.frm_oyun_lyt_orta);
        ana_Frm_lyt_orta.setOnTouchListener((View.OnTouchListener) this);
        lyt_olusanHarfleriGoster = findViewById(R.id.lyt_olusankelime);
        tv_kalanharfsayisi = findViewById(R.id.tv_gunluk_kalanharfsayisi);
        ana_Frm_lyt_alt = findViewById(R.id.frm_ana_alt);
        // Without a user name the level request cannot be built, so the screen stays as a message
        // and no handlers are attached.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI == null) {
            yrdgnl.MesajGoster(this, "Sunucuya Bağlanılamadı", "Oyundan çıkıp tekrar girmeniz sorunu düzeltebilir.",
                    true);
            return;
        }
        final FrameLayout frm_hamleTamam = findViewById(R.id.frm_hamle_tamam);
        frm_hamleTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible pb means a move or server step is still running; confirming now would
                // read a selection that is being removed.
                if (pb.isShown()) {
                    Toast.makeText(Oyun_bulmaca.this, "Lütfen sunucu işlemininin tamamlanmasını bekleyin.",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // A selection persists after the finger lifts because ACTION_UP does not clear it,
                // so this button judges the last dragged path.
                if (dokunulanlarHrfSnf.size() <= 1) {
                    // Banner pattern used throughout: remove any pending hide, set text and
                    // colour, post the show, and schedule a fresh hide. Without the removal an
                    // older hide could blank this message early.
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("EN AZ 2 HARFLİ KELİME OLUŞTURMALISINIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                // Marks that a move has been made, which changes how harfleriDoseWebDizi bounds
                // refills.
                hamlevar = true;
                String kelime = tv_olusan.getText().toString();
                Log.i("olanpuan", "puan: " + Integer.parseInt(tv_puanlartoplami.getText().toString()));
                // Both rules must hold: the word check accepts the text and the displayed score
                // reaches GEREKENPUAN. For example, with GEREKENPUAN 20, a recognised word scoring
                // 18 still goes to gecersizKelime.
                if (!klmSnf.kelimeGecerlimi(kelime, Oyun_bulmaca.this)
                        || Integer.parseInt(tv_puanlartoplami.getText().toString()) <
                        GEREKENPUAN) {
                    gecersizKelime();
                } else {
                    gecerliKelimeBulundu();
                }
            }
        });
        FrameLayout frm_taslartikasi = findViewById(R.id.frm_hamle_tasdegis);
        frm_taslartikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap joker checks its remaining count here; jkr_taslarinYerleriniDegistir
                // then checks that exactly two boxes are selected.
                if (jkr_ikiharfinyerhakki <= 0) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("DAHA FAZLA DEĞİŞTİRME YAPAMAZSANIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                jkr_taslarinYerleriniDegistir();
            }
        });
        FrameLayout frm_tas_patlat = findViewById(R.id.frm_hamle_patlat);
        frm_tas_patlat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jkr_patlatmahakki <= 0) {
                    handlerim.removeCallbacks(animasyonGizleRunnable);
                    tv_uyari.setText("BU JOKERİ DAHA FAZLA KULLANAMAZSINIZ.");
                    tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
                    handlerim.post(animasyonGosterRunnable);
                    handlerim.postDelayed(animasyonGizleRunnable, 4000);
                    return;
                }
                jkr_birtaspatlat();
            }
        });
        frm_tasJoker = findViewById(R.id.frm_hamle_joker);
        frm_tasJoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jkr_JokerHarf runs both the remaining-count check and the single-selection check
                // itself.
                jkr_JokerHarf();
            }
        });
        final FrameLayout bt_pas = findViewById(R.id.frm_hamle_pas);
        bt_pas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inflates another copy of the lookup popup, so the button is disabled
                // for two seconds to stop a double tap from stacking two copies.
                kelime_sorgulama_popup_Ac();
                bt_pas.setEnabled(false);
                bt_pas.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_pas.setEnabled(true);
                    }
                }, 2000);
            }
        });
        lyt_yenile = findViewById(R.id.lyt_bulmacayenile);
        lyt_yenile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // yeniBolumBilgisiniHazirla reads the stored level for the current tier, which
                // only advances after a confirmed word, so this reloads and rebuilds the same
                // level.
                yeniBolumBilgisiniHazirla();
            }
        });
        LinearLayout lyt_geri = findViewById(R.id.lyt_geri_git);
        lyt_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving while pb is visible is refused, since queued removals and server calls
                // still refer to this activity's views.
                if (pb.isShown()) {
                    Toast.makeText(Oyun_bulmaca.this, "İşlem sürüyor.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Oyun_bulmaca.this.finish();
            }
        });
        lyt_aranan_kelime_kutu = findViewById(R.id.lyt_kelimeharfleri);
        lyt_harf_ver = findViewById(R.id.lyt_ipucu);
        lyt_harf_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                harfVer();
            }
        });
        tv_altinadet = findViewById(R.id.tv_altinadetbulmacaoyun);
        // First load; by the time the network reply arrives, the bottom frame has a laid-out width
        // for relativOlustur to use.
        yeniBolumBilgisiniHazirla();
    }

    @Override
    protected void onResume() {
        // If the static user record lost its id, it is read back from stored defaults and the
        // player is told the data refreshes on the next sign-in.
        super.onResume();
        StatiklerSnf.hareket_bittimi_stk = false;
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            new YardimciSnfGnl().default_oku(Oyun_bulmaca.this);

            Toast.makeText(Oyun_bulmaca.this,
                    "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",
                    Toast.LENGTH_LONG).show();
        }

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

    /**
     * Starts loading a level: after the user check it clears the grid and webHarfleriStr, then
     * runs adim1_webdenAlmaislemleri from a Runnable posted to ana_Frm_lyt_alt. The request is
     * asynchronous, so the rest happens in retle_adimBirTamamlandi.
     */
    private void yeniBolumBilgisiniHazirla() {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI == null) {
            yrdgnl.MesajGoster(this, "Sunucuya Bağlanılamadı", "Oyundan çıkıp tekrar girmeniz sorunu düzeltebilir.",
                    true);
            return;
        }
        webHarfleriStr = "";
        ana_Frm_lyt_orta.removeAllViews();
        // Posting defers the load to the bottom frame's message queue, so the later relativOlustur
        // can read that frame's laid-out width.
        ana_Frm_lyt_alt.post(new Runnable() {
            @Override
            public void run() {
                Oyun_bulmaca.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                        adim1_webdenAlmaislemleri();
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Spends one gold to reveal half of the still-hidden target letters, rounded up and picked at
     * random. With 5 hidden letters, ceil(5 / 2.0) = 3 become visible; with 1 hidden, that single
     * letter shows.
     */
    private void harfVer() {
        // The gold count is kept as a string in Oyungiris_bulmaca and must parse as an integer. It
        // is lowered locally before the server replies, and altinDurumunuisle_ret2 later
        // overwrites it with the server's value.
        int altinadeti = Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        if (altinadeti <= 0) {
            Toast.makeText(this, "Harf almak için jetonunuz yok.", Toast.LENGTH_LONG).show();
            return;
        }
        // No target word has been laid out yet, for example before the first level reply arrives.
        if (ARANANKELIMENINHARFLERI == null)
            return;
        List<Integer> kapalanHarfler = new ArrayList<>();
        for (int i = 0; i < ARANANKELIMENINHARFLERI.length; i++) {
            if (ARANANKELIMENINHARFLERI[i].getVisibility() == View.INVISIBLE) {
                kapalanHarfler.add(i);
            }
        }
        // Nothing is hidden, so no gold is charged.
        if (kapalanHarfler.size() <= 0) {
            Toast.makeText(this, "Tüm harfler açıldı.", Toast.LENGTH_LONG).show();
            return;
        }
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = String.valueOf(altinadeti - 1);
        tv_altinadet.post(new Runnable() {
            @Override
            public void run() {
                RetleAltinEkleDus("dus", "1", "1");
            }
        });
        // Shuffling first makes the revealed half a random subset of the hidden positions.
        Collections.shuffle(kapalanHarfler);

        int harflerinyarisi = (int) Math.ceil(kapalanHarfler.size() / 2.0);
        Log.i("harflerinyarisi", "şu: " + harflerinyarisi);
        for (int i = 0; i < harflerinyarisi; i++) {
            ARANANKELIMENINHARFLERI[kapalanHarfler.get(i)].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the next stored hint for the current tier: tier a reads the a list and index, tiers b
     * and c share the b list and index. Example: stored index 0 of a 5-hint list gives the title
     * "Açıklama 1/5".
     */
    private void ipucuGoster() {

        int index_ipucu = yrdgnl.default_bulmaca_a_oku(this);
        String[] ipucular = getResources().getStringArray(R.array.ipuclari_dizisi_a);
        if (Oyungiris_bulmaca.SECILENSEVIYEABC.equals("b") || Oyungiris_bulmaca.SECILENSEVIYEABC.equals("c")) {
            index_ipucu = yrdgnl.default_bulmaca_b_oku(this);
            ipucular = getResources().getStringArray(R.array.ipuclari_dizisi_b);
        }
        // Once the stored index passes the last hint, nothing is shown.
        if (index_ipucu > ipucular.length - 1)
            return;
        ipucuDialogGoster(this, "Açıklama " + (index_ipucu + 1) + "/" + ipucular.length, ipucular[index_ipucu]);

    }

    /**
     * A non-cancelable dialog whose only button closes it and advances the stored hint index for
     * the current tier by one, so the next ipucuGoster call shows the following hint.
     */
    public void ipucuDialogGoster(Context context, String title, String message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("ANLAŞILDI",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface arg0, final int whichButton) {
                        arg0.cancel();
                        if (Oyungiris_bulmaca.SECILENSEVIYEABC.equals("b") || Oyungiris_bulmaca.SECILENSEVIYEABC.equals("c")) {
                            yrdgnl.default_bulmaca_b_yaz(Oyun_bulmaca.this, yrdgnl.default_bulmaca_b_oku(Oyun_bulmaca.this) + 1);
                        } else {
                            yrdgnl.default_bulmaca_a_yaz(Oyun_bulmaca.this, yrdgnl.default_bulmaca_a_oku(Oyun_bulmaca.this) + 1);
                        }
                    }
                });

        dialog.show();
    }

    /**
     * Builds and sends the level request: it gets a token, picks the level number for the selected
     * tier, sends the user id, tier, level and decoded token, and hands the reply to
     * retle_adimBirTamamlandi.
     */
    private void adim1_webdenAlmaislemleri() {
        dialog.show();
        // token_al returns "-999" when the token cannot be fetched; that value is treated as an
        // unreachable server.
        String cevap = new webVeriAlmaSnf().token_al();
        if (cevap.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        // The value from tokenCozumu is sent as the "t" field.
        final String gelen = yrdgnl.tokenCozumu();

        String abc = Oyungiris_bulmaca.SECILENSEVIYEABC;
        if (abc.equals("") || abc == null) {
            Log.i("anasayfauyarisi", "uyarı1");
            anaSayfaUyarisi();
            return;
        }
        // Only the tiers "a", "b" and "c" set BOLUM; any other value leaves BOLUM as it was from a
        // previous call.
        if (abc.equals("a"))
            BOLUM = Oyungiris_bulmaca.MEVCUTBOLUM_A;
        else if (abc.equals("b"))
            BOLUM = Oyungiris_bulmaca.MEVCUTBOLUM_B;
        else if (abc.equals("c"))
            BOLUM = Oyungiris_bulmaca.MEVCUTBOLUM_C;
        if (BOLUM.equals("")) {
            Log.i("anasayfauyarisi", "uyarı2");
            anaSayfaUyarisi();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("abc", abc);
        map.put("blm", BOLUM);
        map.put("t", gelen);
        // A lenient Gson lets the converter accept loosely formed JSON; a new Retrofit instance is
        // built for each request.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<RETBulmacaSnf> call = api.bulbilget(map);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the handlers may touch views.
        call.enqueue(new Callback<RETBulmacaSnf>() {
            @Override
            public void onResponse(Call<RETBulmacaSnf> call, Response<RETBulmacaSnf> response) {

                retle_adimBirTamamlandi(response);
            }

            @Override
            public void onFailure(Call<RETBulmacaSnf> call, Throwable t) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",
                        true);
            }
        });
    }

    private String BOLUM = "";

    /**
     * Turns the level reply into game state: it builds webHarfDizisi and webHarfleriStr, sets
     * joker counts, the target word and GEREKENPUAN, shows the level popup, then builds the grid
     * and the hidden target tiles.
     */
    private void retle_adimBirTamamlandi(Response<RETBulmacaSnf> response) {
        if (response.body() == null) {
            Log.i("anasayfauyarisi", "uyarı3");
            anaSayfaUyarisi();
            return;
        }
        tv_altinadet.setText(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        // Board letters come first and refill letters follow; if getHarf49 gives 49 letters and
        // getGelenharfler gives 20, uzunluk is 69, the first 49 fill the grid and the other 20
        // feed refills.
        String donenharfler = response.body().getHarf49() + response.body().getGelenharfler();
        Log.i("donenharfler1", donenharfler);
        int uzunluk = donenharfler.length();
        String[] baslangicharfleri = new String[uzunluk];
        for (int i = 0, b = 0; i < donenharfler.length(); i++, b++) {
            baslangicharfleri[b] = donenharfler.substring(i, i + 1);
        }
        Log.i("gelenHarfler3", uzunluk + " tane");
        List<Integer> gelenHarfler = new ArrayList<Integer>();
        for (int i = 0; i < uzunluk; i++) {
            baslangicharfleri[i].equals(" ");
            // indexOf returns -1 for a character not in alfabe; harfleriDoseWebDizi stops creating
            // boxes when it reaches such an entry.
            gelenHarfler.add(Arrays.asList(alfabe).indexOf(baslangicharfleri[i]));
            webHarfleriStr += baslangicharfleri[i];

        }
        // Unboxes the Integer list into the int array kept in webHarfDizisi.
        int[] gelenHarflerDizi = new int[gelenHarfler.size()];
        Integer[] integers = gelenHarfler.toArray(new Integer[gelenHarfler.size()]);
        for (int i = 0; i < integers.length; i++)
            gelenHarflerDizi[i] = integers[i];

        dialog.dismiss();
        webHarfDizisi = gelenHarflerDizi;
        // Joker counts arrive as strings and must parse as integers.
        jkr_ikiharfinyerhakki = Integer.parseInt(response.body().getJYd());
        jkr_patlatmahakki = Integer.parseInt(response.body().getJHp());
        jkr_degistirmehakki = Integer.parseInt(response.body().getJJ());
        jkr_pasgecmehakki = 0;

        ARANANKELIME = response.body().getKelime();
        ARANANKELIMENINHARFLERI = new TextView[ARANANKELIME.length()];
        // GEREKENPUAN uses the same formula as olustur: letter points plus length, plus a length
        // bonus once the length reaches StatiklerSnf.harikauzunluk. Example: a 4-letter target
        // whose letters are worth 1, 2, 1 and 3, below that threshold, needs 7 + 4 = 11.
        int puan_kelimedekiharflerin = getHarflerinPuanToplami(ARANANKELIME);
        int puan_kelimenin_uzunlugu = ARANANKELIME.length();
        if (puan_kelimenin_uzunlugu >= StatiklerSnf.harikauzunluk) {
            int bonus_harika_puan = StatiklerSnf.harika_puan_5;
            if (puan_kelimenin_uzunlugu >= 10) {
                bonus_harika_puan = StatiklerSnf.harika_puan_10;
            } else if (puan_kelimenin_uzunlugu >= 7) {
                bonus_harika_puan = StatiklerSnf.harika_puan_7;
            }
            puan_kelimenin_uzunlugu = puan_kelimenin_uzunlugu + bonus_harika_puan;
        }
        GEREKENPUAN = puan_kelimedekiharflerin + puan_kelimenin_uzunlugu;

        // The popup shows the reply's user value, the level number, the target length, the
        // required score and the sum of the three joker counts.
        popup_yeniBolumBilgisiBulmaca(response.body().getKId(),
                BOLUM, String.valueOf(ARANANKELIME.length()),
                String.valueOf(GEREKENPUAN),
                String.valueOf(jkr_ikiharfinyerhakki + jkr_patlatmahakki + jkr_degistirmehakki));

        // The next-letter preview shows the first refill letter only while blast jokers remain;
        // otherwise it shows "?".
        siradakiharfler = response.body().getGelenharfler();
        if (jkr_patlatmahakki > 0)
            tv_siradakiharfler.setText(siradakiharfler.substring(0, 1));
        else
            tv_siradakiharfler.setText("?");

        jokerRenkKontrol();
        // relativOlustur sets GENISLIK, and arananKelimeyiKutularaYaz sizes its text from
        // GENISLIK, so the target tiles are posted to run after the grid size exists.
        relativOlustur();
        lyt_aranan_kelime_kutu.post(new Runnable() {
            @Override
            public void run() {
                arananKelimeyiKutularaYaz();
            }
        });

    }


    private String ARANANKELIME = "";
    private int GEREKENPUAN = 0;

    /**
     * Handles every touch on the grid frame and always returns true, so the frame keeps receiving
     * the whole gesture. It ignores input while pb is visible or before any grid exists.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (pb.isShown() || sutunRltvLytlar == null)
            return true;
        switch (event.getAction()) {
            // Each new press calls sifirla, which clears the old selection and backgrounds, then
            // selects the box whose full square contains the finger.
            case MotionEvent.ACTION_DOWN:
                sifirla();
                int dokunX = (int) event.getRawX();
                int dokunY = (int) event.getRawY();
                for (int s = 0; s < ADET; s++) {
                    for (int k = 0; k < sutunRltvLytlar[s].getChildCount(); k++) {
                        View view1 = sutunRltvLytlar[s].getChildAt(k);
                        if (view1 instanceof HarfKutulariSnfFrm) {
                            int[] kutuPozisyon = {0, 0};
                            view1.getLocationOnScreen(kutuPozisyon);
                            int x_basla = (int) kutuPozisyon[0];
                            int y_basla = (int) kutuPozisyon[1];
                            int kutugenislik = GENISLIK;
                            int x_bit = (int) kutuPozisyon[0] + kutugenislik;
                            int y_bit = (int) kutuPozisyon[1] + kutugenislik;
                            Rect rect = new Rect(x_basla, y_basla, x_bit, y_bit);
                            if (rect.contains(dokunX, dokunY)) {
                                olustur((HarfKutulariSnfFrm) view1);
                                return true;
                            }
                        }
                    }
                }
                return true;
            // During a drag the box under the finger is offered to olustur, which adds it only if
            // kutuUygunMu accepts it.
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                for (int s = 0; s < ADET; s++) {
                    for (int k = 0; k < sutunRltvLytlar[s].getChildCount(); k++) {
                        View view1 = sutunRltvLytlar[s].getChildAt(k);

                        if (view1 instanceof HarfKutulariSnfFrm) {
                            int[] kutuPozisyon = {0, 0};
                            view1.getLocationOnScreen(kutuPozisyon);
                            // Kaydırırken kutunun kenarlarından dörtte birlik pay bırakılır
                            Rect rect = new Rect(kutuPozisyon[0] + GENISLIK / 4, kutuPozisyon[1] + GENISLIK / 4,
                                    kutuPozisyon[0] + GENISLIK - GENISLIK / 4, kutuPozisyon[1] + GENISLIK - GENISLIK / 4);
                            // With GENISLIK 144 the inset is 36, so only the central 72 by 72
                            // pixels of a box count; a diagonal drag near a shared corner is then
                            // less likely to pick up the box beside it.
                            if (rect.contains(
                                    x,
                                    y)) {
                                olustur((HarfKutulariSnfFrm) view1);
                                return true;
                            }
                        }
                    }
                }
                break;
            }
            // On release the word is checked and each selected box is coloured valid or invalid;
            // the selection lists are kept for the confirm and joker buttons.
            case MotionEvent.ACTION_UP: {

                    Log.i("yazanpuan", "puan: " + Integer.parseInt(tv_puanlartoplami.getText().toString()));
                    String kelime = tv_olusan.getText().toString();
                    if (!klmSnf.kelimeGecerlimi(kelime, this)) {
                        // The wrong-word sound is skipped for a single letter, which is just a
                        // tap.
                        if (tv_olusan.getText().toString().length() > 1)
                            sesCal("y");
                        for (int i = 0; i < dokunululanlarInt.size(); i++) {
                            int idnumarasi = dokunululanlarInt.get(i);
                            gecerli_gecersizKelimeRenklendir(idnumarasi, false);
                        }
                    } else {
                        sesCal("d");
                        for (int i = 0; i < dokunululanlarInt.size(); i++) {
                            int idnumarasi = dokunululanlarInt.get(i);
                            gecerli_gecersizKelimeRenklendir(idnumarasi, true);
                        }
                    }
                    // Only the id is reset; dokunulanSonKutu and both selection lists stay until
                    // the next press calls sifirla.
                    sonDokunulanId = -1;
            }
            break;

        }
        return true;
    }

    /**
     * Finds the selected box with the given id and gives it the valid or invalid background; ids
     * absent from the selection are ignored.
     */
    private void gecerli_gecersizKelimeRenklendir(int value, boolean renklend) {
        for (int i = 0; i < dokunulanlarHrfSnf.size(); i++) {
            if (dokunulanlarHrfSnf.get(i).getId() == value) {
                if (renklend)
                    dokunulanlarHrfSnf.get(i).setBackgroundResource(aktifArkaplangecerli);
                else
                    dokunulanlarHrfSnf.get(i).setBackgroundResource(aktifArkaplangecersiz);
                return;
            }
        }
    }

    /**
     * Clears the built word, both selection lists and the last-box markers, and gives every box
     * the unselected background. It walks sutunRltvLytlar, so it must only run after a grid
     * exists.
     */
    private void sifirla() {
        tv_olusan.setText("");
        tv_olusan.setTextColor(Color.WHITE);
        dokunululanlarInt.clear();
        dokunulanlarHrfSnf.clear();
        dokunulanSonKutu = null;
        sonDokunulanId = -1;
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view_kutu = sutunRltvLytlar[i].getChildAt(j);
                if (view_kutu instanceof HarfKutulariSnfFrm) {
                    view_kutu.setBackgroundResource(pasifArkaplan);
                }
            }
        }
    }

    /**
     * Adds a box to the selection if kutuUygunMu allows it, appends its letter and rewrites the
     * score. Example: letters worth 2 and 3 give "5 + 2" = 7 while the length is below
     * StatiklerSnf.harikauzunluk.
     */
    private void olustur(HarfKutulariSnfFrm dokunulan_HKSF_kutu) {
        if (!kutuUygunMu(dokunulan_HKSF_kutu)) {
            return;
        }
        sesCal("sec");
        dokunululanlarInt.add(dokunulan_HKSF_kutu.getId());
        dokunulanlarHrfSnf.add(dokunulan_HKSF_kutu);
        dokunulan_HKSF_kutu.setBackgroundResource(aktifArkaplansecili);
        sonDokunulanId = dokunulan_HKSF_kutu.getId();
        dokunulanSonKutu = dokunulan_HKSF_kutu;
        // The box tag holds an alphabet index; it is read through toString so both Integer and
        // String tags parse.
        tv_olusan.setText(tv_olusan.getText() + alfabe[Integer.valueOf(dokunulan_HKSF_kutu.getTag().toString())]);
        int puan = getHarflerinPuanToplami(tv_olusan.getText().toString());
        int puan_kelimenin_uzunlugu = tv_olusan.getText().toString().length();
        // Once the length reaches StatiklerSnf.harikauzunluk, the bonus is harika_puan_10 at 10
        // letters or more, harika_puan_7 at 7 to 9, otherwise harika_puan_5. The praise text is
        // set here but only shown by harikaGoster after a confirmed word.
        if (puan_kelimenin_uzunlugu >= StatiklerSnf.harikauzunluk) {
            int bonus_harika_puan = StatiklerSnf.harika_puan_5;
            tv_harika.setText("GÜZEL! +" + String.valueOf(bonus_harika_puan));
            if (puan_kelimenin_uzunlugu >= 10) {
                bonus_harika_puan = StatiklerSnf.harika_puan_10;
                tv_harika.setText("MÜKEMMEL!");
            } else if (puan_kelimenin_uzunlugu >= 7) {
                bonus_harika_puan = StatiklerSnf.harika_puan_7;
                tv_harika.setText("ÇOK İYİ! +" + String.valueOf(bonus_harika_puan));
            }
            puan_kelimenin_uzunlugu = puan_kelimenin_uzunlugu + bonus_harika_puan;
        }
        // The shown total is the score the confirm button and gecerliKelimeBulundu later read back
        // with Integer.parseInt.
        tv_puanlartoplami.setText(String.valueOf(puan_kelimenin_uzunlugu + puan));
    }

    /**
     * Accepts a box that is not already selected and is one of the eight neighbours of the last
     * selected box; the first box of a drag is always accepted. Neighbours are found by probing
     * points one box width away from the last box's centre. Example: last box at screen (200, 300)
     * with GENISLIK 100 has centre (250, 350), so the probes are (250, 250), (250, 450), (350,
     * 350), (150, 350) and the four diagonals such as (350, 250).
     */
    private boolean kutuUygunMu(HarfKutulariSnfFrm dokunulan_HKSF_kutu_suanki) {
        int suankiKutuId = dokunulan_HKSF_kutu_suanki.getId();
        if (suankiKutuId == sonDokunulanId) {
            return false;
        }
        // Rejects a box already in the path, so a drag can never reuse a letter.
        for (int i = 0; i < dokunululanlarInt.size(); i++) {
            if (dokunululanlarInt.get(i) == dokunulan_HKSF_kutu_suanki.getId())
                return false;
        }
        boolean uygun = false;
        if (dokunulanSonKutu == null)
            return true;
        int[] kutuPozisyon_son = {0, 0};
        dokunulanSonKutu.getLocationOnScreen(kutuPozisyon_son);
        int x_son = (int) kutuPozisyon_son[0] + GENISLIK / 2;
        int y_son = ((int) kutuPozisyon_son[1]) + GENISLIK / 2;
        int ustkutu_X = x_son;
        int ustkutu_Y = y_son - GENISLIK;
        int altkutu_X = x_son;
        int altkutu_Y = y_son + GENISLIK;
        int sagkutu_X = x_son + GENISLIK;
        int sagkutu_Y = y_son;
        int solkutu_X = x_son - GENISLIK;
        int solkutu_Y = y_son;
        int cepheCaprazSagUst_X = x_son + GENISLIK;
        int cepheCaprazSagUst_Y = ((int) y_son) - GENISLIK;
        int cepheCaprazSagAlt_X = x_son + GENISLIK;
        int cepheCaprazSagAlt_Y = ((int) y_son) + GENISLIK;
        int cepheCarpazSolUst_X = x_son - GENISLIK;
        int cepheCarpazSolUst_Y = ((int) y_son) - GENISLIK;
        int cepheCarpazSolAlt_X = x_son - GENISLIK;
        int cepheCarpazSolAlt_Y = ((int) y_son) + GENISLIK;
        int ustKutuId = koordinattaHangiKutuVar(ustkutu_X, ustkutu_Y);
        int altKutuId = koordinattaHangiKutuVar(altkutu_X, altkutu_Y);
        int sagKutuId = koordinattaHangiKutuVar(sagkutu_X, sagkutu_Y);
        int solKutuId = koordinattaHangiKutuVar(solkutu_X, solkutu_Y);
        int caprazSagUstKutuId = koordinattaHangiKutuVar(cepheCaprazSagUst_X, cepheCaprazSagUst_Y);
        int caprazSagAltKutuId = koordinattaHangiKutuVar(cepheCaprazSagAlt_X, cepheCaprazSagAlt_Y);
        int caprazSolUstKutuId = koordinattaHangiKutuVar(cepheCarpazSolUst_X, cepheCarpazSolUst_Y);
        int caprazSolAltKutuId = koordinattaHangiKutuVar(cepheCarpazSolAlt_X, cepheCarpazSolAlt_Y);
        if (dokunulan_HKSF_kutu_suanki.getId() == ustKutuId ||
                dokunulan_HKSF_kutu_suanki.getId() == altKutuId ||
                dokunulan_HKSF_kutu_suanki.getId() == sagKutuId ||
                dokunulan_HKSF_kutu_suanki.getId() == solKutuId ||
                dokunulan_HKSF_kutu_suanki.getId() == caprazSagUstKutuId ||
                dokunulan_HKSF_kutu_suanki.getId() == caprazSagAltKutuId ||
                dokunulan_HKSF_kutu_suanki.getId() == caprazSolUstKutuId ||
                dokunulan_HKSF_kutu_suanki.getId() == caprazSolAltKutuId) {
            return true;
        }
        return uygun;
    }

    /**
     * Returns the id of the box whose full square contains the screen point, or -1 when the point
     * falls outside every box, so probes beyond the grid edge match nothing.
     */
    private int koordinattaHangiKutuVar(int x, int y) {
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    int[] kutuPozisyon = {0, 0};
                    view.getLocationOnScreen(kutuPozisyon);
                    Rect rect2 = new Rect(kutuPozisyon[0], kutuPozisyon[1], kutuPozisyon[0] + GENISLIK,
                            kutuPozisyon[1] + GENISLIK);
                    if (rect2.contains(x, y)) {
                        return view.getId();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Sums alfabePuanlari for each single character found in alfabe; characters not found add
     * nothing. Example: with letters worth 1 and 4, "AB" scores 5, and "" scores 0.
     */
    private int getHarflerinPuanToplami(String kelime) {
        int toplampuan = 0;
        for (int i = 0; i < kelime.length(); i++) {
            int index = Arrays.asList(alfabe).indexOf(kelime.substring(i, i + 1));
            if (index < 0)
                continue;
            toplampuan = toplampuan + alfabePuanlari[index];
        }
        return toplampuan;
    }

    /**
     * Runs a confirmed word: shows pb, adds the score to the running total, reveals the target
     * letters for a long word, removes the selected boxes 400 ms apart, advances the tier's level
     * and reports it, then reloads the board.
     */
    private void gecerliKelimeBulundu() {
        gecerlikelimesonhaliuzunluk = tv_olusan.getText().toString().length();
        pb.setVisibility(View.VISIBLE);
        alinan_toplam_puan = Integer.parseInt(tv_puanlartoplami.getText().toString());
        toplam_puan_ben = toplam_puan_ben + alinan_toplam_puan;
        // A word reaching StatiklerSnf.harikauzunluk also reveals every target letter.
        if (tv_olusan.getText().toString().length() >= StatiklerSnf.harikauzunluk) {
            harikaGoster();
            sesCal("k");
            for (int i = 0; i < ARANANKELIMENINHARFLERI.length; i++) {
                ARANANKELIMENINHARFLERI[i].setVisibility(View.VISIBLE);
            }
        }

        tv_olusan.setTextColor(Color.parseColor("#46b053"));
        for (int i = 0; i < dokunululanlarInt.size(); i++) {
            final int iindex = i;
            // Removals are staggered by i * 400 ms; for a 4-letter word they run at 0, 400, 800
            // and 1200 ms.
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index check guards against dokunululanlarInt having been cleared or
                    // shortened before this delayed step runs.
                    if (iindex < dokunululanlarInt.size())
                        dokunulanlardaVarsaSil(dokunululanlarInt.get(iindex));
                }
            }, i * 400);
        }
        // Runs one step after the last removal: a 4-letter word gives (4 + 1) * 400 = 2000 ms,
        // then the busy state ends and the next level loads.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                progresBitirBulmacaEki();
                yeniBolumBilgisiniHazirla();
            }
        }, (gecerlikelimesonhaliuzunluk + 1) * 400);

        // The stored level for the current tier is raised by one before the reload, so
        // yeniBolumBilgisiniHazirla requests the next level; tiers other than b and c advance tier
        // a.
        if (Oyungiris_bulmaca.SECILENSEVIYEABC.equals("c")) {
            Oyungiris_bulmaca.MEVCUTBOLUM_C = String.valueOf(Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUM_C) + 1);
            BOLUM = Oyungiris_bulmaca.MEVCUTBOLUM_C;
        } else if (Oyungiris_bulmaca.SECILENSEVIYEABC.equals("b")) {
            Oyungiris_bulmaca.MEVCUTBOLUM_B = String.valueOf(Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUM_B) + 1);
            BOLUM = Oyungiris_bulmaca.MEVCUTBOLUM_B;
        } else {
            Oyungiris_bulmaca.MEVCUTBOLUM_A = String.valueOf(Integer.parseInt(Oyungiris_bulmaca.MEVCUTBOLUM_A) + 1);
            BOLUM = Oyungiris_bulmaca.MEVCUTBOLUM_A;
        }
        // The new level number is sent to the server; a reply beginning with "0" shows an error in
        // bolumGecildiTamamla.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                RetleBolumGecildiGonder(Oyungiris_bulmaca.SECILENSEVIYEABC, BOLUM);
            }
        });

        // Only the box list is cleared here; the delayed removals read dokunululanlarInt, so that
        // list must stay filled until they have run.
        dokunulanlarHrfSnf.clear();

    }

    /**
     * Ends a busy period: closes the dialog, hides pb so touches and buttons work again, and
     * refreshes the joker counters.
     */
    private void progresBitirBulmacaEki() {
        dialog.dismiss();
        pb.setVisibility(View.INVISIBLE);
        jokerRenkKontrol();
    }

    /**
     * Finds the box with this id, bursts stars over it, removes it and, 201 ms later, adds a
     * refill box to the same column; every remaining box then restarts its motion. Only the first
     * match is handled, and an unknown id changes nothing but the motion flag.
     */
    private void dokunulanlardaVarsaSil(final int id) {
        StatiklerSnf.hareket_bittimi_stk = false;
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    if (view.getId() == id) {
                        // Called while the box is still attached, so the burst starts from its
                        // current screen position.
                        yildizSac(view);
                        sutunRltvLytlar[i].removeView(view);
                        // harfleriDoseWebDizi takes a 1-based column number, hence i + 1.
                        final int s = i + 1;
                        sutunRltvLytlar[i].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                harfleriDoseWebDizi(s);
                                siradakiharfsayaci++;
                            }
                        }, 201);
                        hareketiBaslatTum();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Calls hareketiTekrarBaslat on every box still in the grid, used after a removal changes a
     * column.
     */
    private void hareketiBaslatTum() {
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    ((HarfKutulariSnfFrm) view).hareketiTekrarBaslat();
                }
            }
        }
    }

    /**
     * Plays a short Tada animation on the given view.
     */
    private void animasyonUcur(View view) {
        YoYo.with(Techniques.Tada)
                .duration(100)
                .repeat(0)
                .playOn(view);
    }

    /**
     * Rejects a confirmed word: colours the word text, wobbles the selected letters and shows a
     * red banner for three seconds.
     */
    private void gecersizKelime() {
        tv_olusan.setTextColor(Color.parseColor("#3440d9"));
        seriAnimasyonlar("gecersizkelime");
        handlerim.removeCallbacks(animasyonGizleRunnable);
        tv_uyari.setText("ARADIĞIMIZ KELİME BU DEĞİL!");
        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
        handlerim.post(animasyonGosterRunnable);
        handlerim.postDelayed(animasyonGizleRunnable, 3000);
    }

    /**
     * Praise banner sequence: fade in over 500 ms, a Tada repeated once starting at 500 ms, then a
     * fade out starting at 1500 ms.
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
     * Makes the banner opaque before the bounce, since uyariGizle leaves it at alpha 0.
     */
    private void uyariGoster() {
        frm_uyari.setAlpha(1);
        YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .repeat(0)
                .playOn(frm_uyari);
    }

    private void uyariGizle() {
        frm_uyari.setAlpha(0);
    }

    /**
     * Shared Runnables let the banner pattern cancel a pending hide with removeCallbacks, which
     * needs the same instance that was posted.
     */
    Runnable animasyonGosterRunnable = new Runnable() {
        public void run() {
            uyariGoster();
        }
    };
    Runnable animasyonGizleRunnable = new Runnable() {
        public void run() {
            uyariGizle();
        }
    };
    /**
     * Reposts itself every 200 ms until hareketBittimi reports every box fully shown.
     */
    Runnable runnable49 = new Runnable() {
        public void run() {
            if (!hareketBittimi()) {
                handlerim.postDelayed(runnable49, 200);
            }
        }
    };

    /**
     * Plays a named animation on child 0, the letter TextView, of each selected box. It reads
     * dokunulanlarHrfSnf, so callers start it before sifirla clears the list.
     */
    private void seriAnimasyonlar(String anm) {
        switch (anm) {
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
        }
    }

    /**
     * Asks whether to end the game; the dialog's exit button sends a pass move.
     */
    private void pasGec() {
        oyundanCikmaUyarisiGoster(this, "OYUN SONLANDIRILACAK",
                "Kaldığınız yerden daha sonra devam etmek için cihazınızdaki GERİ tuşunu kullanın. Oyundan bu şekilde çıkarsanız daha sonra kaldığınız yerden devam edmezsiniz ancak yeni oyun açarak aynı harflerle tekrar oynayabilirsiniz. \n\nOyundan Çıkılsın mı?",
                false);
    }

    /**
     * Swaps the letters of exactly two selected boxes by exchanging their tags and their letter
     * and points texts. The pair is adjacent because kutuUygunMu only lets a drag add neighbours.
     */
    private void jkr_taslarinYerleriniDegistir() {
        if (dokunulanlarHrfSnf.size() != 2) {
            tv_uyari.setText("KOMŞU 2 HARFİN YERLERİNİ DEĞİŞTİREBİLİRSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
            return;
        }
        hamlevar = true;
        pb.setVisibility(View.VISIBLE);
        // Tags become String values here; every reader goes through toString and parses, so mixed
        // Integer and String tags still work.
        String id1degeri = dokunulanlarHrfSnf.get(0).getTag().toString();
        String id2degeri = dokunulanlarHrfSnf.get(1).getTag().toString();
        dokunulanlarHrfSnf.get(0).setTag(id2degeri);
        dokunulanlarHrfSnf.get(1).setTag(id1degeri);
        TextView tv_harf1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_harf1_puan = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
        TextView tv_harf2 = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
        TextView tv_harf2_puan = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);
        tv_harf1.setText(getHarf(Integer.valueOf(id2degeri)));
        tv_harf1_puan.setText(getHarfPuani(Integer.valueOf(id2degeri)));
        tv_harf2.setText(getHarf(Integer.valueOf(id1degeri)));
        tv_harf2_puan.setText(getHarfPuani(Integer.valueOf(id1degeri)));
        seriAnimasyonlar("yerdegistir");
        jkr_ikiharfinyerhakki--;
        // pb stays visible for 1100 ms, covering the one-second flash, so no touch can start
        // mid-animation.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                progresBitirBulmacaEki();
            }
        }, 1100);
        jokerRenkKontrol();
        // sifirla runs after the flash has started, because seriAnimasyonlar reads the selection
        // list that sifirla clears.
        sifirla();
    }

    /**
     * Removes exactly one selected box with the blast joker, refilling its column through
     * dokunulanlardaVarsaSil.
     */
    private void jkr_birtaspatlat() {
        if (dokunulanlarHrfSnf.size() != 1) {
            tv_uyari.setText("YOK ETMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
            return;
        }
        hamlevar = true;
        pb.setVisibility(View.VISIBLE);
        int sil_id = dokunulanlarHrfSnf.get(0).getId();
        dokunulanlardaVarsaSil(sil_id);
        jkr_patlatmahakki--;
        // After 600 ms the preview advances by dropping the first refill letter, or shows "?" when
        // no blast jokers remain.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (jkr_patlatmahakki > 0) {
                    siradakiharfler = siradakiharfler.substring(1, siradakiharfler.length());
                    tv_siradakiharfler.setText(siradakiharfler.substring(0, 1));
                } else {
                    tv_siradakiharfler.setText("?");
                }
                progresBitirBulmacaEki();
            }
        }, 600);
        jokerRenkKontrol();
        sifirla();
    }


    /**
     * Builds one tile per target letter and stores each letter TextView, hidden, in
     * ARANANKELIMENINHARFLERI. Every character must be in alfabe, since its index goes straight
     * into getHarf.
     */
    private void arananKelimeyiKutularaYaz() {
        String char_dizisi = ARANANKELIME;
        char[] chars = char_dizisi.toCharArray();
        lyt_aranan_kelime_kutu.removeAllViews();
        for (int i = 0; i < chars.length; i++) {
            LinearLayout linearLayout_masterHarf = new LinearLayout(this);
            linearLayout_masterHarf.setOrientation(LinearLayout.HORIZONTAL);
            int harfindex = Arrays.asList(alfabe).indexOf(String.valueOf(chars[i]));
            FrameLayout frameLayout_harf = harfFrmHazirlaBulmaca(harfindex);
            TextView tv_harf = (TextView) frameLayout_harf.getChildAt(0);
            ARANANKELIMENINHARFLERI[i] = tv_harf;
            ARANANKELIMENINHARFLERI[i].setVisibility(View.INVISIBLE);
            linearLayout_masterHarf.addView(frameLayout_harf,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            // Tile width is the screen width over 18 and height is 40 dp: a 1080-pixel screen at
            // density 3 gives 60 by 120 pixel tiles.
            int oran = Resources.getSystem().getDisplayMetrics().widthPixels / 18;
            Log.i("harforanli", "oran: " + oran);
            int harfenboy = (int) ((float) (int) (40 * getResources().getDisplayMetrics().density));
            int harfwidth = (int) ((float) (int) (40 * getResources().getDisplayMetrics().density));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(oran, harfenboy);
            lyt_aranan_kelime_kutu.addView(linearLayout_masterHarf, layoutParams);
        }
    }

    /**
     * Opens the letter-joker popup over the screen, showing the selected box's letter in the first
     * top slot and a grid of letters to pick from. Uygula applies the pick and İPTAL closes it.
     */
    private void jokerPopup() {
        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyunbulmaca);
        getLayoutInflater().inflate(R.layout.popup_joker, analyt);
        final ConstraintLayout bitiscons = findViewById(R.id.lyt_anaconst_jkr_pop);
        // The backdrop takes clicks itself, so taps outside the panel do not reach the grid below.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.i("BOSLUK", "Boşluğa tıklandı");
            }
        });
        // A one-element array gives the anonymous listeners a changeable slot for the chosen
        // index; -1 means nothing chosen yet.
        final int[] haftagJokergiden = {-1};
        final FrameLayout[] usttekiler = {
                (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust1), (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust2)};
        FrameLayout frm_iptal = bitiscons.findViewById(R.id.frm_jkr_pop_iptal);
        frm_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyt.removeView(bitiscons);
                jokerRenkKontrol();
            }
        });
        final FrameLayout uygula = bitiscons.findViewById(R.id.frm_jkr_pop_uygula);
        uygula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (haftagJokergiden[0] == -1) {
                    Toast.makeText(Oyun_bulmaca.this, "Yeni harfi seçin", Toast.LENGTH_LONG).show();
                    return;
                }
                // pb stays visible 1600 ms, covering the 1500 ms FlipInX that
                // jkr_JokerHarfDegistir starts.
                pb.setVisibility(View.VISIBLE);
                jkr_degistirmehakki--;
                analyt.removeView(bitiscons);
                jkr_JokerHarfDegistir(haftagJokergiden[0]);
                analyt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progresBitirBulmacaEki();
                    }
                }, 1600);
                jokerRenkKontrol();
            }
        });
        final LinearLayout lytHarfler = (LinearLayout) bitiscons.findViewById(R.id.lnr_jkr_pop_hrf_analyt);
        uygula.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the popup is attached and reads the selection, which jkr_JokerHarf
                // checked holds exactly one box.
                int harfTag = Integer.valueOf(dokunulanlarHrfSnf.get(0).getTag().toString());

                usttekiler[0].removeAllViews();
                usttekiler[0].setTag(harfTag);
                usttekiler[0].setBackgroundResource(aktifArkaplangecerli);
                TextView textView = new TextView(Oyun_bulmaca.this);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(tface);
                textView.setTextColor(Color.BLACK);
                textView.setText(getHarf(harfTag));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) GENISLIK) / 2);
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(textView);
                FrameLayout.LayoutParams frmparam_dugrultma = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frmparam_dugrultma.setMargins(0, GENISLIK / 10, GENISLIK / 10, 0);
                TextView textView_puan = new TextView(Oyun_bulmaca.this);
                textView_puan.setGravity(Gravity.RIGHT);
                textView_puan.setTypeface(tface);
                textView_puan.setTextColor(Color.BLACK);
                textView_puan.setText(getHarfPuani(harfTag));
                textView_puan.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) GENISLIK) / 4);
                textView_puan.setTypeface(textView_puan.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(textView_puan, frmparam_dugrultma);

                // Five rows of up to six tiles, capped at 29: rows 0 to 3 hold indices 0 to 23 and
                // row 4 holds 24 to 28.
                for (int i = 0, s = 0; i < 5; i++) {
                    LinearLayout linearLayout_masterHarf = new LinearLayout(Oyun_bulmaca.this);
                    linearLayout_masterHarf.setOrientation(LinearLayout.HORIZONTAL);

                    for (int k = 0; k < 6 && s < 29; k++, s++) {
                        final FrameLayout frameLayout_harf = harfFrmHazirla(s);
                        frameLayout_harf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A picked tile's tag gives the chosen index, shown in the second
                                // top slot.
                                haftagJokergiden[0] = Integer.valueOf(v.getTag().toString());
                                usttekiler[1].removeAllViews();
                                usttekiler[1].setTag(haftagJokergiden[0]);
                                FrameLayout.LayoutParams frmparam_dugrultma = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT);

                                usttekiler[1].addView(harfFrmHazirla(haftagJokergiden[0]), frmparam_dugrultma);
                            }
                        });
                        LinearLayout.LayoutParams linearparametreleri = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                        linearparametreleri.setMargins(6, 6, 6, 6);
                        linearLayout_masterHarf.addView(frameLayout_harf, linearparametreleri);
                    }
                    LinearLayout.LayoutParams linearparametreleri = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    lytHarfler.addView(linearLayout_masterHarf, linearparametreleri);
                }


            }
        });
    }

    /**
     * Checks for a remaining letter joker and exactly one selected box, then opens jokerPopup.
     */
    private void jkr_JokerHarf() {
        if (jkr_degistirmehakki <= 0) {
            tv_uyari.setText("Bu jokeri daha fazla kullanamazsınız.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
            return;
        }
        if (dokunulanlarHrfSnf.size() != 1) {
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
            return;
        }
        hamlevar = true;
        jokerPopup();
    }

    /**
     * Despite the name, only writes the three joker counts to their labels.
     */
    private void jokerRenkKontrol() {
        tv_j_degistiradet.setText(String.valueOf(jkr_ikiharfinyerhakki));
        tv_j_patlat_adet.setText(String.valueOf(jkr_patlatmahakki));
        tv_j_jokeradet.setText(String.valueOf(jkr_degistirmehakki));
    }

    /**
     * Replaces the single selected box's letter with alphabet index harfid by setting its tag and
     * both texts, then flips the letter.
     */
    private void jkr_JokerHarfDegistir(int harfid) {
        if (dokunulanlarHrfSnf.size() != 1) {
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
            return;
        }
        dokunulanlarHrfSnf.get(0).setTag(harfid);
        TextView tv_harf = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_puan = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
        tv_harf.setText(getHarf(Integer.valueOf(harfid)));
        tv_puan.setText(getHarfPuani(Integer.valueOf(harfid)));
        seriAnimasyonlar("joker");
    }

    /**
     * Builds a tile with the letter centred at half the box size and its points in the top-right
     * corner at a quarter size, tagged with the alphabet index.
     */
    private FrameLayout harfFrmHazirla(final int harfTag) {
        FrameLayout frameLayout_harf = new FrameLayout(this);
        frameLayout_harf.setTag(harfTag);
        frameLayout_harf.setBackgroundResource(pasifArkaplan);
        FrameLayout.LayoutParams frmparam_icerikdolgun = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tface);
        textView.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textView.setText(getHarf(harfTag));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) GENISLIK) / 2);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        frameLayout_harf.addView(textView);

        FrameLayout.LayoutParams frmparam_dugrultma = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frmparam_dugrultma.setMargins(0, GENISLIK / 9, GENISLIK / 9, 0);
        TextView textView_puan = new TextView(this);
        textView_puan.setGravity(Gravity.RIGHT);
        textView_puan.setTypeface(tface);
        textView_puan.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textView_puan.setText(getHarfPuani(harfTag));
        textView_puan.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) GENISLIK) / 4);
        textView_puan.setTypeface(textView_puan.getTypeface(), Typeface.BOLD);
        frameLayout_harf.addView(textView_puan, frmparam_dugrultma);
        return frameLayout_harf;
    }

    /**
     * Builds a target-word tile showing only the letter, at a third of GENISLIK.
     */
    private FrameLayout harfFrmHazirlaBulmaca(final int harfTag) {
        FrameLayout frameLayout_harf = new FrameLayout(this);
        frameLayout_harf.setTag(harfTag);
        frameLayout_harf.setBackgroundResource(pasifArkaplan);
        FrameLayout.LayoutParams frmparam_icerikdolgun = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 1);

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tface);
        textView.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textView.setText(getHarf(harfTag));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) GENISLIK) / 3);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        frameLayout_harf.addView(textView, frmparam_icerikdolgun);

        FrameLayout.LayoutParams frmparam_dugrultma = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frmparam_dugrultma.setMargins(0, GENISLIK / 9, GENISLIK / 9, 0);
        return frameLayout_harf;
    }

    /**
     * Builds an empty grid for a new level: it resets counters, sizes the boxes, adds ADET column
     * layouts to a square frame and starts the box chain. After ADET * 500 ms it renumbers ids,
     * checks the board against the server string and re-enables touch.
     */
    private void relativOlustur() {
        StatiklerSnf.hareket_bittimi_stk = false;
        ana_Frm_lyt_orta.removeAllViews();
        tumHarfKutulariList = new ArrayList<>();
        idSayac = 0;
        olusansayisi = 0;
        olusansutun = 0;
        siradakiharfsayaci = 0;
        // Example: a bottom frame 1080 pixels wide gives (1080 - 72) / 7 = 144, so the grid is
        // 1008 pixels square.
        GENISLIK = (ana_Frm_lyt_alt.getWidth() - 72) / ADET;
        HarfKutulariSnfFrm.GELENGENISLIK = GENISLIK;
        FrameLayout.LayoutParams frmparametreleri = new FrameLayout.LayoutParams(GENISLIK * ADET, GENISLIK * ADET);
        frmparametreleri.gravity = Gravity.CENTER;
        ana_Linear = new LinearLayout(this);
        ana_Linear.setOrientation(LinearLayout.HORIZONTAL);
        sutunRltvLytlar = new RelativeLayout[ADET];
        for (int i = 0; i < ADET; i++) {
            LinearLayout.LayoutParams linearparametreleri = new LinearLayout.LayoutParams(GENISLIK, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            sutunRltvLytlar[i] = new RelativeLayout(this);
            ana_Linear.addView(sutunRltvLytlar[i], linearparametreleri);

        }
        // A disabled view does not hand events to its OnTouchListener, so drags are ignored while
        // boxes are still being placed.
        ana_Frm_lyt_orta.setEnabled(false);
        ana_Frm_lyt_orta.addView(ana_Linear, frmparametreleri);
        // Posting waits for layout, so getTop and getHeight have real values.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                USTBASLANGIC = ana_Frm_lyt_orta.getTop();
                ALTBITIS = USTBASLANGIC + ana_Frm_lyt_orta.getHeight();
                harfOlusuncaEkle();
            }
        });
        // 7 * 500 = 3500 ms after building, the renumbering and board check start; both then
        // repost until hareketBittimi is true.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                idleriGuncelle();
                gelenKutuDizgiKontrolUygunmu();
                ana_Frm_lyt_orta.setEnabled(true);
                sifirla();
            }
        }, ADET * 500);

    }

    /**
     * Adds the initial boxes one at a time: each call creates one box and posts the next call onto
     * that box's queue, until ADET * ADET boxes exist.
     */
    private void harfOlusuncaEkle() {
        if (olusansayisi < (ADET * ADET)) {
            // This runs before the increment in the post below, so box 0 moves olusansutun from 0
            // to 1. Boxes 0 to 6 go to column 1, 7 to 13 to column 2, and so on.
            if (olusansayisi % ADET == 0)
                olusansutun++;
            final HarfKutulariSnfFrm harfKutulariSnfFrm = harfleriDoseWebDizi(olusansutun);
            // A null box ends the chain, since nothing posts the next call.
            if (harfKutulariSnfFrm != null)
                harfKutulariSnfFrm.post(new Runnable() {
                    @Override
                    public void run() {
                        olusansayisi++;
                        harfOlusuncaEkle();
                    }
                });

        }
    }

    /**
     * Creates the next box in a 1-based column from webHarfDizisi[idSayac - 1] after raising
     * idSayac, and uses idSayac as its id. It returns null once the letters run out, or for a
     * letter absent from alfabe.
     */
    private HarfKutulariSnfFrm harfleriDoseWebDizi(int index) {
        idSayac++;
        // After a move with fewer than 49 letters, a refill stops one position earlier than the
        // general limit below.
        if (hamlevar) {
            if (webHarfDizisi.length < (ADET * ADET)) {
                if (idSayac >= webHarfDizisi.length)
                    return null;
            }
        }
        if (idSayac > webHarfDizisi.length)
            return null;
        int harfDegeri = getTagHarfDegeriWebDizi();
        if (harfDegeri < 0)
            return null;
        RelativeLayout.LayoutParams relparam = new RelativeLayout.LayoutParams(GENISLIK, GENISLIK);
        final HarfKutulariSnfFrm frameLayout_harf = new HarfKutulariSnfFrm(this);
        frameLayout_harf.setTag(harfDegeri);
        frameLayout_harf.setId(idSayac);
        frameLayout_harf.setBackgroundResource(pasifArkaplan);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(tface);
        textView.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textView.setText(getHarf(harfDegeri));
        yeniharfler += textView.getText().toString();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) GENISLIK) / 2);

        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

        frameLayout_harf.addView(textView);

        FrameLayout.LayoutParams frmparam_dugrultma = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frmparam_dugrultma.setMargins(0, GENISLIK / 10, GENISLIK / 10, 0);
        TextView textView_puan = new TextView(this);
        textView_puan.setGravity(Gravity.RIGHT);
        textView_puan.setTypeface(tface);
        textView_puan.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textView_puan.setText(getHarfPuani(harfDegeri));
        textView_puan.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) GENISLIK) / 4);
        textView.setTypeface(textView_puan.getTypeface(), Typeface.BOLD);
        frameLayout_harf.addView(textView_puan, frmparam_dugrultma);
        // The box starts transparent and turns opaque after 110 ms; hareketBittimi treats any box
        // below alpha 1 as still appearing.
        frameLayout_harf.setAlpha(0);
        // index is 1-based, so column 1 is sutunRltvLytlar[0].
        sutunRltvLytlar[index - 1].addView(frameLayout_harf, relparam);
        sutunRltvLytlar[index - 1].postDelayed(new Runnable() {
            @Override
            public void run() {
                frameLayout_harf.setAlpha(1);
            }
        }, 110);
        return frameLayout_harf;
    }

    /**
     * Waits, retrying every 103 ms, until every box is fully shown, then renumbers boxes 0 upward
     * in column order and rebuilds tumHarfKutulariList.
     */
    private void idleriGuncelle() {
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hareketBittimi()) {
                    idleriGuncelle();
                    return;
                }
                if (sutunRltvLytlar == null)
                    return;
                int sayac = 0;
                tumHarfKutulariList.clear();
                for (int i = 0; i < ADET; i++) {
                    for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                        View view = sutunRltvLytlar[i].getChildAt(j);
                        if (view instanceof HarfKutulariSnfFrm) {
                            view.setId(sayac);
                            idSayac = sayac;
                            tumHarfKutulariList.add((HarfKutulariSnfFrm) view);
                            sayac++;
                        }
                    }
                }


                Log.i("idsayac",
                        "eski-yeni" + idSayac + "  49-sayac " + (ADET * ADET - idSayac));
                // The sum reduces to 49 + siradakiharfsayaci: right after the first fill it is 49,
                // so the next refill raises idSayac to 50 and reads webHarfDizisi[49], the first
                // refill letter.
                idSayac = idSayac + ((ADET * ADET) - idSayac) + siradakiharfsayaci;
                Log.i("idsayac", "guncellendi");
                Log.i("idsayac", "yenisi:" + idSayac);
            }
        }, 103);
    }

    /**
     * Once every box is fully shown, compares each box's letter in list order with the character
     * at the same index of webHarfleriStr and shows the error dialog at the first mismatch.
     */
    private void gelenKutuDizgiKontrolUygunmu() {
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!hareketBittimi()) {
                    gelenKutuDizgiKontrolUygunmu();
                    return;
                }

                for (int i = 0; i < tumHarfKutulariList.size(); i++) {
                    String listedeDurankutu = alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
                    String sunucudakiKutu = webHarfleriStr.substring(i, i + 1);
                    if (!listedeDurankutu.equals(sunucudakiKutu)) {
                        anaSayfaUyarisi();
                        Log.i("anasayfauyarisi", i + "." + listedeDurankutu + "<>" + sunucudakiKutu +
                                "  tum dizi:" + webHarfleriStr);
                        return;
                    }
                }
            }
        }, 101);
    }

    /**
     * Shows the generic error dialog through runOnUiThread, so network callbacks may call it.
     */
    private void anaSayfaUyarisi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new YardimciSnfGnl().MesajGoster(Oyun_bulmaca.this, "HATA", "Bir hata meydana geldi. Bu oyuna tekrar girmeniz sorunu düzeltebilir.", true);
            }
        });
    }

    /**
     * idSayac is 1-based here, so it must be at least 1.
     */
    private int getTagHarfDegeriWebDizi() {
        return webHarfDizisi[idSayac - 1];
    }

    /**
     * Indexes directly; a negative or out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    private String getHarf(int index) {
        return alfabe[index];
    }

    private String getHarfPuani(int index) {
        return String.valueOf(alfabePuanlari[index]);
    }

    /**
     * Opens the word lookup popup. Typed text is forced to capitals and checked on each change,
     * with a tick or cross icon and the score it would earn. A suggestion button appears only for
     * an unrecognised word of two letters or more.
     */
    private void kelime_sorgulama_popup_Ac() {
        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyunbulmaca);
        getLayoutInflater().inflate(R.layout.popup_kelime_sorgula, analyt);
        final ConstraintLayout bitiscons = findViewById(R.id.lyt_anaconst_jkr_pop);
        bitiscons.post(new Runnable() {
            @Override
            public void run() {
                bitiscons.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
            }
        });
        new FontFaceSnf().fontFaceUygula(this, bitiscons);
        final ImageView iv_kelimegecerlimi = bitiscons.findViewById(R.id.iv_gecerlimi_simgesi);
        final TextView tv_puan_popup = bitiscons.findViewById(R.id.tv_kelimekontrol_pop_puan);
        final EditText et_kelime = bitiscons.findViewById(R.id.et_popup_kelime);
        if (et_kelime == null) {
            anaSayfaUyarisi();
            return;
        }
        et_kelime.post(new Runnable() {
            @Override
            public void run() {
                // AllCaps makes typed text match the capital-letter entries that the score lookup
                // compares against.
                et_kelime.setFilters(new InputFilter[] {
                        new InputFilter.AllCaps()
                });
            }
        });
        final LinearLayout lyt_oner = bitiscons.findViewById(R.id.lyt_kelime_pop_oner);
        final Button button_oner = bitiscons.findViewById(R.id.bt_kelime_pop_oner);
        lyt_oner.setVisibility(View.INVISIBLE);
        button_oner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kelime = et_kelime.getText().toString().replace(" ", "");
                kelimeOner(kelime);
            }
        });
        et_kelime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before checking, so "KE LİME" is checked as "KELİME".
                String kelime = et_kelime.getText().toString().replace(" ", "");
                boolean kelimegecerlimi = klmSnf.kelimeGecerlimi(kelime, Oyun_bulmaca.this);
                if (kelimegecerlimi) {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_tik);
                    lyt_oner.setVisibility(View.INVISIBLE);

                } else {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_x);
                    lyt_oner.setVisibility(View.VISIBLE);
                }
                if (kelime.length() < 2)
                    lyt_oner.setVisibility(View.INVISIBLE);
                // Same formula as olustur: letters worth 1, 2 and 3 in a 3-letter word below the
                // bonus threshold show "Puan: 9".
                int puan = getHarflerinPuanToplami(kelime);
                int puan_kelimenin_uzunlugu = kelime.length();
                int bonus_harika_puan = 0;
                if (puan_kelimenin_uzunlugu >= StatiklerSnf.harikauzunluk) {
                    bonus_harika_puan = StatiklerSnf.harika_puan_5;
                    if (puan_kelimenin_uzunlugu >= 10) {
                        bonus_harika_puan = StatiklerSnf.harika_puan_10;
                    } else if (puan_kelimenin_uzunlugu >= 7) {
                        bonus_harika_puan = StatiklerSnf.harika_puan_7;
                    }
                }
                tv_puan_popup.setText("Puan: " + (puan + puan_kelimenin_uzunlugu + bonus_harika_puan));


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final LinearLayout lyt_cik = bitiscons.findViewById(R.id.lyt_menu_cik);
        lyt_cik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new YardimciSnfGnl().klavyegizle(Oyun_bulmaca.this);
                analyt.removeView(bitiscons);
            }
        });

        LinearLayout lyt_sorgula = bitiscons.findViewById(R.id.lyt_menu_sorgula);
        lyt_sorgula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Words shorter than two letters are refused before the check.
                if (et_kelime.getText().toString().replace(" ", "").length() < 2) {
                    Toast.makeText(Oyun_bulmaca.this, "En az 2 harfli bir kelime girmelisiniz.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (klmSnf.kelimeGecerlimi(et_kelime.getText().toString().replace(" ", ""), Oyun_bulmaca.this))
                    Toast.makeText(Oyun_bulmaca.this, "KELİME GEÇERLİ", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(Oyun_bulmaca.this, "KELİME GEÇERSİZ.", Toast.LENGTH_LONG).show();

            }
        });
        et_kelime.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(et_kelime, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Bursts star particles from the view; the burst always plays, but the sound only when sound
     * effects are on.
     */
    private void yildizSac(View view) {

        ParticleSystem de = new ParticleSystem(this, 10, R.drawable.star_w, 500);
        de.setSpeedRange(0.1f, 0.3f).oneShot(view, 100);
        if (!AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI)
            return;

        if (StatiklerSnf.soundPool_stk != null) {
            StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses1_stk, 0.2f, 0.2f, 0, 0, 1);
        }
    }

    /**
     * Plays one of four sounds by code: "sec" for a touch, "d" for a recognised word, "y" for a
     * rejected word, "k" for the long-word chime; other codes play nothing.
     */
    private void sesCal(String turu) {
        if (!AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI)
            return;
        if (StatiklerSnf.soundPool_stk != null) {
            if (turu.equals("sec"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dokunuldu_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (turu.equals("d"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_dogru_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (turu.equals("y"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_yanlis_stk, 0.3f, 0.3f, 0, 0, 1);
            else if (turu.equals("k"))
                StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_kristal_stk, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    /**
     * Sends a game move once every box is fully shown, retrying every 101 ms, and includes the
     * current board as a letter string from tablo49Getir. The reply goes to
     * retleGoHamlesiGonderildi.
     */
    private void go_hamlesi_Gonder(final String hamleadi, final String kelimeuzunluk, final String kelimepuani) {
        Log.i("bulmacahamlesi", "gitti");
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hareketBittimi()) {
                    go_hamlesi_Gonder(hamleadi, kelimeuzunluk, kelimepuani);
                    return;
                }
                ana_Frm_lyt_orta.post(new Runnable() {
                    @Override
                    public void run() {
                        go_hamle_setSnf snf = new go_hamle_setSnf();
                        snf.k_id = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID;
                        snf.oyunid = StatiklerSnf.go_mevcut_durum_get_snf.oyunid;
                        snf.hamleturu = hamleadi;
                        snf.harfler49 = tablo49Getir();
                        snf.kullanilanharf = kelimeuzunluk;
                        snf.kelimepuani = kelimepuani;

                        snf.sonhamleno = AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.substring(0, 4);
                        snf.token = "sinifta_olusur.";
                        if (snf.k_id == null || snf.k_id.equals("")) {
                            anaSayfaUyarisi();
                            return;
                        }
                        String cevap = new webVeriAlmaSnf().token_al();
                        if (cevap.equals("-999")) {
                            try {
                                dialog.cancel();
                            } catch (Exception e) {
                            }
                            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
                            return;
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("k_id", snf.k_id);
                        map.put("oyunid", snf.oyunid);
                        map.put("hamleturu", snf.hamleturu);
                        map.put("harfler49", snf.harfler49);
                        map.put("kullanilanharf", snf.kullanilanharf);
                        map.put("kelimepuani", snf.kelimepuani);
                        map.put("sonhamleno", snf.sonhamleno);
                        map.put("token", snf.token);
                        Gson gson = new GsonBuilder().setLenient().create();
                        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
                        APIService api = retrofit.create(APIService.class);
                        Call<String> call = api.go_oyun_hamlevar(map);
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                                retleGoHamlesiGonderildi(response.body());
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.",
                                        true);
                            }
                        });
                    }
                });
            }
        }, 101);
    }

    /**
     * Treats "-1", a quoted "-1" or any reply longer than five characters as failure and shows it;
     * in every case it then ends the busy state.
     */
    private void retleGoHamlesiGonderildi(String donen_veri) {
        if (donen_veri.equals("-1") || donen_veri.equals("\"-1\"") || donen_veri.length() > 5) {
            Log.i("donen_veri_hamle", "hata olmuş.");
            String hata = "İşlem yapılamadı. Oyundan çıkıp tekrar girmeniz gerekebilir. \n" + donen_veri;
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", hata, true);
        }
        dialog.dismiss();
        pb.setVisibility(View.INVISIBLE);
        jokerRenkKontrol();
    }

    /**
     * Returns true only when every box has alpha exactly 1, meaning no box is still fading in, and
     * records that in StatiklerSnf.hareket_bittimi_stk.
     */
    private boolean hareketBittimi() {
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    if (view.getAlpha() != 1) {
                        return false;
                    }
                }
            }
        }
        StatiklerSnf.hareket_bittimi_stk = true;
        return true;
    }

    /**
     * Renumbers the boxes, then joins their letters in column order into the board string sent
     * with moves.
     */
    private String tablo49Getir() {
        idleriGuncelle49();
        String dizgi49 = "";
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            String harfi = alfabe[Integer.valueOf(tumHarfKutulariList.get(i).getTag().toString())];
            dizgi49 += harfi;
        }
        return dizgi49;
    }

    /**
     * Same renumbering as idleriGuncelle without waiting. idSayac is left at the highest id
     * assigned, and a value below 1 shows the game-over toast before the usual 49 +
     * siradakiharfsayaci reset.
     */
    private void idleriGuncelle49() {
        tumHarfKutulariList.clear();
        int sayac = 0;
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    view.setId(sayac);
                    idSayac = sayac;
                    tumHarfKutulariList.add((HarfKutulariSnfFrm) view);
                    sayac++;
                }
            }
        }
        if (idSayac < 1) {
            Toast.makeText(Oyun_bulmaca.this, "Oyun Bitti! Skorunuz kaydedildi. Oyundan çıkıp yeni bir oyun başlatabilirsiniz.", Toast.LENGTH_LONG).show();
        }
        Log.i("idsayac49",
                "eski-yeni" + idSayac + "  49-sayac " + (ADET * ADET - idSayac));
        idSayac = idSayac + ((ADET * ADET) - idSayac) + siradakiharfsayaci;
        Log.i("idsayac49", "yapıldı");
        Log.i("idsayac49", "syc:" + idSayac);
    }

    /**
     * Returns the letter of the box whose central region, inset a quarter box on each side,
     * contains the point, or a single space when none does.
     */
    private String buradaHangiKutuHarfiVar(final float x, final float y) {
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    int[] kutuPozisyon = {0, 0};
                    view.getLocationOnScreen(kutuPozisyon);
                    Rect rectv = new Rect(
                            (int) kutuPozisyon[0] + (GENISLIK / 4),
                            (int) kutuPozisyon[1] + (GENISLIK / 4),
                            ((int) kutuPozisyon[0] + GENISLIK) - (GENISLIK / 4),
                            ((int) kutuPozisyon[1] + GENISLIK) - (GENISLIK / 4));
                    if (rectv.contains((int) x, (int) y)) {
                        return alfabe[Integer.valueOf(view.getTag().toString())];
                    }
                }
            }
        }
        return " ";
    }

    /**
     * Splits the frame into ADET * ADET rectangles, row by row, each shifted one pixel per column
     * and row. Example: a 700 by 700 frame at (0, 0) gives 100-pixel cells, and row 0, column 1
     * spans x 101 to 201.
     */
    private Rect[] kutulariYerlestir(FrameLayout frm_oyunAlani) {
        Rect[] rects = new Rect[ADET * ADET];
        int boyut = frm_oyunAlani.getWidth();
        int kutuYukseklik = frm_oyunAlani.getHeight();

        int hucrebuyukluk = boyut / ADET;
        int hucreyukseklik = kutuYukseklik / ADET;

        int xInitial = frm_oyunAlani.getLeft();
        int yInitial = frm_oyunAlani.getTop();

        int k = 0;

        for (int row = 0; row < ADET; row++) {
            int x = xInitial;
            for (int col = 0; col < ADET; col++) {
                rects[k] = new Rect(x + col * 1, yInitial + row * 1, x + col * 1
                        + hucrebuyukluk, yInitial + row * 1 + hucreyukseklik);

                x += hucrebuyukluk;

                k++;

            }
            yInitial += hucreyukseklik;

        }
        return rects;
    }

    /**
     * With kapat false, offers İPTAL and ÇIK, and ÇIK sends a pass move and reopens this dialog
     * with kapat true. With kapat true, the dialog can be cancelled and TAMAM opens
     * Oyungiris_bulmaca.
     */
    public void oyundanCikmaUyarisiGoster(Context context, String title, String message, final boolean kapat) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        if (!kapat)
            dialog.setNegativeButton("İPTAL",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface arg0, final int whichButton) {
                            arg0.cancel();
                        }
                    });
        else {
            dialog.setCancelable(true);
            dialog.setNegativeButton("TAMAM",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface arg0, final int whichButton) {
                            oncekiSayfayaDon();
                            arg0.cancel();
                        }
                    });
        }

        if (!kapat)
            dialog.setPositiveButton("ÇIK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface arg0, final int whichButton) {
                            go_hamlesi_Gonder(StatiklerSnf.HAMLE_PAS_GECME, "0", "0");
                            oyundanCikmaUyarisiGoster(Oyun_bulmaca.this, "OYUN SONLANDIRILDI",
                                    "Oyun sonlandırıldı. Dilerseniz gün sonuna kadar aynı harflerle yeni oyun açarak oynayabilirsiniz.", true);
                            arg0.cancel();
                        }
                    });
        dialog.show();
    }

    /**
     * Sends the typed word as a suggestion after checking the connection and fetching a token; a
     * failed call shows the generic error dialog.
     */
    private void kelimeOner(String kelime) {
        YardimciSnfGnl yrd = new YardimciSnfGnl();
        if (!yrd.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrd.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA",
                    "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        String cevap = new webVeriAlmaSnf().token_al();
        if (cevap.equals("-999")) {
            try {
                dialog.cancel();
            } catch (Exception e) {
            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }
        final String gelen = yrdgnl.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("kelime", kelime);
        map.put("token", gelen);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.kog(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                retleKelimeOnerisiGonderildiTamam(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                anaSayfaUyarisi();
            }
        });
    }

    /**
     * Maps the suggestion reply to a message: null, "0" or "00" are errors, "-1" means the
     * suggestion limit is reached, "2" means already suggested, and anything else counts as saved.
     */
    private void retleKelimeOnerisiGonderildiTamam(String donenVeri) {
        String hata = "";
        Log.i("kelimeoner", "sonuc: " + donenVeri);
        if (donenVeri == null || donenVeri.equals("0") || donenVeri.equals("00")) {
            if ("00".equals(donenVeri))
                hata = "Bir hata meydana geldi. Kullanıcı eklenemedi.";
            else if ("0".equals(donenVeri))
                hata = "Bilinmeyen bir hata meydana geldi. Kullanıcı eklenemedi.";
            else
                hata = "İstek gönderilirken bir hata meydana geldi.";
        } else if (donenVeri.equals("-1")) {
            hata = "Azami kelime önerisi sınırına ulaştın. Gönderdiğiniz kelimeler incelendikten sonra tekrar kelime önerisinde bulunabilirsin. (İncelemelerin tamamlanması 30 güne kadar sürebilir.)";
        } else if (donenVeri.equals("2")) {
            hata = "Bu kelime daha önce önerilmiş. İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        } else {
            hata = "Kelime önerin kaydedildi! İncelemenin ardından uygun görülmesi durumunda veritabanına eklenecektir.";
        }
        final String finalHata = hata;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yrdgnl.MesajGoster(Oyun_bulmaca.this, "Uyarı", finalHata, false);
            }
        });
    }

    /**
     * Asks the server to change the gold count; callers pass the operation, the amount and the
     * count. The reply goes to altinDurumunuisle_ret2, and a null body or failure shows the error
     * dialog.
     */
    private void RetleAltinEkleDus(String kulbolum, String altin, String turu) {
        StatiklerSnf.KNTK_STATIK = this;
        if (!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA",
                    "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA",
                    "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }
        final String gelen = yrdgnl.tokenCozumu();
        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("turu", kulbolum);
        map.put("kkat", altin);
        map.put("adet", turu);
        map.put("t", gelen);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.altinekledus(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    Log.i("anasayfa", "retaltin");
                    anaSayfaUyarisi();
                    return;
                }
                Log.i("bulmacaaltin", "" + response.body());
                altinDurumunuisle_ret2(response.body().toString());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.i("anasayfa", "retaltin2");
                anaSayfaUyarisi();
            }
        });
    }

    /**
     * The reply is semicolon-separated after quotes are stripped, and needs at least three parts;
     * the second becomes the gold count. Example: "\"1;4;x\"" sets the count to "4".
     */
    private void altinDurumunuisle_ret2(String veri) {
        String[] dizi = veri.replace("\"", "").split(";");
        if (dizi.length < 3)
            return;
        String sonuc = dizi[0];
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = dizi[1];
        tv_altinadet.setText(Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
    }

    /**
     * Reports the newly reached level for the given tier; the reply goes to bolumGecildiTamamla.
     */
    private void RetleBolumGecildiGonder(String blmturu, String mevcut_bolum) {
        StatiklerSnf.KNTK_STATIK = this;
        if (!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA",
                    "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA",
                    "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }
        final String gelen = yrdgnl.tokenCozumu();
        HashMap<String, Object> map = new HashMap<>();
        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("abc", blmturu);
        map.put("yblm", mevcut_bolum);
        map.put("t", gelen);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.bolgec(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    Log.i("anasayfa", "retbolgec");
                    anaSayfaUyarisi();
                    return;
                }
                bolumGecildiTamamla(response.body().toString());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.i("anasayfa", "retbolgec2");
                anaSayfaUyarisi();
            }
        });
    }

    /**
     * A reply whose first part is "0" is a failure: the second part is shown as a toast and the
     * error dialog follows. Replies with fewer than two parts are ignored.
     */
    private void bolumGecildiTamamla(String veri) {
        String[] dizi = veri.replace("\"", "").split(";");
        if (dizi.length < 2)
            return;
        String sonuc = dizi[0];
        if (sonuc.equals("0")) {
            Toast.makeText(this, dizi[1], Toast.LENGTH_LONG).show();
            anaSayfaUyarisi();
        }
    }

    /**
     * Inflates the score information popup into the root layout; its button removes it again.
     */
    private void puan_bilgi_popup_ac() {
        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_puanbilgi, analyt);
        final ConstraintLayout bitiscons = findViewById(R.id.pop_resimlimesaj_analyt);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        Button tamam = bitiscons.findViewById(R.id.bt_degerlendirmeonay);
        tamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyt.removeView(bitiscons);
            }
        });
    }

    /**
     * While pb is visible, back is refused with a hint; otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (pb.isShown()) {
            yrdgnl.MesajGoster(this, "Geri", "Önceki ekrana dönmek için sol üst köşedeki Geri düğmesini kullanabilirsiniz.", true);
            return;
        }
        Oyun_bulmaca.this.finish();
        super.onBackPressed();
    }

    /**
     * Opens the puzzle entry screen.
     */
    private void oncekiSayfayaDon() {
        Intent gecis = new Intent(Oyun_bulmaca.this, Oyungiris_bulmaca.class);
        startActivity(gecis);
    }

    /**
     * Inflates the level information popup and fills in the user value, level number, target
     * length, required score and joker total; its button removes it.
     */
    private void popup_yeniBolumBilgisiBulmaca(String hamlesorumlusu, String bulmacano, String harf, String gecerli_puan, String jokersayisi) {
        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyunbulmaca);
        getLayoutInflater().inflate(R.layout.popup_bulmaca, analyt);
        final ConstraintLayout bitiscons = findViewById(R.id.popup_blmc_analyt);
        bitiscons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        TextView tv_hamleyaplbl = bitiscons.findViewById(R.id.tv_pop_hamleyapan_lbl);
        TextView tv_hamleyapan = bitiscons.findViewById(R.id.tv_pop_hamleyapan);
        TextView tv_baslik = bitiscons.findViewById(R.id.tv_popup_genel_baslik);
        TextView tv_uzunluk = bitiscons.findViewById(R.id.tv_pop_uzunluk);
        TextView tv_gerekenpuan = bitiscons.findViewById(R.id.tv_pop_puan);
        TextView tv_jokerler = bitiscons.findViewById(R.id.tv_pop_jokerler);

        tv_hamleyapan.setText(hamlesorumlusu);
        tv_baslik.setText("Bulmaca No: " + bulmacano);
        tv_uzunluk.setText(harf);
        tv_gerekenpuan.setText(gecerli_puan);
        tv_jokerler.setText(jokersayisi);
        Button tamam = bitiscons.findViewById(R.id.btn_pop_tamam);
        tamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyt.removeView(bitiscons);
            }
        });
    }

    /**
     * Shows progresim before an empty background step.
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
        protected Void doInBackground(Void... params) {
            return null;
        }
    }


}
