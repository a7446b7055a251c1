package vt.cs.shareablePrimitive;

import SharedData.Client;
import SharedData.Session;
import SharedData.primitive.SharedFloat;
import SharedData.primitive.SharedFloatObserver;

/**
 * Class encapsulating ability to share a primitive float.  This class works whether or not
 * a session/client combination is defined.  If these parameters are not defined, the
 * primitive type is instantiated as a local Float and does not become shared
 */
public class ShareableFloat extends Number {

  /**
   * Exactly one of local and shared is set; every accessor tests local first to choose.
   */
  Float local;
  SharedFloat shared;
  private static final boolean debug = true;

  /*******************************************************************************************
    * Constructor
    * @param name String Name of the variable
    * @param session Session A {@link SharedData.Session Session} representing the session
    * @param client Client  A {@link SharedData.Client Client} representing the client
    * @param value float Initial value of this variable
    *******************************************************************************************
    */
  public ShareableFloat(String name, Session session, Client client, float value) {
    // Any missing name, session or client gives a purely local value; nothing is shared.
    if ((session == null) || (name == null) || (client == null)) {
      this.local = new Float(value);
      return;
    } else if (client instanceof SharedFloatObserver) {
      shared = new SharedFloat(name,session,client,value);
      this.shared.addObserver((SharedFloatObserver)client);
    } else {
      shared = new SharedFloat(name,session,client,value);
    }
  }

  public ShareableFloat(String name, Session session, Client client, String value) {
    // Float.valueOf throws NumberFormatException on unparsable text, and NullPointerException on
    // null.
    this(name, session, client, Float.valueOf(value).floatValue());
  }

  /*******************************************************************************************
    * Alternate constructor - this version does not contain a session and client
    * Will produce a local variable which is not shared over the network
    * @param value String value of the variable, parsed as a float
    *******************************************************************************************
    */
  public ShareableFloat(String value) {
    // The three nulls force local mode.
    this(null,null,null,value);
  }

  /**
   * Alternate constructor that can be used for local variables.  
   * This implementation uses <code>Float</code>s to store the values.
   * @param value float value of the Float
   */
  public ShareableFloat(float value) {
    this(null,null,null,value);
  }

  /** 
   * Returns the value of the specified number as an <code>int</code>.
   * @return     the numeric value represented by this object after conversion
   *             to type <code>int</code>.
   */
  public int intValue() {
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
  public synchronized float floatValue() {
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
   * Set the value of this object
   * @param value float
  */
  public synchronized void setValue(float value) {
    // A local Float is immutable, so a new one replaces it; shared values are set in place.
    if (this.local != null) {
        this.local = new Float(value);
    } else {
       this.shared.setValue(value);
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

  /**
   * Prints to standard error whenever the debug constant is true.
   */
  private void debug(String msg) {
  	if (debug) {
  		System.err.println(getClass().getName() + ": " + msg);
  	}
  }
}
