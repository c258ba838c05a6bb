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

public class Oyun_onizleme extends AppCompatActivity implements View.OnTouchListener {
    YardimciSnfGnl yrdsnf;
    int yeniharfsayac = 0;
    public static int ADET = 7;//sütun sayısı
    boolean dokunmaacik = false;//dokunma aktif mi (kelime oluşturulduktan sonra false olur)
    boolean sirabende = false;//sıra bende mi
    String yeniharfler = "";//hamleyi gönderirken veri olarak bu harfler gidecek
    String secilenlerinYerleri = "";//secilenlerin hangi kutularda olduğunun kodu
    KelimeSorgulamaSnf klmSnf;
    Handler handlerim = new Handler();
    int sonDokunulanId = -1;
    HarfKutulariSnfFrm dokunulanSonKutu = null;

    int toplam_puan_ben = 0;
    int alinan_toplam_puan = 0; //yaptığımız hamlede aldığımız toplam puan

    List<Integer> dokunululanlarInt = new ArrayList<>();
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    List<HarfKutulariSnfFrm> tumHarfKutulariList = new ArrayList<>();

    int pasifArkaplan = R.drawable.h_z_p;
    int aktifArkaplan = R.drawable.h_z_g;
    int secildiArkaplan = R.drawable.h_z_s;
    int gecersizArkaplan = R.drawable.h_z_x;
    public static int GENISLIK;
    TextView tv_harika;
    TextView tv_puanlarintoplami;
    TextView tv_puan_ben;
    TextView tv_olusan;
    TextView tv_uyari;
    TextView tv_harfpuantoplami;
    TextView tv_harfuzunlukpuani;
    FrameLayout frm_harika;
    FrameLayout frm_uyari;
    FrameLayout ana_Frm_lyt_orta;
    ImageView iv_hediye;
    ProgressBar pb;
    String[] alfabe ;
    int[] alfabePuanlari;
    public static RelativeLayout[] sutunRltvLytlar;


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Input is ignored until the progress bar is hidden, box movement has finished and touch
        // is enabled; returning true still consumes the event so no other listener acts on it.
        if (pb.isShown()) return true;
        if (!hareketBittimi()) return true;
        if (!dokunmaacik) return true;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Every new gesture starts a fresh word, so an unfinished selection from the
                // previous gesture is always discarded here.
                sifirla();
                float dnx=event.getRawX();
                float dny=event.getRawY();
                for (int s=0;s<ADET;s++){
                    for (int harfkt=0;harfkt<sutunRltvLytlar[s].getChildCount();harfkt++) {
                        View view = sutunRltvLytlar[s].getChildAt(harfkt);
                        if (view instanceof HarfKutulariSnfFrm){
                            int[] dzim = new int[]{0, 0};
                            view.getLocationOnScreen(dzim);
                            int X = dzim[0];
                            int Y = dzim[1];
                            // Boxes are treated as squares of side GENISLIK; the same value is
                            // used for height in every hit test in this class.
                            int W =GENISLIK;
                            int H2 = W;
                            Rect rect = new Rect(X,Y,X + W,Y + H2);
                            if (rect.contains((int) dnx, (int) dny)) {
                                olustur((HarfKutulariSnfFrm) view);
                                return true;
                            }
                        }//view instancei
                    }//for bir sütundaki kutular for
                }//sütunlar for
                return true;

            case MotionEvent.ACTION_UP:
                // Word lists are prepared lazily on the first release, when the static array is
                // null or empty.
                if(KelimeSorgulamaSnf.harfDizi_18==null||KelimeSorgulamaSnf.harfDizi_18.length<1) {
                    klmSnf.dizileriHazirla(this);
                }
                if (!klmSnf.kelimeGecerlimi(tv_olusan.getText().toString(),this)) {
                    // A single-letter selection is still colored as invalid but plays no sound.
                    if(tv_olusan.getText().toString().length()>1){
                        sesCal("y");
                    }
                    for (int i = 0; i < dokunululanlarInt.size(); i++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(i), false);
                    }
                }else {
                    sesCal("d");
                    for (int i = 0; i < dokunululanlarInt.size(); i++) {
                        gecerli_gecersizKelimeRenklendir(dokunululanlarInt.get(i), true);
                    }

                }
                // Only the last id is reset; the selected id list stays so the boxes keep their
                // valid or invalid color until the next ACTION_DOWN.
                sonDokunulanId = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                float mnX=event.getRawX();
                float mnY=event.getRawY();
                for (int s=0;s<ADET;s++){
                    for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                        View view=sutunRltvLytlar[s].getChildAt(c);

                        if (view instanceof HarfKutulariSnfFrm){
                            int[] dzim = new int[]{0, 0};
                            view.getLocationOnScreen(dzim);
                            int X = dzim[0];
                            int Y = dzim[1];
                            int W = GENISLIK;
                            //kaydırırken yalnızca kutunun her kenardan çeyrek genişlik daraltılmış orta alanı sayılır
                            Rect rect = new Rect(X + W / 4, Y + W / 4, X + W - W / 4, Y + W - (W / 4));

                            if (rect.contains((int)mnX,(int)mnY)){
                                olustur((HarfKutulariSnfFrm) view);
                                return true;
                            }
                        }//view instancei
                    }//for bir sütundaki kutular for
                }//sütunlar for

                break;
        }
        return true;

    }//ontouch


    private void sifirla(){
        tv_olusan.setText("");
        tv_olusan.setTextColor(Color.WHITE);
        dokunululanlarInt.clear();
        dokunulanlarHrfSnf.clear();
        dokunulanSonKutu=null;
        sonDokunulanId=-1;

        renkSifirla();
    }
    private void renkSifirla(){
        for (int s=0;s<ADET;s++){
            for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                View childView=sutunRltvLytlar[s].getChildAt(c);
                if (childView instanceof HarfKutulariSnfFrm){
                    childView.setBackgroundResource(pasifArkaplan);
                }
            }
        }
    }
    /**
     * Adds one box to the current word and recomputes the preview score. Score = sum of letter
     * points + letter count + a length bonus. Example: 8 letters worth 12 points gives 12 + (8 +
     * harika_puan_7).
     */
    private void olustur(HarfKutulariSnfFrm secKutuSnfFrm){
        if (!kutuUygunMu(secKutuSnfFrm)){return;}

        sesCal("sec");

        dokunululanlarInt.add(secKutuSnfFrm.getId());
        dokunulanlarHrfSnf.add(secKutuSnfFrm);
        secKutuSnfFrm.setBackgroundResource(secildiArkaplan);
        sonDokunulanId=secKutuSnfFrm.getId();
        this.dokunulanSonKutu=secKutuSnfFrm;
        // The box tag must hold an integer index into alfabe.
        tv_olusan.setText(tv_olusan.getText()+alfabe[Integer.valueOf(secKutuSnfFrm.getTag().toString())]);
        tv_harfpuantoplami.setText(String.valueOf(getHarflerinPuanToplami(tv_olusan.getText().toString())));
        int olusanlengt = tv_olusan.getText().toString().length();
        if (olusanlengt >=StatiklerSnf.harikauzunluk){//uzun kelimeye uzunluğa göre ek puan
            int puan5ozunluk = StatiklerSnf.harika_puan_5;
            tv_harika.setText("GÜZEL! +"+String.valueOf(puan5ozunluk));
            // Longer thresholds are checked first so 10 or more letters gets harika_puan_10, not
            // harika_puan_7.
            if (olusanlengt >=10){
                puan5ozunluk=StatiklerSnf.harika_puan_10;
                tv_harika.setText("MÜKEMMEL! +"+String.valueOf(puan5ozunluk));
            }else if (olusanlengt >=7){
                puan5ozunluk = StatiklerSnf.harika_puan_7;
                tv_harika.setText("ÇOK İYİ! +"+String.valueOf(puan5ozunluk));
            }
            tv_harfuzunlukpuani.setText(String.valueOf(olusanlengt+puan5ozunluk));
        }else{
            tv_harfuzunlukpuani.setText(String.valueOf(olusanlengt));
        }
        // The total is parsed back from the two text views, so both must always hold plain
        // integers.
        int toplamluht=Integer.valueOf(tv_harfpuantoplami.getText().toString())+Integer.valueOf(tv_harfuzunlukpuani.getText().toString());
        tv_puanlarintoplami.setText(String.valueOf(toplamluht));

    }//olustur
    /**
     * Accepts a box only if it is not already in the word and touches the last selected box in one
     * of the eight directions; the first box of a word is always accepted.
     */
    private boolean kutuUygunMu(HarfKutulariSnfFrm eklenecekKutu){
        if (eklenecekKutu.getId()==sonDokunulanId) return false;

        for (int i=0;i<dokunululanlarInt.size();i++){//önceden dokunulan bir kutuya daha tekrar dokunulmuşsa false
            if (dokunululanlarInt.get(i)==eklenecekKutu.getId())return false;
        }

        if (dokunulanSonKutu==null) return true;//ilk seçim ise direkt seçilmiş olur

        //son seçilen kutunun merkezinden sekiz komşu yöndeki kutular bulunur
        int[] dzim = new int[]{0, 0};
        dokunulanSonKutu.getLocationOnScreen(dzim);
        int X = dzim[0];
        int Y = dzim[1];
        int W = GENISLIK;
        int H = W;
        // Neighbors are found by probing one box width away from the center of the last box; a
        // probe that falls outside every box yields -1.
        int knmX = X + W/2;
        int knmY = Y + H/2;
        int Ust = koordinattaHangiKutuVar(knmX, knmY -GENISLIK);
        int Alt = koordinattaHangiKutuVar(knmX, knmY +GENISLIK);
        int Sag = koordinattaHangiKutuVar(knmX +GENISLIK, knmY);
        int Sol = koordinattaHangiKutuVar(knmX -GENISLIK, knmY);
        int SagUs = koordinattaHangiKutuVar(knmX +GENISLIK, knmY -GENISLIK);
        int SagAs = koordinattaHangiKutuVar(knmX +GENISLIK, knmY +GENISLIK);
        int SolUs = koordinattaHangiKutuVar(knmX -GENISLIK, knmY -GENISLIK);
        int SolAs = koordinattaHangiKutuVar(knmX -GENISLIK, knmY +GENISLIK);

        if (eklenecekKutu.getId()==Ust ||eklenecekKutu.getId()==Alt||
                eklenecekKutu.getId()==Sag ||eklenecekKutu.getId()==Sol
               || eklenecekKutu.getId()==SagUs ||eklenecekKutu.getId()==SagAs
                || eklenecekKutu.getId()==SolUs ||eklenecekKutu.getId()==SolAs ){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Returns the id of the first box whose square contains the point, or -1 when none does.
     */
    private int koordinattaHangiKutuVar(int elrX,int elrY){
        int elrid=-1;

        for (int s=0;s<ADET;s++){
            for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                View childView=sutunRltvLytlar[s].getChildAt(c);
                if (childView instanceof  HarfKutulariSnfFrm){
                    int[] dzim = new int[]{0, 0};
                    childView.getLocationOnScreen(dzim);
                    int X = dzim[0];
                    int Y = dzim[1];
                    int W = GENISLIK;

                    int H2 = W;
                    Rect rect = new Rect(X,Y,X + W,Y + H2);
                    if (rect.contains(elrX,elrY)) {
                        elrid=childView.getId();
                        return elrid;
                    }
                }//view instancei
            }//for bir sütundaki kutular for
        }//sütunlar for
        return elrid;
    }
    private int getHarflerinPuanToplami(String harflerpua){
        int harfToplamPuani=0;
        String onizlemekelimehrfleri=harflerpua;
        for (int i=0;i<onizlemekelimehrfleri.length();i++){
            List<String> alfabe_dizisizamanli = Arrays.asList(alfabe);
            // Each character is looked up alone, so only single-character alfabe entries can
            // match; characters not found add nothing.
            int kacincisi=alfabe_dizisizamanli.indexOf(onizlemekelimehrfleri.substring(i,i+1));
            if (kacincisi>=0) {
                harfToplamPuani = harfToplamPuani + alfabePuanlari[kacincisi];
            }
        }
        return  harfToplamPuani;
    }
    private void gecerliKelimeBulunduSor(){
        // Exactly two letters go through a confirmation first; any other length goes straight to
        // gecerliKelimeBulundu.
        if (tv_olusan.getText().toString().length()==2){
            String kuralMsj="Yalnızca 2 harfli bir kelime oluşturdunuz. Devam ederseniz sıra rakibinize geçecek. " + "\n"
                    +"Devam etmek istiyor musunuz?";
            ikiHarfliKelimeOnaySorusu(this,"ÇOK KISA KELİME",kuralMsj,false);
        }else {
            gecerliKelimeBulundu();
        }

    }
    private void gecerliKelimeBulundu(){
        // Touch is disabled and the progress bar shown so onTouch ignores input while the selected
        // boxes are replaced.
        dokunmaacik =false;
        pb.setVisibility(View.VISIBLE);
        secilenlerinYerleri = seciliKutularinYerleriniGetir();
        // Uses the preview score already computed in olustur for this word.
        int alinan_harf_puani = Integer.valueOf(tv_harfpuantoplami.getText().toString())+Integer.valueOf(tv_harfuzunlukpuani.getText().toString());
        alinan_toplam_puan=alinan_harf_puani;
        toplam_puan_ben=toplam_puan_ben+alinan_harf_puani;
        tv_puan_ben.setText(String.valueOf(toplam_puan_ben));
        if ((tv_olusan.getText().toString().length())>=StatiklerSnf.harikauzunluk){
            harikaGoster();
            sesCal("k");
        }
        tv_olusan.setTextColor(Color.parseColor("#46b053"));
        // The counter and letter string must be reset before the replacement chain starts, since
        // the chain indexes dokunululanlarInt by yeniharfsayac.
        yeniharfler = "";
        yeniharfsayac=0;
        hamleSonrasiHarfEklemeIslemleri();
    }
    /**
     * Runs as a chain of posted steps: each step removes one selected box and schedules the next
     * one 400 ms later. Once every box is removed, it checks every 133 ms until movement has
     * finished, then sends the move 557 ms later.
     */
    private void hamleSonrasiHarfEklemeIslemleri(){
        if (yeniharfsayac>=dokunululanlarInt.size()) {//seçilen kutuların hepsi silindi, ekleyecek bir şey yok
            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                @Override
                public void run() {


                    if(!hareketBittimi())//kutuların hareketi bitene kadar beklenir
                    {
                        // Movement not finished: re-entering with the counter still at the list
                        // size schedules another 133 ms check.
                        hamleSonrasiHarfEklemeIslemleri();
                    } else {
                        if (yeniharfsayac>=dokunululanlarInt.size()){


                            ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    du_hamlesi_Gonder(StatiklerSnf.HAMLE_KELIME, secilenlerinYerleri, String.valueOf(alinan_toplam_puan),yeniharfler);

                                    sirabende=false;
                                    siraKimdeRenklendir();
                                }
                            },557);

                        }

                        dokunulanlarHrfSnf.clear();


                    }//else hamlebittimi

                }
            },133);




            return;
        }
        // The box at index yeniharfsayac is removed; the counter is advanced only after a
        // replacement box is returned.
        HarfKutulariSnfFrm varsaAdresi = dokunulanlardaVarsaSil(dokunululanlarInt.get(yeniharfsayac));

      if (varsaAdresi==null) {
            // The chain stops here, so no move is sent for this word.
            yrdsnf.MesajGoster(this, "İŞLEM HATASI", "Pano düzenlenirken bir hata meydana geldi. Bu oyuna tekrar giriş yapmanız sorunu düzeltecektir.", true);
            return;
        }

        yeniharfsayac++;

        Runnable hamleSonkaHanleEkle = new Runnable() {
            @Override
            public void run() {

                hamleSonrasiHarfEklemeIslemleri();

            }
        };
        // The next step is posted on the new box rather than the activity handler.
        varsaAdresi.postDelayed(hamleSonkaHanleEkle,400);


    }
    /**
     * Removes the box with this id from its column and adds a new box through harfleriDoseWebDizi;
     * returns null when the id is not in tumHarfKutulariList.
     */
    private HarfKutulariSnfFrm dokunulanlardaVarsaSil(int id ){

        // The static movement flag is cleared before the board changes.
        StatiklerSnf.hareket_bittimi_stk = false;
        HarfKutulariSnfFrm yeniEkloanKutu = null;
        for (int i = 0; i < tumHarfKutulariList.size(); i++) {
            if (tumHarfKutulariList.get(i).getId() == id) {
                yildizSac(tumHarfKutulariList.get(i));

                ViewGroup layout = (ViewGroup) tumHarfKutulariList.get(i).getParent();
                int s=0;
                // The column is found by identity; if the parent is none of the columns, s stays
                // 0.
                for (int sayac=0;sayac<sutunRltvLytlar.length;sayac++){
                    if (sutunRltvLytlar[sayac]==layout){//silinen kutunun ait olduğu sütun
                        s=sayac;
                    }
                }
                layout.removeView(tumHarfKutulariList.get(i));
                // harfleriDoseWebDizi receives a 1-based column number, e.g. a box in
                // sutunRltvLytlar[2] gives 3.
                s=s+1;

                yeniEkloanKutu = harfleriDoseWebDizi(s);

                // All boxes restart movement so the ones above the removed box can move into the
                // gap.
                hareketiBaslatTum();
                break;
            }

        }//for tumHarfKutulariList
        return yeniEkloanKutu;
    }
    private HarfKutulariSnfFrm dokunulanlardaVarsaSilx(int id ){

        HarfKutulariSnfFrm yeniEkloanKutu = null;
        for (int s=0;s<ADET;s++){
            for (int c=0;c<sutunRltvLytlar[s].getChildCount();c++){
                View childView=sutunRltvLytlar[s].getChildAt(c);

                if (childView instanceof HarfKutulariSnfFrm) {
                    if (childView.getId() == id) {
                        yildizSac(childView);
                        sutunRltvLytlar[s].removeView(childView);
                        yeniEkloanKutu = harfleriDoseWebDizi(s + 1);
                    }
                }//view instancei
            }//for bir sütundaki kutular for
        }//sütunlar for
        return yeniEkloanKutu;
    }
    private void hareketiBaslatTum(){
        for (int i=0;i<tumHarfKutulariList.size();i++){
            tumHarfKutulariList.get(i).hareketiTekrarBaslat();
        }
    }
    /**
     * Colors the box with this id as active and records it as selected; stops at the first match.
     */
    private void hamle_idsinegore_secilileri_renklendir(int id){
        for (int j=0;j<tumHarfKutulariList.size();j++){
            if (tumHarfKutulariList.get(j).getId()==id){
                tumHarfKutulariList.get(j).setBackgroundResource(aktifArkaplan);
                dokunulanlarHrfSnf.add(tumHarfKutulariList.get(j));
                break;
            }
        }
    }
    /**
     * Colors the box with this id as valid or invalid; ids not in tumHarfKutulariList are ignored.
     */
    private void gecerli_gecersizKelimeRenklendir(int id, boolean gecerlimi){
        for (int j=0;j<tumHarfKutulariList.size();j++){
            if (tumHarfKutulariList.get(j).getId()==id){
                if (gecerlimi){
                    tumHarfKutulariList.get(j).setBackgroundResource(aktifArkaplan);
                }else {
                    tumHarfKutulariList.get(j).setBackgroundResource(gecersizArkaplan);
                }
                break;
            }
        }
    }
    private void animasyonUcur(View rltvl) {
        YoYo.with(Techniques.Tada)
                .duration(100)
                .repeat(0)
                .playOn(rltvl);
    }
    private void gecersizKelime(){
        tv_olusan.setTextColor(Color.parseColor("#3440d9"));
        seriAnimasyonlar("gecersizkelime");
        // A pending hide from an earlier warning is cancelled, so it cannot hide this one before
        // its own 3000 ms run out.
        handlerim.removeCallbacks(animasyonGizleRunnable);
        tv_uyari.setText("GEÇERSİZ KELİME");

        tv_uyari.setBackgroundColor(getResources().getColor(R.color.colorPasifUyariKrmz));
        handlerim.post(animasyonGosterRunnable);
        handlerim.postDelayed(animasyonGizleRunnable, 3000);
    }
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
    /**
     * Timeline on frm_harika: fade in over 0..500 ms, shake from 500 ms, fade out from 1500 ms.
     */
    private void harikaGoster(){
        YoYo.with(Techniques.FadeInLeft)
                .duration(500)
                .repeat(0)
                .playOn(frm_harika);
        Runnable mukemmelRunnable = new Runnable() {
            @Override
            public void run() {

                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .repeat(1)
                        .playOn(frm_harika);
            }};
        frm_harika.postDelayed(mukemmelRunnable,500);
        Runnable harikaGizle=new Runnable() {
            @Override
            public void run() {

                YoYo.with(Techniques.FadeOutRight)
                        .duration(500)
                        .repeat(0)
                        .playOn(frm_harika);
            }//run
        };
        frm_harika.postDelayed(harikaGizle, 1500);
    }
    private void uyariGoster(){
        // Alpha must be restored here because uyariGizle hides the frame by alpha only, not by
        // visibility.
        frm_uyari.setAlpha(1);
        YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .repeat(0)
                .playOn(frm_uyari);
    }
    private void uyariGizle(){

        frm_uyari.setAlpha(0);
    }
    /**
     * Each selected box animates its first child; an unknown name does nothing.
     */
    private void seriAnimasyonlar(String animNo){
        switch (animNo){
            case "yerdegistir" :
                for (int i=0;i<dokunulanlarHrfSnf.size();i++) {
                    YoYo.with(Techniques.Flash)
                            .duration(1000)
                            .repeat(0)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;
            case "joker" :
                for (int i=0;i<dokunulanlarHrfSnf.size();i++) {
                    YoYo.with(Techniques.FlipInX)
                            .duration(1500)
                            .repeat(0)
                            .playOn(dokunulanlarHrfSnf.get(i).getChildAt(0));
                }
                break;
            case "gecersizkelime" :
                for (int i=0;i<dokunulanlarHrfSnf.size();i++) {
                    YoYo.with(Techniques.Wobble)
                            .duration(100)
                            .repeat(3)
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
    private void pasGec() {
        String  mesj = "PAS dediğinizde bu el için puan alamazsınız ve sıra rakibinze geçer.  \n\nPAS geçilsin mi?";
        pasGecmeUyarisiGoster(this, "SIRA RAKİBİNİZE GEÇECEK!", mesj, false);
    }


}
