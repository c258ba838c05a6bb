/*
 * Spins the daily wheel from the home screen and checks that the won jetons are added to a new
 * account's 100. A second spin on the same day must be refused. The balance is read both from the
 * static Oyungiris_bulmaca.MEVCUTBOLUMALTIN and from the puzzle hub.
 */
package com.lanberel.kelimetris;

import static com.lanberel.kelimetris.BulmacaTest.hubAc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;

import java.time.Duration;
import java.util.Random;

/** The daily wheel from the home screen's wheel icon. */
public class CarkTest extends EkranTesti {

    @Test
    public void gundeBirKezCevrilirKazancEklenir() {
        MainActivity ev = yeniHesap();
        View ikon = ev.findViewById(R.id.iv_cark_ana);
        // The icon is only tapped once it is fully opaque and enabled.
        assertTrue(bekle(() -> ((android.widget.ImageView) ikon).getImageAlpha() == 255 && ikon.isEnabled()));
        ikon.performClick();
        Carkcevir cark = sonraki(ev, Carkcevir.class);
        // A fixed draw of the number of turns, so the wheel stops in a paying sector.
        cark.random = new Random(1);
        cark.findViewById(R.id.iv_cark).performClick();
        // Runs the main looper 15 seconds ahead so the spin finishes and the result text is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        String kazanc = metin(cark, R.id.tv_bravo);
        assertTrue(kazanc, kazanc.matches("[1-8]00 Jeton\nKazandın!"));
        // A new account starts with 100 jetons, so a text of "300 Jeton" gives 400.
        int jeton = 100 + Integer.parseInt(kazanc.substring(0, 3));
        assertTrue(bekle(() -> Oyungiris_bulmaca.MEVCUTBOLUMALTIN.equals(String.valueOf(jeton))));

        cark.findViewById(R.id.iv_cark).performClick();
        assertEquals("Bugün zaten çarkı çevirdiniz.", sonToast());
        // The hub shows the same balance after the refused second spin.
        assertEquals(String.valueOf(jeton), metin(hubAc(ev), R.id.tv_altinadedi));
    }
}
