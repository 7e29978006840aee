package jdbp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Borderless window showing jdbplex.gif from the working directory while the program starts.
 */
public class Splash extends JWindow implements Runnable {

    public Splash(Frame owner) {
        super(owner);
        getContentPane().add(new JLabel(new ImageIcon("jdbplex.gif")), BorderLayout.CENTER);
        pack();
        setInPlace();
    }

    /**
     * Keeps the window up for about two seconds, then hides and disposes it.
     */
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        setVisible(false);
        dispose();
    }

    public void setInPlace() {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }
}
