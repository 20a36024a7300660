// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

// Adapter creator.
public class zzapt {
}
