/*
 * Shows a modal, non-resizable about box with two tabs: one holding a single image label, the
 * other a column of text labels framed by blank spacer labels. The constructor first builds every
 * component through initComponents, then retitles the tabs, loads the image, packs again and
 * centres the window. That order matters, because the tab indices and the size used for centring
 * only exist after the earlier steps.
 */
package jdbp;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class AboutJDialog extends javax.swing.JDialog {
    
	/** Creates new form AboutJDialog */
	public AboutJDialog(java.awt.Frame parent, boolean modal) {
		// The modal flag passed here is overridden by setModal(true) in initComponents, so the
		// dialog is modal whichever value the caller passes.
		super(parent, modal);
		initComponents();
		// Indices 0 and 1 are the "tab1" and "tab2" tabs added in initComponents, so this must run
		// after it.
		jTabbedPane1.setTitleAt(0,"About");
		jTabbedPane1.setTitleAt(1,"Detail");
		// The image file name is resolved against the process's working directory, not the
		// classpath.
		jLabel1.setIcon(new ImageIcon("jdbplex.gif"));
		// Packing again after the icon is set lets the preferred size include the image;
		// setInPlace needs that final size.
		this.pack();
		setInPlace();
	}
    
	/**
	 * Centres the window using its current size, e.g. a 300x200 dialog on a 1024x768 screen is
	 * placed at (362, 284); a dialog larger than the screen gets negative coordinates.
	 */
	public void setInPlace()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - this.getSize().width) / 2, (screenSize.height - this.getSize().height) / 2); 
        
	} 
    
    
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanelAbout = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanelDetail = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();

        // Forces modality regardless of the constructor argument, and forbids resizing so the
        // packed layout stays fixed.
        setModal(true);
        setResizable(false);
        // Closing the window routes through closeDialog, which hides and then releases the dialog.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jTabbedPane1.setDoubleBuffered(true);
        jTabbedPane1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jPanelAbout.setLayout(new java.awt.BorderLayout());
        jPanelAbout.add(jLabel1, java.awt.BorderLayout.CENTER);
        jTabbedPane1.addTab("tab1", jPanelAbout);
        jPanelDetail.setLayout(new java.awt.BorderLayout());
        // Space-only labels in WEST and EAST act as side margins around the text column.
        jLabel2.setText("          ");
        jPanelDetail.add(jLabel2, java.awt.BorderLayout.WEST);
        jLabel3.setText("          ");
        jPanelDetail.add(jLabel3, java.awt.BorderLayout.EAST);
        // With 7 rows and five components, GridLayout computes (5 + 7 - 1) / 7 = 1 column, so the
        // labels stack vertically with two empty rows below.
        jPanel1.setLayout(new java.awt.GridLayout(7,2));
        jLabel4.setText("        ");
        jPanel1.add(jLabel4);
        jLabel5.setText("JDBPlex 1.2");
        jLabel5.setForeground(java.awt.Color.black);
        jPanel1.add(jLabel5);
        jLabel6.setText("http://www.jdbplex.example");
        jLabel6.setForeground(java.awt.Color.black);
        jPanel1.add(jLabel6);
        jLabel7.setText("Copyright Alex Sample 2002");
        jLabel7.setForeground(java.awt.Color.black);
        jPanel1.add(jLabel7);
        jLabel8.setText("         ");
        jPanel1.add(jLabel8);
        jPanelDetail.add(jPanel1, java.awt.BorderLayout.CENTER);
        jTabbedPane1.addTab("tab2", jPanelDetail);
        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);
        pack();
    }
    
	/** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        // Hiding before dispose removes the window from view and then frees its native resources.
        setVisible(false);
        dispose();
    }
    
	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// Standalone entry point; a throwaway frame serves as owner, and because the dialog is
		// modal, show() blocks until it closes.
		new AboutJDialog(new javax.swing.JFrame(), true).show();
	}
    
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel jPanelAbout;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanelDetail;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    
}
