/*
 * Plays the daily "Mücadele" game from MainActivity through Oyungiris_gunluk to Oyun_gunluk
 * against the test server. izgara reads the board from Oyun_gunluk's static column layouts by
 * screen position, so it needs a board opened by oyunuAc first. A word found by the app's
 * KelimeBulucu is traced to tiles by a depth-first search and replayed as touch events. oyunDurumu
 * then asks the server for the game, so each check compares the screen with the server. sunucuya
 * also posts moves as another client would, to change the server's state beneath the screen.
 */
package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GunlukOyunTest extends EkranTesti {
    /** From MainActivity's "Mücadele" tile to the daily board, settled and ready for touches. */
    private static Oyun_gunluk oyunuAc(MainActivity ana) {
        ana.findViewById(R.id.lyt_main_mucadele).performClick();
        Oyungiris_gunluk giris = sonraki(ana, Oyungiris_gunluk.class);
        giris.ivOyna.performClick();
        Intent niyet = shadowOf(giris).getNextStartedActivity();
        assertEquals(Oyun_gunluk.class.getName(), niyet.getComponent().getClassName());
        Oyun_gunluk o;
        // The server holds the board back until the screen is up: setup() idles the looper, which the letters' reposts would keep busy.
        synchronized (sunucu) {
            o = Robolectric.buildActivity(Oyun_gunluk.class, niyet).setup().get();
        }
        // The board is ready once the middle frame is enabled, the static flag says movement has
        // ended and all 49 tiles exist.
        assertTrue(oynat(() -> o.ana_Frm_lyt_orta.isEnabled() && StatiklerSnf.hareket_bittimi_stk && o.tumHarfKutulariList.size() == 49));
        return o;
    }

    /** The board as shown: [column][row from the top]. */
    private static HarfKutulariSnfFrm[][] izgara() {
        // Each column must hold 7 tiles. Sorting by Y gives screen order, since child order alone
        // need not follow where tiles sit.
        HarfKutulariSnfFrm[][] g = new HarfKutulariSnfFrm[7][7];
        for (int c = 0; c < 7; c++) {
            ViewGroup s = Oyun_gunluk.sutunRltvLytlar[c];
            assertEquals(7, s.getChildCount());
            for (int i = 0; i < 7; i++) g[c][i] = (HarfKutulariSnfFrm) s.getChildAt(i);
            Arrays.sort(g[c], (a, b) -> Float.compare(a.getY(), b.getY()));
        }
        return g;
    }

    private static String harf(View kutu) {
        // A tile's letter is the text of its first child.
        return ((TextView) ((ViewGroup) kutu).getChildAt(0)).getText().toString();
    }

    /** The board in the order the game sends it (columns, bottom to top). */
    private static String tahta() {
        StringBuilder b = new StringBuilder();
        // Columns run left to right, each from the bottom row up, so tile [c][r] lands at index
        // c*7 + (6 - r). The bottom-left tile is first and the top-left tile is seventh.
        for (HarfKutulariSnfFrm[] sutun : izgara()) for (int r = 6; r >= 0; r--) b.append(harf(sutun[r]));
        return b.toString();
    }

    /** The user's finger: down on the first letter, across the others, up, as onTouch reads them (raw screen points). */
    private static void surukle(Oyun_gunluk o, List<? extends View> yol) {
        long t = SystemClock.uptimeMillis();
        // The loop runs once more than there are tiles. For three tiles it sends DOWN on the
        // first, MOVE on the second and third, then UP on the third, because Math.min holds the
        // index at the last tile.
        for (int i = 0; i <= yol.size(); i++) {
            int[] xy = new int[2];
            yol.get(Math.min(i, yol.size() - 1)).getLocationOnScreen(xy);
            int eylem = i == 0 ? MotionEvent.ACTION_DOWN : i == yol.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float yarim = Oyun_gunluk.GENISLIK / 2f;
            // Events are 40 ms apart. Both coordinates move by half of Oyun_gunluk.GENISLIK from
            // the tile's screen corner.
            MotionEvent e = MotionEvent.obtain(t, t + 40L * i, eylem, xy[0] + yarim, xy[1] + yarim, 0);
            o.ana_Frm_lyt_orta.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static boolean ara(HarfKutulariSnfFrm[][] g, String kelime, int c, int r, List<View> yol) {
        // Rejects a cell off the 7×7 board, one already on the path, or one whose letter differs
        // from the word's letter at the path's current length.
        if (c < 0 || r < 0 || c > 6 || r > 6 || yol.contains(g[c][r]) || !harf(g[c][r]).equals(kelime.substring(yol.size(), yol.size() + 1))) return false;
        yol.add(g[c][r]);
        if (yol.size() == kelime.length()) return true;
        // All eight neighbours are tried. The cell itself is also tried but fails, as it is
        // already on the path.
        for (int dc = -1; dc <= 1; dc++) for (int dr = -1; dr <= 1; dr++) if (ara(g, kelime, c + dc, r + dr, yol)) return true;
        // Backtracks so a failed branch leaves the path as it was.
        yol.remove(yol.size() - 1);
        return false;
    }

    /** A valid word on the board, found with the app's own solver, and the path of letters that forms it. */
    private static List<View> kelimeYolu(Oyun_gunluk o) {
        HarfKutulariSnfFrm[][] g = izgara();
        String[] harfler = new String[49];
        // Here the index is c*7 + r with rows from the top, which differs from the order tahta
        // uses. Only the solver reads this array.
        for (int c = 0; c < 7; c++) for (int r = 0; r < 7; r++) harfler[c * 7 + r] = harf(g[c][r]);
        List<String> kelimeler = new KelimeBulucu(o, harfler).kelimeleriBul();
        // The longest word is tried. If the solver finds none, get(0) throws before any search.
        kelimeler.sort((a, b) -> b.length() - a.length());
        List<View> yol = new ArrayList<>();
        for (int c = 0; c < 7; c++) for (int r = 0; r < 7; r++) if (ara(g, kelimeler.get(0), c, r, yol)) return yol;
        throw new AssertionError("yol yok: " + kelimeler.get(0));
    }

    private static Map<String, String> oyunDurumu() {
        // Reads the current player's daily game from the server. The tests use its keys oyunid,
        // harfler49, kalanharfler, toplampuan and the three joker counts.
        return sunucuya("go_oyun_baslat", "k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, "token", "197");
    }

    private static void hamleBitsin(Oyun_gunluk o) {
        assertTrue(oynat(() -> o.pb.getVisibility() != View.VISIBLE));
    }

    @Test
    public void mucadeleEkraniGununRekorunuGosterir() {
        MainActivity ana = yeniHesap();
        ana.findViewById(R.id.lyt_main_mucadele).performClick();
        Oyungiris_gunluk giris = sonraki(ana, Oyungiris_gunluk.class);
        assertTrue(bekle(() -> giris.tv_rekorpuan.getText().length() > 0));
        // Parses the record from the "Rekor: " text. replaceAll drops every non-digit, so "Bugün
        // 12 kez oynandı." gives 12.
        int rekor = Integer.parseInt(giris.tv_rekorpuan.getText().toString().replace("Rekor: ", ""));
        int sayi = Integer.parseInt(giris.tv_oynanmasayisi.getText().toString().replaceAll("\\D", ""));

        Map<String, String> d = oyunDurumu();
        // Posts as another client a word worth one point more than the record, so reopening must
        // show it as the new record, with this player's name and one more play.
        assertEquals("1", sunucuya("go_oyun_hamlevar_2023_1", "k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, "oyunid", d.get("oyunid"),
                "hamleturu", "hk", "harfler49", d.get("harfler49"), "kullanilanharf", "2", "kelimepuani", String.valueOf(rekor + 1), "klm", "AT"));
        ana.findViewById(R.id.lyt_main_mucadele).performClick();
        Oyungiris_gunluk yeni = sonraki(ana, Oyungiris_gunluk.class);
        assertTrue(bekle(() -> yeni.tv_rekorpuan.getText().length() > 0));
        assertEquals("Rekor: " + (rekor + 1), yeni.tv_rekorpuan.getText().toString());
        assertEquals(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ADI, yeni.tv_rekoroyuncu.getText().toString());
        assertEquals("Bugün " + (sayi + 1) + " kez oynandı.", yeni.tv_oynanmasayisi.getText().toString());
    }

    @Test
    public void surukleneneKelimePuanlanipGonderilirVeTahtaDolar() {
        Oyun_gunluk o = oyunuAc(yeniHesap());
        String once = tahta(), kalan = oyunDurumu().get("kalanharfler");
        // The screen starts from the board the server holds.
        assertEquals(once, oyunDurumu().get("harfler49"));

        List<View> yol = kelimeYolu(o);
        surukle(o, yol);
        String kelime = o.tv_olusan.getText().toString();
        // Each tile gives one letter, so the word is as long as the path.
        assertEquals(yol.size(), kelime.length());
        int puan = Integer.parseInt(o.tv_puanlartoplami.getText().toString());
        o.findViewById(R.id.frm_hamle_tamam).performClick();
        hamleBitsin(o);

        assertEquals(String.valueOf(puan), o.tv_puan_ben.getText().toString());
        String sonra = tahta();
        // The used tiles leave and the gaps fill from the front of kalanharfler. The old board
        // plus the first k letters must therefore hold the same letters as the new board plus the
        // word. For a 3-letter word the first 3 letters are taken.
        char[] beklenen = (once + kalan.substring(0, kelime.length())).toCharArray(), olan = (sonra + kelime).toCharArray();
        Arrays.sort(beklenen);
        Arrays.sort(olan);
        assertEquals(new String(beklenen), new String(olan));
        Map<String, String> d = oyunDurumu();
        assertEquals(String.valueOf(puan), d.get("toplampuan"));
        assertEquals(sonra, d.get("harfler49"));
        assertEquals(kalan.substring(kelime.length()), d.get("kalanharfler"));

        HarfKutulariSnfFrm[][] g = izgara();
        KelimeSorgulamaSnf sozluk = new KelimeSorgulamaSnf();
        int c = 0, r = 0;
        // Scans vertical pairs column by column, then a row lower, until the dictionary rejects
        // one, so the next move is sure to be invalid.
        while (sozluk.kelimeGecerlimi(harf(g[c][r]) + harf(g[c][r + 1]), o)) if (++c == 7) { c = 0; r++; }
        surukle(o, List.of(g[c][r], g[c][r + 1]));
        o.findViewById(R.id.frm_hamle_tamam).performClick();
        assertEquals("GEÇERSİZ KELİME", o.tv_uyari.getText().toString());
        // A refused word sends nothing. No progress shows, and score and board stay as they were.
        assertNotEquals(View.VISIBLE, o.pb.getVisibility());
        assertEquals(String.valueOf(puan), o.tv_puan_ben.getText().toString());
        assertEquals(sonra, tahta());
    }

    @Test
    public void uyJokerVeBitir() {
        Oyun_gunluk o = oyunuAc(yeniHesap());
        String oyunid = oyunDurumu().get("oyunid");
        HarfKutulariSnfFrm[][] g = izgara();
        int c = 0;
        while (harf(g[c][5]).equals(harf(g[c][6]))) c++;
        String ust = harf(g[c][5]), alt = harf(g[c][6]);
        surukle(o, List.of(g[c][5], g[c][6]));
        o.findViewById(R.id.frm_hamle_tasdegis).performClick();
        // The swap shows at once, before the server answers.
        assertEquals(alt + ust, harf(g[c][5]) + harf(g[c][6]));
        hamleBitsin(o);

        View patlayan = izgara()[3][3];
        surukle(o, List.of(patlayan));
        o.findViewById(R.id.frm_hamle_patlat).performClick();
        hamleBitsin(o);
        // A blasted tile is taken out of its column.
        assertEquals(null, patlayan.getParent());

        View degisen = izgara()[0][6];
        surukle(o, List.of(degisen));
        o.findViewById(R.id.frm_hamle_joker).performClick();
        ViewGroup secenekler = o.findViewById(R.id.lnr_jkr_pop_hrf_analyt);
        assertTrue(oynat(() -> secenekler.getChildCount() > 0));
        ((ViewGroup) secenekler.getChildAt(0)).getChildAt(0).performClick();
        o.findViewById(R.id.frm_jkr_pop_uygula).performClick();
        hamleBitsin(o);
        // The first joker option turns the bottom-left tile into "A", and the swap counter shown
        // drops to 4.
        assertEquals("A", harf(degisen));
        assertEquals("4", o.tv_j_degistiradet.getText().toString());

        Map<String, String> d = oyunDurumu();
        // After one use of each joker the server holds 4 of each and the board shown.
        assertEquals(Arrays.asList("4", "4", "4", tahta()),
                Arrays.asList(d.get("j_yerdegistiradet"), d.get("j_patlatadet"), d.get("j_jokeradet"), d.get("harfler49")));

        o.findViewById(R.id.lyt_kontrol).performClick();
        assertEquals("OYUN SONLANDIRILACAK", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(oynat(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("OYUN SONLANDIRILDI")));
        AlertDialog son = ShadowAlertDialog.getLatestAlertDialog();
        // After ending, go_oyun_baslat gives a new game id with a total of 0.
        assertTrue(oynat(() -> !oyunDurumu().get("oyunid").equals(oyunid)));
        assertEquals("0", oyunDurumu().get("toplampuan"));
        // The end dialog's negative button leads back to Oyungiris_gunluk.
        son.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(oynat(() -> shadowOf(o).peekNextStartedActivity() != null));
        assertEquals(Oyungiris_gunluk.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sunucuHamleyiReddedinceUyarir() {
        Oyun_gunluk o = oyunuAc(yeniHesap());
        Map<String, String> d = oyunDurumu();
        // A move of type "hpg" posted as another client moves the server's game on beneath the
        // screen, so the blast sent next is refused.
        sunucuya("go_oyun_hamlevar_2023_1", "k_id", AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID, "oyunid", d.get("oyunid"),
                "hamleturu", "hpg", "harfler49", d.get("harfler49"), "kullanilanharf", "0", "kelimepuani", "0");
        surukle(o, List.of(izgara()[2][6]));
        o.findViewById(R.id.frm_hamle_patlat).performClick();
        hamleBitsin(o);
        String mesaj = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(mesaj, mesaj.startsWith("İşlem yapılamadı."));
    }

    @Test
    public void kelimeSorgulamaVeOneri() {
        Oyun_gunluk o = oyunuAc(yeniHesap());
        // This button opens the word-check popup, not a pass.
        o.findViewById(R.id.frm_hamle_pas).performClick();
        EditText kelime = o.findViewById(R.id.et_popup_kelime);
        View oner = o.findViewById(R.id.lyt_kelime_pop_oner);
        // A word from the app's own list hides the suggestion row, shows its score and passes the
        // query.
        kelime.setText(KelimeSorgulamaSnf.harfDizi_3[0]);
        assertEquals(View.INVISIBLE, oner.getVisibility());
        assertTrue(((TextView) o.findViewById(R.id.tv_kelimekontrol_pop_puan)).getText().toString().matches("Puan: \\d+"));
        o.findViewById(R.id.lyt_menu_sorgula).performClick();
        assertEquals("KELİME GEÇERLİ", sonToast());

        // "ZĞ" plus the first four letters left in a UUID after digits and dashes are removed,
        // uppercased. UUID letters are a–f, so these come from A–F.
        String yeni = "ZĞ" + UUID.randomUUID().toString().replaceAll("\\d|-", "").substring(0, 4).toUpperCase();
        kelime.setText(yeni);
        assertEquals(View.VISIBLE, oner.getVisibility());
        o.findViewById(R.id.bt_kelime_pop_oner).performClick();
        assertTrue(oynat(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Kelime önerin kaydedildi!")));
        // Suggesting the same word again is refused as already suggested.
        o.findViewById(R.id.bt_kelime_pop_oner).performClick();
        assertTrue(oynat(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Bu kelime daha önce önerilmiş.")));
    }
}
