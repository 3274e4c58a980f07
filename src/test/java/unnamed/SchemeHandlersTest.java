/*
 * Exercises the launch-policy handlers and the support and user services. The first test gives
 * every BasePolicy a JSON launch string and a non-JSON string and checks that each one declines,
 * starting no activity and granting no bean. The second test takes services from ServiceLocator
 * and checks which activities they start and the extras they pass on. It also checks that the
 * first-bean grant writes 1 and leaves an existing count of 5 in the "scenead_user" preferences
 * unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.support.functions.signFuli.SignFuliActivity;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchemeHandlersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHandlersTakeNoLaunchWhileTheirKeysAreHiddenAndDisabledPolicyRefuses() {
        // keys and types are hidden strings (empty): a type must be non-empty and equal to "", which none can be
        BasePolicy[] policies = {new SchemeJumpHandler(), new SignFuliUrlHandler(), new WheelSchemeHandler(),
                new JddCoinUrlHandler(), new DisabledPolicy()};
        for (BasePolicy policy : policies) {
            // The first string has the shape of a launch, and the second is not JSON, so each
            // handler's parsing path and its rejection path are both exercised.
            assertFalse(policy.handle(app, "{\"\":\"web\"}"));
            assertFalse(policy.handle(app, "not a launch"));
        }
        // Because no handler accepted a launch, the queue of started intents is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, beans().getInt("jdd_coin", 0));
    }

    @Test
    public void theServicesOpenTheWheelAndTheWelfarePageAndGiveTheFirstBeanOnce() {
        ISupportService support = ServiceLocator.getService(ISupportService.class);
        // The "path" extra given here is carried onto the wheel intent, as checked below.
        support.openWheel(app, new Intent().putExtra("path", "home"));
        Intent wheel = shadowOf(app).getNextStartedActivity();
        assertEquals(WheelActivity1.class.getName(), wheel.getComponent().getClassName());
        assertEquals("home", wheel.getStringExtra("path"));
        support.openSignFuliActivity(app, new Intent());
        assertEquals(SignFuliActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        IUserService user = ServiceLocator.getService(IUserService.class);
        user.addJddFirstCoin(new SceneAdPath("entrance", "source"));
        assertEquals(1, beans().getInt("jdd_coin", 0));
        // commit writes synchronously, so the next grant already sees the count of 5.
        beans().edit().putInt("jdd_coin", 5).commit();
        user.addJddFirstCoin(new SceneAdPath("entrance", "source"));
        assertEquals(5, beans().getInt("jdd_coin", 0));
    }

    /**
     * Reads the preference file where the user service keeps the bean count under "jdd_coin"; mode
     * 0 is MODE_PRIVATE.
     */
    private SharedPreferences beans() {
        return app.getSharedPreferences("scenead_user", 0);
    }
}
