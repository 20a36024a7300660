// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

// Client factory.
public class zzzw {
}
