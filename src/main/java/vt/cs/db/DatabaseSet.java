package vt.cs.db;

import java.util.Enumeration;
import java.util.Hashtable;

//This is just a hash
public abstract class DatabaseSet extends AttributeObject {
	public static final String PREFIX = "DatabaseSet";

  public String[] getDatabases() {
    String[] list = new String[databases.size()];
    int i = 0;
    for (Enumeration e = databases.keys() ; e.hasMoreElements() ;) {
      list[i++] = (String)e.nextElement();
    }
    return list;
  }

	/**
	 * The superclass constructor has already created attributes, so this replaces it with a second
	 * empty Hashtable.
	 */
	public DatabaseSet() {
		attributes = new Hashtable();
	}
	//Initialize a database set.  The format of the location is dependant
	//on the implementation.
	public abstract void init(String location) throws DatabaseException;


	/**
	 * Keyed by the given string, which need not match db.getName(); a duplicate key replaces the
	 * earlier database.
	 */
	protected void add(String what, Database db) {databases.put(what, db);}

	//Create a new database within a location
	public abstract Database newDatabase(String name);

	//Register a Database implementation into a location
	public abstract void addDatabase(Database db);


	//Retrieve a previously created database from a location
	public Database getDatabase(String name) {
		// Returns null for an unknown name, so callers chaining getTable on the result can fail.
		return (Database) databases.get(name);
	}

	//Remove the reference to the named database.
	public void deleteDatabase(String name) {
		databases.remove(name);
	}

	/**
	 * Values must be Database objects because getDatabase casts them.
	 */
	protected    Hashtable databases = new Hashtable();
}
