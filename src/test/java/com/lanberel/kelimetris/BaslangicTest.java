/*
 * With no saved account, launching MainActivity must lead straight to the sign-up screen
 * Kayit_eposta, whose texts include "KAYIT OL".
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaslangicTest extends EkranTesti {
    @Test
    public void ilkAcilistaKayitEkraniGelir() {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        Kayit_eposta kayit = sonraki(ana, Kayit_eposta.class);
        assertTrue(metinler(kayit.getWindow().getDecorView()).contains("KAYIT OL"));
    }
}
