/*
 * Public fields for a launch: task flags, the target activity or service class and a millisecond
 * time; @Keep stops shrinkers from removing it.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;

import androidx.annotation.Keep;

@Keep
public class LaunchConfig {
    public boolean clearTask = false;
    public boolean singleTask = false;
    public Class<? extends Activity> activityClass;
    public Class<? extends Service> serviceClass;
    public long timeMillis;
}
