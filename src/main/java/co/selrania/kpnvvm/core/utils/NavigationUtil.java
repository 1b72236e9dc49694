package co.selrania.kpnvvm.core.utils;

import android.content.Context;
import android.net.Uri;

import co.selrania.kpnvvm.R;

public class NavigationUtil {

    private NavigationUtil() {
    }

    public static Uri buildUri(Context c, String target) {
        String uriScheme = c.getString(R.string.uri_scheme);
        // For example "//voicemails" becomes "<scheme>://voicemails". Stripping the slashes makes
        // the first segment the URI host instead of leaving an empty authority.
        while (target.startsWith("/")) // Strip all leading slashes to ensure correct uri
            target = target.substring(1);

        return Uri.parse(uriScheme + "://" + target);
    }
}
