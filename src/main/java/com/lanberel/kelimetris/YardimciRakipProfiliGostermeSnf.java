/*
 * Shows an opponent's profile card as an overlay inside an activity's root layout and wires its
 * buttons by a DUGME_GORUNUMLERI mode to server requests: favorite/block list changes, invitation
 * accept/reject, new-game invite, and, in SIKAYET_EKRANI mode, a message viewer and an
 * account-closing call. Static fields hold the current activity, root layout and overlay, so the
 * static popupuKapat and the static message-list callback can reach them. The order is fixed:
 * rakiprProfiliniGosterGenel sets the shared state, button handlers use it, and popupuKapat(true)
 * clears it. Every request goes through webVeriAlmaSnf.RETLE_SUNUCU_ISLEMI_YAP with a HashMap of
 * parameters and a follow-up action.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanberel.kelimetris.api.RETIstekBilgileriSinifRozetli;

import java.util.HashMap;

public class YardimciRakipProfiliGostermeSnf
{
    /**
     * Set to true on show and false on close; it guards removeView so a repeated close does not
     * touch the layout, and popupAcikmi exposes it to callers.
     */
    private  static  boolean popupAcik=false;

    /**
     * Static, so shared by every instance and the static methods; these references stay set after
     * popupuKapat(false) and are cleared only by popupuKapat(true).
     */
    private static Activity yActivity=null;
    private  static ViewGroup yAktivitedekiAnaLyt;
    /**
     * Root of the profile overlay, the view popupuKapat removes; the message overlay from
     * popup_mesaj is tracked separately.
     */
    private  static ConstraintLayout yBitiscons;
    /**
     * Assigned in popup_mesaj; SIKAYET_MESAJLARI_LISTELEME_ISLEMI appends rows to it, so that
     * callback only works after popup_mesaj has run.
     */
    static LinearLayout lyt_mesajlar_popupta;

    //rakip profili açma butonlarından hangilerinin görüneceği bu enumla belirlenir.
    public enum DUGME_GORUNUMLERI
    {
        /**
         * HEPSI_GIZLI hides all three profile buttons; SADECE_YENI_OYUN_ISTEGI keeps only the
         * invite button; FAVORI_LISTESI shows all three.
         */
        HEPSI_GIZLI,
        SADECE_YENI_OYUN_ISTEGI,
        FAVORI_LISTESI,
        /**
         * ENGEL_LISTESI hides the invite button; DAVET_KABUL_RET swaps in the accept/reject/block
         * row; SIKAYET_EKRANI repurposes two buttons for messages and account closing.
         */
        ENGEL_LISTESI,
        DAVET_KABUL_RET,
        SIKAYET_EKRANI
    }

    /**
     * Holds no instance state, since all fields are static, so a fresh instance per popup is
     * enough.
     */
    public YardimciRakipProfiliGostermeSnf(){

    }

    /**
     * Does not check popupAcik first; it marks the popup open, records the activity and root for
     * later closing, builds the card from the server data and then configures buttons for the
     * given mode.
     */
    public void rakiprProfiliniGosterGenel(Activity activity, ViewGroup aktivitedekiAnaLyt, RETIstekBilgileriSinifRozetli uzaktangelenBilgi, YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI GORUNUMLERI)
    {
        popupAcik=true;
        yActivity=activity;
        yAktivitedekiAnaLyt=aktivitedekiAnaLyt;

        // Copies the server response field by field into a KimlikBilgileriSnf, the form the
        // identity card view takes; K_ID is the opponent's id from getRakipKId.
        KimlikBilgileriSnf KBILGILERIM =new KimlikBilgileriSnf();
        KBILGILERIM.K_ID=uzaktangelenBilgi.getRakipKId();
        KBILGILERIM.K_ADI=uzaktangelenBilgi.getKAdi();
        KBILGILERIM.DUE_TOPLAMOYUN=uzaktangelenBilgi.getDUETOPLAMOYUN();
        KBILGILERIM.DUE_KAZANILAN=uzaktangelenBilgi.getDUEKAZANILAN();
        KBILGILERIM.DUE_BASARI=uzaktangelenBilgi.getDUEBASARI();
        KBILGILERIM.MUC_TOPLAMOYUN=uzaktangelenBilgi.getMUCTOPLAMOYUN();
        KBILGILERIM.ALTIN=uzaktangelenBilgi.getALTIN();
        KBILGILERIM.GUMUS=uzaktangelenBilgi.getGUMUS();
        KBILGILERIM.BRONZ=uzaktangelenBilgi.getBRONZ();
        KBILGILERIM.HAKKINDA=uzaktangelenBilgi.getHAKKINDA();
        KBILGILERIM.FB_ID=uzaktangelenBilgi.getFBID();
        KBILGILERIM.rzt=uzaktangelenBilgi.getRzt();
        KBILGILERIM.skr=uzaktangelenBilgi.getSkr();
        KBILGILERIM.PUAN=uzaktangelenBilgi.getPuan();

        //kimlik kartı açma popuıu
        activity.getLayoutInflater().inflate(R.layout.popup_favori_engel_detay, aktivitedekiAnaLyt);

        // The inflated layout was attached to aktivitedekiAnaLyt, so it is looked up from the
        // activity and kept in yBitiscons for removal.
        ConstraintLayout yeniPopupCons=(ConstraintLayout) activity.findViewById(R.id.constainfavori);
        yBitiscons=yeniPopupCons;

        LinearLayout yeniPopupKimlikLyt=(LinearLayout) yeniPopupCons.findViewById(R.id.lyt_favori_kimlik);

        // Setting a listener makes the overlay clickable, so taps on its empty area are absorbed
        // instead of reaching views underneath.
        yeniPopupCons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("bosluk","tiklandi");


            }
        });

        //uzaktangelenbilgi kimlik
        KimlikKartiSnf uzaktangelenkk=new KimlikKartiSnf(activity,KBILGILERIM,false);
        // The card fills the identity container in both directions.
        LinearLayout.LayoutParams kartparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.MATCH_PARENT);
        yeniPopupKimlikLyt.addView(uzaktangelenkk,kartparam);

        //kapat butonu
        ImageView imgKapat=(ImageView)yeniPopupCons.findViewById(R.id.iv_favori_kapat_x);
        // Closes with false, so no activity refresh happens and the static references stay set.
        imgKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupuKapat(false);
            }
        });

        //butonlar kısmı
        if(GORUNUMLERI==DUGME_GORUNUMLERI.DAVET_KABUL_RET){
            ((LinearLayout)yeniPopupCons.findViewById(R.id.popup_lyt_alt_profil)).setVisibility(View.GONE);
            // Invitation mode hides the profile button row; each of the three buttons sends its
            // request and closes the popup at once, without waiting for a server reply.
            Button davetKabul=(Button)yeniPopupCons.findViewById(R.id.btn_d_istek_kabulet);
            davetKabul.setOnClickListener(view -> {
                // false means accept, so onayred is sent as "1"; the toast can still use yActivity
                // because the close above used false and left it set.
                davetOnayRetYap(false);
                popupuKapat(false);
                Toast.makeText(yActivity,"İşlem yapılıyor...", Toast.LENGTH_LONG).show();
            });

            Button davetRet=(Button)yeniPopupCons.findViewById(R.id.btn_d_istek_reddet);
            davetRet.setOnClickListener(view -> {
                davetOnayRetYap(true);
                popupuKapat(false);
                Toast.makeText(yActivity,"İşlem yapılıyor...", Toast.LENGTH_LONG).show();
            });

            // Blocks first with an "engel"/"ekle" request, then rejects the invitation; the two
            // requests are independent, each with its own connectivity check.
            Button davetEngelle=(Button)yeniPopupCons.findViewById(R.id.btn_d_istek_engelle);
            davetEngelle.setOnClickListener(view -> {
               favoriEngel_ekle(activity,"engel",KBILGILERIM.K_ADI,"ekle");
               davetOnayRetYap(true);
               popupuKapat(false);
            });

        }else
        {
            ((LinearLayout)yeniPopupCons.findViewById(R.id.popup_oyunkabulret_alt)).setVisibility(View.GONE);
            // The same three buttons serve every non-invitation mode; each branch sets their
            // labels, visibility and click handlers.
            Button btnFavoriyiKaldir=(Button)yeniPopupCons.findViewById(R.id.btn_favoriengel_cikar);
            Button btnFavoriveyaengelYap=(Button)yeniPopupCons.findViewById(R.id.btn_favoriengel_ekle);
            Button btnYenioyunIsteKayit=(Button)yeniPopupCons.findViewById(R.id.btn_favori_yenioyuniste);

            if(GORUNUMLERI==DUGME_GORUNUMLERI.HEPSI_GIZLI){
                btnFavoriyiKaldir.setVisibility(View.GONE);
                btnFavoriveyaengelYap.setVisibility(View.GONE);
                btnYenioyunIsteKayit.setVisibility(View.GONE);

            }
            else
                if(GORUNUMLERI==DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI){
                    btnFavoriyiKaldir.setVisibility(View.GONE);
                    btnFavoriveyaengelYap.setVisibility(View.GONE);

                    // Only the invite button remains, restyled with the isimlik background and
                    // relabelled.
                    btnYenioyunIsteKayit.setBackgroundResource(R.drawable.isimlik);
                    btnYenioyunIsteKayit.setText("DÜELLO İSTEĞİ GÖNDER");
                    yeniOyunIstegiGonderTiklamaTanimla(activity,btnYenioyunIsteKayit,KBILGILERIM.K_ADI);
                } else
                    if(GORUNUMLERI==DUGME_GORUNUMLERI.FAVORI_LISTESI){
                        // With true, the add button sends "engel"/"ekle" and the remove button
                        // sends "favori"/"cikar", matching the labels set just above.
                        btnFavoriyiKaldir.setText("FAVORİ İPTAL");
                        btnFavoriveyaengelYap.setText("ENGELLE");

                        yeniOyunIstegiGonderTiklamaTanimla(activity,btnYenioyunIsteKayit,KBILGILERIM.K_ADI);
                        favoriveyaEngelliYapmaButonuTanimla(activity,btnFavoriveyaengelYap,KBILGILERIM.K_ADI,true);
                        favoriveyaEngelliListesindenCikarmaDugmesiTanimlama(activity,btnFavoriyiKaldir,KBILGILERIM.K_ADI,true);

                    } else
                        if(GORUNUMLERI==DUGME_GORUNUMLERI.ENGEL_LISTESI){
                           // With false, the add button sends "favori"/"ekle" and the remove
                           // button sends "engel"/"cikar".
                           btnYenioyunIsteKayit.setVisibility(View.GONE);
                           btnFavoriyiKaldir.setText("ENGELLEME İPTAL");
                           btnFavoriveyaengelYap.setText("FAVORİLERİME EKLE");

                           favoriveyaEngelliYapmaButonuTanimla(activity,btnFavoriveyaengelYap,KBILGILERIM.K_ADI,false);
                           favoriveyaEngelliListesindenCikarmaDugmesiTanimlama(activity,btnFavoriyiKaldir,KBILGILERIM.K_ADI,false);
                        } else
                            if(GORUNUMLERI==DUGME_GORUNUMLERI.SIKAYET_EKRANI){
                                btnYenioyunIsteKayit.setVisibility(View.GONE);
                                btnFavoriyiKaldir.setText("MESAJLARI GÖR");

                                btnFavoriyiKaldir.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Closing with false keeps yActivity and
                                        // yAktivitedekiAnaLyt, which popup_mesaj needs to inflate
                                        // the message overlay into the same root.
                                        popupuKapat(false);
                                        popup_mesaj(KBILGILERIM.K_ID);
                                    }
                                });


                                btnFavoriveyaengelYap.setText("BU HESABI KAPAT");

                                btnFavoriveyaengelYap.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View vw) {
                                        // The profile overlay is removed before the dialog
                                        // appears; the dialog is built on
                                        // StatiklerSnf.KNTK_STATIK, not on the popup's activity.
                                        popupuKapat(false);

                                        AlertDialog.Builder alert=new AlertDialog.Builder(StatiklerSnf.KNTK_STATIK);
                                        alert.setTitle("HESAP KAPATMAYI ONAYLA!");
                                        alert.setMessage("Bir oyuncunun hesabını kapattığınızda artık hesabıyla işlem yaoamaz, mesaj yazamaz ve devam eden oyunları PES şeklinde sonlandırılır. Bu işlemler GERİ ALINAMAZ." +
                                                " Oyuncunun uygulamada yer almaması gerektiğini düşündüğünüzde hesapları kapatın.");


                                        alert.setCancelable(false);

                                        alert.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.cancel();
                                            }
                                        });

                                        // This later call overrides the earlier
                                        // setCancelable(false), so the built dialog can be
                                        // dismissed without choosing a button.
                                        alert.setCancelable(true);

                                        alert.setPositiveButton("HESABI KAPAT", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Sends the opponent's K_ID; yActivity is still set
                                                // here because the overlay was closed with false.
                                                retleHesabiKapat(KBILGILERIM.K_ID);
                                                dialogInterface.cancel();
                                            }
                                        });

                                        alert.show();
                                    }
                                });

                            }

            }


    }

    public static boolean popupAcikmi(){return popupAcik;}
    /**
     * Removes the overlay only when the activity, root and overlay are all recorded; with true it
     * also refreshes a matching list activity and clears the static references.
     */
    public static void popupuKapat(boolean ekranYenile)
    {
        if(yActivity!=null && yAktivitedekiAnaLyt!=null && yBitiscons!=null){
            if(popupAcik){yAktivitedekiAnaLyt.removeView(yBitiscons);}
            popupAcik=false;

            if(ekranYenile){
                //seçili aktivitenin sınıfları kontrol edilerek uygun olanların resume işlemleri yapılacak
                Log.i("popupkapandı","klas adı: "+yActivity.getClass().getName() );
                // Matches the exact runtime class with equals, so subclasses are not refreshed;
                // onResume is called directly only while the activity's aktif flag is true.
                if(Favorengel_list.class.equals(yActivity.getClass())){
                   Favorengel_list parse=(Favorengel_list)yActivity;
                   if(parse.aktif){ parse.onResume(); }
                }else
                if(Due_isteklistesi.class.equals(yActivity.getClass())){
                    Due_isteklistesi parse=(Due_isteklistesi)yActivity;
                    if(parse.aktif){ parse.onResume(); }
                }

                // Cleared only on the refresh path; after this, further calls return early until a
                // new popup records fresh references.
                yActivity=null;
                yAktivitedekiAnaLyt=null;
                yBitiscons=null;
            }
        }
    }

    /**
     * Passes the opponent name through the static Due_davet_et.UZAKTANGELENISIM rather than an
     * Intent extra, then opens that activity.
     */
    private void yeniOyunIstegiGonderTiklamaTanimla(Activity activity,Button btnYenioyunIsteKayit,String RakipKadi)
    {
        btnYenioyunIsteKayit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Due_davet_et.UZAKTANGELENISIM= RakipKadi;
                activity.startActivity(new Intent(activity,Due_davet_et.class));
            }
        });

    }

    /**
     * favori is true when shown from the favorite list, so that button adds the user to "engel";
     * false, from the block list, adds to "favori".
     */
    private void favoriveyaEngelliYapmaButonuTanimla(Activity activity,Button btnFavoriveyaengelYap, String RakipKadi,boolean favori)
    {
        btnFavoriveyaengelYap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                if(favori){
                    favoriEngel_ekle(activity,"engel", RakipKadi,"ekle");
                }else{
                    favoriEngel_ekle(activity,"favori", RakipKadi,"ekle");
                }
            }
        });
    }

    /**
     * true removes from "favori", false from "engel", the list the popup was opened from.
     */
    private void favoriveyaEngelliListesindenCikarmaDugmesiTanimlama(Activity activity,Button btnFavoriyiKaldir, String RakipKadi,boolean favoriListesindenCikart)
    {
        btnFavoriyiKaldir.setOnClickListener(view -> {
            if(favoriListesindenCikart){
                favoriEngel_ekle(activity,"favori", RakipKadi,"cikar");
            }else{
                favoriEngel_ekle(activity,"engel", RakipKadi,"cikar");
            }
        });
    }

    /**
     * Tur is "favori" or "engel" and islem is "ekle" or "cikar"; k_id is the signed-in user and
     * rakip_adi is the opponent's name, not id.
     */
    private void favoriEngel_ekle(Activity activity,String Tur, String RakipKadi,String islem)
    {
        YardimciSnfGnl YARDIM=new YardimciSnfGnl();//kullanıcıların internet bağlantısını kontrol için
        // Without a connection it shows an error dialog and returns, so no request is sent and the
        // popup state is left unchanged.
        if(!YARDIM.internetvarmi(StatiklerSnf.KNTK_STATIK)){
            YARDIM.MesajGoster(StatiklerSnf.KNTK_STATIK,"HATA","İnternete bağlı olmadığınız için işlem yapılamıyor.",false);
            return;
        }

        webVeriAlmaSnf SunucuWebServis= new webVeriAlmaSnf();
        // The token here comes from token_al, unlike davetOnayRetYap, which sends tokenCozumu.
        String token=SunucuWebServis.token_al();


        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("k_id",AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        parameters.put("rakip_adi",RakipKadi);
        parameters.put("turu",Tur);
        parameters.put("islem",islem);
        parameters.put("token", token );


        String webServisAdi= "favori_engel";

        SunucuWebServis.RETLE_SUNUCU_ISLEMI_YAP(activity, parameters, webServisAdi, webVeriAlmaSnf.ISLEM_BITINCE_CALISTIR.POPUP_KAPAT);
    }

    /**
     * Ret selects the onayred code: false gives "1", true gives "2".
     */
    private void davetOnayRetYap( boolean Ret)
    {
                    YardimciSnfGnl YARDIM = new YardimciSnfGnl();
                    if (!YARDIM.internetvarmi(StatiklerSnf.KNTK_STATIK)) {
                        YARDIM.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "İnternete bağlı olmadığınız için işlem yapılamıyor.", false);
                        return;
                    }


                    String islem = "1";
                    if (Ret) {
                        islem = "2";
                    }


                    webVeriAlmaSnf SunucuWebServis = new webVeriAlmaSnf();

                    // Logs only whether token_al returns non-null; the token actually sent is the
                    // one from tokenCozumu below.
                    Log.i("tokenNe","token var: "+(SunucuWebServis.token_al()!=null));

                    String token = YARDIM.tokenCozumu();


                    HashMap<String, Object> parameters = new HashMap<>();
                    parameters.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
                    // The request id is read from the static Due_isteklistesi.OYUNID, not from the
                    // profile data, so it must be set before this popup opens.
                    parameters.put("istek_id", Due_isteklistesi.OYUNID);

                    parameters.put("onayred", islem);
                    parameters.put("token", token);


                    String webServisAdi = "d_davet_onayred";

                    //islem=1 kabul, islem=2 ret
                    SunucuWebServis.RETLE_SUNUCU_ISLEMI_YAP(yActivity, parameters, webServisAdi, webVeriAlmaSnf.ISLEM_BITINCE_CALISTIR.POPUP_KAPAT);


    }

    /**
     * Inflates a second overlay into the same root the profile used, starts the message request,
     * and schedules a scroll to the newest message.
     */
    private void popup_mesaj(String K_ID)
    {

        yActivity.getLayoutInflater().inflate(R.layout.popup_mesajlasma, yAktivitedekiAnaLyt);

        //ana yapı ayarları
        ConstraintLayout yeniPopupCons=(ConstraintLayout) yActivity.findViewById(R.id.lyt_anaconst_msj_pop);
        // The empty listener only makes the background clickable so taps do not fall through.
        yeniPopupCons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //mesajların geleceği zemin lyt
        lyt_mesajlar_popupta=(LinearLayout)yeniPopupCons.findViewById(R.id.lyt_msj_mesaj);
        ScrollView mesajAlani=(ScrollView)yeniPopupCons.findViewById(R.id.msj_scrol);


        LinearLayout btnKapat=(LinearLayout)yeniPopupCons.findViewById(R.id.lyt_msj_oyunadon);
        // Removes this overlay directly; popupAcik was already cleared by the profile close.
        btnKapat.setOnClickListener(view -> {
            yAktivitedekiAnaLyt.removeView(yeniPopupCons);
        });

        // Rows are added later by SIKAYET_MESAJLARI_LISTELEME_ISLEMI into lyt_mesajlar_popupta,
        // which was assigned just above.
        retleMesajlariGetir(K_ID);

        // Deferred by 1000 ms so rows added by then are included when jumping to the bottom.
        mesajAlani.postDelayed(new Runnable() {
            @Override
            public void run() {
                mesajAlani.fullScroll(ScrollView.FOCUS_DOWN);
            }
        },1000);
    }

    /**
     * Sends the opponent's id with Sikayet_list.GUVENLIKKODU; MESAJLARI_LISTELE_SIKAYET selects
     * the follow-up for the reply.
     */
    private void retleMesajlariGetir(String K_ID)
    {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("k_id",K_ID);
        parameters.put("kod", Sikayet_list.GUVENLIKKODU);

        webVeriAlmaSnf SunucuWebServis= new webVeriAlmaSnf();
        String webServisAdi= "skytmsjgtr_2023_1";

        SunucuWebServis.RETLE_SUNUCU_ISLEMI_YAP(yActivity,parameters, webServisAdi, webVeriAlmaSnf.ISLEM_BITINCE_CALISTIR.MESAJLARI_LISTELE_SIKAYET);
    }

    /**
     * Builds one vertical bubble per message, text over time, and appends it to
     * lyt_mesajlar_popupta; an empty array logs a count of 0 and adds nothing.
     */
    public  static void SIKAYET_MESAJLARI_LISTELEME_ISLEMI(Context context ,MesajBilgileriSnf[] gelenMesajlar )
    {
        Log.i("skymsj"," adet:"+gelenMesajlar.length);

        LinearLayout mesajlarALyt;//msj alanı
        for(int i=0; i<gelenMesajlar.length;i++)
        {
            //burada for dögüsüyle direkt mesaj yaratılacak

            mesajlarALyt=new LinearLayout(context);
            mesajlarALyt.setOrientation(LinearLayout.VERTICAL);

            TextView txtmsj=new TextView(context);
            TextView txtMsjZaman=new TextView(context);

            // Sizes are in dip, but the paddings and margins below are raw pixels.
            txtmsj.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            txtMsjZaman.setTextSize(TypedValue.COMPLEX_UNIT_DIP,6);

            txtmsj.setTextColor(Color.WHITE);
            txtMsjZaman.setTextColor(Color.WHITE);

            // Message text passes through StringFormatter.koduEmojiyeCevir before display.
            txtmsj.setText(StringFormatter.koduEmojiyeCevir(gelenMesajlar[i].mesaj));

            txtMsjZaman.setText(gelenMesajlar[i].zaman);
            txtMsjZaman.setGravity(Gravity.END);

            txtmsj.setPadding(16,16,16,16);
            txtMsjZaman.setPadding(0,0,16,4);

            mesajlarALyt.addView(txtmsj);
            mesajlarALyt.addView(txtMsjZaman);

            LinearLayout.LayoutParams parntorder=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Compares the sender g_id with the signed-in K_ID: own messages get mesaj_zemin_b
            // with margins 90 left and 32 right, so they sit to the right; others get
            // mesaj_zemin_r with 32 and 90, sitting to the left.
            if(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID.equals(gelenMesajlar[i].g_id)){
                mesajlarALyt.setBackgroundResource(R.drawable.mesaj_zemin_b);
                parntorder.setMargins(90,8,32,8);
            }
            else
            {
                mesajlarALyt.setBackgroundResource(R.drawable.mesaj_zemin_r);
                parntorder.setMargins(32,8,90,8);
            }

            lyt_mesajlar_popupta.addView(mesajlarALyt,parntorder);

        }
    }

    /**
     * Sends the opponent's id and Sikayet_list.GUVENLIKKODU; TOAST_BILGISI_VER selects a toast as
     * the follow-up.
     */
    private void retleHesabiKapat(String K_ID)
    {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("k_id",K_ID);
        parameters.put("kod", Sikayet_list.GUVENLIKKODU);

        webVeriAlmaSnf SunucuWebServis= new webVeriAlmaSnf();
        String webServisAdi= "skythspkapat";

        SunucuWebServis.RETLE_SUNUCU_ISLEMI_YAP(yActivity,parameters, webServisAdi, webVeriAlmaSnf.ISLEM_BITINCE_CALISTIR.TOAST_BILGISI_VER);
    }

}
