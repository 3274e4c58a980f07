package com.meizu.cloud.pushsdk.b.a;

import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.u1165;
import com.meizu.cloud.pushsdk.b.c.u1d03;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.ProgressListener;

/**
 * Stand-in for the Meizu push SDK's internal request (obfuscated; not served): its kind (0 plain, 1 download to a
 * file, 2 upload of a body), address and answer type, and how a string answer is read.
 */
public class u1544 {
  private final int type;
  private final String url;
  private final e responseType;
  private u1d03 body;
  private ProgressListener uploadProgressListener;
  private File file;

  public u1544(int type, String url, e responseType) {
    this.type = type;
    this.url = url;
    this.responseType = responseType;
  }

  public int ḭ() {
    return type;
  }

  public e ቸ() {
    return responseType;
  }

  public String getUrl() {
    return url;
  }

  public u1544 setUploadBody(u1d03 body, ProgressListener uploadProgressListener) {
    this.body = body;
    this.uploadProgressListener = uploadProgressListener;
    return this;
  }

  public u1d03 getUploadBody() {
    return body;
  }

  public ProgressListener getUploadProgressListener() {
    return uploadProgressListener;
  }

  public u1544 setFile(File file) {
    this.file = file;
    return this;
  }

  public File getFile() {
    return file;
  }

  public u1fa1 ᾡ(u1165 response) {
    try (InputStream in = response.body()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      for (int n; (n = in.read(chunk)) > 0; ) {
        out.write(chunk, 0, n);
      }
      return new u1fa1<String>(new String(out.toByteArray(), StandardCharsets.UTF_8));
    } catch (IOException ex) {
      return new u1fa1<String>(new a(ex));
    }
  }
}
