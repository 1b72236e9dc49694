package vvmplatform;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.telephony.SmsManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSmsManager;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the phone network (and the radio's part of the phone) under Robolectric: takes
 * each data SMS the app handed to SmsManager (recorded by Robolectric's shadow), reports it sent
 * through its sent PendingIntent, carries it to the {@link VoicemailPlatform} and delivers the
 * platform's answer as Android does, a DATA_SMS_RECEIVED broadcast of SMS-DELIVER PDUs.
 */
public class PhoneNetwork {
    private final Context mContext;
    private final VoicemailPlatform mPlatform;
    private final String mMsisdn;
    private int mReference;

    /** The phone, with the app in context, whose SIM has number msisdn. */
    public PhoneNetwork(Context context, VoicemailPlatform platform, String msisdn) {
        mContext = context.getApplicationContext();
        mPlatform = platform;
        mMsisdn = msisdn;
        // the phone's mobile data, on and validated, as the network gives it
        ConnectivityManager connectivity = mContext.getSystemService(ConnectivityManager.class);
        NetworkCapabilities data = ShadowNetworkCapabilities.newInstance();
        shadowOf(data).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(data).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(data).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), data);
    }

    /**
     * Carries the data SMS the app has sent since the last call, with the platform's answers, and
     * lets the main looper run what they start; returns how many SMS the app had sent.
     */
    public int carry() {
        int carried = 0;
        boolean more = true;
        while (more) {
            more = false;
            ShadowLooper.idleMainLooper();
            for (SmsManager manager : smsManagers()) {
                ShadowSmsManager shadow = shadowOf(manager);
                ShadowSmsManager.DataMessageParams sent = shadow.getLastSentDataMessageParams();
                if (sent == null) {
                    continue;
                }
                shadow.clearLastSentDataMessageParams();
                carried++;
                more = true;
                report(sent.getSentIntent(), Activity.RESULT_OK);
                if (VoicemailPlatform.NUMBER.equals(sent.getDestinationAddress())) {
                    VoicemailPlatform.Sms answer = mPlatform.receiveSms(mMsisdn,
                            new String(sent.getData(), StandardCharsets.ISO_8859_1));
                    if (answer != null) {
                        deliver(answer);
                    }
                }
            }
        }
        ShadowLooper.idleMainLooper();
        return carried;
    }

    /** Delivers an SMS of the platform to this phone. */
    public void deliver(VoicemailPlatform.Sms sms) {
        List<byte[]> pdus = SmsPdu.deliver(VoicemailPlatform.NUMBER, sms.port, sms.body, ++mReference & 0xff);
        Intent intent = new Intent("android.intent.action.DATA_SMS_RECEIVED",
                Uri.parse("sms://localhost:" + (sms.port & 0xffff)));
        intent.putExtra("pdus", pdus.toArray(new Object[0]));
        intent.putExtra("format", "3gpp");
        // Robolectric checks a receiver's android:permission against the app's own grants (every
        // sender is in the app's process): the network stands for the system, which holds it.
        shadowOf((Application) mContext).grantPermissions(Manifest.permission.BROADCAST_SMS);
        // as the system does: to the receivers whose manifest filter takes this port, and only to
        // apps holding RECEIVE_SMS (Robolectric registers manifest receivers by action alone, so the
        // port is matched here, through the package manager, and each is sent its own copy)
        for (ResolveInfo receiver : mContext.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            Intent copy = new Intent(intent).setClassName(receiver.activityInfo.packageName,
                    receiver.activityInfo.name);
            mContext.sendBroadcast(copy, Manifest.permission.RECEIVE_SMS);
        }
        ShadowLooper.idleMainLooper();
    }

    private void report(PendingIntent sentIntent, int result) {
        if (sentIntent == null) {
            return;
        }
        try {
            sentIntent.send(mContext, result, null);
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    private Set<SmsManager> smsManagers() {
        Set<SmsManager> managers = new LinkedHashSet<>();
        managers.add(SmsManager.getDefault());
        SmsManager service = mContext.getSystemService(SmsManager.class);
        if (service != null) {
            managers.add(service);
        }
        return managers;
    }
}
