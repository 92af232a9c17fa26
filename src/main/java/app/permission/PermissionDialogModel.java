package app.permission;

import android.view.View;

/**
 * Plain holder of text, listeners and flags that PermissionDialog reads when it is built and
 * created.
 */
public class PermissionDialogModel {

    /**
     * Holds the dialog message; setMessage and getMessage read and write this field.
     */
    public String title;

    public String okText;

    public String cancelText;

    public View.OnClickListener okListener;

    public View.OnClickListener cancelListener;

    /**
     * Zero means "not set": PermissionDialog keeps the layout's own color when this is 0.
     */
    public int textColor;

    public boolean cancelable;

    /**
     * Set Flag to set whether the dialog will be dismissed on back pressed or back button pressed at the navigation bar
     *
     * @param cancelable true - Dialog will be dismissed
     *                   false - Dialog won't be dismissed
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Set color for text message
     *
     * @param textColor color code in Integer format
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Get message
     *
     * @return message to be shown
     */
    public String getMessage() {
        // Returns the title field, which holds the message text.
        return title;
    }

    /**
     * Get message text color
     *
     * @return color for message to set
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Listener for ok button
     *
     * @return View.OnClickListener
     */
    public View.OnClickListener getOkListener() {
        return okListener;
    }



    /**
     * Get ok button text
     *
     * @return ok button text
     */
    public String getOkText() {
        return okText;
    }

    /**
     * To get the value which tells whether the dialog can be cancelled
     *
     * @return a bool specifying whether the dialog is cancelable
     */
    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Set text for cancel button
     *
     * @param cancelText cancel button text
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }


    /**
     * Set message to show
     *
     * @param message to show in dialog
     */
    public void setMessage(String message) {
        // The message may contain HTML, since PermissionDialog renders it with Html.fromHtml.
        title = message;
    }

    /**
     * Set text for ok button
     *
     * @param okText ok button text
     */
    public void setOkText(String okText) {
        this.okText = okText;
    }

    /**
     * @return Listener for cancel button
     */
    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    /**
     * @return cancel button text
     */
    public String getCancelText() {
        return cancelText;
    }

    /**
     * Set listener for cancel button
     *
     * @param listener View.OnClickListener
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * Has no effect; the value is not stored.
     */
    public void setDefaultColor(int defaultColor) {
    }




    /**
     * Set listener for ok button
     *
     * @param listener View.OnClickListener
     */
    public void setOkListener(View.OnClickListener listener) {
        okListener = listener;
    }
}
