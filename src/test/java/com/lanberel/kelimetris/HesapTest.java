/*
 * Runs the account screens under Robolectric the way a freshly started process meets them. Each
 * test starts MainActivity, follows it to Kayit_eposta, and fills the form's views by typing and
 * clicking. It then checks what was kept through YardimciSinifVT, the static
 * AktifKullaniciKls.A_KULLANICI_BILGILERI and the home screen's identity card. Accounts for the
 * other side are made directly with the server call Yenikayit, so a test can log in with a
 * password the server chose. Shared statics such as Oyungiris_bulmaca.MEVCUTBOLUMALTIN and
 * StatiklerSnf.FCM_TOKEN_SABIT are set before an activity is built, because the activity reads
 * them during start.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Registration, trial account, login, password reminder and the stored login at start. */
public class HesapTest extends EkranTesti {
    /**
     * One counter for all yeniEposta calls in the JVM; being atomic, it gives every call a
     * distinct number even if calls overlap.
     */
    private static final AtomicInteger SAYAC = new AtomicInteger();

    static String yeniEposta() {
        return "h" + SAYAC.incrementAndGet() + "x" + System.nanoTime() % 1_000_000_000L + "@ornek.com";
    }

    /** The app as a new process starts it: MainActivity, which opens Kayit_eposta when no account is stored. */
    static Kayit_eposta kayitEkrani() {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        return sonraki(ana, Kayit_eposta.class);
    }

    /** Registers an account as another device's app does; returns {k_id, k_adi, sifre}. */
    static String[] digerOyuncu(String eposta) {
        // Takes the first map of the reply list, so an empty reply fails here with an index error.
        // kayitturu "2" is the same value the e-mail tests expect as the stored login method.
        Map<String, String> o = EkranTesti.<List<Map<String, String>>>sunucuya("Yenikayit", "kayitturu", "2", "e_posta", eposta).get(0);
        return new String[]{o.get("k_id"), o.get("k_adi"), o.get("sifre")};
    }

    @Test
    public void epostaIleKayitHesabiSaklarVeKartiGosterir() {
        MainActivity ana = yeniHesap();
        String[] kayitli = new YardimciSinifVT().getKadiSifreVt(ana);
        assertEquals("2", new YardimciSinifVT().getGirisYontemiVt(ana));
        // A generated user name starts with "oyuncu" and the password has at least six characters.
        assertTrue(kayitli[0].startsWith("oyuncu") && kayitli[1].length() >= 6);
        TextView ad = ana.findViewById(R.id.lyt_main_kimlik).findViewById(R.id.tv_kimlik_kadi);
        assertEquals(kayitli[0], ad.getText().toString());
    }

    @Test
    public void kayitBosUzunEpostaVeOnaysizSartlarlaReddedilir() {
        Kayit_eposta kayit = kayitEkrani();
        EditText eposta = kayit.findViewById(R.id.et__kyt_eposta);
        View tamamla = kayit.findViewById(R.id.tv_kayiteposta_tamamla);
        // With the terms box still unchecked, even a well-formed address is refused, and by a
        // dialog rather than a toast.
        eposta.setText("a@b.com");
        tamamla.performClick();
        diyalogBekle("şartları okuyup onaylamalısınız");

        ((CheckBox) kayit.findViewById(R.id.cb_politikaonay)).setChecked(true);
        // Once the terms are accepted, each field check answers with a toast instead.
        eposta.setText("");
        tamamla.performClick();
        assertEquals("E-posta Adresinizi Kontrol Edin.", sonToast());
        // This address is 38 characters, 28 before "@" and 10 from "@ornek.com", so it goes over
        // the 36-character limit.
        eposta.setText("abcdefghijklmnopqrstuvwxyz12@ornek.com");
        tamamla.performClick();
        assertEquals("E-posta Adresinizi 36 karakterden uzun olmamalıdır.", sonToast());
        // Waits a fixed time so that a late activity start would be caught by
        // peekNextStartedActivity. "0" then shows that no login method was stored.
        bekle(300);
        assertNull(shadowOf(kayit).peekNextStartedActivity());
        assertEquals("0", new YardimciSinifVT().getGirisYontemiVt(kayit));
    }

    @Test
    public void denemeHesabiAcilirVeGirisYapar() {
        // Clears the static FCM token, so the trial sign-up starts without one.
        StatiklerSnf.FCM_TOKEN_SABIT = null;
        Kayit_eposta kayit = kayitEkrani();
        ((CheckBox) kayit.findViewById(R.id.cb_politikaonay)).setChecked(true);
        kayit.findViewById(R.id.tv_kayit_denemehesabi).performClick();
        MainActivity ana = sonraki(kayit, MainActivity.class);
        assertEquals("3", new YardimciSinifVT().getGirisYontemiVt(ana));
        LinearLayout kart = ana.findViewById(R.id.lyt_main_kimlik);
        // The card is filled after the activity starts, so the test polls until it has children.
        assertTrue(bekle(() -> kart.getChildCount() > 0));
        assertEquals(new YardimciSinifVT().getKadiSifreVt(ana)[0], AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        assertEquals("3", AktifKullaniciKls.A_KULLANICI_BILGILERI.GIRISYONTEMI);
    }

    @Test
    public void epostaVeSifreyleGirisYanlisSifreyiReddeder() throws Exception {
        String eposta = yeniEposta();
        String[] hesap = digerOyuncu(eposta);
        Kayit_eposta giris = kayitEkrani();
        ((CheckBox) giris.findViewById(R.id.cb_politikaonay)).setChecked(true);
        // The toggle turns the same form into a login form: the e-mail field and the submit view
        // stay, and the password field is used.
        giris.findViewById(R.id.togllegiriskayit).performClick();
        ((EditText) giris.findViewById(R.id.et__kyt_eposta)).setText(eposta);
        EditText sifre = giris.findViewById(R.id.et_kyt_sifre1);
        sifre.setText("yanlis99");
        giris.findViewById(R.id.tv_kayiteposta_tamamla).performClick();
        diyalogBekle("Kullanıcı adı veya şifre hatalı.");

        // A refused login leaves the stored login method at "0".
        assertEquals("0", new YardimciSinifVT().getGirisYontemiVt(giris));
        // hesap[2] is the password the server returned from Yenikayit.
        sifre.setText(hesap[2]);
        giris.findViewById(R.id.tv_kayiteposta_tamamla).performClick();
        sonraki(giris, MainActivity.class);
        assertEquals("2", new YardimciSinifVT().getGirisYontemiVt(giris));
        assertEquals(hesap[1], new YardimciSinifVT().getKadiSifreVt(giris)[0]);
    }

    @Test
    public void sifreHatirlatmaHerYanitinMesajiniVerir() throws Exception {
        String eposta = yeniEposta();
        digerOyuncu(eposta);
        Kayit_eposta giris = kayitEkrani();
        // The terms box is left unchecked, because the reminder must work without it.
        giris.findViewById(R.id.togllegiriskayit).performClick();
        EditText ep = giris.findViewById(R.id.et__kyt_eposta);
        View unuttum = giris.findViewById(R.id.tv_giriseposta_unuttum);
        assertEquals(View.VISIBLE, unuttum.getVisibility());

        // Putting "yok" in front gives an address that was never registered.
        ep.setText("yok" + eposta);
        unuttum.performClick();
        diyalogBekle("sistemimizde kayıtlı değil");
        ep.setText(eposta);
        unuttum.performClick();
        diyalogBekle("Şifren belirttiğin e-posta adresine gönderildi.");
        // A second request right after a successful one gets the recent-reminder reply, so the
        // order of these three clicks matters.
        unuttum.performClick();
        diyalogBekle("Yakın zamanda bir hatırlatma e-postası gönderildi.");
    }

    @Test
    public void yenidenBaslayincaKayitliHesaplaGirerKartJetonVeRozetleriGosterir() throws Exception {
        String[] rakip = digerOyuncu(yeniEposta());
        yeniHesap();
        String ben = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI;
        // Sets up, on the server, an invite that links both players before the restart; the server
        // answers "1".
        assertEquals("1", sunucuya("d_davet_et", "k_id", rakip[0], "rakip_kadi", ben));

        // Preset to "1" so the wait below can tell when the start-up login has replaced it. The
        // account holds "100".
        Oyungiris_bulmaca.MEVCUTBOLUMALTIN = "1";
        // A second MainActivity plays a restart. With an account stored, it logs in instead of
        // opening Kayit_eposta.
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout kart = ana.findViewById(R.id.lyt_main_kimlik);
        // The card, the tv_anas_du_bild view, the jeton value and the full-alpha announcement
        // badge all come after setup() returns, so they are polled together.
        assertTrue(bekle(() -> kart.getChildCount() > 0 && ana.findViewById(R.id.tv_anas_du_bild).getVisibility() == View.VISIBLE
                && !"1".equals(Oyungiris_bulmaca.MEVCUTBOLUMALTIN) && ((ImageView) ana.findViewById(R.id.iv_menu_duyuruvar)).getImageAlpha() == 255));
        assertEquals(ben, ((TextView) kart.findViewById(R.id.tv_kimlik_kadi)).getText().toString());
        assertEquals("100", Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        assertEquals("Yeni mesaj", ((TextView) ana.findViewById(R.id.tv_ana_mesajvar)).getText().toString());
    }
}
