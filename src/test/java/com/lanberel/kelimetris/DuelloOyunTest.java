/*
 * Plays a duel between two freshly registered players on the Oyun_duello board. After each action
 * the test waits with oynat until the server's reply reaches the screen. Oyun_duello.OYUNBILGILERI
 * is static, so after a second screen opens it holds that screen's side of the same game. Tests
 * compare it with what each board shows and with the rival's screen to see that a move, joker or
 * pass reached the other player. The last test reaches the same game through MainActivity's "Oyuna
 * bağlan" and Oyun_onizleme.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The duel board: moves, jokers, pass, word check, chat, gifts, the end of a game and "Oyuna bağlan". */
public class DuelloOyunTest extends DuelloAdimlari {
    @Test
    public void kelimeSayilirTahtaDolarRakipHamleyiGorupOnaylar() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello oyun = oyunuAc(a);
        // kelimeYolu with true gives a path that the board accepts as a word. surukle returns the
        // letters it formed, which the rival's move summary must quote.
        String kelime = surukle(oyun, kelimeYolu(oyun, true));
        // The score is read before confirming. The server's total must later equal this preview,
        // so no points are added or lost on the way.
        String puan = metin(oyun, R.id.tv_puanlarintoplami);
        oyun.findViewById(R.id.frm_hamle_tamam).performClick();
        assertTrue(oynat(() -> puan.equals(Oyun_duello.OYUNBILGILERI.toplampuan)));
        // Waits until the board takes touches again with all 49 tiles, so the board string read
        // next is the refilled one.
        bekleHazir(oyun);
        // A counted word hands the turn to the rival.
        assertTrue(!oyun.sirabende);
        assertEquals(puan, metin(oyun, R.id.tv_puan_ben));
        String tahta = tahta(oyun);
        assertEquals(Oyun_duello.OYUNBILGILERI.harfler49, tahta);

        Oyun_duello rakip = oyunuAc(b);
        // The rival's screen first shows a's last move in a panel. Only confirming it lets b play.
        assertTrue(oynat(() -> rakip.frm_sonhamlehamle.getVisibility() == View.VISIBLE));
        assertTrue(metin(rakip, R.id.tv_hamlegoster).startsWith(kelime + " kelimesi ile " + puan + " puan aldı."));
        rakip.findViewById(R.id.lyt_sonhamle_onay).performClick();
        // b may act only once its turn is set, touches are open and the progress bar is gone.
        assertTrue(oynat(() -> rakip.sirabende && rakip.dokunmaacik && !rakip.pb.isShown()));
        // The shared static board string, now loaded for b, must equal the board a was left with.
        assertTrue(oynat(() -> tahta.equals(Oyun_duello.OYUNBILGILERI.harfler49)));
        assertEquals(puan, metin(rakip, R.id.tv_puan_rakip));
        assertTrue(oynat(() -> tahta.equals(tahta(rakip))));
    }

    @Test
    public void gecersizKelimeSirasizHamleVeKelimeOnerisi() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello rakip = oyunuAc(b);
        surukle(rakip, kelimeYolu(rakip, true));
        rakip.findViewById(R.id.frm_hamle_tamam).performClick();
        // oyunKur leaves the first turn with a, so b's move is refused before any word check.
        assertEquals("HAMLE SIRASI RAKİBİNİZDE.", metin(rakip, R.id.tv_uyari));

        Oyun_duello oyun = oyunuAc(a);
        surukle(oyun, kelimeYolu(oyun, false));
        oyun.findViewById(R.id.frm_hamle_tamam).performClick();
        assertEquals("GEÇERSİZ KELİME", metin(oyun, R.id.tv_uyari));
        // An invalid word keeps the turn with the player.
        assertTrue(oyun.sirabende);

        oyun.findViewById(R.id.frm_kk).performClick();
        // The suggestion is "ÇĞÜ" plus two letters from 'A' to 'T', one from the clock and one
        // from the registration count. For example, a remainder of 3 and 4 gives "ÇĞÜDE". Runs
        // seldom repeat a word already stored.
        String oneri = "ÇĞÜ" + (char) ('A' + System.nanoTime() % 20) + (char) ('A' + kayitSayisi() % 20);
        ((EditText) oyun.findViewById(R.id.et_popup_kelime)).setText(oneri);
        // The suggestion row shows, so the dictionary did not accept the word.
        assertEquals(View.VISIBLE, oyun.findViewById(R.id.lyt_kelime_pop_oner).getVisibility());
        oyun.findViewById(R.id.bt_kelime_pop_oner).performClick();
        assertTrue(oynat(() -> diyalog().contains("Kelime önerin kaydedildi!")));
        diyalogKapat();
        // The same word sent again is refused as already suggested.
        oyun.findViewById(R.id.bt_kelime_pop_oner).performClick();
        assertTrue(oynat(() -> diyalog().contains("Bu kelime daha önce önerilmiş.")));
    }

    @Test
    public void jokerlerVePas() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello oyun = oyunuAc(a);
        List<HarfKutulariSnfFrm> yol = kelimeYolu(oyun, true);
        surukle(oyun, yol.subList(0, 1));
        // One blast leaves 4 blasts, on the server's copy and then on the counter shown.
        oyun.findViewById(R.id.frm_hamle_patlat).performClick();
        assertTrue(oynat(() -> "4".equals(Oyun_duello.OYUNBILGILERI.j_patlatadet)));
        bekleHazir(oyun);
        assertEquals("4", metin(oyun, R.id.tv_go_patlatadet));

        // The blast changed the board, so the path is sought again before the swap.
        yol = kelimeYolu(oyun, true);
        surukle(oyun, yol.subList(0, 2));
        oyun.findViewById(R.id.frm_hamle_tasdegis).performClick();
        assertTrue(oynat(() -> "4".equals(Oyun_duello.OYUNBILGILERI.j_yerdegistiradet)));
        bekleHazir(oyun);
        assertEquals("4", metin(oyun, R.id.tv_go_tasdegisadet));

        surukle(oyun, kelimeYolu(oyun, true).subList(0, 1));
        oyun.findViewById(R.id.frm_hamle_joker).performClick();
        ViewGroup harfler = oyun.findViewById(R.id.lnr_jkr_pop_hrf_analyt);
        // The joker popup offers five letters. The first one is picked.
        assertTrue(oynat(() -> harfler.getChildCount() == 5));
        ((ViewGroup) harfler.getChildAt(0)).getChildAt(0).performClick();
        oyun.findViewById(R.id.frm_jkr_pop_uygula).performClick();
        assertTrue(oynat(() -> "4".equals(Oyun_duello.OYUNBILGILERI.j_jokeradet)));
        bekleHazir(oyun);
        assertEquals("4", metin(oyun, R.id.tv_go_jokersadet));
        // After three jokers the board shown still matches the game's board string.
        assertEquals(Oyun_duello.OYUNBILGILERI.harfler49, tahta(oyun));
        // Jokers use no turn. Only a word or a pass hands it over.
        assertTrue(oyun.sirabende);

        // A pass that is called off keeps the player's passes.
        for (int i = 0; i < 5; i++) {
            menu(oyun, "Pas Geç");
            diyalogBekle("SIRA RAKİBİNİZE GEÇECEK!").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowAlertDialog.reset();
        }
        // Only this pass is confirmed. The turn leaves the player and one pass is spent.
        menu(oyun, "Pas Geç");
        diyalogBekle("SIRA RAKİBİNİZE GEÇECEK!");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(oynat(() -> "0".equals(Oyun_duello.OYUNBILGILERI.sirakimde)));
        assertEquals("4", Oyun_duello.OYUNBILGILERI.j_pasadet);
    }

    @Test
    public void sohbetHediyeVeCekmece() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello oyun = oyunuAc(a);
        oyun.findViewById(R.id.iv_mesaj).performClick();
        ((EditText) oyun.findViewById(R.id.et_msj_mesajyaz)).setText("merhaba");
        oyun.findViewById(R.id.bt_msj_gonder).performClick();
        assertTrue(oynat(() -> metinler(oyun.findViewById(R.id.lyt_msj_mesaj)).contains("merhaba")));
        // Returns from the chat panel to the board before the menu is used.
        oyun.findViewById(R.id.lyt_msj_oyunadon).performClick();

        menu(oyun, "Hediye Gönder");
        // tamKullanimYetkisiVar is false, so the gift menu warns that only some icons can be sent.
        // The first icon of the second row stays disabled.
        assertTrue(oynat(() -> diyalog().contains("Tüm simgeleri gönderebilmek için Tam Kullanım")));
        diyalogKapat();
        ViewGroup simgeler = (ViewGroup) ((ViewGroup) oyun.findViewById(R.id.lyt_hdyler)).getChildAt(1);
        assertTrue(!simgeler.getChildAt(0).isEnabled());
        ((ViewGroup) ((ViewGroup) oyun.findViewById(R.id.lyt_hdyler)).getChildAt(0)).getChildAt(1).performClick();
        oyun.findViewById(R.id.bt_hdy_gonder).performClick();
        assertTrue(oynat(() -> "Hediyeniz gönderildi.".equals(sonToast())));

        menu(oyun, "Şikayet Et");
        diyalogBekle("ŞİKAYETİ ONAYLA!");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clears the confirmation so the wait below matches only the result dialog.
        ShadowAlertDialog.reset();
        assertTrue(oynat(() -> diyalog().contains("Şikayetiniz kaydedildi!")));

        Oyun_duello rakip = oyunuAc(b);
        // The rival sees a's gift and chat message on opening the same game. Deleting the chat
        // empties b's view of it.
        assertTrue(oynat(() -> rakip.findViewById(R.id.iv_ifade).getVisibility() == View.VISIBLE));
        assertEquals("1", Oyun_duello.OYUNBILGILERI.hdy);
        rakip.findViewById(R.id.iv_mesaj).performClick();
        assertTrue(oynat(() -> metinler(rakip.findViewById(R.id.lyt_msj_mesaj)).contains("merhaba")));
        rakip.findViewById(R.id.lyt_msj_sil).performClick();
        assertTrue(oynat(() -> !metinler(rakip.findViewById(R.id.lyt_msj_mesaj)).contains("merhaba")));
    }

    @Test
    public void pesSonucPenceresiFavoriKapisiVeYeniIstek() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello oyun = oyunuAc(a);
        pesEt(oyun);
        assertTrue(oynat(() -> oyun.findViewById(R.id.tv_du_sonuc_metin) != null));
        assertEquals("Pes Ettiniz", metin(oyun, R.id.tv_du_sonuc_metin));
        oyun.findViewById(R.id.btn_du_sonuc_favori).performClick();
        // Without full use, adding the rival to favourites is refused.
        diyalogBekle("Yetkiniz Yok");
        oyun.findViewById(R.id.btn_du_sonuc_yeni_istek).performClick();
        // A new request from the result window opens the invite screen with the rival's name
        // filled in.
        Due_davet_et davet = sonraki(oyun, Due_davet_et.class);
        assertEquals(b.ad, ((EditText) davet.findViewById(R.id.et_davet_kadi)).getText().toString());

        Oyunlistesi_du biten = oyunListesi(b, false);
        ((ViewGroup) biten.findViewById(R.id.recylerview_dulistesi)).getChildAt(0).findViewById(R.id.lyt_cardlyt).performClick();
        // A tap on a finished-game row opens the board, which shows b's side of the result.
        Oyun_duello rakip = ekran(biten, Oyun_duello.class);
        assertTrue(oynat(() -> rakip.findViewById(R.id.tv_du_sonuc_metin) != null));
        assertEquals("Rakibiniz Pes Etti", metin(rakip, R.id.tv_du_sonuc_metin));
        rakip.findViewById(R.id.btn_du_sonuc_engelle).performClick();
        diyalogBekle("ENGELLEMEYİ ONAYLA!");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // showedToast matches any toast so far, while sonToast reads only the latest. The block
        // toast comes first and the list toast last.
        assertTrue(oynat(() -> ShadowToast.showedToast("Oyuncu Engellenenler Listesine Eklendi.")));
        assertTrue(oynat(() -> "Oyuncu listeye eklendi.".equals(sonToast())));
        // After b's block, a's new request fails.
        istekGonder(a, b.ad);
        diyalogBekle("İstek gönderilirken bir hata meydana geldi.");
    }

    @Test
    public void oyunaBaglanSonSecilenOyunuAcar() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        // Opening the game as a makes it the one "Oyuna bağlan" opens after a logs in again.
        oyunuAc(a);
        MainActivity ana = girisYap(a);
        ana.findViewById(R.id.lyt_menu_oyunabaglan).performClick();
        Oyun_onizleme onizleme = ekran(ana, Oyun_onizleme.class);
        assertTrue(oynat(() -> onizleme.panouygun && onizleme.dokunmaacik));
        assertEquals(b.ad, metin(onizleme, R.id.tv_oyuncu_rakip));
        // The remaining-time area stays hidden on this screen.
        assertEquals(View.INVISIBLE, onizleme.findViewById(R.id.lyt_kalan_sure_ana).getVisibility());
        surukle(onizleme, kelimeYolu(onizleme.tumHarfKutulariList, onizleme.alfabe, true));
        String puan = metin(onizleme, R.id.tv_puanlarintoplami);
        onizleme.findViewById(R.id.frm_hamle_tamam).performClick();
        // A word on the preview board is scored and sent like one on Oyun_duello, and the turn
        // passes.
        assertTrue(oynat(() -> puan.equals(Oyun_onizleme.OYUNBILGILERI.toplampuan) && !onizleme.sirabende));
    }

    private static void bekleHazir(Oyun_duello oyun) {
        // Ready means touches are open, the progress bar is hidden and all 49 tiles are on the
        // board.
        assertTrue(oynat(() -> oyun.dokunmaacik && !oyun.pb.isShown() && oyun.tumHarfKutulariList.size() == 49));
    }


    private static String tahta(Oyun_duello oyun) {
        // Each tile's tag is an index into alfabe. A tag "0" adds alfabe[0], so list order gives a
        // string comparable with harfler49.
        StringBuilder sb = new StringBuilder();
        for (HarfKutulariSnfFrm k : oyun.tumHarfKutulariList) sb.append(oyun.alfabe[Integer.parseInt(k.getTag().toString())]);
        return sb.toString();
    }
}
