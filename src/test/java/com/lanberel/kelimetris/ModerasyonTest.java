/*
 * Tests the photo-review and complaint tools that only some accounts may use. The server reads who
 * may review from the oyunsunucusu.moderatorler property, a comma-joined list of user names, and
 * the complaint list's code from oyunsunucusu.guvenlikkodu. Tests set both and ayarlariGeriAl
 * clears them after each test. Review reads Profilresmi_incele's private incelenen field by
 * reflection to learn which photo is on screen. The complaint test goes from a message and a
 * report made through the service, through Sikayet_list, to closing the reported account.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanberel.kelimetris.sunucuya_resim_yukle.ResimYuklemeSnf;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

public class ModerasyonTest extends OyunculuTest {

    @After
    public void ayarlariGeriAl() {
        // Clearing these keeps moderator rights and the code from leaking into later tests in the
        // same JVM.
        System.clearProperty("oyunsunucusu.moderatorler");
        System.clearProperty("oyunsunucusu.guvenlikkodu");
    }

    /** The id of the photo on screen. */
    private static String incelenen(Profilresmi_incele ekran) {
        // Reflection errors are wrapped as unchecked, so the helper can be called without a throws
        // clause, as in the bekle condition.
        try {
            Field f = Profilresmi_incele.class.getDeclaredField("incelenen");
            f.setAccessible(true);
            return (String) f.get(ekran);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void moderatorResmiOnaylarBuyukResimJetonlaAcilir() throws Exception {
        Oyuncu p = kaydol();
        // The photo p chose in Profilduzenle, sent with the app's uploader.
        new ResimYuklemeSnf().resimYukleBitmap(MainActivity.ktx, p.id, "2", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        Oyuncu m = kaydol();
        // m's name is put after another entry, so the server must search the whole list.
        System.setProperty("oyunsunucusu.moderatorler", "birisi," + m.ad);
        // m puts p on its favourites so p's card can be opened from that list at the end.
        listeyeEkle(m, p, "favori");
        MainActivity ana = girisYap(m);
        // The menu entry becomes visible only once the server has confirmed m's role.
        ana.findViewById(R.id.lyt_kayanmenu).performClick();
        View inceleme = ana.findViewById(R.id.lyt_menu_profilincele);
        assertTrue(bekle(() -> inceleme.getVisibility() == View.VISIBLE));
        inceleme.performClick();
        Profilresmi_incele ekran = sonraki(ana, Profilresmi_incele.class);
        // Photos other tests left waiting go to the back with "not sure".
        for (int i = 0; i < 10; i++) {
            // An empty id means the next photo has not loaded yet.
            assertTrue(bekle(() -> !incelenen(ekran).equals("")));
            if (incelenen(ekran).equals(p.id)) break;
            ekran.findViewById(R.id.tv_prf_uygun_emindegil).performClick();
            olumlu(diyalogBekle("Resim Uygunluk Değerlendirmeniz"));
            olumlu(diyalogBekle("TEŞEKKÜRLER!"));
        }
        // A score the server refuses can be sent again.
        System.setProperty("oyunsunucusu.moderatorler", "birisi");
        ekran.findViewById(R.id.tv_prf_uygundur).performClick();
        olumlu(diyalogBekle("Resim Uygunluk Değerlendirmeniz"));
        diyalogBekle("HATA!");
        assertTrue(ekran.findViewById(R.id.tv_prf_uygundur).isEnabled());
        System.setProperty("oyunsunucusu.moderatorler", "birisi," + m.ad);
        // Left at once, the screen shows no thanks when the answer comes.
        ekran.findViewById(R.id.tv_prf_uygundur).performClick();
        olumlu(diyalogBekle("Resim Uygunluk Değerlendirmeniz"));
        // Leaves right after confirming. The server check then shows the score still landed, and
        // after the wait no thank-you dialog has appeared.
        ekran.findViewById(R.id.lyt_geri_git).performClick();
        assertTrue(bekle(() -> "0".equals(sunucuya("prfl_inc_bekliyor", "k_id", p.id))));
        bekle(500);
        assertFalse(diyalog().contains("TEŞEKKÜRLER!"));

        // The approved photo opens large on p's card only behind its 100-jeton unlock.
        Favorengel_list liste = listeyiAc(ana, R.id.tv_ayarlar_favoriyonet);
        satiraDokun(liste);
        // The card is the first child of the identity layout. The large photo later replaces this
        // card's children.
        ViewGroup kart = (ViewGroup) ((ViewGroup) liste.findViewById(R.id.lyt_favori_kimlik)).getChildAt(0);
        View resim = kart.findViewById(R.id.iv_profil_daire);
        resim.performClick();
        // Confirming spends 100 jeton: the account's 100 minus 100 leaves "0".
        olumlu(diyalogBekle("Büyük resim"));
        diyalogBekle("YETKİNİZ ONAYLANDI");
        assertEquals("0", Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        // Once it is unlocked, a second click shows the photo directly as the card's single
        // ImageView.
        resim.performClick();
        assertEquals(1, kart.getChildCount());
        assertTrue(kart.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void moderatorOlmayanaYetkiYok() {
        MainActivity ana = girisYap(kaydol());
        ana.findViewById(R.id.lyt_kayanmenu).performClick();
        // After the menu opens, the static flag is 0. The entry stays GONE, but a click is still
        // handled and answered with a toast.
        assertTrue(bekle(() -> StatiklerSnf.PROFIL_INCELEYICISI == 0));
        View inceleme = ana.findViewById(R.id.lyt_menu_profilincele);
        assertEquals(View.GONE, inceleme.getVisibility());
        inceleme.performClick();
        assertEquals("YETKİNİZ YOK", sonToast());
    }

    @Test
    public void sikayetListesiKodIsterMesajlariGosterirHesabiKapatir() throws Exception {
        // nanoTime makes a new code for each run. The test reads it back from the property when it
        // types the code.
        System.setProperty("oyunsunucusu.guvenlikkodu", "kod-" + System.nanoTime());
        Oyuncu r = kaydol();
        Oyuncu s = kaydol();
        // r wrote to s, and s reported r from a duel's menu.
        servis().dm_gonder(veri("g_id", r.id, "a_id", s.id, "msj", "Kaba s\u00f6z &#x1F620&", "son_id", "0", "t", "197")).execute();
        // The report must return "1", or the complaint list would have nothing to show.
        assertEquals("1", servis().skyt(veri("k_id", s.id, "r_id", r.id, "turu", "", "islem", "", "token", "197")).execute().body());

        MainActivity ana = girisYap(s);
        ana.findViewById(R.id.bt_main_ayarlar).performClick();
        Ayarlar ayarlar = sonraki(ana, Ayarlar.class);
        View ekip = ayarlar.findViewById(R.id.tv_ayar_ekip);
        // Six taps on tv_ayar_ekip open Sikayet_list.
        for (int i = 0; i < 6; i++) ekip.performClick();
        Sikayet_list sikayetler = sonraki(ayarlar, Sikayet_list.class);
        EditText kod = sikayetler.findViewById(R.id.et_sikayet_kod);
        ViewGroup satirlar = sikayetler.findViewById(R.id.lyt_sikayetlistesi);
        kod.setText("yanlis");
        sikayetler.findViewById(R.id.bt_sikayet_listele).performClick();
        diyalogBekle("Güvenlik kodu hatalı.");
        // A wrong code leaves the list empty.
        assertEquals(0, satirlar.getChildCount());

        kod.setText(System.getProperty("oyunsunucusu.guvenlikkodu"));
        sikayetler.findViewById(R.id.bt_sikayet_listele).performClick();
        assertTrue(bekle(() -> metinler(satirlar).contains(r.ad)));
        View satir = satirlar.getChildAt(0);
        assertTrue(metinler(satir).contains(r.ad));
        satir.performClick();
        assertTrue(bekle(() -> sikayetler.findViewById(R.id.constainfavori) != null));
        Button mesajlar = sikayetler.findViewById(R.id.btn_favoriengel_cikar);
        assertEquals("MESAJLARI GÖR", mesajlar.getText().toString());
        mesajlar.performClick();
        assertTrue(bekle(() -> sikayetler.findViewById(R.id.lyt_msj_mesaj) != null
                && metinler(sikayetler.findViewById(R.id.lyt_msj_mesaj)).contains("Kaba söz \uD83D\uDE20")));
        // Leaves the message view and returns to the list.
        sikayetler.findViewById(R.id.lyt_msj_oyunadon).performClick();

        // The static popup flag is cleared before the same row is tapped a second time.
        BirOyuncununProfiliniGosterSnf.PROFILPOPUPACIK = false;
        satir.performClick();
        assertTrue(bekle(() -> sikayetler.findViewById(R.id.constainfavori) != null));
        sikayetler.findViewById(R.id.btn_favoriengel_ekle).performClick();
        // Confirming the close brings the toast. Listing again must no longer show r.
        olumlu(diyalogBekle("HESAP KAPATMAYI ONAYLA!"));
        assertTrue(bekle(() -> "TAMAM. Kontrol Et!".equals(sonToast())));
        sikayetler.findViewById(R.id.bt_sikayet_listele).performClick();
        assertTrue(bekle(() -> !metinler(satirlar).contains(r.ad)));
        // A login with r's name and password must answer with the closed-account text.
        assertTrue(servis().gyp_rozetli_2023_1(veri("gt", "2;" + StatiklerSnf.SERVISSURUMU, "k_adi", r.ad, "k_sifre", r.sifre,
                "fb_id", "", "fcm_token", "", "token", "197")).execute().body().contains("Bu hesap kapatıldı."));
    }
}
