// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services base): the
// Google services the app uses (maps, sign-in) are the stand-ins in stubs/sdk, which are always
// there, so Google Play services count as available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
