// Stand-in for the ad service (com.google.android.gms.ads): the size an ad view asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;

    /**
     * Width and height are dropped, unlike the real AdSize, which keeps them.
     */
    public AdSize(int width, int height) {
    }
}
