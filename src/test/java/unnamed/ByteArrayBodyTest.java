/*
 * Checks two small body builders. ByteArrayBody appends byte chunks and exposes them as a string,
 * a byte length and a stream. JsonInstantBuilder turns its parameters, scene and trace id into a
 * JSON string.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayBodyTest {

  @Test
  public void writtenBytesGiveTheStreamLengthAndString() throws Throwable {
    ByteArrayBody body = new ByteArrayBody().writeBytes("步数".getBytes("UTF-8")).writeBytes("42".getBytes());
    assertEquals("步数42", body.toString());
    // The length counts bytes, not characters: each of the two Chinese characters takes three
    // UTF-8 bytes, plus two bytes for 42, giving 8.
    assertEquals(8, body.contentLength());
    assertArrayEquals("步数42".getBytes("UTF-8"), body.createInputStream().readAllBytes());

    ByteArrayBody empty = new ByteArrayBody();
    // An empty body gives a null string, zero length and a stream that ends at once.
    assertNull(empty.toString());
    assertEquals(0, empty.contentLength());
    assertEquals(-1, empty.createInputStream().read());
  }

  @Test
  public void jsonInstantBuilderGivesTheParamsSceneAndTraceAsJson() throws Exception {
    String built = new JsonInstantBuilder().set("page", "steps").setScene("a").setTraceId("b").build();
    JSONObject json = new JSONObject(built);
    // The JSON has exactly three keys: page, the scene under m and the trace id under t.
    assertEquals("3 steps a b", json.length() + " " + json.get("page") + " " + json.get("m") + " " + json.get("t"));
  }
}
