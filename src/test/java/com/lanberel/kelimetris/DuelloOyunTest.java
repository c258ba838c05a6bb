package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

public class DuelloOyunTest extends DuelloAdimlari {
    @Test
    public void kelimeHamlesi() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        oyunKur(a, b);
        Oyun_duello oyun = oyunuAc(a);
        List<HarfKutulariSnfFrm> yol = kelimeYolu(oyun, true);
        String kelime = surukle(oyun, yol);
        System.out.println("KELIME " + kelime + " " + yol.size());
        String puan = ((TextView) oyun.findViewById(R.id.tv_puanlarintoplami)).getText().toString();
        oyun.findViewById(R.id.frm_hamle_tamam).performClick();
        assertTrue(oyunBekle(() -> !oyun.sirabende && oyun.dokunmaacik && !oyun.pb.isShown()));
        assertTrue(oyunBekle(() -> oyun.tumHarfKutulariList.size() == 49));
        System.out.println("PUAN " + puan + " " + ((TextView) oyun.findViewById(R.id.tv_puan_ben)).getText() + " " + Oyun_duello.OYUNBILGILERI.toplampuan);

        Oyun_duello rakip = oyunuAc(b);
        assertTrue(oyunBekle(() -> rakip.frm_sonhamlehamle.getVisibility() == View.VISIBLE));
        System.out.println("OVERLAY " + ((TextView) rakip.findViewById(R.id.tv_hamlegoster)).getText());
        rakip.findViewById(R.id.lyt_sonhamle_onay).performClick();
        assertTrue(oyunBekle(() -> rakip.sirabende && rakip.dokunmaacik && !rakip.pb.isShown()));
        System.out.println("RAKIP " + Oyun_duello.OYUNBILGILERI.rakip_puan);
    }
}
