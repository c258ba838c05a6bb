/*
 * Robolectric tests that drive the Ayarlar screen through a MainActivity and poll with bekle until
 * asynchronous answers arrive. They check that switch changes survive a new MainActivity start,
 * and that e-mail and password updates reject bad input before accepting valid input. They also
 * check that badges are shown up to a limit and can be selected, and that the blocked list needs
 * gold or full access before it opens.
 */
package com.lanberel.kelimetris;

import static com.lanberel.kelimetris.HesapTest.digerOyuncu;
import static com.lanberel.kelimetris.HesapTest.yeniEposta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ayarlar: switches, team match, e-mail and password, badges and the blocked-list gate. */
public class AyarlarTest extends EkranTesti {

    /**
     * Waits until K_ID is set, so settings open for a logged-in user. It then clicks the main
     * settings button and returns the started Ayarlar from sonraki.
     */
    static Ayarlar ayarlar(MainActivity ana) {
        assertTrue(bekle(() -> AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null));
        ana.findViewById(R.id.bt_main_ayarlar).performClick();
        return sonraki(ana, Ayarlar.class);
    }

    /**
     * Tests wait for this block to become visible before reading or clicking the switches.
     */
    private static void ekipAyariniBekle(Ayarlar ayar) {
        assertTrue(bekle(() -> ayar.findViewById(R.id.lyt_ayar_ekip_dis).getVisibility() == View.VISIBLE));
    }

    @Test
    public void anahtarlarSunucuyaKaydedilirVeYenidenGiristeGelir() {
        Ayarlar ayar = ayarlar(yeniHesap());
        ekipAyariniBekle(ayar);
        SwitchCompat mesaj = ayar.findViewById(R.id.sw_ayar_mesaj_dgr);
        SwitchCompat ekip = ayar.findViewById(R.id.sw_ayar_ekip);
        assertTrue(mesaj.isChecked());
        assertFalse(ekip.isChecked());
        mesaj.performClick();
        diyalogBekle("Ayarlarınız güncellendi.");
        assertEquals("KAPATILDI", ((TextView) ayar.findViewById(R.id.tv_ayar_msj_dgr)).getText().toString());
        ekip.performClick();
        assertTrue(bekle(() -> "Güncellendi.".equals(sonToast())));

        // A second MainActivity is set up from scratch, so the switch states checked below come
        // from the stored settings rather than the first screen. The message switch should now be
        // off and the team switch on.
        Ayarlar yeni = ayarlar(Robolectric.buildActivity(MainActivity.class).setup().get());
        ekipAyariniBekle(yeni);
        assertFalse(AktifKullaniciKls.A_KULLANICI_BILGILERI.MESAJLASMA_DIGER);
        assertFalse(((SwitchCompat) yeni.findViewById(R.id.sw_ayar_mesaj_dgr)).isChecked());
        assertTrue(((SwitchCompat) yeni.findViewById(R.id.sw_ayar_ekip)).isChecked());
    }

    @Test
    public void epostaVeSifreDegisir() throws Exception {
        String baskasi = yeniEposta();
        digerOyuncu(baskasi);
        Ayarlar ayar = ayarlar(yeniHesap());
        EditText eposta = ayar.findViewById(R.id.et_ayar_eposta);
        View epKaydet = ayar.findViewById(R.id.tv_ayar_eposta_kaydet);
        eposta.setText("gecersiz");
        epKaydet.performClick();
        diyalogBekle("Lütfen e-posta adresinizi kontrol ediniz.");
        // An address already used by the account made with digerOyuncu must be rejected before a
        // fresh address succeeds.
        eposta.setText(baskasi);
        epKaydet.performClick();
        diyalogBekle("Girdiğiniz e-posta adresi kullanılıyor.");
        String yeniEp = yeniEposta();
        eposta.setText(yeniEp);
        epKaydet.performClick();
        diyalogBekle("E-posta adresiniz başarıyla eklendi.");
        assertEquals(yeniEp, AktifKullaniciKls.A_KULLANICI_BILGILERI.K_EP);

        EditText eski = ayar.findViewById(R.id.et_ayar_sifre_e), yeni = ayar.findViewById(R.id.et_ayar_sifre_y);
        View sifreKaydet = ayar.findViewById(R.id.tv_ayar_sifre_kaydet);
        eski.setText("yanlis1");
        yeni.setText("yeni1234");
        sifreKaydet.performClick();
        diyalogBekle("Mevcut şifreniz hatalı");
        // The second element returned by getKadiSifreVt is the stored password. After the update,
        // the same lookup must return the new one.
        eski.setText(new YardimciSinifVT().getKadiSifreVt(ayar)[1]);
        sifreKaydet.performClick();
        diyalogBekle("Şifreniz başarıyla güncellendi.");
        assertEquals("yeni1234", new YardimciSinifVT().getKadiSifreVt(ayar)[1]);
    }

    @Test
    public void rozetSeviyesiKadarRozetGosterilirVeSecilir() {
        Ayarlar ayar = ayarlar(yeniHesap());
        ViewGroup rozetler = ayar.findViewById(R.id.lyt_rozet_ekleme_ana_lytu);
        // Badges up to tag 29 must appear and tag 30 must not. Clicking 29 must store 29 as rzt.
        assertTrue(bekle(() -> rozetler.findViewWithTag(29) != null));
        assertNull(rozetler.findViewWithTag(30));
        assertTrue(oynat(() -> ((ImageView) rozetler.findViewWithTag(29)).getDrawable() != null));
        ((ImageView) rozetler.findViewWithTag(29)).performClick();
        assertTrue(bekle(() -> "Rozet bilginiz güncellendi.".equals(sonToast())));
        assertEquals("29", AktifKullaniciKls.A_KULLANICI_BILGILERI.rzt);
    }

    @Test
    public void engelListesiTamKullanimVeyaJetonIster() {
        Ayarlar ayar = ayarlar(yeniHesap());
        // The account starts at 100 gold, which is too little. The prompt's positive button
        // therefore reads Yetersiz Jeton, and no activity starts.
        assertTrue(bekle(() -> "100".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        View engel = ayar.findViewById(R.id.tv_ayarlar_engelyonet);
        engel.performClick();
        AlertDialog kisitli = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yetersiz Jeton", kisitli.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        kisitli.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        diyalogBekle("Bu işlem için yeterli jetonun yok.");
        assertNull(shadowOf(ayar).peekNextStartedActivity());

        // 500 jeton bought as the Market's 100-jeton purchase books them (altinekledus, market).
        new webVeriAlmaSnf().RetleGenelAltinEkleDusKisitliAlanlar(ayar, "market", "5", "100");
        // 100 plus the added 500 gives 600. The unlock below then takes the balance from 600 to 0.
        assertTrue(bekle(() -> "600".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN)));
        engel.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        diyalogBekle("İşleminizi şimdi yapabilirsiniz.");
        assertEquals("0", Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        // The third click opens Favorengel_list in engel mode and uses up the one-time permission,
        // which is false afterwards.
        engel.performClick();
        sonraki(ayar, Favorengel_list.class);
        assertEquals("engel", Favorengel_list.LISTETURU);
        assertFalse(StatiklerSnf.KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1);
    }
}
