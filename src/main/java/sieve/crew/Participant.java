package sieve.crew;

import java.awt.Color;
import java.io.Serializable;

/**This class keeps information about a participant of a session: its identifier,
*  its name and the colour that marks what it made.
*@see ParticipantControl
*/
public class Participant implements Serializable {
	String identifier;
	String name;
	Color color;

	/**
	 * Serializable because ParticipantControl sends it to the others, which java.awt.Color, also
	 * serializable, allows.
	 */
	public Participant(String identifier, String name, Color color) {
		this.identifier = identifier;
		this.name = name;
		this.color = color;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getName() {
		return name;
	}

	public Color getColor() {
		return color;
	}

	public String toString() {
		String output = " Identifier = " + identifier + " Name = " + name + " Color = " + color;
		return "[" + this.getClass().getName() + ":" + output + "]"; 
	}
}
