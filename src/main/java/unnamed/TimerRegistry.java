/*
 * Keeps a process-wide map from string keys to StageTimer instances and forwards named operations
 * to them. register creates a timer, derives its delay from a token inside the key itself and
 * stores it, replacing any timer already under that key. Each other static method looks the key up
 * and calls the same-named StageTimer method, doing nothing when no timer is registered, so
 * register must come first for those calls to have any effect.
 */
package unnamed;

import com.xmbranch.app.ResourceStrings;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Static, so shared by every caller; entries are only added or replaced by register and never
     * removed here.
     */
    private static Map<String, StageTimer> timers = new HashMap<String, StageTimer>();

    public TimerRegistry() {
    }

    /**
     * Returns null for a key that was never registered.
     */
    public static StageTimer find(String key) {
        return timers.get(key);
    }

    public static void pause(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.pause();
        }
    }

    public static void resume(String key) {
        StageTimer timer= timers.get(key);
        if (timer != null) {
            timer.resume();
        }
    }

    public static void stop(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Splits the key on each character of the decoded delimiter string (StringTokenizer treats it
     * as a set of characters and skips empty tokens) and takes the first token that starts with
     * the decoded prefix. Every occurrence of that prefix in the token is removed and the rest is
     * parsed as a long; for a token of the prefix followed by 1500 the delay becomes 1500. A parse
     * failure also stops the scan, so the delay stays 0, as it does when no token matches.
     */
    public static void register(String key) {
        StageTimer timer = new StageTimer();
        StringTokenizer tokenizer = new StringTokenizer(key, ResourceStrings.decode("DRY="), false);
        long delayMillis = 0L;
        while (tokenizer.hasMoreTokens()){
            String token = tokenizer.nextToken();
            if (token != null && token.startsWith(ResourceStrings.decode("QFQM"))) {
                try {
                    String delayStr = token.replace(ResourceStrings.decode("QFQM"), "");
                    delayMillis = Long.parseLong(delayStr);
                    break;
                } catch (Exception exception) {
                    break;
                }
            }
        }
        timer.setDelay(delayMillis);
        // The full key, delay token included, is the map key, so callers must pass the exact same
        // string to the other methods.
        timers.put(key,timer);
    }

    public static void reset(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.reset();
        }
    }

    public static void start(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.start();
        }
    }

    public static void advance(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.advance();
        }
    }

    public static void restart(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.restart();
        }
    }

    public static void flush(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.flush();
        }
    }

    public static void complete(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.complete();
        }
    }

    public static void cancel(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
        }
    }

    public static void finishAll(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.finishAll();
        }
    }

    public static void expire(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.expire();
        }
    }

    public static void snooze(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.snooze();
        }
    }

    public static void rewind(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.rewind();
        }
    }

    public static void pauseAll(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.pauseAll();
        }
    }

    public static void release(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.release();
        }
    }

    public static void dispose(String key) {
        StageTimer timer = timers.get(key);
        if (timer != null) {
            timer.dispose();
        }
    }
}
