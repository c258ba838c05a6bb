package com.lanberel.kelimetris;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener {

    /**
     * This is the number of columns. Every grid scan walks sutunRltvLytlar from 0 to ADET - 1.
     */
    public static int ADET = 7;

    /**
     * This is the side length of a box in pixels. Hit rectangles treat every box as a GENISLIK x
     * GENISLIK square.
     */
    public static int GENISLIK;

    FrameLayout ana_Frm_lyt_orta, frm_uyari, frm_harika;
    ImageView iv_hediye;

    TextView tv_uyari, tv_harfpuantoplami, tv_harfuzunlukpuani, tv_olusan, tv_puanlarintoplami, tv_puan_ben, tv_harika;

    ProgressBar pb;

    int yeniharfsayac = 0;

    String[] alfabe;

    public static RelativeLayout[] sutunRltvLytlar;

    boolean dokunmaacik = false, sirabende = false;

    String yeniharfler = "", secilenlerinYerleri = "";

    Handler handlerim = new Handler();

    int sonDokunulanId = -1;

    HarfKutulariSnfFrm dokunulanSonKutu = null;

    int toplam_puan_ben = 0, alinan_toplam_puan = 0;

    KelimeSorgulamaSnf klmSnf;

    int[] alfabePuanlari;

    YardimciSnfGnl yrdsnf;

    List<Integer> dokunululanlarInt = new ArrayList<>();

    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>(), tumHarfKutulariList = new ArrayList<>();

    int pasifArkaplan = R.drawable.h_z_p, aktifArkaplan = R.drawable.h_z_g, secildiArkaplan = R.drawable.h_z_s, gecersizArkaplan = R.drawable.h_z_x;

    @Override
    public boolean onTouch(View view, MotionEvent hareket) {
        Rect rct;
        View c;

        // Touches are consumed and ignored while the progress bar shows, while boxes are still
        // moving, or while it is not this player's input time.
        if (pb.isShown())
            return true;

        if (!hareketBittimi())
            return true;

        if (!dokunmaacik)
            return true;
        switch (hareket.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press always starts a fresh word, clearing the previous selection and
                // colours.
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
                            // While dragging, only the middle half of a box counts as a hit, e.g.
                            // GENISLIK 120 gives margin 30 and a 60x60 target. A diagonal drag
                            // that grazes the corner of a neighbouring box therefore does not
                            // select it.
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

            case MotionEvent.ACTION_UP:
                // The word arrays are loaded lazily on the first release if they are missing or
                // empty.
                if (KelimeSorgulamaSnf.harfDizi_18 == null || KelimeSorgulamaSnf.harfDizi_18.length < 1)
                    klmSnf.dizileriHazirla(Oyun_duello.this);

                if (!klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(), Oyun_duello.this)) {
                    // The invalid sound is skipped for a single letter, so a tap alone makes no
                    // error sound.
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

                // The selected id list is kept after release. The later scoring and removal steps
                // read it.
                sonDokunulanId = -1;
        }

        return true;
    }

    /**
     * Resets the word text, colour, selection lists, last-box tracking and every box background.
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

    private void olustur(HarfKutulariSnfFrm eklenecekFrm) {

        if (kutuUygunMu(eklenecekFrm)) {

            sesCal("sec");

            dokunululanlarInt.add(eklenecekFrm.getId());

            dokunulanlarHrfSnf.add(eklenecekFrm);

            eklenecekFrm.setBackgroundResource(secildiArkaplan);

            sonDokunulanId = eklenecekFrm.getId();

            dokunulanSonKutu = eklenecekFrm;

            // The box tag holds the index into alfabe as a decimal string.
            tv_olusan.setText(tv_olusan.getText() + alfabe[Integer.valueOf(eklenecekFrm.getTag().toString())]);

            tv_harfpuantoplami.setText(String.valueOf(getHarflerinPuanToplami(tv_olusan.getText().toString())));

            int uz = tv_olusan.getText().toString().length();
            // Length points equal the letter count, plus one bonus tier. The tiers are
            // harikauzunluk and above, 7 and above, and 10 and above. For example, a 7-letter word
            // scores 7 + harika_puan_7 length points.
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

            // The total is parsed back from the two score TextViews. Those views must hold plain
            // integers only.
            tv_puanlarintoplami.setText(String.valueOf(Integer.valueOf(tv_harfpuantoplami.getText().toString())
                    + Integer.valueOf(tv_harfuzunlukpuani.getText().toString())));
        }
    }

    private boolean kutuUygunMu(HarfKutulariSnfFrm eklenecekFrm) {
        // A box is rejected if it is the one just added or anywhere earlier in the word, so a
        // letter is never used twice.
        if (eklenecekFrm.getId() == sonDokunulanId)
            return false;
        else {
            for (int i = 0; i < dokunululanlarInt.size(); i++) {
                if (dokunululanlarInt.get(i) == eklenecekFrm.getId())
                    return false;
            }
            // The first box of a word can be anywhere. Every later box must be one of the eight
            // neighbours of the previous box.
            if (dokunulanSonKutu == null) {
                return true;
            } else {
                // The new box must be one of the eight neighbours of the last selected box
                int[] koord = {0, 0};
                dokunulanSonKutu.getLocationOnScreen(koord);
                int xsol, ysol, xust, ysag, xalt, yalt, xsag;

                // This is the centre of the last box. Each neighbour is probed one box width away,
                // e.g. top-left (100,200) with GENISLIK 120 gives centre (160,260) and an upper
                // probe at (160,140). The x* variables are reused to hold box ids, and they hold
                // -1 where no box is found.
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
     * Returns the id of the first box, in column order, whose full square contains the point, or
     * -1 if none does.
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

    private int getHarflerinPuanToplami(String harfler) {
        int toplamPuan = 0, indx;
        for (int i = 0; i < harfler.length(); i++) {
            // Each character is looked up on its own. Characters not in alfabe, and alfabe entries
            // longer than one character, add nothing.
            indx = Arrays.asList(alfabe).indexOf(harfler.substring(i, i + 1));
            if (indx >= 0) {
                toplamPuan = toplamPuan + alfabePuanlari[indx];
            }
        }
        return toplamPuan;
    }

    private void gecerliKelimeBulunduSor() {
        // A 2-letter word needs confirmation, because the dialog says the turn then passes to the
        // opponent.
        if (tv_olusan.getText().toString().length() == 2) {
            ikiHarfliKelimeOnaySorusu(this, "ÇOK KISA KELİME", "Yalnızca 2 harfli bir kelime oluşturdunuz. Devam" +
                    " ederseniz sıra rakibinize geçecek. \nDevam etmek istiyor musunuz?", false);
        } else
            gecerliKelimeBulundu();
    }

    private void gecerliKelimeBulundu() {
        // Touch stays disabled and the progress bar visible while boxes are replaced and the move
        // is sent.
        dokunmaacik = false;
        pb.setVisibility(View.VISIBLE);
        secilenlerinYerleri = seciliKutularinYerleriniGetir();
        // The gained score is read from the same TextViews that olustur filled.
        alinan_toplam_puan = Integer.valueOf(tv_harfpuantoplami.getText().toString()) + Integer.valueOf(tv_harfuzunlukpuani.getText().toString());
        toplam_puan_ben += alinan_toplam_puan;
        tv_puan_ben.setText(String.valueOf(toplam_puan_ben));
        if (tv_olusan.getText().toString().length() >= StatiklerSnf.harikauzunluk) {
            harikaGoster();
            sesCal("k");
        }

        tv_olusan.setTextColor(Color.parseColor("#46b053"));
        yeniharfler = "";
        // These are reset before the removal chain, because the chain uses yeniharfsayac as its
        // index.
        yeniharfsayac = 0;
        hamleSonrasiHarfEklemeIslemleri();
    }

    private void hamleSonrasiHarfEklemeIslemleri() {

        // This runs as a chain, not a loop. Each selected box is removed in selection order, and
        // the next call is posted 400 ms later. Once every box is handled, the else branch polls
        // every 133 ms until movement has finished, then sends the move 557 ms after that.
        if (yeniharfsayac < dokunululanlarInt.size()) {
            // A null result means the id was not found among tumHarfKutulariList. The chain stops
            // there without sending the move.
            final HarfKutulariSnfFrm hk = dokunulanlardaVarsaSil(dokunululanlarInt.get(yeniharfsayac));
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
                    if (hareketBittimi()) {
                        // The move is sent only when every selected box has been handled. The same
                        // yeniharfsayac and dokunululanlarInt values are used when sending the
                        // move.
                        if (yeniharfsayac >= dokunululanlarInt.size()) {
                            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //HAMLE BURADA GÖNDERİLİYOR...
                                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_KELIME, secilenlerinYerleri, String.valueOf(alinan_toplam_puan), yeniharfler);

                                    sirabende = false;
                                    siraKimdeRenklendir();
                                }
                            }, 417 + 140);
                        }
                    } else {
                        // Boxes are still moving, so this polls again. The return skips clearing
                        // dokunulanlarHrfSnf until a later pass finds movement finished.
                        hamleSonrasiHarfEklemeIslemleri();
                        return;
                    }
                    dokunulanlarHrfSnf.clear();
                }
            }, 133);
        }
    }

    private HarfKutulariSnfFrm dokunulanlardaVarsaSil(int kutu_id) {
        // Cleared before the removal, so hareketBittimi() reports movement in progress from this
        // point on.
        StatiklerSnf.hareket_bittimi_stk = false;
        HarfKutulariSnfFrm hk = null;
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            hk = tumHarfKutulariList.get(i);
            if (hk.getId() == kutu_id) {
                yildizSac(hk);
                ViewGroup par = (ViewGroup) hk.getParent();
                int sutunadeti = 0;
                // This finds the column index of the removed box. It is passed on 1-based, so the
                // first column becomes 1.
                for (int ii = 0; ii < sutunRltvLytlar.length; ii++) {
                    if (sutunRltvLytlar[ii] == par)
                        sutunadeti = ii;
                }
                par.removeView(hk);

                sutunadeti++;
                hk = harfleriDoseWebDizi(sutunadeti);
                // After a box is removed, movement is restarted on every box in
                // tumHarfKutulariList.
                hareketiBaslatTum();
                return hk;
            }
        }
        return null;
    }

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

    private void hareketiBaslatTum() {
        for (int ii = 0; ii < tumHarfKutulariList.size(); ii++) {
            tumHarfKutulariList.get(ii).hareketiTekrarBaslat();
        }

    }

    private void hamle_idsinegore_secilileri_renklendir(int kutuid) {
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            // Only the first box with this id is coloured active and added to the touched list.
            if (tumHarfKutulariList.get(i).getId() == kutuid) {
                tumHarfKutulariList.get(i).setBackgroundResource(aktifArkaplan);
                dokunulanlarHrfSnf.add(tumHarfKutulariList.get(i));
                return;
            }
        }
    }

    /**
     * Valid words get the active background and invalid ones the invalid background. An unknown id
     * changes nothing.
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

    private void animasyonUcur(View viewAnimate) {
        YoYo.with(Techniques.Tada)
                .duration(100)
                .repeat(0)
                .playOn(viewAnimate);

    }

    private void gecersizKelime() {
        tv_olusan.setTextColor(Color.parseColor("#3440d9"));

        seriAnimasyonlar("gecersizkelime");

        // A pending hide is cancelled first, so an earlier 3 s timer cannot hide this new warning
        // early.
        handlerim.removeCallbacks(animasyonGizleRunnable);

        tv_uyari.setText("GEÇERSİZ KELİME");
        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
        handlerim.post(animasyonGosterRunnable);
        handlerim.postDelayed(animasyonGizleRunnable, 3000);
    }

    private void harikaGoster() {
        // Timeline: fade in over 0–500 ms, then a Tada played twice over 500–1500 ms, then fade
        // out over 1500–2000 ms.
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

    private void uyariGoster() {
        // Alpha is restored here because uyariGizle hides the warning only through alpha 0.
        frm_uyari.setAlpha(1);
        YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .repeat(0)
                .playOn(frm_uyari);
    }

    Runnable animasyonGosterRunnable = new Runnable() {
        @Override
        public void run() {
            uyariGoster();
        }
    };

    private void uyariGizle() {
        frm_uyari.setAlpha(0);
    }

    Runnable animasyonGizleRunnable = new Runnable() {
        @Override
        public void run() {
            uyariGizle();
        }
    };

    private void seriAnimasyonlar(String animasyonAdi) {
        // Only the first child of each box is animated. Unknown names do nothing.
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
}
