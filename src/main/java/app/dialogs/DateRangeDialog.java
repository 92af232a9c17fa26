/*
 * Lets the agent choose a report period in a dialog built in code. Two Calendar fields hold the
 * chosen days. Tapping either line opens a system date picker that updates that Calendar and
 * redraws both lines through showDates. Apply turns the days into an inclusive millisecond range,
 * and only then calls the callback and closes. An inverted range shows an error line and keeps the
 * dialog open.
 */
package app.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmelor.R;

import app.callbacks.LongPairCallback;
import app.common.DateUtils;

import java.util.Calendar;

/**
 * Picks the from and to dates of the agent's transactions report (built in code). Apply hands the
 * callback the start of the from-day and the end of the to-day, in milliseconds. It starts on the
 * last 7 days, today included.
 */
public class DateRangeDialog extends Dialog {

    public final LongPairCallback callback;
    /**
     * Both calendars start at the moment of construction. Only their calendar day matters, because
     * apply strips the time of day.
     */
    public final Calendar fromDate = Calendar.getInstance();
    public final Calendar toDate = Calendar.getInstance();
    public TextView txtFrom;
    public TextView txtTo;
    public TextView txtError;

    public DateRangeDialog(Activity activity, LongPairCallback callback) {
        super(activity);
        this.callback = callback;
        // Moves from back six days so the range covers seven days with today. Built on the 10th,
        // from is the 4th and to is the 10th.
        fromDate.add(Calendar.DAY_OF_MONTH, -6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText(R.string.date_range_title);
        title.setTextSize(18);
        layout.addView(title);

        txtFrom = new TextView(getContext());
        txtFrom.setPadding(0, padding, 0, 0);
        // Each line edits its own Calendar in place, so reopening the picker starts on the day
        // chosen last.
        txtFrom.setOnClickListener(v -> pickDate(fromDate));
        layout.addView(txtFrom);

        txtTo = new TextView(getContext());
        txtTo.setPadding(0, padding, 0, 0);
        txtTo.setOnClickListener(v -> pickDate(toDate));
        layout.addView(txtTo);

        txtError = new TextView(getContext());
        txtError.setText(R.string.date_range_invalid);
        txtError.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color));
        // Hidden until apply finds from after to. showDates hides it again after any new pick.
        txtError.setVisibility(View.GONE);
        layout.addView(txtError);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(getContext());
        btnCancel.setText(R.string.cancel);
        btnCancel.setOnClickListener(v -> dismiss());
        buttons.addView(btnCancel);
        Button btnApply = new Button(getContext());
        btnApply.setText(R.string.apply);
        btnApply.setOnClickListener(v -> apply());
        buttons.addView(btnApply);
        layout.addView(buttons);

        setContentView(layout);
        // Fills both lines only once the views exist: txtFrom and txtTo are null before onCreate,
        // so showDates must not run earlier.
        showDates();
    }

    public final void pickDate(Calendar date) {
        // The picker opens on the Calendar's current day. Its listener sets year, zero-based month
        // and day but keeps the time of day, which apply later discards.
        new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            date.set(year, month, dayOfMonth);
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void showDates() {
        txtFrom.setText(getContext().getString(R.string.date_range_from) + ": " + DateUtils.formatDate(fromDate.getTime()));
        txtTo.setText(getContext().getString(R.string.date_range_to) + ": " + DateUtils.formatDate(toDate.getTime()));
        txtError.setVisibility(View.GONE);
    }

    public final void apply() {
        long from = startOfDay(fromDate);
        // Cloned so that moving to the next day does not change toDate, which the dialog still
        // shows if the range is refused.
        Calendar dayAfter = (Calendar) toDate.clone();
        dayAfter.add(Calendar.DAY_OF_MONTH, 1);
        // The end of the to-day is one millisecond before the next midnight. For to on the 10th,
        // midnight of the 11th minus 1 ms gives 23:59:59.999 on the 10th. Going through the next
        // day's start stays right on days that are not 24 hours long.
        long to = startOfDay(dayAfter) - 1;
        // Equal days pass as one full day. Only a from-day after the to-day is refused.
        if (from > to) {
            txtError.setVisibility(View.VISIBLE);
            return;
        }
        callback.accept(from, to);
        dismiss();
    }

    /**
     * Returns local midnight of the given day in milliseconds. It works on a clone, so the
     * caller's Calendar keeps its time. DateTimePickerDialog also uses it for its date picker's
     * lower bound.
     */
    public static long startOfDay(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
