// Stand-in for com.facebook.CallbackManager (Facebook SDK). The stand-in LoginManager signs in at
// once, without an activity result, so there is nothing for onActivityResult to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
