/*
 * Forwards each Database operation to the server's RemoteDatabase given at construction, wrapping
 * every RemoteTable the server returns in this package's TableImpl. Each method that calls the
 * server catches the failure, prints its stack trace and falls back: null for a table or attribute
 * value, an empty array or Enumeration for a list, nothing for a void call. addTable copies a
 * local table to the server in three steps (columns with their descriptions, then rows, then
 * attributes), and copyAttributes is also used by DatabaseSetImpl for whole databases.
 */
package vt.cs.db.rmidb;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.AttributeObject;
import vt.cs.db.Database;
import vt.cs.db.Table;

/**
 * A client's handle on a database of the database server: its tables and
 * attributes are the server's.  A remote failure is printed.
 */
public class DatabaseImpl extends Database {
	/**
	 * The server's database; every call on this handle goes to it, and nothing is kept locally.
	 */
	private RemoteDatabase remote;

	public DatabaseImpl(String name, RemoteDatabase remote) {
		setName(name);
		this.remote = remote;
	}

	/**
	 * On failure this returns null, so a caller must check before using the table.
	 */
	public Table newTable(String name, String colMask[], String type[], String units[], String msg) {
		try {
			return new TableImpl(name, remote.newTable(name, colMask, type, units, msg));
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Make a table of that name on the server with the table's columns,
	 * their descriptions, its rows and its attributes.
	 */
	public void addTable(Table table) {
		try {
			// Column names are gathered first because the server takes arrays; colMask[i] then
			// fixes column i both for desc[i] and for row[i]. Example: columns "t" and "x" give
			// desc {description("t"), description("x")}.
			Vector c = new Vector();
			for (Enumeration e = table.columnNames(); e.hasMoreElements(); ) c.addElement(e.nextElement());
			String colMask[] = new String[c.size()];
			c.copyInto(colMask);
			String desc[] = new String[colMask.length];
			for (int i=0; i<colMask.length; i++) desc[i] = table.description(colMask[i]);
			Table t = new TableImpl(table.getName(), remote.addTable(table.getName(), colMask, desc));
			// One appendRow per row, in row order; a failure part way stops the copy and is only
			// printed, and this method does not undo rows appended before it.
			for (int i=0; i<table.rowcount(); i++) {
				Object row[] = new Object[colMask.length];
				for (int j=0; j<row.length; j++) row[j] = table.get(i, j);
				t.appendRow(row);
			}
			// Attributes are copied after the rows, so a failure while copying rows skips them
			// too.
			copyAttributes(table, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[] getTables() {
		try {
			return remote.getTables();
		} catch (RemoteException e) {
			e.printStackTrace();
			// An empty array on failure, so a caller sees no tables rather than an error.
			return new String[0];
		}
	}

	public Table getTable(String name) {
		try {
			RemoteTable t = remote.getTable(name);
			// The server answers null for an unknown name; that null is passed on instead of being
			// wrapped.
			return t == null ? null : new TableImpl(name, t);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void deleteTable(String name) {
		try {
			remote.deleteTable(name);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		try {
			remote.clear();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void setAttribute(String key, String value) {
		try {
			remote.setAttribute(key, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public String getAttribute(String key) {
		try {
			return remote.getAttribute(key);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String removeAttribute(String key) {
		try {
			return remote.removeAttribute(key);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Enumeration attributeKeys() {
		try {
			// The server sends the keys as a Vector; they are turned back into the Enumeration
			// that Database callers expect.
			return remote.attributeKeys().elements();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new Vector().elements();
		}
	}

	/** set each attribute of from on to */
	static void copyAttributes(AttributeObject from, AttributeObject to) {
		// Each key of from is set on to with from's value; keys that to already has and from lacks
		// are left as they are.
		for (Enumeration e = from.attributeKeys(); e.hasMoreElements(); ) {
			String key = (String)e.nextElement();
			to.setAttribute(key, from.getAttribute(key));
		}
	}
}
