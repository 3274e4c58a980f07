/*
 * Wraps a request body so that writing it reports upload progress: writeTo routes the delegate's
 * bytes through a counting sink, and each write posts the running count and the total to the
 * listener's notifier.
 */
package unnamed;

import com.meizu.cloud.pushsdk.b.c.RequestBody;
import com.meizu.cloud.pushsdk.b.f.a;
import com.meizu.cloud.pushsdk.b.g.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {
  private ProgressNotifier progressNotifier;
  private final RequestBody delegate;
  private com.meizu.cloud.pushsdk.b.g.BufferedSink sink;

  public ProgressRequestBody(final RequestBody delegate, final ProgressListener progressListener) {
    this.delegate = delegate;
    // With a null listener no notifier is built, and writes only forward bytes.
    if (progressListener != null) {
      progressNotifier = new ProgressNotifier(progressListener);
    }
  }

  private Sink wrapSink(Sink sink) {
    return new com.meizu.cloud.pushsdk.b.g.ForwardingSink(sink) {
      long bytesWritten = 0;
      long totalBytes = 0;

      @Override
      public void write(com.meizu.cloud.pushsdk.b.g.Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The total is read on the first write; if the delegate reports 0, it is read again on
        // every write.
        if (totalBytes == 0) {
          totalBytes = ProgressRequestBody.this.contentLength();
        }
        bytesWritten += byteCount;
        if (progressNotifier != null) {
          progressNotifier.obtainMessage(1,
              new a(bytesWritten, totalBytes))
              .sendToTarget();
        }
      }
    };
  }

  @Override
  public long contentLength() throws IOException {
    return delegate.contentLength();
  }

  @Override
  public com.meizu.cloud.pushsdk.b.c.MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public void writeTo(com.meizu.cloud.pushsdk.b.g.BufferedSink bufferedSink) throws IOException {
    // A fresh wrapper on each call restarts the count at zero; flush pushes bytes still buffered
    // through the counter to the real sink.
    sink = com.meizu.cloud.pushsdk.b.g.Sinks.buffer(wrapSink(bufferedSink));
    delegate.writeTo(sink);
    sink.flush();
  }
}
