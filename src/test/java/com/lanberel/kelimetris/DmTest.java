/*
 * Covers direct messages between registered players: the limit on new accounts, emoji encoding,
 * censorship on the receiving side, clearing a chat and deleting a room, and the rewarded ad and
 * ad-free hour. Players are made with kaydol, linked with listeyeEkle, and logged in with
 * girisYap. Server state is checked straight through servis(). karttanMesaj reaches a chat the way
 * a user would, through the favourites list and a profile card. Tests that need a chat to open use
 * deneyimliOyuncu, whose 100 games meet the number the limit dialog names.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.RETMesajBilgileriSnf;
import com.lanberel.kelimetris.dm_paket.DM_mesajlasma;
import com.lanberel.kelimetris.dm_paket.Dm_listesi;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

public class DmTest extends OyunculuTest {

    /** A player with 100 finished daily games, played through the daily board's own requests. */
    private static Oyuncu deneyimliOyuncu() throws Exception {
        Oyuncu v = kaydol();
        APIService s = servis();
        for (int i = 0; i < 100; i++) {
            // Each pass starts a game and sends one move for it, so the loop leaves the player
            // with 100 games.
            String oyun = s.go_oyun_baslat(veri("k_id", v.id, "token", "197")).execute().body().getOyunid();
            s.go_oyun_hamlevar_2023_1(veri("k_id", v.id, "oyunid", oyun, "hamleturu", "hpg", "harfler49", "", "kullanilanharf", "0",
                    "kelimepuani", "0", "sonhamleno", String.valueOf(i), "klm", "", "token", "197")).execute();
        }
        return v;
    }

    /** From the favourites row's profile popup, the DM icon on the player's card. */
    private static DM_mesajlasma karttanMesaj(MainActivity ana) {
        Favorengel_list liste = listeyiAc(ana, R.id.tv_ayarlar_favoriyonet);
        satiraDokun(liste);
        // satiraDokun opens the profile card lyt_favori_kimlik, whose DM icon starts the chat.
        liste.findViewById(R.id.lyt_favori_kimlik).findViewById(R.id.iv_kimlik_dm).performClick();
        return sonraki(liste, DM_mesajlasma.class);
    }

    private static void gonder(DM_mesajlasma dm, String metin) {
        ((EditText) dm.findViewById(R.id.et_dmsj_mesajyaz)).setText(metin);
        dm.findViewById(R.id.bt_dmsj_gonder).performClick();
    }

    /** The user leaves the screen and comes back. */
    private static void yenidenGiris(android.app.Activity a) {
        // A pause followed by a resume replays what leaving and returning to the screen triggers.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        // A condition that is already true lets pending work run once before the test goes on.
        bekle(() -> true);
    }

    @Test
    public void yuzOyundanOnceYeniOdaAcilmaz() throws Exception {
        Oyuncu b = kaydol();
        Oyuncu a = kaydol();
        listeyeEkle(a, b, "favori");
        DM_mesajlasma dm = karttanMesaj(girisYap(a));
        // An account with no games gets this dialog as soon as the chat opens.
        diyalogBekle("HENÜZ UYGUN DEĞİLSİNİZ");
        assertTrue(diyalog().contains("en az 100 oyun"));

        gonder(dm, "Merhaba");
        assertEquals("Kısıtlı kullanıcı yetkisi...", sonToast());
        // "0" shows that no room was made for the pair.
        assertEquals("0", servis().dm_odaid_getir(veri("k_id", a.id, "g_id", b.id, "t", "197")).execute().body());
    }

    @Test
    public void emojiKodlaGiderEmojiGorunurSansurAlicidaCalisir() throws Exception {
        Oyuncu b = kaydol();
        Oyuncu v = deneyimliOyuncu();
        listeyeEkle(v, b, "favori");
        DM_mesajlasma dm = karttanMesaj(girisYap(v));
        bekle(() -> true);
        // The surrogate pair is the single emoji U+1F600.
        gonder(dm, "Selam domal, 9'da mı? \uD83D\uDE00");
        ViewGroup mesajlar = dm.findViewById(R.id.recycleviewim_dmler);
        assertTrue(bekle(() -> metinler(mesajlar).contains("Selam domal, 9'da mı? \uD83D\uDE00")));
        List<RETMesajBilgileriSnf> sunucuda = servis().dm_getir(veri("k_id", v.id, "g_id", b.id, "son_id", "0", "t", "197")).execute().body();
        // The server keeps the emoji as the code "&#x1F600&", while the sender's list shows the
        // emoji itself.
        assertEquals("Selam domal, 9'da mı? &#x1F600&", sunucuda.get(0).getMesaj());

        MainActivity ana = girisYap(b);
        ana.findViewById(R.id.lyt_menu_direktmesaj).performClick();
        Dm_listesi odalar = sonraki(ana, Dm_listesi.class);
        ViewGroup satirlar = odalar.findViewById(R.id.recylerview_dmlistesi);
        assertTrue(bekle(() -> satirlar.getChildCount() == 1 && metinler(satirlar).contains(v.ad)));
        // The only room's row shows its iv_msj icon.
        assertEquals(View.VISIBLE, satirlar.getChildAt(0).findViewById(R.id.iv_msj).getVisibility());
        satirlar.getChildAt(0).findViewById(R.id.lyt_cardlyt).performClick();
        DM_mesajlasma gelen = sonraki(odalar, DM_mesajlasma.class);
        ViewGroup gelenler = gelen.findViewById(R.id.recycleviewim_dmler);
        assertTrue(bekle(() -> metinler(gelenler).contains("d****l")));
        // Only the listed word changes; the rest keeps its marks and spacing.
        assertTrue(metinler(gelenler).contains("Selam d****l 9'da mı? \uD83D\uDE00\n"));

        ana.findViewById(R.id.bt_main_ayarlar).performClick();
        Ayarlar ayarlar = sonraki(ana, Ayarlar.class);
        // Toggling this switch turns off censorship for the receiving player.
        ayarlar.findViewById(R.id.sw_ayar_sansur).performClick();
        // Back on the room list: it is fetched again on resume, with new rows.
        View eskiSatir = satirlar.getChildAt(0);
        yenidenGiris(odalar);
        assertTrue(bekle(() -> satirlar.getChildCount() == 1 && satirlar.getChildAt(0) != eskiSatir));
        satirlar.getChildAt(0).findViewById(R.id.lyt_cardlyt).performClick();
        DM_mesajlasma sansursuz = sonraki(odalar, DM_mesajlasma.class);
        ViewGroup acik = sansursuz.findViewById(R.id.recycleviewim_dmler);
        assertTrue(bekle(() -> metinler(acik).contains("domal")));
    }

    @Test
    public void sohbetTemizlenirOdaUzunBasincaSilinir() throws Exception {
        Oyuncu b = kaydol();
        Oyuncu v = deneyimliOyuncu();
        listeyeEkle(v, b, "favori");
        DM_mesajlasma dm = karttanMesaj(girisYap(v));
        bekle(() -> true);
        gonder(dm, "Birinci");
        ViewGroup mesajlar = dm.findViewById(R.id.recycleviewim_dmler);
        assertTrue(bekle(() -> mesajlar.getChildCount() == 1));
        // The room id arrives after the first exchange; clearing needs it.
        assertTrue(bekle(() -> !DM_mesajlasma.ODABILGILERI.getOda_id().equals("")));
        // Clearing empties the shown messages.
        dm.findViewById(R.id.lyt_dmsj_sil).performClick();
        assertTrue(bekle(() -> mesajlar.getChildCount() == 0));

        MainActivity ana = girisYap(v);
        ana.findViewById(R.id.lyt_menu_direktmesaj).performClick();
        Dm_listesi odalar = sonraki(ana, Dm_listesi.class);
        ViewGroup satirlar = odalar.findViewById(R.id.recylerview_dmlistesi);
        assertTrue(bekle(() -> satirlar.getChildCount() == 1));
        satirlar.getChildAt(0).findViewById(R.id.lyt_cardlyt).performLongClick();
        // A long press asks for confirmation, and olumlu presses the positive button.
        olumlu(diyalogBekle("SİLMEYİ ONAYLA!"));
        assertTrue(bekle(() -> satirlar.getChildCount() == 0));
        // The room is also gone on the server.
        assertTrue(servis().dm_oda_listesi_getir(veri("k_id", v.id, "t", "197")).execute().body().isEmpty());
    }

    @Test
    public void odulluReklamJetonVerirReklamsizSaatJetonla() {
        Oyuncu a = kaydol();
        MainActivity ana = girisYap(a);
        ana.findViewById(R.id.lyt_menu_direktmesaj).performClick();
        Dm_listesi odalar = sonraki(ana, Dm_listesi.class);
        // A new account has no rooms, so only this toast shows.
        assertTrue(bekle(() -> "Burada hiç oyununuz yok.".equals(sonToast())));

        // Back on the screen once the rewarded interstitial has loaded: the dialog introduces it.
        yenidenGiris(odalar);
        AlertDialog reklam = diyalogBekle("Ödüllü Reklam");
        assertTrue(diyalog().contains("5 jeton"));
        olumlu(reklam);
        // The reward adds 5 jetons to the starting 100.
        assertTrue(bekle(() -> Oyungiris_bulmaca.MEVCUTBOLUMALTIN.equals("105")));

        View reklamKaldir = odalar.findViewById(R.id.tv_dm_reklam_kaldir_onay);
        reklamKaldir.performClick();
        AlertDialog kilit = diyalogBekle("Reklamları Kaldır");
        // At 105 jetons the positive button reads "Yetersiz Jeton", and pressing it leads to the
        // "Yeterli Jeton Yok" dialog.
        assertEquals("Yetersiz Jeton", kilit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        olumlu(kilit);
        diyalogBekle("Yeterli Jeton Yok");

        // Buys jetons so the second attempt can pay; afterwards the balance is 5.
        jetonSatinAl(ana, 1);
        reklamKaldir.performClick();
        olumlu(diyalogBekle("Reklamları Kaldır"));
        diyalogBekle("Bir saat boyunca direkt mesajlarda reklam gösterilmeyecek.");
        assertEquals("5", Oyungiris_bulmaca.MEVCUTBOLUMALTIN);
        yenidenGiris(odalar);
        // After the screen resumes, the panel offering ad-free time for jetons is hidden.
        assertEquals(View.GONE, odalar.findViewById(R.id.lyt_reklamkaldır_jetonla).getVisibility());
        assertTrue(diyalog().contains("Bir saat boyunca"));
    }
}
