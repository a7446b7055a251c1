package vt.cs.db;

import java.util.Enumeration;
import java.util.Hashtable;

//This is basically just a std block of tuples
public abstract class AttributeObject {
	/**
	 * Keys and values are always Strings; the casts in getAttribute and removeAttribute rely on
	 * that. Hashtable rejects null keys and values.
	 */
	protected Hashtable attributes;

	public AttributeObject() {
		attributes = new Hashtable();
	}

	protected String name = new String("Unnamed");

	//Every Database, DatabaseSet and Table has a name.
	public void setName(String s) {name = s;}
	public String getName() {return name;}


	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getAttribute(String key) {
		// Returns null when the key is absent.
		return (String)attributes.get(key);
	}

	public String removeAttribute(String key) { 
		return (String)attributes.remove(key);
	}

	public Enumeration attributeKeys() {
		return attributes.keys();
	}
}
