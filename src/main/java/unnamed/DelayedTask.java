/*
 * The lifecycle a guide task implements, from attaching a context through starting and showing to
 * releasing or cancelling.
 */
package unnamed;

import android.content.Context;

/** A task of the inside guide that shows the guide once its delay has passed and its condition holds. */
interface DelayedTask {

    void attach(Context context);

    void start();

    void show();

    void release();

    void cancel();
}
