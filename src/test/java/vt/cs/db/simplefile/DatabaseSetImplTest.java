/*
 * Checks the simplefile DatabaseSet, which reads the text file at a URL as one database holding
 * one table, both named by that URL. A missing file gives DatabaseException both from init and
 * through Manager, and leaves no database behind.
 */
package vt.cs.db.simplefile;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;

import org.junit.Test;

import vt.cs.db.DatabaseException;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;

public class DatabaseSetImplTest {

	@Test
	public void readsAttributesColumnsAndRows() throws Exception {
		File f = File.createTempFile("simplefile", ".txt");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// The attribute splits at the first '=' only, and the columns split on any run of spaces
		// or on a tab. The blank line is skipped, which leaves two rows, 1990 12 and 2000 -15,
		// read as Long.
		w.write("title=Pop = people\nyear  count\n\n1990 12\n2000\t-15\n");
		w.close();
		String loc = f.toURI().toURL().toString();

		DatabaseSet dbs = Manager.getDatabaseSet("simplefile:" + loc);
		assertArrayEquals(new String[] {loc}, dbs.getDatabases());
		Table t = dbs.getDatabase(loc).getTable(loc);
		assertEquals("Pop = people", t.getAttribute("title"));
		Enumeration e = t.columnNames();
		assertEquals("year", e.nextElement());
		assertEquals("count", e.nextElement());
		assertFalse(e.hasMoreElements());
		assertEquals(2, t.rowcount());
		assertEquals(Long.valueOf(1990), t.get(0, 0));
		assertEquals(Long.valueOf(-15), t.get(1, "count"));
	}

	@Test
	public void missingFileIsDatabaseExceptionAndNoDatabase() throws Exception {
		File f = File.createTempFile("simplefile", ".txt");
		f.delete();
		DatabaseSetImpl dbs = new DatabaseSetImpl();
		try {
			dbs.init(f.toURI().toURL().toString());
			fail("no DatabaseException");
		} catch (DatabaseException expected) {
		}
		assertEquals(0, dbs.getDatabases().length);
		try {
			Manager.getDatabaseSet("simplefile:" + f.toURI().toURL());
			fail("Manager hands on no DatabaseException");
		} catch (DatabaseException expected) {
		}
	}
}
