package SharedData.socket;

import SharedData.Session;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** The server of a socket session.  It accepts the connections of the session
*   proxies, keeps the members of each channel, forwards what one member sends to
*   the channel's other members, in the order it was received, and tells them
*   when a member joins or leaves.
*/
public class SessionServer implements Runnable, socketDebugFlags {
	private int port;
	private String url;
	private ServerSocket serverSocket;
	/** the members of each channel, keyed by channel name */
	private Hashtable channels = new Hashtable();
	private Vector connections = new Vector();

	/**
	 * Only the port is kept. initServer opens the socket.
	 */
	public SessionServer(Session session, String name, int port) {
		this.port = port;
	}

	/** open the server socket and start accepting connections.
	*@param name the name of the session
	*@param session the session this server serves
	*@param owner the object that owns this server
	*/
	public void initServer(String name, Session session, Object owner) {
		try {
			serverSocket = new ServerSocket(port);
		} catch (IOException e) {
			throw new RuntimeException("cannot start session server on port " + port + ": " + e);
		}
		// Not set to daemon, so the thread takes the caller's daemon status. When started from
		// main, it keeps the program running until close.
		new Thread(this, "SessionServer " + name).start();
	}

	public SessionServer getServer() {
		return this;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** accept connections until the server is closed. */
	public void run() {
		try {
			while (true) {
				// Each connection reads on its own thread. This loop ends only when accept fails
				// or the socket is closed.
				Connection c = new Connection(serverSocket.accept());
				connections.addElement(c);
				c.start();
				debug("connection from " + c.socket.getInetAddress());
			}
		} catch (IOException e) {
			debug("server " + url + " stopped: " + e);
		}
	}

	/** stop accepting and close every connection. */
	public void close() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		// Iterates a copy, because each closed connection's thread removes itself from connections
		// through forget.
		for (Enumeration e = ((Vector)connections.clone()).elements(); e.hasMoreElements(); )
			((Connection)e.nextElement()).close();
	}

	/**
	 * Membership changes and forwarding share this lock, so each proxy is written to by one thread
	 * at a time and frames go out in the order the server took them.
	 */
	private synchronized void join(String channel, Member m) {
		Vector members = (Vector)channels.get(channel);
		if (members == null) {
			members = new Vector();
			channels.put(channel, members);
		}
		// Added before the others are told, and tellOthers skips it. The same client joining twice
		// is added twice.
		members.addElement(m);
		tellOthers(channel, m, true);
	}

	private synchronized void leave(String channel, Connection c, int id) {
		Vector members = (Vector)channels.get(channel);
		// Leaving a channel that was never joined does nothing. Only the first matching member is
		// removed.
		if (members == null) return;
		for (int i = 0; i < members.size(); i++) {
			Member m = (Member)members.elementAt(i);
			if (m.connection == c && m.id == id) {
				members.removeElementAt(i);
				tellOthers(channel, m, false);
				return;
			}
		}
	}

	private synchronized void tellOthers(String channel, Member changed, boolean joined) {
		Vector members = (Vector)channels.get(channel);
		for (int i = 0; i < members.size(); i++) {
			Member m = (Member)members.elementAt(i);
			// Each other member gets its own frame, addressed to its own id and naming the member
			// that changed.
			if (m != changed) m.connection.changed(channel, m.id, changed.name, joined);
		}
	}

	private synchronized void forward(String channel, Connection c, int id, byte[] bytes) {
		Vector members = (Vector)channels.get(channel);
		// Data for a channel nobody joined is dropped.
		if (members == null) return;
		for (int i = 0; i < members.size(); i++) {
			Member m = (Member)members.elementAt(i);
			// Skips only the sender itself. Other clients on the sender's connection still receive
			// the data.
			if (m.connection != c || m.id != id) m.connection.data(channel, m.id, bytes);
		}
	}

	/** forget a connection that closed: its members leave their channels. */
	private synchronized void forget(Connection c) {
		connections.removeElement(c);
		for (Enumeration e = channels.keys(); e.hasMoreElements(); ) {
			String channel = (String)e.nextElement();
			Vector members = (Vector)channels.get(channel);
			// Counts down because leave removes elements from this vector.
			for (int i = members.size() - 1; i >= 0; i--) {
				Member m = (Member)members.elementAt(i);
				// leave takes this lock again, which Java allows for the thread that already holds
				// it.
				if (m.connection == c) leave(channel, c, m.id);
			}
		}
	}

	private void debug(String info) {
		if (debug) System.out.println("SessionServer: " + info);
	}

	/** a client of one connection joined to a channel */
	static class Member {
		Connection connection;
		int id;
		String name;

		Member(Connection connection, int id, String name) {
			this.connection = connection;
			this.id = id;
			this.name = name;
		}
	}

	/** one session proxy's connection */
	class Connection extends Thread {
		Socket socket;
		DataOutputStream out;

		Connection(Socket socket) throws IOException {
			this.socket = socket;
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			// Daemon, so open connections alone never keep the program running.
			setDaemon(true);
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				while (true) {
					int op = in.readByte();
					String channel = in.readUTF();
					int id = in.readInt();
					if (op == SessionProxy.JOIN) {
						SessionServer.this.join(channel, new Member(this, id, in.readUTF()));
					} else if (op == SessionProxy.LEAVE) {
						leave(channel, this, id);
					} else {
						byte[] bytes = new byte[in.readInt()];
						in.readFully(bytes);
						forward(channel, this, id, bytes);
					}
				}
			} catch (IOException e) {
				debug("connection closed: " + e);
			}
			// After any read error, the socket is closed, then this connection's members leave and
			// the others are told.
			close();
			forget(this);
		}

		/**
		 * Only called under the server's lock. A write error is only logged, and the frame is
		 * lost.
		 */
		void data(String channel, int id, byte[] bytes) {
			try {
				out.writeByte(SessionProxy.DATA);
				out.writeUTF(channel);
				out.writeInt(id);
				out.writeInt(bytes.length);
				out.write(bytes);
				out.flush();
			} catch (IOException e) {
				debug("cannot send: " + e);
			}
		}

		void changed(String channel, int id, String clientName, boolean joined) {
			try {
				out.writeByte(SessionProxy.CHANGED);
				out.writeUTF(channel);
				out.writeInt(id);
				out.writeUTF(clientName);
				out.writeBoolean(joined);
				out.flush();
			} catch (IOException e) {
				debug("cannot send: " + e);
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
