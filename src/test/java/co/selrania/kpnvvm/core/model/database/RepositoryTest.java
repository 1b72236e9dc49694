/*
 * Runs the voicemail and greeting repositories against a fresh default database in each test,
 * since the static handle is cleared before it. Helpers build downloaded voicemails whose uid is
 * parsed from their id, and ids() keeps the query's order, so ordering can be asserted. The tests
 * cover inbox and archive filters, lookup and update by column, duplicate ids, the sender
 * migration filter, the greeting dirty-flag sweep and columns added to an older table.
 */
package co.selrania.kpnvvm.core.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.query.filter.AndFilter;
import co.selrania.android.orm.query.filter.EqualsFilter;
import co.selrania.android.orm.query.filter.IsNotFilter;
import co.selrania.android.orm.query.filter.IsNotNullFilter;
import co.selrania.android.orm.query.filter.OrFilter;
import co.selrania.android.orm.util.Order;
import co.selrania.android.orm.util.OrderBy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The voicemail and greeting repositories as CoreProvider gets them from DatabaseManager's default
 * database, with the filters Mailbox and ApplicationController use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryTest {
    private Context mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        // Clearing the static handle makes getDefaultDB open the database again for this test's
        // application.
        DatabaseManager.sDefaultDB = null;
    }

    private VoicemailRepo voicemails() {
        return (VoicemailRepo) DatabaseManager.getDefaultDB(mContext).getRepository(Voicemail.class);
    }

    private GreetingRepo greetings() {
        return (GreetingRepo) DatabaseManager.getDefaultDB(mContext).getRepository(Greeting.class);
    }

    /**
     * The id must be numeric, since Long.parseLong throws a NumberFormatException otherwise. Rows
     * start as downloaded and neither archived, deleted nor seen, unless a test sets those flags.
     */
    private static Voicemail voicemail(String id, String user, long created) {
        Voicemail voicemail = new Voicemail();
        voicemail.setId(id);
        voicemail.setUid(Long.parseLong(id));
        voicemail.setUser(user);
        voicemail.setCreated(created);
        voicemail.setDownloaded(true);
        return voicemail;
    }

    private static List<String> ids(List<? extends Message> messages) {
        List<String> ids = new ArrayList<>();
        for (Message message : messages) {
            ids.add(message.getId());
        }
        return ids;
    }

    /** Mailbox.getLocalVoicemails' query. */
    private static AndFilter inbox(String user) {
        // Flags are compared as the strings "0" and "1". An archived value of "0" or an empty
        // string both count as not archived.
        return new AndFilter(
                new EqualsFilter("deleted", "0"),
                new OrFilter(new EqualsFilter("archived", "0"), new EqualsFilter("archived", "")),
                new EqualsFilter("downloaded", "1"),
                new EqualsFilter("user", user));
    }

    @Test
    public void inboxArchiveAndUnlistenedCountFollowTheFlags() {
        VoicemailRepo repo = voicemails();
        repo.add(voicemail("1", "sim", 900));
        repo.add(voicemail("2", "sim", 10000)); // sorts after "900" as text, before it as a number
        Voicemail archived = voicemail("3", "sim", 500);
        archived.setArchived(true);
        repo.add(archived);
        Voicemail deleted = voicemail("4", "sim", 600);
        deleted.setDeleted(true);
        repo.add(deleted);
        Voicemail notDownloaded = voicemail("5", "sim", 700);
        notDownloaded.setDownloaded(false);
        repo.add(notDownloaded);
        repo.add(voicemail("6", "other", 800));
        Voicemail seen = voicemail("7", "sim", 100);
        seen.setSeen(true);
        repo.add(seen);

        // Ordered by created, descending: 10000, 900, 100 gives "2", "1", "7". Row 3 is archived,
        // row 4 deleted, row 5 not downloaded and row 6 belongs to another user, so all four are
        // left out.
        assertEquals(List.of("2", "1", "7"),
                ids(repo.select().where(inbox("sim")).orderBy(OrderBy.create("created", Order.DESC)).all()));
        // Of the inbox rows 2, 1 and 7, only 7 is seen, so two are unseen.
        assertEquals(2, repo.select().where(inbox("sim").and(new EqualsFilter("seen", "0"))).count());
        // Only row 3 is archived. Its deleted and downloaded flags still have to match.
        assertEquals(List.of("3"), ids(repo.select().where(new AndFilter(
                new EqualsFilter("archived", "1"), new EqualsFilter("deleted", "0"),
                new EqualsFilter("downloaded", "1"), new EqualsFilter("user", "sim"))).all()));
    }

    @Test
    public void findOneByAndUpdateWorkOnTheStoredRow() {
        VoicemailRepo repo = voicemails();
        repo.add(voicemail("42", "sim", 1));
        HashMap<String, String> byUid = new HashMap<>();
        byUid.put("uid", "42");

        // findOneBy takes column names mapped to string values. update then writes the changed
        // seen and contact fields back to the row with the same id.
        Voicemail found = repo.findOneBy(byUid);
        found.setSeen(true);
        found.setContact("c");
        repo.update(found);

        assertEquals(found, repo.findById("42"));
        byUid.put("uid", "43");
        // A map that matches no row gives null instead of an exception.
        assertNull(repo.findOneBy(byUid));
    }

    @Test
    public void addingAnExistingIdKeepsTheFirstRowAndDoesNotThrow() {
        VoicemailRepo repo = voicemails();
        repo.add(voicemail("1", "sim", 1));
        // A second add with the same id is ignored, so the first row's user stays and the count
        // stays at one.
        repo.add(voicemail("1", "other", 2));

        assertEquals("sim", repo.findById("1").getUser());
        assertEquals(1, repo.select().count());
    }

    @Test
    public void senderMigrationFilterSkipsRowsWithoutPlainSender() {
        VoicemailRepo repo = voicemails();
        Voicemail plain = voicemail("1", "sim", 1);
        plain.setSender("0612345678");
        repo.add(plain);
        repo.add(voicemail("2", "sim", 1)); // sender NULL

        // Row 1 has a plain sender and is picked. Row 2 has a NULL sender and is left out.
        assertEquals(List.of("1"), ids(repo.findByFilter(
                new OrFilter(new IsNotNullFilter("sender"), new IsNotFilter("sender", "")))));
    }

    @Test
    public void greetingSyncSweepsOnlyGreetingsNotWrittenAgain() {
        GreetingRepo repo = greetings();
        for (String id : new String[]{"a", "b"}) {
            Greeting greeting = new Greeting();
            greeting.setId(id);
            repo.add(greeting);
        }

        // Every greeting is marked dirty. addOrReplace writes "a" again with a new type and clears
        // its flag, so only "b", which was not written again, stays dirty.
        repo.markAllDirty();
        Greeting again = new Greeting();
        again.setId("a");
        again.setType("voice-signature");
        repo.addOrReplace(again);

        assertEquals(List.of("b"), ids(repo.getAllDirtyGreetings()));
        assertEquals("voice-signature", repo.findById("a").getType());
        assertFalse(repo.findById("a").isDirty());
    }

    @Test
    public void columnsGainedLaterAreAddedAndOldRowsReadAsEmpty() {
        // Creates an older, narrower Voicemail table in the file the default database opens,
        // before opening it. getDefaultDB then finds this table and adds the missing columns.
        SQLiteDatabase old = mContext.openOrCreateDatabase("nl", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"Voicemail\" (\"id\" TEXT PRIMARY KEY, \"user\" TEXT, \"created\" INTEGER,"
                + " \"deleted\" INTEGER, \"downloaded\" INTEGER)");
        old.execSQL("INSERT INTO \"Voicemail\" VALUES ('1', 'sim', 5, 0, 1)");
        old.close();

        VoicemailRepo repo = voicemails();

        // The old row still matches the inbox filter, so its value in the added archived column
        // reads as not archived.
        assertEquals(List.of("1"), ids(repo.select().where(inbox("sim")).all()));
        assertFalse(repo.findById("1").isArchived());
        // New rows can be added with all columns once the table has been widened.
        repo.add(voicemail("2", "sim", 6));
        assertEquals(2, repo.select().where(inbox("sim")).count());
    }
}
