package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** Stand-in for AndroidX ViewBinding's interface (not served): what the generated bindings implement. */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
