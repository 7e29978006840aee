/*
 * Status bar panel holding one label in green text on a black, lowered-bevel background;
 * setMessage changes that label's text.
 */
package jdbp;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class MessagePanel extends JPanel
    implements Runnable  {

    public JLabel jLabelMessage;

    public MessagePanel() {
        initComponents();
    }

    public JLabel getJLabelMessage() { 

        return jLabelMessage;
    }

    private void initComponents() {
        setBorder (new BevelBorder( BevelBorder.LOWERED ));

        setLayout( new BorderLayout() );

        // The black shows through the label, since a JLabel is not opaque by default and its own
        // background is not painted.
        setBackground( Color.black );

        jLabelMessage = new JLabel();
        jLabelMessage.setText( "       " );
        jLabelMessage.setForeground( Color.green );
        jLabelMessage.setBackground( Color.black );

        add(jLabelMessage, BorderLayout.CENTER);
    }

    //
    //  Entry point
    //
    public void run(){

          setVisible(true);
    }

    /**
     * Only swaps the reference; the label added in initComponents stays on screen, and later
     * setMessage calls update the new label instead.
     */
    public void setJLabelMessage( JLabel newJLabelMessage ) { 

        jLabelMessage = newJLabelMessage;
    }

    public void setMessage( String messageString ) { 

        jLabelMessage.setText( messageString );
    }
}
