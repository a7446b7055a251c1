package vt.cs.db.rmidb;

import java.net.URI;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The database server: keeps its databases in memory and serves them to
 * the rmidb DatabaseSetImpl of every client, so all clients see the same
 * databases.
 */
public class DatabaseServer extends UnicastRemoteObject implements RemoteDatabaseSet {
	private static final boolean debug = false;

	/** the RemoteDatabaseImpl of each database, keyed by name */
	private Hashtable databases = new Hashtable();

	public DatabaseServer() throws RemoteException {
		super();
	}

	public RemoteDatabase newDatabase(String name) throws RemoteException {
		RemoteDatabaseImpl db = new RemoteDatabaseImpl(name);
		// A name already in use has its entry replaced by the new database.
		databases.put(name, db);
		debug("new database " + name);
		return db;
	}

	public String[] getDatabases() throws RemoteException {
		String[] list = new String[databases.size()];
		int i = 0;
		for (Enumeration e = databases.keys() ; e.hasMoreElements() ;) {
			list[i++] = (String)e.nextElement();
		}
		return list;
	}

	public RemoteDatabase getDatabase(String name) throws RemoteException {
		return (RemoteDatabase)databases.get(name);
	}

	/** Remove the database and stop serving it and its tables. */
	public void deleteDatabase(String name) throws RemoteException {
		RemoteDatabaseImpl db = (RemoteDatabaseImpl)databases.remove(name);
		// An unknown name leaves nothing to unexport.
		if (db != null) db.unexport();
		debug("deleted database " + name);
	}

	/**
	 * Start the server for the URL rmi://HOST[:PORT]/NAME: an RMI registry
	 * on PORT (1099 when none is given) with the server bound under NAME.
	 * Its objects are exported on HOST, so clients reach them at that name.
	 */
	public static void main(String args[]) throws Exception {
		if (args.length < 1) {
			System.out.println("usage: java vt.cs.db.rmidb.DatabaseServer rmi://HOST[:PORT]/NAME");
			return;
		}
		URI url = new URI(args[0]);
		// getPort is -1 when the URL names no port. REGISTRY_PORT is 1099.
		int port = url.getPort() == -1 ? Registry.REGISTRY_PORT : url.getPort();
		// Must be set before the DatabaseServer below is exported, so the stubs it hands out carry
		// HOST.
		System.setProperty("java.rmi.server.hostname", url.getHost());
		// The registry runs in this JVM. This throws if the port is already in use.
		Registry registry = LocateRegistry.createRegistry(port);
		registry.bind(url.getPath().substring(1), new DatabaseServer());
		System.out.println("Database server bound at " + args[0]);
	}

	private void debug(String info) {
		if (debug) System.out.println("DatabaseServer: " + info);
	}
}
