/*
 * Built on the main looper, so handleMessage runs on the main thread whatever thread sent the
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.cloud.pushsdk.b.f.a;

/** Hands the upload progress (message 1) from the writing thread to its listener on the main thread. */
class ProgressNotifier extends Handler {
  private final ProgressListener listener;

  ProgressNotifier(ProgressListener listener) {
    super(Looper.getMainLooper());
    this.listener = listener;
  }

  @Override
  public void handleMessage(Message msg) {
    // Other message codes are ignored; for code 1 the listener gets totalBytes first, then
    // currentBytes.
    if (msg.what == 1) {
      a progress = (a) msg.obj;
      listener.onProgress(progress.totalBytes, progress.currentBytes);
    }
  }
}
