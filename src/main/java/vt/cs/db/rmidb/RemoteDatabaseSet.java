package vt.cs.db.rmidb;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The database server's set of databases, as clients see it through RMI.
 */
public interface RemoteDatabaseSet extends Remote {
	/**
	 * A name already in use is replaced, so the server keeps one database per name.
	 */
	public RemoteDatabase newDatabase(String name) throws RemoteException;
	public String[] getDatabases() throws RemoteException;
	/** null for an unknown name */
	public RemoteDatabase getDatabase(String name) throws RemoteException;
	/**
	 * An unknown name is ignored.
	 */
	public void deleteDatabase(String name) throws RemoteException;
}
