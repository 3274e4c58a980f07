/*
 * Static helpers that write a message or a throwable to the Android log at warning level under one
 * fixed tag.
 */
package unnamed;

import android.util.Log;

/** Writes the push code's problems to the Android log. */
final class ExceptionLogger {
  private static final String TAG = "XMPush";

  private ExceptionLogger() {
  }

  static void log(String message) {
    Log.w(TAG, message);
  }

  static void log(Throwable error) {
    Log.w(TAG, error);
  }
}
