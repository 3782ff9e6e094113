package unnamed;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Units {

    public static double convert(double d, String s, String s1) {
        // Both names must be time-unit keys; an unknown name gives null, which throws
        // NullPointerException when unboxed. For example convert(2, "hr", "min") is 120.
        return d * (Double) timeUnits.get(s) / (Double) timeUnits.get(s1);
    }

    public static String formatDuration(long l, int i, int j, int k) {
        return formatDurationRange(l, 2, i, j, k);
    }

    // l is given in units of shortNames[i]; shows units j..k (k < 0: up to the largest),
    // largest first, keeping at most i1 parts when i1 > 0
    public static String formatDurationRange(long l, int i, int j, int k, int i1) {
        if (k < 0) {
            k = shortNames.length - 1;
        }
        StringBuilder builder = new StringBuilder();
        List list = new LinkedList();
        long divisor;
        // The loop stops once l reaches zero, but always emits at least one part, so 0 prints "0
        // ns" style text.
        for (; i <= k && (l > 0L || list.isEmpty()); l /= divisor, i++) {
            // The divisor is how many of unit i make one of unit i+1; for example sec to min is
            // 60.
            if (i < k) {
                divisor = (long) convert(1.0D, shortNames[i + 1], shortNames[i]);
            } else {
                divisor = 1L;
            }
            if (i >= j) {
                long amount;
                if (i < k) {
                    amount = l % divisor;
                } else {
                    amount = l;
                }
                builder.setLength(0);
                builder.append(amount);
                builder.append(" ");
                if (amount == 1L) {
                    builder.append(shortNames[i]);
                } else {
                    builder.append(pluralNames[i]);
                }
                // Inserting at the front puts the largest unit first.
                list.add(0, builder.toString());
            }
        }
        // For example 3661 sec with j at sec and a limit of 2 gives "1 hr 1 min".
        return RandomUtils.join(i1 > 0 && i1 < list.size() ? list.subList(0, i1) : list, " ");
    }

    private static void putAliases(Map map, double d, String... aliases) {
        for (int j = 0; j < aliases.length; j++) {
            String s = aliases[j];
            map.put(s, Double.valueOf(d));
        }

    }

    private static void putUnit(Map map, String s, double d, String... aliases) {
        String s1;
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(s));
        s1 = "s";
        putUnitWithPlural(map, s, stringbuilder.append(s1).toString(), d, aliases);
    }

    private static void putUnitWithPlural(Map map, String s, String s1, double d, String... aliases) {
        putAliases(map,
            d,
            new String[]{
                s, s.toLowerCase(), s1, s1.toLowerCase()
            });
        putAliases(map, d, aliases);
    }

    public Units() {
    }

    private static final Map lengthUnits;
    private static final Map timeUnits;
    private static final String shortNames[];
    private static final String pluralNames[];

    static {
        lengthUnits = new HashMap();
        putUnit(lengthUnits, "Millimeter", 0.001D, new String[]{
            "mm"
        });
        putUnit(lengthUnits, "Centimeter", 0.01D, new String[]{
            "cm"
        });
        putUnit(lengthUnits, "Meter", 1.0D, new String[]{
            "m"
        });
        putUnit(lengthUnits, "Kilometer", 1000D, new String[]{
            "km"
        });
        putUnitWithPlural(lengthUnits, "Inch", "Inches", 0.0254D, new String[]{
            "in"
        });
        putUnitWithPlural(lengthUnits, "Foot", "Feet", 0.3048D, new String[]{
            "ft"
        });
        putUnit(lengthUnits, "Yard", 0.9144D, new String[]{
            "yd", "yds"
        });
        putUnit(lengthUnits, "Mile", 1609.344D, new String[]{
            "mi", "ml", "M"
        });
        timeUnits = new HashMap();
        putUnit(timeUnits, "Nanosecond", 1E-09D, new String[]{
            "ns", "nanos"
        });
        putUnit(timeUnits, "Microsecond", 1E-06D, new String[]{
            "\u03BCs", "micros"
        });
        putUnit(timeUnits, "Millisecond", 0.001D, new String[]{
            "ms", "millis"
        });
        putUnit(timeUnits, "Second", 1.0D, new String[]{
            "s", "S", "sec", "secs"
        });
        // "m" and "M" here are minutes, while in lengthUnits they are meter and mile.
        putUnit(timeUnits, "Minute", 60D, new String[]{
            "m", "M", "min", "mins"
        });
        putUnit(timeUnits, "Hour", 3600D, new String[]{
            "h", "H", "hr", "hrs"
        });
        putUnit(timeUnits, "Day", 86400D, new String[]{
            "d", "D"
        });
        putUnit(timeUnits, "Week", 604800D, new String[]{
            "w", "W", "wk", "wks"
        });
        // A year is taken as 365 days; decade, century and millenium are exact multiples of it.
        putUnit(timeUnits, "Year", 31536000D, new String[]{
            "y", "Y", "yr", "yrs"
        });
        putUnit(timeUnits, "Decade", 3.1536E+008D, new String[]{
            "dec"
        });
        putUnitWithPlural(
            timeUnits, "Century", "Centuries", 3.1536E+009D, new String[]{
                "cent"
            });
        putUnit(timeUnits, "Millenium", 3.1536E+010D, new String[]{
            "Millenia", "millenia"
        });
        // The indices match pluralNames; the names must be timeUnits keys, since convert looks
        // them up there.
        shortNames = (new String[] {
            "ns", "\u03BCs", "ms", "sec", "min", "hr", "day", "yr", "decade", "century", "millenium"
        });
        pluralNames = (new String[] {
            "ns", "\u03BCs", "ms", "sec", "min", "hrs", "days", "yrs", "decades", "centuries", "millenia"
        });
    }
}
