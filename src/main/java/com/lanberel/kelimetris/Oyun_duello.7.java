package com.lanberel.kelimetris;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETGet_son_hamle_bilgileri_snf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Oyun_duello extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Last move fetched from the server. It is cleared at the start of each read so stale data
     * never carries over.
     */
    Oyunlistesi_du.get_sonhamleBilgileriSnf SONHAMLELER = null;
    /**
     * Gate for board touches. It is false while an opponent move is replayed and until the server
     * confirms it was seen.
     */
    boolean dokunmaacik = false;
    boolean oyunbitti = false;
    boolean bekleyenhamleyok = false;
    List<Integer> dokunululanlarInt = new ArrayList<>();
    List<HarfKutulariSnfFrm> dokunulanlarHrfSnf = new ArrayList<>();
    String[] alfabe;
    public static Oyunlistesi_du.du_mevcut_durum_get_snf OYUNBILGILERI;
    private int[] webHarfDizisi;
    TextView tv_sonhamle;
    TextView tv_olusan;
    FrameLayout frm_sonhamlehamle;
    FrameLayout ana_Frm_lyt_orta;
    ImageView iv_hediye;
    ProgressBar pb;
    KelimeSorgulamaSnf klmSnf;
    YardimciSnfGnl yrdsnf;

    /**
     * Reads the last-move reply. Either touch is opened (nothing pending) or the opponent's move
     * is scheduled for replay. A reply without data leads to a home-page warning.
     */
    private void retliSonhamlelerTamamislemYap(Response<List<RETGet_son_hamle_bilgileri_snf>> res) {
        //--BURADA SONHAMLELER DATA OKUNDU. HAMLELERI KONTROL EDELİM--
        SONHAMLELER = null; //Eski verilerden kaldıysa temizleyelim
        // Requires a body and an oyunid on its first element before parsing.
        if (res.body() != null && res.body().get(0).getOyunid() != null) {
            //data doldu, devam edelim
            //Json ayristirmayi yapalim
            SONHAMLELER = new YardimciSnfJsonAyristir().JAGet_sonhamleBilgileriSnf(res);

            Log.i("sonhamle", "varmıbak:" + SONHAMLELER.oyunid);
            if (SONHAMLELER != null && SONHAMLELER.oyunid != null) {
                //Gelen oyunid ye göre rakibin son hamlesi gösterilir; bekleyen hamle yoksa dokunmaya izin verilir.

                if (SONHAMLELER.oyunid.replace("\"", "").equals("1")) {
                    bekleyenhamleyok = true;
                    dokunmaacik = true;
                    ana_Frm_lyt_orta.setEnabled(true); //bekleyen hamle yok oyun_id1 demektir

                } else {

                    //rakip hamlesini göster.
                    ana_Frm_lyt_orta.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rakipHamlesiniGoster();
                        }
                    }, 103);
                }

            } else {
                anaSayfaUyarisi(4631);
            }

        } else {
            anaSayfaUyarisi(4615);
        }

    }

    /**
     * Polls every 515 ms until hareketBittimi() is true, so the replay never starts while an
     * earlier animation is still running. After that it waits another 100 ms.
     */
    private void rakipHamlesiniGoster() {
        //hareket bitene kadar yaklaşık yarım saniyede bir tekrar bakılır.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             if (!hareketBittimi()) {
                                                 //hareket bitmediyse tekrar bekle
                                                 rakipHamlesiniGoster();
                                             } else {
                                                 //hareket bittiğinde burası çalışıyor.
                                                 ana_Frm_lyt_orta.postDelayed(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         //önce webharfdizisi hazırlanıp ardından son hamle gösteriliyor
                                                         String yeni_harf = SONHAMLELER.yeni_harf;
                                                         webHarfDizisi = webDizisiHazirla(yeni_harf);
                                                         gosterecekHamleVarsaGoster();

                                                     }
                                                 }, 100);

                                             }
                                         }
                                     }, 515
        );
    }

    /**
     * Ids are refreshed before the move's cells are read. Touch is closed before any early return,
     * so the board cannot be played while a move is on display.
     */
    private void gosterecekHamleVarsaGoster() {
        //önce idler güncellensin, ardından son hamlenin seçilen yerleri dokunulanlara atılacak.

        idleriGuncelle();

        dokunmaacik = false;
        ana_Frm_lyt_orta.setEnabled(false);

        //dokunmayı dokunmaacik false yapalım.korumada olsun.
        if (SONHAMLELER != null && SONHAMLELER.secilen_yer != null && SONHAMLELER.hamle_id != null) {
            // The literal string "null" or a hamle_id of 0 (quotes stripped) means the opponent
            // has no move waiting. Touch was already closed above, before this return.
            if (SONHAMLELER.secilen_yer.equals("null") || SONHAMLELER.hamle_id.replace("\"", "").equals("0")) {
                //seçilen yer yok ya da hamle id 0: bekleyen hamle yok.
                Log.i("secilenYer", "Seçilen yer gelmedi. Hamleno=0, Bekleyen hamle yok. Çıkıldı.");
                return; //hamle yok
            }
        } else {
            yrdsnf.MesajGoster(this, "SUNUNUCYA ULAŞILAMADI", "Veriler sunucudan alınamadı. Ana sayfaya yönlendiriliyorsunuz.", true);
            return;
        }

        String secilen_yer = SONHAMLELER.secilen_yer;

        // secilen_yer is a comma-separated list of cell indices. For example, "3,,11" gives 3 and
        // 11 once the empty piece is skipped. A non-numeric piece makes Integer.valueOf throw.
        String[] yerDizisi = secilen_yer.split(","); //seçilen konumlar ayrılıyor
        if (yerDizisi == null || yerDizisi[0] == null || yerDizisi.length < 1) {
            Log.i("hata", "son hamle null geldi, demek ki hamle yok. Çıkıldı.");
            return; //demekki son hamle yok sonhamlede
        }

        // Both touch lists are emptied so earlier selections do not mix with the opponent's cells.
        dokunulanlarHrfSnf.clear(); //hepsiini sil.
        dokunululanlarInt.clear(); //hepsini sil.
        //yeniyerseçilenler tekrar yazılıyor.
        for (int i = 0; i < yerDizisi.length; i++) {
            if (!yerDizisi[i].equals("")) {
                //boş değilse ekle.
                dokunululanlarInt.add(Integer.valueOf(yerDizisi[i]));
            }
        }
        // Colors are reset first, so only this move's cells end up highlighted.
        renkSifirla(); //önce renkler sıfırlanıyor
        for (int i = 0; i < dokunululanlarInt.size(); i++) {
            hamle_idsinegore_secilileri_renklendir(dokunululanlarInt.get(i));
        }

        String hmllrn_aciklama = "";

        // Move score = sum of letter points + one letter point per letter + a length bonus. The
        // bonus applies only from harikauzunluk letters on: harika_puan_10 from 10 letters,
        // harika_puan_7 from 7, otherwise harika_puan_5. For example, a 4-letter word worth 9
        // letter points, shorter than harikauzunluk, shows 9 + 4 = 13.
        if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME)) {
            int hamlegelenpuan = getHarflerinPuanToplami(SONHAMLELER.secilen_harf);
            int secilenharfsay = SONHAMLELER.secilen_harf.length();

            if (secilenharfsay >= StatiklerSnf.harikauzunluk) {
                int harika_puan = StatiklerSnf.harika_puan_5;
                if (secilenharfsay >= 10) { //x10
                    harika_puan = StatiklerSnf.harika_puan_10;
                } else if (secilenharfsay >= 7) {
                    harika_puan = StatiklerSnf.harika_puan_7;
                }
                hamlegelenpuan += harika_puan; //uzun kelime için ek puan
            }
            hamlegelenpuan += secilenharfsay; //harfler için puan ilave edildi.

            hmllrn_aciklama = SONHAMLELER.secilen_harf + " kelimesi ile " + (hamlegelenpuan) + " puan aldı.";

        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
            hmllrn_aciklama = " Seçili harflerin yerini değiştirdi.";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {
            hmllrn_aciklama = SONHAMLELER.secilen_harf + " harfini patlattı.";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_JOKER)) {
            hmllrn_aciklama = SONHAMLELER.secilen_harf + " harfini " + SONHAMLELER.yeni_harf + " ile değiştirdi.";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PES_ETME)) {
            hmllrn_aciklama = " Pes Etti. Kazandınız!";
        } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_PAS_GECME)) {
            hmllrn_aciklama = " PAS geçti.";
        }


        // The description goes on the first line and the move time on the second. The panel
        // appears 500 ms later.
        tv_sonhamle.setText(hmllrn_aciklama + "\n" + SONHAMLELER.hamlezamani);
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                frm_sonhamlehamle.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Applies the opponent's last move on the board, then reports it as seen. Touch stays closed
     * from here until the server confirms with "1".
     */
    private void hamleGorulduOnayislemiYap() {
        pb.setVisibility(View.VISIBLE);

        //burada rakipten gelen hamle ekranda uygulanıyor.
        dokunmaacik = false;
        if (SONHAMLELER != null && SONHAMLELER.hamleturu != null && StatiklerSnf.HAMLE_KELIME != null && StatiklerSnf.HAMLE_JOKER_HARF_PATLAT != null) {

            if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_KELIME) || SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT)) {

                //burada hem kelime kontrolu hem de harf patlatmada seçilenler sırayla siliniyor
                for (int i = 0; i < dokunululanlarInt.size(); i++) {
                    // The runnable needs an effectively final copy of the loop counter to read
                    // later.
                    int finalI = i;
                    // Cells are removed one by one, 501 ms apart: index 0 at 0 ms, index 1 at 501
                    // ms, index 2 at 1002 ms.
                    ana_Frm_lyt_orta.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dokunulanlardaVarsaSil(dokunululanlarInt.get(finalI));
                            } catch (Exception ex) {
                                anaSayfaUyarisi(4970);
                            }
                        }
                    }, i * 501);
                }

            } else if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_JOKER) || SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
                //bu ise havuzdaki jokerle değiştirme
                if (SONHAMLELER.hamleturu.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME)) {
                    //harfler değiştirilsin.
                    if (dokunulanlarHrfSnf.size() < 2) {
                        anaSayfaUyarisi(4990);
                        return;
                    }
                    String xy1 = dokunulanlarHrfSnf.get(0).getTag().toString();
                    String xy2 = dokunulanlarHrfSnf.get(1).getTag().toString();
                    //iki kutunun tag değerleri yer değiştiriyor.
                    dokunulanlarHrfSnf.get(0).setTag(xy2);
                    dokunulanlarHrfSnf.get(1).setTag(xy1);
                    TextView tv1 = (TextView) (dokunulanlarHrfSnf.get(0)).getChildAt(0);
                    TextView tv1_puan = (TextView) (dokunulanlarHrfSnf.get(0)).getChildAt(1);
                    TextView tv2 = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(0);
                    TextView tv2_puan = (TextView) dokunulanlarHrfSnf.get(1).getChildAt(1);

                    //tveyalarını karşı değere göre güncelleyelim.
                    tv1.setText(getHarf(Integer.valueOf(xy2)));
                    tv1_puan.setText(getHarfPuani(Integer.valueOf(xy2)));
                    tv2.setText(getHarf(Integer.valueOf(xy1)));
                    tv2_puan.setText(getHarfPuani(Integer.valueOf(xy1)));

                    seriAnimasyonlar("yerdegistir");
                } else {
                    // The new letter is looked up in alfabe by exact string. A letter that is not
                    // in alfabe gives index -1.
                    jkr_JokerHarfDegistir(Arrays.asList(alfabe).indexOf(SONHAMLELER.yeni_harf));
                }
            }
        } else {
            anaSayfaUyarisi(4951);
            return;
        }
        //Burada hamle bitiminde hamle görüldü işlemi yapalım.
        ana_Frm_lyt_orta.postDelayed(new Runnable() {
            @Override
            public void run() {
                retleHamleGorulduSunucuyaGonder();
            }
        }, (dokunululanlarInt.size() + 2) * 501
        );
    }


    private void retleHamleGorulduSunucuyaGonder() {

        // A token of "-999" means no usable login, so no request is sent.
        if (new webVeriAlmaSnf().token_al().equals("-999")) {
            yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", true);
            return;
        }

        String token = yrdsnf.tokenCozumu();

        HashMap<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("oyun_id", OYUNBILGILERI.oyunid);
        jsonParams.put("hamle_id", SONHAMLELER.hamle_id);
        jsonParams.put("token", token);

        // Lenient parsing lets Gson read a bare, unquoted reply such as 1 into the String body.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create(gson)).build();
        APIService service = retrofit.create(APIService.class);
        Call<String> t_arama_istek = service.du_hamle_goruldu(jsonParams);
        t_arama_istek.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> res) {

                // Only a body of exactly "1" counts as confirmation. It resets the selection,
                // reloads the game state, reopens touch, and vibrates for 80 ms one second later.
                if ("1".equals(res.body())) {

                    sifirla();
                    onresume_ici();
                    //sunucuya işaretlendi. dokunma_açılsın.
                    pb.setVisibility(View.INVISIBLE);
                    dokunmaacik = true;
                    tv_olusan.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            yrdsnf.titrestir(Oyun_duello.this, 80);
                        }
                    }, 1000);

                } else {
                    anaSayfaUyarisi(5107);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İşlem tamamlanamadı! Tekrar deneyin.", true);
            }
        });

    }

    private void menu_item_tiklandi(int secilen_item) {

        switch (secilen_item) {

            case R.id.menu_item_1:
                toastGoster("KELİME KONTROLÜNE OYUN EKRANINDAN ULAŞABİLİRSİNİZ. (SAĞ ALT)");
                break;
            case R.id.menu_item_2:
                sifirla();
                // The selection is reset either way, but the resign prompt is shown only while the
                // game is not over.
                if (!oyunbitti) {
                    oyundanCikmaUyarisiGosterPes(this, "OYUNDAN ÇEKİLİYORSUNUZ", "Pes ederek yenilgiyi kabul etmiş olursunuz. \n Pes etmek istiyor musunuz?");
                }
                break;
            case R.id.menu_item_3:
                popup_hediye();
                break;

            case R.id.menu_item_4:
                popup_karsilastirma();
                break;
            case R.id.menu_item_5:
                popup_profilgoster();
                break;
            case R.id.menu_item_6:
                popup_rakipjokerleri();
                break;
            case R.id.menu_h_item_1:
                // Sends the gift delete request and hides the gift icon straight away, without
                // waiting for a reply.
                hediyeGonderAl("sil", "", OYUNBILGILERI.oyunid);
                iv_hediye.setImageResource(0);
                iv_hediye.setVisibility(View.INVISIBLE);
                //hediye silme isteği gönderilip ikon gizleniyor.
                break;
            case R.id.menu_h_item_2:
                popup_hediye();
                break;
        }
    }

    private void kelime_sorgulama_popup_Ac() {

        // With no active user in memory, the saved user defaults are loaded before the popup
        // opens.
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI == null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID == null) {
            //kullanıcı bilgileri yoksa kayıtlı bilgiler okunuyor
            new YardimciSnfGnl().default_oku(this);
            Toast.makeText(this, "Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.", Toast.LENGTH_LONG).show();
        }


        final ConstraintLayout analyt = findViewById(R.id.ana_const_lyt_oyuntek);
        getLayoutInflater().inflate(R.layout.popup_kelime_sorgula, analyt);
        //--VERİLERİ YERLEŞTİR--

        final ConstraintLayout bitiscons = findViewById(R.id.lyt_anaconst_jkr_pop);
        // The empty click listener makes the popup root clickable. Taps on the popup are then
        // consumed instead of reaching the board underneath.
        bitiscons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        new FontFaceSnf().fontFaceUygula(this, (ConstraintLayout) bitiscons);
        final ImageView iv_kelimegecerlimi = bitiscons.findViewById(R.id.iv_gecerlimi_simgesi);

        final TextView tv_popup_puan = bitiscons.findViewById(R.id.tv_kelimekontrol_pop_puan);
        final EditText et_kelime = bitiscons.findViewById(R.id.et_popup_kelime);

        if (et_kelime == null) {
            //popup inflemde bir hata var kelime sorgulamada
            anaSayfaUyarisi(5262);
            return;
        }

        // The upper-case filter is set once the field is laid out. If that fails, the user is told
        // to type capitals.
        et_kelime.post(new Runnable() {
            @Override
            public void run() {

                try {
                    et_kelime.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                } catch (Exception e) {
                    Toast.makeText(Oyun_duello.this, "DİKKAT: SADECE BÜYÜK HARF KULLANIN!", Toast.LENGTH_LONG).show();
                }
            }
        });
        et_kelime.requestFocus();
        InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(et_kelime, InputMethodManager.SHOW_IMPLICIT);


        final LinearLayout lyt_oner = bitiscons.findViewById(R.id.lyt_kelime_pop_oner);
        final Button button = bitiscons.findViewById(R.id.bt_kelime_pop_oner);
        lyt_oner.setVisibility(View.INVISIBLE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are removed before asking for suggestions.
                String kontrol_edilecek_kelime = et_kelime.getText().toString().replace(" ", "");
                kelimeOner(kontrol_edilecek_kelime);
            }
        });

        et_kelime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String gelecek_harfler = et_kelime.getText().toString().replace(" ", "");
                //kelime geçerliyse onay simgesi, değilse öneri alanı gösterilir.
                if (klmSnf.kelimeGecerlimi(gelecek_harfler, Oyun_duello.this)) {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_tik);
                    lyt_oner.setVisibility(View.INVISIBLE);
                } else {
                    iv_kelimegecerlimi.setImageResource(R.drawable.ic_x);
                    lyt_oner.setVisibility(View.VISIBLE);
                }

                // The suggestion area is hidden below 2 characters, even when the word is invalid.
                if (gelecek_harfler.length() < 2) {
                    lyt_oner.setVisibility(View.INVISIBLE);
                }
                // Same scoring rule as a replayed word move, so the popup preview matches what a
                // played word would earn.
                int kuracak_puan = getHarflerinPuanToplami(gelecek_harfler);

                int secilenharfsay = gelecek_harfler.length();

                //uzun kelimeler için ek puan
                int harika_puan = 0;

                secilenharfsay = gelecek_harfler.length();

                if (secilenharfsay >= StatiklerSnf.harikauzunluk) {
                    harika_puan = StatiklerSnf.harika_puan_5;
                    if (secilenharfsay >= 10) { //x10
                        harika_puan = StatiklerSnf.harika_puan_10;
                    } else if (secilenharfsay >= 7) {
                        harika_puan = StatiklerSnf.harika_puan_7;
                    }

                }
                kuracak_puan += secilenharfsay;

                tv_popup_puan.setText("Puan: " + (kuracak_puan + harika_puan));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        //--POPUP İŞLEM MENÜSÜ--
        final LinearLayout lyt_menu_cik = bitiscons.findViewById(R.id.lyt_menu_cik);
        lyt_menu_cik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //klavye gizlenip popup kapatılıyor.
                new YardimciSnfGnl().klavyegizle(Oyun_duello.this);
                // Closing removes the inflated popup, so opening it again inflates a fresh copy.
                analyt.removeView(bitiscons);
            }
        });


        LinearLayout lyt_menu_sorgula = bitiscons.findViewById(R.id.lyt_menu_sorgula);
        lyt_menu_sorgula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check counts spaces and sends the raw text, unlike the live check, which
                // strips spaces first.
                if (et_kelime.getText().toString().length() < 2) {
                    Toast.makeText(Oyun_duello.this, "En az 2 harfli bir kelime girmelisiniz.", Toast.LENGTH_LONG).show();
                } else {
                    if (klmSnf.kelimeGecerlimi(et_kelime.getText().toString(), Oyun_duello.this)) {
                        Toast.makeText(Oyun_duello.this, "KELİME GEÇERLİ", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Oyun_duello.this, "KELİME GEÇERSİZ.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
