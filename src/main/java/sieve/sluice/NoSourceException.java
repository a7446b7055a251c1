package sieve.sluice;

/**
 * Thrown when a view that reads from a source view has none.
 */
public class NoSourceException extends InterchangeException {
}
