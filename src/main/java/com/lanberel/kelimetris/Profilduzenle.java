/*
 * Lets the signed-in user edit their username and "about" text and replace their profile photo,
 * and shows whether an uploaded photo is still under review. onCreate wires the buttons and a
 * gallery launcher. A picked image is turned into a file path, checked by extension, previewed
 * with Picasso and decoded on a background thread into YUKLENECEK_BITMAP, which the upload button
 * later hands to ResimYuklemeSnf. Text edits are checked in guncellemeIsleminiYap and posted
 * through Retrofit. A successful reply updates the shared AktifKullaniciKls.A_KULLANICI_BILGILERI
 * record and local storage. This activity is also stored in the static ktx and
 * StatiklerSnf.KNTK_STATIK fields, which the message dialogs use as their context.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;
import com.lanberel.kelimetris.api.RETProfilGuncelleSnf;
import com.lanberel.kelimetris.sunucuya_resim_yukle.ResimYuklemeSnf;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.converter.gson.GsonConverterFactory;

public class Profilduzenle extends AppCompatActivity
{

    ConstraintLayout anakonst;
    CircleImageView iv_foto;
    /**
     * Static flag set in onCreate, onStart and onResume and cleared in onPause. Network callbacks read it to
     * avoid showing toasts on a screen that is no longer in front.
     */
    static boolean aktif;
    EditText et_kullaniciadi,et_hakkinda;
    YardimciSnfGnl yrdsnf;
    TextView tv_inceleniyormetni;
    Dialog dialog;
    /**
     * Static reference to the running instance, assigned in onCreate.
     */
    static Profilduzenle ktx;
    //------------------------------------------
    public static final int PICK_FROM_GALLERY = 1;
    /**
     * Image waiting to be uploaded. It is reset to null on each new pick and filled later by a
     * background decode, so it stays null until that decode succeeds; profilResmiYukleSecildi
     * refuses to upload while it is null.
     */
    Bitmap YUKLENECEK_BITMAP = null;
    /**
     * Target length in pixels for the longer side of a picked image, used by en_boy_azaltma.
     */
    int istenen_enboy = 400;
    /**
     * File path of the last accepted gallery pick, set in the launcher callback and read by
     * secilenResmiGoster.
     */
    String resimyolu;
    //------------------------------------------
    public static String[] storge_permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Media permissions used from API 33 on, in place of the older external-storage pair.
     */
    public static String[] storge_permissions_33 = {android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Chooses the permission list by SDK level. The picker click handler requests this list with
     * request code PICK_FROM_GALLERY.
     */
    public static String[] permissions() {
        String[] p;
        if (Build.VERSION.SDK_INT >= 33) {
            p = storge_permissions_33;
        } else {
            p = storge_permissions;
        }
        return p;
    }
    //------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilduzenle);
        yrdsnf = new YardimciSnfGnl();
        ktx = this;
        StatiklerSnf.KNTK_STATIK=Profilduzenle.this;
        anakonst = (ConstraintLayout) findViewById(R.id.id_profil_ana_const);
        iv_foto = (CircleImageView) findViewById(R.id.iv_profil_daire);
        aktif=true;
        final YardimciSnfGnl yrdgnl=new YardimciSnfGnl();
        dialog = yrdgnl.dialogProgress(this);
        et_kullaniciadi = (EditText) findViewById(R.id.et_prfl_kadi);
        et_hakkinda = (EditText) findViewById(R.id.et_prfl_hakkinda);
        // Together with the next line, lets the about field wrap onto as many lines as needed
        // instead of scrolling sideways.
        et_hakkinda.setMaxLines(Integer.MAX_VALUE);
        et_hakkinda.setHorizontallyScrolling(false);
        tv_inceleniyormetni = (TextView) findViewById(R.id.tv_profil_inceleniyor);
        //eger kullanici bilgileri yoksa default oku metoduyla al
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI ==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null)
        {
            //default sorgusu
            YardimciSnfGnl yrd=new YardimciSnfGnl();
            // Fallback for when no user record or user id is loaded; onResume repeats the same
            // check.
            yrd.default_oku(Profilduzenle.this);
            Toast.makeText(Profilduzenle.this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }

        // The photo is loaded only when FB_ID is present and non-empty; the URL is
        // SERVISADRESPROFIL followed by FB_ID and ".bmp".
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI !=null && AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID!=null &&((!AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID.equals(""))))
        {
            String guncelurl= StatiklerSnf.SERVISADRESPROFIL + AktifKullaniciKls.A_KULLANICI_BILGILERI.FB_ID+".bmp";
            // Both caches are skipped so that a newly replaced photo at the same URL is fetched
            // again rather than shown from a stale copy.
            Picasso.get().load(guncelurl).
                    networkPolicy(NetworkPolicy.NO_CACHE). //internetten yükler.
                    memoryPolicy(MemoryPolicy.NO_CACHE). //belleğe de önbellek almaz.
                    into(iv_foto);
        }

        //--------------------------------------
        TextView tv_kadi_kaydet=(TextView)findViewById(R.id.tv_prfl_kadi_kaydet);
        // Username save: rejects invalid characters before showing the progress dialog;
        // guncellemeIsleminiYap runs the same check again.
        tv_kadi_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean gecersizkarakter=yrdgnl.gecersizKarakterVarmi(et_kullaniciadi.getText().toString());
                        if(gecersizkarakter==true){
                            yrdgnl.MesajGoster(Profilduzenle.this,"Hata","Kullanıcı adınızda geçersiz kararkter var.",false);
                            return;
                        }
                        dialog.show();
                        // The dialog is dismissed as soon as this call returns, and the server's
                        // answer arrives later through the Retrofit callback.
                        guncellemeIsleminiYap();
                        dialog.dismiss();
                    }
                });
            }
        });
        //--------------------------------------
        TextView tv_hakkinda_kaydet=(TextView)findViewById(R.id.tv_prfl_hakkinda_kaydet);
        // About-text save: there is no early character check here, so all validation happens in
        // guncellemeIsleminiYap.
        tv_hakkinda_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                        guncellemeIsleminiYap();
                        dialog.dismiss();
                    }
                });
            }
        });
        //--------------------------------------
        //bu launcher galeriden resim secmek icin kullanilacak
        final ActivityResultLauncher activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {

                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
                        if(result.getResultCode() == Activity.RESULT_OK){

                            // The picker returns the chosen image as a content Uri inside the
                            // result intent.
                            Uri uri=result.getData().getData();
                            // getPath returns null when the Uri has no filesystem path in the
                            // MediaStore DATA column, and that case gets the error dialog below.
                            String path_al=getPath(uri);

                            if(path_al==null){
                                yrdgnl.MesajGoster(Profilduzenle.this,"Resim Hatası","Resim dosyası alınamadı. Terkrar dene. Sorun devam ederse destek@ornek.example üzerinden bilgi verebilirsin.",true);
                                return;
                            }

                            // The extension is the text after the last dot, for example
                            // "/sdcard/DCIM/a.JPG" gives "JPG". A path with no dot gives
                            // lastIndexOf -1, so the whole path is taken and fails the format
                            // check.
                            String img_uzanti=path_al.substring(path_al.lastIndexOf(".") + 1);
                            resimyolu=path_al;
                            Log.i("Resimsecildi","yol: mu");

                            // The accepted extensions are matched exactly, in all-lower or
                            // all-upper case only, so "Jpg" counts as unsupported.
                            try {

                                //--------------------------------------------------
                                if (img_uzanti.equals("img") ||
                                        img_uzanti.equals("jpg")
                                        || img_uzanti.equals("jpeg")
                                        || img_uzanti.equals("gif")
                                        || img_uzanti.equals("png")
                                        || img_uzanti.equals("IMG")
                                        || img_uzanti.equals("JPG")
                                        || img_uzanti.equals("JPEG") ||
                                        img_uzanti.equals("GIF")
                                        || img_uzanti.equals("PNG")){
                                    //resim uygun formatta
                                    Log.i("Resimsecildi","yol: "+resimyolu);
                                    // Builds the preview and starts the background decode for the
                                    // upload.
                                    secilenResmiGoster();
                                } else {
                                    //resim uygun formatta degil
                                    Toast.makeText(Profilduzenle.this, "Bu resim formatı desteklenmiyor.", Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.i("Resimyuklenmedi",""+"neden: "+e.getMessage());
                            }
                        }
                    }
                });
        //--------------------------------------
        TextView tv_resmi_sec=(TextView)findViewById(R.id.tv_profil_resmi_sec);
        // Picking a new image hides the under-review label, since the preview now shows the local
        // pick.
        tv_resmi_sec.setOnClickListener(view -> {
            tv_inceleniyormetni.setVisibility(View.INVISIBLE);
            try
            {
                // Below API 33, if read access is missing it is requested and the handler returns
                // without opening the picker; the user has to tap again after granting.
                if (Build.VERSION.SDK_INT < 33)
                {
                    if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
                        // İzinleri iste
                        ActivityCompat.requestPermissions(Profilduzenle.this, permissions(), PICK_FROM_GALLERY);
                        // Posted to the main looper so the hint toast is queued behind the
                        // permission request.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Profilduzenle.this,
                                        "Resim seçebilmen için erişime izin vermen gerekir.",Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    }
                }else if(Build.VERSION.SDK_INT >= 33){
                    // İzinleri iste
                    ActivityCompat.requestPermissions(Profilduzenle.this, permissions(), PICK_FROM_GALLERY);
                }

                Intent intent_resimsec = new Intent(Intent.ACTION_PICK);
                intent_resimsec.setType("image/*");
                activityResultLauncher.launch(intent_resimsec);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        });
        //--------------------------------------
            TextView tv_resmi_sunucuya_yukle=(TextView)findViewById(R.id.tv_profil_resmi_sunucuya_yukle);
        tv_resmi_sunucuya_yukle.setOnClickListener(view -> {
            // All upload checks and messaging are in profilResmiYukleSecildi.
            profilResmiYukleSecildi();
        });
        //--------------------------------------
        LinearLayout lyt_gerigit = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_gerigit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Returns to the previous screen in the back stack.
                finish();
            }
        });
        //--------------------------------------
        LinearLayout lyt_home = (LinearLayout) findViewById(R.id.lyt_home);
        lyt_home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                anaSayfayaDon();
            }
        });
        //====================================================
        //--------------------------------------------------------------------------------
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Posted so the review-status request starts only after onCreate has returned.
                incelemesiDevamEdenProfilResmiVarmi();
            }
        });
        //--------------------------------------------------------------------------------
    }

    @Override
    protected void onResume() {
        // The text fields are refilled from the shared user record on every resume, so values
        // saved elsewhere show up here.
        super.onResume();
        aktif=true;
        //eger kullanici bilgileri yoksa default oku metoduyla al
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI ==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null)
        {
            //default sorgusu
            YardimciSnfGnl yrd=new YardimciSnfGnl();
            yrd.default_oku(Profilduzenle.this);
            Toast.makeText(Profilduzenle.this,"Uygulamaya tekrar giriş yaptığınızda bilgileriniz yenilenecektir.",Toast.LENGTH_LONG).show();
        }
        StatiklerSnf.KNTK_STATIK=Profilduzenle.this;
        // Posted to the root layout so the fonts are applied and the fields filled once the view
        // is attached.
        anakonst.post(new Runnable() {
            @Override
            public void run() {
                FontFaceSnf fontFaceSnf = new FontFaceSnf();
                fontFaceSnf.fontFaceUygula(Profilduzenle.this, anakonst);
                //--------------------------------------------------
                et_kullaniciadi.setText(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
                // HAKKINDA holds emojis in coded form; the coded text is turned back into emojis
                // for display, the reverse of emojiyiKodaCevir used when saving.
                String hakkindadaki_yazi=StringFormatter.koduEmojiyeCevir(AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA);

                et_hakkinda.setText(hakkindadaki_yazi);
            }
        });
    }
    //--------------------------------------------------------------
    @Override
    public void onStart()
    {
        super.onStart();
        // onStart and onResume both set the flag because either one can be the first to run when
        // the screen comes back.
        aktif=true;
    }
    @Override
    public void onPause()
    {
        super.onPause();
        aktif=false;
    }
    //--------------------------------------------------------------
    private void profilResmiYukleSecildi(){
        // Null means nothing was picked, the picked file was missing, or the background decode has
        // not finished or has failed.
        if(YUKLENECEK_BITMAP ==null){
            Toast.makeText(this,"Önce bir resim seç.",Toast.LENGTH_SHORT).show();
            return;
        }

        // Feature gate: without the KISITLI_ALAN_PROFIL_RESMI_YETKISI_7 flag, the user is offered
        // to unlock it for KISITLI_ALAN_JETONU_7 tokens with area code 7, and nothing is uploaded
        // now.
        if(StatiklerSnf.KISITLI_ALAN_PROFIL_RESMI_YETKISI_7==false) {
            yrdsnf.tamKullanimYokJetonlaislemYap(Profilduzenle.this, "Kısıtlı Özellik", "Profil resmi yüklemek için jeton gerekir.\n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_7 + " jeton karşılığında profil resmi yükleyebilirsin.", "Jeton Kullan!", StatiklerSnf.KISITLI_ALAN_JETONU_7,7);
            return;
        }

        boolean hatavarmi = false;
        //------------------------------------------------------
        try {
            // Only an IOException counts as failure; if resmiYukle returns normally, the
            // "uploading" message and the under-review label are shown.
            resmiYukle();
        } catch (IOException e) {
            hatavarmi =true;
            e.printStackTrace();
        }
        //------------------------------------------------------
        String resyukmesaj;
        String title_mesaj="";
        if(hatavarmi==false){
            tv_inceleniyormetni.setVisibility(View.VISIBLE);
            title_mesaj="Resim Yükleniyor";
            resyukmesaj="Profil resmin sisteme yüklendikten sonra incelenecek ve onaylanmasının ardından diğer oyunculara gösterilmeye başlanacaktır. İnceleme işlemini mümkün olduğunca çabuk yapmaya çalışacağız. İnceleme sonucunu sana bildirimle haber vereceğiz. Bir resmin inceleme işlemi bitmeden yeni bir resim gönderirsen önceki inceleme işlemi iptal olur ve süreç yeniden başlar. Resmin reddedilirse yükleme jetonları iade edilmez.";
        }else{
            resyukmesaj="Profil resmin yüklenenirken bir hata meydana geldi. Tekrar deneyebilirsin. Sorun devam ederse destek@ornek.example üzerinden iletişime geçebilirsin.";
            title_mesaj="Resim Yüklenemedi !!!";
        }

        // A single dialog reports either the success text or the error text chosen above.
        yrdsnf.MesajGoster(this,title_mesaj, resyukmesaj, false);
    }
    //-----------------------------------------------
    public String getPath(Uri uri) {
        // Only the DATA column, which holds the file path, is requested.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        String path = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, null);
            // Path stays null when the query returns no cursor or an empty one.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
            // column; that case also yields null.
            path = null;
        } finally {
            // The cursor is closed on every path, including when an exception is thrown.
            if (cursor != null) cursor.close();
        }
        return path;
    }
    //-----------------------------------------------
    private void secilenResmiGoster(){
        // Cleared first so an upload cannot send the previous image while the new one is still
        // being decoded.
        YUKLENECEK_BITMAP =null;
        File imgFile = new  File(resimyolu);

        // If the file is gone, no preview is shown and YUKLENECEK_BITMAP stays null.
        if(imgFile.exists()){
            // Decoded at full size only to read the width and height needed for scaling.
            Bitmap resimbitmap= BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            //resmin istenen boyuta gore kuculme orani
            double kucultmeOrani=en_boy_azaltma(resimbitmap);

            int resbitw=resimbitmap.getWidth();
            int resbith=resimbitmap.getHeight();

            // Each side shrinks by the same fraction. For 1600x1200, the fraction is
            // (1600-400)/1600 = 0.75, so the width becomes 1600-1200 = 400 and the height 1200-900
            // = 300.
            if(kucultmeOrani!=0){
                resbitw=resimbitmap.getWidth()-(int)(resimbitmap.getWidth()*kucultmeOrani);
                resbith=resimbitmap.getHeight()-(int)(resimbitmap.getHeight()*kucultmeOrani);
            }

            // Each side has a floor of 100. For 4000x200, the fraction is 0.9, so the width
            // becomes 400 and the height 20, which is then raised to 100.
            if(resbitw<100){
                resbitw=100;
            }
            if(resbith<100){
                resbith=100;
            }

            Log.i("enboy"," en: "+resbitw+"   boy: "+resbith+"   enboyfarki: "+kucultmeOrani);

            final int finalResbitw = resbitw;
            final int finalResbith = resbith;

            // centerInside keeps the aspect ratio within the computed box for the circular
            // preview.
            Picasso.get().load(imgFile).resize(finalResbitw, finalResbith)
                    .centerInside()
                    .into(iv_foto);

            //yuklenecek bitmap arka planda hazirlanir

            new Thread(()->{

                // Picasso's synchronous get() cannot run on the main thread, so the bitmap is
                // built on a separate thread. Any failure is swallowed and leaves
                // YUKLENECEK_BITMAP null, which the upload step reports as "no image chosen".
                try{

                    // Uses the same size and scaling as the preview, so the uploaded image matches
                    // what the user saw.
                    YUKLENECEK_BITMAP= Picasso.get().load(imgFile).resize(finalResbitw, finalResbith).centerInside().get();

                }catch (Exception p){

                }
            }).start();
        }
    }
    //---------------------------------------------
    private double en_boy_azaltma(Bitmap resim){
        // Returns the fraction to remove from each side so that the longer side ends at
        // istenen_enboy, or 0 when the longer side is already 400 or less. For a portrait 300x800
        // image the result is (800-400)/800 = 0.5. A square image takes the width branch.
        double donen_deger=0;
        double islem_kucuk=0;
        double islem_buyuk=0;

        if(resim.getWidth()>=resim.getHeight()){
            //genişlik boydan buyukse
            if(resim.getWidth()>istenen_enboy){
                //yuksek eniki azaltilacak
                islem_kucuk=resim.getWidth()-istenen_enboy;
                islem_buyuk=resim.getWidth();
                donen_deger=islem_kucuk/islem_buyuk;
            }

        }else{
            //genişlik boydan kucukse
            if(resim.getHeight()>istenen_enboy){
                //yuksek eniki azaltilacak
                islem_kucuk=resim.getHeight()-istenen_enboy;
                islem_buyuk=resim.getHeight();
                donen_deger=islem_kucuk/islem_buyuk;
            }

        }

        return donen_deger;
    }

    //--------------RESIM YUKLEME--------------------------------------------------
    private void resmiYukle() throws IOException
    {
        ResimYuklemeSnf ftp = new ResimYuklemeSnf();
        // Sends the decoded bitmap together with the user id and the fixed argument "2"; any
        // IOException goes to the caller.
        ftp.resimYukleBitmap(this, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, "2", YUKLENECEK_BITMAP);

        Log.i("resimyuklendi","evet");
    }

    //--------------------guncelleme islemi---------------------------------------------------
    private void guncellemeIsleminiYap() {
        //----------------------------------------------------------
        YardimciSnfGnl gnl = new YardimciSnfGnl();
        // Hides the keyboard so the result dialogs are not covered.
        gnl.klavyegizle(Profilduzenle.this);

        // Both values are trimmed, so the length limits below count characters without leading or
        // trailing spaces.
        String yeni_kadi = et_kullaniciadi.getText().toString().trim();
        String yeni_hakkinda = et_hakkinda.getText().toString().trim();
        //-----------------------------
        boolean gecersizKarakterVar = gnl.gecersizKarakterVarmi(yeni_kadi);
        // Each failed check shows a dialog through the shared context and stops before any network
        // call.
        if (gecersizKarakterVar == true) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Kullanıcı adında geçersiz karakter var. Boşluk kullanmadan sadece harf ve rakam kullanın.", false);
                }
            });
            return;
        }
        //-----------------------------
        if (yeni_kadi.length() < 4) {
            // The accepted username length is 4 to 14 characters after trimming.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Kullanıcı adı 4 karakterden kısa olamaz.", false);
                }
            });
            return;
        }
        if (yeni_kadi.length() > 14) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Kullanıcı adı 12 karakterden uzun olamaz.", false);
                }
            });
            return;
        }
        // The about text must be at least 3 characters after trimming.
        if (yeni_hakkinda.length() < 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", "Kendinizle ilgili en az 3 harfli bir şeyler yazın.", false);
                }
            });
            return;
        }
        //---------------------
        EmojiUtils emojitestnesne=new EmojiUtils();
        // An emoji in the username only shows a warning; execution continues to the next checks.
        if(emojitestnesne.containsEmoji(yeni_kadi)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "DİKKAT", "Kullanıcı adında emoji kullanılamaz.", false);
                }
            });
        }

        // Without full-use rights, an emoji in the about text only triggers a warning, and the
        // text is later sent unconverted.
        if(emojitestnesne.containsEmoji(yeni_hakkinda) && StatiklerSnf.tamKullanimYetkisiVar==false){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "DİKKAT", "Emoji gösterilmeyecek! Kısa notta emoji kullanmak için Tam Kullanım özelliği satın almalısınız.", false);
                }
            });
        }
        //---------------------
        StatiklerSnf.KNTK_STATIK=Profilduzenle.this;
        // A result of "-999" means the token could not be obtained; the progress dialog is
        // cancelled and the request is not sent.
        String donen_token = new webVeriAlmaSnf().token_al();
        if (donen_token.equals("-999")) {
            try{
                dialog.cancel();
            }catch (Exception noerr){

            }

            gnl.MesajGoster(StatiklerSnf.KNTK_STATIK,"GİRİŞ YAPILAMADI", "Şu anda sunucuya ulaşılamıyor.", false);
            return;
        }

        // The processed token is sent with the request under the key "token".
        String token_cozulmus = gnl.tokenCozumu();
        //---------------------------------------------------------
        //retrofit nesnesini olustur
        HashMap<String, Object> profilKadiDegistir = new HashMap<>();
        // Request body keys: k_id, k_adi_yeni, hakkinda_yeni and token.
        profilKadiDegistir.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);
        profilKadiDegistir.put("k_adi_yeni", yeni_kadi);

        // With full-use rights, emojis in the about text are turned into codes before sending;
        // onResume turns them back into emojis.
        if(StatiklerSnf.tamKullanimYetkisiVar==true){
            profilKadiDegistir.put("hakkinda_yeni", StringFormatter.emojiyiKodaCevir(yeni_hakkinda));//emoji yerine kodu sunucuya gonder
        }else {
            profilKadiDegistir.put("hakkinda_yeni", yeni_hakkinda);
        }

        profilKadiDegistir.put("token", token_cozulmus);
        //---------------------------------------------------------
        Gson gson2 = new GsonBuilder().setLenient().create();

        // A new Retrofit instance is built for each call, with a lenient Gson that tolerates
        // loosely formed JSON.
        retrofit2.Retrofit retrofit1 = new retrofit2.Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson2))
                .build();
        //---------------------------------------------------------
        //yukarida setleneni retrofite mapliyoruz
        retrofit2.Call<java.util.List<RETProfilGuncelleSnf>> gelen_serv_cevap = retrofit1.create(APIService.class).DegistirProfil(profilKadiDegistir);
        //----------------------------------------------------------
        gelen_serv_cevap.enqueue(new retrofit2.Callback<java.util.List<RETProfilGuncelleSnf>>()
        {
            // Only the first element of the returned list is used; a null body or an empty list
            // shows a retry toast, unless the screen has been paused.
            @Override
            public void onResponse(retrofit2.Call<java.util.List<RETProfilGuncelleSnf>> call2, retrofit2.Response<java.util.List<RETProfilGuncelleSnf>> gelenCevap)
            {
                //retrofit veriyi parçalamis ve nesneye aktarmis.
                //----------------------------------------------------------------------
                //eger verileri aldiysa
                if (gelenCevap.body() != null) {
                    //eger liste boş değilse
                    if (gelenCevap.body().size() >= 1)
                    {
                        Log.i("donenprofil1",gelenCevap.body().get(0).getHAKKINDAYENI()+" size: "+ String.valueOf(gelenCevap.body()));
                        //donulecek olan metni
                        // yani gereken gelen_mesaj[] dizisi
                        //alt satirda biz atayacağiz.
                        final String[] gelen_netice = new String[2];
                        // Element 0 carries the new username or "0" on rejection, and element 1
                        // carries the new about text or the server's error message.
                        gelen_netice[0] = new String();
                        gelen_netice[0] = gelenCevap.body().get(0).getKADIYENI();
                        gelen_netice[1] = new String();
                        gelen_netice[1] = gelenCevap.body().get(0).getHAKKINDAYENI();
                        //yukardaki metni donuyoruz.
                        retrofitleProfilGuncellendiTamamla(gelen_netice);
                    }
                    else
                    {
                        //verileri alamadi.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(aktif==false){return;}
                                Toast.makeText(Profilduzenle.this, "Veri alınmadı. Tekrar dene!", Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                } else {
                    //verileri alamadi
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(aktif==false){return;}
                            Toast.makeText(Profilduzenle.this, "Veri alınmadı. Tekrar dene!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            // A network failure only cancels the dialog and logs the message; the user sees no
            // notice.
            @Override
            public void onFailure(retrofit2.Call<java.util.List<RETProfilGuncelleSnf>> call, Throwable t) {
                //servise baglanamazsa ne yapacagimiz metni
                try{
                    dialog.cancel();
                }catch (Exception noerr){

                }
                Log.d("snow", String.valueOf(t.getMessage()));
            }
        });

    }
    //--------------------------------------------------
    private void retrofitleProfilGuncellendiTamamla(final String[] gelennetice)
    {
        //ALT SATIRDA sunucudan yuklenen json icin AktifKullaniciKls.A_KULLANICI_BILGILERI in degerlerini yukleyecek
        if (gelennetice[0].equals("0"))
        {
            // A username of "0" marks a rejection; the server's text in the second element is
            // shown as the error, and the shared record is left unchanged.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    yrdsnf.MesajGoster(StatiklerSnf.KNTK_STATIK, "HATA", gelennetice[1], false);
                    return;
                }
            });
        }
        else
        {
            //----------------------------------------------
            AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI=gelennetice[0];
            // Doubled backslashes from the server are collapsed, so the text a\\b is stored as
            // a\b.
            AktifKullaniciKls.A_KULLANICI_BILGILERI.HAKKINDA=gelennetice[1].replace("\\\\","\\");

            YardimciSinifVT yardimciSinifVT = new YardimciSinifVT();
            // Saves the new username to local storage together with the existing password.
            yardimciSinifVT.setKadiSifreVT(StatiklerSnf.KNTK_STATIK, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_SIFRE);
            //----------------------------------------------
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                // The success dialog is shown only after the shared record and local storage have
                // been updated.
                yrdsnf.MesajGoster(Profilduzenle.this, "BAŞARILI", "Bilgileriniz başarılı bir şekilde güncellendi.", false);
                }
            });
        }
    }
    //---------------------------------------
    private void incelemesiDevamEdenProfilResmiVarmi() {
        //eger kullanici bilgileri yoksa gec
        if(AktifKullaniciKls.A_KULLANICI_BILGILERI ==null || AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID==null)
        {
            // Without a loaded user id there is nothing to ask about, so no request is made.
            return;
        }


            //retrofit nesnesini olustur
            HashMap<String, Object> postdegerleri = new HashMap<>();
            // The request carries only the user id.
            postdegerleri.put("k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID);

            Gson gson2 = new GsonBuilder().setLenient().create();

            retrofit2.Retrofit retrofit1 = new retrofit2.Retrofit.Builder()
                    .baseUrl(APIUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson2))
                    .build();
            //---------------------------------------------------------
            //yukarida setleneni retrofite mapliyoruz
            retrofit2.Call<String> gelen_serv_cevap = retrofit1.create(APIService.class).prfl_inc_bekliyor(postdegerleri);

            // An asynchronous call, so onCreate and onResume are not held up.
            gelen_serv_cevap.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response)
                {
                    Log.i("profilinceleniyor...","body: "+response.body());

                    // Only a body of exactly "1" shows the under-review state; null or any other
                    // value leaves the screen unchanged.
                    if(response.body()==null){return;}

                    if(response.body().equals("1")){
                        //sunucudan resim inceleniyos dönmüş
                        tv_inceleniyormetni.setVisibility(View.VISIBLE);
                        //-----------------------------resmi getir----------------------
                       String guncelurl= StatiklerSnf.SERVISADRESPROFIL+AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID+"_taslak.bmp";
                        // Shows the pending draft image, K_ID followed by "_taslak.bmp", bypassing
                        // both caches so the latest upload appears.
                        Picasso.get().load(guncelurl).
                                networkPolicy(NetworkPolicy.NO_CACHE).//internetten yükler.
                                memoryPolicy(MemoryPolicy.NO_CACHE). //belleğe de önbellek almaz.
                                into(iv_foto);
                    }
                }

                // Failures are ignored, and the label simply stays hidden.
                @Override
                public void onFailure(retrofit2.Call<String> call2, Throwable t) {
                }
            });

    }
    //------------------anasayfaya don--------------------------------
    private void anaSayfayaDon()
    {
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it, this one included, are closed.
        Intent intent = new Intent(Profilduzenle.this, MainActivity.class);
        //aradaki sayfalar backstackten temizlensin
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
