package vt.cs.db;

/**
 * Does an applet host's part for DatabaseTest: creates it and calls init,
 * which prints what it finds.  Needs the database server and popdata.txt
 * (see DatabaseTest's URLs), e.g.
 * <pre>
 * java -Djdk.net.hosts.file=HOSTS -cp target/classes vt.cs.db.rmidb.DatabaseServer rmi://dbhost.example/DatabaseSet/dbs
 * java -Djdk.net.hosts.file=HOSTS -cp target/classes vt.cs.db.DatabaseTestRunner
 * </pre>
 * where the file HOSTS holds the line <code>127.0.0.1 dbhost.example</code>.
 * An Applet needs a display (e.g. run it under xvfb-run).
 */
public class DatabaseTestRunner {
	public static void main(String args[]) {
		DatabaseTest test = new DatabaseTest();
		// Only init is called, as an applet host would call it first; start, stop and destroy are
		// never called.
		test.init();
	}
}
