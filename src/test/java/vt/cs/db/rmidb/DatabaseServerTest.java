/*
 * Runs a DatabaseServer in an RMI registry on a free local port and opens it as two separate
 * clients through Manager. The tests check that databases, tables, rows, attributes and deletions
 * made through one client show through the other. The second test also adds a simplefile database,
 * read from a temporary file, to the server, both as a whole database and as a table inside
 * another database. After each test the server's databases are deleted, and the server and the
 * registry are unexported.
 */
package vt.cs.db.rmidb;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;

public class DatabaseServerTest {
	private Registry registry;
	private DatabaseServer server;
	private DatabaseSet a, b;

	@Before
	public void start() throws Exception {
		// Port 0 makes the system choose a free port, and the socket is closed at once so the
		// registry can take that port.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		// The RMI stubs of exported objects carry this host name, so the clients connect over
		// loopback.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		registry = LocateRegistry.createRegistry(port);
		server = new DatabaseServer();
		registry.bind("DatabaseSet/dbs", server);
		String url = "rmidb:rmi://127.0.0.1:" + port + "/DatabaseSet/dbs";
		a = Manager.getDatabaseSet(url);
		// a and b are separate clients of one server, and the tests write through one and read
		// through the other.
		b = Manager.getDatabaseSet(url);
	}

	@Test(timeout = 30000)
	public void clientsShareDatabasesTablesAndRows() throws Exception {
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
		// The description is the column's class name, a space, and that column's entry from the
		// fourth newTable argument, here java.lang.Long and m.
		assertEquals("java.lang.Long m", ta.description("c2"));

		// Deleting through a removes the database for b as well, and getDatabase then gives null
		// rather than throwing.
		a.deleteDatabase("test");
		assertEquals(0, a.getDatabases().length);
		assertEquals(0, b.getDatabases().length);
		assertNull(b.getDatabase("test"));
	}

	@Test(timeout = 30000)
	public void deletesAddsAndAttributesReachTheServer() throws Exception {
		File f = File.createTempFile("rmidb", ".txt");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// The file holds a key=value attribute line, then the column names x and y, then two rows.
		w.write("k=v\nx y\n1 2\n3 4\n");
		w.close();
		String file = f.toURI().toURL().toString();
		Database fd = Manager.getDatabaseSet("simplefile:" + file).getDatabase(file);
		fd.setAttribute("dk", "dv");
		a.addDatabase(fd);
		Database db = a.newDatabase("test");
		String[] c = {"c"};
		db.newTable("t", c, c, c, "");
		db.newTable("t2", c, c, c, "");
		// The file table joins test under its URL as its name, so test then holds t, t2 and that
		// table.
		db.addTable(fd.getTable(file));

		b.getDatabase("test").deleteTable("t2");
		String[] names = db.getTables();
		Arrays.sort(names);
		assertArrayEquals(new String[] {file, "t"}, names);
		b.getDatabase("test").getTable("t").setAttribute("tk", "tv");
		b.getDatabase("test").setAttribute("dk", "v2");
		assertEquals("tv", db.getTable("t").getAttribute("tk"));
		assertEquals("v2", a.getDatabase("test").getAttribute("dk"));
		// removeAttribute returns the value it removed, after which test has no attribute keys
		// left.
		assertEquals("v2", db.removeAttribute("dk"));
		assertFalse(b.getDatabase("test").attributeKeys().hasMoreElements());

		assertEquals("dv", b.getDatabase(file).getAttribute("dk"));
		for (Database d : new Database[] {b.getDatabase(file), b.getDatabase("test")}) {
			Table t = d.getTable(file);
			assertEquals(2, t.rowcount());
			assertEquals(Long.valueOf(4), t.get(1, "y"));
			assertEquals("java.lang.Long", t.description("x"));
			assertEquals("v", t.getAttribute("k"));
			assertEquals("k", t.attributeKeys().nextElement());
		}

		// A clear through b removes every table of test, as seen through a.
		b.getDatabase("test").clear();
		assertEquals(0, db.getTables().length);
		assertNull(a.getDatabase("test").getTable("t"));
	}

	@After
	public void stop() throws Exception {
		if (server != null) {
			String[] names = server.getDatabases();
			for (int i=0; i<names.length; i++) server.deleteDatabase(names[i]);
			UnicastRemoteObject.unexportObject(server, true);
		}
		if (registry != null) UnicastRemoteObject.unexportObject(registry, true);
	}
}
