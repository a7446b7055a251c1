/*
 * Tests socket sessions end to end. Before each test, a server is started on a free local port and
 * two client sessions, a and b, connect to it; after each test all three are closed. Recorder
 * turns the data, join and leave events, and float changes it receives into strings in a Vector.
 * waitFor and joinBoth poll that Vector. The tests check that a shared float reaches the other
 * session, that a channel delivers in order to everyone but the sender, that leaving and closing
 * are reported, and that connecting without a server throws.
 */
package SharedData;

import static org.junit.Assert.*;

import SharedData.primitive.SharedFloat;
import SharedData.primitive.SharedFloatEvent;
import SharedData.primitive.SharedFloatObserver;
import SharedData.socket.socketSession;

import java.net.ServerSocket;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SessionTest {
	Session server, a, b;
	String url;

	/** a client that keeps what it receives */
	static class Recorder implements Client, SharedFloatObserver {
		Vector got = new Vector();
		String name;
		Recorder(String name) { this.name = name; }
		public String getName() { return name; }
		public void dataReceived(Data d) {
			String s = new String(d.getData());
			// A "throw" payload makes this receiver fail. The channel test sends one first and
			// still expects every later message, so one failing client must not stop delivery.
			if (s.equals("throw")) throw new RuntimeException("thrown on purpose");
			got.addElement(s);
		}
		public void clientChanged(ClientEvent e) { got.addElement(e.getClientName() + (e.isJoined() ? " joined" : " left")); }
		public void floatChanged(SharedFloatEvent e) { got.addElement("float " + e.getValue()); }
	}

	static void waitFor(Vector v, Object o) throws InterruptedException {
		// Polls at most 500 times at 10 ms, about 5 s, then asserts, so a missing item fails with
		// the Vector's contents in the message.
		for (int i = 0; i < 500 && !v.contains(o); i++) Thread.sleep(10);
		assertTrue("expected " + o + " in " + v, v.contains(o));
	}

	/** join ra and rb over a's and b's connections; the server takes the two joins in either
	*   order and tells the later one to the earlier, so wait until one of them is told. */
	static void joinBoth(Channel ca, Recorder ra, Channel cb, Recorder rb) throws InterruptedException {
		ca.join(ra);
		cb.join(rb);
		for (int i = 0; i < 500 && !ra.got.contains(rb.name + " joined") && !rb.got.contains(ra.name + " joined"); i++) Thread.sleep(10);
		assertTrue(ra.got.contains(rb.name + " joined") || rb.got.contains(ra.name + " joined"));
	}

	@Before
	public void start() throws Exception {
		int port;
		// A ServerSocket on port 0 is opened and closed only to learn a free port, which the
		// server then binds.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		url = "socket://127.0.0.1:" + port + "/test";
		server = new socketSession();
		// The server must exist before the two client sessions connect to its URL.
		server._createServer("test", "TCP", url, port);
		a = SessionFactory.createSession(url);
		b = SessionFactory.createSession(url);
	}

	@After
	public void stop() {
		a.close();
		b.close();
		server.close();
	}

	@Test
	public void sharedFloatReachesTheOtherSessionAndItsObserver() throws Exception {
		Recorder ra = new Recorder("ra"), rb = new Recorder("rb");
		SharedFloat fb = new SharedFloat("g", b, rb, 9.8f);
		fb.addObserver(rb);
		// fb joined on b's connection before pb: once pa and pb meet, fa's value reaches fb
		joinBoth(a.createChannel("g"), new Recorder("pa"), b.createChannel("g"), new Recorder("pb"));
		SharedFloat fa = new SharedFloat("g", a, ra, 9.8f);
		fa.setValue(1.6f);
		waitFor(rb.got, "float 1.6");
		assertEquals(1.6f, fb.floatValue(), 0f);
		assertEquals(1.6f, fa.floatValue(), 0f);
	}

	@Test
	public void channelSendsToOthersInOrderAndLeavingStopsDelivery() throws Exception {
		Recorder ra = new Recorder("ra"), rb = new Recorder("rb"), rc = new Recorder("rc");
		Channel ca = a.createChannel("c"), cb = b.createChannel("c");
		joinBoth(ca, ra, cb, rb);
		cb.join(rc);
		waitFor(rb.got, "rc joined");
		// The throwing message goes first, so m0 to m4 below must still arrive after it.
		cb.uniformSendToOthers(rb, new Data("throw".getBytes()));
		for (int i = 0; i < 5; i++) cb.uniformSendToOthers(rb, new Data(("m" + i).getBytes()));
		waitFor(ra.got, "m4");
		waitFor(rc.got, "m4");
		assertFalse("not sent back to the sender", rb.got.contains("m0"));
		// Checks that the five messages arrive together and in order: if m0 is at index 3, m4 must
		// be at 7.
		assertEquals(ra.got.indexOf("m0") + 4, ra.got.indexOf("m4"));

		cb.leave(rc);
		waitFor(ra.got, "rc left");
		cb.uniformSendToOthers(rb, new Data("after".getBytes()));
		waitFor(ra.got, "after");
		// Once rc has left, it receives nothing more on the channel.
		assertFalse(rc.got.contains("after"));

		b.close();
		// Closing session b reports its client rb to ra as having left.
		waitFor(ra.got, "rb left");
	}

	@Test(expected = RuntimeException.class)
	public void sessionWithoutServerThrows() throws Exception {
		// The server is closed and a different free port is chosen, so nothing is listening and
		// createSession is expected to throw a RuntimeException.
		server.close();
		int port;
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		SessionFactory.createSession("socket://127.0.0.1:" + port + "/none");
	}
}
