/*
 * Checks that ForwardingAdListener passes each HdAdCallback event to its delegate, that one built
 * with a null delegate drops every event without throwing, and that the no-op reward listener
 * accepts a null argument. The anonymous NoOpHdAdListener records what it hears in one shared
 * list, whose order shows that each event arrived once and in sequence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ForwardingAdListenerTest {

    @Test
    public void forwardsEachEventToItsDelegateAndToleratesNone() {
        List<Object> heard = new ArrayList<>();
        HdAdData data = new HdAdData();
        HdAdCallback delegate = new NoOpHdAdListener() {
            @Override
            public void onAdLoaded(HdAdData hdAdData) {
                heard.add(hdAdData);
            }

            @Override
            public void onFail(String message) {
                heard.add(message);
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        };
        // The same four events go first to the listener with a delegate and then to the one
        // without; the second pass must add nothing to heard and must throw nothing.
        for (HdAdCallback listener : Arrays.asList(new ForwardingAdListener(delegate), new ForwardingAdListener(null))) {
            listener.onAdLoaded(data);
            listener.onFail("no fill");
            listener.onAdClick();
            listener.onClose();
        }
        new NoOpRewardDownloadListener().onRewardDownload(null);

        // Four entries, not eight, because the null-delegate listener forwards nowhere.
        assertEquals(Arrays.asList(data, "no fill", "click", "close"), heard);
    }
}
