package SharedData;

import java.net.URI;

/** Creates sessions from session URLs of the form <code>PROTOCOL://HOST:PORT/NAME</code>.
*   The protocol names the implementation <code>SharedData.PROTOCOL.PROTOCOLSession</code>,
*   e.g. <code>socket://127.0.0.1:4000/bnp</code> a {@link SharedData.socket.socketSession}.
*/
public class SessionFactory {
	private static final boolean debug = false;

	/** create a session connected to the server of the URL.
	*@param url the session URL
	*@exception Exception when the URL names no implementation or its server does not answer
	*/
	public static Session createSession(String url) throws Exception {
		URI uri = new URI(url);
		Session session = newSession(uri.getScheme());
		session._createProxy(uri.getPath().substring(1), "TCP", uri.getHost(), uri.getPort());
		debug("session created: " + url);
		return session;
	}

	private static Session newSession(String protocol) throws Exception {
		// Protocol "socket" names SharedData.socket.socketSession. An unknown protocol throws
		// ClassNotFoundException.
		String impl = "SharedData." + protocol + "." + protocol + "Session";
		// The implementation needs a public no-argument constructor.
		return (Session)Class.forName(impl).newInstance();
	}

	/** start the session server for the URL given as the first argument. */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java SharedData.SessionFactory socket://HOST:PORT/NAME");
			return;
		}
		URI uri = new URI(args[0]);
		Session session = newSession(uri.getScheme());
		session._createServer(uri.getPath().substring(1), "TCP", args[0], uri.getPort());
		System.out.println("Session server started: " + args[0]);
	}

	private static void debug(String info) {
		if (debug) System.out.println("SessionFactory: " + info);
	}
}
