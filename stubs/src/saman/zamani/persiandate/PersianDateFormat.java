// Stand-in for PersianDateFormat (saman.zamani.persiandate): writes a PersianDate by a pattern in
// which Y is the year, m the two-digit month and d the two-digit day; other characters are copied.
// Digits are always ASCII.
package saman.zamani.persiandate;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == 'Y') out.append(date.getShYear());
            else if (c == 'm') out.append(twoDigits(date.getShMonth()));
            else if (c == 'd') out.append(twoDigits(date.getShDay()));
            else out.append(c);
        }
        return out.toString();
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
