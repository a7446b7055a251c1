/*
 * Forwards every Table call to the server's RemoteTable and turns the Vectors it returns into
 * Enumerations. A RemoteException from description, get or appendRow becomes a DatabaseException
 * carrying the exception's text. The count, column and attribute methods print the trace instead
 * and return a neutral value: 0, an empty Enumeration or null. The table's name is set here when
 * it is made and is never fetched from the server; the stub is the only other state.
 */
package vt.cs.db.rmidb;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.DatabaseException;
import vt.cs.db.Table;

/**
 * A client's handle on a table of the database server: its rows and
 * attributes are the server's.  A remote failure
 * is a DatabaseException where the method can throw one, else it is printed.
 */
public class TableImpl extends Table {
	/**
	 * The stub that every method calls; it is set once, in the constructor.
	 */
	private RemoteTable remote;

	public TableImpl(String name, RemoteTable remote) {
		setName(name);
		this.remote = remote;
	}

	public long rowcount() {
		try {
			return remote.rowcount();
		} catch (RemoteException e) {
			e.printStackTrace();
			// On failure the table reads as having 0 rows, the same as a table that really is
			// empty.
			return 0;
		}
	}

	public Enumeration columnNames() {
		try {
			return remote.columnNames().elements();
		} catch (RemoteException e) {
			e.printStackTrace();
			// An empty Enumeration rather than null, so a caller's loop simply runs zero times.
			return new Vector().elements();
		}
	}

	public Enumeration columnNames(String s) {
		try {
			return remote.columnNames(s).elements();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new Vector().elements();
		}
	}

	public String description(String cName) throws DatabaseException {
		try {
			return remote.description(cName);
		} catch (RemoteException e) {
			// Only e.toString() is carried into the DatabaseException's message.
			throw new DatabaseException(e.toString());
		}
	}

	public Object get(int row, int column) throws DatabaseException {
		try {
			return remote.get(row, column);
		} catch (RemoteException e) {
			throw new DatabaseException(e.toString());
		}
	}

	public Object get(int row, String col) throws DatabaseException {
		try {
			return remote.get(row, col);
		} catch (RemoteException e) {
			throw new DatabaseException(e.toString());
		}
	}

	public void appendRow(Object values[]) throws DatabaseException {
		try {
			remote.appendRow(values);
		} catch (RemoteException e) {
			throw new DatabaseException(e.toString());
		}
	}

	public void setAttribute(String key, String value) {
		try {
			remote.setAttribute(key, value);
		} catch (RemoteException e) {
			// The failure is only printed, so the caller cannot tell that the attribute was not
			// set.
			e.printStackTrace();
		}
	}

	public String getAttribute(String key) {
		try {
			return remote.getAttribute(key);
		} catch (RemoteException e) {
			e.printStackTrace();
			// On failure the caller gets null.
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
			return remote.attributeKeys().elements();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new Vector().elements();
		}
	}
}
