// Stand-in for the quarry host program (not its code): only what sieve.crew uses.
package sieve.quarry;

import java.awt.Panel;

/**The box that holds the nuggets (beans) of a quarry and the links between them.
*/
public class QuarryBox extends Panel {
}
