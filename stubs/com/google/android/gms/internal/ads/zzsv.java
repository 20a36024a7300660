// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

// App open ad options; the placeholder ad needs none.
public class zzsv {
    public zzsv(int orientation, String adUnitId) {
    }
}
