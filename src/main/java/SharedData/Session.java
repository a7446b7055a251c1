package SharedData;

import SharedData.socket.SessionProxy;
import SharedData.socket.SessionServer;
import SharedData.socket.SharedDataProxy;

/** A session: the client side (proxy) or the server side of a shared session.
*   {@link SessionFactory} creates the implementation the session URL names.
*/
public abstract class Session {
	/** the name of the session. */
	protected String name;
	/** the type of this session object. */
	protected char objectType;
	/** the type of connection (TCP,UDP,etc). */
	protected String connectionType;
	/** the proxy managing the client side of the connection. */
	protected SessionProxy po;
	/** the public (client) side of the session. */
	protected SharedDataProxy mpo;
	/** the server side of the session. */
	protected SessionServer so;

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public String getName() {
		return name;
	}

	/** create a client connection to the session server. */
	public abstract void _createProxy(String name, String connectionType, String host, int port);

	/** create the session server. */
	public abstract void _createServer(String name, String connectionType, String url, int port);

	/** return the channel of this session with the given name. */
	public Channel createChannel(String name) {
		// Returns a new Channel object on each call. Channels with one name share members only
		// through the proxy, which keys them by name.
		return new Channel(name, mpo);
	}

	/** end the connection, or stop the server, of this session. */
	public void close() {
		// Each side is closed only if it is set, so a session with just one side closes without
		// error.
		if (po != null) po.close();
		if (so != null) so.close();
	}
}
