package SharedData.socket;

import SharedData.Session;

/** defines a Session for multicast IP.
*
*/
public class socketSession extends Session implements socketDebugFlags {
	/** construct a multicast session object.
	*/
	public socketSession() {
		// Leaves the name unset; both _createProxy and _createServer assign it.
		super();
	}
	/** construct a multicast session object with a specific name.
	*@param name the name to assign to the session.
	*/
	public socketSession(String name) {
		this.name = name;
	}
	/** create a client connection to the multicast session manager.
	*@param name the name of the session.
	*@param connectionType the string indicating the type of connection (TCP,UDP,etc)
	*@param host remote host IP address
	*@param port the port number for the TCP/IP socket
	*/

	public synchronized void _createProxy(String name, String connectionType, String host, int port) {
		// set the connection type used for this session
		setConnectionType(connectionType);
		// set the name for this session
		this.name = name;
		// create a proxy object that will manage the client side of the multicast connection
		po = new SessionProxy(this, name, host, port);
		// mpo is assigned only after initProxy returns, so the public side is handed a proxy that
		// is already initialised.
		po.initProxy(name, this, this);
		// set the object type of this session
		objectType = '\u00f0';
		// now connect it to the public (client) side
		mpo = po;
	}
	/** create a server connection to the multicast session manager.
	*@param name the name of the session.
	*@param connectionType the string indicating the type of connection (TCP,UDP,etc)
	*@param url the url assigned to the server
	*@param port the port number for the TCP/IP socket
	*/

	public synchronized void _createServer(String name, String connectionType, String url, int port) {
		// set the connection type used for this session
		setConnectionType(connectionType);
		// set the name for this session
		this.name = name;
		// create a server object that will manage the server side of the multicast connection
		so = new SessionServer(this, name, port);
		// Unlike _createProxy, this sets neither objectType nor mpo; the server side is reached
		// only through so.
		so.initServer(name, this, this);
		so.getServer().setUrl(url);
	}
}
