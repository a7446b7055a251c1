package SharedData.primitive;

import SharedData.Channel;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Data;
import SharedData.Session;

/** A number shared under its name: each shared number is a client of the channel
*   of that name.  A new value is sent to the others as its text; a value that
*   arrives from another participant replaces the local one.  A subclass joins
*   the channel at the end of its constructor, once its own fields are set.
*/
abstract class SharedNumber extends Number implements Client {
	protected String name;
	protected Number value;
	protected Channel channel;
	private static final boolean debug = false;

	SharedNumber(String name, Session session, Number value) {
		this.name = name;
		this.value = value;
		// Creates the channel but does not join it. Joining here would let data reach a subclass
		// before its fields are set.
		channel = session.createChannel(name);
	}

	/** parse the text of a value sent by another participant. */
	protected abstract Number parse(String text);

	/** called after a value from another participant replaced the local one. */
	protected void changed() {
	}

	/** set the value and send it to the others. */
	protected void send(Number value) {
		this.value = value;
		// Sent as text in the default charset, e.g. 21.5f as the bytes of "21.5". dataReceived
		// decodes it with the same default.
		channel.uniformSendToOthers(this, new Data(value.toString().getBytes()));
	}

	/**
	 * A parse failure throws before value is assigned, so the previous value is kept and changed
	 * is not called.
	 */
	public void dataReceived(Data data) {
		value = parse(new String(data.getData()));
		debug("received " + name + " = " + value);
		changed();
	}

	public void clientChanged(ClientEvent event) {
	}

	public String getName() {
		return name;
	}

	public int intValue() {
		return value.intValue();
	}

	public long longValue() {
		return value.longValue();
	}

	public float floatValue() {
		return value.floatValue();
	}

	public double doubleValue() {
		return value.doubleValue();
	}

	public String toString() {
		return value.toString();
	}

	private void debug(String info) {
		if (debug) System.out.println("SharedNumber: " + info);
	}
}
