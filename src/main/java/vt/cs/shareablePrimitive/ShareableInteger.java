package vt.cs.shareablePrimitive;

import SharedData.Client;
import SharedData.Session;
import SharedData.primitive.SharedInteger;

/**
 * Class encapsulating ability to share a primitive integer.  This class works whether or not
 * a session/client combination is defined.  If these parameters are not defined, the
 * primitive type is instantiated as a local Integer and does not become shared
 */
public class ShareableInteger extends Number {

  /**
   * Same bounds as Integer.
   */
  public static final int MIN_VALUE = Integer.MIN_VALUE;
  public static final int MAX_VALUE = Integer.MAX_VALUE;
  Integer local;
  SharedInteger shared;
  private static final boolean debug = true;

  /*******************************************************************************************
    * Constructor
    * @param name String Name of the variable
    * @param session Session A {@link SharedData.Session Session} representing the session
    * @param client Client  A {@link SharedData.Client Client} representing the client
    * @param value int Initial value of this variable
    *******************************************************************************************
    */
  public ShareableInteger(String name, Session session, Client client, int value) {
    // Any missing name, session or client gives a purely local value; nothing is shared.
    if ((session == null) || (name == null) || (client == null)) {
      this.local = new Integer(value);
      // Session and client are printed through string concatenation, which tolerates nulls here.
      debug("constructor:  name: " + name + " session name: " + session + " client name: " + client + " value: " + value);
      return;
    } else {
      shared = new SharedInteger(name,session,client,value);      
      // getName is called only in this branch, where session and client are known to be non-null.
      debug("constructor:  name: " + name + " session name: " + session.getName() + " client name: " + client.getName() + " value: " + value);

    }
  }

  public ShareableInteger(String name, Session session, Client client, String  value) {
    // Integer.parseInt throws NumberFormatException on text such as "1.5" or null.
    this(name, session, client, Integer.parseInt(value));
  }

  /*******************************************************************************************
    * Alternate constructor - this version does not contain a session and client
    * Will produce a local variable which is not shared over the network
    * @param value String value of the variable, parsed as an int
    *******************************************************************************************
    */
  public ShareableInteger(String value) {
    // The three nulls force local mode.
    this(null,null,null,value);
  }

  /**
   * Alternate constructor that can be used for local variables.  
   * This implementation uses <code>Integer</code>s to store the values.
   * @param value integer value of the Int
   */
  public ShareableInteger(int value) {
    this(null,null,null,value);
  }

  /** 
   * Returns the value of the specified number as an <code>int</code>.
   * @return     the numeric value represented by this object after conversion
   *             to type <code>int</code>.
   */
  public int intValue() {
      // Exactly one of local and shared is set, so local being null means the shared value is
      // read.
      if (local != null) {
        return this.local.intValue();
      } else {
        return this.shared.intValue();
      }
  }

  /**
   * Returns the value of the specified number as a <code>long</code>.
   * @return     the numeric value represented by this object after conversion
   *             to type <code>long</code>.
   */
  public long longValue() {
      if (local != null) {
        return this.local.longValue();
      } else {
        return this.shared.longValue();
      }
  }

  /**
   * Returns the value of the specified number as a <code>float</code>.
   * @return     the numeric value represented by this object after conversion
   *             to type <code>float</code>.
   */
  public float floatValue() {
      if (local != null) {
        return this.local.floatValue();
      } else {
        return this.shared.floatValue();
      }
  }

  /**
   * Returns the value of the specified number as a <code>double</code>.
   * @return     the numeric value represented by this object after conversion
   *             to type <code>double</code>.
   */
  public double doubleValue() {
      if (local != null) {
        return this.local.doubleValue();
      } else {
        return this.shared.doubleValue();
      }
  }

  /**
   * Return a string representation of this object
   */
   public String toString() {
    if (local != null) {
      return this.local.toString();
    } else {
      return this.shared.toString();
    }
  }
	private void debug(String msg) {
  	if (debug) {
  		System.err.println(getClass().getName() + ": " + msg);
  	}
	}
}
