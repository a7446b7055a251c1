/*
 * A small window for editing gravity: the field opens with the block's current value. Ok parses
 * the text, sets it on the block, hides the window, resets the block and refreshes the simulator.
 * Cancel only hides the window and changes nothing.
 */
package sieve.phys.bnp2;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

public class ConstantDialog extends JFrame implements ActionListener, Serializable { 
    JButton Cancel = new JButton("Cancel");
    JButton Ok = new JButton("Ok");
    MovingBody MB;
    JLabel GravityLabel;
    JTextField GravityField;
    BlockAndPlane bnp;
        
    public ConstantDialog(MovingBody MB,Frame parent,BlockAndPlane bnp) {
	super("Change Constants");
	Container panel;
	this.bnp = bnp;
	panel = new JPanel();
	this.MB = MB;
	panel.setLayout(new GridLayout(0,2));
	// new gravity label and text field
	GravityLabel = new JLabel("Gravity: (m/s^2) ");
	Float ft;
	ft=new Float(MB.getGravity());
	GravityField=new JTextField(ft.toString(),10);
	// add these to the panel
	panel.add(GravityLabel);
	panel.add(GravityField);
	panel.add(Ok);
	panel.add(Cancel);
	Ok.addActionListener(this);
	Cancel.addActionListener(this);
	this.getContentPane().setLayout(new GridLayout(0,1));
	this.getContentPane().add(panel);
	this.pack();
    }

    public void actionPerformed(ActionEvent event) {
	Object source;
	source = event.getSource();
	// hide keeps this object; BlockAndPlane builds a new dialog on each Constants press.
	if (source == Cancel)
	    this.hide();
	else if (source == Ok) {
	    // Text that is not a number makes Float.valueOf throw NumberFormatException before
	    // anything is set, and the window stays open.
	    MB.setGravity(Float.valueOf(GravityField.getText()));
	    this.hide();
	    MB.reset(); 
	      // refresh puts the block back and lines the planes up again, so the new gravity takes
	      // effect from the start position.
	      bnp.refresh();	// reset plane and moving body parameters
            
	}
    }
}
