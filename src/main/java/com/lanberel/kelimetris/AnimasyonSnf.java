/*
 * Plays 600 ms slide-in animations on a view with the YoYo library, once each: from left or right
 * in one method, from above or below in the other.
 */
package com.lanberel.kelimetris;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AnimasyonSnf {
    public void animasyonSagSolGiris(View givenView, boolean isLeftToRight) {
        // Alpha is set to fully opaque first so a view hidden by fading becomes visible as it
        // slides in; the second method does the same.
        givenView.setAlpha(1F);
        if (isLeftToRight) {
            YoYo.with(Techniques.SlideInLeft)
                    .duration(600)
                    .repeat(0)
                    .playOn(givenView);
        } else {
            YoYo.with(Techniques.SlideInRight)
                    .duration(600)
                    .repeat(0)
                    .playOn(givenView);
        }
    }

    public void animasyonlarKimlikYukaridanAsagiya(View givenView, boolean isUpToDown) {
        givenView.setAlpha(1F);
        if (isUpToDown) {
            YoYo.with(Techniques.SlideInDown)
                    .duration(600)
                    .repeat(0)
                    .playOn(givenView);
        } else {
            YoYo.with(Techniques.SlideInUp)
                    .duration(600)
                    .repeat(0)
                    .playOn(givenView);
        }
    }
}
