/*
 * A TextView that runs its own one-second timer on the view's Handler once attached to a window.
 * Each tick increases sayac and shows surem plus or minus sayac as mm:ss. The first four ticks
 * show a growing row of dots instead. When counting down, the loop stops once the time goes below
 * zero and shows a resource string. The loop also stops when the view is GONE, which resets the
 * text to 00:00. Detaching removes the pending tick.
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
public class ZamanNesnesi extends TextView {

    private View mParent;
    private TextView kendim;
    private int sayac = 0;
    private int surem = 3600;
    private Boolean artanmi = false;


    /**
     * The XML constructors keep the defaults of 3600 seconds counting down. Only this constructor
     * sets the start and direction.
     */
    public ZamanNesnesi(Context context, int surem, Boolean artanmi) {
        super(context);
        this.surem = surem;
        this.artanmi = artanmi;
    }

    public ZamanNesnesi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZamanNesnesi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            kendim = this;
            mParent = (View) getParent();
            // The first tick is posted with no delay. The ticks after it reschedule themselves one
            // second apart.
            getHandler().post(mRunnable);
        }

        @Override
        protected void onDetachedFromWindow() {
            // Pending ticks are removed so none runs after detach. sayac is not reset, so a
            // reattached view continues from its count.
            getHandler().removeCallbacks(mRunnable);
            super.onDetachedFromWindow();
        }

        private final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // With no parent the tick neither updates nor reschedules, which ends the loop.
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

                // Hours are computed but never shown. For example, counting down from 3600, tick 5
                // gives 3595, which is 0 h 59 min 55 s and shows "59:55". Counting up, 3605 gives
                // 1 h 0 min 5 s and shows "00:05".
                long sec = (durationInSeconds % 86400) % 3600 % 60;
                long min = (durationInSeconds % 86400) % 3600 / 60;
                long hours = (durationInSeconds % 86400) / 3600;
                long days = durationInSeconds / 86400;

                long[] ret = new long[]{hours, min, sec};

                /*Burada bütün süreler dizi şeklinde tutuluyor. 0 saat, 1-dakika, 2-saniye*/



                String dakika = "0" + String.valueOf(Math.abs(ret[1]));//negatif- deger de gelse surekli 2 basamakli olacak.
                String saniye = "0" + String.valueOf(Math.abs(ret[2]));//negatif deger de gelse surekli 2 basamakli olacak.
                /*Oyunun Başında Nokta Demesi icin Kullanılacak*/
                if (sayac < 5) {
                    switch (sayac) {
                        case 1:
                            kendim.setText(".   ");
                            break;
                        case 2:
                            kendim.setText("..  ");
                            break;
                        case 3:
                            kendim.setText("... ");
                            break;
                        case 4:
                            kendim.setText("....");
                            break;
                        default:
                            kendim.setText(" ...");
                            break;
                    }
                } else {
                    // With the leading zero, 59 becomes "059" and then "59", and 5 becomes "05".
                    dakika = dakika.substring(dakika.length() - 2, dakika.length());//son iki basamagi aliyor
                    saniye = saniye.substring(saniye.length() - 2, saniye.length());//son iki basamagi aliyor
                    kendim.setText(dakika + ":" + saniye);

                    if(!artanmi) {
                        // Java's remainder keeps the sign, so all three parts are negative only
                        // after zero has passed. For example, -5 seconds gives 0 + 0 - 5 = -5,
                        // which ends the loop. At exactly 0 the text is "00:00" and ticking
                        // continues.
                        if ((ret[0] + ret[1] + ret[2]) < 0) {
                            kendim.setText(getResources().getString(R.string.odulualstr));
                            return;
                        }
                    }

                }
                // A GONE view stops rescheduling and shows "00:00".
                if (kendim.getVisibility() == GONE) {
                    kendim.setText("00:00");
                } else {
                    getHandler().postDelayed(mRunnable, 1000);
                }
            }
        };


}
