/*
 * Runs a two-step mailbox update with the PIN it receives and shows a loading animation while this
 * runs. mMailbox.setPin runs first, then closeNut runs, and the outcome picks the next screen.
 * Success marks the activation and goes on to greeting type selection. An authentication error
 * clears the activation and returns to the welcome screen. Any other error, timeouts included,
 * opens the setup-failed screen. The disposable saved in onSubscribe links the chain to onDestroy.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.omtp.mailbox.AuthenticationErrorException;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoadingActivity extends CoreActivity {
    /**
     * Intent key for the PIN. It is read back with getStringExtra, so the sender must store a
     * String under this key.
     */
    static final String EXTRA_PIN = "pin";

    @Inject
    Navigator mNavigator;

    @Inject
    VoicemailClient mVoicemailClient;

    @Inject
    Mailbox mMailbox;

    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_activity_setuppin_loading);

        ApplicationController.getInjectorFrom(this).inject(this);

        View loader = findViewById(R.id.loader);
        // The animation starts only when the loader is an ImageView whose drawable is an
        // AnimationDrawable. Any other view or drawable is left static.
        if (loader instanceof ImageView) {
            ImageView imageView = ((ImageView) loader);
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) imageView.getDrawable()).start();
            }

        }

        String pin = getIntent().getStringExtra(EXTRA_PIN);
        // Each step has its own 30-second timeout, and closeNut is subscribed only after setPin
        // completes. A timeout in either step reaches onError as a non-authentication error and
        // leads to onOpenSetupPinFailed.
        mMailbox.setPin(pin)
                .timeout(30, TimeUnit.SECONDS)
                .andThen(mMailbox.closeNut().timeout(30, TimeUnit.SECONDS))
                .subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept so that onDestroy can cancel the chain, and so the
                                // callbacks can tell whether it was cancelled.
                                mDisposable = d;
                            }

                            @Override
                            public void onComplete() {
                                // Skips the activation update and navigation if the chain was
                                // already disposed.
                                if (mDisposable != null && mDisposable.isDisposed()) { return; }

                                // Reads the current activation, changes its subscriber status, and
                                // writes it back through setActivation. Changing the object alone
                                // is not relied on to persist the status.
                                Activation currentActivation = mVoicemailClient.getActivation();
                                currentActivation.setSubscriberStatus("R");
                                mVoicemailClient.setActivation(currentActivation);

                                onOpenGreetingTypeSelection();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mDisposable != null && mDisposable.isDisposed()) { return; }

                                // Only AuthenticationErrorException clears the stored activation.
                                // Every other failure keeps it and offers the failed screen.
                                if (e instanceof AuthenticationErrorException) {
                                    mVoicemailClient.setActivation(null);
                                    onOpenWelcome();
                                }
                                else {
                                    onOpenSetupPinFailed();
                                }
                            }
                        }
                );

    }//end onCreate(Bundle) : void

    /**
     * Disposing here cancels a pending setPin or closeNut once the screen is gone; while it is only
     * in the background the chain goes on.
     */
    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            // Clearing the field means a second onDestroy call does not dispose the chain again.
            mDisposable = null;
        }
        super.onDestroy();
    }

}//end LoadingActivity class
