/*
 * Delivers push payloads to MyFirebaseMessagingService and checks that the open screen loads data
 * it had not yet fetched. Each test first changes data on the server and shows the open screen
 * still lacks it. It then sends the message with the matching code and waits for the new data to
 * appear. Static state is set before each screen is built: the aktif flags,
 * App.UYGULAMAARKAPLANDAMI, the list mode and the DM room info.
 */
package com.lanberel.kelimetris;

import static com.lanberel.kelimetris.HesapTest.digerOyuncu;
import static com.lanberel.kelimetris.HesapTest.yeniEposta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.messaging.RemoteMessage;
import com.lanberel.kelimetris.dm_paket.DM_mesajlasma;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A push message reaches the open screen through MyFirebaseMessagingService and YSActivityKontrol. */
public class BildirimTest extends EkranTesti {

    /** Screens opened by earlier steps are in the background now, as Android would have paused them. */
    private static void oncekiEkranlarArkada() {
        // The aktif flags are static, so screens started earlier by yeniHesap would still be
        // marked active without this reset.
        Ayarlar.aktif = Basarilistesi_go.aktif = Due_davet_et.aktif = Due_isteklistesi.aktif = Kayit_eposta.aktif = false;
        MainActivity.aktif = Oyun_due_yenioyun_baslangic.aktif = Oyun_duello.aktif = DM_mesajlasma.aktif = false;
        Oyun_gunluk.aktif = Oyungiris_duello.aktif = Oyungiris_gunluk.aktif = Oyunlistesi_du.aktif = false;
    }

    /**
     * Builds the data map the service reads from the message; turu is "0" in both tests.
     */
    private static void bildirimGelir(String baslik, String mesaj, String data) {
        Map<String, String> veri = new HashMap<>();
        veri.put("baslik", baslik);
        veri.put("mesaj", mesaj);
        veri.put("data", data);
        veri.put("turu", "0");
        // setupService builds the service through its lifecycle; the message is then handed to it
        // directly.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(veri));
    }

    @Test
    public void hamleKoduAcikOyunListesiniYeniler() throws Exception {
        String[] rakip = digerOyuncu(yeniEposta());
        yeniHesap();
        String ben = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID;
        oncekiEkranlarArkada();
        // Set before the list is built; the assertion right after shows that opening the screen
        // resets it to false.
        App.UYGULAMAARKAPLANDAMI = true;
        // Opens the list on ongoing games, where the new game is expected to show.
        Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ = true;
        Oyunlistesi_du liste = Robolectric.buildActivity(Oyunlistesi_du.class).setup().get();
        assertFalse(App.UYGULAMAARKAPLANDAMI);
        ViewGroup oyunlar = liste.findViewById(R.id.recylerview_dulistesi);
        bekle(500);
        // The other player's name is absent at first, since no game between them exists yet.
        assertFalse(metinler(oyunlar).contains(rakip[1]));

        // The other player invites, this player's app accepts; the server opens the game.
        sunucuya("d_davet_et", "k_id", rakip[0], "rakip_kadi", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI);
        String istek = EkranTesti.<List<Map<String, String>>>sunucuya("d_davet_listesini_al_v2", "k_id", ben).get(0).get("istek_id");
        assertEquals("1", sunucuya("d_davet_onayred", "k_id", ben, "istek_id", istek, "onayred", "1"));
        bekle(300);
        // A server-side acceptance alone leaves the open list unchanged even after a 300 ms wait.
        assertFalse(metinler(oyunlar).contains(rakip[1]));

        // The new-game code with empty data is what makes the list load again.
        bildirimGelir(StatiklerSnf.HAMLE_DUELLO_YENI_OYUN_ACILDI, "Yeni oyun", "");
        assertTrue(bekle(() -> metinler(oyunlar).contains(rakip[1])));
    }

    @Test
    public void mesajKoduAcikDmOdasiniYeniler() throws Exception {
        String[] rakip = digerOyuncu(yeniEposta());
        yeniHesap();
        String ben = AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID;
        sunucuya("dm_gonder", "g_id", rakip[0], "a_id", ben, "msj", "Selam", "son_id", "0");
        // The room id is needed twice: for the screen's room info and as the data of the message.
        String oda = sunucuya("dm_odaid_getir", "k_id", ben, "g_id", rakip[0]);
        oncekiEkranlarArkada();
        // ODABILGILERI is static and must be set before the screen is built, since the screen
        // reads it when it opens.
        DM_mesajlasma.ODABILGILERI = new DM_mesajlasma.OdaBilgileriSnf(oda, rakip[0], rakip[1], "");
        DM_mesajlasma dm = Robolectric.buildActivity(DM_mesajlasma.class).setup().get();
        View mesajlar = dm.findViewById(R.id.recycleviewim_dmler);
        assertTrue(bekle(() -> metinler(mesajlar).contains("Selam")));

        sunucuya("dm_gonder", "g_id", rakip[0], "a_id", ben, "msj", "Rövanş", "son_id", "0");
        bekle(300);
        // The second message stays unseen until the push arrives.
        assertFalse(metinler(mesajlar).contains("Rövanş"));
        // The message's data carries the room id of the open chat.
        bildirimGelir(StatiklerSnf.HAMLE_YENI_DIREKT_MESAJ_VAR, "Yeni mesaj", oda);
        assertTrue(bekle(() -> metinler(mesajlar).contains("Rövanş")));
    }
}
