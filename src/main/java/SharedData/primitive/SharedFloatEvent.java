package SharedData.primitive;

import java.util.EventObject;

/** The new value of a {@link SharedFloat}.
*/
public class SharedFloatEvent extends EventObject {
	private float value;

	/**
	 * The value is stored in the event, so it stays the value at the time of the event.
	 */
	public SharedFloatEvent(SharedFloat source, float value) {
		super(source);
		this.value = value;
	}

	public float getValue() {
		return value;
	}
}
