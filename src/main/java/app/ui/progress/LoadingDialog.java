/*
 * A modal loading dialog built in code, with a spinner image and a message text centered below it.
 * The constructor lays out the views with a default please-wait text and makes the dialog
 * non-cancelable. show starts an endless rotation of the spinner each time the dialog appears.
 * setMessage swaps the text or hides it.
 */
package app.ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelor.R;

public class LoadingDialog extends Dialog {

    public final ImageView spinner;
    public final TextView messageView;
    public String message;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.setTitle(null);
        // Back presses and outside touches do not dismiss it, so code must close it.
        this.setCancelable(false);
        this.setOnCancelListener(null);

        Resources resources = context.getResources();
        this.message = resources.getString(R.string.please_wait);

        RelativeLayout mainLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        spinner = new ImageView(context);
        spinner.setImageResource(R.drawable.loader);
        // A generated id is needed so the message can be placed BELOW the spinner.
        spinner.setId(View.generateViewId());

        mainLayout.addView(spinner, mainParams);

        messageView = new TextView(context);
        messageView.setText(message);
        // The Context overload is the one available below API 23; from API 23 the single-argument
        // form is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            messageView.setTextAppearance(context, R.style.MediumWhiteBoldColorTextViewStyle);
        } else {
            messageView.setTextAppearance(R.style.MediumWhiteBoldColorTextViewStyle);
        }
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageParams.addRule(RelativeLayout.BELOW, spinner.getId());

        mainLayout.addView(messageView, messageParams);

        ViewGroup.LayoutParams containerLayoutParams = messageParams;
        addContentView(mainLayout, containerLayoutParams);
    }

    /**
     * A null or empty message hides the text view. A later non-empty message makes it visible
     * again.
     */
    public void setMessage(String message) {
        this.message = message;

        if (messageView == null || TextUtils.isEmpty(this.message)) {
            hideMessage();
        } else {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(this.message);
        }
    }

    @Override
    public void show() {
        // The rotation turns from 0 to 359 degrees about the image center every 1500 ms and
        // repeats without end. Each show builds a new animation that replaces the one set before.
        super.show();

        RotateAnimation anim = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        anim.setInterpolator(interpolator);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1500);

        spinner.setAnimation(anim);
        spinner.startAnimation(anim);
    }

    public final void hideMessage() {
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

}
