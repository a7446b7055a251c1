package SharedData.primitive;

/** Told when a {@link SharedFloat} gets a value from another participant.
*/
public interface SharedFloatObserver {
	/**
	 * Called from dataReceived, on the thread that delivers the session's data.
	 */
	public void floatChanged(SharedFloatEvent event);
}
