/*
 * Supplies the Mailbox by calling OmtpProvider.provideOmtpMailbox on the held module at each
 * get(). That method returns the module's mMailbox field, so repeated calls give the same object
 * as long as the field is unchanged.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.omtp.mailbox.Mailbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OmtpProvider_ProvideOmtpMailboxFactory implements Factory<Mailbox> {
  private final OmtpProvider module;

  public OmtpProvider_ProvideOmtpMailboxFactory(OmtpProvider module) {
    this.module = module;
  }

  @Override
  public Mailbox get() {
    return provideInstance(module);
  }

  public static Mailbox provideInstance(OmtpProvider module) {
    return proxyProvideOmtpMailbox(module);
  }

  public static OmtpProvider_ProvideOmtpMailboxFactory create(OmtpProvider module) {
    return new OmtpProvider_ProvideOmtpMailboxFactory(module);
  }

  public static Mailbox proxyProvideOmtpMailbox(OmtpProvider instance) {
    // The constructor always assigns mMailbox, so this check throws a NullPointerException with
    // this message only if the public field is later set to null.
    return Preconditions.checkNotNull(instance.provideOmtpMailbox(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
