/*
 * A Dagger module that creates one SmsMessagingImpl and one MailcoreMailboxImpl when it is
 * constructed and returns those same objects from its two @Provides methods. @Singleton scopes
 * each binding to a singleton-scoped component.
 */
package co.selrania.kpnvvm.core.app;

import android.content.Context;

import co.selrania.omtp.mailbox.Mailbox;
import co.selrania.omtp.mailbox.MailcoreMailboxImpl;
import co.selrania.omtp.sms.SmsMessaging;
import co.selrania.omtp.sms.service.SmsMessagingImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class OmtpProvider {

  /**
   * These fields are public and assigned only in the constructor, so each provide method returns
   * whatever object the matching field holds at the time of the call.
   */
  public SmsMessagingImpl mSmsMessaging;
  public Mailbox mMailbox;

  public OmtpProvider(Context context) {
    mSmsMessaging = new SmsMessagingImpl(context);
    mMailbox = new MailcoreMailboxImpl();
  }

  @Provides
  @Singleton
  public SmsMessaging provideSmsMessagingImpl() {
    return mSmsMessaging;
  }

  @Provides
  @Singleton
  public Mailbox provideOmtpMailbox() {
    return mMailbox;
  }
}
