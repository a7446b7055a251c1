package SharedData.socket;

import SharedData.Client;
import SharedData.Data;

/** The public (client) side of a session: what its channels use to reach the server.
*/
public interface SharedDataProxy {
	/** join a client to the named channel. */
	public void join(String channel, Client client);
	/** remove a client from the named channel. */
	public void leave(String channel, Client client);
	/** send data from a client to the other clients of the named channel. */
	public void send(String channel, Client sender, Data data);
}
