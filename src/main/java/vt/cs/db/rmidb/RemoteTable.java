package vt.cs.db.rmidb;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

import vt.cs.db.DatabaseException;

/**
 * A table on the database server.  Column names and attribute keys come
 * back as Vectors, since an Enumeration can't be sent.
 */
public interface RemoteTable extends Remote {
	/**
	 * A long, while get takes an int row.
	 */
	public long rowcount() throws RemoteException;
	public Vector columnNames() throws RemoteException;
	public Vector columnNames(String s) throws RemoteException;
	/**
	 * DatabaseException comes from the Table on the server.
	 */
	public String description(String cName) throws RemoteException, DatabaseException;
	public Object get(int row, int column) throws RemoteException, DatabaseException;
	public Object get(int row, String col) throws RemoteException, DatabaseException;
	/**
	 * The values are given in column order.
	 */
	public void appendRow(Object values[]) throws RemoteException, DatabaseException;
	public void setAttribute(String key, String value) throws RemoteException;
	public String getAttribute(String key) throws RemoteException;
	public String removeAttribute(String key) throws RemoteException;
	public Vector attributeKeys() throws RemoteException;
}
