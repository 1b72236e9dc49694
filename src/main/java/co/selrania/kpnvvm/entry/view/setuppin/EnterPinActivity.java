/*
 * Shows a PIN entry screen that checks each edit of the PIN field and moves on to
 * ConfirmPinActivity only when the PIN passes every check. Text changes from the field are mapped
 * to an ErrorCode, and the result is delivered on the main thread. There, setContinueEnabled
 * stores whether Continue is allowed, and markAsValidInput paints the field tint, the rules text
 * and the error text. mCanContinue is the state these parts share. The Continue button and the
 * keyboard's Done action both go through onSubmit, which does nothing unless the last checked text
 * was VALID.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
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
import co.selrania.kpnvvm.entry.model.PinValidator;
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

public class EnterPinActivity extends CoreActivity {
    /**
     * Codes for the field state. Only READY is never produced by the text mapping. It is set for
     * the initial state and whenever the field is empty, so the field looks neutral instead of
     * showing a length error.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ErrorCode.READY, ErrorCode.VALID, ErrorCode.INVALID_ALIKE_ASCENDING_DESCENDING, ErrorCode.INVALID_LENGTH, ErrorCode.INVALID_MATCHESMAILBOX})
    @interface ErrorCode {
        int READY = 4;
        int VALID = 0;
        int INVALID_ALIKE_ASCENDING_DESCENDING = 1;
        int INVALID_LENGTH = 2;
        int INVALID_MATCHESMAILBOX = 3;
    }

    private EntryActivitySetuppinEnterBinding mBinding;

    /**
     * Supplies the pattern and length checks used by the text mapping. The screen creates its own
     * instance instead of having it injected.
     */
    private PinValidator mPinValidator = new PinValidator();
    /**
     * Gate read by onEnterPin. It is written only by setContinueEnabled, so it always matches the
     * button state.
     */
    private boolean mCanContinue = false;

    @Inject
    Navigator mNavigator;

    @Inject
    VoicemailClient mVoicemailClient;

    @Inject
    Mailbox mMailbox;

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the analytics call on the next line, which uses an injected
        // field.
        ApplicationController.getInjectorFrom(this).inject(this);

        mVoicemailAnalytics.trackFirstLaunchPincodeEnter();

        mBinding = DataBindingUtil.setContentView(this, R.layout.entry_activity_setuppin_enter);

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        mBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onSubmit();
            }
        });
        mBinding.txtPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the Done action submits. Returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmit();
                    return true;
                }
                else {
                    return false;
                }
            }
        });
        mBinding.txtPin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Recolours the underline on every focus change, which replaces any tint that
                // markAsValidInput set for the current validation state.
                ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(hasFocus ? R.color.colorAccent : R.color.textBoxBorder)));
            }
        });

        // Starts with Continue off and a neutral field, so nothing can be submitted before the
        // first text event is checked.
        setContinueEnabled(false);
        markAsValidInput(ErrorCode.READY);

        RxTextView.textChangeEvents(mBinding.txtPin)
                .map(new Function<TextViewTextChangeEvent, Integer>() {
                    @Override
                    public Integer apply(TextViewTextChangeEvent t) throws Exception {
                        CharSequence pin = t.text();
                        // Empty or missing text is reported as a length error here. onNext then
                        // shows that case as READY.
                        if (pin == null || pin.length() == 0) {
                            return ErrorCode.INVALID_LENGTH;
                        }

                        // check if all digits are alike / in ascending or descending order
                        if (!mPinValidator.allDigitsAreNotAlike(pin) ||
                                !mPinValidator.allDigitsAreNotInAContinuousAscendingOrder(pin) ||
                                !mPinValidator.allDigitsAreNotInAContinuousDescendingOrder(pin)) {
                            return ErrorCode.INVALID_ALIKE_ASCENDING_DESCENDING;
                        }

                        // check if pin is valid between 4 and 10 digits
                        if (!mPinValidator.pinIsNotLessThan4DigitsOrMoreThan10Digits(pin)) {
                            return ErrorCode.INVALID_LENGTH;
                        }

                        // The "" + pin concatenation turns the CharSequence into a String, so
                        // equals compares the text itself. A PIN equal to the activation's Tui
                        // value is rejected even though it passed the other checks.
                        if (mVoicemailClient.getActivation().getTui().equals("" + pin)) {
                            return ErrorCode.INVALID_MATCHESMAILBOX;
                        }

                        return ErrorCode.VALID;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(@ErrorCode Integer t) {
                        // Continue is enabled only for VALID. This includes the empty case, where
                        // t is INVALID_LENGTH, so Continue stays off even though READY is shown.
                        setContinueEnabled(t == ErrorCode.VALID);
                        if (mBinding.txtPin.getText().toString().length() == 0) {
                            markAsValidInput(ErrorCode.READY);
                        }
                        else {
                            markAsValidInput(t);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error here ends the subscription. After this, later edits are no
                        // longer checked, and Continue keeps its last state.
                        ServiceProvider.get(CrashLoggingService.class).logException(t);
                    }

                    @Override
                    public void onComplete() { }
                });
    }//end onCreate(Bundle) : void

    public void onSubmit() {
        // Reads the live field text rather than the last checked value. The mCanContinue guard in
        // onEnterPin reflects the most recent result that was delivered.
        onEnterPin(mBinding.txtPin.getText().toString());
    }//end onSubmit() : void

    public void onEnterPin(final CharSequence pin) {
        // Needed because the keyboard Done action calls onSubmit even while the Continue button is
        // not clickable.
        if (!mCanContinue) {
            return;
        }

        Intent intent = new Intent(EnterPinActivity.this, ConfirmPinActivity.class);
        // The PIN goes to the confirm screen as a CharSequence extra under ConfirmPinActivity's
        // key.
        intent.putExtra(ConfirmPinActivity.EXTRA_PIN, pin);
        startActivity(intent);
    }//end onEnterPin(CharSequence) : void

    public void markAsValidInput(@ErrorCode final int errorCode) {
        if (errorCode == ErrorCode.READY) {
            ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(android.R.color.black)));
        }
        else if (errorCode == ErrorCode.VALID) {
            ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        }
        else {
            ViewCompat.setBackgroundTintList(mBinding.txtPin, ColorStateList.valueOf(getResources().getColor(R.color.error)));

            // INVALID_LENGTH and INVALID_MATCHESMAILBOX each have their own message. Code 1
            // (alike, ascending or descending) falls to the general invalid-PIN text.
            int errorMsgId;
            if (errorCode == ErrorCode.INVALID_LENGTH) {
                errorMsgId = R.string.entry_changepin_txt_invalidpin_length;
            }
            else if (errorCode == ErrorCode.INVALID_MATCHESMAILBOX) {
                errorMsgId = R.string.entry_changepin_txt_invalidpin_mailboxnumber;
            }
            else {
                errorMsgId = R.string.entry_changepin_txt_invalidpin;
            }
            mBinding.txtError.setText(errorMsgId);
        }

        // rules
        mBinding.txtValidationrules.setVisibility((errorCode == ErrorCode.VALID || errorCode == ErrorCode.READY) ? View.VISIBLE : View.GONE);

        // error image & text
        int errorVisibility = ((errorCode == ErrorCode.VALID || errorCode == ErrorCode.READY) ? View.GONE : View.VISIBLE);
        // The rules text and the error text and image are shown as opposites. READY and VALID show
        // only the rules, and every other code shows only the error.
        mBinding.txtError.setVisibility(errorVisibility);
        mBinding.imgError.setVisibility(errorVisibility);
    }//end markAsValidInput(@ErrorCode int) : void

    public void setContinueEnabled(boolean enabled) {
        mCanContinue = enabled;

        // Turning off clickable blocks button taps only. The keyboard path is held back by
        // mCanContinue instead.
        mBinding.btnContinue.setClickable(enabled);
        if (enabled) {
            mBinding.btnContinue.setBackgroundResource(R.drawable.btn_accent);
        }
        else {
            mBinding.btnContinue.setBackgroundColor(getResources().getColor(R.color.neutral_6));
        }
    }//end setContinueEnabled(boolean) : void

}//end EnterPinActivity class
