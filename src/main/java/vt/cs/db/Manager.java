package vt.cs.db;

//One static used to load DatabaseSet implementations
public class Manager {
	//Retrieve a DatabaseSet 
	//The format of the location string is implmentation dependent.
	//The part before the first ':' names the implementation package vt.cs.db.<protocol>,
	//the rest is handed to its init method.
	public static DatabaseSet getDatabaseSet(String location) throws ClassNotFoundException, DatabaseException{
		Class clazz = null;
    int subProto = location.indexOf(":");
		String protocol = location.substring(0,subProto);
		String impl = "vt.cs.db." + protocol + ".DatabaseSetImpl";
		clazz = Class.forName(impl);
    DatabaseSet dbi = null;
		String verbatim = location.substring(subProto+1, location.length());
		try {
			// Instantiation or init failures are thrown as a DatabaseException.
			dbi = (DatabaseSet) clazz.newInstance();
			dbi.init(verbatim);
		} catch (Exception e) {
			throw new DatabaseException(impl + ": " + e);
		}
		return dbi;
	}

	//Does nothing.
	public static void translate(String source_dbsl, String dest_dbsl, String control) {
	}
}
