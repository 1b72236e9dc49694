/*
 * Contract to activate (possibly yielding a StatusMessage), deactivate, and accept a StatusMessage
 * answering activation.
 */
package co.selrania.kpnvvm.core.model.service;

import co.selrania.omtp.sms.model.StatusMessage;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ActivationService {
	Maybe<StatusMessage> activate();
	Completable deactivate();
	void notifyActivationResponse(StatusMessage message);
}
