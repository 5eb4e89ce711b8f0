package dorvovia.app1111.Utils;

import android.content.Context;
import android.net.Uri;

import dorvovia.app1111.core_lib.helper.PreferenceHelper;

/**
 * Decides how a link opens and fills the app's parameters into it.
 */
public class UrlUtils {

    /** NATIVE opens in the app's WebView page, WEB in the outside browser. */
    public enum OpenType {
        NATIVE,
        WEB
    }

    /**
     * Links of the app's own site open inside the app; other sites and non-http links go to the
     * browser.
     */
    public static OpenType getOpenType(String url) {
        if (url == null) {
            return OpenType.WEB;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (host != null && ("http".equals(scheme) || "https".equals(scheme))
                && (host.equals("1111.com.tw") || host.endsWith(".1111.com.tw"))) {
            return OpenType.NATIVE;
        }
        return OpenType.WEB;
    }

    /**
     * Replaces the placeholders {deviceId}, {userId} and {version} with the device id, the member
     * id and the app version code.
     */
    public static String replaceUrlParameters(Context context, String url) {
        if (url == null) {
            return "";
        }
        String deviceId = PreferenceHelper.INSTANCE.getDeviceId();
        String userId = PreferenceHelper.INSTANCE.getUserId();
        return url.replace("{deviceId}", deviceId == null ? "" : deviceId)
                .replace("{userId}", userId == null ? "" : userId)
                .replace("{version}", Utils.getAppVersionCode(context));
    }
}
