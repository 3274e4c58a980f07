/*
 * Shows the activity's title, centered in a single TextView, as the whole content, so a subclass
 * such as SignFuliActivity shows its own title.
 */
package com.obraren.sceneadsdk.support.functions.wheel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** The lucky wheel's page: a plain page under its title. */
public class WheelActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(getTitle());
        setContentView(title);
    }
}
