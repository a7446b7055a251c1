/*
 * Message subclass whose type codes run from 1001 (CREATE) to 1007 (REQUEST); NuggetControl
 * dispatches received messages on these codes.
 */
package sieve.crew;

public class NuggetMessage extends Message {
	private static final int startNumber = 1000;
	public static final int CREATE = startNumber+1;
	public static final int REMOVE = startNumber+2;
	public static final int MODIFY = startNumber+3;
	public static final int MOVE = startNumber+4;
	public static final int LINK_CREATE = startNumber+5;
	public static final int LINK_REMOVE = startNumber+6;
	public static final int REQUEST = startNumber+7;

	public NuggetMessage (int what, Object data) {
		super(what, data);
	}

}
