package com.tbruyelle.rxpermissions2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxPermissionsTest {

    @Test
    public void grantedPermissionGivesTrueWithoutAsking() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        new RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO).test().assertResult(true);
        org.junit.Assert.assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedPermissionGivesFalse() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        TestObserver<Boolean> result = new RxPermissions(activity)
                .request(Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS).test();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        result.assertResult(false);
    }
}
