/*
 * Checks TableImpl: fields are declared with addField before rows are appended, each append call
 * fires one TableViewEvent with the table as source, and get copies out the named fields of a run
 * of rows in the order the names are given. An unknown field name gives InterchangeException from
 * both get and getFieldDescriptor.
 */
package sieve.sluice.local;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import sieve.sluice.FieldDescriptor;
import sieve.sluice.InterchangeException;
import sieve.sluice.TableViewEvent;
import sieve.sluice.TableViewListener;

public class TableImplTest {

    @Test
    public void appendTellsListenersAndGetReadsFieldsByName() throws Exception {
        TableImpl table = new TableImpl();
        table.addField(new FieldDescriptor("a"));
        table.addField(new FieldDescriptor("b"));
        final Vector events = new Vector();
        table.addTableViewListener(new TableViewListener() {
            public void tableViewChanged(TableViewEvent tve) { events.addElement(tve); } });
        table.append(new Object[][] {{"a1", "b1"}, {"a2", "b2"}});
        table.append(new Object[][] {{"a3", "b3"}});
        // Two append calls carrying three rows give two events, so listeners hear once per call,
        // not once per row.
        assertEquals(2, events.size());
        assertSame(table, ((TableViewEvent)events.elementAt(0)).getSource());
        assertEquals(3, table.getRecordCount());

        // Reads from row 1 to the end, with each row ordered as the names array asks, b before a.
        Object[][] rows = table.get(new String[] {"b", "a"}, 1);
        assertEquals(2, rows.length);
        assertArrayEquals(new Object[] {"b2", "a2"}, rows[0]);
        assertArrayEquals(new Object[] {"b3", "a3"}, rows[1]);
        rows = table.get(new String[] {"a"}, 0, 1);
        assertEquals(1, rows.length);
        assertEquals("a1", rows[0][0]);
    }

    @Test
    public void unknownFieldIsAnInterchangeException() throws Exception {
        TableImpl table = new TableImpl();
        table.addField(new FieldDescriptor("a"));
        table.append(new Object[][] {{"a1"}});
        try {
            // One unknown name among known ones makes the whole get fail.
            table.get(new String[] {"a", "z"}, 0);
            fail("get of an unknown field");
        } catch (InterchangeException expected) {
        }
        try {
            table.getFieldDescriptor("z");
            fail("descriptor of an unknown field");
        } catch (InterchangeException expected) {
        }
    }
}
