package vt.cs.db.rmidb;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;

import vt.cs.db.Database;
import vt.cs.db.Table;
import vt.cs.db.simplefile.DatabaseImpl;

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
		db = new DatabaseImpl(name);
	}

	public RemoteTable newTable(String name, String colMask[], String type[], String units[], String msg) throws RemoteException {
		Table t = db.newTable(name, colMask, type, units, msg);
		RemoteTableImpl rt = new RemoteTableImpl(t);
		tables.put(name, rt);
		return rt;
	}

	public String[] getTables() throws RemoteException {
		return db.getTables();
	}

	public RemoteTable getTable(String name) throws RemoteException {
		return (RemoteTable)tables.get(name);
	}

	/** stop serving this database and its tables */
	void unexport() throws NoSuchObjectException {
		for (Enumeration e = tables.elements(); e.hasMoreElements(); ) {
			unexportObject((RemoteTableImpl)e.nextElement(), true);
		}
		unexportObject(this, true);
	}
}
