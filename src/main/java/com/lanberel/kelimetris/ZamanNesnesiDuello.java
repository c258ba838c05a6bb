/*
 * The same self-rescheduling one-second TextView timer as the game clock, without the opening
 * dots. From the first tick it shows surem plus or minus sayac as mm:ss. When counting down past
 * zero it shows the fixed text "Oyun bitiyor." and stops. It also stops when the view is GONE or
 * has no parent, and detaching removes the pending tick.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Bu nesne oyunda bulunan zaman nesnesidir.
 * Oyunda kalan sürenin gösterilmesi için kullanılır.
 * Bunun yanı sıra artmasını istiyorsan artanmi secenegi true yapılır.*/
public class ZamanNesnesiDuello extends TextView {

    private View mParent;
    private TextView kendim;
    private int sayac = 0;
    private int surem = 3600;
    private Boolean artanmi = false;


    /**
     * Only this constructor changes the 3600-second countdown default.
     */
    public ZamanNesnesiDuello(Context context, int surem, Boolean artanmi) {
        super(context);
        this.surem = surem;
        this.artanmi = artanmi;
    }

    public ZamanNesnesiDuello(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZamanNesnesiDuello(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            kendim = this;
            mParent = (View) getParent();
            // The first tick runs without delay, so the start time minus one second is shown right
            // away.
            getHandler().post(mRunnable);
        }

        @Override
        protected void onDetachedFromWindow() {
            // sayac survives detach, so reattaching resumes the count rather than restarting it.
            getHandler().removeCallbacks(mRunnable);
            super.onDetachedFromWindow();
        }

        private final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mParent == null) {
                    return;
                }
                sayac++;
                long gereksinenSure;
                if (artanmi) {
                    gereksinenSure = surem + sayac;
                } else {
                    gereksinenSure = surem - sayac;
                }

                long durationInSeconds = gereksinenSure;

                // For example, from 3600 counting down, tick 1 gives 3599, which is 59 min 59 s
                // and shows "59:59". Hours are dropped from the display.
                long sec = (durationInSeconds % 86400) % 3600 % 60;
                long min = (durationInSeconds % 86400) % 3600 / 60;
                long hours = (durationInSeconds % 86400) / 3600;
                long days = durationInSeconds / 86400;

                long[] ret = new long[]{hours, min, sec};

                /*Burada bütün süreler dizi şeklinde tutuluyor. 0 saat, 1-dakika, 2-saniye*/



                String dakika = "0" + String.valueOf(Math.abs(ret[1]));//negatif- deger de gelse surekli 2 basamakli olacak.
                String saniye = "0" + String.valueOf(Math.abs(ret[2]));//negatif deger de gelse surekli 2 basamakli olacak.


                    // Prefixing "0" and keeping the last two characters pads single digits: 7
                    // becomes "07".
                    dakika = dakika.substring(dakika.length() - 2, dakika.length());//son iki basamagi aliyor
                    saniye = saniye.substring(saniye.length() - 2, saniye.length());//son iki basamagi aliyor
                    kendim.setText(dakika + ":" + saniye);

                    if(!artanmi) {
                        // Each part carries the sign of the total, so this sum goes negative only
                        // once the countdown has passed zero.
                        if ((ret[0] + ret[1] + ret[2]) < 0) {
                            kendim.setText("Oyun bitiyor.");
                            return;
                        }
                    }


                // Hiding the view with GONE ends the loop and resets the text.
                if (kendim.getVisibility() == GONE) {
                    kendim.setText("00:00");
                } else {
                    getHandler().postDelayed(mRunnable, 1000);
                }
            }
        };


}
