// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

// Native ad listeners of an AdLoader.Builder.
public class zzzp {
    public final List<zzatq> a = new ArrayList<>();

    public void o3(zzatq listener) throws RemoteException {
        a.add(listener);
    }
}
