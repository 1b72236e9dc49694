/*
 * Holds the current Activation and mirrors it into SimpleDataStore under the key "activation",
 * passing activation and deactivation requests on to ActivationService. Both setters must be
 * called before launch, which rebuilds the activation from the stored bundle; until then
 * hasActivation is false and getActivation returns null.
 */
package co.selrania.kpnvvm.core.model.service;

import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.omtp.sms.model.StatusMessage;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public class VoicemailClient {

    private static final String ACTIVATION = "activation";

    private ActivationService mActivationService;
    private SimpleDataStore mSimpleDataStore;
    private Activation mActivation;

    public void setActivationService(ActivationService service) {
        mActivationService = service;
    }

    public void setSimpleDataStore(SimpleDataStore simpleDataStore) {
        mSimpleDataStore = simpleDataStore;
    }

    public void launch() {
        if (mSimpleDataStore == null || mActivationService == null) {
            throw new RuntimeException("Not all needed service are available");
        }
        // Each call rebuilds from the stored bundle, which lets clearActivation replace the
        // in-memory value after wiping the store.
        mActivation = new Activation(mSimpleDataStore.getBundle(ACTIVATION));
    }

    public Maybe<StatusMessage> requestActivation() {
        return mActivationService.activate();
    }

    public void notifyActivationResponse(final StatusMessage pushMessage) {
        mActivationService.notifyActivationResponse(pushMessage);
    }

    public Completable requestDeactivation() {
        // The store is cleared only when deactivation completes; on error the activation is kept.
        return mActivationService.deactivate().doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                clearActivation();
            }
        });
    }

    public boolean hasActivation() {
        return mActivation != null && mActivation.hasActivation();
    }

    public void setActivation(final Activation activation) {
        mActivation = activation;
        // Passing null stores null under the key, so the next launch builds from that.
        mSimpleDataStore.put(ACTIVATION, activation != null ? activation.toBundle() : null);
    }

    public void clearActivation() {
        // Clears the whole store, not just the activation key, before launch rebuilds from what
        // remains.
        mSimpleDataStore.clear();
        launch();
    }

    public Activation getActivation() {
        return mActivation;
    }
}
