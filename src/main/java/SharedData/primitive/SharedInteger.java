package SharedData.primitive;

import SharedData.Client;
import SharedData.Session;

/** An int shared under its name in a session.
*/
public class SharedInteger extends SharedNumber {
	/** construct a shared int.
	*@param name the name it is shared under
	*@param session the session it is shared in
	*@param client the client it belongs to
	*@param value its initial value
	*/
	public SharedInteger(String name, Session session, Client client, int value) {
		super(name, session, new Integer(value));
		channel.join(this);
	}

	protected Number parse(String text) {
		// Text that is not an int throws NumberFormatException in dataReceived, and the old value
		// stays.
		return Integer.valueOf(text);
	}
}
