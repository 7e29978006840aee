/*
 * Shows a block of text in a scrolling area above an Ok button, in a modal dialog centered on the
 * screen. Both constructors pass true to the superclass whatever modal holds, build the
 * components, set a fixed size and then center the dialog. Closing the window or releasing the
 * mouse on Ok hides and disposes it.
 */
package jdbp;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class WarningJDialog extends JDialog {

    private JScrollPane jScrollPane1;
    private JTextArea jTextArea2;
    private JButton jButtonOk;

    public WarningJDialog (Frame parent, boolean modal) {
	super(parent, true);
	initComponents();
	setSize(400, 400);
	setInPlace();
    }

    public WarningJDialog (Frame parent, boolean modal, String text) {
	super(parent, true);
	initComponents();

	jTextArea2.setText(text);

	// This size is set before setInPlace because centering reads the current size, and it replaces
	// the size that pack chose.
	setSize(800, 600);
	setInPlace();
    }

    
    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
	setVisible(false);
	dispose();
    }
        
    private void initComponents() {//GEN-BEGIN:initComponents
	// Nodes
	jButtonOk = new JButton();
	jScrollPane1 = new JScrollPane();
	jTextArea2 = new JTextArea();

	//Events
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent evt) {
		    closeDialog(evt);
		}
	    }
	);

	// Set up node properties
	jButtonOk.setText("Ok");
	jButtonOk.addMouseListener(new MouseAdapter() {
		public void mouseReleased(MouseEvent evt) {
		    jButtonOkMouseReleased(evt);
		}
	    }
	);


	getContentPane().add(jButtonOk, "South");

	jScrollPane1.setViewportView(jTextArea2);

	getContentPane().add(jScrollPane1, "Center");


	pack();
        }//GEN-END:initComponents

    final void jButtonOkMouseReleased(MouseEvent evt) {
	setVisible(false);
	dispose();
    }
    
    /**
     * Opens an empty 400 by 400 dialog owned by a new frame.
     */
    public static void main(String[] args) {
	WarningJDialog dlg = new WarningJDialog(new javax.swing.JFrame(), true);
	dlg.show();
    }

    /** Centers the dialog on the screen. */
    public void setInPlace() {
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize(); 
	// On a 1920 by 1080 screen, an 800 by 600 dialog lands at 560, 240.
	setLocation((d.width - getSize().width)/2, (d.height - getSize().height)/2); 
    }

}// WarningJDialog
