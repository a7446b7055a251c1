package vt.cs.db.rmidb;

import java.rmi.Naming;
import java.rmi.RemoteException;

import vt.cs.db.Database;
import vt.cs.db.DatabaseException;
import vt.cs.db.DatabaseSet;

/**
 * A client of the database server (DatabaseServer).  Databases made, listed,
 * fetched and deleted here are the server's, so every client sees the same
 * ones.  A remote failure in a method that can't throw one is printed.
 */
public class DatabaseSetImpl extends DatabaseSet {
	private static final boolean debug = false;

	private RemoteDatabaseSet server;

	/** Look up the server bound at the location rmi://HOST[:PORT]/NAME. */
	public void init(String location) throws DatabaseException {
		try {
			server = (RemoteDatabaseSet)Naming.lookup(location);
		} catch (Exception e) {
			// The cause survives only as text in the message.
			throw new DatabaseException("cannot reach " + location + ": " + e);
		}
		debug("found server at " + location);
	}

	public Database newDatabase(String name) {
		try {
			return new DatabaseImpl(name, server.newDatabase(name));
		} catch (RemoteException e) {
			e.printStackTrace();
			// Returns null when the remote call fails.
			return null;
		}
	}

	/**
	 * Make a database of that name on the server holding a copy of each of
	 * the database's tables (see DatabaseImpl.addTable) and its attributes.
	 */
	public void addDatabase(Database db) {
		try {
			// The server puts the copy under db's name, replacing any database of that name.
			Database copy = new DatabaseImpl(db.getName(), server.newDatabase(db.getName()));
			String names[] = db.getTables();
			// DatabaseImpl.addTable prints its own failures, so a table that fails to copy is
			// skipped and the loop goes on.
			for (int i=0; i<names.length; i++) copy.addTable(db.getTable(names[i]));
			DatabaseImpl.copyAttributes(db, copy);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public String[] getDatabases() {
		try {
			return server.getDatabases();
		} catch (RemoteException e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	public Database getDatabase(String name) {
		try {
			RemoteDatabase db = server.getDatabase(name);
			return db == null ? null : new DatabaseImpl(name, db);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void deleteDatabase(String name) {
		try {
			server.deleteDatabase(name);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private void debug(String info) {
		if (debug) System.out.println("rmidb.DatabaseSetImpl: " + info);
	}
}
