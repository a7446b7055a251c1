// Stand-in for the quarry host program (not its code): only what sieve.crew uses,
// and a main that joins a session and takes the user's changes from standard input.
package sieve.quarry;

import SharedData.Session;
import SharedData.SessionFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import sieve.crew.LinkInfo;
import sieve.crew.NuggetChangeInfo;
import sieve.crew.NuggetControl;
import sieve.crew.NuggetInfo;
import sieve.crew.NuggetMessage;
import sieve.crew.Participant;
import sieve.crew.ParticipantControl;

/**A box of wrapped beans and links; every change made to it is printed.
*/
public class BeanBox extends QuarryBox {
	private Vector wrappers = new Vector();
	private Wrapper moving;

	public BeanBox() {
		setLayout(null);
	}

	/** wrap the bean at these bounds and put it in the box. */
	public void doRemoteInsert(Object bean, Rectangle bounds) {
		Wrapper wrapper = new Wrapper(bean);
		wrapper.setBounds(bounds);
		if (bean instanceof Component) ((Component)bean).setSize(bounds.width, bounds.height);
		NuggetInfo.getNuggetInfo(bean).setWrapper(wrapper);
		add(wrapper);
		wrappers.addElement(wrapper);
		System.out.println("bean " + wrappers.size() + ": " + wrapper + " at " + bounds);
	}

	public void startMove(Wrapper wrapper, int x, int y) {
		moving = wrapper;
	}

	public void remoteFinishMove(int x, int y, int width, int height) {
		moving.setBounds(x, y, width, height);
		System.out.println(moving + " moved to " + moving.getBounds());
	}

	public Link doLinkRemote(Wrapper source, Wrapper dest) {
		Link link = new Link(source, dest);
		add(link);
		System.out.println("linked " + source + " -> " + dest);
		return link;
	}

	/** the wrapper numbered by the next token, counting from 1. */
	private Wrapper wrapper(StringTokenizer t) {
		return (Wrapper)wrappers.elementAt(number(t) - 1);
	}

	private static int number(StringTokenizer t) {
		return Integer.parseInt(t.nextToken());
	}

	/** joins the session, then applies each line of standard input to the box
	*   and sends it to the others.
	*/
	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.out.println("usage: BeanBox socket://HOST:PORT/NAME participantName #RRGGBB");
			return;
		}
		Session session = SessionFactory.createSession(args[0]);
		Participant me = new Participant(args[1] + "@" + System.currentTimeMillis(), args[1], Color.decode(args[2]));
		BeanBox box = new BeanBox();
		NuggetControl nc = new NuggetControl(session, box);
		nc.setParticipantControl(new ParticipantControl(session, me));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			StringTokenizer t = new StringTokenizer(line);
			if (!t.hasMoreTokens()) continue;
			String command = t.nextToken();
			try {
				if (command.equals("insert")) {
					Object bean = Class.forName(t.nextToken()).newInstance();
					Rectangle bounds = new Rectangle(number(t), number(t), number(t), number(t));
					box.doRemoteInsert(bean, bounds);
					NuggetInfo ni = NuggetInfo.getNuggetInfo(bean);
					ni.setBounds(bounds);
					ni.setCreatorId(me.getIdentifier());
					nc.notifyParticipants(NuggetMessage.CREATE, ni);
				} else if (command.equals("set")) {
					Object bean = box.wrapper(t).getBean();
					String property = t.nextToken();
					String value = t.nextToken("").trim();
					PropertyDescriptor[] pd = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
					for (int i = 0; i < pd.length; i++) {
						if (pd[i].getName().equals(property)) {
							PropertyEditor editor = PropertyEditorManager.findEditor(pd[i].getPropertyType());
							editor.setAsText(value);
							pd[i].getWriteMethod().invoke(bean, new Object[] { editor.getValue() });
							nc.notifyParticipants(NuggetMessage.MODIFY, new NuggetChangeInfo(bean, property, editor.getValue()));
						}
					}
				} else if (command.equals("move")) {
					Wrapper wrapper = box.wrapper(t);
					box.startMove(wrapper, wrapper.getX(), wrapper.getY());
					box.remoteFinishMove(number(t), number(t), wrapper.getWidth(), wrapper.getHeight());
					NuggetInfo ni = NuggetInfo.getNuggetInfo(wrapper.getBean());
					ni.setBounds(wrapper.getBounds());
					nc.notifyParticipants(NuggetMessage.MOVE, ni);
				} else if (command.equals("link")) {
					Link link = box.doLinkRemote(box.wrapper(t), box.wrapper(t));
					nc.notifyParticipants(NuggetMessage.LINK_CREATE, LinkInfo.getLinkInfo(link));
				} else if (command.equals("unlink")) {
					Link link = Link.findLink(box.wrapper(t).getBean(), box.wrapper(t).getBean());
					LinkInfo linkInfo = LinkInfo.getLinkInfo(link);
					link.removeDest();
					link.removeSource();
					nc.notifyParticipants(NuggetMessage.LINK_REMOVE, linkInfo);
				} else {
					System.out.println("insert CLASS X Y W H | set N PROPERTY VALUE | move N X Y | link N M | unlink N M");
				}
			} catch (Exception ex) {
				System.out.println(ex);
			}
		}
		System.exit(0);
	}
}
