package co.selrania.android.application.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts shipped in the app's assets, once per name.
 */
public final class TypefaceUtils {
    private static final Map<String, Typeface> sCache = new HashMap<>();

    private TypefaceUtils() {
    }

    /**
     * @param name a file in the assets folder "fonts", e.g. "body.ttf", or an asset path such as
     *             "fonts/body.ttf"
     */
    public static synchronized Typeface load(Context context, String name) {
        Typeface typeface = sCache.get(name);
        if (typeface == null) {
            String path = name.contains("/") ? name : "fonts/" + name;
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            sCache.put(name, typeface);
        }
        return typeface;
    }
}
