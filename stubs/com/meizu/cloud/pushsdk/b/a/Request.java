package com.meizu.cloud.pushsdk.b.a;

import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.HttpResponse;
import com.meizu.cloud.pushsdk.b.c.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.ProgressListener;

/**
 * Stand-in for the Meizu push SDK's internal request (not served; named for its use): its kind (0 plain, 1 download
 * to a file, 2 upload of a body), address and answer type, and how a string answer is read.
 */
public class Request {
  private final int type;
  private final String url;
  private final e responseType;
  private RequestBody body;
  private ProgressListener uploadProgressListener;
  private File file;

  public Request(int type, String url, e responseType) {
    this.type = type;
    this.url = url;
    this.responseType = responseType;
  }

  public int getType() {
    return type;
  }

  public e getResponseType() {
    return responseType;
  }

  public String getUrl() {
    return url;
  }

  public Request setUploadBody(RequestBody body, ProgressListener uploadProgressListener) {
    this.body = body;
    this.uploadProgressListener = uploadProgressListener;
    return this;
  }

  public RequestBody getUploadBody() {
    return body;
  }

  public ProgressListener getUploadProgressListener() {
    return uploadProgressListener;
  }

  public Request setFile(File file) {
    this.file = file;
    return this;
  }

  public File getFile() {
    return file;
  }

  public Response parseResponse(HttpResponse response) {
    try (InputStream in = response.body()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      for (int n; (n = in.read(chunk)) > 0; ) {
        out.write(chunk, 0, n);
      }
      return new Response<String>(new String(out.toByteArray(), StandardCharsets.UTF_8));
    } catch (IOException ex) {
      return new Response<String>(new a(ex));
    }
  }
}
