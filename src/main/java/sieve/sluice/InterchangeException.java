package sieve.sluice;

/**
 * Thrown when table views cannot exchange what was asked, e.g. a field they do not have.
 */
public class InterchangeException extends Exception {
    /**
     * Carries no message, so getMessage returns null.
     */
    public InterchangeException() {
	super();
    }

    public InterchangeException(String message) {
	super(message);
    }
}
