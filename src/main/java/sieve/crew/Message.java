package sieve.crew;

import SharedData.Data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** The super class of all Messages. 
*/
public class Message  implements Serializable {
        /** The type of message. */
        public int type = -1;
        /** The information encoded in this message. */
        public Object data;
        /** The source of the message, or "" if unspecified.
	        *Defaults to "".
	        */
        public String source = "";
        /** Constructs a new Message object. 
	        *@param type The type of message.
	        *@param data The information encoded in this message.
	        */
        public Message(int type, Object data) {
                this.type = type;
                this.data = data;
        }

	/** The classes a Message may carry: the toolkit's own and the JDK's values and AWT
	*   geometry, colours and fonts. */
	private static final String acceptedClasses = "sieve.**;java.lang.*;java.util.*;java.awt.**;!*";

	/**
	*reads a Message object encoded as a byte array, or null if it holds any other class */
	public static Message  messageFromByteArray(byte[] buf) {

		Message  msg = null;
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(buf);
			ObjectInputStream oin = new ObjectInputStream(bin);
			// The filter must be set before readObject. "**" admits a package and its subpackages,
			// "*" only that package, and "!*" rejects every other class. A rejected class makes
			// readObject throw, and this method then returns null.
			oin.setObjectInputFilter(ObjectInputFilter.Config.createFilter(acceptedClasses));
 			msg = (Message )oin.readObject();
		} catch(Exception ex) {ex.printStackTrace();}
		// Null on any failure, including a null, empty or truncated buffer.
		return msg;
	}

	/**
	*converts a Data object with encoded Message  to a Message  */
	public static Message  messageFromData(Data data) {

		return messageFromByteArray(data.getData());
	}

	public static byte[] toByteArray(Object obj) {

		ByteArrayOutputStream bout = null;
		ObjectOutputStream oout = null;
		byte[] buf = null;
		try {
			bout = new ByteArrayOutputStream();
			oout = new ObjectOutputStream(bout);
			oout.writeObject(obj);
			buf = bout.toByteArray();
		} catch(Exception ex) {ex.printStackTrace();}
		// Null if writing fails, for example when obj holds a class that is not Serializable.
		return buf;
	}

	public Data toData() {
		return new Data(toByteArray(this));
	}
}
