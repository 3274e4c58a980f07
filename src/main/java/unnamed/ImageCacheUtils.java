/*
 * Builds and queries bitmap cache keys of the form id_widthxheight. buildKey makes the keys, and
 * the comparator orders them by their id part. The three prefix helpers scan every key of a
 * BitmapCache with startsWith and then remove, list or fetch the matches. Matching is plain string
 * matching, so prefix "ab" also matches keys of id "abc"; pass the id followed by "_" to select
 * only that id's sizes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Cache key: 其形式为{id}_{width}x{height}
 *
 */
public final class ImageCacheUtils {

    private ImageCacheUtils() {}

    private static final String sizeSeparator = "x";
    private static final String keySeparator = "_";

    /**
     * Build key by bitmap id and bitmap's size.
     */
    public static String buildKey(String bitmapId, ImageSize targetSize) {
        // Example: id "photo" with size 200x100 gives "photo_200x100"; an id may itself contain
        // "_" because the comparator splits at the last one.
        return new StringBuilder(bitmapId).append(keySeparator)
                .append(targetSize.getWidth()).append(sizeSeparator).append(targetSize.getHeight())
                .toString();
    }


    /**
     * 按照最后一个keySeparator之前的部分(ID)对key进行排序
     */
    public static Comparator<String> keyPrefixComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Sizes are ignored, so "a_10x10" and "a_20x20" compare equal; a key without "_"
                // makes lastIndexOf return -1 and substring throw, so only keys in buildKey form
                // are handled.
                String preStr1 = o1.substring(0, o1.lastIndexOf(keySeparator));
                String preStr2 = o2.substring(0, o2.lastIndexOf(keySeparator));
                return preStr1.compareTo(preStr2);
            }
        };
    }

    /**
     * Remove bitmaps whose keys start with the given prefix from the cache.
     */
    public static void removeByPrefix(String prefix, BitmapCache cache) {
        // Matches are collected first and removed in a second pass, so the cache is not changed
        // while its key collection is being iterated.
        List<String> needRemovedKeys = new ArrayList<String>();
        Collection<String> keys = cache.keys();
        for (String key : keys) {
            if (key.startsWith(prefix)) {
                needRemovedKeys.add(key);
            }
        }
        for (String key : needRemovedKeys) {
            cache.remove(key);
        }
    }

    /**
     * Returns the cache keys that start with the given prefix.
     */
    public static List<String> keysWithPrefix(String prefix, BitmapCache cache) {
        List<String> relatedKeys = new ArrayList<String>();
        Collection<String> keys = cache.keys();
        for (String key : keys) {
            if (key.startsWith(prefix)) {
                relatedKeys.add(key);
            }
        }
        return relatedKeys;
    }

    /**
     * Returns the cached bitmaps whose keys start with the given prefix.
     */
    public static List<Bitmap> bitmapsWithPrefix(String prefix, BitmapCache cache) {
        List<Bitmap> relatedBitmaps = new ArrayList<Bitmap>();
        Collection<String> keys = cache.keys();
        for (String key : keys) {
            if (key.startsWith(prefix)) {
                // The result follows the order in which cache.keys() returns keys.
                relatedBitmaps.add(cache.get(key));
            }
        }
        return relatedBitmaps;
    }
}
