/*
 * Screen shown while the app requests voicemail activation and waits for the status reply.
 * onCreate starts two streams that update the screen on the main thread: a 250 ms timer that
 * advances a progress bar, and the activation request, limited to two minutes. When the reply
 * arrives it fills the bar and then picks the next screen from the subscriber status and return
 * code. Both subscriptions are kept in fields, so onActivationSuccess can stop the timer and
 * onStop can stop both. A permission error closes the screen, while a timeout or any other error
 * opens AuthenticationFailedActivity with a reason extra that tells the two apart.
 */
package co.selrania.kpnvvm.authentication.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import co.selrania.android.navigation.Navigator;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.exceptions.ActivationTimeoutException;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.DebugLogging;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.AuthenticationActivityAuthenticateBinding;
import co.selrania.omtp.sms.model.StatusMessage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class AuthenticateActivity extends CoreActivity {
    private static final String TAG = "Activation";

    @Inject
    Navigator mNavigator;
    @Inject
    VoicemailClient mVoicemailClient;

    private Disposable mActivationDisposable;
    private Disposable mTimerDisposable;
    private AuthenticationActivityAuthenticateBinding mBinding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationController.getInjectorFrom(this).inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.authentication_activity_authenticate);
        // At one tick every 250 ms, the bar reaches 320 after 80 seconds. After that, clamping
        // keeps it full, even though the request may run for up to two minutes.
        mBinding.progressbar.setMax(320);

        // interval ticks on a background scheduler, so observeOn moves each tick to the main
        // thread before the bar is touched.
        Observable.interval(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setProgressbarValue(aLong.intValue());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The two-minute timeout turns a missing reply into a TimeoutException, which
        // onActivationError routes to onActivationTimeout.
        mVoicemailClient.requestActivation()
                .timeout(2, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .map(new Function<StatusMessage, StatusMessage>() {
                    @Override
                    public StatusMessage apply(StatusMessage statusMessage) throws Exception {
                        // map runs after the first observeOn, so the bar is set to full on the
                        // main thread as soon as the reply arrives.
                        setProgressbarValue(mBinding.progressbar.getMax());
                        return statusMessage;
                    }
                })
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatusMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mActivationDisposable = d;
                    }

                    @Override
                    public void onNext(final StatusMessage statusMessage) {
                        onActivationSuccess(statusMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onActivationError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops the timer first, so no later tick can move the bar. READY with SUCCESS opens the
     * voicemail list, and NEW opens PIN setup. READY with any other return code, or any other
     * status, clears the launcher badge where supported and opens the not-available screen.
     */
    private void onActivationSuccess(final StatusMessage statusMessage) {
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }


        switch (statusMessage.getSubscriberStatus()) {
            case READY:
                switch (statusMessage.getReturnCode()) {
                    case SUCCESS:
                        onOpenVoicemailList(mNavigator);
                        break;

                    default:
                        if (ShortcutBadger.isBadgeCounterSupported(this)) {
                            ShortcutBadger.removeCount(this);
                        }
                        onOpenNotAvailable(mNavigator);
                }
                break;

            case NEW:
                onOpenSetPin(mNavigator);
                break;

            default:
                if (ShortcutBadger.isBadgeCounterSupported(this)) {
                    ShortcutBadger.removeCount(this);
                }
                onOpenNotAvailable(mNavigator);
                break;
        }
    }

    /**
     * A SecurityException means the activation SMS could not be sent for lack of permission, so
     * the screen closes without showing a failure screen. A TimeoutException goes to the timeout
     * path, and anything else opens the failure screen with the SMS-failure reason.
     */
    private void onActivationError(Throwable throwable) {
        if (throwable instanceof SecurityException) {
            DebugLogging.showToast(this, "No permission to send activate sms");
            DebugLogging.log(TAG, "Sending activation sms failed - no permission");

            finish();

        } else if (throwable instanceof TimeoutException) {
            onActivationTimeout();

        } else {
            DebugLogging.showToast(this, "Could not send activate sms");

            onOpenAuthenticationFailed(false);
        }
    }

    /**
     * Values above the bar's maximum are clamped, so tick 400 shows as 320. The animated
     * setProgress exists only from Android N, so older versions jump without animation.
     */
    private void setProgressbarValue(int value) {
        value = Math.min(mBinding.progressbar.getMax(), value);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.progressbar.setProgress(value, true);
        } else {
            mBinding.progressbar.setProgress(value);
        }
    }

    /**
     * Disposing here stops both the request and the ticks once the screen is no longer visible, so
     * neither can update the bar or start navigation afterwards.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mActivationDisposable != null && !mActivationDisposable.isDisposed()) {
            mActivationDisposable.dispose();
        }

        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
    }

    /**
     * Records an ActivationTimeoutException through both the logging and the crash-logging service
     * before opening the failure screen with the timeout flag.
     */
    private void onActivationTimeout() {
        DebugLogging.showToast(this, "No reply from server...");
        DebugLogging.log(TAG, "Timeout while waiting for activation reply");

        final ActivationTimeoutException throwable = new ActivationTimeoutException("Didn't receive a reply for activation", null);
        ServiceProvider.get(LoggingService.class).log(AuthenticateActivity.this, throwable);
        ServiceProvider.get(CrashLoggingService.class).logException(throwable);

        onOpenAuthenticationFailed(true);
    }

    /**
     * The extra is "timeout" or "smsfailure", and AuthenticationFailedActivity treats only
     * "timeout" specially. finish removes this screen, so going back does not return to it.
     */
    private void onOpenAuthenticationFailed(final boolean isTimeout) {
        final Intent intent = new Intent(this, AuthenticationFailedActivity.class);
        intent.putExtra(AuthenticationFailedActivity.EXTRA_REASON, isTimeout ? "timeout" : "smsfailure");

        startActivity(intent);
        finish();
    }
}
