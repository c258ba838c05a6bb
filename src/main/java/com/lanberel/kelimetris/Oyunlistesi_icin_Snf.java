/*
 * A list row for one game entry: it keeps a game record and, once attached to a window, inflates
 * its row layout into itself and fills it with the opponent's name and hours, the scores, the turn
 * state or final result, and a profile image. The static Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ
 * flag decides whether the row is shown as an ongoing or a finished game. The profile image is
 * taken from the shared StatiklerSnf.FB_RESIMLERI cache keyed by r_id, or else loaded by Picasso
 * from a server or Facebook Graph URL. The nested DownloadImageTask downloads a bitmap under a
 * 15-second timer, stores it in that cache and then shows it through resmiEkle.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;

public class Oyunlistesi_icin_Snf extends LinearLayout {
    private Context kntx;
    private Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf bilgiler;
    private View mParent;
    private LinearLayout kendim;
    private ImageView iv_profil_p;
    /**
     * Static, so it is shared by every row; the download timer checks it every 100 ms and cancels
     * the pending download when it is true.
     */
    public static boolean durdurulsun;

    private boolean ozProfilmi;


    public Oyunlistesi_icin_Snf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Oyunlistesi_icin_Snf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Only this constructor sets kntx and bilgiler, and the inflation done on attach reads both of
     * them.
     */
    public Oyunlistesi_icin_Snf(Context kntx, Oyunlistesi_du.d_devamedenbitenoyunbilgileriSnf dDevamedenbitenoyunbilgileriSnf) {
        super(kntx);
        this.kntx = kntx;
        this.bilgiler = dDevamedenbitenoyunbilgileriSnf;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mParent = (View) getParent();
        kendim = this;
        // Inflation waits until attach, so the view already has a parent when its content is
        // built.
        oyunlistesiLayotuEkle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void oyunlistesiLayotuEkle() {

        // Passing kendim as the root adds the inflated views as children of this row, so the
        // findViewById on the next line finds them.
        LayoutInflater.from(kntx).inflate(R.layout.oyunlistesi_icin_lyt, kendim);

        LinearLayout lyt = (LinearLayout) findViewById(R.id.lyt_oyunlistesipopupic);

        bilgileriYaz(lyt);

    }

    private void bilgileriYaz(LinearLayout lyt) {
        iv_profil_p = (ImageView) lyt.findViewById(R.id.iv_oyunicin_profilresmi);
        TextView tv_kadi = (TextView) lyt.findViewById(R.id.tv_oyunicin_kadi);
        TextView tv_hs = (TextView) lyt.findViewById(R.id.tv_oyunicin_hamle_saat);
        TextView tv_sonpuan = (TextView) lyt.findViewById(R.id.tv_oyunicin_sonpuan);
        TextView tv_pdb = (TextView) lyt.findViewById(R.id.tv_oyunicin_puandurumu_b);
        TextView tv_pdr = (TextView) lyt.findViewById(R.id.tv_oyunicin_puandurumu_r);

        ImageView iv_hs = (ImageView) lyt.findViewById(R.id.iv_oyunicin_hamlesirasi);
        ImageView msjVar = (ImageView) lyt.findViewById(R.id.iv_msj_var);



        // The new-message icon stays visible only when msj_varmi is exactly "1"; any other value
        // hides it.
        if (!bilgiler.msj_varmi.equals("1")) {
            msjVar.setVisibility(GONE);
        }
        // For example, k_adi "ali" and mp "24" display as "ali / (24 saat)".
        tv_kadi.setText(bilgiler.k_adi + " / (" + bilgiler.mp + " saat)");
        tv_hs.setText(bilgiler.shz);

        if (Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ) {
            tv_pdb.setText(bilgiler.pdb);
            tv_pdr.setText(bilgiler.pdr);
            if (bilgiler.sirakimde.equals("1")) {
                tv_sonpuan.setText("Sıra sizde");
                iv_hs.setImageResource(R.drawable.ic_aktif);
            } else {
                tv_sonpuan.setText("Rakibiniz bekleniyor.");
                iv_hs.setImageResource(R.drawable.ic_pasif);
            }
        } else {
            tv_pdb.setText(bilgiler.pdb);
            tv_pdr.setText(bilgiler.pdr);
            // kazanan "1" marks a win, and bt picks the reason text; a bt value that matches none
            // of the three constants keeps the default "Kazandınız" or "Yenildiniz".
            if (bilgiler.kazanan.equals("1")) {

                String mesaj = "Kazandınız";
                if (bilgiler.bt.equals(StatiklerSnf.BITIS_PES))
                    mesaj = "Rakibiniz Pes Etti";
                else if (bilgiler.bt.equals(StatiklerSnf.BITIS_PUAN))
                    mesaj = "Rakibinizi puan üstünlüğüyle yendiniz";
                else if (bilgiler.bt.equals(StatiklerSnf.BITIS_ZAMAN))
                    mesaj = "Uzun süre oynamadı.";
                tv_sonpuan.setText(mesaj);
                // A win shows an image fetched by Picasso from the expression service, while a
                // loss uses the local ic_x drawable.
                String ifadeUrl = StatiklerSnf.SERVISADRESIFADE + "if_15.png";
                Picasso.get().load(ifadeUrl).into(iv_hs);
            } else {
                String mesaj = "Yenildiniz";
                if (bilgiler.bt.equals(StatiklerSnf.BITIS_PES))
                    mesaj = "Pes Ettiniz";
                else if (bilgiler.bt.equals(StatiklerSnf.BITIS_PUAN))
                    mesaj = "Rakibinize puan üstünlüğüyle yenildiniz";
                else if (bilgiler.bt.equals(StatiklerSnf.BITIS_ZAMAN))
                    mesaj = "Uzun süre oynamadınız.";
                tv_sonpuan.setText(mesaj);
                iv_hs.setImageResource(R.drawable.ic_x);


            }
        }


        Bitmap b = StatiklerSnf.FB_RESIMLERI.get(bilgiler.r_id);// Resmi var mı bakalım öncelikle

        if (b == null) {//hesabın profil resmini bir daha indirmemek lazım ayrıca aşağıdaki ifin ilk karşılaştırma sonucu hep true olacak. Döngü durumu.
            // When r_fb_id is null or empty, no image is requested and the layout's default image
            // stays.
            if (bilgiler.r_fb_id != null && !bilgiler.r_fb_id.equals("")) {
                String url = StatiklerSnf.SERVISADRESPROFIL + bilgiler.r_fb_id + ".bmp";//önce kendi sunucumuzda resim arıyoruz.
                // For example, with r_id "7" and r_fb_id "7" the server .bmp is used; with r_fb_id
                // "123" the Graph picture URL is used. Images loaded by Picasso are not put into
                // FB_RESIMLERI.
                if (!bilgiler.r_fb_id.equals(bilgiler.r_id)) {//r_fb_id, r_id'den farklıysa profil resmi doğrudan facebooktan isteniyor.
                    url = "https://graph.facebook.com/" + bilgiler.r_fb_id + "/picture?type=normal";
                }

                Picasso.get().load(url).into(iv_profil_p);


            }
        } else {
            if (b == null) return;
            try {
                iv_profil_p.setImageBitmap(b); //resim oyun listesine aktarılsın
            } catch (Exception ignore) {

            }
        }


    }

    /**
     * Shows the cached bitmap for r_id, and does nothing when none is stored; onPostExecute calls
     * it right after filling the cache.
     */
    private void resmiEkle(){
        Bitmap b = StatiklerSnf.FB_RESIMLERI.get(bilgiler.r_id);// Resmi var mı bakalım öncelikle
        if (b == null) return;
        try {
            iv_profil_p.setImageBitmap(b); //resim oyun listesine aktarılsın
        } catch (Exception ignore) {

        }
    }


    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        public DownloadImageTask asyncObject;
        public CountDownTimer countDownTimer;

        @Override

        protected void onPreExecute() {

            asyncObject = this;

            // The timer runs for 15000 ms with a tick every 100 ms, so a stop request is noticed
            // within about a tenth of a second.
            countDownTimer = new CountDownTimer(15000, 100) {

                @Override

                /** It handles periodic task. */

                public void onTick(long millisUntilFinished) {
                    if (durdurulsun) {
                        Log.i("durduruldu", "evet");
                        // cancel(false) does not interrupt doInBackground, but once cancelled,
                        // onPostExecute is skipped and nothing is cached.
                        asyncObject.cancel(false);//onPostExecute çalışmayacak
                        countDownTimer.cancel();
                    }
                }

                @Override

                public void onFinish() {
                    // After 15 seconds a task that is still running is cancelled, which applies
                    // the time limit.
                    if (asyncObject.getStatus() == AsyncTask.Status.RUNNING)
                        // If Async is still running it will cancel it after 15 seconds

                        asyncObject.cancel(false);//onPostExecute çalışmayacak
                }

            }.start();

        }

        @Override

        protected Bitmap doInBackground(String... urls) {

            String urlDisplay = urls[0];

            Bitmap mIcon11 = null;

            try {

                InputStream in = new URL(urlDisplay).openStream();

                // Cancellation is checked only once, after the stream opens and before decoding,
                // so a slow connect still runs to completion.
                if (isCancelled()) {//iptaller burada kontrol ediliyor.
                    return null;
                }

                mIcon11 = BitmapFactory.decodeStream(in);

            } catch (Exception e) {

                // Any failure is logged and null is returned; String.valueOf keeps a null message
                // from breaking the log call.
                Log.e("Error", String.valueOf(e.getMessage()));

                e.printStackTrace();

            }

            return mIcon11;

        }

        @Override

        protected void onPostExecute(Bitmap result) {

            // A null result is cached as well; resmiEkle then returns early and leaves the image
            // unchanged.
            StatiklerSnf.FB_RESIMLERI.put(bilgiler.r_id, result);

            resmiEkle();

        }

    }
}
