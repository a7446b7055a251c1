/*
 * Holds a name-keyed hashtable of tables that subclasses fill through addTable or newTable.
 * Callers can list the table names, look up a table, remove one or clear them all.
 */
package vt.cs.db;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class Database extends AttributeObject {
	public static final String PREFIX = "Database";

  public String[] getTables() {
    // The array is sized from the current count, and the names come out in hashtable order rather
    // than insertion order.
    String[] list = new String[tables.size()];
    int i = 0;
    for (Enumeration e = tables.keys() ; e.hasMoreElements() ;) {
      list[i++] = (String)e.nextElement();
    }
    return list;
  }

	//Creates a table with the given columns and returns it
	public abstract Table newTable(String name, String colMask[], String type[],  String units[], String msg) ;

	public Table getTable(String name) {
		return (Table) tables.get(name);
	}

	public void deleteTable(String name) {
		tables.remove(name);
	}

	public void clear() {
		tables.clear();
	}

	protected  Hashtable tables = new Hashtable();

  public abstract void addTable(Table table);
}
