// Stand-in for com.plattysoft.leonids.ParticleSystem: purely visual, draws nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        return this;
    }

    /**
     * Emits nothing, whereas Leonids animates particles.
     */
    public void oneShot(View emitter, int numParticles) {
    }
}
