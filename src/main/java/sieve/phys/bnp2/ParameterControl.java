package sieve.phys.bnp2;

import SharedData.Data;
import SharedData.Session;
import SharedData.primitive.SharedFloatEvent;
import SharedData.primitive.SharedFloatObserver;

import sieve.crew.RemoteControl;

/**
 * Remote control that refreshes the simulation when observed shared floats change.
 *
 * @see SharedFloatObserver
 */

public class ParameterControl extends RemoteControl implements SharedFloatObserver 
{
  /**
   * Channel name passed to the session; peers must use the same name to exchange data.
   */
  public final static String ChannelName = "ParameterControl";
    private BlockAndPlane bnp;
    private static final boolean debug = false;

  /**
   * Create a parameter control object.
   *
   * @param session the Session the object will use to communicate
   * @param bnp the simulation to refresh when parameters change
   */
  public ParameterControl(Session session,BlockAndPlane bnp) 
  {
    super(session, ChannelName);
    this.bnp=bnp;
debug("Construction Complete");
  }

  /**
   * Implementation of RemoteControl's abstract method.  This control only
   * logs the data it receives.
   */
 public void dataReceived(Data d) 
  {
// Received data is only logged, and only when debug is on.
debug("dataReceived( "+d+" )");
  }

/**
   * Implementation of SharedFloatObserver's method for when observed Floats change value.
   * Refreshes the simulation.
   */
  public void floatChanged(SharedFloatEvent e) 
  { 
debug("floatChanged");
	bnp.refresh(); 
  }

/**
 * Prints only when the compile-time debug flag is true, so calls cost nothing otherwise.
 */
private void debug(String message) {
if (debug) {
  System.out.println(message);
}
}
}
