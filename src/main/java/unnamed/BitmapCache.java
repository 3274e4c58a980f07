package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

/** A memory cache of bitmaps by key: Universal Image Loader's MemoryCache. */
public interface BitmapCache extends MemoryCache {
}
