package co.selrania.kpnvvm.core.presenter;

import java.lang.ref.WeakReference;

/**
 * Holds the view only through a WeakReference, so a presenter that outlives its view does not keep
 * that view reachable.
 */
public abstract class CorePresenter<T> {

    private WeakReference<T> mView;

    /**
     * Call this method to attach a View to the Presenter in order to start executing View actions.
     *
     * @param view The view to attach.
     */
    public final void attachView(T view) {
        // Detaching first gives a previous view its onViewDetached before it is replaced; passing
        // null therefore only detaches.
        detachView();
        if (view != null) {
            mView = new WeakReference<>(view);
            onViewAttached(view);
        }
    }

    /**
     * Call this method when the Presenter is no longer being used and therefore a reference to the View should be
     * cleaned up to prevent leaking.
     */
    public final void detachView() {
        // If the view was already garbage collected, isAttached is false, so onViewDetached is
        // skipped and mView is left as it is.
        if (isAttached()) {
            onViewDetached(mView.get());
            mView = null;
        }
    }

    /**
     * Implement this method in order to execute Presenter logic when a View is being attached.
     *
     * @param view The view that has been attached.
     */
    protected void onViewAttached(T view) {
    }

    /**
     * Implement this method in order to execute cleanup logic when a View is being detached, before the reference
     * to the View is cleared.
     *
     * @param view The view that is being detached.
     */
    protected void onViewDetached(T view) {
    }

    /**
     * @return the attached View instance, or <code>null</code> if no View is attached.
     */
    public T getView() {
        // This can be null even after attachView if the view has since been collected.
        return mView != null ? mView.get() : null;
    }

    protected boolean isAttached() {
        return mView != null && mView.get() != null;
    }

}
