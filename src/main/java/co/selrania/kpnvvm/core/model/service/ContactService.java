package co.selrania.kpnvvm.core.model.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves MSISDNs to device contacts, trying several number formats and caching each result.
 */
public class ContactService {
    private static final String[] PROJECTION = new String[]{
            ContactsContract.Data.PHOTO_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.PhoneLookup._ID,
			ContactsContract.Data.PHOTO_URI,
			ContactsContract.PhoneLookup.TYPE,
			ContactsContract.PhoneLookup.LABEL
    };

    /**
     * Misses are cached as null too, so a number with no contact is queried only once until
     * clearCache().
     */
    private Map<String, ContactLookup> mLookupCache = new HashMap<>();

    public void clearCache() {
		mLookupCache.clear();
	}	

	/**
	 *
	 * Lookup the contact information based on MSISDN.
	 *
	 * The lookup is tried, until a contact is found, with
	 *
	 * the msisdn as given
	 * the msisdn with a leading + removed
	 * the msisdn with a leading 0 removed
	 * the msisdn with a leading 0031 reduced to 31
	 * the msisdn with a leading 0 replaced by 31
	 *
	 * Results (also missing ones) are cached per msisdn.
	 *
	 * @param context - your context
	 * @param msisdn - MSISDN to lookup
	 * @return the contact information, or null if none is found
	 */
	public ContactLookup lookupContact(Context context, String msisdn) {
        try {
            // containsKey rather than get() != null, so a cached miss returns null without
            // querying again.
            if (mLookupCache.containsKey(msisdn)) {
                return mLookupCache.get(msisdn);
            } else {
                ServiceProvider.get(LoggingService.class).log("ContactService", "Running lookup for " + msisdn);
                ContactLookup lookup = lookupContactForMsisdn(context, msisdn);
                // Each variant is tried only if the previous ones found nothing. E.g. "0612345678"
                // tries "0612345678", "612345678", then "31612345678".
                if (lookup == null && msisdn.startsWith("+")) {
                    lookup = lookupContactForMsisdn(context, msisdn.substring(1));
                }
                if (lookup == null && msisdn.startsWith("0")) {
                    lookup = lookupContactForMsisdn(context, msisdn.substring(1));
                }
                // Reached only if the leading-0 step above found nothing; substring(2) turns
                // "0031612345678" into "31612345678".
                if (lookup == null && msisdn.startsWith("0031")) {
                    lookup = lookupContactForMsisdn(context, msisdn.substring(2));
                }
                if (lookup == null && msisdn.startsWith("0")) {
                    lookup = lookupContactForMsisdn(context, "31" + msisdn.substring(1));
                }
                // Keyed by the msisdn as passed, not by the variant that matched; that variant is
                // kept in lookupMsisdn.
                mLookupCache.put(msisdn, lookup);
                return lookup;
            }
        } catch (Exception e) {
            // Failures are not cached, so a later call runs the lookup again.
            return null;
        }
    }

	/**
	 *
	 * Lookup the contact information for a single MSISDN.
	 *
	 * @param context - your context
	 * @param msisdn - MSISDN to lookup
	 * @return the contact information
	 */
	private ContactLookup lookupContactForMsisdn(Context context, String msisdn) {
        // Returns null on no match or any failure; never throws.
        try {
            Cursor c = searchByMsisdn(context, msisdn);
            return contactForCursor(c, msisdn);
        } catch (Exception e) {
            return null;
        }
    }

	/**
	 * Lookup by MSISDN
	 * @param context
	 * @param msisdn
	 * @return a cursor over the matching contacts, or null on failure
	 */
	private Cursor searchByMsisdn(Context context, String msisdn) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Uri.encode escapes '+' and other reserved characters so the number stays one path
            // segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(msisdn));
            // Sorted by display name, so with several matches the alphabetically first contact is
            // used.
            return contentResolver.query(uri, PROJECTION, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Get Contact from the first row of a cursor.
     * The cursor is closed afterwards.
     *
     * @param cursor
     * @return An instance of the Contact
     */

    private ContactLookup contactForCursor(Cursor cursor, String lookupMsisdn) {
        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                ContactLookup contactLookup = new ContactLookup();
                contactLookup.contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
				// Built from the PhoneLookup _ID, which is used here as the contact id.
				contactLookup.contentUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactLookup.contactId));
				contactLookup.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                contactLookup.photoId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.PHOTO_ID));
				contactLookup.phoneType = cursor.getInt(cursor.getColumnIndex(ContactsContract.PhoneLookup.TYPE));
				contactLookup.phoneLabel = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.LABEL));
				// Records the variant that actually matched, which may differ from the cache key.
				contactLookup.lookupMsisdn = lookupMsisdn;
				contactLookup.isKnown = true;

                return contactLookup;
            } else {
                return null;
            }
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     *
	 *
	 * @param context
     * @param contactId
     * @return the full size contact picture, or null if there is none
     */
    public Bitmap getFullContactPicture(Context context, long contactId) {
        InputStream stream;
        try {
            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            // true asks for the high-resolution photo when one exists.
            stream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri, true);
        } catch (Exception e) {
            return null;
        }
        if (stream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (Exception ignore) {
                // Nothing to do, stream is closed or has been closed
            }
        }
    }

	/**
	 * Plain result holder; -1 and null mean the field was not filled.
	 */
	public static class ContactLookup {
    	public Uri contentUri;
		public long contactId = -1;
		public String name = null;
		public long photoId = -1;
		public boolean isKnown = false;
		public int phoneType = -1;
		public String phoneLabel = null;
		public String lookupMsisdn = null;
	}
}
