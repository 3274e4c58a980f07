/*
 * A single path constant, worked out once when the class loads.
 */
package storage;

import com.obraren.tool.bucket.BucketInitializer;

import java.io.File;

/** The product file cache's folder: the app's external files folder, ending in a separator. */
public final class StorageDirs {

    /**
     * The separator is appended so that file names can be joined to the path directly.
     */
    public static final String cacheDir =
            BucketInitializer.getApplication().getExternalFilesDir(null).getPath() + File.separator;

    private StorageDirs() {
    }
}
