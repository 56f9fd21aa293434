package ir.drararia.hefzquran.interfaces;

import ir.drararia.hefzquran.utils.PersianCalendar;

/**
 * Receiver for date picker events. The selected date arrives as a PersianCalendar, not as a
 * java.util.Calendar.
 */
public interface Listener {

        /**
         * Callback that gets called when a date has been selected
         */
        void onDateSelected(PersianCalendar date);

        /**
         * Callback that gets called when the picker dialog has been dismissed
         */
        void onDismissed();
}
