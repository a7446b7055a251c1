package SharedData;

import java.util.EventObject;

/** Tells a client that another client joined or left a channel.
*/
public class ClientEvent extends EventObject {
	private String channelName;
	private String clientName;
	private boolean joined;

	/**
	 * SessionProxy passes its Session as source. channelName has no getter and shows only in
	 * toString.
	 */
	public ClientEvent(Object source, String channelName, String clientName, boolean joined) {
		super(source);
		this.channelName = channelName;
		this.clientName = clientName;
		this.joined = joined;
	}

	public String getClientName() {
		return clientName;
	}

	/** true when the client joined, false when it left. */
	public boolean isJoined() {
		return joined;
	}

	public String toString() {
		return "[" + getClass().getName() + ": client=" + clientName
			+ (joined ? " joined" : " left") + " channel=" + channelName + "]";
	}
}
