/*
 * Keeps bean boxes on several participants in step over one session channel. Local changes go out
 * through notifyParticipants as serialized NuggetMessages to the other members. dataReceived
 * decodes each incoming message and replays it on the local bean box by type: creating, modifying,
 * moving and linking or unlinking nuggets. Nuggets and links are matched across participants only
 * by identifier, through the static tables of NuggetInfo and LinkInfo. A ParticipantControl, when
 * set, supplies the colour of a created nugget's creator.
 */
package sieve.crew;

import SharedData.ClientEvent;
import SharedData.Data;
import SharedData.Session;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;

import sieve.quarry.BeanBox;
import sieve.quarry.Link;
import sieve.quarry.QuarryBox;
import sieve.quarry.Wrapper;

/**<p>Implementation of a nugget transaction control.
*/
public class NuggetControl extends RemoteControl {
	/**
	 * Channel name handed to the superclass; every instance uses the same name.
	 */
	public static final String ChannelName = "NuggetControl";
	private QuarryBox beanBox;
	private ParticipantControl participantControl;
	private static final boolean debug = false;

	/**
	*Constructs a NuggetControl remote control.
	*@param session The Session for this remote control.
	*@param beanBox The BeanBox to control.
	*/
	public NuggetControl(Session session, QuarryBox beanBox) {
		super(session, ChannelName);
		this.beanBox = beanBox;
	}

	/**
	 * Sends to the other members only; nothing is sent while channel is null, and send failures
	 * are printed, not thrown.
	 */
	public synchronized void notifyParticipants(int what, Object info) {
		debug("notifyParticipants: " + info);
		if (channel != null) {
			try {
				channel.uniformSendToOthers(this, (new NuggetMessage(what, info)).toData());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void setParticipantControl(ParticipantControl pc) {
		participantControl = pc;
	}

	public synchronized void dataReceived (Data data)
	{
		Object nugget = null;
		Message msg = Message.messageFromData(data);
		// Data that fails to deserialize, or holds a class outside Message's accepted list, yields
		// null and is dropped.
		if (msg == null) return;

		switch(msg.type) {
		case NuggetMessage.CREATE:
		{
			NuggetInfo nuggetInfo = (NuggetInfo) msg.data;

			debug("CREATE" + nuggetInfo);

			// Instantiate the nugget from the nugget info
			try {
				// Uses the public no-argument constructor; any failure leaves nugget null, and the
				// CREATE is then dropped.
				nugget = Class.forName(nuggetInfo.getClassName()).newInstance();
			} catch (ClassNotFoundException ex) {
				System.err.println("Class not found: " + ex);
				ex.printStackTrace();
			} catch (InstantiationException ex) {
				System.err.println("Cannot Instantiate: " + ex);
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				System.err.println("Illegal Access: " + ex);
				ex.printStackTrace();
			}
			if (nugget == null) break;

			nuggetInfo.setNugget(nugget);

			// The received info keeps the sender's identifier, so later MOVE, MODIFY and link
			// messages with that id resolve to this new local nugget.
			NuggetInfo.registerNuggetInfo(nugget, nuggetInfo);

			debug("pre doInsert");
			((BeanBox)beanBox).doRemoteInsert(nugget, nuggetInfo.getBounds());
			debug("post doInsert");
			String creatorId = nuggetInfo.getCreatorId();

			// The wrapper is coloured after the creator only when both a creator id and a
			// ParticipantControl are known.
			if (creatorId != null && participantControl != null) {
				Participant creator = participantControl.getParticipant(creatorId);
				nuggetInfo.getWrapper().setColorSource(creator);
				((Component)nuggetInfo.getWrapper()).repaint();
			}
			break;
		}
		case NuggetMessage.REMOVE:
			{
			}
			break;
		case NuggetMessage.MODIFY:
			{
			NuggetChangeInfo nuggetChangeInfo = (NuggetChangeInfo) msg.data;
			// This is the local nugget that NuggetChangeInfo.readObject resolved from the
			// identifier.
			nugget = nuggetChangeInfo.getNugget();
			Class nuggetClass = nugget.getClass();
			String propertyName = nuggetChangeInfo.getProperty();
			try {
				BeanInfo info = Introspector.getBeanInfo(nuggetClass);
				PropertyDescriptor[] pd = info.getPropertyDescriptors();
				// Matches the property by name among the introspected descriptors and calls its
				// setter with the new value; an unmatched name sets nothing.
				for(int i = 0; i < pd.length; i++) {
					if (pd[i].getName().equals(propertyName)) {
						Object[] arguments = { nuggetChangeInfo.getNewValue() };
						pd[i].getWriteMethod().invoke(nugget, arguments);
						break;
					}
				}

				//notify RemotePropertyChangeListeners
				if (!(nugget instanceof Component)) {
					// a nugget is listening to its own state
					Object bean = nuggetChangeInfo.getNuggetInfo().getWrapper().getBean();
					// Only a non-Component nugget is told, and only if its wrapper's bean
					// implements RemotePropertyChangeListener; the event has a null old value and
					// this control as source.
					if (bean instanceof RemotePropertyChangeListener) {
						((RemotePropertyChangeListener)bean).remotePropertyChange(
							new PropertyChangeEvent(this, propertyName, null, nuggetChangeInfo.getNewValue()));
					}
				}
			} catch (IntrospectionException e) {
				System.out.println("Caught introspection exception: "+e);
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			}
		case NuggetMessage.MOVE:
			{
			NuggetInfo nuggetInfo = (NuggetInfo) msg.data;

			debug("MOVE " + nuggetInfo);

			// The sent bounds are copied into the local NuggetInfo with the same id, then the move
			// is replayed from the wrapper's current location to those bounds.
			NuggetInfo localNuggetInfo = NuggetInfo.getNuggetInfo(nuggetInfo.getIdentifier());
			nugget = localNuggetInfo.getNugget();
			localNuggetInfo.setBounds(nuggetInfo.getBounds());
			Wrapper nuggetWrapper = localNuggetInfo.getWrapper();
			((BeanBox)beanBox).startMove(nuggetWrapper, ((Component)nuggetWrapper).location().x, ((Component)nuggetWrapper).location().y);
			((BeanBox)beanBox).remoteFinishMove(localNuggetInfo.getBounds().x, localNuggetInfo.getBounds().y, 
				localNuggetInfo.getBounds().width, localNuggetInfo.getBounds().height);

			break;
			}
		case NuggetMessage.LINK_CREATE:
			{
			LinkInfo linkInfo = (LinkInfo) msg.data;
			debug("LINK_CREATE " + linkInfo);

			NuggetInfo sourceNuggetInfo = NuggetInfo.getNuggetInfo(linkInfo.getSourceIdentifier());
			NuggetInfo destNuggetInfo = NuggetInfo.getNuggetInfo(linkInfo.getDestIdentifier());

			Wrapper sourceWrapper = sourceNuggetInfo.getWrapper();
			Wrapper destWrapper = destNuggetInfo.getWrapper();
			Link link = ((BeanBox)beanBox).doLinkRemote(sourceWrapper, destWrapper);

			// Registers the sender's link id against the beans of the newly made local link.
			LinkInfo.registerLinkInfo(link, linkInfo);

			break;
			}
		case NuggetMessage.LINK_REMOVE:
			LinkInfo linkInfo = (LinkInfo) msg.data;
			System.out.println("LINK_REMOVE " + linkInfo);
			NuggetInfo sourceNuggetInfo = NuggetInfo.getNuggetInfo(linkInfo.getSourceIdentifier());
			NuggetInfo destNuggetInfo = NuggetInfo.getNuggetInfo(linkInfo.getDestIdentifier());
			Wrapper sourceWrapper = sourceNuggetInfo.getWrapper();
			Wrapper destWrapper = destNuggetInfo.getWrapper();
			// The link is found by its two beans; if one exists both ends are detached and it is
			// repainted, otherwise nothing changes.
			Link l = Link.findLink(sourceWrapper.getBean(), destWrapper.getBean());
			System.out.println("Source wrapper = " + sourceWrapper + " dest wrapper = " + destWrapper + " link = " + l);
			if (l != null) { 
				l.removeDest();
				l.removeSource();
				((Component)l).repaint();
			}
			break;
		default:
			System.err.println("Unknown message type received.  Ignoring.");
			break;
		}
	}


	/** 
	*print the challenge; no response is given.
        */
	public String authenticate (String challenge)
	{
		System.out.println("Sieve: athenticate: challenge=" + challenge);
		return null;
       }

	/** 
	*return the name of this channel.
        */
	public String getName ()
	{
		debug("getName() " + name);
		return name;
	}

	/** 
	*handle changes in the client state.
        */
	public void clientChanged (ClientEvent event)
	{
		System.out.println("Sieve: clientChanged. event=" + event);
	}

	private void debug(String info) {
		if (debug) System.out.println("NuggetControl: " + info);
	}
}
