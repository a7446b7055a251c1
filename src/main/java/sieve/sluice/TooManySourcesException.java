package sieve.sluice;

/**
 * Thrown when a view is given a source view it cannot take.
 */
public class TooManySourcesException extends InterchangeException {
}
