/*
 * Boots the app process: builds the Dagger component and injects this object, wires incoming SMS
 * status and sync messages to the SMS handler, then starts crash logging, hands the activation
 * service to Dexter, installs certificates in the background, encodes stored voicemail senders and
 * notifies the review service. Other code reaches the injector through from and getInjectorFrom,
 * and onUpgrade moves an existing activation into app storage.
 */
package co.selrania.kpnvvm.core.app;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import co.selrania.android.application.core.Application;
import co.selrania.android.orm.query.filter.IsNotFilter;
import co.selrania.android.orm.query.filter.IsNotNullFilter;
import co.selrania.android.orm.query.filter.OrFilter;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.DefaultLoggingService;
import co.selrania.android.serviceprovider.core.logging.ListLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;
import co.selrania.android.serviceprovider.firebase.crashlytics.FirebaseCrashlyticsService;
import co.selrania.dexter.Dexter;
import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.kpnvvm.authentication.model.service.SmsHandler;
import co.selrania.kpnvvm.core.model.Certificates;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.kpnvvm.core.model.service.ActivationService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.SecureStorage;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.omtp.sms.SmsMessaging;

import com.google.firebase.FirebaseApp;

import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

public class ApplicationController extends Application {
  /**
   * This version code is used in onUpgrade to detect if we need to move the activation to
   * the app only.
   */
  private static final int V_1_3_0_VERSIONCODE = 602;

  // module
  private CoreInjector mCoreInjector;
  public OmtpProvider mOmtpProvider = null;
  public CoreProvider mCoreProvider = null;

  // controllers
  @Inject VoicemailRepo mVoicemailRepo;
  @Inject VoicemailClient mVoicemailClient;
  @Inject ActivationService mActivationService;
  @Inject public SmsMessaging mSmsMessaging;
  @Inject SmsHandler mSmsHandler;
  @Inject SecureStorage mSecureStorage;
  @Inject FileStore mFileStore;
  @Inject AppReviewService mAppReviewService;

  /**
   * Kept only in memory, so it is false again after every process restart.
   */
  public boolean hasSeenDecommissioningDialog = false;

  public CoreInjector getInjector() {
    return mCoreInjector;
  }

  /**
   * Only year, month and day are set, so both calendars share the current time of day and the
   * result is true on the fixed day and every day after it.
   */
  public boolean isAppDecommissioned() {
    java.util.Calendar calendar = Calendar.getInstance();
    calendar.set(2026, 0, 1);

    Calendar currentCalendar = Calendar.getInstance();
    return currentCalendar.equals(calendar) || currentCalendar.after(calendar);
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so the injected fields are already set if the base
    // class calls overridden hooks such as onUpgrade or onAppLeaveForeground.
    initDagger();
    super.onCreate();
    // this initializes Firebase specifically
    FirebaseApp.initializeApp(this);
    // add Firebase Crash Logging
    if (!TextUtils.equals("debug", "release")) {
      FirebaseCrashlyticsService crashLoggingService = new FirebaseCrashlyticsService(this);
      ServiceProvider.register(CrashLoggingService.class, crashLoggingService);
      crashLoggingService.start();
    }
    if (!TextUtils.equals("release", "release")) {
      ListLoggingService loggingService = new ListLoggingService();
      loggingService.add(new DefaultLoggingService(false));
      ServiceProvider.register(LoggingService.class, loggingService);
    }

    ApplicationExtensions.apply(this);

    // The double-brace map holds the injected activation service under one key, so this call has
    // to follow initDagger or the value would be null.
    Dexter.configure("co.selrania.kpnvvm.vvmmodule", new HashMap<String, Object>() {{
      put("activationservice", mActivationService);
    }});

    // Certificates are installed on a background thread, so onCreate goes on without waiting and
    // the install may finish after the steps below.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... voids) {
        Certificates.install(ApplicationController.this);

        return null;
      }
    }.execute();

    // Encode any unencoded "sender" values.
    SenderFormatter.setSecureStorage(mSecureStorage);
    // The or-filter also matches rows whose sender is an empty string, which the isEmpty check
    // skips; a migrated row has its sender cleared to an empty string, so later starts leave it
    // unchanged and each sender is encoded once.
    for (Voicemail voicemail : mVoicemailRepo.findByFilter(new OrFilter(new IsNotNullFilter("sender"), new IsNotFilter("sender", "")))) {
      if (!TextUtils.isEmpty(voicemail.getSender())) {
        String encodedSender = SenderFormatter.encodeSender(voicemail.getSender());
        voicemail.setSender("");
        voicemail.setEncodedSender(encodedSender);
        mVoicemailRepo.update(voicemail);
      }
    }

    // Start AppReviewService
    mAppReviewService.onAppCreated();
  }

  /**
   * Throws ClassCastException if the application context is not an ApplicationController.
   */
  public static ApplicationController from(Context context) {
    return (ApplicationController) context.getApplicationContext();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  /**
   * Both providers must exist before the component is built, and registerSmsListeners uses
   * mSmsMessaging and mSmsHandler, which are only set once createDaggerInjector has injected this
   * object.
   */
  protected void initDagger() {
    createOmtpProvider();
    createCoreProvider();
    createDaggerInjector();
    registerSmsListeners();
  }

  protected void createOmtpProvider() {
    if (mOmtpProvider == null) {
      mOmtpProvider = new OmtpProvider(this);
    }
  }

  protected void createCoreProvider() {
    if (mCoreProvider == null) {
      mCoreProvider = new CoreProvider(this);
    }
  }

  protected void createDaggerInjector() {
    mCoreInjector = DaggerCoreInjector.builder()
        .coreProvider(mCoreProvider)
        .omtpProvider(mOmtpProvider)
        .build();

    mCoreInjector.inject(this);
  }

  protected void registerSmsListeners() {
    // SMS listeners.
    mSmsMessaging.onReceiveStatus((statusMessage) -> {
      mSmsHandler.onReceiveStatusMessage(statusMessage);
      return null;
    });
    mSmsMessaging.onReceiveSync((syncMessage) -> {
      mSmsHandler.onReceiveSyncMessage(syncMessage, true);
      return null;
    });
  }

  public static CoreInjector getInjectorFrom(Context context) {
    return ApplicationController.from(context).getInjector();
  }

  @Override
  protected void onAppLeaveForeground() {
    super.onAppLeaveForeground();
    mAppReviewService.onAppLeaveForeGround();
  }

  @Override
  protected void onUpgrade(int oldVersion, int newVersion) {
    super.onUpgrade(oldVersion, newVersion);

    // Example: newVersion 603 enters this branch and 602 does not; because newVersion is checked,
    // it runs on every later upgrade, and the isStoredInApp check keeps the move from repeating.
    if (newVersion > V_1_3_0_VERSIONCODE) {
      Activation activation = mVoicemailClient.getActivation();
      if (activation != null && !activation.isStoredInApp()) {
        // The activation is marked and saved only when moveToApp reports success, so after a
        // failed move it stays unflagged and is tried again on the next upgrade.
        if (mFileStore.moveToApp()) {
          activation.setStoreInApp(true);
          mVoicemailClient.setActivation(activation);
        }
      }
    }
  }
}
