package SharedData.socket;

/** The debug switch of the socket session classes.
*/
public interface socketDebugFlags {
	/**
	 * A compile-time constant. While it is false, no debug output of the implementing classes is
	 * printed.
	 */
	public static final boolean debug = false;
}
