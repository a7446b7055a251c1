package sieve.sluice.local;

import java.io.Serializable;
import java.util.Vector;

import sieve.sluice.FieldDescriptor;
import sieve.sluice.InterchangeException;
import sieve.sluice.Table;
import sieve.sluice.TableDescriptor;
import sieve.sluice.TableView;
import sieve.sluice.TableViewEvent;
import sieve.sluice.TableViewListener;
import sieve.sluice.TooManySourcesException;

/**
 * A table held in memory: its fields in order and its records, each an array of values in the
 * order of the fields. It is its own table and takes no source view.
 */
public class TableImpl implements Table, Serializable {
    protected TableDescriptor descriptor = new TableDescriptor();
    protected Vector records = new Vector();
    private Vector listeners = new Vector();
    private static final boolean debug = false;

    public void addField(FieldDescriptor fd) {
	descriptor.addField(fd);
    }

    /**
     * Appends the records, then tells each listener with a TableViewEvent from this table.
     */
    public void append(Object[][] newRecords) {
	// The record arrays are stored as given, not copied, so a later change to one changes the
	// table. An empty batch still notifies the listeners.
	for (int i = 0; i < newRecords.length; i++)
	    records.addElement(newRecords[i]);
	debug("append " + newRecords.length + ", " + records.size() + " records");
	TableViewEvent tve = new TableViewEvent(this);
	// Iterates over a copy, so a listener that adds or removes listeners during its call does not
	// disturb this loop.
	Vector l = (Vector)listeners.clone();
	for (int i = 0; i < l.size(); i++)
	    ((TableViewListener)l.elementAt(i)).tableViewChanged(tve);
    }

    public TableView table() {
	return this;
    }

    public TableDescriptor getTableDescriptor() {
	return descriptor;
    }

    public String[] getFieldNames() {
	return descriptor.getFieldNames();
    }

    public FieldDescriptor getFieldDescriptor(String fieldName) throws InterchangeException {
	FieldDescriptor fd = descriptor.getFieldDescriptor(fieldName);
	if (fd == null)
	    throw new InterchangeException("No field " + fieldName);
	return fd;
    }

    public int getRecordCount() {
	return records.size();
    }

    public Object[][] get(String[] fields, int startRecord, int count) throws InterchangeException {
	String[] names = descriptor.getFieldNames();
	int[] column = new int[fields.length];
	// A name asked twice gives two columns. If two fields share a name, the inner loop does not
	// stop, so the last one is read, unlike getFieldDescriptor.
	for (int j = 0; j < fields.length; j++) {
	    column[j] = -1;
	    for (int k = 0; k < names.length; k++)
		if (names[k].equals(fields[j]))
		    column[j] = k;
	    if (column[j] < 0)
		throw new InterchangeException("No field " + fields[j]);
	}
	// A count of 0 gives an empty array. A negative count throws NegativeArraySizeException.
	// Reading past the last record throws ArrayIndexOutOfBoundsException from elementAt.
	Object[][] result = new Object[count][fields.length];
	for (int i = 0; i < count; i++) {
	    // The values are the table's own objects, not copies.
	    Object[] record = (Object[])records.elementAt(startRecord + i);
	    for (int j = 0; j < fields.length; j++)
		result[i][j] = record[column[j]];
	}
	return result;
    }

    public Object[][] get(String[] fields, int startRecord) throws InterchangeException {
	// A startRecord equal to the record count gives an empty result.
	return get(fields, startRecord, records.size() - startRecord);
    }

    public void addTableViewListener(TableViewListener tvl) {
	listeners.addElement(tvl);
    }

    public void removeTableViewListener(TableViewListener tvl) {
	listeners.removeElement(tvl);
    }

    /**
     * A table has no sources, so there is nothing to follow.
     */
    public void tableViewChanged(TableViewEvent tve) {
    }

    /**
     * This table takes no sources; any attempt to add one is rejected.
     */
    public void addSourceView(TableView tv) throws TooManySourcesException {
	throw new TooManySourcesException();
    }

    public void removeSourceView(TableView tv) {
    }

    private void debug(String message) {
	if (debug)
	    System.out.println("TableImpl: " + message);
    }
}
