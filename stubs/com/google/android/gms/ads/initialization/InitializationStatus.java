// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
