/*
 * Turns the text of a status or sync SMS into a StatusSms or SyncSms. parse splits the text on
 * semicolons and reads the message kind from the colon-separated first field. It then replaces
 * that field with its last part, so it becomes an ordinary key=value pair, and passes all fields
 * to parseStatusSms or parseSyncSms. Those two walk every key=value field, fill the matching
 * member of a new object and ignore unknown keys.
 */
package co.selrania.kpnvvm.authentication.model.pojo;

public class Sms {
    /**
     * Returns null for null or empty text, for a first field with other than two or three colon
     * parts, for a kind other than STATUS or SYNC, and for any exception thrown while parsing,
     * such as a non-numeric count. Example: "X:STATUS:st=R;rc=0" splits into "X:STATUS:st=R" and
     * "rc=0". The first splits into X, STATUS and st=R, three parts, so the kind is STATUS and the
     * first field becomes "st=R".
     */
    public static Sms parse(final String smsData) {
        try {
            if (smsData != null && !smsData.equals(""))
            {
                //split the message into its fields
                final String[] fields = smsData.split(";");
                //Strip the leading colon
                if(fields[0].startsWith(":")){
                    fields[0] = fields[0].substring(1, fields[0].length());
                }

                final String[] typeParts = fields[0].split(":");
                // Two parts are the kind and then the first pair, as in "STATUS:st=R".
                if(typeParts.length == 2){
                    fields[0] = typeParts[1];

                    //Status or sync sms..
                    if(typeParts[0].equals("STATUS")){
                        return parseStatusSms(fields);
                    }
                    else if(typeParts[0].equals("SYNC")){
                        return parseSyncSms(fields);
                    }
                }
                else if(typeParts.length == 3){
                    fields[0] = typeParts[2];

                    //Status or sync sms..
                    if(typeParts[1].equals("STATUS")){
                        return parseStatusSms(fields);
                    }
                    else if(typeParts[1].equals("SYNC")){
                        return parseSyncSms(fields);
                    }
                }

                // Reached when the part count fits but the kind is neither STATUS nor SYNC.
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Skips any field that is not exactly one key and one value, including empty values such as
     * "pw=", because split drops the trailing empty string; the member then keeps its default. A
     * later duplicate key overwrites an earlier one. Called directly, this method lets a
     * NumberFormatException from rc, ipt, g_len, vs_len or pw_len escape; only parse turns that
     * into null.
     */
    public static StatusSms parseStatusSms(final String[] fields){
        final StatusSms statusSms = new StatusSms();
        for (int j = 0; j < fields.length; j++) {
            final String [] tokens = fields[j].split("=");
            if(tokens.length == 2){
                if (tokens[0].equals("st")) {
                    statusSms.mSubscriberStatus = StatusSms.parseSubscriberStatus(tokens[1]);
                } else if (tokens[0].equals("rc")) {
                    // rc is stored twice, as the raw number and as its enum. A number outside 0 to
                    // 7 leaves mReturnCode null while mRc keeps the value.
                    statusSms.mRc = Integer.parseInt(tokens[1]);
                    statusSms.mReturnCode = StatusSms.parseReturnCode(tokens[1]);
                } else if (tokens[0].equals("srv")) {
                    // For a value with a colon, the second colon part is kept: "srv=1:host" gives
                    // "host". "host:" also gives "host", since split drops the empty trailing
                    // part.
                    if (tokens[1].contains(":")) {
                        String[] serverParts = tokens[1].split(":");
                        if (serverParts.length > 1)
                            statusSms.mSrv = serverParts[1];
                        else
                            statusSms.mSrv = serverParts[0];
                    } else {
                        statusSms.mSrv = tokens[1];
                    }
                } else if (tokens[0].equals("tui")) {
                    statusSms.mTui = tokens[1];
                } else if (tokens[0].equals("dn")) {
                    statusSms.mDn = tokens[1];
                } else if (tokens[0].equals("ipt")) {
                    statusSms.mIpt = Integer.parseInt(tokens[1]);
                } else if (tokens[0].equals("u")) {
                    statusSms.mU = tokens[1];
                } else if (tokens[0].equals("pw")) {
                    statusSms.mPw = tokens[1];
                } else if (tokens[0].equals("pw_len")) {
                    // "4-8" sets the minimum to 4 and the maximum to 8. Any other shape leaves
                    // both at 0.
                    final String[] pwLengthTokens = tokens[1].split("-");
                    if (pwLengthTokens.length == 2) {
                        statusSms.mPw_min_length = Integer.parseInt(pwLengthTokens[0]);
                        statusSms.mPw_max_length = Integer.parseInt(pwLengthTokens[1]);
                    }
                }
                else if (tokens[0].equals("g_len")) {
                    statusSms.mG_len = Integer.parseInt(tokens[1]);
                }
                else if (tokens[0].equals("vs_len")) {
                    statusSms.mVs_len = Integer.parseInt(tokens[1]);
                }
            }
        }
        return statusSms;
    }

    /**
     * Does the same key=value walk as parseStatusSms but writes through setters. Event, type and
     * date text go through SyncSms's own parsers, and count and length through Integer.parseInt.
     */
    public static SyncSms parseSyncSms(final String[] fields){
        final SyncSms syncSms = new SyncSms();
        for (int j = 0; j < fields.length; j++) {
            final String [] tokens = fields[j].split("=");
            if(tokens.length == 2){
                if (tokens[0].equals("ev")) {
                    syncSms.setEvent(SyncSms.parseEvent(tokens[1]));
                } else if (tokens[0].equals("id")) {
                    syncSms.setId(tokens[1]);
                } else if (tokens[0].equals("c")) {
                    syncSms.setCount(Integer.parseInt(tokens[1]));
                } else if (tokens[0].equals("t")) {
                    syncSms.setType(SyncSms.parseType(tokens[1]));
                } else if (tokens[0].equals("s")) {
                    syncSms.setSender(tokens[1]);
                } else if (tokens[0].equals("dt")) {
                    syncSms.setDate(SyncSms.parseDate(tokens[1]));
                } else if (tokens[0].equals("l")) {
                    syncSms.setLength(Integer.parseInt(tokens[1]));
                }
            }
        }
        return syncSms;
    }
}
