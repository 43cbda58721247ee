// Stand-in for the ad service (com.google.android.gms.ads): no ad ever loads, so it is never closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
