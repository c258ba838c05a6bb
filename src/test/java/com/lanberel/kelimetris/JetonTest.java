package com.lanberel.kelimetris;

import static com.lanberel.kelimetris.BulmacaTest.hubAc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Earning jeton on the puzzle hub: the rewarded ad and the hourly reward. */
public class JetonTest extends EkranTesti {

    @Test
    public void odulluReklamJetonVerirBesKatTeklifEdilir() {
        MainActivity ev = yeniHesap();
        Oyungiris_bulmaca hub = hubAc(ev);
        View reklam = hub.findViewById(R.id.iv_odullureklam);
        assertTrue(bekle(() -> reklam.getVisibility() == View.VISIBLE));
        reklam.performClick();
        assertTrue(bekle(() -> metin(hub, R.id.tv_altinadedi).equals("105")));
        assertEquals("Jeton\nKazandın!", metin(hub, R.id.tv_kazanilan_altin));

        // With the next ad loaded, the reply is followed by the ×5 offer.
        assertTrue(bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(diyalog().contains("5 katına"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(bekle(() -> metin(hub, R.id.tv_altinadedi).equals("130")));
        assertEquals("130", metin(hubAc(ev), R.id.tv_altinadedi));
    }

    @Test
    public void saatlikOdulSureDolunca() {
        MainActivity ev = yeniHesap();
        Oyungiris_bulmaca hub = hubAc(ev);
        // A new account's hour has run out: the timer turns into "Ödülü Al" after its opening dots.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(hub.getString(R.string.odulualstr), metinler(hub.findViewById(R.id.lyt_zamannesnesiicin)).trim());
        hub.findViewById(R.id.lyt_sure_altin).performClick();
        assertTrue(bekle(() -> metin(hub, R.id.tv_altinadedi).equals("105")));

        // The timer starts again from an hour, and a tap before it ends is refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        hub.findViewById(R.id.lyt_sure_altin).performClick();
        assertEquals("Ödülü almak için sürenin dolmasını bekle!", sonToast());
        assertEquals("105", metin(hubAc(ev), R.id.tv_altinadedi));
    }
}
