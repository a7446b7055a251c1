package vt.cs.db.rmidb;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * A database on the database server.  Attribute keys come back as a
 * Vector, since an Enumeration can't be sent.
 */
public interface RemoteDatabase extends Remote {
	public RemoteTable newTable(String name, String colMask[], String type[], String units[], String msg) throws RemoteException;
	public String[] getTables() throws RemoteException;
	/** null for an unknown name */
	public RemoteTable getTable(String name) throws RemoteException;
	/** a new table whose column i is named colMask[i] and described by desc[i] */
	public RemoteTable addTable(String name, String colMask[], String desc[]) throws RemoteException;
	/**
	 * Also stops serving the table, so stubs already handed out for it fail.
	 */
	public void deleteTable(String name) throws RemoteException;
	public void clear() throws RemoteException;
	public void setAttribute(String key, String value) throws RemoteException;
	public String getAttribute(String key) throws RemoteException;
	public String removeAttribute(String key) throws RemoteException;
	/**
	 * Returned as a Vector so the keys can be sent. The caller turns it back into an Enumeration.
	 */
	public Vector attributeKeys() throws RemoteException;
}
