package sieve.sluice;

import java.io.Serializable;

/**
 * The name of a field and the class name of its values.
 */
public class FieldDescriptor implements Serializable {
    String name;
    /**
     * Stays null until setType is called.
     */
    String type;

    public FieldDescriptor(String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    /**
     * @param type the class name of the field's values, e.g. "java.lang.Long"
     */
    public void setType(String type) {
	this.type = type;
    }
}
