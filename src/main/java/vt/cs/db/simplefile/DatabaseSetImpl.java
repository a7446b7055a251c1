package vt.cs.db.simplefile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import vt.cs.db.Database;
import vt.cs.db.DatabaseException;
import vt.cs.db.DatabaseSet;

/**
 * A DatabaseSet kept in memory.  init reads one text file into a Database
 * holding one Table, both named by the file's location.
 */
public class DatabaseSetImpl extends DatabaseSet {
	private static final boolean debug = false;

	/**
	 * Read the text file at the URL location (http:, file:).  Lines
	 * <code>name=value</code> are the table's attributes; the first other
	 * line holds the column names, separated by white space; each further
	 * line is a row of whole numbers, read as Longs.  Blank lines are skipped.
	 */
	public void init(String location) throws DatabaseException {
		TableImpl table = new TableImpl(location);
		try {
			// A malformed location is a MalformedURLException, an IOException, so it too becomes a
			// DatabaseException below.
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(location).openStream()));
			try {
				table.read(in);
			} finally {
				// Closed even when read fails part way.
				in.close();
			}
		} catch (IOException e) {
			throw new DatabaseException("cannot read " + location + ": " + e);
		}
		// The database is added only after the whole file is read, so a failed read adds nothing
		// to this set.
		Database db = new DatabaseImpl(location);
		db.addTable(table);
		add(location, db);
		debug("read " + table.rowcount() + " rows from " + location);
	}

	public Database newDatabase(String name) {
		Database db = new DatabaseImpl(name);
		add(name, db);
		return db;
	}

	public void addDatabase(Database db) {
		add(db.getName(), db);
	}

	private void debug(String info) {
		if (debug) System.out.println("simplefile.DatabaseSetImpl: " + info);
	}
}
