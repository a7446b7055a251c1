/*
 * Checks that Fmt.fmt rounds to the third argument's decimals and left-pads with spaces to at
 * least the second argument's width.
 */
package sieve.phys.bnp2;

import static org.junit.Assert.*;

import org.junit.Test;

public class FmtTest {

    @Test
    public void fmtRoundsAndPadsOnTheLeft() {
        assertEquals("  2.500", Fmt.fmt(2.5, 7, 3));
        assertEquals("-1.235", Fmt.fmt(-1.23456, 3, 3));
        assertEquals("3", Fmt.fmt(3.14159, 1, 0));
    }
}
