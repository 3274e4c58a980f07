/*
 * Checks how PushStats builds event packets into StatsClient's payload, how ExceptionMapper turns
 * failures into error types and messages, and how DeviceInfoCollector joins its enabled parts. The
 * payload is shared static state, so the steps of the first test run in order and each read sees
 * what the calls before it left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.xiaomi.push.thrift.a;
import com.xiaomi.push.thrift.b;
import com.xiaomi.smack.l;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushStatsTest {
  /**
   * Reads the first event of the current payload as space-separated fields; an absent annotation
   * prints as null.
   */
  private static String onlyPacket() {
    b p = StatsClient.getInstance().getPayload().events.get(0);
    return p.chid + " " + p.type + " " + p.value + " " + p.connpt + " " + p.subvalue + " " + p.annotation;
  }

  @Test
  public void reportsAndTimingsBuildTheirPacketsAndLeaveAsOnePayload() {
    PushStats.reportEvent(3, 7, 120, "host", 1);
    // The arguments land in order in chid, type, value, connpt and subvalue.
    assertEquals("3 7 120 host 1 null", onlyPacket());
    PushStats.reportGslbRequest("gslb", 0, new SocketTimeoutException("slow"));
    // A GSLB timeout becomes type 40199, with the host as connpt and the exception's simple class
    // name and message as the annotation.
    assertEquals("0 40199 0 gslb 0 SocketTimeoutException:slow", onlyPacket());
    PushStats.reportStatsError("host", new SocketTimeoutException("slow"));
    PushStats.endStats(1, 42, "sbd", 2);
    PushStats.startStats(1, 0x00FFFFFF);
    assertNull(StatsClient.getInstance().getPayload());

    PushStats.startStats(1, 42);
    PushStats.endStats(1, 42, "sbd", 2);
    // The timed value depends on the clock, so it is replaced by 0 before comparing; the type is
    // the key 42 passed to both calls.
    assertEquals("0 42 0 sbd 2 null", onlyPacket().replaceFirst(" \\d+ sbd", " 0 sbd"));
    PushStats.reportCounter(4);
    assertNotNull(PushStats.getPayloadBytes());
    // The bytes are handed out once; the second call finds nothing left.
    assertNull(PushStats.getPayloadBytes());
  }

  @Test
  public void exceptionMapperMapsConnectBindGslbAndChannelErrors() {
    // An l given an IOException maps to the TCP connect type, and the message names the
    // IOException, not l's own text.
    ExceptionMapper.ErrorInfo tcp = ExceptionMapper.connectErrorInfo(new l("wrapped", new IOException("down")));
    assertEquals(a.CONN_TCP_ERR_OTHER + " IOException:down", tcp.errorType + " " + tcp.errorMessage);

    SocketException reset = new SocketException("Connection reset");
    // A SocketException whose message is Connection reset maps to the bind reset type.
    assertEquals(a.BIND_TCP_CONNRESET, ExceptionMapper.bindErrorInfo(reset).errorType);
    l itemNotFound = new l("Terminal binding condition encountered: item-not-found", null);
    // The item-not-found text in l's message selects its own bind type.
    assertEquals(a.BIND_BOSH_ITEM_NOT_FOUND, ExceptionMapper.bindErrorInfo(itemNotFound).errorType);
    // Any other throwable on the channel maps to the generic channel type, with its class and
    // message as the text.
    ExceptionMapper.ErrorInfo xmpp = ExceptionMapper.channelErrorInfo(new IllegalStateException("closed"));
    assertEquals(a.CHANNEL_XMPPEXCEPTION + " IllegalStateException:closed", xmpp.errorType + " " + xmpp.errorMessage);
  }

  @Test
  public void deviceInfoJoinsTheEnabledPartsAndMarksTheOthersOff() {
    String info = new DeviceInfoCollector(RuntimeEnvironment.getApplication(), 60, true, true, true, false, false)
        .getInfoString();
    // The two leading comma-separated numbers vary with the device, so they are stripped. What
    // remains is the release, then 35, then off for each of the two parts passed false.
    assertEquals("|" + Build.VERSION.RELEASE + "|35|off|off", info.replaceFirst("^\\d+,\\d+", ""));
  }
}
