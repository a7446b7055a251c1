package sieve.sluice;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Describes a table: its fields in order and its attributes by name.
 */
public class TableDescriptor implements Serializable {
    /**
     * Kept in the order added. Duplicate names are kept, and getFieldDescriptor returns the first
     * of them.
     */
    Vector fields = new Vector();
    /**
     * A Hashtable: a null name or value throws NullPointerException, and a second value for a name
     * replaces the first.
     */
    Hashtable attributes = new Hashtable();

    public void addField(FieldDescriptor fd) {
	fields.addElement(fd);
    }

    public String[] getFieldNames() {
	String[] names = new String[fields.size()];
	for (int i = 0; i < names.length; i++)
	    names[i] = ((FieldDescriptor)fields.elementAt(i)).getName();
	return names;
    }

    /**
     * The field of that name, or null if there is none.
     */
    public FieldDescriptor getFieldDescriptor(String name) {
	for (int i = 0; i < fields.size(); i++) {
	    FieldDescriptor fd = (FieldDescriptor)fields.elementAt(i);
	    if (fd.getName().equals(name))
		return fd;
	}
	return null;
    }

    public void setAttribute(String name, Object value) {
	attributes.put(name, value);
    }

    /**
     * The attribute of that name, or null if there is none.
     */
    public Object getAttribute(String name) {
	return attributes.get(name);
    }
}
