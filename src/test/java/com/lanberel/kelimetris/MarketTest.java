/*
 * Drives the Market activity against a BillingClient that keeps purchases in the static lists
 * ownedPurchases and pendingPurchases. Those lists are emptied by reflection before each test, and
 * teslimEt queues a Purchase under a random order number. A test opens Market from home, may queue
 * a purchase for a product id read from string resources, and clicks that product's row. It then
 * checks the toast and the StatiklerSnf flags, goes back so MainActivity logs in again, and checks
 * that flags and jeton match what the server returns. With nothing queued, a click ends as a
 * cancelled purchase.
 */
package com.lanberel.kelimetris;

import static com.lanberel.kelimetris.BulmacaTest.hubAc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

/** Market purchases through the billing stand-in. */
public class MarketTest extends EkranTesti {
    /**
     * Replaced by yenidenGiris with the MainActivity started on the way back, so later helpers
     * click the live home screen.
     */
    private MainActivity ev;

    /** A fresh device: the billing stand-in keeps owned purchases in statics across the tests of a run. */
    @Before
    public void yeniCihaz() throws Exception {
        // Both fields are static, so f.get(null) reads them. A missing field throws
        // NoSuchFieldException and fails setup.
        for (String ad : new String[]{"ownedPurchases", "pendingPurchases"}) {
            Field f = BillingClient.class.getDeclaredField(ad);
            f.setAccessible(true);
            ((List<?>) f.get(null)).clear();
        }
        // The account is made after clearing, so it begins with no owned purchases.
        ev = yeniHesap();
    }

    private Market marketAc() {
        ev.findViewById(R.id.bt_main_market).performClick();
        Market market = sonraki(ev, Market.class);
        // Market fills tv_altin_yuz_detay after it starts; every test waits for its text to end in
        // "-" before clicking.
        assertTrue(bekle(() -> metin(market, R.id.tv_altin_yuz_detay).endsWith("-")));
        return market;
    }

    /** Back from the Market; the home screen logs in again and takes the purchase flags from the server. */
    private void yenidenGiris(Market market) {
        market.onBackPressed();
        ev = sonraki(market, MainActivity.class);
        // A non-null K_ID marks the end of the home screen's login.
        assertTrue(bekle(() -> AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID != null));
    }

    private static void teslimEt(String urun) {
        // A random UUID gives each delivery its own order number, so the duplicate check never
        // matches purchases from other tests. The token is built from that number.
        String no = "GPA." + UUID.randomUUID();
        BillingClient.deliverPurchaseForTest(new Purchase(urun, no, "jt-" + no, 1));
    }

    @Test
    public void urunlerListelenirIptalVeBosGeriYuklemeHicbirSeyVermez() {
        Market market = marketAc();
        String ekran = metinler(market.getWindow().getDecorView());
        assertTrue(ekran, ekran.contains("TAM KULLANIM") && ekran.contains("REKLAMSIZ KULLANIM") && ekran.contains("100 ALTIN"));
        market.findViewById(R.id.lyt_market_pro).performClick();
        assertTrue(bekle(() -> "Satın alma iptal edildi.".equals(sonToast())));
        market.findViewById(R.id.lyt_market_geriyukle).performClick();
        // A fixed wait: restoring with nothing owned gives the same cancel text, so there is no
        // new state to poll for.
        bekle(300);
        assertEquals("Satın alma iptal edildi.", sonToast());
        assertFalse(StatiklerSnf.tamKullanimYetkisiVar || StatiklerSnf.reklamGosterme);
        yenidenGiris(market);
        assertFalse(StatiklerSnf.tamKullanimYetkisiVar || StatiklerSnf.reklamGosterme);
        // The jeton count stays at the new account's 100 when no purchase went through.
        assertEquals("100", metin(hubAc(ev), R.id.tv_altinadedi));
    }

    @Test
    public void tamKullanimSatinAlinirSunucuyaBildirilir() {
        Market market = marketAc();
        teslimEt(market.getString(R.string.market_tamkullanim));
        market.findViewById(R.id.lyt_market_pro).performClick();
        assertTrue(bekle(() -> "Teşekkürler! Uygulamamızı tam ve reklamsız olarak kullanabilirsiniz.".equals(sonToast())));
        // Full use turns on both flags, and both come back true from the server after the new
        // login.
        assertTrue(StatiklerSnf.tamKullanimYetkisiVar && StatiklerSnf.reklamGosterme);
        yenidenGiris(market);
        assertTrue(StatiklerSnf.tamKullanimYetkisiVar && StatiklerSnf.reklamGosterme);
    }

    @Test
    public void reklamsizKullanimSatinAlinir() {
        Market market = marketAc();
        teslimEt(market.getString(R.string.market_reklamsizkullanim));
        market.findViewById(R.id.lyt_market_reklam).performClick();
        assertTrue(bekle(() -> "Teşekkürler! Uygulamamızı reklamsız olarak kullanabilirsiniz.".equals(sonToast())));
        assertTrue(StatiklerSnf.reklamGosterme);
        assertFalse(StatiklerSnf.tamKullanimYetkisiVar);
        yenidenGiris(market);
        assertTrue(StatiklerSnf.reklamGosterme);
        assertFalse(StatiklerSnf.tamKullanimYetkisiVar);
    }

    @Test
    public void yuzJetonBirKezEklenir() {
        Market market = marketAc();
        String no = "GPA." + UUID.randomUUID();
        // The same Purchase object is kept, so the second delivery carries the same order number.
        Purchase alim = new Purchase(market.getString(R.string.market_altin_yuz), no, "jt-" + no, 1);
        BillingClient.deliverPurchaseForTest(alim);
        market.findViewById(R.id.lyt_market_altin100).performClick();
        // 100 at start plus the 100-jeton product gives "200".
        assertTrue(bekle(() -> Oyungiris_bulmaca.MEVCUTBOLUMALTIN.equals("200")));
        // The same order again is caught by the duplicate guard.
        BillingClient.deliverPurchaseForTest(alim);
        market.findViewById(R.id.lyt_market_altin100).performClick();
        // The repeat has no result to wait for. After the new login, the count is still 200, which
        // shows it was not credited twice.
        bekle(300);
        yenidenGiris(market);
        assertEquals("200", metin(hubAc(ev), R.id.tv_altinadedi));
        assertFalse(StatiklerSnf.tamKullanimYetkisiVar || StatiklerSnf.reklamGosterme);
    }
}
