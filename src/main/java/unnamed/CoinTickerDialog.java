/*
 * Builds its whole view, a single TextView, in the constructor and schedules its own dismissal, so
 * the caller only has to show it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.support.views.ticker.TickerView;
import com.quavafen.stepaward.R;

/**
 * Shows the coins just gained ("+N", in the coin ticker's font) for a moment; when it goes, the callback brings the
 * page's ticker up to date.
 */
public class CoinTickerDialog extends Dialog {

    private static final long SHOW_MILLIS = 1500;

    public CoinTickerDialog(Context context, String coin, TickerView tickerView, Runnable onDismiss) {
        super(context, R.style.common_dialog_with_dim);
        TextView gain = new TextView(context);
        gain.setText(context.getString(R.string.mine_coin_gain, coin));
        // Reuses the ticker's typeface so that the gain matches the page's counter.
        gain.setTypeface(tickerView.getTypeface());
        gain.setTextColor(ContextCompat.getColor(context, R.color.mine_coin));
        gain.setTextSize(36);
        setContentView(gain);
        setOnDismissListener(dialog -> onDismiss.run());
        // The timed dismissal fires the listener set above, so onDismiss runs whether the dialog
        // closes after SHOW_MILLIS (1.5 s) or is closed earlier by the user.
        gain.postDelayed(this::dismiss, SHOW_MILLIS);
    }
}
