package unnamed;

import com.meizu.cloud.pushsdk.b.c.u1d03;
import com.meizu.cloud.pushsdk.b.f.a;
import com.meizu.cloud.pushsdk.b.g.u1165;

import java.io.IOException;

public class ProgressRequestBody extends u1d03 {
  private ProgressNotifier progressNotifier;
  private final u1d03 delegate;
  private com.meizu.cloud.pushsdk.b.g.u1544 sink;

  public ProgressRequestBody(final u1d03 delegate, final ProgressListener progressListener) {
    this.delegate = delegate;
    if (progressListener != null) {
      progressNotifier = new ProgressNotifier(progressListener);
    }
  }

  private u1165 wrapSink(u1165 sink) {
    return new com.meizu.cloud.pushsdk.b.g.u788(sink) {
      long bytesWritten = 0;
      long totalBytes = 0;

      @Override
      public void ᴃ(com.meizu.cloud.pushsdk.b.g.udaf source, long byteCount) throws IOException {
        super.ᴃ(source, byteCount);
        if (totalBytes == 0) {
          totalBytes = ProgressRequestBody.this.ӊ();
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
  public long ӊ() throws IOException {
    return delegate.ӊ();
  }

  @Override
  public com.meizu.cloud.pushsdk.b.c.u132e ද() {
    return delegate.ද();
  }

  @Override
  public void ጮ(com.meizu.cloud.pushsdk.b.g.u1544 bufferedSink) throws IOException {
    sink = com.meizu.cloud.pushsdk.b.g.u1264.ද(wrapSink(bufferedSink));
    delegate.ጮ(sink);
    sink.flush();
  }
}
