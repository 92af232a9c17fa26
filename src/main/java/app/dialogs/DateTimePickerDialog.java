/*
 * Collects a book-later pickup time from separate date and time pickers, both opened on the
 * earliest allowed minute. The constructor fixes the window once from the clock and the time
 * settings, and onCreate builds the scrollable view and bounds the date picker. confirm merges
 * both pickers into one timestamp through getSelectedTime and checks it against the window.
 * Outside it, an error line appears; inside it, the time goes to the fragment and the dialog
 * closes.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.obmelor.R;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.models.TimeSettingsModel;

import app.common.DateUtils;
import app.common.NumberUtils;

import java.util.Calendar;

/**
 * Book-later picker (built in code): a date and a time within the window the time settings allow,
 * from now + bookLaterMinimumTime to now + bookLaterMaximumTime (milliseconds; no upper bound
 * when the maximum is not set). OK hands the chosen time to the fragment's setPickupTime; a time
 * outside the window is refused with a message.
 */
public class DateTimePickerDialog extends Dialog {

    public final SendReceiveMapFragment fragment;
    /**
     * Earliest allowed time, already on a whole minute. It is fixed at construction, so a dialog
     * left open keeps the same window.
     */
    public final long minTime;
    /**
     * Latest allowed time, or 0 meaning no upper limit.
     */
    public final long maxTime;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public TextView txtError;

    public DateTimePickerDialog(SendReceiveMapFragment fragment, TimeSettingsModel timeSettings) {
        super(fragment.requireActivity());
        this.fragment = fragment;
        long now = System.currentTimeMillis();
        // Without time settings both offsets are 0. The earliest time is then the current minute
        // rounded up, and there is no maximum.
        long minOffset = timeSettings != null ? NumberUtils.parseLong(timeSettings.getBookLaterMinimumTime()) : 0;
        long maxOffset = timeSettings != null ? NumberUtils.parseLong(timeSettings.getBookLaterMaximumTime()) : 0;
        // The pickers have whole minutes, so the earliest time is rounded up to the next minute.
        long oneMinute = 60 * 1000L;
        // Ceiling division: if now + minOffset is 10:15:20.500, the result is 10:16:00.000. A
        // value already on a whole minute stays unchanged.
        this.minTime = ((now + minOffset + oneMinute - 1) / oneMinute) * oneMinute;
        // A maximum offset of 0 or less gives 0, which the later checks read as no upper bound.
        this.maxTime = maxOffset > 0 ? now + maxOffset : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText(R.string.book_later_title);
        title.setTextSize(18);
        layout.addView(title);

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(minTime);
        datePicker = new DatePicker(getContext());
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null);
        // The lower bound is midnight of the earliest day rather than minTime, so that whole day
        // stays selectable. Times before minTime on that day are caught by confirm.
        datePicker.setMinDate(DateRangeDialog.startOfDay(start));
        if (maxTime > 0) {
            // This limits only the day. A time past maxTime on the last day is caught by confirm.
            datePicker.setMaxDate(maxTime);
        }
        layout.addView(datePicker);

        timePicker = new TimePicker(getContext());
        // setHour and setMinute exist from API 23. Older releases use setCurrentHour and
        // setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(start.get(Calendar.MINUTE));
        } else {
            timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(start.get(Calendar.MINUTE));
        }
        layout.addView(timePicker);

        txtError = new TextView(getContext());
        txtError.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color));
        txtError.setVisibility(View.GONE);
        layout.addView(txtError);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(getContext());
        btnCancel.setText(R.string.cancel);
        btnCancel.setOnClickListener(v -> dismiss());
        buttons.addView(btnCancel);
        Button btnOk = new Button(getContext());
        btnOk.setText(R.string.ok);
        btnOk.setOnClickListener(v -> confirm());
        buttons.addView(btnOk);
        layout.addView(buttons);

        // Wrapped in a scroll view so both pickers and the buttons stay reachable when they exceed
        // the dialog's height.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    public final long getSelectedTime() {
        int hour;
        int minute;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        } else {
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }
        Calendar selected = Calendar.getInstance();
        // Built in the device's time zone with seconds zeroed, so it compares directly with
        // minTime, which is also on a whole minute.
        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour, minute, 0);
        // Calendar.set leaves the milliseconds from getInstance untouched, so they are cleared
        // separately.
        selected.set(Calendar.MILLISECOND, 0);
        return selected.getTimeInMillis();
    }

    public final void confirm() {
        long selected = getSelectedTime();
        // Both bounds are inclusive. With minTime at 10:16, a pick of 10:16 passes and 10:15 is
        // refused.
        if (selected < minTime || (maxTime > 0 && selected > maxTime)) {
            // The bounds are shown with the pattern hh:mm aa, a 12-hour clock time with an AM/PM
            // marker and no date.
            String earliest = DateUtils.formatDateEnglish(minTime, "hh:mm aa");
            txtError.setText(maxTime > 0
                    ? getContext().getString(R.string.book_later_outside_window, earliest, DateUtils.formatDateEnglish(maxTime, "hh:mm aa"))
                    : getContext().getString(R.string.book_later_after, earliest));
            txtError.setVisibility(View.VISIBLE);
            return;
        }
        // Passes epoch milliseconds. The dialog closes only after a time inside the window.
        fragment.setPickupTime(selected);
        dismiss();
    }
}
