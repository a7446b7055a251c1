package sieve.phys.bnp2;

import SharedData.Data;
import SharedData.Session;

import sieve.crew.Message;
import sieve.crew.RemoteControl;

/**
 * Remote control that keeps the runs of the participants' simulators in step: Run, Pause and Stop
 * pressed in one simulator are sent to the others, which do the same.
 */
public class SimulationControl extends RemoteControl
{
  /**
   * Channel name passed to the session; peers must use the same name to exchange data.
   */
  public final static String ChannelName = "SimulationControl";
  private BlockAndPlane bnp;
  private static final boolean debug = false;

  /**
   * Create a simulation control object.
   *
   * @param session the Session the object will use to communicate
   * @param bnp the simulation to run, pause and stop
   */
  public SimulationControl(Session session, BlockAndPlane bnp)
  {
    super(session, ChannelName);
    this.bnp = bnp;
    debug("Construction Complete");
  }

  /**
   * Sends a BnPMessage of the given type to the other participants.
   */
  public synchronized void notifyParticipants(int what, Object info)
  {
    debug("notifyParticipants: " + what);
    if (channel != null) {
      try {
        // Nothing is sent while the channel is null. A failed send is printed and not passed to
        // the caller.
        channel.uniformSendToOthers(this, (new BnPMessage(what, info)).toData());
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Implementation of RemoteControl's abstract method: runs, pauses or stops the simulation as
   * another participant did.
   */
  public synchronized void dataReceived(Data data)
  {
    // Data that gives no Message is dropped without a word.
    Message msg = Message.messageFromData(data);
    if (msg == null) return;
    debug("dataReceived: " + msg.type);
    switch (msg.type) {
    case BnPMessage.RUN:
      bnp.runSimulation(false);
      break;
    case BnPMessage.PAUSE:
      bnp.pauseSimulation();
      break;
    case BnPMessage.RESET:
      bnp.resetSimulation();
      break;
    default:
      // Unknown types are reported and then skipped, so one unexpected message does not end the
      // handling of later ones.
      System.err.println("Unknown message type received.  Ignoring.");
      break;
    }
  }

  private void debug(String message)
  {
    if (debug) {
      System.out.println("SimulationControl: " + message);
    }
  }
}
