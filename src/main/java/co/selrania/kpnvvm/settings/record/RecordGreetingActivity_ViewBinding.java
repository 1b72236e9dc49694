/*
 * Wires the three clickable views of RecordGreetingActivity to its handlers and later detaches
 * them. The constructor looks up btnBackground, btnRemove and btnContinue in the given root. It
 * sets a click listener on each that calls onBtnClick, onRemoveClick or onContinueClick. unbind
 * clears those listeners and every stored reference.
 */
package co.selrania.kpnvvm.settings.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class RecordGreetingActivity_ViewBinding implements Unbinder {

    private RecordGreetingActivity target;

    private View btnBackgroundView;
    private View btnRemoveView;
    private View btnContinueView;

    public RecordGreetingActivity_ViewBinding(RecordGreetingActivity target) {
        // Without an explicit root, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RecordGreetingActivity_ViewBinding(final RecordGreetingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent and puts the quoted text into its error
        // message.
        view = Utils.findRequiredView(source, R.id.btnBackground, "method 'onBtnClick'");
        btnBackgroundView = view;
        // The debouncing listener drops clicks that follow too closely on one already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRemove, "method 'onRemoveClick'");
        btnRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinueClick'");
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnBackgroundView.setOnClickListener(null);
        btnBackgroundView = null;
        btnRemoveView.setOnClickListener(null);
        btnRemoveView = null;
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
