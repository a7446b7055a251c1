package vt.cs.db;

import java.util.Enumeration;
import java.util.Vector;

 public abstract class Table extends AttributeObject {
  public static final String PREFIX = "Table";

  public abstract long rowcount();

  //Retrieve the name of each collumn in this table
  public abstract Enumeration columnNames();

  //Retrieve the name of each collumn matching a particular pattern
  public abstract Enumeration columnNames(String s);

  //return the description of a column
  public abstract String description(String cName) throws DatabaseException;

  //Values are retrieved using array indexing.get(row, column)
  public abstract Object get(int row, int column) throws DatabaseException; 
  public abstract Object get(int row, String col) throws DatabaseException; 

  public abstract void appendRow(Object values[]) throws DatabaseException;

  /**
   * Calls rowcount on every pass, so rows appended during the loop are also read.
   */
  public Vector getColumn(String name) throws DatabaseException {
    Vector c = new Vector();
    for (int i=0; i<this.rowcount(); i++) {
      c.addElement(get(i, name));
    }
    return c;
  }

  public Vector getColumn(int i) throws DatabaseException {
    Vector c = new Vector();
    for (int j=0; j<this.rowcount(); j++) {
      c.addElement(get(j, i));
    }
    return c;
  }
}
