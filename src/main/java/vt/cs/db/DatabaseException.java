/*
 * Checked exception used by the database classes, with or without a message.
 */
package vt.cs.db;

public class DatabaseException extends Exception {
	public DatabaseException() {
		super();
	}

	public DatabaseException(String s) {
		super(s);
	}
}
