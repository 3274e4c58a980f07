/*
 * Header provider that hashes the app's own signing signature with HashUtils.hash and writes the
 * result under "sig_hash" in the supplied header.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureProvider extends HeaderProvider {

    private final Context context;

    public SignatureProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillHeader(JSONObject header) throws JSONException {
        final String SIG_HASH = "sig_hash";
        String sigHash = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package with signature data; a NameNotFoundException is
            // logged and packageInfo stays null, so the header is skipped below.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("U SHALL NOT PASS!", e);
        }
        // Only the first signature is hashed; a missing array, an empty array or a null first
        // entry leaves sigHash null and the header without the key.
        if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
            Signature signature = packageInfo.signatures[0];
            if (signature != null) {
                sigHash = HashUtils.hash(signature.toByteArray());
            }
        }
        if (sigHash != null) {
            header.put(SIG_HASH, sigHash);
        }
        // Returns true in every case, even when no hash was written, unlike OaidProvider, which
        // returns false when it adds nothing.
        return true;
    }

}
