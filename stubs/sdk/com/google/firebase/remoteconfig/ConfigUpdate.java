// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (Firebase Remote Config real-time
// updates): the keys that changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {

    public abstract Set<String> getUpdatedKeys();
}
