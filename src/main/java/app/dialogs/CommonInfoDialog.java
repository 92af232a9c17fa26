/*
 * Message dialog with a single button whose text and label come from the constructor. Clicking the
 * button passes any action data, split on "~", to a TwoStringCallback, then closes the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obmelor.R;

import app.callbacks.TwoStringCallback;

import java.util.Objects;

public class CommonInfoDialog extends Dialog {
    public final String message;
    public final String buttonText;
    public String actionData;
    public TwoStringCallback callback;

    public CommonInfoDialog(Activity activity, String buttonText, String message, String actionData, TwoStringCallback callback, boolean isCancellable) {
        super(activity);
        this.message = message;
        this.buttonText = buttonText;
        this.actionData = actionData;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_info);
        // Clears the window background so that only the layout's own drawing shows around the
        // content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        initViews();

    }
    public final void initViews() {
        TextView txtMessage = findViewById(R.id.txt_common_msg);
        txtMessage.setText(message);
        Button btnOkay = findViewById(R.id.btn_okay);
        btnOkay.setText(buttonText);
        btnOkay.setOnClickListener(new OkayClickListener());

    }

    public class OkayClickListener implements View.OnClickListener{

        // Action data may carry two values separated by "~"
        public final void handleAction(){
            // Only the first two parts are used. "call~123" gives ("call", "123") and "a~b~c"
            // gives ("a", "b"). Data without a "~" is passed whole with "" as the second value.
            String[] action = actionData.split("~");
            if(action.length>1){
                callback.accept(action[0],action[1]);
            }else{
                callback.accept(actionData,"");
            }
        }

        @Override
        public void onClick(View v) {
            // Null or empty action data skips the callback entirely; the dialog closes either way.
            if(!TextUtils.isEmpty(actionData)){
                handleAction();
            }
            dismiss();
        }
    }

}
