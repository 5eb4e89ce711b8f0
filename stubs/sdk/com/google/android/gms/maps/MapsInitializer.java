// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK): the stand-in map
// needs no renderer, so initializing always succeeds (0 is ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
