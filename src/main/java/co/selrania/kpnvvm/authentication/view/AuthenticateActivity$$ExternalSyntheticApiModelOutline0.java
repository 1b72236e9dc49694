/*
 * Static helper that builds an Android NotificationChannel from an id, a name and an importance
 * level; placeholder does nothing.
 */
package co.selrania.kpnvvm.authentication.view;

import android.app.NotificationChannel;

public final class AuthenticateActivity$$ExternalSyntheticApiModelOutline0
{

    public static void placeholder()
    {
    }

    public static NotificationChannel createNotificationChannel(String s, CharSequence charsequence, int i)
    {
        return new NotificationChannel(s, charsequence, i);
    }
}
