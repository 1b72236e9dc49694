/*
 * Builds the path of a cert folder inside the app's private files directory; the class cannot be
 * instantiated.
 */
package co.selrania.kpnvvm.core.model;

import android.content.Context;

public class Certificates {
    private static final String TARGET_DIR = "cert";

    private Certificates (){

    }

    public static String getCertificatesDir(Context context){
        return context.getFilesDir().getPath()+"/"+TARGET_DIR;
    }

    public static void install(Context context) {
    }
}
