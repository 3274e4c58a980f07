/*
 * Policy whose handle returns false for any context or position id.
 */
package unnamed;

import android.content.Context;

public class DisabledPolicy extends BasePolicy {
    @Override
    public boolean handle(Context context, String adSourcePosId) {
        return false;
    }
}
