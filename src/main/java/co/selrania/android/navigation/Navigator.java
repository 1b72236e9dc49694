/*
 * Dispatches a uri to the first registered endpoint whose url pattern matches. There is one
 * endpoint per Route-annotated public method. open turns the uri into segments, and match compares
 * them with the split url, collecting the {param} values. invoke then calls the method
 * reflectively with a Request or with those values. Registration order decides which endpoint wins
 * when several match.
 */
package co.selrania.android.navigation;

import android.content.Context;
import android.net.Uri;

import androidx.core.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes urls to the {@link Route} methods of registered destinations. A url "scheme://a/b/c" is
 * matched as the path "/a/b/c": its host is the first segment. A route matches only a path with as
 * many segments as its own, so "/voicemails/{uid}" does not take "/voicemails/1/listen".
 */
public class Navigator {

    private final List<Endpoint> mEndpoints = new ArrayList<>();

    public void registerDestination(Object destination) {
        // getMethods yields public methods, inherited ones included, in no order Java fixes, so
        // which of two overlapping routes of one destination wins is not fixed.
        for (Method method : destination.getClass().getMethods()) {
            Route route = method.getAnnotation(Route.class);
            if (route != null) {
                mEndpoints.add(new Endpoint(destination, method, route));
            }
        }
    }

    /**
     * Pairs of route url and route name.
     */
    public List<Pair<String, String>> listEndpoints() {
        List<Pair<String, String>> endpoints = new ArrayList<>();
        for (Endpoint endpoint : mEndpoints) {
            endpoints.add(new Pair<>(endpoint.mRoute.url(), endpoint.mRoute.name()));
        }
        return endpoints;
    }

    /**
     * True when a route took the uri.
     */
    public boolean open(Context context, Uri uri) {
        List<String> segments = new ArrayList<>();
        if (uri.getHost() != null && !uri.getHost().isEmpty()) {
            segments.add(uri.getHost());
        }
        segments.addAll(uri.getPathSegments());

        for (Endpoint endpoint : mEndpoints) {
            List<String> params = endpoint.match(segments);
            // Only the first matching endpoint is tried; if its method returns false, open returns
            // false without trying later ones.
            if (params != null) {
                return endpoint.invoke(context, params);
            }
        }
        return false;
    }

    private static class Endpoint {
        private final Object mDestination;
        private final Method mMethod;
        private final Route mRoute;
        private final String[] mPattern;

        Endpoint(Object destination, Method method, Route route) {
            mDestination = destination;
            mMethod = method;
            mRoute = route;
            // Leading slashes are stripped so "/voicemails/{uid}" splits into ["voicemails",
            // "{uid}"] rather than starting with an empty segment; a url of just "/" gives an
            // empty pattern, which matches only a uri with no segments.
            String url = route.url();
            while (url.startsWith("/")) {
                url = url.substring(1);
            }
            mPattern = url.isEmpty() ? new String[0] : url.split("/");
        }

        /**
         * The values of the {params} in url order, or null when the path does not match.
         */
        List<String> match(List<String> segments) {
            if (segments.size() != mPattern.length) {
                return null;
            }
            List<String> params = new ArrayList<>();
            for (int i = 0; i < mPattern.length; i++) {
                // A segment in braces takes any value, recorded in order; any other segment must
                // be equal, case included.
                if (mPattern[i].startsWith("{") && mPattern[i].endsWith("}")) {
                    params.add(segments.get(i));
                } else if (!mPattern[i].equals(segments.get(i))) {
                    return null;
                }
            }
            return params;
        }

        boolean invoke(Context context, List<String> params) {
            Class<?>[] types = mMethod.getParameterTypes();
            Object[] args;
            // A single Request parameter gets the request instead of the url values; otherwise the
            // method receives the first types.length values, so a method with no parameters
            // ignores them all.
            if (types.length == 1 && types[0] == Request.class) {
                args = new Object[] {new Request(context)};
            } else {
                args = params.subList(0, types.length).toArray();
            }
            try {
                Object result = mMethod.invoke(mDestination, args);
                // A void or non-Boolean result counts as taken; only a returned false rejects.
                return !(result instanceof Boolean) || (Boolean) result;
            } catch (InvocationTargetException e) {
                // Exceptions thrown by the route method are rethrown unwrapped when unchecked, and
                // wrapped in a RuntimeException otherwise.
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Route " + mRoute.url() + " is not accessible", e);
            }
        }
    }
}
