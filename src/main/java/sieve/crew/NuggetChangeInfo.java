/*
 * Records one property change of a nugget so it can be serialized and replayed on another
 * participant. Only the nugget's identifier, the property name and the new value are serialized.
 * On arrival, readObject resolves the identifier back to the local NuggetInfo and nugget through
 * NuggetInfo's id table.
 */
package sieve.crew;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**This class dynamically keeps information about a change of state of a nugget.
*/
public class NuggetChangeInfo implements Serializable {
	String identifier;
	/**
	 * Transient, so these two are not sent and must be rebuilt by readObject.
	 */
	transient Object nugget;
	transient NuggetInfo nuggetInfo;
	String property;
	Object newValue;
	private static final boolean debug = false;

	public NuggetChangeInfo(Object nugget, String property, Object newValue) {
		this.nugget = nugget;
		this.nuggetInfo = NuggetInfo.getNuggetInfo(nugget);
		this.identifier = this.nuggetInfo.getIdentifier();
		this.property = property;
		this.newValue = newValue;
	}
		
	public Object getNugget() {
		return nugget;
	}

	public void setNugget(Object nugget) {
		this.nugget = nugget;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Object getNewValue() {
		return newValue;
	}

	public void setNewValue(Object newValue) {
		this.newValue = newValue;
	}

	public NuggetInfo getNuggetInfo() {
		return nuggetInfo;
	}

	public void setNuggetInfo(NuggetInfo nuggetInfo) {
		this.nuggetInfo = nuggetInfo;
	}

	public String toString() {
		String output = " Identifier = " + identifier + " Property = " + property + " New Value = " + newValue;
		return "[" + this.getClass().getName() + ":" + output + "]"; 
	}

	private void readObject(ObjectInputStream stream) throws IOException {
		try {
			stream.defaultReadObject();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		// Precondition: the identifier must already be registered in NuggetInfo on this side, e.g.
		// by an earlier CREATE; otherwise the lookup gives null and the next line throws
		// NullPointerException.
		nuggetInfo = NuggetInfo.getNuggetInfo(identifier);
		nugget = nuggetInfo.getNugget();
	}

	private void debug(String str) {
		if (debug) System.out.println("NuggetChangeInfo: " + str);
	}
}
