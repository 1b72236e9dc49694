/*
 * Source-only annotation grouping the two greeting type strings; it is discarded after
 * compilation.
 */
package co.selrania.kpnvvm.core.model.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GreetingType {
    String VOICE_SIGNATURE = "voice-signature";
    String PERSONALISED = "normal-greeting";
}
