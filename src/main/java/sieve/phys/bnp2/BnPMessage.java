/*
 * Message type codes 4001, 4002 and 4003 for the Run, Pause and Stop notices, sent with an
 * optional payload.
 */
package sieve.phys.bnp2;

import sieve.crew.Message;

public class BnPMessage extends Message {
  private static final int startNumber = 4000;
  public static final int RUN = startNumber + 1;
  public static final int PAUSE = startNumber +2;
  public static final int RESET = startNumber +3;
  
  public BnPMessage(int messageType, Object payload) {
    super(messageType, payload);
  }
}
