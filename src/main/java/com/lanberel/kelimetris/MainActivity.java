/*
 * Main menu screen of the app. On creation it fills global state in StatiklerSnf and
 * AktifKullaniciKls and starts Firebase, the mobile ads SDK, the sound effects and the review
 * flow. It also wires the click handlers that open the game, settings, market and drawer screens
 * once a user id exists. Each onResume hides the main buttons, then, in a posted runnable, either
 * logs in with credentials stored through YardimciSinifVT or, when an id is already known, shows
 * the identity card and reveals the buttons. Showing the card starts Retrofit calls for system
 * messages, duel notifications and menu badges, and their callbacks update views through the
 * static ktx. Login results come back through the static KULLANICI_GIRIS_ISLEMINI_TAMAMLA, which
 * stores the identity and sets the ad and full-use flags.
 */
package com.lanberel.kelimetris;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.dm_paket.Dm_listesi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity registers itself in static fields during onCreate: ktx,
 * YSActivityKontrol.parent_main, MyFirebaseMessagingService.parent and StatiklerSnf.KNTK_STATIK.
 * Other classes and the callbacks below reach the live screen through those fields, so they always
 * point at the most recently created instance.
 */
public class MainActivity extends AppCompatActivity {

    
    // Değişken tanımlama
    static boolean aktif = false;
    static boolean firebaseBaslatildi = false;
    /**
     * Root layout of the screen. onResume posts its login-or-show step to this view, and looks it
     * up again if it is still null at that point.
     */
    LinearLayout anaLyt;

    /**
     * kimliklyt holds the identity card built by kimlikKartiniGoster and stays transparent until a
     * card is added. lyt_mesajvar is made opaque by animasyonHazirla.
     */
    LinearLayout kimliklyt, lyt_mesajvar;
    /**
     * Play-now frame. onResume hides it and animasyonHazirla reveals it. Unlike the other main
     * buttons, its click handler checks neither SORUNVAR nor the user id.
     */
    FrameLayout frmHemenOyna;
    /**
     * Drawer that holds the sliding menu. kayanMenuAcGizle looks it up again on every toggle.
     */
    private DrawerLayout dl;
    /**
     * Badge icons for the sliding menu, plus the wheel button. The badges start hidden and are
     * raised by HaberduyuruKayanMenuSinifi or menuDugmelerineBildirimEkle. The wheel stays hidden
     * and disabled until an interstitial ad loads.
     */
    ImageView iv_kayanmenubildirim, iv_menu_duyuruvar, iv_menu_profilebakanvar,
            iv_menu_direktmesajvar, iv_cark;
    FrameLayout lyt_kayanmenuac;
    
    /**
     * Helper instances created in onCreate. Several methods re-create websnf or yrdsnf when they
     * find them null before use.
     */
    webVeriAlmaSnf websnf;
    AnimasyonSnf animSnf;
    YardimciSnfGnl yrdsnf;
    YardimciSinifVT yrdvt;

    /**
     * Static handle to the current screen, set at the start of onCreate. findViewById calls,
     * intents and Toasts in callbacks and static methods resolve through it.
     */
    public static MainActivity ktx;

    // Reklamlar
    InterstitialAd mInterstitialAd;
    /**
     * Filled asynchronously by degerlendirmeHazirligiYap. While it is null,
     * degerlendirmeHairsaGoster shows nothing.
     */
    ReviewInfo reviewInfo;
    /**
     * Review manager created in degerlendirmeHazirligiYap and reused later to launch the review
     * flow with reviewInfo.
     */
    ReviewManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The thread policy permits every operation with no penalty, so disk or network work done
        // on the main thread by this screen or its helpers is not reported by StrictMode. It is
        // set before super.onCreate, so it covers everything that follows.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Uygulama her zaman açık temada çalışır.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Night mode is fixed before this call, so the activity is created with the light
        // configuration from the start.
        super.onCreate(savedInstanceState);
        // ktx must be assigned before any helper, listener or static caller below uses it.
        ktx = MainActivity.this;
        YSActivityKontrol.parent_main = MainActivity.this;

        // Firebase is initialized here because firebaseTokenAl returns early when
        // FirebaseApp.getApps reports no app.
        FirebaseApp.initializeApp(ktx);

        // Dil ayarlarına göre layout hazırlanır.
        if (StatiklerSnf.LISANNE == StatiklerSnf.LISAN.TURKCE) {
            // Both layouts must define every view id looked up below; a missing id gives null and
            // the following setter calls throw.
            setContentView(R.layout.activity_main);
        } else { // Bölgeye göre diğer diller
            setContentView(R.layout.en_activity_main);
        }

        // Lets the messaging service reach this screen directly.
        MyFirebaseMessagingService.parent = ktx;

        Bundle uygulamadanintentverileri = getIntent().getExtras();

        // temel sınıfları hazırla
        AktifKullaniciKls.A_KULLANICI_BILGILERI = new KimlikBilgileriSnf();
        // A new, empty KimlikBilgileriSnf replaces any earlier identity on each creation, so K_ID
        // is null until onResume's login completes. The click handlers below test exactly that.
        StatiklerSnf.KNTK_STATIK = ktx; // uygulama genelinde geçerli bağlam
        animSnf = new AnimasyonSnf(); //animasyon sınıfını hazırla
        yrdvt = new YardimciSinifVT();
        yrdsnf = new YardimciSnfGnl();
        websnf = new webVeriAlmaSnf();


        // Diagnostic log only: whether the user allows notifications for this app.
        Log.i("bildirimizni", String.valueOf(NotificationManagerCompat.from(ktx).areNotificationsEnabled()));

        // admob reklamlar hazırlanıyor.
        MobileAds.initialize(ktx, initializationStatus -> {
            // ödüllü reklamı hazırla.
            odulluReklamHazirla();
        });
        // test cihazı olarak işaretle
        RequestConfiguration cihaz = yrdsnf.admob_reklam_reqConfigTestCihazlariicin();
        // The initialize callback loads the rewarded ad through odulluReklamHazirla. The
        // test-device configuration is applied right after initialization is started.
        MobileAds.setRequestConfiguration(cihaz);

        // Loads the shared sound effects into static SoundPool ids used by other screens.
        soundPoolHazirla();  // ses efektlerini hazırla
        NotificationManager nfm = (NotificationManager) ktx.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has currently posted whenever the main
        // screen is created.
        nfm.cancelAll();

        // View lookup has to come before the next line, which touches kimliklyt.
        nesneleriTanimla();
        kimliklyt.setAlpha(0);

        lyt_mesajvar = findViewById(R.id.lyt_ana_mesajvar);
        iv_kayanmenubildirim = findViewById(R.id.iv_kayanmenubildirim);
        iv_menu_duyuruvar = findViewById(R.id.iv_menu_duyuruvar);
        iv_menu_profilebakanvar = findViewById(R.id.iv_menu_profilebakanvar);
        iv_menu_direktmesajvar = findViewById(R.id.iv_menu_direktmesajvar);

        // These calls take the int literal, so they use ImageView's image-alpha overload on a 0 to
        // 255 scale. Posting them runs them after the current setup message has finished.
        iv_kayanmenubildirim.post(() -> {
            iv_kayanmenubildirim.setAlpha(0);
        });
        iv_menu_duyuruvar.post(() -> {
            iv_menu_duyuruvar.setAlpha(0);
        });
        iv_menu_profilebakanvar.post(() -> {
            iv_menu_profilebakanvar.setAlpha(0);
        });
        iv_menu_direktmesajvar.post(() -> {
            iv_menu_direktmesajvar.setAlpha(0);
        });

        ImageView iv = (ImageView) findViewById(R.id.iv_ana_mesajvar);
        // Opens the notification list and then may launch the in-app review flow.
        iv.setOnClickListener(v -> {
            // SORUNVAR is a global flag; while it is set, each guarded button shows sorunVar's
            // error and does not navigate.
            if (StatiklerSnf.SORUNVAR) {
                sorunVar();
                return;
            }
            Intent intent = new Intent(ktx, Bildirim_listesi.class);
            startActivity(intent);
            // istenen yerler için uygulamamızı değerlendir
            degerlendirmeHairsaGoster();
        });
        lyt_kayanmenuac = (FrameLayout) findViewById(R.id.lyt_kayanmenu);
        // Tapping the frame toggles the sliding drawer.
        lyt_kayanmenuac.setOnClickListener(v -> kayanMenuAcGizle());

        ImageView bt = (ImageView) findViewById(R.id.bt_main_ayarlar);
        bt.setOnClickListener(v -> {
            if (StatiklerSnf.SORUNVAR) {
                sorunVar();
                return;
            }
            // With no identity, the handler shows an error and calls onResume directly. This
            // reruns the hide-and-login sequence without a real lifecycle change.
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA!", "Giriş yapılamadı. Tekrar denenecek.", false);
                onResume();
            } else {
                Intent intent = new Intent(MainActivity.this, Ayarlar.class);
                startActivity(intent);
            }
        });

        // Düelloyu ilk kez oynuyorsa açılış ekranı göster.
        LinearLayout l = (LinearLayout) findViewById(R.id.lyt_main_duello);
        // Duel entry, guarded by SORUNVAR and by a user id being present.
        l.setOnClickListener(v -> {
            if (StatiklerSnf.SORUNVAR) {
                sorunVar();
                return;
            }
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA.", "Giriş yapılamadı. Tekrar denenecek.", false);
                onResume();
            } else {
                Intent intnt = new Intent(ktx, Oyungiris_duello.class);
                // Önce Oyun giriş ekranı açılmış mı
                Intent intent = null;
                // The first time, the transition screen Gecisekrani_du opens instead of the duel
                // entry screen. The static flag Oyungiris_duello.BUEKRAN_DAHA_ONCE_ACILDI decides
                // which one, and intnt is used only once that flag is set.
                if (!Oyungiris_duello.BUEKRAN_DAHA_ONCE_ACILDI) {
                    intent = new Intent(MainActivity.this, Gecisekrani_du.class);
                } else {
                    intent = intnt;
                }
                startActivity(intent);
            }
        });
        LinearLayout lgunluk = (LinearLayout) findViewById(R.id.lyt_main_mucadele);
        // Daily challenge entry, with the same SORUNVAR and user id guards as the duel button.
        lgunluk.setOnClickListener(v -> {
            if (StatiklerSnf.SORUNVAR) {
                sorunVar();
                return;
            }
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Giriş yapılamadı... Tekrar denenecek.", false);
                onResume();
            } else {
                Intent intent = new Intent(MainActivity.this, Oyungiris_gunluk.class);
                startActivity(intent);
            }
        });
        ImageView imgvmarket = (ImageView) findViewById(R.id.bt_main_market);
        // Market entry, with the same guards as the other main buttons.
        imgvmarket.setOnClickListener(v -> {
            if (StatiklerSnf.SORUNVAR) {
                sorunVar();
                return;
            }
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA!.", "Giriş yapılamadı. Tekrar denenecek.", false);
                onResume();
            } else {
                Intent intent = new Intent(MainActivity.this, com.lanberel.kelimetris.Market.class);
                startActivity(intent);
            }
        });

        frmHemenOyna = (FrameLayout) findViewById(R.id.frmhemen);
        // Starts the puzzle screen first, then shows at most one extra: the interstitial if one is
        // loaded, otherwise the review prompt.
        frmHemenOyna.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, Oyungiris_bulmaca.class);
            startActivity(intent);
            // Geçiş reklamı yüklenmişse göster.
            if (mInterstitialAd != null) {
                admob_gecisreklami_goster();
            } else { // Geçiş reklamı henüz yüklenmemişse.
                degerlendirmeHairsaGoster();
            }
        });

        // Değerlendirme İşlemleri
        degerlendirmeHazirligiYap();

        // The wheel starts with image alpha 0 through the int overload. onAdLoaded in
        // admob_gecisreklami_yukle is the only place in this class that raises it and enables the
        // button.
        iv_cark = (ImageView) findViewById(R.id.iv_cark_ana);
        iv_cark.setAlpha(0);
        iv_cark.setOnClickListener(v -> {
            Intent i = new Intent(ktx, Carkcevir.class);
            startActivity(i);
            // Opens the wheel screen and shows the interstitial, which admob_gecisreklami_goster
            // does only when an ad is loaded.
            admob_gecisreklami_goster();
        });

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bildirimIzniSor();
        }
    }

    /**
     * Looks views up through the static ktx, so it also resolves views of the live screen when
     * called on an instance whose own fields are empty. It is called from onCreate and from
     * kimlikKartiniGoster when kimliklyt is null.
     */
    private void nesneleriTanimla() {
        anaLyt = (LinearLayout) ktx.findViewById(R.id.lyt_main_ana_lnr);
        kimliklyt = (LinearLayout) ktx.findViewById(R.id.lyt_main_kimlik);
        lyt_mesajvar = (LinearLayout) ktx.findViewById(R.id.lyt_ana_mesajvar);
        iv_kayanmenubildirim = (ImageView) ktx.findViewById(R.id.iv_kayanmenubildirim);
        iv_menu_duyuruvar = (ImageView) ktx.findViewById(R.id.iv_menu_duyuruvar);
        iv_menu_profilebakanvar = (ImageView) ktx.findViewById(R.id.iv_menu_profilebakanvar);
        iv_menu_direktmesajvar = (ImageView) ktx.findViewById(R.id.iv_menu_direktmesajvar);
        lyt_kayanmenuac = (FrameLayout) ktx.findViewById(R.id.lyt_kayanmenu);

    }

    /**
     * Runs on every return to the screen. It marks the screen active, loads or withholds the
     * interstitial and banner, hides the main buttons, refreshes the messaging token and then
     * decides between login and showing the card. The buttons become visible again only through
     * animasyonHazirla, inside the posted runnable.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // bildirimleriIsle checks this flag before it touches views.
        MainActivity.aktif = true;

        // erişim sağlayacağımız bağlam işaret edilir.
        StatiklerSnf.KNTK_STATIK = ktx;

        // Geçiş reklamı bitmediyse reklam hazırlamayın.
        if (yrdsnf.cark_gizleme_bittimi(ktx)) {
            admob_gecisreklami_yukle();
        } else {
            // Without an ad load, the wheel stays hidden and disabled for this visit.
            iv_cark.setAlpha(0);
            iv_cark.setEnabled(false);
        }
        LinearLayout l = (LinearLayout) findViewById(R.id.lyt_main_duello);
        LinearLayout lgunluk = (LinearLayout) findViewById(R.id.lyt_main_mucadele);
        LinearLayout lay = (LinearLayout) findViewById(R.id.lyt_main_ayar);
        LinearLayout limg = (LinearLayout) findViewById(R.id.lyt_main_market);

        // Every main button is hidden on each resume, so none can be tapped before the identity
        // branch below has run.
        l.setAlpha(0);
        lay.setAlpha(0);
        lgunluk.setAlpha(0);
        limg.setAlpha(0);
        frmHemenOyna.setAlpha(0);
        kimliklyt.setAlpha(0);

        // Token boş gelirse firebaseden tekrar al
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null ||
                AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN == null) {
            firebaseTokenAl();
        }

        // internet var mı

        if (!yrdsnf.internetvarmi(ktx)) {
            yrdsnf.MesajGoster(ktx, "İnternet Yok", "İnternet bağlantısı olmadan rakiplerinizle oynayamazsınız..", false);
        }
        if (anaLyt == null) {
            anaLyt = findViewById(R.id.lyt_main_ana_lnr);
        }
        // Posting defers the login decision until after the current message, when the layout is in
        // place.
        anaLyt.post(() -> {
            // kimlik yoksa kayıtlı giriş bilgileriyle giriş yapılır
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID.equals("")) {
                AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI = yrdvt.getGirisYontemiVt(ktx);

                // The returned array holds the user name at index 0 and the password at index 1.
                String data[] = yrdvt.getKadiSifreVt(ktx);
                AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI = data[0];
                AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE = data[1];

                // Giriş yöntemi 0 veya 1 ise kayıt eposta sayfası açılır
                if (AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI.equals("0") || AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI.equals("1")) {
                    Intent intent = new Intent(MainActivity.this, Kayit_eposta.class);
                    startActivity(intent);

                } else {
                    // In this branch K_ID is null or empty, so this block runs. For methods 2 or 3
                    // it starts the user name and password login.
                    if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID.length() != 36) {
                        ktx.runOnUiThread(() -> {
                            Log.i("girisadimi", "adım11-" + AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI);
                            // The stored method must be a numeric string here; Integer.parseInt
                            // throws NumberFormatException otherwise.
                            if (Integer.parseInt(AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI) == 2 || Integer.parseInt(AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI) == 3) {
                                kAdiSifreGirisiYap();
                            }
                            // The letter arrays are built only when they are null or empty, so
                            // repeated resumes reuse them.
                            if (KelimeSorgulamaSnf.harfDizi_18 == null || KelimeSorgulamaSnf.harfDizi_18.length < 1) {
                                new KelimeSorgulamaSnf().dizileriHazirla(ktx);
                            }
                        });
                    }
                    // The login is asynchronous, so K_ID is still null here. kimlikKartiniGoster
                    // only clears and hides the card area, while the buttons are revealed anyway.
                    kimlikKartiniGoster();
                    animasyonHazirla();
                }
            } else {
                // An identity is already present, so the card and the buttons are shown without a
                // new login.
                kimlikKartiniGoster();
                animasyonHazirla();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the screen as active, matching the flag set in onResume and cleared in onPause.
        aktif = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops bildirimleriIsle from updating views while the screen is not in
        // front.
        aktif = false;
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            // Before leaving, a missing or empty token is requested again for a logged-in user, so
            // the server can be updated.
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN == null ||
                    AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.equals("")) {
                firebaseTokenAl();
            }
        }
    }

    // Kişilik kartı gösterme işlemlerini yap
    private void kimlikKartiniGoster() {
        if (kimliklyt == null) nesneleriTanimla();
        kimliklyt.setAlpha(0);
        kimliklyt.removeAllViews();
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            KimlikKartiSnf kimlikinfo = new KimlikKartiSnf(ktx, AktifKullaniciKls.A_KULLANICI_BILGILERI, true);
            LinearLayout.LayoutParams lprm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            kimliklyt.addView(kimlikinfo, lprm);
            kimliklyt.setAlpha(1);

            // Kimlik kartı eklendi, şimdi ekstra durum bilgilerini güncelliyoruz.
            ktx.runOnUiThread(() -> {
                // sadece sistemden gönderilen mesajlar için
                sistemMesajiKontrol();

                // düello bildirimlerini kontrol et
                duello_bildirim_kontrol();

                // kayan menüdeki bildirim ikonlarını güncelle

                HaberduyuruKayanMenuSinifi hkm = new HaberduyuruKayanMenuSinifi();
                hkm.kayanMenuBildirimKontrol(iv_kayanmenubildirim, iv_menu_duyuruvar,
                        iv_menu_profilebakanvar, iv_menu_direktmesajvar);

                // giriş yapınca altın sayısını güncelle
                if (Oyungiris_bulmaca.MEVCUTBOLUMALTIN.equals("1")) {
                    if (websnf == null) websnf = new webVeriAlmaSnf();
                    websnf.retle_bulmacaSayilariniGetir_Altin(ktx, null);
                }
                yrdsnf.default_yaz(ktx);
            });
        }
    }

    /**
     * Builds the login payload from the stored credentials and hands it to webVeriAlmaSnf. The
     * enum value passed tells that class which completion step to run once the server answers.
     * Nothing is sent without internet or when token_al reports "-999".
     */
    private void kAdiSifreGirisiYap() {

        // Önce fcm token alınıyor.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN == null) {
            // getToken is asynchronous, so the token may not be stored before the payload below is
            // built; in that case fcm_token is sent as an empty string.
            firebaseTokenAl();
        }

        //  İstem tamamladıktan sonra dönecek sınıf, ilk burada tanımlıyoruz.
        StatiklerSnf.SNFYENIKAYITDONEN = new Donen_yenikayit();
        StatiklerSnf.KNTK_STATIK = ktx; // Manuel işlemler için ortam işarete bırakıyoruz.

        String gGirisYontemi, gKullanici, gSifre, gFbId;

        gKullanici = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI;
        gSifre = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE;
        gGirisYontemi = AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI;
        gFbId = AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID;

        YardimciSnfGnl ysY = new YardimciSnfGnl();
        // İnternet ve servis bağlantısını kontrol edin.
        if (!ysY.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            ysY.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }
        if (websnf == null) websnf = new webVeriAlmaSnf();
        // token değeri alınırken [-999] hatası oluştuğu anlamına gelir.
        String tKN;
        // tmpToken is used only for the "-999" check; the value actually sent comes from
        // tokenCozumu.
        String tmpToken = websnf.token_al();
        if (tmpToken.equals("-999")) {
            ysY.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor...", false);
            return;
        }
        tKN = ysY.tokenCozumu();

        // retrofit hazırla
        Log.i("girisgiden", "adım1");

        HashMap retrofittakiGonderilenler = new HashMap<>();        // Gönderilecek tüm veriler başlatılır.
        // "gt" joins the login method and the service version with a semicolon; for example,
        // method "2" and version "5" give "2;5".
        retrofittakiGonderilenler.put("gt", gGirisYontemi + ";" + StatiklerSnf.SERVISSURUMU); // servisi versiyona göre belirt
        // fb_id is sent as an empty string on every call.
        retrofittakiGonderilenler.put("fb_id", "");
        retrofittakiGonderilenler.put("k_adi", gKullanici);
        retrofittakiGonderilenler.put("k_sifre", gSifre);
        retrofittakiGonderilenler.put("token", tKN);
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN == null) {
            retrofittakiGonderilenler.put("fcm_token", "");
        } else {
            retrofittakiGonderilenler.put("fcm_token", AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN);
        }
        Log.i("girisgiden", gGirisYontemi + "-" + StatiklerSnf.SERVISSURUMU + "--" + gKullanici);
        websnf.RETLE_SUNUCU_ISLEMI_YAP(ktx, retrofittakiGonderilenler, "gyp_rozetli_2023_1", webVeriAlmaSnf.ISLEM_BITINCE_CALISTIR.KULLANICI_GIRISI_YAP);
    }

    // Giriş yapıldı mı değil mi bildirisi yapacağız; sorun varsa, tekrar girecek
    public static void KULLANICI_GIRIS_ISLEMINI_TAMAMLA(KimlikBilgileriSnf gKimlikBilgisi) {
        // Giriş tamamlandıktan sonra gönderilen kullanıcı kimliğini al, ana sayfadaki kimlik karesini güncelle
        YardimciSnfGnl ysGenel = new YardimciSnfGnl();

        boolean mBildirimKontrolEt = false;
        if (gKimlikBilgisi == null || gKimlikBilgisi.K_ID.length() < 10) {
            ysGenel.MesajGoster(StatiklerSnf.KNTK_STATIK, "Giriş yapılamadı.", "İnternet bağlantınızı kontrol edip tekrar deneyin.", mBildirimKontrolEt);
        } else if (gKimlikBilgisi.GIRISYONTEMI.equals("0")) { // giriş yöntemi 0 ise giriş başarısız
            if (gKimlikBilgisi.HAKKINDA != null) {
                String sorunveri = gKimlikBilgisi.HAKKINDA;
                ysGenel.MesajGoster(StatiklerSnf.KNTK_STATIK, "Giriş yapılamadı", sorunveri, mBildirimKontrolEt);
            }
        } else {
            AktifKullaniciKls.A_KULLANICI_BILGILERI = gKimlikBilgisi;
            // izin yetkilerini değerlendir
            StatiklerSnf.tamKullanimYetkisiVar = false;
            StatiklerSnf.reklamGosterme = false;
            // Market Tam sürüm alındığında yetki.
            String r_t = gKimlikBilgisi.MRKT_TM + "";
            if (r_t.equals("1")) {
                StatiklerSnf.tamKullanimYetkisiVar = true;
                StatiklerSnf.reklamGosterme = true;
            }
            // Marketten reklam kaldır alınmışsa
            r_t = gKimlikBilgisi.MRKT_RKLM + "";
            // When reklamGosterme is true, admob_gecisreklami_yukle skips the interstitial and
            // banner and marks ads as removed.
            if (r_t.equals("1")) {
                StatiklerSnf.reklamGosterme = true;
            }
            // A non-empty ALTIN value is required before the login counts as complete; otherwise a
            // general warning is shown.
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI.ALTIN != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.ALTIN.length() >= 1) {
                ysGenel.default_yaz(StatiklerSnf.KNTK_STATIK);
                Log.i("başarılıRetrofit", "tamam");
                new MainActivity().kimlikKartiniGoster();
            } else {
                ysGenel.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Bir hata meydana geldi. Uygulamayı kapatın ve internet bağlantınızı kontrol ettikten sonra tekrar deneyin.", mBildirimKontrolEt);
            }
        }
    }

    /**
     * Reveals the main buttons by setting their alpha to 1, with no animation. kimliklyt is not
     * included, because its visibility is handled by kimlikKartiniGoster.
     */
    private void animasyonHazirla() {
        // Ana ekran düğmelerini görünür yap
        LinearLayout l = (LinearLayout) findViewById(R.id.lyt_main_duello);
        LinearLayout lgunluk = (LinearLayout) findViewById(R.id.lyt_main_mucadele);
        LinearLayout lay = (LinearLayout) findViewById(R.id.lyt_main_ayar);
        LinearLayout limg = (LinearLayout) findViewById(R.id.lyt_main_market);

        l.setAlpha(1);
        lay.setAlpha(1);
        lgunluk.setAlpha(1);
        limg.setAlpha(1);
        lyt_mesajvar.setAlpha(1);
        frmHemenOyna.setAlpha(1);
    }

    /**
     * Asks Firebase Messaging for the current registration token. It returns at once when no
     * Firebase app is initialized. The token is sent to the server only for a logged-in user whose
     * stored token is missing or different, and it is stored only after the server replies.
     */
    public void firebaseTokenAl() {
        if (FirebaseApp.getApps(ktx).isEmpty()) {
            Log.i("firebase", " hazır değil.");
            return;
        }
        Log.i("firebase", " hazır kullan.");

        //firebase kaydı için tokeni al

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed fetch is only logged; nothing stored changes.
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Token değişmişse sunucuya gönder.
                        String token = task.getResult();
                        String msg = "fcm Token Geldi: " + token;
                        Log.d("fcmtoken", msg + " eskisi: " + AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN);

                        if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null &&
                                (AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN == null ||
                                        !AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN.equals(token))) {
                            fcmSunucuyaGonderGuncelle(token);
                        }
                    }
                });
    }

    /**
     * Sends the new messaging token with the user id to the server. The token is stored in both
     * the active identity and StatiklerSnf.FCM_TOKEN_SABIT only when the response has a body.
     * Failures are ignored, so a later check still sees the old value and tries again.
     */
    private void fcmSunucuyaGonderGuncelle(String fcm_token) {
        // sunucudan fcm update işlemi yapma
        YardimciSnfGnl ysY = new YardimciSnfGnl();
        // İnternet ve servis bağlantısını kontrol edin.
        if (!ysY.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            ysY.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null) {
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
                Log.i("fcm guncelle", "fcm sunucuda güncellenecek. 906");
                String tKN = ysY.tokenCozumu();
                // gönderilecekleri ayarla
                HashMap<String, Object> retrofittakiGonderilenler = new HashMap<String, Object>();
                retrofittakiGonderilenler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                retrofittakiGonderilenler.put("fcm", fcm_token);

                // gson verilerini hazırla
                Gson gson = new GsonBuilder().setLenient().create();

                // retrofiti hazırla
                Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson)).build();

                // servisi bağla
                final APIService fcmServisi = retrofit.create(APIService.class);

                // Each call builds its own Retrofit instance against APIUrl.BASE_URL.
                Call<String> call = fcmServisi.fcm_guncelle(retrofittakiGonderilenler);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String gelenVeri = response.body();
                        if (gelenVeri == null) {
                            return;
                        }
                        Log.i("fcm guncelle", gelenVeri + "");
                        // The token is stored only after a non-null reply, so an empty reply
                        // leaves the old value in place for the next comparison.
                        AktifKullaniciKls.A_KULLANICI_BILGILERI.FCM_TOKEN = fcm_token;
                        StatiklerSnf.FCM_TOKEN_SABIT = fcm_token;
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });

            }
        }
    }

    private void sorunVar() {
        // Shows the login error, and adds a second message when there is also no internet
        // connection.
        ktx.runOnUiThread(() -> {
            YardimciSnfGnl ys = new YardimciSnfGnl();
            ys.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ HATASI", "Uygulamadan çıkıp tekrar giriş yapmanız gerekebilir.", false);

            if (!ys.internetvarmi(ktx)) {
                ys.MesajGoster(ktx, "İnternet Yok", "İnternet bağlantısı olmadan rakiplerinizle oynayamazsınız.", false);
            }
        });
    }

    /**
     * Creates a SoundPool with at most 5 simultaneous streams and stores the sound ids that load
     * returns in static fields. Loading finishes asynchronously, so an id can be played only after
     * its sample has loaded.
     */
    private void soundPoolHazirla() {
        ktx.runOnUiThread(() -> {
            // SES efektlerini hazırla
            StatiklerSnf.soundPool_stk = new SoundPool.Builder().setMaxStreams(5).build();
            StatiklerSnf.ses1_stk = StatiklerSnf.soundPool_stk.load(ktx, R.raw.ses1, 1);
            StatiklerSnf.ses_dokunuldu_stk = StatiklerSnf.soundPool_stk.load(ktx, R.raw.t_tas, 1);
            StatiklerSnf.ses_dogru_stk = StatiklerSnf.soundPool_stk.load(ktx, R.raw.t_dogru, 1);
            StatiklerSnf.ses_yanlis_stk = StatiklerSnf.soundPool_stk.load(ktx, R.raw.t_yanlis, 1);
            StatiklerSnf.ses_kristal_stk = StatiklerSnf.soundPool_stk.load(ktx, R.raw.t_kristal, 1);
        });
    }

    // Sistemden gönderilen mesaj var mı kontrol et
    private void sistemMesajiKontrol() {
        if (websnf == null) websnf = new webVeriAlmaSnf();
        if (yrdsnf == null) yrdsnf = new YardimciSnfGnl();
        // Logs only whether token_al returned a value; the token that is sent comes from
        // tokenCozumu.
        Log.i("tokenNe", "token var: " + (websnf.token_al() != null));
        String tkn = yrdsnf.tokenCozumu();

        HashMap<String, Object> retrofittakiGonderilenler = new HashMap<String, Object>();
        retrofittakiGonderilenler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        retrofittakiGonderilenler.put("token", tkn);

        Log.i("sisbilgiden", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        // gson verilerini hazırla
        Gson gson = new GsonBuilder().setLenient().create();

        // retrofiti hazırla
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        // servisi bağla
        final APIService ykg = retrofit.create(APIService.class);

        Call<String> call = ykg.sisbil(retrofittakiGonderilenler);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An empty body is ignored, which leaves the message flag untouched.
                if (response.body() == null) {
                    return;
                }
                String gelenSonuc = response.body();

                sistemMesaji_Sonucu(gelenSonuc);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI..", "Şu anda sunucuya ulaşılamıyor.", false);
            }
        });
    }

    // sistemin gönderdiği mesajı göster
    private void sistemMesaji_Sonucu(String gelenSonuc) {
        TextView tv = (TextView) ktx.findViewById(R.id.tv_ana_mesajvar);
        tv.setText("");
        Log.i("donenveri_sisbil", "donen: " + gelenSonuc);
        // veri boş mu? veri sorun mu. Kontrol et
        if (gelenSonuc.equals("0") || gelenSonuc.equals("") || gelenSonuc.equals("-999") || gelenSonuc.equals("-1")) {
            // mesaj yok, işlem yapmaya gerek yok.
        } else {
            // mesaj var - bayrağı göster
            ImageView miv = ktx.findViewById(R.id.iv_ana_mesajvar);

            LinearLayout.LayoutParams lprm = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lprm.gravity = Gravity.CENTER;
            miv.setLayoutParams(lprm);

            // Kullanıcının dikkatini çekmek için bildirim titret
            ziliTitrestir(miv);

            // mesaj gelmişse yeni mesaj yazısı görünsün
            tv.setText(R.string.yenimsj_str);

            // menü düğmelerine küçük bildirim ekle
            menuDugmelerineBildirimEkle();

            // Posting queues the dialog after the text and badge changes made above.
            tv.post(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(ktx, "Yeni Mesaj", "Yeni bir mesajın var. Sağ üst köşedeki bildirime dokun.", false);
                }
            });
        }
    }

    // Düello bildirimlerini sunucudan al
    private void duello_bildirim_kontrol() {
        YardimciSnfGnl ysY = new YardimciSnfGnl();
        // İnternet ve servis bağlantısını kontrol edin.
        if (!ysY.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            ysY.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null && AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null) {
            HashMap<String, Object> retrofittakiGonderilenler = new HashMap<String, Object>();
            retrofittakiGonderilenler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

            Gson gson = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
            final APIService servis = retrofit.create(APIService.class);
            Call<String> call = servis.d_bk(retrofittakiGonderilenler);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A null body leaves the duel notice as it was.
                    if (response.body() == null) {
                        return;
                    }
                    bildirimleriIsle(response.body().toString());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
            return;
        }
        ysY.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi.", true);
    }

    // Kullanının dikkatini çekmek için bildirim titret
    private void ziliTitrestir(View v) {
        int delaytime = 1000;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Tada).duration(500).repeat(1).playOn(v);
            }
        }, delaytime);

        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Tada).duration(1000).repeat(1).playOn(v);
            }
        }, delaytime + 1500);
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open. Every toggle also runs the
     * profile reviewer check.
     */
    private void kayanMenuAcGizle() {

        dl = (DrawerLayout) findViewById(R.id.menulayout_main);
        if (!dl.isDrawerOpen(Gravity.START)) {
            dl.openDrawer(Gravity.START);
        } else {
            dl.closeDrawer(Gravity.START);
        }
        profilinceleyicisimiKontrol();
    }

    /**
     * Handles taps on the drawer items. It first toggles the drawer, which closes it because the
     * drawer is open when an item is tapped. It then chooses the target from the view id, and any
     * id without a case shows a "Menü" toast.
     */
    public void menuDugmesineBasildi(View view) {
        // Kayar menüyü kapat. Çünkü başka işlem olacak
        kayanMenuAcGizle();
        String menuMesaj = "Menü";
        int button = view.getId();
        switch (button) {
            case R.id.lyt_menu_direktmesaj:
                Intent intent_dm = new Intent(com.lanberel.kelimetris.MainActivity.ktx, Dm_listesi.class);
                startActivity(intent_dm);
                break;

            case R.id.lyt_menu_profilebakanlar:
                Intent intent_da = new Intent(com.lanberel.kelimetris.MainActivity.ktx, Profilebakanlar_listesi.class);
                startActivity(intent_da);
                break;
            case R.id.lyt_menu_dununhamlesi:
                break;
            case R.id.lyt_menu_duyuru:
                Intent intent_haberduyuru = new Intent(com.lanberel.kelimetris.MainActivity.ktx, HaberBildirimlistesi.class);
                startActivity(intent_haberduyuru);
                break;
            case R.id.lyt_menu_oyunabaglan:
                Intent intent = new Intent(com.lanberel.kelimetris.MainActivity.ktx, Oyun_onizleme.class);
                startActivity(intent);
                break;
            case R.id.iv_fb:
                // Opens the external page through ACTION_VIEW, letting the system pick the app.
                Uri uri = Uri.parse("https://www.facebook.com/examplepage");
                Intent intent_fb = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent_fb);
                break;
            case R.id.iv_instgrm:
                Uri uri2 = Uri.parse("https://www.instagram.com/examplepage/");
                Intent intent_ist = new Intent(Intent.ACTION_VIEW, uri2);
                startActivity(intent_ist);
                break;
            case R.id.lyt_menu_profilincele:
                // Opening the profile review screen needs PROFIL_INCELEYICISI to equal 1; any
                // other value shows a no-permission toast.
                if (StatiklerSnf.PROFIL_INCELEYICISI != 1) {
                    Toast.makeText(ktx, "YETKİNİZ YOK", Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent(ktx, Profilresmi_incele.class);
                    startActivity(i);
                }
                break;
            default:
                Toast.makeText(ktx, menuMesaj, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Makes the announcement badge in the drawer visible and fully opaque through the View alpha.
     */
    private void menuDugmelerineBildirimEkle() {
        ImageView iv = ktx.findViewById(R.id.iv_menu_duyuruvar);
        iv.setVisibility(View.VISIBLE);
        iv.setAlpha(1f);
    }

    // Profili kimler inceledi menü düğmesini gösterip gizleme kontrolü
    private void profilinceleyicisimiKontrol() {

        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null ||
                AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            return;
        }
        if (StatiklerSnf.PROFIL_INCELEYICISI == 0 || StatiklerSnf.PROFIL_INCELEYICISI == 1) {
            return;
        }
        HashMap<String, Object> retrofittakiGonderilenler = new HashMap<String, Object>();
        retrofittakiGonderilenler.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        final APIService ubs = retrofit.create(APIService.class);
        Call<String> call = ubs.prfl_inceleyicisi(retrofittakiGonderilenler);
        Log.i("profilinceleyicisi", "Bakıyoruz + " + AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("profilinceleyicisi", "body: " + response.body());
                if (response.body() != null) {
                    LinearLayout l = (LinearLayout) findViewById(R.id.lyt_menu_profilincele);
                    if (response.body().equals("1")) {
                        StatiklerSnf.PROFIL_INCELEYICISI = 1;
                        if (l != null) {
                            l.setEnabled(true);
                            l.setVisibility(View.VISIBLE);
                        }
                        Log.i("profilinceleyicisi", "Evet");
                    } else {
                        StatiklerSnf.PROFIL_INCELEYICISI = 0;
                        if (l != null) {
                            l.setEnabled(false);
                            l.setVisibility(View.GONE);
                        }
                    }
                } else { // veri yanıtlanamazsa
                    StatiklerSnf.PROFIL_INCELEYICISI = 0;
                    LinearLayout l = (LinearLayout) findViewById(R.id.lyt_menu_profilincele);
                    if (l != null) {
                        l.setEnabled(false);
                        l.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                StatiklerSnf.PROFIL_INCELEYICISI = 0;
                LinearLayout l = (LinearLayout) findViewById(R.id.lyt_menu_profilincele);
                if (l != null) {
                    l.setEnabled(false);
                    l.setVisibility(View.GONE);
                }
            }
        });
    }

    // admob ödüllü reklam hazırlıkları yap
    private void odulluReklamHazirla() {
        if (StatiklerSnf.ODULLU_REKLAM != null) {
            return;
        }

        // Öncelikle reklam isteğini hazırla
        AdRequest reklamRqst = new YardimciSnfGnl().admob_reklam_request();
        // Reklamı gerçekten yükle
        RewardedAd.load(ktx, getResources().getString(R.string.admob_odullu_klmlsmk), reklamRqst,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // sessiz yükleme işlemi, herhangi bir uyarı yok.
                        Log.d("reklamodulluhata", loadAdError.getMessage());
                        // Reklamı tanımlayan değişkeni kaldırıyoruz ki temiz olsun.
                        StatiklerSnf.ODULLU_REKLAM = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        StatiklerSnf.ODULLU_REKLAM = rewardedAd;
                        Log.d("reklamodullu", "onAdLoad");
                    }
                });
    }

    // Alınan düello bildirim verisini değerlendir
    private void bildirimleriIsle(String donenVeri) {
        donenVeri = donenVeri.replace("\"", "");
        String[] veriler = donenVeri.split(",");
        if (veriler.length < 2) {
            return;
        }
        // Views are updated only while the screen is in front.
        if (MainActivity.aktif) {
            // geçerli metin bildirmleri ayarla
            TextView tv = (TextView) ktx.findViewById(R.id.tv_anas_du_bild);
            if ((!veriler[0].equals("0") && veriler[0].length() <= 2) ||
                    (!veriler[1].equals("0") && veriler[1].length() <= 2)) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * When reklamGosterme is true, it marks ads as removed in AdMobManager and returns before
     * loading anything. Otherwise it loads the interstitial, which enables the wheel on success,
     * and sets up the banner after a delay.
     */
    private void admob_gecisreklami_yukle() {
        if (StatiklerSnf.reklamGosterme) {
            // Marketten reklam kaldır satın alımı
            AdMobManager.getInstance().setReklamKaldirilmis(true);
            return;
        }
        // Öncelikle reklam isteğini hazırla
        AdRequest yeniReklamRq = yrdsnf.admob_reklam_request();
        // Reklamı gerçekten yükle
        InterstitialAd.load(ktx, getResources().getString(R.string.admob_cark_gecis_reklami), yeniReklamRq,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("gecisreklami", "onAdLoaded");

                        // The int literal uses ImageView's image-alpha overload, where 255 is
                        // fully opaque.
                        iv_cark.setAlpha(255);
                        iv_cark.setEnabled(true);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("gecisreklami", loadAdError.getMessage());
                        // A failed load leaves no ad, so the wheel and play-now handlers skip
                        // showing one.
                        mInterstitialAd = null;
                    }
                });

        // Banneri yükle
        FrameLayout frm_reklam = (FrameLayout) findViewById(R.id.frm_reklam);
        // The 1000 ms delay gives the frame time to be laid out, so getAdSize can read a real
        // width.
        frm_reklam.postDelayed(() -> {
            // Banner boyutunu belirleyen metot çağrılır.
            AdSize reklamBoyutu = getAdSize(frm_reklam);
            // Banner reklam yönetimini hazırla
            AdMobManager.getInstance().init(ktx, reklamBoyutu);
            // Banner reklamı göster
            AdMobManager.getInstance().showAdBanner(frm_reklam);
        }, 1000);
    }

    /**
     * Converts the frame width from pixels to dp and asks for an anchored adaptive banner of that
     * width. For example, 1080 px at density 2.75 gives 392 dp after the cast truncates 392.7.
     * When the frame width is 0, API 30 and later fall back to the window bounds width, while
     * older versions return the fixed BANNER size.
     */
    private AdSize getAdSize(ViewGroup reklamCercevesi) {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        // Step 2 - Reklampanel genişliğini belirle.
        float genislik = reklamCercevesi.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.i("Bannertag", "Banner bakıyoruz..");
            // Sistemin en güncel versiyon metodunu yazıyoruz.
            WindowMetrics enYeniMetodla = this.getWindowManager().getCurrentWindowMetrics();
            Rect rect = enYeniMetodla.getBounds();
            if (rect == null) {
                Log.i("Bannertag", "Banner boyutlandırılmadı.");
                return AdSize.BANNER;
            }

            // Burada banner için panel genişliğini değişkene ekledik.
            float adWidthPixels = genislik;
            if (adWidthPixels == 0) {
                // Paneli bulamadık. Bu durumda tüm ekran genişliği değişkene yazıyoruz.
                adWidthPixels = rect.width();
            }

            // Dividing by the display density turns pixels into the dp width that the adaptive
            // size call expects.
            int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
            return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(ktx, adWidth);
        } else {
            // Eğer buraya düşerseniz, sistem API 30 altında demektir.
            if (genislik == 0) {
                return AdSize.BANNER;
            }
            int adWidth = (int) (genislik / getResources().getDisplayMetrics().density);

            // Step 3 - Get adaptive ad size and return for setting on the ad view.
            return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(ktx, adWidth);
        }
    }

    /**
     * Shows the loaded interstitial over this screen; it does nothing when no ad has loaded.
     */
    private void admob_gecisreklami_goster() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ktx);
        }
    }

    // Uygulama içi değerlendirme akışını hazırla
    private void degerlendirmeHazirligiYap() {
        manager = ReviewManagerFactory.create(ktx);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                Log.i("degerlendirme", "null değil..");
            } else {
                Log.i("degerlendirme", "olmadı ");
            }
        });
    }

    /**
     * The review prompt is skipped when there is no identity, when the login method is missing, or
     * when it equals "0". It is also skipped while the review info has not arrived.
     */
    private void degerlendirmeHairsaGoster() {
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null ||
                AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI == null ||
                AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI
                        .equals("0")) return;

        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(ktx, reviewInfo);
            flow.addOnCompleteListener(task2 -> {
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
            });
        }
    }

    /**
     * Requests the notification permission only when it is not already granted, and the result is
     * ignored. The launcher is registered during onCreate, before the activity starts, which is
     * the stage registerForActivityResult requires.
     */
    private void bildirimIzniSor() {
        if (ContextCompat.checkSelfPermission(ktx, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED) {
            Log.i("bildirimizin", "var.");
        } else {
            // We can request the permission.
            ActivityResultLauncher<String> requestPermissionLauncher =
                    registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    });
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
