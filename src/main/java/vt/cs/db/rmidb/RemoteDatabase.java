package vt.cs.db.rmidb;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A database on the database server.
 */
public interface RemoteDatabase extends Remote {
	public RemoteTable newTable(String name, String colMask[], String type[], String units[], String msg) throws RemoteException;
	public String[] getTables() throws RemoteException;
	/** null for an unknown name */
	public RemoteTable getTable(String name) throws RemoteException;
}
