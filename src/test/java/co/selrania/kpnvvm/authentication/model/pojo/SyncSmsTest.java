/*
 * Sms.parse returns a SyncSms for SYNC bodies and fills its fields from the key=value pairs
 * separated by semicolons. Keys it cannot read leave the matching field at its default instead of
 * failing the parse.
 */
package co.selrania.kpnvvm.authentication.model.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SyncSmsTest {

    @Test
    public void newMessageSyncCarriesAllItsFields() {
        Sms sms = Sms.parse("//VVM:SYNC:ev=NM;id=3446456;c=1;t=v;s=0612345678;dt=02/08/2008 12:53 +0200;l=30");

        assertTrue(sms instanceof SyncSms);
        SyncSms sync = (SyncSms) sms;
        assertEquals(SyncSms.Event.NEW_MESSAGE, sync.getEvent());
        assertEquals("3446456", sync.getId());
        assertEquals(1, sync.getCount());
        assertEquals("0612345678", sync.getSender());
        assertEquals(1217674380000L, sync.getDate().getTime());
        assertEquals(30, sync.getLength());
    }

    @Test
    public void mailboxUpdateWithoutCountOrDateKeepsDefaults() {
        // Without c and dt, the count stays 0 and the date stays null.
        SyncSms sync = (SyncSms) Sms.parse("//VVM:SYNC:ev=MBU");

        assertEquals(SyncSms.Event.MAILBOX_UPDATE, sync.getEvent());
        assertEquals(0, sync.getCount());
        assertNull(sync.getDate());
        // A body that starts directly with "SYNC:" parses the same way, so the "//VVM:" prefix is
        // optional.
        assertEquals(SyncSms.Event.GREETINGS_UPDATE, ((SyncSms) Sms.parse("SYNC:ev=GU;c=0")).getEvent());
    }

    @Test
    public void unknownEventAndMalformedDateAreNull() {
        // An unknown ev code yields a null event, and an unreadable dt yields a null date. The
        // other pairs, such as c=2, are still read.
        SyncSms sync = (SyncSms) Sms.parse("//VVM:SYNC:ev=XX;c=2;dt=yesterday");

        assertNull(sync.getEvent());
        assertNull(sync.getDate());
        assertEquals(2, sync.getCount());
    }
}
