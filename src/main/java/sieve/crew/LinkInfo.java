/*
 * Gives each pair of source and destination beans one LinkInfo with a generated identifier, so a
 * link can be named by a string and looked up again. Two static tables hold the same objects, one
 * keyed by the bean pair and one by identifier, and registerLinkInfo always fills both.
 * getLinkInfo(Object,Object) creates and registers on first request, while getLinkInfo(String)
 * only looks up.
 */
package sieve.crew;

import java.io.Serializable;
import java.util.Hashtable;

import sieve.quarry.Link;

/**This class dynamically keeps information about a link between two nuggets.
*@see sieve.quarry.Link
*/
public class LinkInfo implements Serializable {
	String identifier;
	String sourceNuggetId;
	String destNuggetId;

	/**
	 * Keyed by LinkRecord, which is equal for equal bean pairs; shared by all callers.
	 */
	private static Hashtable objIndex = new Hashtable();
	private static Hashtable idIndex = new Hashtable();
	private static int count = 0;

	public static LinkInfo getLinkInfo(Link link) {
		return getLinkInfo(link.getSource().getBean(), link.getDest().getBean());
	}
	
	public static LinkInfo getLinkInfo(Object source, Object dest) {
		LinkRecord lr = new LinkRecord(source, dest);
		LinkInfo linkInfo = (LinkInfo)objIndex.get(lr);
		if (linkInfo == null) {
			// Time in milliseconds plus a running counter, e.g. "id:<millis>.0" then
			// "id:<millis>.1", so two links made in the same millisecond still differ.
			linkInfo = new LinkInfo(source, dest, "id:" + System.currentTimeMillis() + "." + count++);
			registerLinkInfo(lr, linkInfo);
		}
		return linkInfo;
	}
		
	public static void registerLinkInfo(Link link, LinkInfo linkInfo) {
		registerLinkInfo(new LinkRecord(link.getSource().getBean(), 
							link.getDest().getBean()), linkInfo);
	}

	protected static void registerLinkInfo(LinkRecord lr, LinkInfo linkInfo) {
		objIndex.put(lr, linkInfo);
		idIndex.put(linkInfo.getIdentifier(), linkInfo);
	}

	public static LinkInfo getLinkInfo(String id) {
		return (LinkInfo)idIndex.get(id);
	}

	private LinkInfo(Object source, Object dest, String id) {
		this.identifier = id;
		// This call registers each bean with NuggetInfo if it is not yet known.
		NuggetInfo ni = NuggetInfo.getNuggetInfo(source);
		sourceNuggetId = ni.getIdentifier();
		ni = NuggetInfo.getNuggetInfo(dest);
		destNuggetId = ni.getIdentifier();
	}


	private LinkInfo(Link link, String id) {
		this(link.getSource().getBean(), link.getDest().getBean(), id);
	}

	public void setSourceIdentifier(String sourceNuggetId) { 
		this.sourceNuggetId = sourceNuggetId; 
	}

	public String getSourceIdentifier() {
		return sourceNuggetId;
	}

	public void setDestIdentifier(String destNuggetId) { 
		this.destNuggetId = destNuggetId; 
	}

	public String getDestIdentifier() {
		return destNuggetId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String id) {
		this.identifier = id;
	}

	public Link getLink() {
		return null;
	}

	public void setLink(Link link) {
	}

	public String toString() {
		String output = " Identifier = " + identifier + 
			" sourceNuggetId=" + sourceNuggetId +
			" destNuggetId=" + destNuggetId;
		return "[" + this.getClass().getName() + ":" + output + "]"; 
	}
}
