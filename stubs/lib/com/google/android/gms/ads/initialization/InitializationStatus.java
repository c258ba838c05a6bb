// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (opaque).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
