/*
 * Supplies SmsMessaging by calling OmtpProvider.provideSmsMessagingImpl on the held module at each
 * get(). That method returns the module's mSmsMessaging field, so every call yields the same
 * SmsMessagingImpl while the field is unchanged.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.omtp.sms.SmsMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OmtpProvider_ProvideSmsMessagingImplFactory implements Factory<SmsMessaging> {
  private final OmtpProvider module;

  public OmtpProvider_ProvideSmsMessagingImplFactory(OmtpProvider module) {
    this.module = module;
  }

  @Override
  public SmsMessaging get() {
    return provideInstance(module);
  }

  public static SmsMessaging provideInstance(OmtpProvider module) {
    return proxyProvideSmsMessagingImpl(module);
  }

  public static OmtpProvider_ProvideSmsMessagingImplFactory create(OmtpProvider module) {
    return new OmtpProvider_ProvideSmsMessagingImplFactory(module);
  }

  public static SmsMessaging proxyProvideSmsMessagingImpl(OmtpProvider instance) {
    // mSmsMessaging is set in the module's constructor, so checkNotNull throws a
    // NullPointerException with this message only if the field is later reassigned to null.
    return Preconditions.checkNotNull(instance.provideSmsMessagingImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
