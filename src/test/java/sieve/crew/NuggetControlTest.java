/*
 * Tests the crew layer that mirrors one quarry's nuggets into another. Each test connects two
 * sessions, a and b, to a server on a free local port. The tests check that nugget identifiers are
 * unique, that serialized messages drop values of other types, that participants discover each
 * other, and that CREATE, MODIFY, MOVE, LINK_CREATE and LINK_REMOVE sent from A are replayed in
 * B's own BeanBox. await polls a Condition every 10 ms and fails after 5 s. parts counts what has
 * appeared in a box.
 */
package sieve.crew;

import static org.junit.Assert.*;

import SharedData.Session;
import SharedData.SessionFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.net.ServerSocket;
import java.util.Vector;
import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sieve.quarry.BeanBox;
import sieve.quarry.Link;
import sieve.quarry.Wrapper;

/** Two quarries on one session: what A does and sends reaches B's own box.
*   The nugget indexes are shared in this JVM, so only A sends and B's box is checked. */
public class NuggetControlTest {
	/** a nugget that is not a Component. */
	public static class Gauge implements RemotePropertyChangeListener {
		/**
		 * Set through setLevel when a MODIFY for "level" is replayed.
		 */
		public int level;
		/**
		 * The last event given to remotePropertyChange; stays null until B is told of a change, so
		 * a test can wait on it.
		 */
		public PropertyChangeEvent heard;
		public void setLevel(int level) { this.level = level; }
		public int getLevel() { return level; }
		public void remotePropertyChange(PropertyChangeEvent evt) { heard = evt; }
	}

	private Session server, a, b;

	@Before
	public void setUp() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		String url = "socket://127.0.0.1:" + port + "/test";
		server = new SharedData.socket.socketSession();
		server._createServer("test", "TCP", url, port);
		a = SessionFactory.createSession(url);
		b = SessionFactory.createSession(url);
	}

	@After
	public void tearDown() {
		a.close();
		b.close();
		server.close();
	}

	private interface Condition { boolean holds(); }

	/**
	 * Checks the condition first and only then the deadline, so a condition that is already true
	 * passes at once.
	 */
	private static void await(String what, Condition c) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) fail("timed out: " + what);
			Thread.sleep(10);
		}
	}

	/**
	 * Only the box's direct children are examined; each one that is an instance of type is kept,
	 * in component order.
	 */
	private static Vector parts(BeanBox box, Class type) {
		Vector v = new Vector();
		Component[] c = box.getComponents();
		for (int i = 0; i < c.length; i++) if (type.isInstance(c[i])) v.addElement(c[i]);
		return v;
	}

	/**
	 * Inserts the bean into A's box, then records its bounds and creator on its NuggetInfo, and
	 * only then sends CREATE, so B receives the bounds and creator with the message. The returned
	 * Wrapper is the one A's box made for the bean.
	 */
	private static Wrapper insert(NuggetControl nc, BeanBox box, Object bean, Rectangle r, Participant p) throws Exception {
		box.doRemoteInsert(bean, r);
		NuggetInfo ni = NuggetInfo.getNuggetInfo(bean);
		ni.setBounds(r);
		ni.setCreatorId(p.getIdentifier());
		nc.notifyParticipants(NuggetMessage.CREATE, ni);
		return ni.getWrapper();
	}

	@Test
	public void nuggetsMadeInOneMillisecondKeepTheirOwnIds() {
		Object[] nuggets = new Object[50];
		String[] ids = new String[nuggets.length];
		// Fifty nuggets are made in a tight loop, likely within one millisecond; each identifier
		// must lead back to its own object.
		for (int i = 0; i < nuggets.length; i++) ids[i] = NuggetInfo.getNuggetInfo(nuggets[i] = new Object()).getIdentifier();
		for (int i = 0; i < nuggets.length; i++) assertSame(nuggets[i], NuggetInfo.getNuggetInfo(ids[i]).getNugget());
	}

	@Test
	public void messagesCarryOnlyTheToolkitsAndTheJdksValues() {
		NuggetChangeInfo change = new NuggetChangeInfo(new JButton(), "background", Color.green);
		// A Color survives the round trip through toByteArray and messageFromByteArray, while a
		// message carrying a java.io.File reads back as null.
		Message read = Message.messageFromByteArray(Message.toByteArray(new NuggetMessage(NuggetMessage.MODIFY, change)));
		assertEquals(Color.green, ((NuggetChangeInfo)read.data).getNewValue());
		assertNull(Message.messageFromByteArray(Message.toByteArray(new Message(NuggetMessage.MODIFY, new java.io.File("x")))));
	}

	@Test
	public void participantsLearnEachOther() throws Exception {
		final Participant ann = new Participant("ann@1", "ann", Color.red);
		final Participant bob = new Participant("bob@2", "bob", Color.blue);
		final ParticipantControl pa = new ParticipantControl(a, ann);
		final ParticipantControl pb = new ParticipantControl(b, bob);
		// Each side must learn the other: pa gets bob because bob joined later, and pb gets ann
		// only through ann's answer.
		await("ann learns bob, who joined later", new Condition() {
			public boolean holds() { return pa.getParticipant("bob@2") != null; } });
		await("bob is answered with ann", new Condition() {
			public boolean holds() { return pb.getParticipant("ann@1") != null; } });
		assertEquals(Color.blue, pa.getParticipant("bob@2").getColor());
	}

	@Test
	public void changesReachTheOtherQuarry() throws Exception {
		Participant ann = new Participant("ann@1", "ann", Color.red);
		BeanBox boxA = new BeanBox(), boxB = new BeanBox();
		NuggetControl ncA = new NuggetControl(a, boxA);
		ncA.setParticipantControl(new ParticipantControl(a, ann));
		final NuggetControl ncB = new NuggetControl(b, boxB);
		final ParticipantControl pb = new ParticipantControl(b, new Participant("bob@2", "bob", Color.blue));
		ncB.setParticipantControl(pb);
		// Waiting until bob knows ann ensures both sessions are connected and exchanging messages
		// before A sends its first CREATE.
		await("bob knows ann", new Condition() {
			public boolean holds() { return pb.getParticipant("ann@1") != null; } });
		// A final copy of boxB for use in the anonymous Conditions.
		final BeanBox box = boxB;

		// CREATE
		JButton button = new JButton();
		Wrapper wa1 = insert(ncA, boxA, button, new Rectangle(10, 20, 80, 30), ann);
		await("CREATE", new Condition() { public boolean holds() { return parts(box, Wrapper.class).size() == 1; } });
		Wrapper wb1 = (Wrapper)parts(boxB, Wrapper.class).elementAt(0);
		// B builds its own JButton instead of receiving A's instance.
		assertTrue(wb1.getBean() instanceof JButton && wb1.getBean() != button);
		assertEquals(new Rectangle(10, 20, 80, 30), wb1.getBounds());

		// MODIFY a Component
		ncA.notifyParticipants(NuggetMessage.MODIFY, new NuggetChangeInfo(button, "text", "Go"));
		final JButton buttonB = (JButton)wb1.getBean();
		// The MODIFY names the property "text", and B's own button takes the new value.
		await("MODIFY", new Condition() { public boolean holds() { return "Go".equals(buttonB.getText()); } });

		// MOVE
		NuggetInfo ni = NuggetInfo.getNuggetInfo(button);
		// The bounds are changed on the button's shared NuggetInfo before MOVE is sent; B's
		// wrapper must move to 50, 60.
		ni.setBounds(new Rectangle(50, 60, 80, 30));
		ncA.notifyParticipants(NuggetMessage.MOVE, ni);
		final Wrapper moved = wb1;
		await("MOVE", new Condition() { public boolean holds() { return moved.getX() == 50 && moved.getY() == 60; } });

		// MODIFY a RemotePropertyChangeListener that is not a Component
		Gauge gauge = new Gauge();
		Wrapper wa2 = insert(ncA, boxA, gauge, new Rectangle(200, 20, 40, 40), ann);
		await("CREATE gauge", new Condition() { public boolean holds() { return parts(box, Wrapper.class).size() == 2; } });
		// The gauge's wrapper is B's second Wrapper, after the button's.
		final Gauge gaugeB = (Gauge)((Wrapper)parts(boxB, Wrapper.class).elementAt(1)).getBean();
		ncA.notifyParticipants(NuggetMessage.MODIFY, new NuggetChangeInfo(gauge, "level", Integer.valueOf(7)));
		await("MODIFY gauge", new Condition() { public boolean holds() { return gaugeB.heard != null; } });
		// B's gauge both has its level set to 7 and hears an event with the property's name and
		// new value.
		assertEquals(7, gaugeB.level);
		assertEquals("level", gaugeB.heard.getPropertyName());
		assertEquals(Integer.valueOf(7), gaugeB.heard.getNewValue());

		// LINK_CREATE
		Link link = boxA.doLinkRemote(wa1, wa2);
		LinkInfo linkInfo = LinkInfo.getLinkInfo(link);
		ncA.notifyParticipants(NuggetMessage.LINK_CREATE, linkInfo);
		await("LINK_CREATE", new Condition() { public boolean holds() { return parts(box, Link.class).size() == 1; } });
		Link linkB = (Link)parts(boxB, Link.class).elementAt(0);
		// B's link ends at B's copies of the beans, not at A's.
		assertSame(buttonB, linkB.getSource().getBean());
		assertSame(gaugeB, linkB.getDest().getBean());

		// LINK_REMOVE
		ncA.notifyParticipants(NuggetMessage.LINK_REMOVE, linkInfo);
		// LINK_REMOVE reuses the same LinkInfo, and B's box is left with no Link.
		await("LINK_REMOVE", new Condition() { public boolean holds() { return parts(box, Link.class).size() == 0; } });
	}
}
