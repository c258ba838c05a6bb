package com.lanberel.kelimetris;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {
    public static int ADET = 7;

    FrameLayout ana_Frm_lyt_alt;
    FrameLayout ana_Frm_lyt_orta;
    LinearLayout ana_Linear;
    public static int ALTBITIS;
    public static int USTBASLANGIC;
    public static int GENISLIK;
    public static RelativeLayout[] sutunRltvLytlar;
    Typeface tface;
    ProgressBar pb;
    TextView tv_j_degistiradet;
    TextView tv_j_patlat_adet;
    TextView tv_j_jokeradet;
    String[] alfabe;
    int[] alfabePuanlari;
    private int[] webHarfDizisi;
    boolean dokunmaacik = false;
    String yeniharfler = "";
    String secilenlerinYerleri = "";
    TextView tv_uyari;
    /**
     * Created on the activity's thread, so the warning runnables run on the UI thread.
     */
    Handler handlerim = new Handler();
    int idSayac = 0;
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>(); //tüm harf kutularının listesi
    int pasifArkaplan = R.drawable.h_z_p;
    int aktifArkaplan = R.drawable.h_z_g;
    int jkr_degistirmehakki = 5;
    int jkr_patlatmahakki = 5;
    int jkr_ikiharfinyerhakki = 5;
    //uyarı animasyonu için runnable'lar hazırlanıyor
    Runnable animasyonGosterRunnable = new Runnable() {
        @Override
        public void run() {
            uyariGoster();
        }
    };
    Runnable animasyonGizleRunnable = new Runnable() {
        @Override
        public void run() {
            uyariGizle();
        }
    };

    private void jkr_taslarinYerleriniDegistir() {
        // iki harfin pozisyonu değiştirilecek
        if (dokunulanlarHrfSnf.size() != 2) {
            // 2 harf seçilmeli yerini değiştirmek için uyarısı verilecek
            tv_uyari.setText("KOMŞU 2 HARFİN YERLERİNİ DEĞİŞTİREBİLİRSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            // A pending hide is cancelled first. Otherwise an earlier warning's hide could cut
            // this one short; the new hide fires after 4000 ms.
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
        } else {
            pb.setVisibility(View.VISIBLE);
            // Touch input is off until the move has been sent and sifirla runs.
            dokunmaacik = false;
            // Positions are captured while the selection is still in place, before tags and texts
            // are swapped.
            secilenlerinYerleri = seciliKutularinYerleriniGetir();
            String tagHarf0 = dokunulanlarHrfSnf.get(0).getTag().toString();
            String tagHarf1 = dokunulanlarHrfSnf.get(1).getTag().toString();

            // The tag is the letter's index into alfabe and alfabePuanlari. Swapping tags and both
            // text views moves letter and score together.
            dokunulanlarHrfSnf.get(0).setTag(tagHarf1);      //tagleri yer değiştiriliyor iki harfin
            dokunulanlarHrfSnf.get(1).setTag(tagHarf0);

            TextView frameTxtVeiw0_HARF = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
            TextView frameTxtVeiw0_PUAN = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
            TextView frameTxtVeiw1_HARF = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
            TextView frameTxtVeiw1_PUAN = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);

            frameTxtVeiw0_HARF.setText(getHarf(Integer.valueOf(tagHarf1)));
            frameTxtVeiw0_PUAN.setText(getHarfPuani(Integer.valueOf(tagHarf1)));
            frameTxtVeiw1_HARF.setText(getHarf(Integer.valueOf(tagHarf0)));
            frameTxtVeiw1_PUAN.setText(getHarfPuani(Integer.valueOf(tagHarf0)));

            seriAnimasyonlar("yerdegistir");
            jkr_ikiharfinyerhakki--;

            // The move is sent and state is reset after 1100 ms, once the swap animation has run.
            // Touch stays off until then.
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //iki harfin yer değişimi hamlesi gönderiliyor
                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME, secilenlerinYerleri, "0", "");
                    sifirla();
                }
            }, 1100);
            jokerRenkKontrol();
        }
    }

    private void jkr_birtaspatlat() {
        if (dokunulanlarHrfSnf.size() != 1) {
            // 1 harf seçilmeli uyarısı verilecek
            tv_uyari.setText("YOK ETMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 4000);
        } else {
            pb.setVisibility(View.VISIBLE);
            dokunmaacik = false;
            secilenlerinYerleri = seciliKutularinYerleriniGetir();
            // No new letters go with a removal move, so the buffer is cleared before the send.
            yeniharfler = "";
            dokunulanlardaVarsaSil(dokunulanlarHrfSnf.get(0).getId());
            jkr_patlatmahakki--;
            // The removal move is sent 600 ms later.
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {
                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT, secilenlerinYerleri, "0", yeniharfler);
                    sifirla();
                }
            }, 600);
            jokerRenkKontrol();
        }
    }

    private void jokerPopup() {
        final ConstraintLayout analyt = (ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_joker, analyt);
        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_jkr_pop);
        // This listener only logs. It stops the popup background from passing its taps through to
        // the board.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("bosluk", "BOŞLUĞA TILANDI");
            }
        });
        // This is a one-element array so the anonymous listeners can update the chosen letter
        // index.
        final int[] haftagJokergiden = {-1}; // seçilen yeni harfin tag değeri, -1 ise seçilmedi
        final FrameLayout[] usttekiler = new FrameLayout[2];
        usttekiler[0] = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust1);
        usttekiler[1] = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust2);
        FrameLayout jkr_popup_iptal_btn = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_pop_iptal);
        jkr_popup_iptal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyt.removeView(bitiscons);
                jokerRenkKontrol();
            }
        });
        FrameLayout jkr_popup_taban = (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_pop_uygula);
        jkr_popup_taban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applying without choosing a letter only shows a toast and keeps the popup open.
                if (haftagJokergiden[0] == -1) {
                    //dokunulmamış
                    Toast.makeText(Oyun_onizleme.this, "Yeni harfi seçin", Toast.LENGTH_LONG).show();
                } else {
                    pb.setVisibility(View.VISIBLE);
                    dokunmaacik = false;
                    secilenlerinYerleri = seciliKutularinYerleriniGetir();
                    jkr_degistirmehakki--;
                    // The popup is removed first. The tile is then rewritten, which also fills
                    // yeniharfler, and the move is sent after 1600 ms.
                    analyt.removeView(bitiscons);
                    jkr_JokerHarfDegistir(haftagJokergiden[0]);
                    analyt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_JOKER, secilenlerinYerleri, "0", yeniharfler);
                        }
                    }, 1600);
                    jokerRenkKontrol();
                }
            }
        });
        final LinearLayout lytHarfler = (LinearLayout) bitiscons.findViewById(R.id.lnr_jkr_pop_hrf_analyt);

        // The grid is filled after the inflated popup is attached. The top-left box shows the
        // selected tile's letter and score; jkr_JokerHarf ensures exactly one is selected.
        jkr_popup_taban.post(new Runnable() {
            @Override
            public void run() {

                int geltag = Integer.valueOf(dokunulanlarHrfSnf.get(0).getTag().toString());
                usttekiler[0].removeAllViews();
                usttekiler[0].setTag(Integer.valueOf(geltag));
                usttekiler[0].setBackgroundResource(aktifArkaplan);

                TextView popivy0ustHarf = new TextView(Oyun_onizleme.this);
                popivy0ustHarf.setGravity(Gravity.CENTER);
                popivy0ustHarf.setTypeface(tface);
                popivy0ustHarf.setTextColor(Color.BLACK);
                popivy0ustHarf.setText(getHarf(geltag));
                popivy0ustHarf.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0f);
                popivy0ustHarf.setTypeface(popivy0ustHarf.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(popivy0ustHarf);

                FrameLayout.LayoutParams frmpuan = new FrameLayout.LayoutParams(-1, -1);
                frmpuan.setMargins(0, GENISLIK / 10, (GENISLIK / 10), 0);
                TextView popivy0UstPuan = new TextView(Oyun_onizleme.this);
                popivy0UstPuan.setGravity(Gravity.RIGHT);
                popivy0UstPuan.setTypeface(tface);
                popivy0ustHarf.setTextColor(Color.BLACK);
                popivy0UstPuan.setText(getHarfPuani(geltag));
                popivy0UstPuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0f);
                popivy0ustHarf.setTypeface(popivy0UstPuan.getTypeface(), Typeface.BOLD);
                usttekiler[0].addView(popivy0UstPuan, frmpuan);

                int sayac = 0;
                // 5 rows of 6 cells hold 29 letters, indexes 0..28. The last row gets 5 letters
                // and stops.
                for (int i = 0; i < 5; i++) {
                    LinearLayout satir = new LinearLayout(Oyun_onizleme.this);
                    satir.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < 6; j++) {
                        if (sayac < 29) {
                            final FrameLayout frm = harfFrmHazirla(sayac);
                            frm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The chosen cell's tag, a letter index, is kept for the apply
                                    // button and previewed in the second top box.
                                    haftagJokergiden[0] = Integer.valueOf(view.getTag().toString());
                                    usttekiler[1].removeAllViews();
                                    usttekiler[1].setTag(Integer.valueOf(haftagJokergiden[0]));

                                    FrameLayout.LayoutParams frm1prm = new FrameLayout.LayoutParams(-1, -1);
                                    usttekiler[1].addView(harfFrmHazirla(haftagJokergiden[0]), frm1prm);
                                }
                            });
                            LinearLayout.LayoutParams elemantprms = new LinearLayout.LayoutParams(-1, -1, 1.0f);
                            elemantprms.setMargins(6, 6, 6, 6);
                            satir.addView(frm, elemantprms);
                        } else
                            break;
                        sayac++;
                    }
                    LinearLayout.LayoutParams varnnn = new LinearLayout.LayoutParams(-1, -1, 1.0f);
                    lytHarfler.addView(satir, varnnn);
                }
            }
        });
    }

    int olusansayisi = 0;
    int olusansutun = 0;

    private void jkr_JokerHarf() {
        // The remaining-uses check comes before the selection check, so an exhausted joker always
        // gives that message.
        if (jkr_degistirmehakki <= 0) {
            // Bu jokeri daha fazla kullanamazsınız.
            tv_uyari.setText("Bu jokeri daha fazla kullanamazsınız.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 3000);

        } else if (dokunulanlarHrfSnf.size() != 1) {
            // DEĞİŞTİRMEK İSTEDİĞİNİZ 1 TAŞ SEÇMELİSİNİZ
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
        } else {
            jokerPopup();
        }
    }

    private void jokerRenkKontrol() {
        // This only refreshes the counters. tv_j_degistiradet shows the swap joker's count, and
        // tv_j_jokeradet shows the letter-change joker's count.
        tv_j_degistiradet.setText(String.valueOf(jkr_ikiharfinyerhakki));
        tv_j_patlat_adet.setText(String.valueOf(jkr_patlatmahakki));
        tv_j_jokeradet.setText(String.valueOf(jkr_degistirmehakki));
    }

    private void jkr_JokerHarfDegistir(int geldiCont) {
        if (dokunulanlarHrfSnf.size() != 1) {
            // 1 HARF SEÇMELİSİNİZ uyarısı
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable); //ANİMASYONU GÖSTERDİK
            handlerim.postDelayed(animasyonGizleRunnable, 3000);
        } else {
            // The tag becomes the chosen letter index. yeniharfler is reset to just that letter
            // for the joker move.
            dokunulanlarHrfSnf.get(0).setTag(Integer.valueOf(geldiCont));
            TextView view1 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
            TextView view2 = (TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);

            yeniharfler = "";
            yeniharfler = getHarf(Integer.valueOf(geldiCont));
            view1.setText(getHarf(geldiCont));
            view2.setText(getHarfPuani(geldiCont));
            seriAnimasyonlar("joker");
        }
    }

    /**
     * Same renumbering as idleriGuncelle, but immediate, without waiting for movement to stop.
     */
    private void idleriGuncelle49() {
        tumHarfKutulariList.clear();
        int newidSayaci = 0;
        for (int i = 0; i < ADET; i++) {
            for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                View view = sutunRltvLytlar[i].getChildAt(j);
                if (view instanceof HarfKutulariSnfFrm) {
                    ((HarfKutulariSnfFrm) view).setId(newidSayaci);
                    idSayac = newidSayaci;
                    tumHarfKutulariList.add(((HarfKutulariSnfFrm) view));
                    newidSayaci++;
                }
            }
        }
        if (idSayac == ADET * ADET - 1)
            idSayac++;
    }

    private void idleriGuncelle() {
        // Renumbering waits for tile movement to finish, retrying every 101 ms. Ids are then
        // reassigned 0.. column by column, top of each column's child order first.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                //hareket bitmediyse daha sonra tekrar denenir
                if (!hareketBittimi())
                    idleriGuncelle();
                else if (sutunRltvLytlar == null)
                    return;
                else {
                    tumHarfKutulariList.clear();
                    int newidSayaci = 0;
                    for (int i = 0; i < ADET; i++) {
                        for (int j = 0; j < sutunRltvLytlar[i].getChildCount(); j++) {
                            View view = sutunRltvLytlar[i].getChildAt(j);
                            if (view instanceof HarfKutulariSnfFrm) {
                                view.setId(newidSayaci);
                                idSayac = newidSayaci;
                                tumHarfKutulariList.add((HarfKutulariSnfFrm) view);
                                newidSayaci++;
                            }
                        }
                    }
                    // idSayac holds the last id assigned. Only when all 49 tiles exist is it
                    // bumped to 49, the tile count. If no tile is found it keeps its previous
                    // value.
                    if (idSayac == ADET * ADET - 1)
                        idSayac++;
                }
            }
        }, 101);
    }

    /**
     * Builds an unattached letter tile for the popup. The tag is the letter index that the click
     * handler reads back.
     */
    private FrameLayout harfFrmHazirla(int tagid) {
        final FrameLayout freymm = new FrameLayout(this);
        freymm.setTag(Integer.valueOf(tagid));
        freymm.setBackgroundResource(pasifArkaplan);
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(-1, -1);
        TextView textViever = new TextView(this);
        textViever.setGravity(Gravity.CENTER);
        textViever.setTypeface(tface);
        textViever.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textViever.setText(getHarf(tagid));
        textViever.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0f);
        textViever.setTypeface(textViever.getTypeface(), Typeface.BOLD);
        freymm.addView(textViever);

        final TextView textViever2 = new TextView(this);
        textViever2.setGravity(Gravity.RIGHT);
        textViever2.setTypeface(tface);
        textViever2.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        textViever2.setText(getHarfPuani(tagid));
        textViever2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0f);
        textViever.setTypeface(textViever2.getTypeface(), Typeface.BOLD);
        FrameLayout.LayoutParams frmpuan = new FrameLayout.LayoutParams(-1, -1);
        // Margins of GENISLIK / 9 push the score toward the top-right corner. Board tiles use
        // GENISLIK / 10.
        frmpuan.setMargins(0, GENISLIK / 9, (GENISLIK / 9), 0);
        freymm.addView(textViever2, frmpuan);
        return freymm;

    }

    private void relativOlustur() {
        idSayac = 0;
        // Tile size leaves one eighth of the bottom frame's width as slack. With a width of 1080:
        // (1080 - 135) / 7 = 135 px per tile, on a 945 px square board.
        GENISLIK = (ana_Frm_lyt_alt.getWidth() - (ana_Frm_lyt_alt.getWidth() / 8)) / ADET;
        HarfKutulariSnfFrm.GELENGENISLIK = GENISLIK;
        FrameLayout.LayoutParams frmlp = new FrameLayout.LayoutParams(GENISLIK * ADET, GENISLIK * ADET);
        frmlp.gravity = Gravity.CENTER;
        ana_Linear = new LinearLayout(this);
        ana_Linear.setOrientation(LinearLayout.HORIZONTAL);
        // Each column is a RelativeLayout of equal weight. Tiles are stacked inside them by
        // position.
        sutunRltvLytlar = new RelativeLayout[ADET];
        for (int i = 0; i < ADET; i++) {
            LinearLayout.LayoutParams sutunWidth = new LinearLayout.LayoutParams(GENISLIK, -1, 1.0f);
            sutunRltvLytlar[i] = new RelativeLayout(this);
            ana_Linear.addView(sutunRltvLytlar[i], sutunWidth);
        }
        ana_Frm_lyt_orta.setEnabled(false);
        ana_Frm_lyt_orta.addView(ana_Linear, frmlp);
        // The board's top and height are only known after layout, so they are read in a posted
        // runnable before dealing starts.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                USTBASLANGIC = ana_Frm_lyt_orta.getTop();
                ALTBITIS = USTBASLANGIC + ana_Frm_lyt_orta.getHeight();
                harfOlusuncaEkle();
            }
        });

        // The board stays disabled for ADET * 500 ms (3500 ms at 7). That gives the chained
        // dealing time to finish before ids are renumbered and the initial check runs.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                idleriGuncelle();
                gelenKutuDizgiKontrolUygunmu();
                ana_Frm_lyt_orta.setEnabled(true);
            }
        }, ADET * 500);
    }

    private void harfOlusuncaEkle() {
        if (olusansayisi < ADET * ADET) {
            // The hard-coded 7 must equal ADET. A column is started every 7 tiles, so olusansutun
            // runs 1..7 for the 49 tiles. That is why the target layout is sutunRltvLytlar[sutun -
            // 1].
            if (olusansayisi % 7 == 0)
                olusansutun++;
            // Tiles are dealt one at a time. The next call is posted on the tile just added, so
            // each tile is queued behind the previous one. olusansayisi counts attempts and stops
            // at ADET * ADET.
            harfleriDoseWebDizi(olusansutun).post(new Runnable() {
                @Override
                public void run() {
                    olusansayisi++;
                    harfOlusuncaEkle();
                }
            });
        }
    }

    private HarfKutulariSnfFrm harfleriDoseWebDizi(final int sutun) {
        // idSayac is both the read index into webHarfDizisi and the id of the new tile. It is
        // advanced even when no tile is made, so ids stay equal to array positions.
        if (idSayac >= webHarfDizisi.length) {
            idSayac++; //id counter +1 ve çık
            return null;
        } else {
            int tagharfdeger = getTagHarfDegeriWebDizi();
            // A negative entry means that grid cell stays empty. Only the counter moves on.
            if (tagharfdeger < 0) {
                idSayac++;
                return null;
            } else {
                RelativeLayout.LayoutParams relparam = new RelativeLayout.LayoutParams(GENISLIK, GENISLIK);
                final HarfKutulariSnfFrm freymm = new HarfKutulariSnfFrm(this);
                freymm.setTag(Integer.valueOf(tagharfdeger));
                freymm.setId(idSayac);
                freymm.setBackgroundResource(pasifArkaplan);
                TextView textViever = new TextView(this);
                textViever.setGravity(Gravity.CENTER);
                textViever.setTypeface(tface);
                textViever.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
                textViever.setText(getHarf(tagharfdeger));
                yeniharfler = yeniharfler + textViever.getText().toString();
                textViever.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 2.0f);
                textViever.setTypeface(textViever.getTypeface(), Typeface.BOLD);
                freymm.addView(textViever);
                FrameLayout.LayoutParams frmpuan = new FrameLayout.LayoutParams(-1, -1);
                frmpuan.setMargins(0, GENISLIK / 10, (GENISLIK / 10), 0);
                TextView textViever2 = new TextView(this);
                textViever2.setGravity(Gravity.RIGHT);
                textViever2.setTypeface(tface);
                textViever2.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
                textViever2.setText(getHarfPuani(tagharfdeger));
                textViever2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GENISLIK / 4.0f);
                freymm.addView(textViever2, frmpuan);
                // The tile starts invisible and is shown 110 ms after it is added to the column.
                freymm.setAlpha(0f);
                sutunRltvLytlar[sutun - 1].addView(freymm, relparam);
                sutunRltvLytlar[sutun - 1].postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        freymm.setAlpha(1.0f);
                    }
                }, 110);
                idSayac++;
                return freymm;
            }
        }
    }

    private int getTagHarfDegeriWebDizi() {
        return webHarfDizisi[idSayac];
    }

    /**
     * The index must be valid for alfabe. getHarfPuani uses the same index on alfabePuanlari, so
     * both arrays must line up.
     */
    private String getHarf(int konumid45) {
        return alfabe[konumid45];
    }

    private String getHarfPuani(int konumidPuan) {
        return String.valueOf(alfabePuanlari[konumidPuan]);
    }

    private void gritonlamaYap(View v) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns colours to grey. A hardware layer with this paint applies the filter
        // to the whole view, children included.
        matrix.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        v.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

}
