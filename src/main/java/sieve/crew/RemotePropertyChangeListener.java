package sieve.crew;

import java.beans.PropertyChangeEvent;
import java.util.EventListener;

/**A nugget that is not a Component implements this to hear of a change
*  of its state made by another participant.
*@see NuggetControl
*/
public interface RemotePropertyChangeListener extends EventListener {
	/** a property of this nugget was set by another participant. */
	public void remotePropertyChange(PropertyChangeEvent evt);
}
