package co.selrania.kpnvvm.core.app;

/**
 * Class containing global constants.
 */
public class Constants {
  /**
   * The private constructor leaves only the static flags. They are compile-time constants inlined
   * into readers, so a change needs each reader rebuilt.
   */
  private Constants() {
    // static class, no instances allowed.
  }

  /**
   * Whether rooted devices are allowed.
   */
  public static final boolean ALLOW_ROOTED_DEVICES = false;

  /**
   * Specifies whether SSL certificate pinning is allowed.
   */
  public static final boolean ALLOW_CERTIFICATE_PINNING = false;

  /**
   * Boolean that can be used to set the mock backend by default in debug builds.
   */
  public static final boolean DEBUG_FORCE_MOCK_SERVER = false;

  /**
   * In debug mode, indicate that the core allows this user to activate VVM.
   */
  public static final boolean DEBUG_IS_ALLOWED_USER = false;

  /**
   * If enabled, this overrides the SIM serial in debug mode.
   */
  public static final boolean OVERRIDE_SIM_SERIAL = false;
}
