package sieve.crew;

import SharedData.Channel;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Data;
import SharedData.Session;

/**<p>The super class of the remote controls: each joins a channel of a session and
*   receives what the other participants send on it.
*/
public abstract class RemoteControl implements Client {
	/** the channel this control joined. */
	protected Channel channel;
	/** the name of the channel. */
	protected String name;

	/**
	*Constructs a remote control and joins it to a channel.
	*@param session The Session for this remote control.
	*@param channelName The name of the channel to join.
	*/
	public RemoteControl(Session session, String channelName) {
		name = channelName;
		channel = session.createChannel(channelName);
		// Joins inside the constructor, so data can reach dataReceived before a subclass
		// constructor has set its fields.
		channel.join(this);
	}

	/**
	 * The channel name, which SessionProxy sends to the other members as this client's name when
	 * it joins.
	 */
	public String getName() {
		return name;
	}

	/** handle the data another participant sent on the channel. */
	public abstract void dataReceived(Data data);

	/** handle changes in the client state; nothing by default. */
	public void clientChanged(ClientEvent event) {
	}

	/** leave the channel. */
	public void shutdown() {
		if (channel != null) channel.leave(this);
	}
}
