/*
 * Checks runtime permissions and remembers which ones the app has already asked for. Before
 * Android M every permission counts as granted, and the notification permission is only checked
 * from Android 13 (TIRAMISU) on. The asked flags live in a private SharedPreferences file keyed by
 * the permission name.
 */
package co.selrania.kpnvvm.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    private static final String KEY_STORE = "PermissionPreferences";
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
    };

    private PermissionUtil() {
    }

    public static boolean hasPermission(Context c, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        return ContextCompat.checkSelfPermission(c, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPushNotificationsPermission(Context c) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || hasPermission(c, android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Stops at the first missing permission; with an empty array the loop never runs and the
     * result is true.
     */
    public static boolean hasPermission(Context c, String... permissions) {
        for (String permission : permissions)
            if (!hasPermission(c, permission))
                return false;

        return true;
    }

    public static void markPermissionAsked(Context context, String permission) {
        // commit writes synchronously, so the flag is stored before this method returns.
        context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(permission, true)
                .commit();
    }

    /**
     * The permission is used as the preference key; one that was never marked reads as false.
     */
    public static boolean hasAskedPermission(Context context, String permission) {
        return context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE).getBoolean(permission, false);
    }
}
