package com.lanberel.kelimetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class DuelloGirisTest extends DuelloAdimlari {
    @Test
    public void duelloMerkezi() {
        Oyuncu a = kaydol();
        Oyuncu b = kaydol();
        MainActivity ana = girisYap(a);
        Oyungiris_duello.BUEKRAN_DAHA_ONCE_ACILDI = false;
        ana.findViewById(R.id.lyt_main_duello).performClick();
        Gecisekrani_du gecis = sonraki(ana, Gecisekrani_du.class);
        Oyungiris_duello hub = sonraki(gecis, Oyungiris_duello.class);
        assertTrue(bekle(() -> ((TextView) hub.findViewById(R.id.tv_gunluk_d_rekor_puan)).getText().toString().matches("Puan: \\d+")));
        System.out.println(metinler(hub.getWindow().getDecorView()));
    }
}
