/*
 * Checks the duel lists with two freshly registered players whom oyunKur joins in a game. Each
 * player sees the other among ongoing games. A rejected or blocked request leaves b's request rows
 * empty and opens no game. Deleting a finished game removes it from one player's list only.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Incoming duel requests and the lists of ongoing and finished duels. */
public class DuelloListeTest extends DuelloAdimlari {
    @Test
    public void kabulIkiOyuncuyaOyunAcarRetVeEngelIstegiKaldirir() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        assertTrue(metinler(oyunListesi(a, true).findViewById(R.id.recylerview_dulistesi)).contains(b.ad));
        assertTrue(metinler(oyunListesi(b, true).findViewById(R.id.recylerview_dulistesi)).contains(a.ad));

        // Reject runs before block, so a's request after the loop meets a block and gets the error
        // dialog.
        for (int dugme : new int[]{R.id.btn_d_istek_reddet, R.id.btn_d_istek_engelle}) {
            istekGonder(a, b.ad);
            diyalogBekle("İstek Gönderildi");
            // Clears the latest dialog so the next pass waits for its own "İstek Gönderildi" and
            // does not match this one.
            ShadowAlertDialog.reset();
            ViewGroup satirlar = istegiYanitla(b, dugme).findViewById(R.id.lyt_isteklistesi);
            assertTrue(bekle(() -> satirlar.getChildCount() == 0));
        }
        // Neither button opened a game, so b still has only the one from oyunKur.
        assertEquals(1, oyunListesi(b, true).<ViewGroup>findViewById(R.id.recylerview_dulistesi).getChildCount());
        istekGonder(a, b.ad);
        diyalogBekle("İstek gönderilirken bir hata meydana geldi.");
    }

    @Test
    public void satirOyunuAcarBitenOyunSilinir() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello oyun = oyunuAc(b);
        // OYUNBILGILERI is static, so after b opens the game it describes b's side, where the
        // rival is a.
        assertEquals(a.ad, Oyun_duello.OYUNBILGILERI.rakip_adi);
        pesEt(oyun);
        assertTrue(oynat(() -> oyun.findViewById(R.id.tv_du_sonuc_metin) != null));

        Oyunlistesi_du biten = oyunListesi(a, false);
        ViewGroup satirlar = biten.findViewById(R.id.recylerview_dulistesi);
        assertTrue(metinler(satirlar).contains(b.ad));
        satirlar.getChildAt(0).findViewById(R.id.lyt_cardlyt).performLongClick();
        diyalogBekle("SİLME ONAYI");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The empty-list toast and zero rows show a's finished list is now empty. b still listing
        // a shows the deletion is per player.
        assertTrue(bekle(() -> "Burada hiç oyununuz yok.".equals(sonToast())));
        assertEquals(0, satirlar.getChildCount());
        assertTrue(metinler(oyunListesi(b, false).findViewById(R.id.recylerview_dulistesi)).contains(a.ad));
    }
}
