package com.lanberel.kelimetris;

import static com.lanberel.kelimetris.HesapTest.digerOyuncu;
import static com.lanberel.kelimetris.HesapTest.yeniEposta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Profilduzenle from the own card: name and "about" with their checks, the photo upload behind its jeton unlock. */
public class ProfilTest extends EkranTesti {

    static Profilduzenle profilEkrani(MainActivity ana) {
        ana.findViewById(R.id.lyt_main_kimlik).findViewById(R.id.tv_kimlik_prfl_duzenle).performClick();
        return sonraki(ana, Profilduzenle.class);
    }

    private static void kaydet(Profilduzenle p, String ad, String hakkinda) {
        ((EditText) p.findViewById(R.id.et_prfl_kadi)).setText(ad);
        ((EditText) p.findViewById(R.id.et_prfl_hakkinda)).setText(hakkinda);
        p.findViewById(R.id.tv_prfl_kadi_kaydet).performClick();
    }

    @Test
    public void kartinProfilDuzenleIleAdVeHakkindaDegisir() {
        Profilduzenle profil = profilEkrani(yeniHesap());
        assertEquals(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI, ((EditText) profil.findViewById(R.id.et_prfl_kadi)).getText().toString());
        String ad = "ad" + System.nanoTime() % 100_000_000L;
        kaydet(profil, ad, "Kelime avcısı");
        diyalogBekle("Bilgileriniz başarılı bir şekilde güncellendi.");
        assertEquals(ad, new YardimciSinifVT().getKadiSifreVt(profil)[0]);

        MainActivity yeni = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout kart = yeni.findViewById(R.id.lyt_main_kimlik);
        assertTrue(bekle(() -> kart.getChildCount() > 0));
        assertEquals(ad, ((TextView) kart.findViewById(R.id.tv_kimlik_kadi)).getText().toString());
        assertEquals("Kelime avcısı", ((TextView) kart.findViewById(R.id.tv_kimlik_hakkimda)).getText().toString());
    }

    @Test
    public void adVeHakkindaKurallariUygulanir() throws Exception {
        String baskasi = digerOyuncu(yeniEposta())[1];
        Profilduzenle profil = profilEkrani(yeniHesap());
        String ad = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI;
        kaydet(profil, "a b c", "Merhaba");
        diyalogBekle("geçersiz kararkter");
        kaydet(profil, "abc", "Merhaba");
        diyalogBekle("4 karakterden kısa olamaz.");
        kaydet(profil, "abcdefghijklmno", "Merhaba");
        diyalogBekle("12 karakterden uzun olamaz.");
        kaydet(profil, ad, "ab");
        diyalogBekle("en az 3 harfli");
        kaydet(profil, baskasi, "Merhaba");
        diyalogBekle("Bu kullanıcı adı kullanılıyor.");

        kaydet(profil, ad, "Selam \uD83D\uDE00");
        assertTrue(diyalog().contains("Emoji gösterilmeyecek!"));
        diyalogBekle("Bilgileriniz başarılı");
    }

    @Test
    public void fotografYuklemesiJetonKilidiArdindanIncelemeyeGider() throws Exception {
        Profilduzenle profil = profilEkrani(yeniHesap());
        // A picture in the gallery (MediaStore), as the picker hands it back.
        ContentValues galeri = new ContentValues();
        galeri.put(MediaStore.Images.Media.DISPLAY_NAME, "profil.png");
        galeri.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri secilen = profil.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, galeri);
        File png = new File(profil.getPath(secilen));
        png.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        profil.findViewById(R.id.tv_profil_resmi_sec).performClick();
        Intent secim = shadowOf(profil).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, secim.getAction());
        shadowOf(profil).receiveResult(secim, Activity.RESULT_OK, new Intent().setData(secilen));
        assertTrue(bekle(() -> profil.YUKLENECEK_BITMAP != null));

        View yukle = profil.findViewById(R.id.tv_profil_resmi_sunucuya_yukle);
        TextView inceleniyor = profil.findViewById(R.id.tv_profil_inceleniyor);
        yukle.performClick();
        assertEquals("Yetersiz Jeton", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        diyalogBekle("Bu işlem için yeterli jetonun yok.");
        assertEquals(View.INVISIBLE, inceleniyor.getVisibility());

        // 1900 jeton bought as the Market's 100-jeton purchase books them (altinekledus, market).
        new webVeriAlmaSnf().RetleGenelAltinEkleDusKisitliAlanlar(profil, "market", "19", "100");
        assertTrue(bekle(() -> "2000".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        yukle.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        diyalogBekle("Profil resmi ekleme yetkisi onaylandı.");
        yukle.performClick();
        assertTrue(diyalog().contains("incelenecek"));
        assertEquals(View.VISIBLE, inceleniyor.getVisibility());
        assertTrue(bekle(() -> !StatiklerSnf.KISITLI_ALAN_PROFIL_RESMI_YETKISI_7));
        assertEquals("0", Oyungiris_bulmaca.MEVCUTBOLUMALTIN);

        Profilduzenle tekrar = Robolectric.buildActivity(Profilduzenle.class).setup().get();
        assertTrue(bekle(() -> tekrar.findViewById(R.id.tv_profil_inceleniyor).getVisibility() == View.VISIBLE));
    }
}
