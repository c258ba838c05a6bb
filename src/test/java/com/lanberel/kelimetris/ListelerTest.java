package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

public class ListelerTest extends OyunculuTest {

    private static Favorengel_list favorilerdenAc(MainActivity ana, int dugme) {
        ana.findViewById(R.id.bt_main_ayarlar).performClick();
        Ayarlar ayarlar = ekran(ana, Ayarlar.class);
        ayarlar.findViewById(dugme).performClick();
        return ekran(ayarlar, Favorengel_list.class);
    }

    @Test
    public void favoriSatiriProfilAcarEngelleyinceListeYenilenir() throws Exception {
        Oyuncu b = kaydol();
        Oyuncu a = kaydol();
        // Another screen (duel, DM) put b in a's favourites.
        servis().favori_engel(veri("k_id", a.id, "rakip_adi", b.ad, "turu", "favori", "islem", "ekle", "token", "197")).execute();
        MainActivity ana = girisYap(a);

        Favorengel_list liste = favorilerdenAc(ana, R.id.tv_ayarlar_favoriyonet);
        ViewGroup satirlar = liste.findViewById(R.id.lyt_favorilistesi);
        assertTrue(bekle(() -> satirlar.getChildCount() == 1));
        assertTrue(metinler(satirlar).contains(b.ad));
        satirlar.getChildAt(0).performClick();
        assertTrue(bekle(() -> liste.findViewById(R.id.constainfavori) != null));
        assertTrue(metinler(liste.findViewById(R.id.lyt_favori_kimlik)).contains(b.ad));
        Button engelle = liste.findViewById(R.id.btn_favoriengel_ekle);
        assertEquals("ENGELLE", engelle.getText().toString());
        engelle.performClick();
        assertTrue(bekle(() -> liste.findViewById(R.id.constainfavori) == null && "Burada hiç oyuncu yok.".equals(sonToast())));
        assertEquals(0, satirlar.getChildCount());
    }
}
