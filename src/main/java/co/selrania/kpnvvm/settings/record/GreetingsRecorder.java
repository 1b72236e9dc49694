/*
 * Opens the greeting-recording screen with a greeting type and the view it was opened from. It
 * also fixes the cache path where the unsaved recording is kept.
 */
package co.selrania.kpnvvm.settings.record;

import android.content.Context;
import android.content.Intent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GreetingsRecorder {

    @Retention(RetentionPolicy.SOURCE)
    public @interface GreetingsView {

        int ENTRY = 0;
        int SETTINGS = 1;
    }

    public static void open(Context context, String type, @GreetingsView int greetingsView) {
        Intent intent = new Intent(context, RecordGreetingActivity.class);
        intent.putExtra(RecordGreetingActivity.EXTRA_TYPE, type);
        intent.putExtra(RecordGreetingActivity.EXTRA_VIEW, greetingsView);
        context.startActivity(intent);
    }

    public static String getUnsavedRecordingFilepath(Context context) {
        // The path is fixed, so the screen reuses and deletes this same file for every take.
        return context.getCacheDir().getAbsolutePath() + "/unsaved_recording.amr";
    }
}
