/*
 * Asks the server whether the slide-out menu should show notification badges, then sets the alpha
 * of four ImageViews to match. The request sends the user id and the stored last news and last
 * sonpb ids, read through StatiklerSnf.KNTK_STATIK. The string reply goes to
 * kayanmenubildirim_Sonucu, which hides all four badges. Unless the reply is a no-notification
 * value, it then shows the menu badge plus one badge for each "1" in a semicolon-separated triple.
 * Each step checks MainActivity.aktif and drops its work once that flag is false.
 */
package com.lanberel.kelimetris;

import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HaberduyuruKayanMenuSinifi {

    YardimciSnfGnl yrdsnf = new YardimciSnfGnl();

    //kayan menü bildirim kontrolü
    public void kayanMenuBildirimKontrol(ImageView iv_kayanmenubildirim
            ,ImageView iv_habervar
            ,ImageView iv_bakanvar
            ,ImageView iv_direktmsjvar){
        webVeriAlmaSnf webVerialma = new webVeriAlmaSnf();

        HashMap<String,Object> gelenVeriPkt = new HashMap<>();
        gelenVeriPkt.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        // StatiklerSnf.KNTK_STATIK must point to a live context before this call, since both
        // stored ids and later messages use it.
        gelenVeriPkt.put("sonhid",yrdsnf.default_sonhaber_id_oku(StatiklerSnf.KNTK_STATIK));
        gelenVeriPkt.put("sonpbid",yrdsnf.default_sonpb_id_oku(StatiklerSnf.KNTK_STATIK));

        Gson gsn = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofitkycngeldi = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gsn))
                .build();

        APIService apiinterfacekg = retrofitkycngeldi.create(APIService.class);
        Call<String> not_sonucu  = apiinterfacekg.habduy(gelenVeriPkt);


        not_sonucu.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The reply can arrive after the main screen is no longer active; in that case it
                // is ignored.
                if(MainActivity.aktif==false){
                    Log.i("aktiflik","ana aktivite aktif değil.");
                    return;
                }else{
                    Log.i("aktiflik","ana aktivite aktif....");
                }

                if (response.body() != null){

                    kayanmenubildirim_Sonucu(response.body(),iv_kayanmenubildirim,iv_habervar,iv_bakanvar,iv_direktmsjvar);

                }else{
                    // A null body, as with a non-2xx reply, is reported the same way as an
                    // unreachable server.
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI!.", "Şu anda sunucuya ulaşılamıyor! İnternet bağlantınızı kontrol edin.", false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(MainActivity.aktif==false){
                    return;
                }
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            }
        });
    }

    //kayan menü bildirim sonucunu işleme
    private void kayanmenubildirim_Sonucu(String donenveri
            , ImageView iv_kayanmenubildirim, ImageView iv_habervar
            ,ImageView iv_bakanvar, ImageView iv_direktmsjvar){
        Log.i("donenveri_haberduyuru","donen: " + donenveri);
        // Without the menu icon there is nothing to update.
        if(MainActivity.aktif==false || iv_kayanmenubildirim==null){
            return;
        }

        if(MainActivity.aktif==false){ return; }
        // Both the hide and show runnables are queued on the main thread in this order, and each
        // queues its badge runnable when it runs. The order is therefore hide menu, show menu,
        // hide badges, show badges, so the hide never overrides the show.
        iv_kayanmenubildirim.post(new Runnable() {
            @Override
            public void run() {
                if(MainActivity.aktif==false){ return; }
                // The int overload used here works on a 0 to 255 scale, so 0 hides the icon and
                // 255 shows it fully.
                iv_kayanmenubildirim.setAlpha(0);
                iv_habervar.post(new Runnable() {
                    @Override
                    public void run() {
                        iv_habervar.setAlpha(0); iv_bakanvar.setAlpha(0); iv_direktmsjvar.setAlpha(0);
                    }
                });
            }
        });


        // Replies of "0", "", "0;0;0" or "-1" mean no notification, and all badges stay hidden.
        if(donenveri.equals("0") || donenveri.equals("") || donenveri.equals("0;0;0") || donenveri.equals("-1")){

        }else{
            Log.i("donenveri_haberduyuru","bildirim göstreilecek");
            //bildirim var şimdi bildirim nedenlerini ayrıştırma...

            iv_kayanmenubildirim.post(new Runnable() {
                @Override
                public void run() {
                    if(MainActivity.aktif==false){ return; }
                    iv_kayanmenubildirim.setAlpha(255);
                    iv_habervar.post(new Runnable() {
                        @Override
                        public void run() {
                            // Fields in order: news, iv_bakanvar, direct message. For example,
                            // "1;0;1" shows iv_habervar and iv_direktmsjvar and leaves iv_bakanvar
                            // hidden.
                            String[] bildirimturleri = donenveri.split(";");
                            if(bildirimturleri[0].equals("1")){ iv_habervar.setAlpha(255); }
                            if(bildirimturleri[1].equals("1")){ iv_bakanvar.setAlpha(255); }
                            if(bildirimturleri[2].equals("1")){ iv_direktmsjvar.setAlpha(255); }

                        }
                    });
                }
            });

        }



    }

}
