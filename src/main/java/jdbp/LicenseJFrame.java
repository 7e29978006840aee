/*
 * Shows a modal license dialog that the user must accept before the main frame opens. Clicking the
 * checkbox enables the accept button; pressing it hides and disposes the dialog, writes a fresh
 * Config to config.data through saveObject and calls back into the owning JDBPlex to open the main
 * frame. Closing the window or pressing Exit ends the whole JVM. The written file is what lets
 * JDBPlex skip this dialog on later starts.
 */
package jdbp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LicenseJFrame extends JDialog 
    implements Runnable  {

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanelCenter;
    private JCheckBox jCheckBoxAccept;
    private JPanel jPanelSouth;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JButton jButtonAccept;
    private JButton jButtonExit;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;

    /**
     * Owner to call back on acceptance; it must be set through the JDBPlex constructor for
     * accepting to reach runMainJFrame, as the no-arg constructor leaves it null.
     */
    JDBPlex   aJDBPlex = null;
    /**
     * Set once the checkbox is released; nothing in this class clears it.
     */
    boolean accept = false;

    public LicenseJFrame() {

        this.setModal( true );

        initComponents();

        pack();

        setInPlace();
    }

   /**
    * pack must come before setInPlace, since centring uses the packed size.
    */
   public   LicenseJFrame( JDBPlex  aJDBPlex ) {

       this.aJDBPlex = aJDBPlex;

       this.setModal( true );

       initComponents();

       pack();

       setInPlace();
   }

    /** Exit the Application */

    final void exitForm(WindowEvent evt) {

        System.exit (0);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents() {

        setTitle("JDBPlex License Agreement");

        // Closing the dialog window exits the JVM with status 0 rather than just hiding the
        // dialog.
        addWindowListener(new WindowAdapter() {

           public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        }
    );

    getContentPane().setLayout(new java.awt.BorderLayout());

    // The five-space labels in the border regions serve only as padding around the text and
    // buttons.
    jLabel1 = new JLabel();
    jLabel1.setText("     ");

    getContentPane().add(jLabel1, BorderLayout.NORTH);

    jLabel2 = new JLabel();
    jLabel2.setText("     ");

    getContentPane().add(jLabel2, BorderLayout.WEST);

    jLabel3 = new JLabel();
    jLabel3.setText("     ");

    getContentPane().add(jLabel3, BorderLayout.EAST);

    jPanelCenter = new JPanel();
    jPanelCenter.setLayout(new BorderLayout());

    jCheckBoxAccept = new JCheckBox();
    jCheckBoxAccept.setDoubleBuffered(true);
    jCheckBoxAccept.setText("I accept");
    // Uses mouse release rather than an action listener, so only mouse clicks, not keyboard
    // toggling, reach the handler.
    jCheckBoxAccept.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
             jCheckBoxAcceptMouseReleased(evt);
        }
    }
);

 jPanelCenter.add(jCheckBoxAccept, BorderLayout.SOUTH);

 jScrollPane1 = new JScrollPane();

 jTextArea1 = new JTextArea();
 jTextArea1.setEditable(false);
 jTextArea1.setColumns(40);
 jTextArea1.setFont(new Font("Dialog", Font.PLAIN, 18));
 jTextArea1.setText("I understand and agree I am deploying and operating \nJDBPlex on my own risk.\n\nI understand and agree I will not reverse engineer on any part \ncontained material. \n\nI understand and agree I will deploy and operate JDBPlex \naccording to accompanied documents. \n");
 jTextArea1.setRows(10);
 jScrollPane1.setViewportView(jTextArea1);

 jPanelCenter.add(jScrollPane1, BorderLayout.CENTER);

 getContentPane().add(jPanelCenter, BorderLayout.CENTER);

 jPanelSouth = new JPanel();
 jPanelSouth.setLayout(new java.awt.BorderLayout());

 jLabel4 = new JLabel();
 jLabel4.setText("     ");

 jPanelSouth.add(jLabel4, BorderLayout.NORTH);

 jLabel5 = new JLabel();
 jLabel5.setText("     ");

 jPanelSouth.add(jLabel5, BorderLayout.WEST);

 jLabel6 = new JLabel();
 jLabel6.setText("     ");

 jPanelSouth.add(jLabel6, BorderLayout.EAST);

 jLabel8 = new JLabel();
 jLabel8.setText("     ");

 jPanelSouth.add(jLabel8, BorderLayout.SOUTH);

 jPanel1 = new JPanel();
 // One row of two cells gives the two buttons equal width.
 jPanel1.setLayout(new java.awt.GridLayout(1, 2));

 jButtonAccept = new JButton();
 // Stays disabled until the checkbox has been clicked.
 jButtonAccept.setEnabled(false);
 jButtonAccept.setText("I accept");
 jButtonAccept.addMouseListener(new MouseAdapter() {
    public void mouseReleased(MouseEvent evt) {
         jButtonAcceptMouseReleased(evt);
    }
}
);

jPanel1.add(jButtonAccept);

jButtonExit = new JButton();
jButtonExit.setText("Exit");
jButtonExit.addMouseListener(new MouseAdapter() {
    public void mouseReleased(MouseEvent evt) {
         jButtonExitMouseReleased(evt);
    }
}
);

jPanel1.add(jButtonExit);

jPanelSouth.add(jPanel1, BorderLayout.CENTER);

getContentPane().add(jPanelSouth, BorderLayout.SOUTH);

}



    final void jButtonAcceptMouseReleased(MouseEvent evt) {

        // Repeats the button's enabled state as a guard.
        if ( accept == false )  return;

        // The dialog is hidden and disposed before the file is written; a write failure is only
        // printed, and the main frame still opens.
        setVisible(false);

        dispose();

        saveObject();

        saveObject();

        aJDBPlex.runMainJFrame();
     }

    final void jButtonExitMouseReleased(MouseEvent evt){

       System.exit(0);
    }

    final void jCheckBoxAcceptMouseReleased(MouseEvent evt){

        // Every release sets the flag, including one that unticks the box.
        accept = true;

        jButtonAccept.setEnabled(true);
    }

    /** A test method for the dialog */
    public static void main( String args[] ) {

        // Runs with no owner, so there is no JDBPlex to call back on acceptance.
        new LicenseJFrame().setVisible(true);

    }

    public void run(){

          setVisible( true );
    }

    /**
     * Static and synchronized on the class, so concurrent saves run one at a time; the existing
     * file is deleted first and a new Config is then serialized in its place. An IOException is
     * printed and otherwise ignored.
     */
    public static final synchronized void saveObject() {

        File file = new File( "config.data" );

        file.delete();      

        FileOutputStream out           = null;
        ObjectOutputStream oos         = null;

        try {

            out= new FileOutputStream( "config.data" );

            oos = new ObjectOutputStream( out );

            oos.writeObject( new Config() );

            oos.close();

        } catch( IOException ioe) {

            ioe.printStackTrace();
        }

    }

    public void setInPlace() {

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Centres the dialog: a 1920x1080 screen and a 600x400 dialog give (660, 340); before pack
        // the size is zero and the corner would land at the screen centre.
        setLocation( (d.width - this.getSize().width )/2,
         (d.height - this.getSize().height) / 2);
    }


}
