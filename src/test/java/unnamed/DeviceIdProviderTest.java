/*
 * Checks that getDeviceId fails with NullPointerException under Robolectric's application instead
 * of returning an id.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    /** The AppInfoProvider's ARouter path is a hidden (empty) string, so ProviderRouter finds none. */
    @Test(expected = NullPointerException.class)
    public void deviceIdNeedsTheProviderThatTheHiddenPathDoesNotFind() {
        DeviceIdProvider.getDeviceId(RuntimeEnvironment.getApplication());
    }
}
