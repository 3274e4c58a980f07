/*
 * Callbacks keyed by the download's URL, so one listener can follow several downloads.
 */
package unnamed;

/** Told of the state of the ad SDK's APK downloads, each named by its URL. */
public interface ZhikeDownloadListener {

    void onProgress(String url, int progress, long totalBytes);

    void onCompleted(String url);

    void onPaused(String url);

    void onCanceled(String url);

    void onFailed(String url);
}
