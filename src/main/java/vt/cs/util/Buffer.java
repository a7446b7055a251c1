package vt.cs.util;

import java.io.Serializable;
import java.util.Vector;

/**
 * A first-in first-out buffer: what is put is kept in the order it was put.
 */
public class Buffer implements Serializable {
    /**
     * Oldest item first; the buffer itself is the lock for put.
     */
    protected Vector items = new Vector();

    /**
     * Adds o after everything put before it.
     */
    public synchronized void put(Object o) {
	items.addElement(o);
    }
}
