/*
 * Keeps four string values both in static fields and on disk, gated by one storage switch. Values
 * A, B and C each live in their own file under the shared cache directory, and value D lives in
 * one file on external storage. Every file holds one line per product id, in the form id,
 * separator, value, so several products can share a file without overwriting each other. Getters
 * read from disk lazily and cache the result in a static field; setters write the file first and
 * then the field, and reloadAll refreshes all four fields from disk at once.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.ContextUtils;
import com.obraren.tool.utils.StorageSwitch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileCache {

    private static String cachedValueA;
    private static String cachedValueB;
    private static String cachedValueC;

    private static final String cacheKeyB = com.xmbranch.app.StringDecoder.decode("");

    private static final String cacheKeyA = com.xmbranch.app.StringDecoder.decode("");

    private static String cachedValueD;

    private static final String cacheKeyC = com.xmbranch.app.StringDecoder.decode("");

    private static final String separator = com.xmbranch.app.StringDecoder.decode("");

    /**
     * Target file of saveRecord and readRecord, fixed once at class load from the external storage
     * root.
     */
    private static final String storageFile = Environment.getExternalStorageDirectory().toString() + com.xmbranch.app.StringDecoder.decode("");

    /**
     * Read once when the class loads, so a later change of the switch is not seen until the
     * process restarts.
     */
    private static boolean enabled = StorageSwitch.isEnabled();

    /**
     * Creates the directory tree if needed; the returned File is not created on disk.
     */
    private static File fileInDir(String dirPath, String fileName) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(dirPath, fileName);
    }

    /**
     * Empty values and a null context are dropped, so a stored value can never be cleared to empty
     * through the setters.
     */
    private static void writeValue(Context context, String filePath, String value) {
        if (TextUtils.isEmpty(value) || context == null) {
            return;
        }
        File file = new File(storage.StorageDirs.cacheDir + filePath);
        if (!file.exists()) {
            // only makes sure the directory exists
            fileInDir(storage.StorageDirs.cacheDir, filePath);
        }
        writeValueTo(file, value);
    }

    /**
     * Returns an empty string when the file is missing, without creating it; otherwise it returns
     * this product's entry from the file.
     */
    private static String readValue(String filePath) {
        File file = new File(storage.StorageDirs.cacheDir + filePath);
        if (!file.exists()) {
            return "";
        }
        return readValueFrom(file, ProviderRouter.getInstance().getAppInfoProvider().getPrdId());
    }

    public static void setCachedValueA(Context context, String value) {
        if (!enabled) {
            return;
        }
        writeValue(context, cacheKeyA, value);
        cachedValueA = value;
    }

    public static String getCachedValueB() {
        if (!enabled) {
            return "";
        }
        // An empty cached value triggers another disk read on every call, so a value that is
        // missing on disk is looked up again each time.
        if (TextUtils.isEmpty(cachedValueB)) {
            cachedValueB = readValue(cacheKeyB);
        }
        return cachedValueB;
    }

    public static void setCachedValueC(Context context, String value) {
        if (!enabled) {
            return;
        }
        writeValue(context, cacheKeyC, value);
        cachedValueC = value;
    }

    public static String getCachedValueC() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(cachedValueC)) {
            cachedValueC = readValue(cacheKeyC);
        }
        return cachedValueC;
    }

    /**
     * Rewrites the whole file: it keeps every line not starting with the current product id and
     * appends the new entry last. With a separator S, a file holding p2Sy and then p1Sx, a write
     * of z for p1 gives p2Sy followed by p1Sz.
     */
    private static void writeValueTo(File file, String value) {
        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException ignored) {
                }
            }

            String oldStr = "";
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (!line.startsWith(ProviderRouter.getInstance().getAppInfoProvider().getPrdId())) {
                        // The entry written last has no trailing newline, so the newline is added
                        // back here when that entry is kept.
                        oldStr = oldStr + line + "\n";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a read failure nothing is written; otherwise the truncating writer below
                // would erase the other products' lines.
                return;
            }

            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
                writer.write(oldStr);
                writer.write(ProviderRouter.getInstance().getAppInfoProvider().getPrdId() + separator + value);
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the whole file for B, which drops the entries of every product, not just this one,
     * and then stores a fresh D record. It ignores the switch itself, but saveRecord still honours
     * it.
     */
    public static void clearAll(Context context) {
        File file = new File(storage.StorageDirs.cacheDir + cacheKeyB);
        file.delete();

        saveRecord(ContextUtils.getRecordValue(context));

        // The in-memory copies are reset so the next getters read from disk again; D then picks up
        // the record just saved.
        cachedValueD = "";
        cachedValueB = "";
    }

    public static void setCachedValueB(Context context, String value) {
        if (!enabled) {
            return;
        }
        writeValue(context, cacheKeyB, value);
        cachedValueB = value;
    }

    /**
     * If several lines start with the product id, the last one wins; a line without a separator
     * leaves the result empty. String.split treats the separator as a regular expression.
     */
    private static String readRecord(String productId) {
        String result = "";
        File file = new File(storageFile);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException ignored) {
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(productId)) {
                    String[] values = line.split(separator);
                    if (values.length >= 2) {
                        result = values[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getCachedValueA() {
        if (!enabled) {
            return "";
        }
        // Unlike the other getters this checks for null only, so an empty result from disk is
        // cached and the file is not read again.
        if (cachedValueA == null) {
            cachedValueA = readValue(cacheKeyA);
        }
        return cachedValueA;
    }

    /**
     * Creates a missing file as an empty one and then returns an empty result, because no lines
     * match.
     */
    private static String readValueFrom(File file, String productId) {
        String result = "";
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException ignored) {
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(productId)) {
                    String[] values = line.split(separator);
                    if (values.length >= 2) {
                        result = values[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same keep-others-then-append rewrite as writeValueTo, but on the external storage
     * file.
     */
    public static void saveRecord(String value) {
        if (!enabled) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            File file = new File(storageFile);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException ignored) {
                }
            }

            //遍历出所有值，剩出productId进行替换
            String oldStr = "";
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith(ProviderRouter.getInstance().getAppInfoProvider().getPrdId())) {
                        oldStr = oldStr + line + "\n";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // 往文件中写入内容
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
                writer.write(oldStr);
                writer.write(ProviderRouter.getInstance().getAppInfoProvider().getPrdId() + separator + value);
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getCachedValueD() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(cachedValueD)) {
            cachedValueD = readRecord(ProviderRouter.getInstance().getAppInfoProvider().getPrdId());
        }
        return cachedValueD;
    }

    /**
     * Overwrites all four fields from disk, including with empty strings when an entry or file is
     * missing.
     */
    public static void reloadAll() {
        if (!enabled) {
            return;
        }
        cachedValueB = readValue(cacheKeyB);
        cachedValueA = readValue(cacheKeyA);
        cachedValueC = readValue(cacheKeyC);
        cachedValueD = readRecord(ProviderRouter.getInstance().getAppInfoProvider().getPrdId());
    }
}
