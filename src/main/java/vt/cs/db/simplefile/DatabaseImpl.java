package vt.cs.db.simplefile;

import vt.cs.db.Database;
import vt.cs.db.Table;

/**
 * A Database kept in memory.
 */
public class DatabaseImpl extends Database {

	public DatabaseImpl(String name) {
		setName(name);
	}

	/**
	 * The msg is not kept.
	 */
	public Table newTable(String name, String colMask[], String type[], String units[], String msg) {
		// The new table is added to this database as well as returned.
		Table t = new TableImpl(name, colMask, type, units);
		addTable(t);
		return t;
	}

	public void addTable(Table table) {
		// Keyed by the table's own name.
		tables.put(table.getName(), table);
	}
}
