/*
 * Decides whether the device's SIM operator code matches an entry in the configured list of
 * allowed networks. A debug constant can allow every user regardless of the SIM.
 */
package co.selrania.kpnvvm.entry.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.Constants;

public class EntryFlow {

    private Context mContext;

    public EntryFlow(Context context) {

        mContext = context;
    }

    public boolean isAllowedUser() {

        String[] allowedNetworks = mContext.getResources().getStringArray(R.array.core_allowednetworks);
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();

        // Each entry is compared by exact string match; a null operator matches no entry.
        for (String network : allowedNetworks) {

            if (network.equals(simOperator)) {

                return true;
            }
        }

        if (Constants.DEBUG_IS_ALLOWED_USER) {
            return true;
        }

        return false;
    }
}
