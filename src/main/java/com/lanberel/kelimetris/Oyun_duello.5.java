package com.lanberel.kelimetris;
import android.graphics.Color;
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

/**
 * Duel game screen with an ADET x ADET letter board and three limited jokers. Ids are reassigned
 * after each change, so a box's id is its current slot on the board.
 */
public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener{

    /**
     * The board has ADET columns and ADET boxes per full column, so a full board holds 49 boxes.
     */
    public static int ADET = 7;
    public static int GENISLIK, USTBASLANGIC, ALTBITIS;
    public static RelativeLayout[] sutunRltvLytlar;
    FrameLayout ana_Frm_lyt_orta, ana_Frm_lyt_alt;
    LinearLayout ana_Linear;
    ProgressBar pb;
    TextView tv_uyari;
    TextView tv_j_degistiradet,tv_j_patlat_adet,tv_j_jokeradet;
    boolean dokunmaacik=false;
    Typeface tface;
    String yeniharfler="";
    String secilenlerinYerleri="";
    Handler handlerim=new Handler();
    int idSayac=0;
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>();
    int pasifArkaplan = R.drawable.h_z_p;
    int aktifArkaplan = R.drawable.h_z_g;

    /**
     * Remaining uses for the change-letter, swap-two and remove-one jokers. Only the change-letter
     * joker checks its count before being used.
     */
    int jkr_degistirmehakki = 5, jkr_ikiharfinyerhakki =5, jkr_patlatmahakki =5;

    Runnable animasyonGosterRunnable =new Runnable() {
        @Override
        public void run() {uyariGoster();}};
    Runnable animasyonGizleRunnable =new Runnable() {
        @Override
        public void run() {uyariGizle();}};

    /**
     * Shows a confirmation before passing the turn, since a pass scores nothing for this hand.
     */
    private void pasGec() {
        pasGecmeUyarisiGoster(this, "SIRA RAKİBİNİZE GEÇECEK!",
                "PAS dediğinizde bu el için puan alamazsınız ve sıra rakibinze geçer.  \n\nPAS geçilsin mi?",
                false);
    }

    /**
     * Swaps the letters of exactly two selected boxes and sends the swap as a joker move.
     */
    private void jkr_taslarinYerleriniDegistir() {
        if(dokunulanlarHrfSnf.size()!=2){
            tv_uyari.setText("KOMŞU 2 HARFİN YERLERİNİ DEĞİŞTİREBİLİRSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            // Cancels the pending hide first so a repeated warning stays up for the full 4 s.
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,4000);
            return;
        }
        pb.setVisibility(View.VISIBLE);
        dokunmaacik=false;
        // Positions are read before the tags are swapped.
        secilenlerinYerleri =seciliKutularinYerleriniGetir();
        String ilkTag =dokunulanlarHrfSnf.get(0).getTag().toString();
        String ikinciTag =dokunulanlarHrfSnf.get(1).getTag().toString();
        dokunulanlarHrfSnf.get(0).setTag(ikinciTag);
        dokunulanlarHrfSnf.get(1).setTag(ilkTag);
        TextView tv_hrf1=(TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_dger1 =(TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
        TextView tv_hrf2=(TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
        TextView tv_dger2 =(TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);
        tv_hrf1.setText(getHarf(Integer.valueOf(ikinciTag)));
        tv_dger1.setText(getHarfPuani(Integer.valueOf(ikinciTag)));
        tv_hrf2.setText(getHarf(Integer.valueOf(ilkTag)));
        tv_dger2.setText(getHarfPuani(Integer.valueOf(ilkTag)));
        seriAnimasyonlar("yerdegistir");
        jkr_ikiharfinyerhakki--;
        // The move is sent after 1100 ms, once the swap animation has had time to play. sifirla
        // runs only after sending.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME, secilenlerinYerleri,"0", "");
                sifirla();
            }
        },1100);
        jokerRenkKontrol();
    }

    /**
     * Removes exactly one selected box and sends the removal as a joker move.
     */
    private void jkr_birtaspatlat() {
        if(dokunulanlarHrfSnf.size()!=1){
            tv_uyari.setText("YOK ETMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,4000);
            return;
        }
        pb.setVisibility(View.VISIBLE);
        dokunmaacik=false;
        secilenlerinYerleri =seciliKutularinYerleriniGetir();
        // Cleared so the removal move carries no replacement letter.
        yeniharfler ="";
        dokunulanlardaVarsaSil(dokunulanlarHrfSnf.get(0).getId());
        jkr_patlatmahakki--;
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT, secilenlerinYerleri,"0", yeniharfler);
                sifirla();
            }
        },600);
        jokerRenkKontrol();
    }

    /**
     * The remaining-use check comes before the selection check, so an exhausted joker never opens
     * the picker.
     */
    private void jkr_JokerHarf() {
        if(jkr_degistirmehakki <= 0){
            tv_uyari.setText("Bu jokeri daha fazla kullanamazsınız.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,3000);
            return;
        }
        if(dokunulanlarHrfSnf.size()!=1){
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,3000);
            return;
        }

        jokerPopup();

    }

    /**
     * Stores the new letter index as an Integer tag. Readers convert it with toString, so Integer
     * and String tags both work.
     */
    private void jkr_JokerHarfDegistir(int yenitas) {
        if(dokunulanlarHrfSnf.size()!=1){
            tv_uyari.setText("DEĞİŞTİRMEK İSTEDİĞİNİZ 1 HARF SEÇMELİSİNİZ.");
            tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
            handlerim.removeCallbacks(animasyonGizleRunnable);
            handlerim.post(animasyonGosterRunnable);
            handlerim.postDelayed(animasyonGizleRunnable,3000);
            return;
        }
        dokunulanlarHrfSnf.get(0).setTag(yenitas);
        TextView tv_hrf=(TextView) dokunulanlarHrfSnf.get(0).getChildAt(0);
        TextView tv_dger =(TextView) dokunulanlarHrfSnf.get(0).getChildAt(1);
        yeniharfler ="";
        // Kept in the field so the delayed send in the popup can include the new letter.
        yeniharfler =getHarf(yenitas);

        tv_hrf.setText(getHarf(yenitas));
        tv_dger.setText(getHarfPuani(yenitas));
        seriAnimasyonlar("joker");
    }

    /**
     * Only refreshes the three counter labels.
     */
    private void jokerRenkKontrol() {
        tv_j_degistiradet.setText(String.valueOf(jkr_ikiharfinyerhakki));
        tv_j_patlat_adet.setText(String.valueOf(jkr_patlatmahakki));
        tv_j_jokeradet.setText(String.valueOf(jkr_degistirmehakki));
    }

    /**
     * Renumbers every box 0..n-1, column by column in child order, without waiting for movement to
     * end.
     */
    private void idleriGuncelle49() {
        tumHarfKutulariList.clear();
        int id=0;
        for(int a=0;a< ADET;a++){
            for(int b=0;b<sutunRltvLytlar[a].getChildCount();b++){
                View cocukview=sutunRltvLytlar[a].getChildAt(b);
                if (cocukview instanceof HarfKutulariSnfFrm) {
                    HarfKutulariSnfFrm kutu=(HarfKutulariSnfFrm) cocukview;
                    kutu.setId(id);
                    idSayac =id;
                    tumHarfKutulariList.add(kutu);
                    id++;
                }
            }
        }
        // On a full board the last id is 48. Bumping idSayac to 49 makes it the next free id.
        if(idSayac == (ADET* ADET)-1) {
            idSayac++;
        }
    }

    /**
     * Like idleriGuncelle49, but it polls every 101 ms until hareketBittimi() reports no box is
     * moving. Ids taken mid-move would not match final slots.
     */
    private void idleriGuncelle() {
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!hareketBittimi()) {
                    idleriGuncelle();
                    return;
                }
                // Returns if the board has not been built yet.
                if(sutunRltvLytlar==null)
                    return;

                tumHarfKutulariList.clear();
                int id=0;
                for(int a=0;a< ADET;a++){
                    for(int b=0;b<sutunRltvLytlar[a].getChildCount();b++){
                        View cocukview=sutunRltvLytlar[a].getChildAt(b);
                        if (cocukview instanceof HarfKutulariSnfFrm) {
                            cocukview.setId(id);
                            idSayac =id;
                            tumHarfKutulariList.add((HarfKutulariSnfFrm) cocukview);
                            id++;
                        }
                    }
                }
                if(idSayac == (ADET* ADET)-1) {
                    idSayac++;
                }
            }
        },101);
    }



    private void jokerPopup() {
        // The popup is inflated into the root layout and overlays the board until iptal or uygula
        // removes it.
        final ConstraintLayout analyt =(ConstraintLayout) findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_joker,analyt);
        final ConstraintLayout bitiscons = (ConstraintLayout) findViewById(R.id.lyt_anaconst_jkr_pop);
        // Taps on the popup's empty area are consumed here instead of reaching the views beneath.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {Log.i("bosluk", "BOŞLUĞA TILANDI");}
        });
        // A one-element array lets the listeners change it. -1 means no new letter has been chosen
        // yet.
        final int[] haftagJokergiden = {-1};
        final FrameLayout[] usttekiler ={
                (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust1),
                (FrameLayout) bitiscons.findViewById(R.id.frm_jkr_ust2)
        };
        FrameLayout iptal =(FrameLayout)bitiscons.findViewById(R.id.frm_jkr_pop_iptal);
        iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyt.removeView(bitiscons);
                jokerRenkKontrol();
            }
        });

        final FrameLayout uygula =(FrameLayout)bitiscons.findViewById(R.id.frm_jkr_pop_uygula);
        uygula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(haftagJokergiden[0] ==-1){
                    Toast.makeText(Oyun_duello.this,"Yeni harfi seçin",Toast.LENGTH_LONG).show();
                    return;
                }

                pb.setVisibility(View.VISIBLE);
                dokunmaacik=false;
                secilenlerinYerleri =seciliKutularinYerleriniGetir();
                // The use is counted before the change is applied. The move is sent 1600 ms later,
                // after the joker animation.
                jkr_degistirmehakki--;
                analyt.removeView(bitiscons);

                jkr_JokerHarfDegistir(haftagJokergiden[0]);
                analyt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        du_hamlesi_Gonder(StatiklerSnf.HAMLE_JOKER_JOKER, secilenlerinYerleri,"0", yeniharfler);
                    }
                },1600);
                jokerRenkKontrol();
            }
        });

        final LinearLayout lytHarfler =(LinearLayout) bitiscons.findViewById(R.id.lnr_jkr_pop_hrf_analyt);
        // Built in a post so the inflated views exist before they are filled. It reads the tag of
        // the one selected box, which jkr_JokerHarf guaranteed.
        uygula.post(new Runnable() {
            @Override
            public void run() {
                final int harfidU=Integer.valueOf(dokunulanlarHrfSnf.get(0).getTag().toString());
                usttekiler[0].removeAllViews();
                usttekiler[0].setTag(harfidU);
                usttekiler[0].setBackgroundResource(aktifArkaplan);
                TextView tv_hrf =new TextView(Oyun_duello.this);
                tv_hrf.setGravity(Gravity.CENTER);
                tv_hrf.setTypeface(tface);
                tv_hrf.setTextColor(Color.BLACK);
                tv_hrf.setText(getHarf(harfidU));
                tv_hrf.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/2f));
                tv_hrf.setTypeface(tv_hrf.getTypeface(),Typeface.BOLD);
                usttekiler[0].addView(tv_hrf);

                FrameLayout.LayoutParams parametreler =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                // GENISLIK/10 insets the score toward the top-right corner. With GENISLIK 135 the
                // inset is 13 px.
                parametreler.setMargins(0,GENISLIK/10,GENISLIK/10,0);

                TextView tv_hrferr =new TextView(Oyun_duello.this);
                tv_hrferr.setGravity(Gravity.END);
                tv_hrferr.setTypeface(tface);
                tv_hrf.setTextColor(Color.BLACK);
                tv_hrferr.setText(getHarfPuani(harfidU));
                tv_hrferr.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/4f));
                tv_hrf.setTypeface(tv_hrferr.getTypeface(),Typeface.BOLD);

                usttekiler[0].addView(tv_hrferr,parametreler);

                // 29 harf, 6'lık satırlar halinde dizilir
                int index=0;
                // 5 rows of 6 give 30 slots. The break at 29 leaves the last row with 5 letters.
                for (int i = 0; i < 5; i++) {
                    LinearLayout lnLref =new LinearLayout(Oyun_duello.this);
                    lnLref.setOrientation(LinearLayout.HORIZONTAL);
                    for(int a=0;a<6;a++){
                        if(index==29)
                            break;

                        FrameLayout frmLref=harfFrmHazirla(index);
                        frmLref.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each letter frame is tagged with its own index, so the tag is
                                // the chosen letter.
                                haftagJokergiden[0]=Integer.valueOf(v.getTag().toString());
                                usttekiler[1].removeAllViews();


                                usttekiler[1].setTag(haftagJokergiden[0]);
                                FrameLayout.LayoutParams parametreler =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                                usttekiler[1].addView(harfFrmHazirla(haftagJokergiden[0]),parametreler);
                            }
                        });
                        LinearLayout.LayoutParams layoutParametres =new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,1);
                        layoutParametres.setMargins(6,6,6,6);
                        lnLref.addView(frmLref,layoutParametres);
                        index++;
                    }
                    LinearLayout.LayoutParams layoutParametres =new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,1);
                    lytHarfler.addView(lnLref,layoutParametres);
                }

            }
        });
    }

    /**
     * Builds a letter tile for the given letter index and tags it with that index. The letter is
     * drawn at GENISLIK/2 px and its score at GENISLIK/4 px. With GENISLIK 135 those are 67.5 and
     * 33.75 px, and the score is inset by 15 px (135/9).
     */
    private FrameLayout harfFrmHazirla(int talsirasi) {
        final FrameLayout frmLref=new FrameLayout(this);
        frmLref.setTag(talsirasi);
        frmLref.setBackgroundResource(pasifArkaplan);
        FrameLayout.LayoutParams flayoutParametres =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        TextView tv_hrf =new TextView(this);
        tv_hrf.setGravity(Gravity.CENTER);
        tv_hrf.setTypeface(tface);
        tv_hrf.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        tv_hrf.setText(getHarf(talsirasi));
        tv_hrf.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/2f));
        tv_hrf.setTypeface(tv_hrf.getTypeface(),Typeface.BOLD);
        frmLref.addView(tv_hrf);

        TextView tv_hrferr =new TextView(this);
        tv_hrferr.setGravity(Gravity.END);
        tv_hrferr.setTypeface(tface);
        tv_hrferr.setTextColor(getResources().getColor(R.color.tema_metin_harf_mor));
        tv_hrferr.setText(getHarfPuani(talsirasi));
        tv_hrferr.setTextSize(TypedValue.COMPLEX_UNIT_PX,(GENISLIK/4f));
        tv_hrf.setTypeface(tv_hrferr.getTypeface(),Typeface.BOLD);

        FrameLayout.LayoutParams parametreler =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        parametreler.setMargins(0,GENISLIK/9,GENISLIK/9,0);

        frmLref.addView(tv_hrferr,parametreler);
        return frmLref;
    }

    int olusansutun=0;
    /**
     * Builds the empty board of ADET columns. Boxes are then added one at a time, and ids are
     * assigned after a fixed delay.
     */
    private void relativOlustur() {
        idSayac =0;
        // One eighth of the width is left as margin and the rest is split across the columns. For
        // a width of 1080: (1080 - 135) / 7 = 135 px per column.
        GENISLIK=(ana_Frm_lyt_alt.getWidth()-ana_Frm_lyt_alt.getWidth()/8)/ ADET;
        HarfKutulariSnfFrm.GELENGENISLIK =GENISLIK;
        FrameLayout.LayoutParams flayoutParametres =new FrameLayout.LayoutParams(GENISLIK* ADET,GENISLIK* ADET);
        flayoutParametres.gravity=Gravity.CENTER;

        ana_Linear =new LinearLayout(this);
        ana_Linear.setOrientation(LinearLayout.HORIZONTAL);

        sutunRltvLytlar = new RelativeLayout[ ADET];
        for(int sayac=0;sayac< ADET;sayac++){
            LinearLayout.LayoutParams sutunparametres =new LinearLayout.LayoutParams(GENISLIK,LinearLayout.LayoutParams.MATCH_PARENT,1);
            sutunRltvLytlar[sayac]=new RelativeLayout(this);
            ana_Linear.addView(sutunRltvLytlar[sayac],sutunparametres);
        }
        //******** ŞİMDİ KAPAT ***********
        ana_Frm_lyt_orta.setEnabled(false);
        ana_Frm_lyt_orta.addView(ana_Linear,flayoutParametres);

        // getTop and getHeight are only valid after layout, hence the post.
        ana_Frm_lyt_orta.post(new Runnable() {
            @Override
            public void run() {
                USTBASLANGIC =ana_Frm_lyt_orta.getTop();
                ALTBITIS = USTBASLANGIC +ana_Frm_lyt_orta.getHeight();
                harfOlusuncaEkle();
            }
        });

        // Waits ADET*500 = 3500 ms for the boxes to be added before numbering them and re-enabling
        // the board.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                idleriGuncelle();
                gelenKutuDizgiKontrolUygunmu();
                ana_Frm_lyt_orta.setEnabled(true);
            }
        }, ADET *500);
    }

    int olusansayisi = 0;
    /**
     * Adds one box per call. The next call runs from the new box's post, so boxes are created one
     * after another, up to ADET*ADET.
     */
    private void harfOlusuncaEkle() {
        if(olusansayisi<(ADET *ADET)) {
            // Advances the column every 7 boxes. The first call raises it to 1, so columns are
            // passed as 1..7.
            if(olusansayisi % 7 == 0)
                olusansutun++;

            final HarfKutulariSnfFrm yenicerceve = harfleriDoseWebDizi(olusansutun);
            yenicerceve.post(new Runnable() {
                @Override
                public void run() {
                    olusansayisi++;
                    harfOlusuncaEkle();
                }
            });
        }
    }

}
