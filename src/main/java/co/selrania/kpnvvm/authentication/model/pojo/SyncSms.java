/*
 * Holds the fields of a SYNC message and offers static helpers that turn the raw event code, type
 * code and date text into typed values. Each helper returns null for a value it does not
 * recognise, so the caller decides whether to set it. Event, type and date stay null until set,
 * while id, sender, count and length start out empty or zero.
 */
package co.selrania.kpnvvm.authentication.model.pojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fields of a SYNC message, e.g. "//VVM:SYNC:ev=NM;id=3446456;c=1;t=v;s=01234567898;
 * dt=02/08/2008 12:53 +0200;l=30". Any field absent from the message keeps the default below.
 */
public class SyncSms extends Sms {
    public enum Event {
        NEW_MESSAGE,
        MAILBOX_UPDATE,
        GREETINGS_UPDATE
    }

    public enum Type {
        VOICE,
        VIDEO,
        FAX,
        INFOTAINMENT,
        ECC
    }

    private Event mEvent;
    private String mId = "";
    private int mCount = 0;
    private Type mType;
    private String mSender = "";
    private Date mDate;
    private int mLength = 0;

    /**
     * NM, MBU or GU; anything else returns null.
     */
    public static Event parseEvent(String event) {
        // A switch on a null string throws NullPointerException, so callers must pass a non-null
        // code. Matching is case-sensitive, so "nm" returns null.
        switch (event) {
            case "NM":
                return Event.NEW_MESSAGE;
            case "MBU":
                return Event.MAILBOX_UPDATE;
            case "GU":
                return Event.GREETINGS_UPDATE;
        }
        return null;
    }

    /**
     * v, o, f, i or e; anything else returns null.
     */
    public static Type parseType(String type) {
        // The same rules apply as in parseEvent: matching is case-sensitive, and null input
        // throws.
        switch (type) {
            case "v":
                return Type.VOICE;
            case "o":
                return Type.VIDEO;
            case "f":
                return Type.FAX;
            case "i":
                return Type.INFOTAINMENT;
            case "e":
                return Type.ECC;
        }
        return null;
    }

    /**
     * "dd/MM/yyyy HH:mm Z"; a date in another form returns null.
     */
    public static Date parseDate(String date) {
        try {
            // A new SimpleDateFormat is made on each call, since one shared instance is not
            // thread-safe, and Locale.US keeps parsing independent of the device locale. The
            // offset is applied, so 12:53 +0200 becomes 10:53 UTC, and any text after a valid date
            // is ignored, because parse reads only a leading match.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm Z", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public Event getEvent() {
        return mEvent;
    }

    public void setEvent(Event event) {
        mEvent = event;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setType(Type type) {
        mType = type;
    }

    public String getSender() {
        return mSender;
    }

    public void setSender(String sender) {
        mSender = sender;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        mLength = length;
    }
}
