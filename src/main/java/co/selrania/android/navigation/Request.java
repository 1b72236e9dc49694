/*
 * Hands the Context that opened a url to a route method declaring a single Request parameter.
 */
package co.selrania.android.navigation;

import android.content.Context;

public class Request {

    private final Context mRequestSource;

    Request(Context requestSource) {
        mRequestSource = requestSource;
    }

    /**
     * The Context that opened the url.
     */
    public Context getRequestSource() {
        return mRequestSource;
    }
}
