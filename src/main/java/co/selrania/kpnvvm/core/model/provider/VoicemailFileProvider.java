package co.selrania.kpnvvm.core.model.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Serves files from the app's cache "public/" folder under an authority derived from the package
 * name.
 */
public class VoicemailFileProvider extends FileProvider {
	/**
	 * Builds the authority that the APK's provider(s) must offer.
	 *
	 * @param context any Context from the same app
	 * @return the authority for FileProvider offered by the app
	 */
	public static String getAuthority(Context context) {
		// E.g. package "a.b" gives "a.b.VVMFileProvider"; this must match the provider authority
		// declared in the manifest.
		return context.getApplicationInfo().packageName + ".VVMFileProvider";
	}

	/**
	 * Converts a file name to a Uri that is owned by this app.
	 * @param context any Context from the same app
	 * @param fileName name of the file in the public cache folder
	 * @return Uri
	 */
	public static Uri getUri(Context context, String fileName) {
		// getUriForFile throws IllegalArgumentException unless "public/" under the cache dir is a
		// configured provider path.
		return getUriForFile(context, getAuthority(context), new File(context.getCacheDir(), "public/" + fileName));
	}
}
