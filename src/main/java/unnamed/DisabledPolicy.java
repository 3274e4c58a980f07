package unnamed;

import android.content.Context;

public class DisabledPolicy extends BasePolicy {
    @Override
    public boolean isAllowed(Context context, String adSourcePosId) {
        return false;
    }
}
