package SharedData;

import SharedData.socket.SharedDataProxy;

/** A named channel of a session.  What a client sends on it reaches every other
*   client joined to it, in this process and in the others.
*/
public class Channel {
	private String name;
	private SharedDataProxy proxy;

	/**
	 * Package-private, so channels come from Session.createChannel, which passes the session's
	 * proxy.
	 */
	Channel(String name, SharedDataProxy proxy) {
		this.name = name;
		this.proxy = proxy;
	}

	public String getName() {
		return name;
	}

	/** join a client to this channel. */
	public void join(Client client) {
		proxy.join(name, client);
	}

	/** remove a client from this channel; it receives nothing more from it. */
	public void leave(Client client) {
		proxy.leave(name, client);
	}

	/** send data to every other client joined to this channel.
	*@param sender the client that sends
	*@param data the data to send
	*/
	public void uniformSendToOthers(Client sender, Data data) {
		// The session server delivers to every member of the channel except the sender itself.
		proxy.send(name, sender, data);
	}
}
