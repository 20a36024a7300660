// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

// Request parameters.
public class zzabq {
}
