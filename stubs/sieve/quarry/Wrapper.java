// Stand-in for the quarry host program (not its code): only what sieve.crew uses.
package sieve.quarry;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import sieve.crew.NuggetInfo;
import sieve.crew.Participant;

/**Holds one bean in the box; prints the changes of a bean that is a Component.
*/
public class Wrapper extends Container implements PropertyChangeListener {
	private Object bean;

	public Wrapper(Object bean) {
		this.bean = bean;
		if (bean instanceof Component) {
			add((Component)bean);
			((Component)bean).addPropertyChangeListener(this);
		}
	}

	public Object getBean() {
		return bean;
	}

	/** colour the wrapper by the participant that made the bean. */
	public void setColorSource(Participant participant) {
		if (participant == null) return;
		setBackground(participant.getColor());
		System.out.println(this + " coloured by " + participant.getName() + " " + participant.getColor());
	}

	public void propertyChange(PropertyChangeEvent evt) {
		System.out.println(this + " " + evt.getPropertyName() + " = " + evt.getNewValue());
	}

	public String toString() {
		return bean.getClass().getName() + " " + NuggetInfo.getNuggetInfo(bean).getIdentifier();
	}
}
