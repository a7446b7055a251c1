package SharedData.socket;

import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Data;
import SharedData.Session;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

/** The client side of a socket session: one TCP connection to the session server.
*   Each frame is an operation byte, the channel name, the client number and the
*   rest of the operation (see {@link SessionServer}).
*/
public class SessionProxy implements SharedDataProxy, Runnable, socketDebugFlags {
	/**
	 * JOIN, LEAVE and SEND go to the server; DATA and CHANGED come back. The server reads any op
	 * other than JOIN or LEAVE as a send.
	 */
	static final int JOIN = 1;
	static final int LEAVE = 2;
	static final int SEND = 3;
	static final int DATA = 4;
	static final int CHANGED = 5;

	private Session session;
	private String host;
	private int port;
	private Socket socket;
	private DataOutputStream out;
	private DataInputStream in;
	/** client number of each client of this session */
	private Hashtable ids = new Hashtable();
	/** the joined clients, keyed by channel name and client number */
	private Hashtable members = new Hashtable();
	private int nextId = 0;
	private boolean closed = false;

	/**
	 * Only stores the address. initProxy opens the connection.
	 */
	public SessionProxy(Session session, String name, String host, int port) {
		this.session = session;
		this.host = host;
		this.port = port;
	}

	/** connect to the session server and start reading what it sends.
	*@param name the name of the session
	*@param session the session this proxy serves
	*@param owner the object that owns this proxy
	*/
	public void initProxy(String name, Session session, Object owner) {
		try {
			socket = new Socket(host, port);
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		} catch (IOException e) {
			// An unchecked exception, so creating the session fails instead of going on without a
			// connection.
			throw new RuntimeException("cannot reach session server " + host + ":" + port + ": " + e);
		}
		Thread reader = new Thread(this, "SessionProxy " + name);
		// Daemon, so a reader blocked on the socket never keeps the program alive.
		reader.setDaemon(true);
		reader.start();
		debug("connected to " + host + ":" + port);
	}

	/**
	 * Numbers are per proxy and start at 0. A client keeps its number across all channels. The
	 * lock keeps two threads from giving one client two numbers.
	 */
	private synchronized Integer idOf(Client client) {
		Integer id = (Integer)ids.get(client);
		if (id == null) {
			id = new Integer(nextId++);
			ids.put(client, id);
		}
		return id;
	}

	public void join(String channel, Client client) {
		Integer id = idOf(client);
		// Registered before JOIN is written, so data the server sends right after the join is not
		// dropped.
		members.put(channel + " " + id, client);
		// String.valueOf turns a null name into "null", since writeUTF does not accept null.
		write(JOIN, channel, id.intValue(), String.valueOf(client.getName()), null);
	}

	public void leave(String channel, Client client) {
		Integer id = idOf(client);
		// Removed first, so frames still on their way to this member are dropped by run.
		members.remove(channel + " " + id);
		write(LEAVE, channel, id.intValue(), null, null);
	}

	public void send(String channel, Client sender, Data data) {
		write(SEND, channel, idOf(sender).intValue(), null, data.getData());
	}

	private void write(int op, String channel, int id, String clientName, byte[] bytes) {
		// Locks the stream so frames written from different threads never interleave.
		synchronized (out) {
			try {
				out.writeByte(op);
				out.writeUTF(channel);
				out.writeInt(id);
				if (clientName != null) out.writeUTF(clientName);
				if (bytes != null) {
					out.writeInt(bytes.length);
					out.write(bytes);
				}
				out.flush();
			} catch (IOException e) {
				// A failed write is only reported. The caller sees no error.
				System.err.println("SessionProxy: cannot send to the session server: " + e);
			}
		}
	}

	/** read what the server sends and hand it to the clients. */
	public void run() {
		try {
			while (true) {
				int op = in.readByte();
				String channel = in.readUTF();
				int id = in.readInt();
				Client client = (Client)members.get(channel + " " + id);
				Data data = null;
				ClientEvent event = null;
				if (op == DATA) {
					byte[] bytes = new byte[in.readInt()];
					in.readFully(bytes);
					data = new Data(bytes);
				} else {
					// Every op other than DATA is read as CHANGED: the client name, then the
					// joined flag.
					String clientName = in.readUTF();
					event = new ClientEvent(session, channel, clientName, in.readBoolean());
				}
				debug("received op " + op + " for " + channel + " " + id);
				// The frame has been read in full, so skipping an unknown member keeps the stream
				// in step.
				if (client == null) continue;
				try {
					if (data != null) client.dataReceived(data);
					else client.clientChanged(event);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		} catch (IOException e) {
			// close sets closed before closing the socket, so the read error it causes is not
			// reported.
			if (!closed) System.err.println("SessionProxy: connection to the session server ended: " + e);
		}
	}

	/** end the connection to the server. */
	public void close() {
		closed = true;
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	private void debug(String info) {
		if (debug) System.out.println("SessionProxy: " + info);
	}
}
