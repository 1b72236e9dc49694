/*
 * Pins down how visual voicemail SMS bodies become StatusMessage and SyncMessage objects through
 * Companion.fromString. The STATUS or SYNC tag, with or without a leading //VVM:, picks the
 * parser, and the semicolon-separated key=value fields fill the getters. A field that cannot be
 * read gives null, zero or a default, and a body of the other kind gives null.
 */
package co.selrania.omtp.sms.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OmtpSmsParsingTest {

    @Test
    public void statusMessageCarriesTheMailboxAccess() {
        // The host is expected without the leading "1:" of srv, while ipt, g_len and vs_len come
        // back as ints.
        StatusMessage status = StatusMessage.Companion.fromString(
                "//VVM:STATUS:st=R;rc=0;srv=1:imap.acmevoice.test;ipt=1143;u=31612345678;pw=secret;tui=1233;g_len=30;vs_len=5");
        assertEquals(StatusMessage.SubscriberStatus.READY, status.getSubscriberStatus());
        assertEquals(StatusMessage.ReturnCode.SUCCESS, status.getReturnCode());
        assertEquals("imap.acmevoice.test", status.getServer());
        assertEquals(1143, status.getPort());
        assertEquals("31612345678", status.getUser());
        assertEquals("secret", status.getPassword());
        assertEquals("1233", status.getTui());
        assertEquals(30, status.getGreetingLength());
        assertEquals(5, status.getVoiceSignatureLength());
    }

    @Test
    public void statusMessageKeepsDefaultsAndServerWithoutPrefix() {
        // With no //VVM: prefix the body still parses, and a host without "1:" comes back
        // unchanged; g_len and vs_len are absent, so the 20 and 10 below are the parser's
        // defaults.
        StatusMessage status = StatusMessage.Companion.fromString("STATUS:st=B;rc=2;srv=vvm.example.test");
        assertEquals(StatusMessage.SubscriberStatus.BLOCKED, status.getSubscriberStatus());
        assertEquals(StatusMessage.ReturnCode.SUBSCRIBER_ERROR, status.getReturnCode());
        assertEquals("vvm.example.test", status.getServer());
        assertEquals(20, status.getGreetingLength());
        assertEquals(10, status.getVoiceSignatureLength());
    }

    @Test
    public void unknownCodesAndNonNumericValuesAreIgnored() {
        // Each bad field is skipped on its own: unknown st and rc give null, ipt=abc leaves port 0
        // and vs_len=x keeps 10, while u, the last field, still reads.
        StatusMessage status = StatusMessage.Companion.fromString("STATUS:st=X;rc=9;ipt=abc;g_len=;vs_len=x;u=31612345678");
        assertNull(status.getSubscriberStatus());
        assertNull(status.getReturnCode());
        assertEquals(0, status.getPort());
        assertEquals(10, status.getVoiceSignatureLength());
        assertEquals("31612345678", status.getUser());
        assertNull(StatusMessage.Companion.fromString("STATUS:rc=x").getReturnCode());
        assertNull(SyncMessage.Companion.fromString("SYNC:ev=XX").getEvent());
    }

    @Test
    public void otherMessagesAreNotTakenForEachOther() {
        // A tag of the other kind, or no tag at all, makes fromString return null.
        assertNull(StatusMessage.Companion.fromString("//VVM:SYNC:ev=NM;id=3;c=1"));
        assertNull(SyncMessage.Companion.fromString("//VVM:STATUS:st=R"));
        assertNull(StatusMessage.Companion.fromString("hello"));
    }

    @Test
    public void syncMessageReadsItsEvent() {
        String body = "//VVM:SYNC:ev=NM;id=3446456;c=1;t=v;s=01234567898;dt=02/08/2008 12:53 +0200;l=30";
        SyncMessage sync = SyncMessage.Companion.fromString(body);
        assertEquals(SyncMessage.Event.NEW_MESSAGE, sync.getEvent());
        // getBody() returns the input whole, //VVM: prefix included.
        assertEquals(body, sync.getBody());
        assertEquals(SyncMessage.Event.MAILBOX_UPDATE, SyncMessage.Companion.fromString("SYNC:ev=MBU").getEvent());
        assertEquals(SyncMessage.Event.GREETINGS_UPDATE, SyncMessage.Companion.fromString("SYNC:ev=GU").getEvent());
    }
}
