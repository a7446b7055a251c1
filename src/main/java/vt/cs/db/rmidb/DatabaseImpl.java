package vt.cs.db.rmidb;

import java.rmi.RemoteException;

import vt.cs.db.Database;
import vt.cs.db.Table;

/**
 * A client's handle on a database of the database server.
 */
public class DatabaseImpl extends Database {
	private RemoteDatabase remote;

	public DatabaseImpl(String name, RemoteDatabase remote) {
		setName(name);
		this.remote = remote;
	}

	public Table newTable(String name, String colMask[], String type[], String units[], String msg) {
		try {
			return new TableImpl(name, remote.newTable(name, colMask, type, units, msg));
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Kept in this client only: the server is not told, and getTable and
	 * getTables list the server's tables.
	 */
	public void addTable(Table table) {
		tables.put(table.getName(), table);
	}

	public String[] getTables() {
		try {
			return remote.getTables();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	public Table getTable(String name) {
		try {
			RemoteTable t = remote.getTable(name);
			return t == null ? null : new TableImpl(name, t);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}
}
