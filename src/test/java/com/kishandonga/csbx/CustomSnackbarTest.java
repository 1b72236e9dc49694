package com.kishandonga.csbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSnackbarTest {

    @Test
    public void showsTheCustomLayout() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();

        CustomSnackbar snackbar = new CustomSnackbar(activity);
        snackbar.duration(Snackbar.LENGTH_INDEFINITE);
        snackbar.customView(android.R.layout.simple_list_item_1);
        snackbar.withCustomView(view -> {
            ((TextView) view).setText("Saved");
            return Unit.INSTANCE;
        });
        snackbar.show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView shown = activity.getWindow().getDecorView().findViewById(android.R.id.text1);
        assertEquals("Saved", shown.getText().toString());
        assertTrue(shown.isShown());
    }
}
