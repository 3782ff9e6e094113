/*
 * Converts amounts between named time units and formats durations as parts such as "1 hr 1 min". A
 * static block maps each unit's name, lowercase name, plurals and aliases to its size in seconds.
 * formatDurationRange then walks the shortNames scale from small to large, using convert to find
 * how many of each unit make the next.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Units {

    public static double convert(double amount, String fromUnit, String toUnit) {
        // Multiplies into seconds, then divides by the target's size; for example, convert(2,
        // "hr", "min") is 2 * 3600 / 60 = 120. An unknown name gives null, and unboxing it throws
        // NullPointerException.
        return amount * (Double) timeUnits.get(fromUnit) / (Double) timeUnits.get(toUnit);
    }

    public static String formatDuration(long millis, int firstShown, int lastShown, int maxParts) {
        // Starting index 2 is "ms", so millis is read as milliseconds. For example, 90000 with
        // firstShown 3 and lastShown -1 gives "1 min 30 sec".
        return formatDurationRange(millis, 2, firstShown, lastShown, maxParts);
    }

    // amount is given in units of shortNames[unit]; shows units firstShown..lastShown
    // (lastShown < 0: up to the largest), largest first, keeping at most maxParts parts when
    // maxParts > 0
    public static String formatDurationRange(long amount, int unit, int firstShown, int lastShown, int maxParts) {
        if (lastShown < 0) {
            // Any negative value means up to "millenium", index 10.
            lastShown = shortNames.length - 1;
        }
        StringBuilder builder = new StringBuilder();
        List list = new LinkedList();
        long divisor;
        // The loop stops once amount reaches zero, but always emits at least one part, so 0 prints
        // "0 ns" style text.
        for (; unit <= lastShown && (amount > 0L || list.isEmpty()); amount /= divisor, unit++) {
            // The divisor is how many of this unit make one of the next; for example sec to min is
            // 60.
            if (unit < lastShown) {
                divisor = (long) convert(1.0D, shortNames[unit + 1], shortNames[unit]);
            } else {
                divisor = 1L;
            }
            // Units below firstShown still divide amount but add no part, so their remainder is
            // dropped rather than rounded: 1500 ms with firstShown at sec gives "1 sec".
            if (unit >= firstShown) {
                long part;
                if (unit < lastShown) {
                    part = amount % divisor;
                } else {
                    // The last shown unit takes all that remains, so with lastShown at hr, 50
                    // hours prints "50 hrs" rather than rolling into days.
                    part = amount;
                }
                builder.setLength(0);
                builder.append(part);
                builder.append(" ");
                // Exactly 1 takes the singular name; 0 and every other count take the plural.
                if (part == 1L) {
                    builder.append(shortNames[unit]);
                } else {
                    builder.append(pluralNames[unit]);
                }
                // Inserting at the front puts the largest unit first, so a maxParts limit keeps
                // the largest parts.
                list.add(0, builder.toString());
            }
        }
        // For example 3661 sec with firstShown at sec and a limit of 2 gives "1 hr 1 min".
        return RandomUtils.join(maxParts > 0 && maxParts < list.size() ? list.subList(0, maxParts) : list, " ");
    }

    private static void putAliases(Map map, double value, String... aliases) {
        for (int j = 0; j < aliases.length; j++) {
            String alias = aliases[j];
            map.put(alias, Double.valueOf(value));
        }

    }

    private static void putUnit(Map map, String name, double value, String... aliases) {
        // The plural is the name plus "s", so "Minute" also adds "Minutes" and "minutes".
        putUnitWithPlural(map, name, name + "s", value, aliases);
    }

    private static void putUnitWithPlural(Map map, String name, String plural, double value, String... aliases) {
        // Each unit is reachable by its name, lowercase name, plural and lowercase plural; for
        // example "Inch" adds Inch, inch, Inches and inches.
        putAliases(map, value, name, name.toLowerCase(), plural, plural.toLowerCase());
        putAliases(map, value, aliases);
    }

    public Units() {
    }

    private static final Map lengthUnits;
    private static final Map timeUnits;
    private static final String[] shortNames;
    private static final String[] pluralNames;

    static {
        lengthUnits = new HashMap();
        putUnit(lengthUnits, "Millimeter", 0.001D, "mm");
        putUnit(lengthUnits, "Centimeter", 0.01D, "cm");
        putUnit(lengthUnits, "Meter", 1.0D, "m");
        putUnit(lengthUnits, "Kilometer", 1000D, "km");
        putUnitWithPlural(lengthUnits, "Inch", "Inches", 0.0254D, "in");
        putUnitWithPlural(lengthUnits, "Foot", "Feet", 0.3048D, "ft");
        putUnit(lengthUnits, "Yard", 0.9144D, "yd", "yds");
        putUnit(lengthUnits, "Mile", 1609.344D, "mi", "ml", "M");
        timeUnits = new HashMap();
        // Time values are sizes in seconds.
        putUnit(timeUnits, "Nanosecond", 1E-09D, "ns", "nanos");
        putUnit(timeUnits, "Microsecond", 1E-06D, "\u03BCs", "micros");
        putUnit(timeUnits, "Millisecond", 0.001D, "ms", "millis");
        putUnit(timeUnits, "Second", 1.0D, "s", "S", "sec", "secs");
        putUnit(timeUnits, "Minute", 60D, "m", "M", "min", "mins");
        putUnit(timeUnits, "Hour", 3600D, "h", "H", "hr", "hrs");
        putUnit(timeUnits, "Day", 86400D, "d", "D");
        putUnit(timeUnits, "Week", 604800D, "w", "W", "wk", "wks");
        putUnit(timeUnits, "Year", 31536000D, "y", "Y", "yr", "yrs");
        putUnit(timeUnits, "Decade", 3.1536E+008D, "dec");
        putUnitWithPlural(timeUnits, "Century", "Centuries", 3.1536E+009D, "cent");
        putUnit(timeUnits, "Millenium", 3.1536E+010D, "Millenia", "millenia");
        // shortNames and pluralNames are parallel, running from ns at 0 to millenium at 10. Every
        // shortNames entry is a timeUnits key, through a lowercase name or an alias, which convert
        // needs for the divisors.
        shortNames = new String[] {
            "ns", "\u03BCs", "ms", "sec", "min", "hr", "day", "yr", "decade", "century", "millenium"
        };
        pluralNames = new String[] {
            "ns", "\u03BCs", "ms", "sec", "min", "hrs", "days", "yrs", "decades", "centuries", "millenia"
        };
    }
}
