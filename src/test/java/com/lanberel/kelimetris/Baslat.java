package com.lanberel.kelimetris;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity as Android launches it, against the stand-in game server; follows the screen it opens,
 * saves that screen as target/baslangic.png and prints its texts. Run with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Baslat extends EkranTesti {
    @Test
    public void baslat() throws Exception {
        Activity ekran = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle(1500);
        if (bekleBaslatilan(ekran) != null) {
            ekran = Robolectric.buildActivity(Class.forName(shadowOf(ekran).getNextStartedActivity().getComponent().getClassName())
                    .asSubclass(Activity.class)).setup().get();
            bekle(1500);
        }
        resimKaydet(ekran, "target/baslangic.png");
        System.out.println("Ekran: " + ekran.getClass().getSimpleName() + "\n" + metinler(ekran.getWindow().getDecorView()));
    }
}
