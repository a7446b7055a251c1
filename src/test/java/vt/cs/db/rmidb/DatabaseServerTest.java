package vt.cs.db.rmidb;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Test;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;

public class DatabaseServerTest {
	private Registry registry;
	private DatabaseServer server;

	@Test(timeout = 30000)
	public void clientsShareDatabasesTablesAndRows() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		registry = LocateRegistry.createRegistry(port);
		server = new DatabaseServer();
		registry.bind("DatabaseSet/dbs", server);
		String url = "rmidb:rmi://127.0.0.1:" + port + "/DatabaseSet/dbs";
		DatabaseSet a = Manager.getDatabaseSet(url);
		DatabaseSet b = Manager.getDatabaseSet(url);

		Database db = a.newDatabase("test");
		Table ta = db.newTable("t", new String[] {"c1", "c2"},
			new String[] {"java.lang.Long", "java.lang.Long"}, new String[] {"s", "m"}, "msg");
		ta.appendRow(new Object[] {Long.valueOf(1), Long.valueOf(10)});

		assertArrayEquals(new String[] {"test"}, b.getDatabases());
		assertArrayEquals(new String[] {"t"}, b.getDatabase("test").getTables());
		Table tb = b.getDatabase("test").getTable("t");
		assertEquals(1, tb.rowcount());
		assertEquals(Long.valueOf(10), tb.get(0, 1));
		Enumeration e = tb.columnNames();
		assertEquals("c1", e.nextElement());
		assertEquals("c2", e.nextElement());
		assertFalse(e.hasMoreElements());
		tb.appendRow(new Object[] {Long.valueOf(2), Long.valueOf(20)});
		assertEquals(2, ta.rowcount());
		assertEquals(Long.valueOf(2), ta.get(1, "c1"));
		assertEquals("java.lang.Long m", ta.description("c2"));

		a.deleteDatabase("test");
		assertEquals(0, a.getDatabases().length);
		assertEquals(0, b.getDatabases().length);
		assertNull(b.getDatabase("test"));
	}

	@After
	public void stop() throws Exception {
		if (server != null) {
			server.deleteDatabase("test");
			UnicastRemoteObject.unexportObject(server, true);
		}
		if (registry != null) UnicastRemoteObject.unexportObject(registry, true);
	}
}
