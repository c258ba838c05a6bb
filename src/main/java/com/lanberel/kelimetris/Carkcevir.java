/*
 * Daily spinning-wheel screen with eight equal sectors worth 100 to 800 tokens. A tap starts a
 * spin only while the wheel is idle and yrdgnl.cark_gizleme_bittimi allows it; a CountDownTimer
 * then rotates the image in shrinking steps. When the timer ends, the final angle is mapped to a
 * sector, and a star burst and a banner show the win. The amount is then sent to the server. A
 * reply with at least three fields stores the new gold balance, calls default_cark_suresi_yaz and
 * unlocks the wheel again.
 */
package com.lanberel.kelimetris;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.plattysoft.leonids.ParticleSystem;

import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Carkcevir extends AppCompatActivity {
    /**
     * Only the count is used: eight entries give 45-degree sectors.
     */
    private static final String[] sectors = {"1","2","3","4","5","6","7","8"};
    /**
     * Upper edge of each sector (45, 90, ..., 360); it is refilled with the same values on every
     * onCreate.
     */
    private static final float[] sectorDereceleri=new float[sectors.length];
    /**
     * Current rotation in degrees, kept within 0 to 360 by onTick.
     */
    private float derece=0;
    ImageView iv_cark;
    CountDownTimer timer;
    Random random;
    private int birderece;
    /**
     * True from the tap until the server reply is processed; it blocks new spins in the meantime.
     */
    private boolean donuyormu=false;
    YardimciSnfGnl yrdgnl;
    TextView tv_harika;
    FrameLayout frm_harika;
    Typeface tface;

    /**
     * Cleared in onPause, so the timer stops turning the wheel and no reward is sent while the
     * screen is hidden. It is set again on start and on each tap.
     */
    static boolean aktif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carkcevir);

        yrdgnl=new YardimciSnfGnl();

        frm_harika=findViewById(R.id.frm_bravocark);
        // The banner starts invisible; harikaGoster fades it in.
        frm_harika.setAlpha(0);
        tface = Typeface.createFromAsset(getAssets(),  "font/ubuntu.ttf");

        tv_harika=findViewById(R.id.tv_bravo);
        tv_harika.setTypeface(tface);


        iv_cark=findViewById(R.id.iv_cark);
        random=new Random();
        dereceleriAyarla();

        iv_cark.setOnClickListener(cark->{
            aktif = true;
            if(!donuyormu)
            {
                // A false result means today's spin has already been used.
                boolean gunlukcevr=yrdgnl.cark_gizleme_bittimi(this);
                if(!gunlukcevr)
                {
                    Toast.makeText(this,"Bugün zaten çarkı çevirdiniz.",Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    donuyormu=true;
                    carkiCevir();
                }
            }


        });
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
    private void dereceleriAyarla() {
        // Integer division: 360 / 8 = 45.
        birderece=360/sectors.length;

        for (int i = 0; i < sectors.length; i++) {
            sectorDereceleri[i] = birderece*(i+1);

            Log.i("derecemiz","liste "+(i+1)+" : "+sectorDereceleri[i]);
        }
    }

    private void carkiCevir() {


        iv_cark.setEnabled(false);

        // 5 to 14 times 900 ms gives a run of 4500 to 12600 ms. This number only sets the
        // duration; the angle comes from the ticks.
        int donmesayisi=random.nextInt(10)+5;
        int doneceksure=donmesayisi*45*20;

        //doneceksüresi değişken bir döngü oluşturuyoruz
        timer=new CountDownTimer(doneceksure,1){
            // Each tick adds the remaining milliseconds divided by 1000 in degrees, so steps
            // shrink from up to 12.6 degrees toward 0 and the wheel slows down.
            @Override
            public void onTick(long l) {
                if(!aktif) return;
                derece+=l/1000f;

                // A step never exceeds 12.6 degrees, so one subtraction per tick is enough to
                // wrap.
                if(derece>360)
                    derece-=360;


                iv_cark.setRotation(derece);
            }

            @Override
            public void onFinish() {
                // The wheel view is re-enabled even when paused; the reward step below runs only
                // while the screen is active.
                iv_cark.setEnabled(true);

                if(!aktif) return;
                kazanilanJetonuHesaplaveSunucuyaGonder(derece);
            }
        }.start();
    }

    /**
     * Maps the final rotation to a sector. The landing angle is 360 minus the rotation, and values
     * above 338 (360 - 22) become negative, so the first sector straddles zero. Sector i covers
     * the range above 45(i+1) - 67 up to 45(i+1) - 22: from -22 to 23 for 100 tokens, up to 293 to
     * 338 for 800. Example: rotation 100.7 becomes 100, then 260, which falls between 248 and 293,
     * so i = 6 and the win is 700 tokens.
     */
    private void kazanilanJetonuHesaplaveSunucuyaGonder(float carkDerecesi) {
        // The cast binds before %, so the fraction is dropped before wrapping.
        float hedefDerece=(int)carkDerecesi%360;
        hedefDerece=360-hedefDerece;
        if(hedefDerece>360-birderece/2)
            hedefDerece-=360;
        Log.i("derecemiz", "derece: "+hedefDerece+" çarkderecesi : "+iv_cark.getRotation());



        int kredi=0;
        //artık bize herbir için uygun dereceyi bulmamız gerekiyor.
        for (int i = 0; i < sectorDereceleri.length; i++) {
            if(hedefDerece> sectorDereceleri[i]-birderece-birderece/2 && hedefDerece<=sectorDereceleri[i]-birderece/2)
            {
                kredi=100*(i+1);
                break;
            }
        }

        ImageView gobek = findViewById(R.id.iv_carkgobek);
        yildizSac(gobek);

        String jetonmetinicin=kredi +" Jeton\nKazandın!";
        tv_harika.setText(jetonmetinicin);
        harikaGoster();

        // Zero means no range matched, and nothing is sent.
        if(kredi==0)return;
        //--- --- kazanılan altınları web e bildiriyoruz
        RetleAltinEkleDus("cark","1",String.valueOf(kredi));
    }

    private void yildizSac(View sacilacakyer)
    {
        long donme = 2500;
        // 200 star particles, each living 2500 ms, are emitted from the wheel hub over 500 ms.
        ParticleSystem ps = new ParticleSystem(this, 200, R.drawable.star_w, donme);
        ps.setSpeedRange(0.1f, 0.3f)
                .oneShot(sacilacakyer, 500);
        // The sound plays only when the user has effects on and the shared SoundPool exists.
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI&&StatiklerSnf.soundPool_stk!=null)
        StatiklerSnf.soundPool_stk.play(StatiklerSnf.ses_kristal_stk, 0.2f, 0.2f, 0, 0, 1);
    }

    private void harikaGoster()
    {
        // Timeline: fade in from 0 to 500 ms, then a Tada shake repeated once from 500 ms, then
        // fade out at 2500 ms.
        YoYo.with(Techniques.FadeInLeft)
                .duration(500)
                .repeat(0)
                .playOn(frm_harika);
        frm_harika.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Tada)
                        .duration(1000)
                        .repeat(1)
                        .playOn(frm_harika);
            }
        },500);
        frm_harika.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeOutRight)
                        .duration(500)
                        .repeat(0)
                        .playOn(frm_harika);
            }
        },2500);
    }

    /**
     * Sends the won amount with a reason code and a category code; a missing body or a network
     * failure closes the screen.
     */
    private void RetleAltinEkleDus(String ekle_dus_neden , String kupon_turu_kategorisi , String hediye_altin_adeti)
    {
        // The shared context is set first because the dialogs below use it.
        StatiklerSnf.KNTK_STATIK=this;
        YardimciSnfGnl yrdgnl=new YardimciSnfGnl();
        if(!yrdgnl.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
            //mesaj göster
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
            return;
        }

        // Stops before any request when no signed-in user id is loaded.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null) {
            yrdgnl.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Bir hata meydana geldi. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        String token = yrdgnl.tokenCozumu();

        HashMap<String, Object> hs1 = new HashMap<>();
        hs1.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        hs1.put("turu", ekle_dus_neden);
        hs1.put("kkat", kupon_turu_kategorisi);
        hs1.put("adet", hediye_altin_adeti);
        hs1.put("t", token);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService apiService = retrofit.create(APIService.class);
        Call<String> istek = apiService.altinekledus(hs1);
        istek.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> rtgl) {

                if (rtgl.body() == null) {
                    Carkcevir.this.finish();
                    return;
                }

                Log.i("jeton_altin_cark", rtgl.body() + "");
                altinDurumunuisle_ret2(rtgl.body().toString());

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Carkcevir.this.finish();
            }
        });
    }

    private void altinDurumunuisle_ret2(String sonuc)
    {
        // The reply is a quoted string of ;-separated fields; quotes are stripped and field 1
        // becomes the gold balance, so "x;250;y" gives 250.
        String[] sonuclar = sonuc.replace("\"", "").split(";");
        // Shorter replies are ignored and donuyormu stays true, so no new spin can start on this
        // screen instance.
        if (sonuclar.length < 3)
        {
            return;
        }

        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = sonuclar[1];

        yrdgnl.default_cark_suresi_yaz(this);
        donuyormu=false;
    }
}
