package SharedData;

import java.io.Serializable;

/** The bytes sent on a channel.
*/
public class Data implements Serializable {
	private byte[] data;

	/** construct a Data object holding the given bytes.
	*@param data the bytes to send
	*/
	public Data(byte[] data) {
		// Keeps the given array itself, so later changes to it show through getData.
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
