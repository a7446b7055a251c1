// Stand-in for the quarry host program (not its code): only what sieve.crew uses.
package sieve.quarry;

import java.awt.Component;
import java.util.Vector;

/**A link from the bean of one wrapper to the bean of another.
*/
public class Link extends Component {
	private static Vector links = new Vector();
	private Wrapper source;
	private Wrapper dest;

	public Link(Wrapper source, Wrapper dest) {
		this.source = source;
		this.dest = dest;
		links.addElement(this);
	}

	public Wrapper getSource() {
		return source;
	}

	public Wrapper getDest() {
		return dest;
	}

	/** the link from sourceBean to destBean, or null. */
	public static Link findLink(Object sourceBean, Object destBean) {
		for (int i = 0; i < links.size(); i++) {
			Link l = (Link)links.elementAt(i);
			if (l.source.getBean() == sourceBean && l.dest.getBean() == destBean) return l;
		}
		return null;
	}

	public void removeSource() {
		remove();
	}

	public void removeDest() {
		remove();
	}

	/** takes the link out of the box; findLink no longer finds it. */
	private void remove() {
		if (links.removeElement(this)) {
			System.out.println("unlinked " + source + " -> " + dest);
			getParent().remove(this);
		}
	}
}
