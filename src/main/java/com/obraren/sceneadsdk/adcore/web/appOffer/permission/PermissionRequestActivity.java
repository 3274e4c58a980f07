/*
 * requestPermissions stores the callback in a static map under a fresh number, puts that number
 * and the permissions into the intent, and starts this activity. onCreate either answers at once
 * when every permission is held, or asks the system using that number as the request code. The
 * system's result goes through answer, which looks up the callback, removes it, calls it, and
 * closes the activity. The map and the counter are static and shared by every request.
 */
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Asks the user for runtime permissions for a caller that has no activity of its own, then answers whether all were
 * granted and, if not, whether the user chose not to be asked again.
 */
public class PermissionRequestActivity extends Activity {

    /** Hears the answer of a permission request. */
    public interface PermissionCallback {
        /**
         * answer always passes true or false here, never null.
         */
        void onResult(Boolean granted, Boolean alwaysDeny);
    }

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_REQUEST = "request";
    /**
     * Callbacks waiting for an answer, keyed by request number. Each entry is removed as soon as
     * it is answered.
     */
    private static final SparseArray<PermissionCallback> CALLBACKS = new SparseArray<>();
    /**
     * Pre-incremented, so the first request is 1. A missing extra reads as 0 and therefore never
     * matches a stored callback.
     */
    private static int lastRequest;

    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        int request = ++lastRequest;
        CALLBACKS.put(request, callback);
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_REQUEST, request);
        // A context that is not an activity can only start an activity in a new task, hence the
        // flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // One missing permission is enough to request the whole list again.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, getIntent().getIntExtra(EXTRA_REQUEST, 0));
                return;
            }
        }
        // Every permission is already held, so the activity answers granted without showing
        // anything.
        answer(true, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as the system gives when the request is interrupted, counts as not
        // granted with alwaysDeny false.
        boolean granted = grantResults.length > 0;
        boolean alwaysDeny = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // After a denial, a false rationale flag is taken to mean "don't ask again", and
                // one such permission sets alwaysDeny for the whole answer. Example: CAMERA
                // granted and LOCATION denied with rationale false gives granted false, alwaysDeny
                // true.
                alwaysDeny |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        answer(granted, alwaysDeny);
    }

    private void answer(boolean granted, boolean alwaysDeny) {
        int request = getIntent().getIntExtra(EXTRA_REQUEST, 0);
        PermissionCallback callback = CALLBACKS.get(request);
        // The callback is removed before it is called, so it runs at most once for its request.
        CALLBACKS.remove(request);
        if (callback != null) {
            callback.onResult(granted, alwaysDeny);
        }
        // The activity finishes whether or not a callback was found.
        finish();
    }
}
