package sieve.phys.bnp2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers for the Data area.
 */
public class Fmt {
    /**
     * The value with the given number of decimals, padded with spaces on the left to at least
     * minWidth characters. Example: fmt(2.5, 7, 3) gives "  2.500".
     */
    public static String fmt(double value, int minWidth, int decimals) {
	// One 0 per decimal, e.g. 3 decimals gives "0.000": no grouping and at least one integer
	// digit.
	StringBuffer pattern = new StringBuffer("0");
	if (decimals > 0)
	    pattern.append('.');
	for (int i = 0; i < decimals; i++)
	    pattern.append('0');
	// US symbols keep the decimal separator a dot in every default locale.
	DecimalFormat format = new DecimalFormat(pattern.toString(), new DecimalFormatSymbols(Locale.US));
	String s = format.format(value);
	StringBuffer padded = new StringBuffer();
	// Pads only. A result longer than minWidth is returned whole.
	for (int i = s.length(); i < minWidth; i++)
	    padded.append(' ');
	padded.append(s);
	return padded.toString();
    }
}
