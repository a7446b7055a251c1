package SharedData;

/** A participant of a session: it joins {@link Channel}s and receives what the
*   other clients of a channel send.
*/
public interface Client {
	/** return the name of this client. */
	public String getName();
	/** called for each Data another client sent on a channel this client joined.
	*@param data the data received
	*/
	public void dataReceived(Data data);
	/** called when another client joins or leaves a channel this client joined.
	*@param event which client joined or left which channel
	*/
	public void clientChanged(ClientEvent event);
}
