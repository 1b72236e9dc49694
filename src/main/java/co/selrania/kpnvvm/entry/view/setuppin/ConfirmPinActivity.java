/*
 * Second step of PIN setup: the user retypes the PIN that arrives in the "pin" extra. Each change
 * to the text field is compared with the first PIN. The result enables or disables the continue
 * button and tints the field as neutral, valid or invalid. onSubmit, reached from the button or
 * the keyboard's Done action, acts only while the last comparison matched. It then starts
 * LoadingActivity with the PIN as the new root of the task. mCanContinue is the state shared
 * between the text observer and onSubmit.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import co.selrania.android.navigation.Navigator;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivitySetuppinEnterBinding;
import co.selrania.visual.analytics.VoicemailAnalytics;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class ConfirmPinActivity extends CoreActivity {

    /**
     * The same key is used to read the first PIN here and to hand it on to LoadingActivity.
     */
    static final String EXTRA_PIN = "pin";

    /**
     * Source-only int constants checked by IntDef: READY gives a black tint, VALID the accent
     * tint, INVALID the error tint with the error text shown.
     */
    @IntDef({ErrorCode.READY, ErrorCode.VALID, ErrorCode.INVALID})
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorCode {
        int READY = 0;
        int VALID = 1;
        int INVALID = 2;
    }

    @Inject
    Navigator mNavigator;

    @Inject
    VoicemailClient mVoicemailClient;

    @Inject
    Mailbox mMailbox;

    @Inject VoicemailAnalytics mVoicemailAnalytics;

    private EntryActivitySetuppinEnterBinding mBinding;

    /**
     * Set once in onCreate from the intent; it stays null when the extra is absent.
     */
    private CharSequence mFirstPin = null;

    /**
     * Gate read by onSubmit; changed only through setContinueEnabled.
     */
    private boolean mCanContinue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dagger injection
        ApplicationController.getInjectorFrom(this).inject(this);

        // send tracking
        mVoicemailAnalytics.trackFirstLaunchPincodeRepeat();

        mFirstPin = getIntent().getStringExtra(EXTRA_PIN);

        mBinding = DataBindingUtil.setContentView(this, R.layout.entry_activity_setuppin_enter);

        // The toolbar shows an up arrow and no title; the arrow is handled in
        // onOptionsItemSelected.
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        mBinding.txtTitle.setText(R.string.entry_confirmpin_txt_title);
        mBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmPinActivity.this.onSubmit();
            }
        });
        mBinding.txtPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits, and returning true consumes it; any other action
                // is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ConfirmPinActivity.this.onSubmit();
                    return true;
                }
                return false;
            }
        });
        mBinding.txtPin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus tint: border colour when unfocused, accent when focused. The next text
                // change replaces it through markAsValidInput.
                ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(!hasFocus ? R.color.textBoxBorder : R.color.colorAccent)));
            }
        });

        // The button starts disabled and the field neutral, before any text event arrives.
        setContinueEnabled(false);
        markAsValidInput(ErrorCode.READY);

        // RxBinding emits the current text on subscribe and then on each change. The map is an
        // exact string match against the first PIN, and results are delivered on the main thread
        // so the views can be updated.
        RxTextView.textChangeEvents(mBinding.txtPin)
                .map(new Function<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean apply(TextViewTextChangeEvent t) throws Exception {
                        return mFirstPin.equals(t.text().toString());
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean t) {
                        // The button is enabled only on an exact match, for example first PIN
                        // "1234" and typed "1234".
                        setContinueEnabled(t);
                        // An empty field never shows the error: it is tinted VALID while focused
                        // and READY otherwise.
                        if (mBinding.txtPin.getText().toString().length() == 0) {
                            markAsValidInput(mBinding.txtPin.isFocused() ? ErrorCode.VALID : ErrorCode.READY);
                        } else {
                            // Partial input is treated as wrong, for example "12" against "1234"
                            // gives INVALID and shows the error text.
                            markAsValidInput(t ? ErrorCode.VALID : ErrorCode.INVALID);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and by the Rx contract the stream then stops, so
                        // later typing no longer updates the button.
                        ServiceProvider.get(CrashLoggingService.class).logException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onSubmit() {
        // Ignores taps and Done presses unless the last comparison matched.
        if (!mCanContinue) {
            return;
        }

        final Intent loading = new Intent(this, LoadingActivity.class);
        // These flags clear the existing task, so LoadingActivity becomes its root and back cannot
        // return to the PIN screens.
        loading.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Passes the first PIN, which equals the typed text whenever submit is allowed.
        loading.putExtra(EXTRA_PIN, mFirstPin);
        startActivity(loading);
    }

    /**
     * Applies the tint for the given code and shows either the validation rules or the error text,
     * never both.
     */
    public void markAsValidInput(@ErrorCode int input) {
        if (input == ErrorCode.READY) {
            ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(android.R.color.black)));
        } else if (input == ErrorCode.VALID) {
            ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        } else {
            ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(R.color.error)));
        }

        // READY and VALID both count as valid here; only INVALID shows the error.
        Boolean valid = input == ErrorCode.VALID || input == ErrorCode.READY;
        mBinding.txtValidationrules.setVisibility(valid ? View.VISIBLE : View.GONE);
        mBinding.txtError.setVisibility(!valid ? View.VISIBLE : View.GONE);
        // The error text is set on every call, and visibility alone decides whether it is seen.
        mBinding.txtError.setText(R.string.entry_confirmpin_txt_invalidpin);
    }

    /**
     * Also toggles clickability, so a disabled button ignores taps before onSubmit's own check.
     */
    public void setContinueEnabled(boolean value) {
        mCanContinue = value;
        mBinding.btnContinue.setClickable(value);
        if (value) {
            mBinding.btnContinue.setBackgroundResource(R.drawable.btn_accent);
        } else {
            mBinding.btnContinue.setBackgroundColor(getResources().getColor(R.color.neutral_6));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow goes through navigateUp; any other item falls through to the
            // superclass.
            case android.R.id.home:
                navigateUp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
