/*
 * Builds a confirmation popup entirely in code: a vertical, horizontally centred layout with a
 * tick image and a centred message below it. Its spacing scales with screen density.
 */
package app.base.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelor.R;

/**
 * Popup confirming that a request (a booking) went through: a tick above the message. Built in
 * code; the caller dismisses it.
 */
public class SuccessDialog extends Dialog {

    public SuccessDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24 dp converted to pixels. At density 2.0 this is 48 px, used on all four sides.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        ImageView tick = new ImageView(getContext());
        tick.setImageResource(R.drawable.tick);
        layout.addView(tick);

        TextView message = new TextView(getContext());
        message.setText(R.string.success_dialog_message);
        message.setGravity(Gravity.CENTER);
        // Only the top gets padding, half the outer padding, to separate the message from the
        // tick. At density 2.0 that is 24 px.
        message.setPadding(0, padding / 2, 0, 0);
        layout.addView(message);

        setContentView(layout);
    }
}
