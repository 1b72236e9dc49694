package co.selrania.kpnvvm.main.view;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.presenter.MainPresenter;
import co.selrania.kpnvvm.platform.PlatformRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The inbox presenter with Mailbox.INBOX, seen through the inbox's Mailbox.View. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainPresenterTest {
    @Rule
    public SyncedInboxRule vvm = new SyncedInboxRule();

    private final List<String> mShown = new ArrayList<>();
    private MainPresenter mPresenter;

    @Before
    public void setUp() {
        // the app graph's own services, as a screen gets them injected
        TrashActivity host = Robolectric.buildActivity(TrashActivity.class).create().get();
        mPresenter = new MainPresenter(vvm.app, Mailbox.INBOX, host.mMailbox, host.mVoicemailClient,
                host.mFileStore, host.mContactService, new Mailbox.View() {
            public void showForegroundLoading() { mShown.add("loading"); }
            public void showBackgroundLoading(boolean enabled) { mShown.add("refreshing " + enabled); }
            public void showData(List<Voicemail> list) { mShown.add(list.size() + " voicemails"); }
            public void showEmpty() { mShown.add("empty"); }
            public void showNoInternet() { mShown.add("no internet"); }
            public void showAuthenticationError() { mShown.add("authentication error"); }
            public void showErrorMessage() { mShown.add("error"); }
        });
    }

    @Test
    public void showsTheLocalListFirstThenTheSyncedOne() {
        vvm.sync(2);
        vvm.platform.addVoicemail(MSISDN, "0401234567", 7, new Date());

        mPresenter.loadMessages();
        PlatformRule.await(() -> mShown.contains("refreshing false"));

        assertEquals(Arrays.asList("loading", "2 voicemails", "3 voicemails", "refreshing false"), mShown);
    }

    @Test
    public void offlineShowsTheLocalListAndNoInternet() {
        vvm.sync(2);
        shadowOf((ConnectivityManager) vvm.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        mPresenter.loadMessages();

        assertEquals(Arrays.asList("loading", "2 voicemails", "no internet"), mShown);
    }

    @Test
    public void refusedLoginShowsTheAuthenticationError() {
        vvm.sync(2);
        vvm.platform.changePassword(MSISDN, "reset");

        mPresenter.reloadMessages();
        PlatformRule.await(() -> mShown.contains("refreshing false"));

        // the refused login clears the activation, so nothing local is shown any more
        assertEquals(Arrays.asList("refreshing true", "empty", "authentication error", "refreshing false"), mShown);
    }

    @Test
    public void emptyMailboxShowsTheEmptyState() {
        mPresenter.loadMessages();
        PlatformRule.await(() -> mShown.contains("refreshing false"));

        assertEquals(Arrays.asList("loading", "empty", "refreshing false"), mShown);
    }
}
