/*
 * Exported through RMI by UnicastRemoteObject when constructed, it passes each RemoteTable call to
 * the Table given at construction and returns that Table's Enumerations as Vectors built by
 * toVector.
 */
package vt.cs.db.rmidb;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Vector;

import vt.cs.db.DatabaseException;
import vt.cs.db.Table;

/**
 * The server's side of one table: passes each call to the Table that
 * holds the data.
 */
public class RemoteTableImpl extends UnicastRemoteObject implements RemoteTable {
	/**
	 * The table that holds the data; RemoteDatabaseImpl builds this object around it and unexports
	 * it when the table is deleted.
	 */
	private Table table;

	public RemoteTableImpl(Table table) throws RemoteException {
		// The superclass constructor exports this object, so clients can call it as soon as it is
		// built; exporting can throw RemoteException.
		super();
		this.table = table;
	}

	public long rowcount() throws RemoteException {
		return table.rowcount();
	}

	public Vector columnNames() throws RemoteException {
		return toVector(table.columnNames());
	}

	public Vector columnNames(String s) throws RemoteException {
		return toVector(table.columnNames(s));
	}

	public String description(String cName) throws RemoteException, DatabaseException {
		return table.description(cName);
	}

	public Object get(int row, int column) throws RemoteException, DatabaseException {
		return table.get(row, column);
	}

	public Object get(int row, String col) throws RemoteException, DatabaseException {
		return table.get(row, col);
	}

	public void appendRow(Object values[]) throws RemoteException, DatabaseException {
		table.appendRow(values);
	}

	public void setAttribute(String key, String value) throws RemoteException {
		table.setAttribute(key, value);
	}

	public String getAttribute(String key) throws RemoteException {
		return table.getAttribute(key);
	}

	public String removeAttribute(String key) throws RemoteException {
		return table.removeAttribute(key);
	}

	public Vector attributeKeys() throws RemoteException {
		return toVector(table.attributeKeys());
	}

	/**
	 * Drains e in order into a new Vector, leaving e used up; an empty Enumeration gives an empty
	 * Vector.
	 */
	static Vector toVector(Enumeration e) {
		Vector v = new Vector();
		while (e.hasMoreElements()) v.addElement(e.nextElement());
		return v;
	}
}
