/*
 * Provides a static apply hook, called from onCreate, whose body is empty.
 */
package co.selrania.kpnvvm.core.app;

import android.content.Context;

public class ApplicationExtensions {
  private ApplicationExtensions() {
    // not used.
  }

  public static void apply(Context context) {
  }
}
