package vt.cs.db.simplefile;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vt.cs.db.DatabaseException;
import vt.cs.db.Table;

/**
 * A Table kept in memory: the column names in order, a description of
 * each column, and the rows as arrays of values.
 */
public class TableImpl extends Table {
	private static final boolean debug = false;

	private Vector columns = new Vector();
	/** the description of each column, keyed by column name */
	private Hashtable descriptions = new Hashtable();
	/** each row is an Object[] in column order */
	private Vector rows = new Vector();

	/** a table with no columns yet, filled by read */
	public TableImpl(String name) {
		setName(name);
	}

	/** a table whose column i is named colMask[i] and described by its type and units */
	public TableImpl(String name, String colMask[], String type[], String units[]) {
		setName(name);
		// type and units need at least as many entries as colMask.
		for (int i=0; i<colMask.length; i++) {
			columns.addElement(colMask[i]);
			descriptions.put(colMask[i], type[i] + " " + units[i]);
		}
	}

	/**
	 * Fill this table from the simplefile text format: attribute lines
	 * <code>name=value</code>, then a line of column names, then rows of
	 * whole numbers.  Blank lines are skipped.
	 */
	void read(BufferedReader in) throws IOException {
		String line;
		boolean haveColumns = false;
		while ((line = in.readLine()) != null) {
			// Blank lines are skipped anywhere, also before the column line.
			if (line.trim().length() == 0) continue;
			// Any line with '=' is an attribute, even after the rows; the value keeps later '='
			// signs, so "a=b=c" sets a to "b=c".
			int eq = line.indexOf('=');
			if (eq >= 0) {
				setAttribute(line.substring(0, eq).trim(), line.substring(eq+1).trim());
				continue;
			}
			StringTokenizer st = new StringTokenizer(line);
			// The first line without '=' names the columns, each described as java.lang.Long.
			if (!haveColumns) {
				while (st.hasMoreTokens()) {
					String c = st.nextToken();
					columns.addElement(c);
					descriptions.put(c, "java.lang.Long");
				}
				haveColumns = true;
				debug("columns " + columns);
			} else {
				// A row's length is its token count, whatever the number of columns.
				Object row[] = new Object[st.countTokens()];
				for (int i=0; i<row.length; i++) {
					// A token that is no whole number throws NumberFormatException, which is not
					// an IOException.
					row[i] = Long.valueOf(st.nextToken());
				}
				rows.addElement(row);
			}
		}
	}

	public long rowcount() {
		return rows.size();
	}

	public Enumeration columnNames() {
		return columns.elements();
	}

	/** the names of the columns that contain s */
	public Enumeration columnNames(String s) {
		Vector v = new Vector();
		for (Enumeration e = columns.elements(); e.hasMoreElements(); ) {
			String n = (String)e.nextElement();
			// Case-sensitive substring match; an empty s matches every column.
			if (n.indexOf(s) >= 0) v.addElement(n);
		}
		return v.elements();
	}

	public String description(String cName) throws DatabaseException {
		return (String)descriptions.get(cName);
	}

	public Object get(int row, int column) throws DatabaseException {
		// A row or column outside the table throws ArrayIndexOutOfBoundsException.
		return ((Object[])rows.elementAt(row))[column];
	}

	public Object get(int row, String col) throws DatabaseException {
		// An unknown name gives index -1, which throws ArrayIndexOutOfBoundsException.
		return get(row, columns.indexOf(col));
	}

	public void appendRow(Object values[]) throws DatabaseException {
		// The caller's array itself is kept as the row.
		rows.addElement(values);
	}

	private void debug(String info) {
		if (debug) System.out.println("simplefile.TableImpl: " + info);
	}
}
