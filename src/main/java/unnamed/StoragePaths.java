package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Paths to use when determining file locations
 */
public class StoragePaths {
    /**
     * The path to the external storage directory under which the app's files are stored
     */
    public static final String EXTERNAL_STORAGE_ROOT = Environment.getExternalStorageDirectory().getPath();

    public static final String APP_ROOT_DIR = EXTERNAL_STORAGE_ROOT + File.separator + "acmeapp";
    public static final String DATA_CACHE_DIR = APP_ROOT_DIR + File.separator + "data_cache";
    public static final String IMAGE_CACHE_DIR = APP_ROOT_DIR + File.separator + "images_cache";
    public static final String IMAGE_SCAN_DIR = APP_ROOT_DIR + File.separator + "images_scan";
    public static final String IMAGE_CAMERA_DIR = APP_ROOT_DIR + File.separator + "images_camera";
    public static final String DEBUG_LOG_FILE = APP_ROOT_DIR + File.separator + "debug_log.txt";
    public static final String DOWNLOADS_DIR = APP_ROOT_DIR + File.separator + "downloads";

    public static final String TEST_FILE = APP_ROOT_DIR + File.separator + "test.txt";
}
