/*
 * Applet that runs two DatabaseSet implementations loaded through Manager. It first builds a
 * database with a two-column Long table over RMI, appends ten rows, prints the table and deletes
 * the database. It then opens the simple-file set and prints the table read from it. Failures are
 * printed as stack traces, and the test either goes on or returns.
 */
package vt.cs.db;

import java.applet.Applet;
import java.util.Enumeration;

public class DatabaseTest extends Applet {

	public void init() {
		testRMI();
		testSimpleFile();
	}

	void testRMI() {
		DatabaseSet dbs = null;
  
    try {
	  	// The text before the first colon picks the implementation, and the rest, here an RMI URL,
	  	// is passed to its init.
	  	dbs = Manager.getDatabaseSet("rmidb:rmi://dbhost.example/DatabaseSet/dbs");     
    } catch (Exception e) {e.printStackTrace(); return;}

		Database db = dbs.newDatabase("test");
		printDatabases(dbs);

		Table t1 = null;

		String colMask[] = {"col1", "col2"};
		String type[] = {"java.lang.Long", "java.lang.Long"};
		String units[] = {"seconds", "meters"};
		
		// If the table can't be made, the database just created is removed so the set is left as
		// it was.
		try {t1 = db.newTable("a_database", colMask, type, units, "test applet");} catch (Exception e) {e.printStackTrace(); dbs.deleteDatabase("test"); return;}
		printDatabases(dbs);

		for (int i=0; i<10; i++) {
			Object[] o = new Object[2];		
			// Row i holds i and i*10, so row 3 is 3, 30. A failed append is printed and the loop
			// goes on.
			o[0] = new Long(i);
			o[1] = new Long(i * 10);

			try {t1.appendRow(o);} catch (Exception e) {e.printStackTrace();}
		}

		printTable(t1);
		dbs.deleteDatabase("test");
		printDatabases(dbs);
	}

	void testSimpleFile() {
		DatabaseSet dbs = null;
	  String dbLocation = "http://dbhost.example/~dbuser/popdata.txt";

		try {
			dbs = Manager.getDatabaseSet("simplefile:" + dbLocation);
    } catch (Exception e) {e.printStackTrace(); return;}

    printDatabases(dbs);


		try {
			// Both the database and the table are looked up under the full location string.
			Table tab = dbs.getDatabase(dbLocation).getTable(dbLocation);
	    printAttributes(tab);
	    printTable(tab);
    } catch (Exception e) {e.printStackTrace();}
	}

	void printTwoColumns(Table t, int nrows) {
		for (int i=0; i<nrows; i++) {
			Object x = null;
			Object y = null;
			try {
				x = (Long)t.get(i,0);
				y = (Long)t.get(i,1);
				System.out.println("Row " + i + ": " + x + ", " + y);
			} catch (Exception e) {e.printStackTrace();}
		}
		System.out.println("---------------------------------------");
	}

	void printTable(Table t) {
		try {
			long nrows = 0;
			int ncols = 0;
			nrows = t.rowcount();
			String s = "Column names: ";
			// Columns are counted from the names, and every cell is cast to Long, so a non-Long
			// cell stops the rest of the printing.
			for (Enumeration e = t.columnNames() ;e.hasMoreElements() ;) {
				String n = (String)e.nextElement();
				s = s.concat(" " + n);
				ncols++;
			}
			System.out.println(s);

			for (int i=0; i < nrows; i++) {
				s = new String("Row " + i + ": ");
				for (int j=0; j<ncols; j++) {
					Long v = (Long)t.get(i,j);
					s = s.concat("" + v + " ");
				}
				System.out.println(s);
			}

		} catch (Exception e) {e.printStackTrace();}
		System.out.println("---------------------------------------");
	}

	void printDatabases(DatabaseSet dbs) {
		int i = 0;
		String[] list = dbs.getDatabases();
		System.out.println(""+ list.length + " Databases available");
		for (i=0; i<list.length; i++) {
			System.out.println(""+i+": "+list[i]);
			Database db = dbs.getDatabase(list[i]);
			try {
    		String[] ls = db.getTables();
				System.out.println("    "+ ls.length + " Tables in this database");
    	} catch (Exception e) {e.printStackTrace();}
		}
		System.out.println("---------------------------------------");
	}

	void printAttributes(Table t) {
		try {
			System.out.println("Attributes for " + t.getName());
			Enumeration e = t.attributeKeys();
			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				System.out.println("     " + key + " = " + t.getAttribute(key));
			}
			System.out.println("---------------------------------------");
		} catch (Exception e) {e.printStackTrace(); }
	}

}
