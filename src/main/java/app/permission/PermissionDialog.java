/*
 * AlertDialog that shows a rationale message and ok and cancel buttons from a
 * PermissionDialogModel, using the dialog_common layout. The constructor copies the model's texts,
 * and onCreate sets the layout before wiring the views. The model's listeners handle the button
 * clicks.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obmelor.R;

public class PermissionDialog extends AlertDialog {
    public final Activity activity;
    public final String messageText;
    public String okText;
    public String cancelText;
    public final PermissionDialogModel model;

    public PermissionDialog(Activity context, PermissionDialogModel dialogModel) {
        super(context);
        activity = context;
        messageText = dialogModel.getMessage();
        okText = dialogModel.getOkText();
        cancelText = dialogModel.getCancelText();
        model = dialogModel;
    }

    /**
     * Must run after setContentView, since the views are looked up in that layout. A color of 0
     * counts as unset and keeps the layout's color. Null or empty button texts fall back to the ok
     * and cancel string resources.
     */
    public final void setUpButtons() {
        TextView textView = (TextView) findViewById(R.id.txt_common_msg);

        if (model.getTextColor() != 0) {
            textView.setTextColor(model.getTextColor());
        }

        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        Button okBtn = (Button) findViewById(R.id.btn_okay);
        okBtn.setOnClickListener(model.getOkListener());
        cancelBtn.setOnClickListener(model.getCancelListener());

        // The message is read as HTML, so the <br/> separators built by PermissionManager become
        // line breaks.
        textView.setText(Html.fromHtml(messageText));
        if (okText == null || okText.length() == 0) {
            okText = activity.getResources().getString(R.string.ok);
        }
        if (cancelText == null || cancelText.length() == 0) {

            cancelText = activity.getResources().getString(R.string.cancel);
        }
        okBtn.setText(okText);
        cancelBtn.setText(cancelText);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        // Clears the default window background so only the layout's drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setUpButtons();
    }
}
