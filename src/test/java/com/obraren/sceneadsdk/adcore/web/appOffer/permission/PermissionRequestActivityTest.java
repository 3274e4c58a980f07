/*
 * Checks, under Robolectric, the callback contract of PermissionRequestActivity's static
 * requestPermissions entry point. The request() helper calls it with the application, takes the
 * intent it started, and builds the activity from that intent so that onCreate runs. The
 * callback's two booleans land in the shared answer array. Each test compares that array and
 * checks that the page finishes itself.
 */
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    private static final String[] CALENDAR = {Manifest.permission.WRITE_CALENDAR};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Slot 0 receives granted and slot 1 receives alwaysDeny. Both stay null until the callback
     * fires, so a callback that never runs fails assertArrayEquals.
     */
    private final Boolean[] answer = new Boolean[2];

    @Test
    public void aDeniedPermissionIsAnsweredAsAlwaysDeniedWhenTheUserIsNotToBeAskedAgain() {
        PermissionRequestActivity page = request();
        assertArrayEquals(CALENDAR, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // Passing back the same request code the activity used routes the result to its own
        // handler. Robolectric reports no rationale to show by default, so the denial is read as
        // permanent: false, true.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, CALENDAR,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertArrayEquals(new Boolean[]{false, true}, answer);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGrantedPermissionIsAnsweredWithoutAsking() {
        shadowOf(app).grantPermissions(CALENDAR);
        PermissionRequestActivity page = request();
        // The permission is already granted, so no permission dialog is requested at all.
        assertNull(shadowOf(page).getLastRequestedPermission());
        assertArrayEquals(new Boolean[]{true, false}, answer);
        assertTrue(page.isFinishing());
    }

    private PermissionRequestActivity request() {
        PermissionRequestActivity.requestPermissions(app, CALENDAR, (granted, alwaysDeny) -> {
            answer[0] = granted;
            answer[1] = alwaysDeny;
        });
        // getNextStartedActivity pops the intent that requestPermissions launched, so the activity
        // is built with whatever extras that call put in.
        return Robolectric.buildActivity(PermissionRequestActivity.class, shadowOf(app).getNextStartedActivity())
                .create().get();
    }
}
