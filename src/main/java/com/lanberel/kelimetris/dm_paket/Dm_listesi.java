/*
 * Shows the signed-in user's direct-message conversations, fetched from the server with Retrofit,
 * and lets the user open a conversation or delete one after confirming. onResume checks the active
 * user and sets up ads, then posts the list load onto the UI queue. The loaded rows go into
 * oyunList, which is shared with the DmListesiAdp adapter, so row taps and deletions index into
 * that same list. A rewarded interstitial ad is cached in rewardedInterstitialAd. Its reward is
 * credited through a server call whose reply fills odullureklam_kazanilan_jeton_sayisi, and that
 * value is read when the ad closes.
 */
package com.lanberel.kelimetris.dm_paket;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.AdDialogFragment;
import com.lanberel.kelimetris.AdMobManager;
import com.lanberel.kelimetris.AktifKullaniciKls;
import com.lanberel.kelimetris.FontFaceSnf;
import com.lanberel.kelimetris.MainActivity;
import com.lanberel.kelimetris.Oyun_duello;
import com.lanberel.kelimetris.Oyungiris_bulmaca;
import com.lanberel.kelimetris.Oyunlistesi_du;
import com.lanberel.kelimetris.R;
import com.lanberel.kelimetris.StatiklerSnf;
import com.lanberel.kelimetris.YardimciSnfGnl;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;
import com.lanberel.kelimetris.webVeriAlmaSnf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implementing OnUserEarnedRewardListener lets the activity pass itself to
 * rewardedInterstitialAd.show, so an earned reward ends in onUserEarnedReward.
 */
public class Dm_listesi extends AppCompatActivity implements OnUserEarnedRewardListener {

    YardimciSnfGnl yrdgnl;
    FontFaceSnf fs;

    /**
     * Set back to true on every list refresh in dmleriListele.
     */
    boolean dokunmaacik=true;
    /**
     * ktx holds the most recently created instance, set in onCreate; aktif is true from onStart
     * until onPause.
     */
    static Dm_listesi ktx;
    static boolean aktif=false;
    /**
     * Result of dm_reklam_gizleme_devammi, refreshed on every onResume; while true, no rewarded ad
     * is loaded and the ad-removal offer is hidden.
     */
    boolean dm_reklam_kaldirilmismi;
    LinearLayout lyt_dm_reklamkaldir;
    Dialog dialog;

    RecyclerView recyclerView_oyunlar;
    ConstraintLayout lytAna;
    LinearLayout lytBaslik;
    /**
     * This same list instance is handed to DmListesiAdp, so a removal here followed by
     * notifyItemRemoved keeps the screen in step with the data.
     */
    ArrayList<RETD_DevamEdenBitenOyunBilgileri> oyunList=new ArrayList<>();
    DmListesiAdp productAdapter;

    Oyunlistesi_du.du_mevcut_durum_get_snf secili_oyun_netice;
    Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf[] netice;

    /**
     * Null means no ad is cached; the callbacks reset it to null after a dismissal or a failed
     * show so that odulluGecisloadAd will load again.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * An empty string means no reward has been credited for the current showing;
     * altinDurumunuisle_ret2 fills it from the server reply, and the dismissal callback checks it
     * before showing the toast.
     */
    String odullureklam_kazanilan_jeton_sayisi="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dm_listesi);

        ktx=Dm_listesi.this;
        // KNTK_STATIK is the context passed to every MesajGoster call in this class.
        StatiklerSnf.KNTK_STATIK=Dm_listesi.this;
        yrdgnl=new YardimciSnfGnl();

        lyt_dm_reklamkaldir=findViewById(R.id.lyt_reklamkaldır_jetonla);
        lytAna=findViewById(R.id.const_oyunlistesi_analyt);
        recyclerView_oyunlar =findViewById(R.id.recylerview_dmlistesi);
        lytBaslik=findViewById(R.id.lyt_baslik);
        // The progress dialog is created here but not shown; the network callbacks cancel it and
        // swallow any exception from doing so.
        dialog=new YardimciSnfGnl().dialogProgress(this);

        findViewById(R.id.lyt_geri_git).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oncekiSayfayaDon();
            }
        });
        findViewById(R.id.lyt_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main screen without finishing this one, so this activity stays on the
                // back stack.
                Intent vt = new Intent(Dm_listesi.this, MainActivity.class);
                startActivity(vt);
            }
        });

        fs=new FontFaceSnf();
        fs.fontFaceUygula(this,lytAna);
    }

    /**
     * Posts onResume to lytBaslik's queue so a full refresh runs on the UI thread: the user check,
     * the ad setup and the list reload.
     */
    public void web_islemi(){
        lytBaslik.post(new Runnable() {
            @Override
            public void run() {
                onResume();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user data is missing, defaults are reloaded; retleDMlistesial checks K_ID again
        // and stops with an error if it is still null.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null) {
            YardimciSnfGnl yrd=new YardimciSnfGnl();
            yrd.default_oku(Dm_listesi.this);
            Toast.makeText(Dm_listesi.this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }

        // Ad setup runs synchronously here, before the posted font pass and list fetch.
        reklamlarlailgiliAyarlar();

        lytBaslik.post(new Runnable() {
            @Override
            public void run() {
                FontFaceSnf fs=new FontFaceSnf();
                fs.fontFaceUygula(Dm_listesi.this,lytAna);
                dmleriListele();

            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        aktif=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        aktif=false;
    }

    private void reklamKaldirmaOnaylandi(){
        yrdgnl.tamKullanimYokJetonlaislemYap(this,"Reklamları Kaldır",StatiklerSnf.KISITLI_ALAN_DIREKTMESAJ_1SAAT_REKLAM_KALDIR_6+" jeton karşılığında 1 saat boyunca Direkt Mesaj bölümündeki reklamları kaldırabilirsin. \n\n (Tam Kullanım özelliği satın alanlara reklam gösterilmemektedir. Reklamsız kullanım, uygulama hızını artırır.)","Jeton Kullan",StatiklerSnf.KISITLI_ALAN_DIREKTMESAJ_1SAAT_REKLAM_KALDIR_6,6);
    }

    private void reklamlarlailgiliAyarlar(){

        // The removal offer is wired only when DM ads are not already hidden and both global flags
        // are false; otherwise its layout is removed with GONE.
        dm_reklam_kaldirilmismi=yrdgnl.dm_reklam_gizleme_devammi(this);
        if(!dm_reklam_kaldirilmismi && !StatiklerSnf.reklamGosterme && !StatiklerSnf.tamKullanimYetkisiVar) {
            //reklam kaldırma jeton bölümü//
            ((TextView)findViewById(R.id.tv_dm_reklam_kaldir_onay)).setOnClickListener((view)->{reklamKaldirmaOnaylandi();});
        }else{
            lyt_dm_reklamkaldir.setVisibility(View.GONE);
        }
        // The banner and the rewarded ad need the same two flags false and DM ads not removed.
        if(!StatiklerSnf.reklamGosterme && !StatiklerSnf.tamKullanimYetkisiVar) {
            if(!dm_reklam_kaldirilmismi) {
                odulluGecisloadAd();
                AdMobManager adMobManager = AdMobManager.getInstance();
                FrameLayout lyt=(FrameLayout)findViewById(R.id.adContainerView);
            adMobManager.showAdBanner(lyt);

            // Because loading is asynchronous, the field is usually still null on the first
            // resume, so the pre-ad dialog appears on a later resume once an ad is cached.
            if(rewardedInterstitialAd!=null){
                // Cleared so that a reward from an earlier showing cannot trigger the "coins
                // added" toast.
                odullureklam_kazanilan_jeton_sayisi="";
                odulleReklamOnEkraniAc(rewardedInterstitialAd.getRewardItem().getAmount(),rewardedInterstitialAd.getRewardItem().getType());
            }

        }
        }
    }

    /**
     * Public entry point for a delete request; the actual deletion waits for the confirmation
     * dialog.
     */
    public void odaSilmeTalebi(String oda_id){
        odaSilme_Sor(oda_id);
    }

    /**
     * The list is cleared before the fetch, so it stays empty if the request fails or returns no
     * rows.
     */
    private void dmleriListele() {
        oyunList.clear();
        dokunmaacik=true;
        retleDMlistesial();
    }
    //retrofit ile dm listesi al
    private void retleDMlistesial() {
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.",true);
            return;
        }
        webVeriAlmaSnf vrw= new webVeriAlmaSnf();
        // A token_al result of "-999" is treated as the server being unreachable, and the fetch
        // stops before any request is made.
        if(vrw.token_al().equals("-999")){
            try {
                dialog.cancel();
            }catch (Exception e){

            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);
            return;
        }
        // The token from tokenCozumu is sent as parameter "t" together with the user id "k_id".
        String token= yrdgnl.tokenCozumu();

        //Dm listesi al get
        HashMap<String, Object> params = new HashMap<>();
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);params.put("t", token);

        // Lenient Gson accepts loosely formed JSON; a new Retrofit instance is built on every
        // call.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<List<RETD_DevamEdenBitenOyunBilgileri>> call = service.dm_oda_listesi_getir(params);

        call.enqueue(new Callback<List<RETD_DevamEdenBitenOyunBilgileri>>() {
            @Override
            public void onResponse(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {
                try {
                    dialog.cancel();
                }catch (Exception e){}

                // A null body, for example from an error status or an unparsable reply, shows an
                // error; an empty list only shows a toast and leaves the list empty.
                if (response.body() == null) {
                    yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
                    return;
                }
                if (response.body().size() < 1) {
                    Toast.makeText(Dm_listesi.this, "Burada hiç oyununuz yok.", Toast.LENGTH_LONG).show();
                    return;
                }
                retleVeriAlindiIsle1(response);
            }

            @Override
            public void onFailure(Call<List<RETD_DevamEdenBitenOyunBilgileri>> call, Throwable t) {
                try {
                    dialog.cancel();
                }catch (Exception e){}

                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);

            }
        });
    }
    private void retleVeriAlindiIsle1(Response<List<RETD_DevamEdenBitenOyunBilgileri>> response) {
        // The shared static FBMAP of Oyun_duello is emptied every time a new list arrives.
        Oyun_duello.FBMAP.clear();
        oyunList.clear();
        RETD_DevamEdenBitenOyunBilgileri model;
        Log.i("adaptör","deneme1");
        // Only rows whose getMsjVarmi is non-null are kept. Example: 5 rows with 2 null flags give
        // 3 shown rows, and taps and deletions index into these 3.
        for (int i = 0; i < response.body().size(); i++) {
            model=new RETD_DevamEdenBitenOyunBilgileri();
            model=response.body().get(i);

            if(model.getMsjVarmi()!=null) {oyunList.add(model);}
        }
        // A new adapter is created on every load and bound to oyunList, with a vertical
        // LinearLayoutManager.
        productAdapter = new DmListesiAdp(this, oyunList);
        recyclerView_oyunlar.setAdapter(productAdapter);
        // RecyclerView'ın LayoutManager'ını belirleyin (örneğin, LinearLayoutManager kullanıldı)
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_oyunlar.setLayoutManager(layoutManager);
    }

        /**
         * The position must index the filtered oyunList; it is not range-checked, only an empty
         * list is rejected. Room id, r id, k adı and r fb id are handed over through the static
         * ODABILGILERI field instead of Intent extras.
         */
        public void adaptordenDMSatirnaDokunuldu(int position){
        if(oyunList==null || oyunList.size()<=0){
            Toast.makeText(Dm_listesi.this, "Bu ekrana tekrar giriş yapın.", Toast.LENGTH_LONG).show();
            return;
        }
        DM_mesajlasma.ODABILGILERI=new DM_mesajlasma.OdaBilgileriSnf(oyunList.get(position).getOyunId()
        ,oyunList.get(position).getRId(),oyunList.get(position).getKAdi(),oyunList.get(position).getRFbId());

        startActivity(new Intent(this, DM_mesajlasma.class));

    }

    private void odaSilme_Sor(String oda_id){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("SİLMEYİ ONAYLA!");
        builder.setMessage("Mesajlaşmayı tamamen siliyorsunuz. Varsa okumadığınız mesajlar dahil silinir.\n(Mesajlar sadece sizden silinir.)\n\nMesajlaşma silinsin mi?");
        // The later setCancelable(true) overrides this call, so the back button can still dismiss
        // the dialog.
        builder.setCancelable(false);
        builder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.setPositiveButton("SİL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is asynchronous; the dialog closes right after it is queued,
                // without waiting for the result.
                RETlesilmeyiBaslat(oda_id);
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();

        alert11.show();
    }
    private void RETlesilmeyiBaslat(String oda_id){
        // Without a connection the user gets a message and no request is sent.
        if(!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
            return;
        }
        webVeriAlmaSnf vrw= new webVeriAlmaSnf();
        // Same unreachable-token check as the list fetch.
        if(vrw.token_al().equals("-999")){
            try {
                dialog.cancel();
            }catch (Exception e){

            }
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",false);
            return;
        }
        String token= yrdgnl.tokenCozumu();

        //Dm silme get
        HashMap<String, Object> params = new HashMap<>();
        params.put("oda_id", oda_id);
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.dm_oda_sil(params);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is not cancelled here, and a null body is passed on, where it counts
                // as a failure.
                retleOdasilmeSonu(response.body(),oda_id);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    dialog.cancel();
                }catch (Exception e){}

                yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI","Şu anda sunucuya ulaşılamıyor.",true);

            }
        });
    }
    private void retleOdasilmeSonu(String d,String oda_id){
        // null, "0", "00", "-888" and "-999" count as failure and change nothing. Any other reply
        // removes the row. Example: reply "1" for oda_id "42" removes the first row whose
        // getOyunId is "42".
        if (d==null || d.equals("0") || d.equals("00") || d.equals("-888") || d.equals("-999") ) {
            // hata yanıtlarında liste değişmez
        }else{

            for(int i=0;i<oyunList.size();i++){
                // Breaking after the first match keeps the index valid after remove shifts the
                // later rows.
                if(oyunList.get(i).getOyunId().equals(oda_id)){
                    oyunList.remove(i);
                    productAdapter.notifyItemRemoved(i);
                    break;
                }
            }

        }
    }

    //YARDIMCILAR
    public void odulluGecisloadAd() {
        // Does nothing when DM ads are removed or an ad is already cached, so overlapping loads
        // are not started from here.
        if(dm_reklam_kaldirilmismi) {return;}
        if(rewardedInterstitialAd!=null) {return;}
        // The ad unit id comes from a string resource.
        RewardedInterstitialAd.load(this, getResources().getString(R.string.admob_odullu_gecis_dm),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                rewardedInterstitialAd = ad;
                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("TAG", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        // Clearing the field and loading again at once gets the next ad ready. The
                        // toast appears only if the credit reply arrived before the ad closed.
                        rewardedInterstitialAd = null;
                        odulluGecisloadAd();
                        if(!odullureklam_kazanilan_jeton_sayisi.equals("")){
                            Toast.makeText(Dm_listesi.this, "Jetonların eklendi.", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        rewardedInterstitialAd = null;
                        // A failed show clears the reward marker so no toast follows.
                        odullureklam_kazanilan_jeton_sayisi="";
                        odulluGecisloadAd();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("TAG", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "Ad showed fullscreen content.");
                        // Reset when the ad appears, so only a reply received during this showing
                        // counts.
                        odullureklam_kazanilan_jeton_sayisi="";
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.toString());
                // Another load is requested at once after a failure.
                rewardedInterstitialAd = null;
                odulluGecisloadAd();
            }
        });
    }
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle user reward.
        Log.i("TAG", "User earned reward.");
        // The server is credited with the fixed values "reklam", "1" and "5"; the RewardItem's
        // amount is not sent.
        RetleAltinEkleDus("reklam","1","5");
    }
    private void odulluGecisReklaminiGoster(){
        if (rewardedInterstitialAd != null) {
            // The activity serves as both the host and the reward listener.
            rewardedInterstitialAd.show(this, this);
        } else {
            // With no cached ad, this only starts a load; the user has to trigger the ad again
            // later.
            odulluGecisloadAd();
        }
    }
    private void odulleReklamOnEkraniAc(int jeton,String tur){
        // Create an ad dialog, and set the dialog's interaction listener.
        AdDialogFragment adDialog = AdDialogFragment.newInstance(jeton,tur);
        adDialog.setAdDialogInteractionListener(
                new AdDialogFragment.AdDialogInteractionListener() {
                    @Override
                    public void onShowAd() {
                        Log.d("TAG", "The rewarded interstitial ad is starting.");
                        odulluGecisReklaminiGoster();
                    }
                    @Override
                    public void onCancelAd() {
                        Log.d("TAG", "The rewarded interstitial ad was skipped before it starts.");
                    }
                });
        // "AdDialogFragment" is the fragment manager tag for the dialog.
        adDialog.show(getSupportFragmentManager(), "AdDialogFragment");
    }
    private void RetleAltinEkleDus(String turu,String kkat,String adet){
        // Resets the static context to this activity; the local yrdgnl hides the field of the same
        // name.
        StatiklerSnf.KNTK_STATIK=Dm_listesi.this;
        YardimciSnfGnl yrdgnl=new YardimciSnfGnl();
        if(!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
            return;
        }
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.",true);
            return;
        }

        // Unlike the list and delete calls, there is no token_al "-999" check here; the token is
        // read straight away.
        String token= yrdgnl.tokenCozumu();

        HashMap<String, Object> params = new HashMap<>();
        params.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        params.put("turu", turu);
        params.put("kkat", kkat);
        params.put("adet", adet);
        params.put("t", token);

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<String> call = service.altinekledus(params);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body or a network failure finishes this activity through
                // oncekiSayfayaDon.
                if(response.body()==null){oncekiSayfayaDon();return;}
                altinDurumunuisle_ret2(response.body().toString());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                oncekiSayfayaDon();

            }
        });
    }
    private void altinDurumunuisle_ret2(String netice){
        // Quotes are stripped, then the reply is split on ";" and needs at least 3 fields.
        // Example: "\"5;120;ok\"" becomes 5;120;ok and then ["5","120","ok"], which sets the
        // marker to "5" and the gold to "120". With fewer fields nothing changes and no toast
        // follows.
        netice=netice.replace("\"","");
        String[] liste=netice.split(";");
        if(liste.length<3){return;}

        odullureklam_kazanilan_jeton_sayisi=liste[0];
        // The second field is stored in the static MEVCUTBOLUMALTIN of Oyungiris_bulmaca; the
        // third field and any after it are ignored.
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN=liste[1];


    }




    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, which closes this screen.
        super.onBackPressed();
    }


    /**
     * Used by the back button and by failed reward-credit calls; it finishes only this activity.
     */
    private void oncekiSayfayaDon(){
        this.finish();
    }

}
