package sieve.crew;

import SharedData.Data;
import SharedData.Session;

import java.util.Hashtable;

/**<p>Implementation of a participant control: it tells the others who the local
*  participant is and keeps the participants they tell it of.  A participant
*  that hears of one it does not know yet answers with its own.
*/
public class ParticipantControl extends RemoteControl {
	public static final String ChannelName = "ParticipantControl";
	private static final int PARTICIPANT = 3001;
	private Participant localParticipant;
	private Hashtable participants = new Hashtable();
	private static final boolean debug = false;

	/**
	*Constructs a ParticipantControl remote control and tells the others
	*the local participant.
	*@param session The Session for this remote control.
	*@param localParticipant The participant of this program.
	*/
	public ParticipantControl(Session session, Participant localParticipant) {
		super(session, ChannelName);
		participants.put(localParticipant.getIdentifier(), localParticipant);
		this.localParticipant = localParticipant;
		// Announces once at start. Each newcomer's announcement then makes this side answer, so
		// both sides learn of each other.
		notifyParticipants();
	}

	/** send the local participant to the others. */
	private void notifyParticipants() {
		debug("notifyParticipants: " + localParticipant);
		channel.uniformSendToOthers(this, (new Message(PARTICIPANT, localParticipant)).toData());
	}

	/** the participant with this identifier, or null if none told of it. */
	public Participant getParticipant(String id) {
		return (Participant)participants.get(id);
	}

	public void dataReceived(Data data) {
		Message msg = Message.messageFromData(data);
		// Messages of other types, or that cannot be read back, are ignored.
		if (msg != null && msg.type == PARTICIPANT) {
			Participant participant = (Participant)msg.data;
			debug("dataReceived: " + participant);
			// Answers only a participant whose identifier was not known. A repeat replaces the
			// entry but sends nothing, which ends the exchange.
			if (participants.put(participant.getIdentifier(), participant) == null) {
				notifyParticipants();
			}
		}
	}

	private void debug(String info) {
		if (debug) System.out.println("ParticipantControl: " + info);
	}
}
