/*
 * Gives each nugget object one NuggetInfo holding its class name, a generated identifier, its
 * bounds and its creator id, so participants can name it by string. Two static tables index the
 * same objects by nugget and by identifier, and registerNuggetInfo fills both.
 * getNuggetInfo(Object) creates and registers on first request, while getNuggetInfo(String) only
 * looks up.
 */
package sieve.crew;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;

import sieve.quarry.Wrapper;

/**This class dynamically keeps information about a nugget.
*@see sieve.quarry.Wrapper
*/
public class NuggetInfo implements Serializable {
	String className;
	String identifier;
	Rectangle bounds;
	String creatorId;
	/**
	 * Transient, so a deserialized copy arrives without wrapper or nugget until they are set
	 * locally.
	 */
	transient Wrapper wrapper;
	transient Object nugget;

	/**
	 * Keyed by the nugget object itself, using its equals and hashCode.
	 */
	private static Hashtable objIndex = new Hashtable();
	/**
	 * Keyed by identifier string; the same NuggetInfo objects as objIndex.
	 */
	private static Hashtable idIndex = new Hashtable();
	private static int count = 0;
	private static final boolean debug = false;

	/** Construct and register a new NuggetInfo object, or find the NuggetInfo
	*   object associated with this object
	*/
	public static NuggetInfo getNuggetInfo(Object nugget) {
		NuggetInfo nuggetInfo = (NuggetInfo)objIndex.get(nugget);
		if (nuggetInfo == null) {
			// A new entry gets zero-size bounds at the origin and an id of the time in
			// milliseconds plus a running counter, e.g. "id:<millis>.3".
			nuggetInfo = new NuggetInfo(nugget.getClass().getName(), "id:" + System.currentTimeMillis() + "." + count++, new Rectangle(0,0,0,0), nugget);
			registerNuggetInfo(nugget, nuggetInfo);
		}
		return nuggetInfo;
	}
		
	public static void registerNuggetInfo(Object nugget, NuggetInfo nuggetInfo) {
		// Registering the same nugget or identifier again replaces the earlier entry in that
		// table.
		objIndex.put(nugget, nuggetInfo);
		idIndex.put(nuggetInfo.getIdentifier(), nuggetInfo);
	}

	public static NuggetInfo getNuggetInfo(String id) {
		return (NuggetInfo)idIndex.get(id);
	}

	protected NuggetInfo(String className, String id, Rectangle bounds, Object nugget) {
		this.className = className;
		this.identifier = id;
		this.bounds = bounds;
		this.nugget = nugget;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String id) {
		this.identifier = id;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public Object getNugget() {
		return nugget;
	}

	public void setNugget(Object nugget) {
		this.nugget = nugget;
	}

	public Wrapper getWrapper() {
		return wrapper;
	}

	public void setWrapper(Wrapper wrapper) { 
		this.wrapper = wrapper; 
	}

	public String toString() {
		String output = " Class Name = " + className + " Identifier = " + identifier + " Bounds = " + bounds;
		return "[" + this.getClass().getName() + ":" + output + "]"; 
	}

	private void debug(String info) {
		if (debug) System.out.println("NuggetInfo: " + info);
	}
}
