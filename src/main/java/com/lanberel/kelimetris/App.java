/*
 * Keeps a static flag that is true only while no activity is started, by counting start and stop
 * callbacks registered in onCreate. The flag starts true before any activity starts. Only the
 * start and stop callbacks change the flag.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Uygulamanin on planda olup olmadigini izler: baslamis (onStart) etkinlik sayisi sifirsa
 * uygulama arka plandadir.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static boolean UYGULAMAARKAPLANDAMI = true;
    private int baslamisEkranSayisi = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        baslamisEkranSayisi++;
        UYGULAMAARKAPLANDAMI = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard stops the counter going below zero. With two started screens, both must stop
        // before the flag turns true.
        if (baslamisEkranSayisi > 0) baslamisEkranSayisi--;
        UYGULAMAARKAPLANDAMI = baslamisEkranSayisi == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
