/*
 * Manages one shared banner ad and one interstitial ad through the Google Mobile Ads SDK. Callers
 * get the instance from getInstance, call init with a context so both ads start loading, then
 * attach the banner with showAdBanner and show the interstitial with showGecisReklami. Once
 * reklamKaldirilmis is true, whether set from outside or because StatiklerSnf flags say no ads,
 * all four load and show methods return early. After an interstitial is dismissed or fails to
 * show, its reference is cleared and a new one is requested.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AdMobManager {
    private static final String TAG = "ADMOBGecis";
    private static AdMobManager instance;
    private AdSize adSize;
    private AdView adView;
    private Context context;
    private InterstitialAd mInterstitialAd;
    /**
     * Once true, every load and show method returns early; only setReklamKaldirilmis can clear it
     * again.
     */
    private boolean reklamKaldirilmis = false;
    /**
     * True while the interstitial is considered on screen; set when it is shown and cleared on
     * dismissal or show failure.
     */
    private boolean gecisGosterimde = false;

    /**
     * Registers the listed device ids as test devices with MobileAds; the configuration applies to
     * ad requests made after this call.
     */
    public static void admob_reklam_reqConfigTestCihazlariicin(){
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("FC5547A0560531A32E7AD7459DF01796");
        testDeviceIds.add("B2BADB828591D44BE8EC7C31ADE640A5");
        testDeviceIds.add("2F5F52302C3A7B6408829501844F4146");
        testDeviceIds.add("62F84633581B64A3C2F50DB34BD1C18A");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    public boolean isGecisGosterimde() {
        return gecisGosterimde;
    }

    public void setGecisGosterimde(boolean gecisGosterimde) {
        this.gecisGosterimde = gecisGosterimde;
    }

    public void setReklamKaldirilmis(boolean reklamKaldirilmis) {
        this.reklamKaldirilmis = reklamKaldirilmis;
    }

    /**
     * The context is replaced on each call, but only missing ads are loaded: a later call with a
     * banner already created keeps the old view and adSize, and an interstitial already held is
     * not requested again.
     */
    public void init(Context context, AdSize adSize) {
        Log.i("initislemi", "başladı");

        this.context = context;
        if (adView == null) {
            Log.i("initislemi", "banner yükleme başladı");
            this.adSize = adSize;
            loadAdBanner();
        }

        if (mInterstitialAd == null) {
            Log.i("initislemi", "geçiş yükleme başladı");
            loadGecis();
        }
    }

    /**
     * Lazily creates the shared instance; synchronized so two threads calling at once cannot each
     * create one.
     */
    public static synchronized AdMobManager getInstance() {
        if (instance == null) {
            instance = new AdMobManager();
        }
        return instance;
    }

    /**
     * Returns without a view when there is no context, ads are removed, or StatiklerSnf flags say
     * not to show ads; in that last case it also sets reklamKaldirilmis so later calls stop early.
     * A null size falls back to AdSize.BANNER.
     */
    private void loadAdBanner() {
        if (context == null) {
            Log.i("kontext", "yok banner");
            return;
        }
        if (reklamKaldirilmis) {
            return;
        }
        if (StatiklerSnf.reklamGosterme ||
                StatiklerSnf.tamKullanimYetkisiVar) {
            setReklamKaldirilmis(true);
            // banner görünmesin
            return; // Hiçbir şey yapma, fonksiyondan çık
        }
        if (adSize == null) {
            adSize = AdSize.BANNER;
        }
        adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.admob_bnr_klmlsmk));
        adView.setAdSize(adSize); //banner boyutu
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so showAdBanner may attach the view before its content arrives.
        adView.loadAd(adRequest);
    }

    public void showAdBanner(ViewGroup parent) {
        if (reklamKaldirilmis) {
            return;
        }

        // With no view yet this only starts a load and returns, so the caller must call again
        // later to attach the banner.
        if (adView == null) {
            loadAdBanner();
            return;
        }
        // A view can have only one parent: a detached banner is added directly, one held elsewhere
        // is first removed from its old parent, and one already in parent is left alone. Both add
        // paths clear parent so the banner is its only child.
        if (adView.getParent() == null) {
            parent.removeAllViews();
            parent.addView(adView);
        } else {
            ViewGroup adViewParent = (ViewGroup) adView.getParent();
            if (adViewParent != parent) {
                adViewParent.removeView(adView);
                parent.removeAllViews();
                parent.addView(adView);
            }
        }
        Log.i(TAG, "Banner eklenedi." + adSize);
    }

    public boolean getGecisReklamiYuklumu() {
        return mInterstitialAd != null;
    }

    private void loadGecis() {
        if (context == null) {
            Log.i(TAG, "kontekst yok.");
            return;
        }
        if (reklamKaldirilmis) {
            Log.i(TAG, "reklamkaldirilmis.");
            return;
        }
        // Without this check a call while an ad is held would request another and overwrite the
        // held reference.
        if (getGecisReklamiYuklumu()) {
            Log.i(TAG, "zatenyüklü");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.admob_gcs_klmlsmk),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // The full-screen callback is attached as soon as the ad arrives, before
                        // any show, so dismissal and failure always reach the handlers below.
                        gecisDinleyicisi();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Needs mInterstitialAd to be non-null; it is called only from onAdLoaded right after the
     * assignment.
     */
    private void gecisDinleyicisi() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                // The reference must be cleared before loadGecis, because loadGecis returns early
                // while an ad is still held.
                mInterstitialAd = null;
                setGecisGosterimde(false);
                loadGecis();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                // Cleared for the same reason as on dismissal, so a fresh ad can be requested.
                mInterstitialAd = null;
                setGecisGosterimde(false);
                loadGecis();
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
                setGecisGosterimde(true);
            }
        });
    }

    public void showGecisReklami(Activity activity) {
        if (reklamKaldirilmis) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // The flag is set right away rather than waiting for onAdShowedFullScreenContent; the
            // callbacks reset it on dismissal or failure.
            setGecisGosterimde(true);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            // With nothing ready, a new load is started so a later call can succeed.
            setGecisGosterimde(false);
            loadGecis();
        }
    }
}
