/*
 * Displays, in a resizable window, a scrollable text area that collects code snippets appended
 * from elsewhere in the program. The text area is static, so the static appendCode writes into the
 * area built by whichever instance was constructed most recently. At least one instance must be
 * constructed before appendCode is called, since the area is only created in initComponents.
 */
package jdbp;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CodeViewJDialog
        extends JFrame
        implements Runnable {

    private JScrollPane jScrollPane1;
    /**
     * Shared across all instances; each constructor replaces it with a new area.
     */
    private static JTextArea jTextArea1;
    /**
     * Accumulates only text passed to addCodeXXX; appendCode does not update it.
     */
    String code = new String();

    public CodeViewJDialog() {
        initComponents();
        this.setSize(500, 200);
    }

    public void run() {
    }

    /**
     * Replaces the whole area with the accumulated code field, so text added earlier through
     * appendCode disappears, e.g. appendCode("a") then addCodeXXX("b") on a fresh instance leaves
     * "b".
     */
    public void addCodeXXX(String codeStr) {
        code = code + codeStr;
        jTextArea1.setText(code);
    }

    public static void appendCode(String codeStr) {
        jTextArea1.append(codeStr);
    }

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    private void initComponents() {

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        getContentPane().setLayout(new BorderLayout());

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jScrollPane1.setViewportView(jTextArea1);

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

    }

    public static void main(String[] args) {
        // Standalone entry point that opens an empty viewer.
        new CodeViewJDialog().show();
    }
}
