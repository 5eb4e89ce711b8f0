// Stand-in for com.google.maps.android.R (android-maps-utils resources): only the id of the label
// view that IconGenerator fills. The value lies outside the ids aapt gives the app.
package com.google.maps.android;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int amu_text = 0x7fff0001;

        private id() {
        }
    }
}
