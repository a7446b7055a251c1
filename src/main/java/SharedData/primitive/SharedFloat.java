package SharedData.primitive;

import SharedData.Client;
import SharedData.Session;

import java.util.Vector;

/** A float shared under its name in a session.
*/
public class SharedFloat extends SharedNumber {
	private Vector observers = new Vector();

	/** construct a shared float.
	*@param name the name it is shared under
	*@param session the session it is shared in
	*@param client the client it belongs to
	*@param value its initial value
	*/
	public SharedFloat(String name, Session session, Client client, float value) {
		super(name, session, new Float(value));
		// Joins last, once observers is set, because the reader thread can deliver data as soon as
		// it joins.
		channel.join(this);
	}

	/** set the value and send it to the other participants. */
	public void setValue(float value) {
		// Observers hear only of values from others. changed is never run for a local set.
		send(new Float(value));
	}

	/** add an observer told of each value that arrives from another participant. */
	public void addObserver(SharedFloatObserver observer) {
		observers.addElement(observer);
	}

	protected Number parse(String text) {
		return Float.valueOf(text);
	}

	protected void changed() {
		SharedFloatEvent event = new SharedFloatEvent(this, floatValue());
		// Runs on the thread that delivers the data. The event holds the value read at this
		// moment.
		for (int i = 0; i < observers.size(); i++)
			((SharedFloatObserver)observers.elementAt(i)).floatChanged(event);
	}
}
