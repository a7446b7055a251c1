package vt.cs.db.rmidb;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vt.cs.db.Database;
import vt.cs.db.Table;
import vt.cs.db.simplefile.DatabaseImpl;
import vt.cs.db.simplefile.TableImpl;

/**
 * The server's side of one database.  The data is kept in a simplefile
 * Database; each of its tables is served by a RemoteTableImpl.
 */
public class RemoteDatabaseImpl extends UnicastRemoteObject implements RemoteDatabase {
	private Database db;
	/** the RemoteTableImpl of each table, keyed by name */
	private Hashtable tables = new Hashtable();

	public RemoteDatabaseImpl(String name) throws RemoteException {
		super();
		// This is the simplefile DatabaseImpl, not the rmidb class of the same name.
		db = new DatabaseImpl(name);
	}

	public RemoteTable newTable(String name, String colMask[], String type[], String units[], String msg) throws RemoteException {
		Table t = db.newTable(name, colMask, type, units, msg);
		RemoteTableImpl rt = new RemoteTableImpl(t);
		// The data lives in db, and the remote object for the table lives in tables.
		tables.put(name, rt);
		return rt;
	}

	public String[] getTables() throws RemoteException {
		return db.getTables();
	}

	public RemoteTable getTable(String name) throws RemoteException {
		return (RemoteTable)tables.get(name);
	}

	/**
	 * A simplefile table describes a column by "type units"; this one
	 * answers desc[i] itself, so a copied table keeps its descriptions.
	 */
	public RemoteTable addTable(String name, String colMask[], String desc[]) throws RemoteException {
		// final so that the anonymous subclass below can read it.
		final Hashtable d = new Hashtable();
		for (int i=0; i<colMask.length; i++) d.put(colMask[i], desc[i]);
		// desc is passed as both type and units. description is overridden so that it answers
		// desc[i] itself rather than joining the two.
		Table t = new TableImpl(name, colMask, desc, desc) {
			public String description(String cName) {
				return (String)d.get(cName);
			}
		};
		db.addTable(t);
		RemoteTableImpl rt = new RemoteTableImpl(t);
		tables.put(name, rt);
		return rt;
	}

	/** remove the table and stop serving it */
	public void deleteTable(String name) throws RemoteException {
		db.deleteTable(name);
		RemoteTableImpl rt = (RemoteTableImpl)tables.remove(name);
		// With force set to true, serving stops even while calls to the table are in progress.
		if (rt != null) unexportObject(rt, true);
	}

	/** remove every table and stop serving them */
	public void clear() throws RemoteException {
		db.clear();
		for (Enumeration e = tables.elements(); e.hasMoreElements(); ) {
			unexportObject((RemoteTableImpl)e.nextElement(), true);
		}
		// Emptied only after the loop, so every served table is unexported first.
		tables.clear();
	}

	public void setAttribute(String key, String value) throws RemoteException {
		db.setAttribute(key, value);
	}

	public String getAttribute(String key) throws RemoteException {
		return db.getAttribute(key);
	}

	public String removeAttribute(String key) throws RemoteException {
		return db.removeAttribute(key);
	}

	public Vector attributeKeys() throws RemoteException {
		return RemoteTableImpl.toVector(db.attributeKeys());
	}

	/** stop serving this database and its tables */
	void unexport() throws RemoteException {
		// Tables first, then this database.
		clear();
		unexportObject(this, true);
	}
}
