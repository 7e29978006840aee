/*
 * Shared fixture for the tests. A static block copies the splash image into the working directory
 * and creates the code-view dialog, once per class load. setUp empties both test databases, seeds
 * the source with people and people_view and the target with other, then builds a fresh
 * MainJFrame. tearDown closes whatever connections the frame holds and disposes the windows.
 * Helpers reach the databases over their own JDBC connections, fill and press the frame's forms,
 * and poll for background threads and windows with a 20-second limit.
 */
package jdbp;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/**
 * Runs the program's parts as JDBPlex joins them, against the MariaDB that test.sh sets up. The
 * working directory is target/.
 */
public abstract class JDBPlexTestCase {

    static final String DRIVER = "org.gjt.mm.mysql.Driver";
    static final String SOURCE_URL = "jdbc:mysql://localhost/jdbplex_source";
    static final String TARGET_URL = "jdbc:mysql://localhost/jdbplex_target";
    /**
     * The user name doubles as the password, both in db() and in the password field connect fills.
     */
    static final String USER = "jdbplex";

    static {
        try {
            // Relative paths resolve against target/, so the image comes from the project root
            // into the directory Splash loads from. A failure aborts class initialisation, so no
            // test in the class runs.
            Files.copy(Paths.get("../jdbplex.gif"), Paths.get("jdbplex.gif"), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        // As JDBPlex.main does before anything else.
        JDBPlex.aCodeViewJDialog = new CodeViewJDialog();
    }

    MainJFrame frame;

    @Before
    public void setUp() throws Exception {
        for (String db : new String[] {"jdbplex_source", "jdbplex_target"}) {
            // Each row arrives as name|type, for example "people_view|VIEW".
            for (String table : rows(db, "SHOW FULL TABLES")) {
                String[] nameAndType = table.split("\\|");
                // Views are dropped with DROP VIEW and everything else with DROP TABLE, in the
                // order SHOW FULL TABLES lists them.
                sql(db, "DROP " + (nameAndType[1].equals("VIEW") ? "VIEW " : "TABLE ") + nameAndType[0]);
            }
        }
        // Ids are inserted as 3, 10, 2, so they are out of order. Alice has a NULL born and Bob a
        // NULL score, which gives the sorting and replication tests nulls in two columns.
        sql("jdbplex_source", "CREATE TABLE people (id INT, name VARCHAR(20), born DATE, score DOUBLE)",
            "INSERT INTO people VALUES (3, 'Carol', '1990-05-01', 7.5), (10, 'Alice', NULL, 12.25),"
                + " (2, 'Bob', '1985-12-31', NULL)",
            "CREATE VIEW people_view AS SELECT id, name FROM people");
        sql("jdbplex_target", "CREATE TABLE other (x INT)");
        // A new frame for each test, so both DBData fields start null.
        frame = new MainJFrame();
    }

    @After
    public void tearDown() {
        // Either side may never have connected, hence the null checks.
        for (DBData data : new DBData[] {frame.sourceDBData, frame.targetDBData}) {
            if (data != null) {
                data.closeConnection();
            }
        }
        for (Window w : Window.getWindows()) {
            // The code view is made only once in the static block, so it is kept open across
            // tests.
            if (w != JDBPlex.aCodeViewJDialog) {
                w.dispose();
            }
        }
    }

    static Connection db(String db) throws Exception {
        // Opens a fresh connection each time, separate from the program's own connections.
        return DriverManager.getConnection("jdbc:mysql://localhost/" + db, USER, USER);
    }

    static void sql(String db, String... statements) throws Exception {
        // try-with-resources closes the statement, then the connection, even when a statement
        // throws; any statements after the failing one are not run.
        try (Connection con = db(db); Statement st = con.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    /** Each row's values joined by "|". */
    static List<String> rows(String db, String query) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection con = db(db); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            while (rs.next()) {
                StringBuilder sb = new StringBuilder();
                // A row comes out like "3|Carol|1990-05-01|7.5". An SQL NULL appears as "null",
                // because getString returns null and the builder appends it as text.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    sb.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.add(sb.toString());
            }
        }
        return rows;
    }

    /** Each column of a target table as name|type, in order. */
    static List<String> targetColumns(String table) throws Exception {
        try (Connection con = db("jdbplex_target");
             PreparedStatement st = con.prepareStatement("SELECT COLUMN_NAME, COLUMN_TYPE FROM information_schema.COLUMNS"
                 + " WHERE TABLE_SCHEMA = 'jdbplex_target' AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) {
            // The table name is bound as a parameter. ORDER BY ORDINAL_POSITION keeps the
            // declaration order.
            st.setString(1, table);
            List<String> columns = new ArrayList<>();
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    columns.add(rs.getString(1) + "|" + rs.getString(2));
                }
            }
            return columns;
        }
    }

    /** Fills one side's connection form and presses its Connect button. */
    void connect(boolean source, String driver, String url, String password) {
        // The form's children are read by position: 1 is the driver combo, 3 the URL combo, 5 the
        // user field and 7 the password field. Reordering the form breaks these casts.
        JPanel form = source ? frame.jPanelSourceData : frame.jPanelTargetData;
        ((JComboBox) form.getComponent(1)).setSelectedItem(driver);
        ((JComboBox) form.getComponent(3)).setSelectedItem(url);
        ((JTextField) form.getComponent(5)).setText(USER);
        ((JTextField) form.getComponent(7)).setText(password);
        if (source) {
            frame.jButtonSourceConMouseReleased(null);
        } else {
            frame.jButtonTargetConMouseReleased(null);
        }
    }

    void connectBoth() {
        connect(true, DRIVER, SOURCE_URL, USER);
        // The source's connect thread finishes before the target side starts.
        waitForWork();
        connect(false, DRIVER, TARGET_URL, USER);
        waitForWork();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds, polled every 50 ms. fail throws an AssertionError, which
        // ends the loop.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt aborts the wait as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no connect, scan or replication thread is running. */
    static void waitForWork() {
        // Looks at every live thread in the JVM. One thread of these types that never ends makes
        // the wait time out.
        waitFor("the database work", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(
            t -> (t instanceof DBData || t instanceof DBWork || t instanceof Replicator) && t.isAlive()));
    }

    /** Finds a visible window of the type whose text contains the given text. */
    static <T extends Window> T findWindow(Class<T> type, String text) {
        // A one-element array lets the lambda hand back the window it matched.
        Window[] found = new Window[1];
        waitFor("a " + type.getSimpleName() + " with " + text, () -> {
            for (Window w : Window.getWindows()) {
                // Only visible windows count. The match is a substring test, so an empty text
                // matches any visible window of the type.
                if (type.isInstance(w) && w.isVisible() && text(w).contains(text)) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** The text of the labels, text components and option panes in a container. */
    static String text(Component c) {
        StringBuilder sb = new StringBuilder();
        if (c instanceof JTextComponent) {
            // A component's own text comes first, then each child's text followed by a newline,
            // depth first.
            sb.append(((JTextComponent) c).getText());
        } else if (c instanceof JLabel) {
            sb.append(((JLabel) c).getText());
        } else if (c instanceof JOptionPane) {
            sb.append(((JOptionPane) c).getMessage());
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                sb.append(text(child)).append('\n');
            }
        }
        return sb.toString();
    }

    static <T> T find(Component c, Class<T> type) {
        // Depth-first search that returns the first match in component order, or null if nothing
        // matches.
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A private field of the program's own classes. */
    static Object get(Object o, String name) {
        try {
            // getDeclaredField looks only at o's exact class, not its superclasses, so the field
            // must be declared there.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The main window's status line. */
    String message() {
        // Reads the frame's private status label by reflection.
        return ((JLabel) get(frame, "jLabelMessage")).getText();
    }

    /** Selects a table in a side's list with the mouse, as a user does. */
    static void select(DBViewJPanel view, String table) {
        ((JList) get(view, "jList1")).setSelectedValue(table, false);
        // The value is selected without scrolling, then the release handler is called with a null
        // event, as if the list had been clicked.
        view.jList1MouseReleased(null);
    }

    /** Runs a handler that shows a modal dialog on a thread of its own. */
    static void inBackground(Runnable handler) {
        // The thread is not joined; the caller waits for the dialog with findWindow instead.
        new Thread(handler).start();
    }
}
