/*
 * Covers list screens opened from home and settings: the favourite and block lists in
 * Favorengel_list, the profile-viewers list, and the announcement and notification lists. Each
 * test makes players with kaydol and prepares server state with listeyeEkle or direct servis()
 * calls. It then clicks through the activities, using bekle to poll, because rows, popups and
 * badges fill in after the activities start. Jeton rules are checked at exact values, and each
 * badge's cleared state is checked by opening a new MainActivity through girisYap once the items
 * have been seen.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class ListelerTest extends OyunculuTest {

    @Test
    public void favoriSatiriProfilAcarEngelleyinceListeYenilenir() throws Exception {
        // b must exist before a, so that a can put b on its list.
        Oyuncu b = kaydol();
        Oyuncu a = kaydol();
        listeyeEkle(a, b, "favori");
        Favorengel_list liste = listeyiAc(girisYap(a), R.id.tv_ayarlar_favoriyonet);
        // The list holds only b, so satiraDokun brings up b's profile popup.
        satiraDokun(liste);
        assertTrue(metinler(liste.findViewById(R.id.lyt_favori_kimlik)).contains(b.ad));
        Button engelle = liste.findViewById(R.id.btn_favoriengel_ekle);
        assertEquals("ENGELLE", engelle.getText().toString());
        engelle.performClick();
        // After blocking, the list reloads without b: the popup container is gone and the
        // empty-list toast appears.
        assertTrue(bekle(() -> liste.findViewById(R.id.constainfavori) == null && "Burada hiç oyuncu yok.".equals(sonToast())));
    }

    @Test
    public void engelListesiJetonlaBirKezAcilirEngelKaldirilir() throws Exception {
        Oyuncu b = kaydol();
        Oyuncu a = kaydol();
        listeyeEkle(a, b, "engel");
        MainActivity ana = girisYap(a);
        ana.findViewById(R.id.bt_main_ayarlar).performClick();
        Ayarlar ayarlar = sonraki(ana, Ayarlar.class);
        View engelDugmesi = ayarlar.findViewById(R.id.tv_ayarlar_engelyonet);

        // 100 jeton for a 600-jeton unlock: the dialog only explains.
        engelDugmesi.performClick();
        // The positive button reads as a refusal when jeton is short, and pressing it only leads
        // to a second dialog.
        AlertDialog kilit = diyalogBekle("600 jeton");
        assertEquals("Yetersiz Jeton", kilit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        olumlu(kilit);
        diyalogBekle("Yeterli Jeton Yok");

        // After the unlock below, the balance is exactly 0 with a 600 price, so these purchases
        // bring it to exactly 600.
        jetonSatinAl(ana, 5);
        engelDugmesi.performClick();
        // This time the same dialog has enough jeton behind it, and confirming it spends the 600.
        olumlu(diyalogBekle("600 jeton"));
        diyalogBekle("YETKİNİZ ONAYLANDI");
        assertEquals("0", Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        // Now that it is unlocked, the next click opens Favorengel_list directly, with no dialog.
        engelDugmesi.performClick();
        Favorengel_list liste = sonraki(ayarlar, Favorengel_list.class);
        satiraDokun(liste);
        assertTrue(metinler(liste.findViewById(R.id.lyt_favori_kimlik)).contains(b.ad));
        Button kaldir = liste.findViewById(R.id.btn_favoriengel_cikar);
        assertEquals("ENGELLEME İPTAL", kaldir.getText().toString());
        kaldir.performClick();
        assertTrue(bekle(() -> "Burada hiç oyuncu yok.".equals(sonToast())));
        // The unlock was for one visit.
        engelDugmesi.performClick();
        diyalogBekle("600 jeton");
    }

    @Test
    public void profilimeBakanlarSaatPenceresiJetonlaSatirDuelloIstegiAcar() throws Exception {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        // b opens a's profile card (any list's popup sends this).
        servis().boba_2023_1(veri("k_id", b.id, "rakip_k_id", a.id, "srm", StatiklerSnf.SERVISSURUMU, "token", "Td")).execute();
        MainActivity ana = girisYap(a);
        ImageView rozet = ana.findViewById(R.id.iv_menu_profilebakanvar);
        // Alpha 255 is how the menu shows that someone new viewed the profile.
        assertTrue(bekle(() -> rozet.getImageAlpha() == 255));

        ana.findViewById(R.id.lyt_menu_profilebakanlar).performClick();
        Profilebakanlar_listesi liste = sonraki(ana, Profilebakanlar_listesi.class);
        ViewGroup satirlar = liste.findViewById(R.id.recylerview_profilebakanlar);
        assertTrue(bekle(() -> satirlar.getChildCount() == 1 && metinler(satirlar).contains(b.ad)));
        // Multiline and dotall flags make the pattern match one whole line of the rows' text, "En
        // son" followed by a date and time in dd.mm.yyyy hh:mm form.
        assertTrue(metinler(satirlar).matches("(?sm).*^En son \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d$.*"));

        // The 24-hour window costs more than a's balance and is refused with a toast. The 12-hour
        // window is taken and leaves 0.
        liste.findViewById(R.id.lyt_pb_saat24).performClick();
        assertEquals("Jetonunuz yetersiz. Sağ üst köşedeki sandık simgesine dokunun.", sonToast());
        liste.findViewById(R.id.lyt_pb_saat12).performClick();
        TextView jeton = liste.findViewById(R.id.tv_altinadedi_pb);
        assertTrue(bekle(() -> jeton.getText().toString().equals("0")));

        // Tapping the row's card brings up b's profile popup. Its duel button starts Due_davet_et
        // with b's name already filled in.
        satirlar.getChildAt(0).findViewById(R.id.lyt_cardlyt).performClick();
        assertTrue(bekle(() -> liste.findViewById(R.id.constainfavori) != null));
        assertTrue(metinler(liste.findViewById(R.id.lyt_favori_kimlik)).contains(b.ad));
        Button duello = liste.findViewById(R.id.btn_favori_yenioyuniste);
        assertEquals("DÜELLO İSTEĞİ GÖNDER", duello.getText().toString());
        duello.performClick();
        Due_davet_et davet = sonraki(liste, Due_davet_et.class);
        assertEquals(b.ad, ((TextView) davet.findViewById(R.id.et_davet_kadi)).getText().toString());

        MainActivity yeni = girisYap(a);
        ImageView yeniRozet = yeni.findViewById(R.id.iv_menu_profilebakanvar);
        // A fixed wait, because a badge that stays at 0 gives nothing to poll for.
        bekle(500);
        assertEquals(0, yeniRozet.getImageAlpha());
    }

    @Test
    public void duyurularVeSistemMesajlariOkununcaRozetlerSiner() throws Exception {
        Oyuncu a = kaydol();
        MainActivity ana = girisYap(a);
        TextView yeniMesaj = ana.findViewById(R.id.tv_ana_mesajvar);
        ImageView duyuruRozeti = ana.findViewById(R.id.iv_menu_duyuruvar);
        // A new account starts with a welcome notification and an unread announcement, so both
        // markers show.
        assertTrue(bekle(() -> yeniMesaj.getText().length() > 0 && duyuruRozeti.getImageAlpha() == 255));

        ana.findViewById(R.id.lyt_menu_duyuru).performClick();
        HaberBildirimlistesi haberler = sonraki(ana, HaberBildirimlistesi.class);
        assertTrue(bekle(() -> metinler(haberler.findViewById(R.id.lyt_basarilistesi)).contains("Duyurular bu bölümde yayımlanır.")));

        ana.findViewById(R.id.iv_ana_mesajvar).performClick();
        Bildirim_listesi bildirimler = sonraki(ana, Bildirim_listesi.class);
        ViewGroup satirlar = bildirimler.findViewById(R.id.lyt_basarilistesi);
        assertTrue(bekle(() -> metinler(satirlar).contains("Hoş geldin")));
        satirlar.getChildAt(0).performClick();
        // The first row's dialog includes the player's own user name.
        assertTrue(diyalogBekle("Kullanıcı adın: " + a.ad) != null);

        MainActivity yeni = girisYap(a);
        TextView yeniMesaj2 = yeni.findViewById(R.id.tv_ana_mesajvar);
        ImageView duyuruRozeti2 = yeni.findViewById(R.id.iv_menu_duyuruvar);
        bekle(500);
        // After both lists were opened, a fresh home screen shows no message text and a hidden
        // announcement badge.
        assertEquals("", yeniMesaj2.getText().toString());
        assertEquals(0, duyuruRozeti2.getImageAlpha());
    }
}
