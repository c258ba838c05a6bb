/*
 * Runs the in-app store screen. It connects a Google Play BillingClient, fetches details for three
 * in-app products whose IDs come from string resources, writes their prices into the screen, and
 * starts a purchase flow when a product panel is tapped. Finished purchases arrive in
 * onPurchasesUpdated and go to handlePurchase. That method consumes the gold product and
 * acknowledges the others, and for non-gold products it re-queries owned purchases through
 * eskiSatinalmalarimiYukle, which sets flags in StatiklerSnf and records the order on the server
 * through Retrofit. The SkuDetails fields stay null until the detail query returns. The static map
 * mapim outlives the activity, so a repeated gold order ID is processed once per process.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Market extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Built in onCreate. Every query, purchase, consume and acknowledge call goes through it, and
     * those calls only work after startConnection reports OK.
     */
    private BillingClient billingClient;

    /**
     * The four tappable product panels. buttonlariAyarla enables or disables them together.
     */
    FrameLayout frmPro,frmReklam,frmGeriyukle,frmAltin100;
    ConstraintLayout lytAna;


    /**
     * Each starts as a placeholder and is replaced by the formatted price from SkuDetails once the
     * detail query matches its product ID.
     */
    String tamsurumUcreti="Boş", reklamsizsurumUcresi="Boş", altin100ucreti="Boş";

    /**
     * These stay null until onSkuDetailsResponse matches the product ID. satinAl checks for null
     * and shows a "try again" toast instead of launching the flow.
     */
    SkuDetails skuTamSurum, skuReklamsiz, skuAltin100;

    /**
     * Blocks repeated taps on the restore panel. It is cleared when no purchases are found, when
     * the result toast is shown, or after 5000 ms by a posted runnable, whichever comes first.
     */
    boolean tiklamavar=false;
    /**
     * Static reference, set to the current instance in each onResume and never cleared in this
     * class.
     */
    static Market ktx;

    /**
     * Set true in onStart and false in onPause.
     */
    static boolean aktif=false;


    /**
     * Order IDs of gold purchases already handled. It is static, so it survives activity
     * recreation within the same process. mapKontrol both reads and fills it.
     */
    static Map<String, Boolean> mapim=new HashMap<String, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market);

        lytAna=findViewById(R.id.lyt_market_ana);
        frmPro=findViewById(R.id.lyt_market_pro);
        frmReklam=findViewById(R.id.lyt_market_reklam);
        frmGeriyukle=findViewById(R.id.lyt_market_geriyukle);
        frmAltin100=findViewById(R.id.lyt_market_altin100);

        // Each product panel passes its cached SkuDetails, which may still be null, to satinAl.
        frmPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satinAl(skuTamSurum);

            }
        });
        frmReklam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satinAl(skuReklamsiz);

            }
        });
        frmGeriyukle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is set before the asynchronous query starts, so a second tap during
                // the query returns immediately.
                if(tiklamavar) return;
                tiklamavar=true;
                eskiSatinalmalarimiYukle();
                // The view is used only for its handler. The 5-second timer frees the guard even
                // if the query callback never runs.
                frmAltin100.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tiklamavar=false;
                    }
                },5000);
            }
        });
        frmAltin100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satinAl(skuAltin100);
            }
        });

        // The builder is given this activity as PurchasesUpdatedListener, so every result of
        // launchBillingFlow comes back through onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                // Satın alma tamamlandığında, başarısız olduğunda veya iptal edildiğinde bu dinleyici çağrılacaktır.
                .enablePendingPurchases()
                .setListener(this)  // this, dinleyiciyi implemente eden mevcut sınıfı (Activity/Fragment) temsil eder.
                .build();

        // DIKKAT! BillingClient'ı oluşturduktan sonra, satın alma akışını başlatamazsınız.
        // Önce BillingClient'ı Google Play Billing Library'siyle bağlantı kurmak için bağlamanız gerekir.
        // Bunu, BillingClient'ın startConnection() çağrısını kullanarak yapıyoruz.
        // Bu yöntem asenkron olarak tamamlanır ve sonucu BillingClientStateListener ile bildirir.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Product details are requested and the panels enabled only on OK. Other setup
                // codes leave the panels as the layout defines them.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // Kurulum başarılı, Google Play Billing Library'sine bağlanmış oldunuz.
                    // Şimdi ürün bilgilerini almaya çalışacağız.
                    skuAyarlariniAl(); // burada ürün detaylarını çekiyoruz.
                    buttonlariAyarla(true);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection disables all four panels. No reconnect is attempted here.
                buttonlariAyarla(false);
                Toast.makeText(Market.this, "Ödeme sistemi şuanda geçerli değil", Toast.LENGTH_SHORT).show();

                // Google Play Billing Library'siyle bağlantı koptuğunda buraya düşer.

            }
        });



        // The back arrow only finishes this activity, so unlike onBackPressed it does not start
        // MainActivity.
        LinearLayout lytGeriGit=(LinearLayout)findViewById(R.id.lyt_geri_git);
        lytGeriGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }



    /**
     * Builds the three product IDs from resources and queries their INAPP details. The callback
     * matches each returned ID against the same resources, caches the SkuDetails and appends the
     * price to the current text of the matching TextView. For example, "Full version: " plus
     * "$1.99" becomes "Full version: $1.99". A product missing from the reply keeps a null
     * SkuDetails and its placeholder price.
     */
    private void skuAyarlariniAl() {
        List<String> skuList = new ArrayList<>();

        skuList.add(getResources().getString(R.string.market_tamkullanim));
        skuList.add(getResources().getString(R.string.market_reklamsizkullanim));
        skuList.add(getResources().getString(R.string.market_altin_yuz));

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Belirttiğimiz ürünlerin türünü 'inapp' (uygulama içi) olarak ayarlıyoruz.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

// billingClient'ın querySkuDetailsAsync metodunu kullanarak Google Play Konsolundan ürün detaylarını asenkron olarak çekmeye çalışıyoruz.
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // İşlem tamamlandığında burası çalışır.
                // Hata kontrolü yapıyoruz.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.getSku(); // Ürün kimliği (ID)
                        String price = skuDetails.getPrice(); // Ürünün fiyatı

                        if (getResources().getString(R.string.market_tamkullanim).equals(sku)) {
                            tamsurumUcreti=price;
                            skuTamSurum=skuDetails;

                            TextView txtDetay=findViewById(R.id.tv_tam_detay);
                            String yeniText=txtDetay.getText()+tamsurumUcreti;
                            txtDetay.setText(yeniText);


                        } else if (getResources().getString(R.string.market_reklamsizkullanim).equals(sku)) {
                            reklamsizsurumUcresi=price;
                            skuReklamsiz=skuDetails;

                            TextView txtDetay=findViewById(R.id.tv_reklam_detay);
                            String yeniText=txtDetay.getText()+reklamsizsurumUcresi;
                            txtDetay.setText(yeniText);

                        } else if (getResources().getString(R.string.market_altin_yuz).equals(sku)) {
                            altin100ucreti=price;
                            skuAltin100=skuDetails;

                            TextView txtDetay=findViewById(R.id.tv_altin_yuz_detay);
                            String yeniText=txtDetay.getText()+altin100ucreti;
                            txtDetay.setText(yeniText);
                        }

                    }
                }
            }
        });
    }

    /**
     * One flag drives all four panels, so they are never partly enabled.
     */
    private  void buttonlariAyarla(boolean saglamkontrol){
        frmPro.setEnabled(saglamkontrol);
        frmReklam.setEnabled(saglamkontrol);
        frmGeriyukle.setEnabled(saglamkontrol);
        frmAltin100.setEnabled(saglamkontrol);
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so ktx always points at the most recently resumed instance.
        ktx=this;

        // Posting to lytAna delays the font and entry animations until the queued UI work has run,
        // after the views were inflated in onCreate.
        lytAna.post(new Runnable() {
            @Override
            public void run() {
                FontFaceSnf spk=new FontFaceSnf();
                spk.fontFaceUygula(Market.this,lytAna);

                AnimasyonSnf anisnf=new AnimasyonSnf();

                anisnf.animasyonSagSolGiris(frmPro,true);
                anisnf.animasyonSagSolGiris(frmReklam,false);
                anisnf.animasyonSagSolGiris(frmGeriyukle,true);
                anisnf.animasyonSagSolGiris(frmAltin100,false);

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


    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and clears the
     * activities above it.
     */
    private void anaSayfayaDon() {
        Intent ins = new Intent(Market.this, MainActivity.class);
        ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(ins);
    }

    @Override
    public void onBackPressed() {
        // This activity is finished first, then MainActivity is started.
        super.onBackPressed();
        anaSayfayaDon();

    }



    /**
     * Starts the Play purchase screen for the given product. The outcome is delivered later to
     * onPurchasesUpdated, not returned here.
     */
    private void satinAl(SkuDetails skuDetails) {

        if(skuDetails==null) {
            Toast.makeText(this, "Hazırlanıyor. Tekrar deneyin.", Toast.LENGTH_LONG).show();
            return;
        }

        // Satın alma akışı için gerekli parametreler ürün detaylarından oluşturulur.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        // Satın alma akışını başlatın. Bu çağrı, kullanıcıya Google Play Store'da satın alma ekranını gösterecektir.
        billingClient.launchBillingFlow(this, billingFlowParams);

    }


    /**
     * Restores earlier purchases. The one-element arrays let the anonymous callback change values
     * that the language requires to be effectively final. Only each purchase's first product ID is
     * checked, and only in the PURCHASED state. Full version sets both tamKullanimYetkisiVar and
     * reklamGosterme, while ad-free sets only reklamGosterme. If both are owned, sipno holds the
     * order ID of the last one matched in the loop.
     */
    private void eskiSatinalmalarimiYukle() {
        boolean[] tammmi={false};
        boolean[] reklammi={false};
        String[] sipno={""};

        billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {

                // An empty list ends quietly, with no toast, and only frees the restore guard.
                if(purchases.size()==0){
                    tiklamavar=false;
                    return;
                }
                for(Purchase purchase:purchases){
                        if(purchase.getSkus().get(0).equals(getResources().getString(R.string.market_tamkullanim)) && purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED){
                            tammmi[0]=true;
                            StatiklerSnf.tamKullanimYetkisiVar=true;
                            StatiklerSnf.reklamGosterme=true;
                            sipno[0]= purchase.getOrderId();
                        }
                        else if(purchase.getSkus().get(0).equals(getResources().getString(R.string.market_reklamsizkullanim)) && purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED){
                            reklammi[0]=true;
                            StatiklerSnf.reklamGosterme=true;
                            sipno[0]= purchase.getOrderId();
                        }
                }
                // Copied into final locals so the Runnable below can capture them.
                boolean finalTammmi = tammmi[0];
                boolean finalReklammi = reklammi[0];
                String sipidimiz=sipno[0];

                // The toasts and the server call are moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Full version takes precedence. When both products are owned, only turu
                        // "t" is sent.
                        if(finalTammmi){
                            Toast.makeText(Market.this, "Teşekkürler! Uygulamamızı tam ve reklamsız olarak kullanabilirsiniz.", Toast.LENGTH_LONG).show();
                            marketiSunucuyaGonder("t","1", sipidimiz);
                        }
                        else if(finalReklammi){
                            Toast.makeText(Market.this, "Teşekkürler! Uygulamamızı reklamsız olarak kullanabilirsiniz.", Toast.LENGTH_LONG).show();
                            marketiSunucuyaGonder("r","1", sipidimiz);
                        }
                        else {
                            Toast.makeText(Market.this, "Herhangi bir satın alma bulunamadı.", Toast.LENGTH_LONG).show();
                        }
                        tiklamavar=false;
                    }
                });
            }
        });

    }



    /**
     * Records a purchase on the server. It checks connectivity using the shared context
     * StatiklerSnf.KNTK_STATIK, asks webVeriAlmaSnf for a token and stops on "-999", then sends
     * k_id, turu, islem and a token taken from tokenCozumu. A null body shows a warning that
     * points to the restore option. Any body goes to retleMarketisleminiTamamla.
     */
    private void marketiSunucuyaGonder(String turu, String islem, String sipnum) {
        YardimciSnfGnl yrdsnf = new YardimciSnfGnl();
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        String token = new webVeriAlmaSnf().token_al(); // -999 olursa işlem iptal edilecek.

        if (token.equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        // The token_al value serves only the "-999" check. The token actually sent comes from
        // tokenCozumu.
        token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();

        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("turu", turu);
        // islem and the order number are joined without a separator. For example, "1" and "GPA.12"
        // give "1GPA.12".
        map.put("islem", islem+sipnum);
        map.put("token", token);


        // Burada, Gson ayarları belirlenir
        Gson gson = new GsonBuilder()
                .setLenient()  // esnek biçimlendirme için gerekli
                .create();

        // Gson and Retrofit are built anew on each call, with lenient parsing for a plain String
        // reply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))  // Gson ayarlarını ekle
                .build();

        APIService client = retrofit.create(APIService.class);

        client.market(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those land here
                // too.
                if (response.body() == null){
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", "Satın alma işlemi sunucuya kaydedilemedi. Satın alma gerçekleşmişse Daha Önce Satın Almıştım seçeneğini kullanabilirsiniz.", false);
                    return;
                }

                retleMarketisleminiTamamla(response.body(), sipnum);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failure shows the unreachable-server message with the last flag set to
                // true, unlike the null-body branch.
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
                Log.d("snow", t.getMessage().toString());
            }
        });
    }

    /**
     * Only the bodies "0" and "00" are treated as errors, each with its own message. Any other
     * body counts as success and shows nothing.
     */
    private void retleMarketisleminiTamamla(String body, String sipid) {
        if(body==null || body.equals("0") || body.equals("00")){
            String mesaj="Bir hata meydana geldi. Satın alma bilgisi işlenirken hata meydana geldi.";
            if(body!=null && body.equals("00")){
                mesaj="Bir hata meydana geldi. Satın alma bilgisi işlenemedi.";
            }
            YardimciSnfGnl yrdsnf = new YardimciSnfGnl();
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "Uyarı", mesaj, false);

        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


        // An OK code with a null list fails this test and falls through to the generic error
        // toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {

                handlePurchase(purchase);


            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Kullanıcı ödeme işlemini iptal etti.
            // İptal mesajını göster.
            Toast.makeText(this, "Satın alma iptal edildi.", Toast.LENGTH_LONG).show();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // An owned product is only reported here. The restore panel is the path that reapplies
            // it.
            Toast.makeText(this, "Bu ürünü zaten satın almışsınız.", Toast.LENGTH_LONG).show();
        }
        else {
            // Diğer hatalar (örneğin, ağ hatası, hatalı ürün, vb.)
            // Hata mesajını göster.
            Toast.makeText(this, "Bir hata meydana geldi. Lütfen daha sonra tekrar deneyin.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Handles only purchases that are PURCHASED and not yet acknowledged. A gold purchase is
     * checked against mapim by order ID, then the gold is added, the order is recorded as turu
     * "a", and the purchase is consumed so it can be bought again. Other products are
     * acknowledged. After that block, whatever the state, each non-gold purchase triggers
     * eskiSatinalmalarimiYukle, which applies flags only for PURCHASED items.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            // Satın alma başarılı
            // Onayı bekleyen bir satın alma varsa, onayla

            Log.i("alimidsi", "idmiz: "+purchase.getProducts().get(0));

            // Eğer altın yükleme ise tüketiyoruz. Ardından altın miktarını sunucuya yolluyoruz.
            if(purchase.getSkus().get(0).equals(getResources().getString(R.string.market_altin_yuz))){
                String tuketimiid=purchase.getOrderId(); // tüketim idmiz
                // mapKontrol also inserts the ID, so a second delivery of the same order returns
                // here without adding gold twice.
                if(mapKontrol(tuketimiid)) {// map de varsa burada çıkıyoruz
                    Log.i("purchase", "zaten eklendi tüketildi. Mükerrer.");
                    return;
                }
                else {
                    Log.i("purchase", "tüketimidler mevcut: "+tuketimiid);
                }
                // RetleAltinEkleDus sets StatiklerSnf.KNTK_STATIK to this activity, so it must run
                // before marketiSunucuyaGonder, which shows its messages on that context. For
                // example, quantity 2 is sent as kkat "2" with adet "100".
                RetleAltinEkleDus("market", String.valueOf(purchase.getQuantity()), "100");
                marketiSunucuyaGonder("a", "1", tuketimiid); // ürünü teslim etmeden önce sunucuya gönderiyoruz
                // Consumption starts right after the server calls are queued and does not wait for
                // their replies.
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String s) {
                        Log.i("purchase", "Altın tüketildi.");
                    }
                });

            } //eğer altın değil ise acknoledge işlemini yapıyoruz
            else {
                if(!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            Log.d("purchase", "Purchase Acknowledged");
                        }

                    });

                }
            }
        }

        Log.i("purchasesss","p: "+purchase);
        Log.i("purchasesss_orderid","p: "+purchase.getOrderId());
        Log.i("purchasesss_token","p: "+purchase.getPurchaseToken());
        Log.i("purchase_adimiz","p: "+purchase.getSkus());


        // Gold purchases are only logged here. Any other product triggers a restore query, which
        // applies the flags and sends the server record.
        if(purchase.getSkus().get(0).equals(getResources().getString(R.string.market_altin_yuz))){
            Log.i("purchase","satın alma altın idi.");
        }
        else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    eskiSatinalmalarimiYukle();
                }
            });

        }


    }


    /**
     * Adds gold on the server. It needs connectivity and a logged-in user with a non-null K_ID,
     * and otherwise shows a message and stops. It sends k_id, turu, kkat, adet and the token under
     * key "t". A null response, a null body or a network failure all lead to anaSayfaUyarisi.
     * Otherwise the body is parsed by altinDurumunuisle_ret2.
     */
    private void RetleAltinEkleDus(String altinekle, String std, String miktar) {
        StatiklerSnf.KNTK_STATIK=this;
        YardimciSnfGnl yrdsnf = new YardimciSnfGnl();
        if (!yrdsnf.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        if(AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null){
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> map = new HashMap<>();

        map.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        map.put("turu", altinekle);
        map.put("kkat", std);
        map.put("adet", miktar);
        map.put("t", token);

        Gson gson = new GsonBuilder()
                .setLenient()  // esnek biçimlendirme için gerekli
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))  // Gson ayarlarını ekle
                .build();

        APIService client = retrofit.create(APIService.class);

        client.altinekledus(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response==null || response.body() == null){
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
     * Strips quotes and splits on ";". At least three parts are required, and the second part is
     * stored. For example, "250;40;x" sets MEVCUTBOLUMALTIN to "40", while "250;40" changes
     * nothing.
     */
    private void altinDurumunuisle_ret2(String body) {
        // veriyi 1-)Altın 2-)Mevcut Bölüm bilgisi  şeklinde ayırıyoruz.
        String[] dizi = body.replace("\"", "").split(";");
        if (dizi.length < 3) return;

        String altin = dizi[0];
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN=dizi[1];
    }

    /**
     * Shows the error dialog on the UI thread, using this activity as context instead of the
     * shared static one.
     */
    private void anaSayfaUyarisi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YardimciSnfGnl yrdsnf = new YardimciSnfGnl();
                yrdsnf.MesajGoster(Market.this, "HATA", "Bir hata meydana geldi. Satın alma işleminizin sonucunu kontrol edin. Sorun varsa destek@mail.example üzerinden sipariş numaranızı yazarak lütfen bizimle iletişime geçin.", true);
            }
        });
    }

    /**
     * Checks and inserts in one step. The first call with an ID records it and returns false, and
     * every later call with that ID returns true. The lookup is a linear scan over the entries,
     * comparing keys with equals.
     */
    private boolean mapKontrol(String key){
        for (Map.Entry<String, Boolean> entry : mapim.entrySet()) {
            Log.i("tüketimmapdöngü", "key: "+entry.getKey());
            if(entry.getKey().equals(key)){
                Log.i("tüketimmap", "map: önceden var: "+key);
                return true;
            }
        }

        mapim.put(key, true);
        Log.i("tüketimmap", "map: eklendi: "+key);
        return false;
    }


}
