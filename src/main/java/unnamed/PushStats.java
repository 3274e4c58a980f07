/*
 * Fills statistics packets taken from the StatsClient singleton and sends them back through it.
 * The values come either straight from the caller, from an exception mapped by ExceptionMapper, or
 * from a timing measured between startStats and endStats. Start times sit in one shared Hashtable
 * keyed by event id and key, so each endStats needs an earlier startStats with the same pair and
 * removes that entry. getPayloadBytes serializes whatever payload StatsClient holds, and
 * startPushTask runs a PushTask for the given service and job.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.ap;
import com.xiaomi.push.thrift.a;
import com.xiaomi.push.thrift.b;
import com.xiaomi.push.thrift.StatsPayload;

import java.util.Hashtable;

public class PushStats {
	
	public static void reportEvent(int eventId, int key, int duration, String sbd, int status) {
		b stats = StatsClient.getInstance().newPacket();
		stats.a((byte) eventId);
		stats.a(key);
		stats.b(duration);
		stats.b(sbd);
		stats.c(status);
		StatsClient.getInstance().send(stats);
	}

	public static void reportCounter(int errorCode) {
		b stats = StatsClient.getInstance().newPacket();
		stats.a(a.CHANNEL_STATS_COUNTER.a());
		stats.c(errorCode);
		StatsClient.getInstance().send(stats);
	}

	public static void reportGslbRequest(String host, int errorCode, Exception e) {
		b stats = StatsClient.getInstance().newPacket();
		// Only a positive error code counts as a successful request; zero or below takes the
		// exception branch.
		if(errorCode > 0){
			stats.a(a.GSLB_REQUEST_SUCCESS.a());
			stats.b(host);
			stats.b(errorCode);
			StatsClient.getInstance().send(stats);
			return;
		}else {
			// Any NullPointerException raised while mapping the exception or filling the packet is
			// swallowed, and no report is sent.
			try {
				ExceptionMapper.ErrorInfo errorInfo = ExceptionMapper.gslbErrorInfo(e);
				stats.a(errorInfo.errorType.a());
				stats.c(errorInfo.errorMessage);
				stats.b(host);
				StatsClient.getInstance().send(stats);
			} catch (NullPointerException ignored){
			}
		}
	}

	public static void reportConnectError(String host,Exception exception) {
		try {
			ExceptionMapper.ErrorInfo errorInfo = ExceptionMapper.channelErrorInfo(exception);

			b stats = StatsClient.getInstance().newPacket();
			stats.a(errorInfo.errorType.a());
			stats.c(errorInfo.errorMessage);
			stats.b(host);
			StatsClient.getInstance().send(stats);
		} catch (NullPointerException ignored){

		}

	}

	public static void reportStatsError(String host,Exception exception) {
		try {
			ExceptionMapper.ErrorInfo errorInfo = ExceptionMapper.connectErrorInfo(exception);

			b stats = StatsClient.getInstance().newPacket();
			stats.a(errorInfo.errorType.a());
			stats.c(errorInfo.errorMessage);
			stats.b(host);
			StatsClient.getInstance().send(stats);
		} catch (NullPointerException ignored){

		}

	}

	public static void startPushTask(XMPushService xmPushService, ap.ClientJob job) {
		PushTask pushTask = new PushTask(xmPushService,job);
		pushTask.execute();
	}

	private static class StartTimesHolder {
		/**
		 * Created together with its holder class on first use; the Hashtable and the synchronized
		 * start and end methods guard concurrent access.
		 */
		static Hashtable<Integer, Long> startTimes = new Hashtable<Integer, Long>();
	}


	//event id and key together form the lookup key of the recorded start time.
	public static synchronized void startStats(int eventId,int key){
		// The key must fit in the low 24 bits and the event id is shifted into the top 8; only its
		// low 8 bits survive. Example: eventId 2 and key 5 give 0x02000005.
		if(key < 0x00FFFFFF){
			int mask = eventId << 24;
			int storeKey = mask | key;
			StartTimesHolder.startTimes.put(storeKey,System.currentTimeMillis());
		}else {
			ExceptionLogger.log("stats key should less than 16777215");
		}
	}

	public static synchronized void endStats(int eventId,int  key,String sbd,int status){
		long endTime = System.currentTimeMillis();
		int mask = eventId << 24;
		// endStats builds the same combined key but does not check the range.
		int storeKey = mask | key;
		if(StartTimesHolder.startTimes.containsKey(storeKey)){
			b stats = StatsClient.getInstance().newPacket();
			stats.a(key);
			// Elapsed milliseconds since the matching startStats, narrowed to int.
			int duration = (int)(endTime - StartTimesHolder.startTimes.get(storeKey));
			stats.b(duration);
			stats.b(sbd);
			// A negative status, as endPingRtt passes, leaves the status unset.
			if(status > -1){
				stats.c(status);
			}
			StatsClient.getInstance().send(stats);
			// Once the entry is removed, a second endStats for the same pair only logs that the
			// key was not found.
			StartTimesHolder.startTimes.remove(storeKey);
		}else {
			ExceptionLogger.log("stats key not found");
		}
	}
	/**
	 * Ping timing uses event id 0 with this code as the key, so start and end share one slot, and
	 * a second startPingRtt before endPingRtt overwrites the start time.
	 */
	private static final int pingRttCode = a.PING_RTT.a();
	
	public static void startPingRtt(){
		startStats(0,pingRttCode);
	}
	public static void endPingRtt(){
		endStats(0,pingRttCode,null,-1);
	}

	public static byte[] getPayloadBytes(){
		StatsPayload payload = StatsClient.getInstance().getPayload();
		// Returns null when StatsClient has no payload.
		if(payload != null){
			return com.xiaomi.xmpush.thrift.ThriftSerializer.toBytes(payload);
		}else {
			return null;
		}
	}
}
