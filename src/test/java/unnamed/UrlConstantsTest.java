/*
 * Checks the two URLs UrlConstants builds from the configured product id 18503, the app id and the
 * channel: one relative and one absolute.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlConstantsTest {

    @Test
    public void urlsCarryTheConfiguredProductAndChannel() {
        assertEquals("huyi_frontend_service/common?funid=59&appid=1&prdid=18503", UrlConstants.funid59Url);
        assertEquals("https://shop.example/scenead-frontend/qa/policy?prdid=18503&channel=default",
                UrlConstants.policyUrl);
    }
}
