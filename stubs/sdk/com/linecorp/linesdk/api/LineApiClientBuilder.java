// Stand-in for com.linecorp.linesdk.api.LineApiClientBuilder (LINE SDK). The app builds a client
// but calls nothing on it, and LINE is not reachable here, so building only logs a line.
package com.linecorp.linesdk.api;

import android.content.Context;
import android.util.Log;

public class LineApiClientBuilder {

    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.channelId = channelId;
    }

    public void build() {
        Log.i("LineApiClientBuilder", "build for channel " + channelId);
    }
}
