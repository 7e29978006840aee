/*
 * Drives the program's features end to end on the seeded databases, mostly by calling handler
 * methods with null events. Covered are licence acceptance and startup, connecting and scanning,
 * fetching and sorting, data dictionaries, table creation, replication, the new-table window, the
 * about dialog and the code-view log. Background work is awaited with waitForWork. Results are
 * checked through the program's accessors, private fields read by reflection, files in the working
 * directory, and the target schema queried directly.
 */
package jdbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/** One test for each job of the program. */
public class JobsTest extends JDBPlexTestCase {

    @Test
    public void licenceIsAcceptedOnceThenTheMainWindowOpens() {
        // Without config.data the start counts as a first run, so the licence window appears.
        new File("config.data").delete();
        JDBPlex first = new JDBPlex();
        first.start();
        // An empty text matches any visible splash, so this only waits for the splash to appear.
        findWindow(Splash.class, "");
        LicenseJFrame licence = findWindow(LicenseJFrame.class, "I understand and agree");
        // The splash has been hidden by the time the licence window is visible.
        assertFalse("the splash is gone", anyVisible(Splash.class));

        // The button does nothing until the box is ticked.
        licence.jButtonAcceptMouseReleased(null);
        // With the box unticked, accept writes no file and leaves the window open.
        assertFalse(new File("config.data").exists());
        assertTrue(licence.isVisible());
        licence.jCheckBoxAcceptMouseReleased(null);
        // The button is private, so it is read by reflection.
        assertTrue(((JButton) get(licence, "jButtonAccept")).isEnabled());
        licence.jButtonAcceptMouseReleased(null);

        // Accepting writes config.data, hides the licence window and shows the main window.
        assertTrue(new File("config.data").exists());
        assertFalse(licence.isVisible());
        assertTrue(first.getMainJFrame().isVisible());

        JDBPlex later = new JDBPlex();
        // run is called on the test thread rather than start, so it has finished before the
        // assertion. With config.data present, the main window opens without the licence.
        later.run();
        assertTrue(later.getMainJFrame().isVisible());
    }

    static boolean anyVisible(Class<?> type) {
        return Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> type.isInstance(w) && w.isVisible());
    }

    @Test
    public void connectListsTablesTypesAndColumns() {
        connectBoth();
        DBData source = frame.sourceDBData;
        // Both names come back, the view included, people first.
        assertEquals(Arrays.asList("people", "people_view"), source.getTableNameVector());
        assertEquals("TABLE", source.getTableType("people"));
        assertEquals("VIEW", source.getTableType("people_view"));
        // Each column is a [name, type] pair in declaration order, with sizes kept, as in
        // VARCHAR(20).
        assertEquals("[[id, INT], [name, VARCHAR(20)], [born, DATE], [score, DOUBLE]]",
            Arrays.deepToString(source.getTableMetaData("people")));
        assertTrue(source.getDatabaseDic().toString().startsWith("Database product name "));
        // The source panel reports people as its table name without any selection having been made
        // here.
        assertEquals("people", frame.dBViewJPanelSource.getTableName());
        assertEquals(Collections.singletonList("other"), frame.targetDBData.getTableNameVector());
        // The target panel holds the very same DBData object as the frame.
        assertSame(frame.targetDBData, frame.dBViewJPanelTarget.getDBData());
    }

    @Test
    public void selectingATableShowsItsTypeAndPanel() {
        connectBoth();
        DBViewJPanel view = frame.dBViewJPanelSource;
        select(view, "people_view");
        // The type field shows the selected table's type.
        assertEquals("VIEW", view.jTextFieldTableDataType.getText());
        JSplitPane split = (JSplitPane) get(view, "jSplitPaneCenter");
        // The split's right side is the exact panel stored under that table name in the
        // connection's hashtable.
        assertSame(frame.sourceDBData.getTableViewHashtable().get("people_view"), split.getRightComponent());
    }

    @Test
    public void fetchShowsRowsAndTypesAndSortsOnHeaderClicks() {
        connectBoth();
        select(frame.dBViewJPanelSource, "people");
        // The fetch works on the table selected in the source panel.
        frame.jMenuItemFetchSourceTableMouseReleased(null);
        waitForWork();

        DBTableViewJpanel panel = (DBTableViewJpanel) frame.sourceDBData.getTableViewHashtable().get("people");
        ListModel types = panel.jList1.getModel();
        // One type name per column, in column order.
        assertEquals(4, types.getSize());
        assertEquals("INT", types.getElementAt(0));
        assertEquals("DATE", types.getElementAt(2));
        JTable table = find(panel, JTable.class);
        // Before any click, the rows keep their insert order.
        assertEquals("[3, 10, 2]", column(table, 0));
        assertEquals("born", table.getColumnName(2));

        clickHeader(table, 0);
        // Integers compare as numbers, because both values are the same Comparable class. As text,
        // the order would have been 10, 2, 3.
        assertEquals("numbers as numbers", "[2, 3, 10]", column(table, 0));
        clickHeader(table, 0);
        // A second click on the same column reverses the order.
        assertEquals("[10, 3, 2]", column(table, 0));
        clickHeader(table, 2);
        // A new column sorts ascending again: Alice's null born comes first, then Bob's
        // 1985-12-31, then Carol's 1990-05-01, giving ids 10, 2, 3.
        assertEquals("nulls first, then dates", "[10, 2, 3]", column(table, 0));
        clickHeader(table, 1);
        assertEquals("[Alice, Bob, Carol]", column(table, 1));

        // Made with the table name and the connection only, it reports to the connection's window.
        new DBWork("people_view", frame.sourceDBData).run();
        // run on the test thread stores a table panel under the view's name.
        assertTrue(frame.sourceDBData.getTableViewHashtable().get("people_view") instanceof DBTableViewJpanel);
    }

    static String column(JTable table, int col) {
        // Reads through the JTable, so the values come in the current sorted view order.
        Object[] values = new Object[table.getRowCount()];
        for (int row = 0; row < values.length; row++) {
            values[row] = table.getValueAt(row, col);
        }
        return Arrays.toString(values);
    }

    static void clickHeader(JTable table, int col) {
        JTableHeader header = table.getTableHeader();
        // Clicks one pixel inside the column's header cell, so columnAtPoint resolves to that
        // column. dispatchEvent delivers the click to the header's listeners before it returns.
        Rectangle r = header.getHeaderRect(col);
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
            r.x + 1, r.y + 1, 1, false));
    }

    @Test
    public void dataDictionariesAreWritten() throws Exception {
        connectBoth();
        // The files are read as soon as the handlers return, with no wait, from the working
        // directory.
        frame.jMenuItemMakeSourceDicMouseReleased(null);
        frame.jMenuItemMakeTargetDicMouseReleased(null);
        String source = new String(Files.readAllBytes(Paths.get("SourceDataDictionary.txt")));
        assertTrue(source.startsWith("Database product name "));
        assertTrue(source.contains("Database datatypes:\n"));
        // Each table follows three " \n" lines. Its columns are indented, with name and type
        // separated by two tabs.
        assertTrue(source.contains("\n \n \n people\n     id\t\t     INT\n     name\t\t     VARCHAR(20)\n"));
        String target = new String(Files.readAllBytes(Paths.get("TargetDataDictionary.txt")));
        assertTrue(target.contains("\n \n \n other\n     x\t\t     INT\n"));
    }

    @Test
    public void createSelectedSourceTableOnTheTarget() throws Exception {
        connectBoth();
        // With nothing selected, the source's default table, people, is the one created.
        frame.jMenuItemCreateTableMouseReleased(null);
        waitForWork();
        // The target reports MariaDB's own column types, so INT shows as int(11).
        assertEquals(Arrays.asList("id|int(11)", "name|varchar(20)", "born|date", "score|double"),
            targetColumns("people"));
        assertTrue("the target list reloaded", frame.targetDBData.containsTableName("people"));
    }

    @Test
    public void replicateCopiesTheRowsIntact() throws Exception {
        // The target needs a matching table for the copy to run.
        sql("jdbplex_target", "CREATE TABLE people (id INT, name VARCHAR(20), born DATE, score DOUBLE)");
        connectBoth();
        frame.jMenuItemReplicateTableMouseReleased(null);
        waitForWork();
        String all = "SELECT * FROM people ORDER BY id";
        // ORDER BY id on both sides makes the comparison independent of insert order; nulls come
        // through as "null".
        assertEquals(rows("jdbplex_source", all), rows("jdbplex_target", all));
        assertEquals("[2|Bob|1985-12-31|null, 3|Carol|1990-05-01|7.5, 10|Alice|null|12.25]",
            rows("jdbplex_target", all).toString());
        // All three seeded rows are counted.
        assertEquals("3 rows copied to people", message());
        assertTrue("the menus are back on", ((javax.swing.JMenu) get(frame, "jMenuTools")).isEnabled());
    }

    @Test
    public void createNewTableOnTheTarget() throws Exception {
        connectBoth();
        // Opening the new-table window hides the main frame.
        frame.jMenuItemNewTableMouseReleased(null);
        assertFalse(frame.isVisible());
        NewTableJFrame newTable = findWindow(NewTableJFrame.class, "Generate table");
        JList types = (JList) get(newTable, "jList1");
        ListModel typeModel = types.getModel();
        boolean hasInt = false;
        for (int i = 0; i < typeModel.getSize(); i++) {
            // The type list is filled from the target connection.
            hasInt |= "INT".equals(typeModel.getElementAt(i));
        }
        assertTrue("types come from the target", hasInt);

        ((JTextField) get(newTable, "jTextFieldTableName")).setText("My_Table");
        ((JTextField) get(newTable, "jTextFieldColumnName")).setText("a");
        // For column a the type comes from the list click; for column b it is typed directly into
        // the type field.
        types.setSelectedValue("INT", false);
        newTable.jList1MouseReleased(null);
        newTable.jButtonInsertMouseReleased(null);
        ((JTextField) get(newTable, "jTextFieldColumnName")).setText("b");
        ((JTextField) get(newTable, "jTextFieldColumnDataType")).setText("VARCHAR(10)");
        newTable.jButtonInsertMouseReleased(null);
        // The table is checked right after the handler returns, with no wait.
        newTable.jButtonGenTableMouseReleased(null);
        assertEquals(Arrays.asList("a|int(11)", "b|varchar(10)"),
            targetColumns("My_Table"));

        // Done shows the frame again; the target list reload is awaited before the checks.
        newTable.jButtonDoneMouseReleased(null);
        waitForWork();
        assertTrue(frame.isVisible());
        assertTrue("the target list reloaded", frame.targetDBData.containsTableName("My_Table"));
        select(frame.dBViewJPanelTarget, "My_Table");
        // After the table is selected, its metadata reports the declared types.
        assertEquals("[[a, INT], [b, VARCHAR(10)]]",
            Arrays.deepToString(frame.targetDBData.getTableMetaData("My_Table")));
    }

    @Test
    public void aboutShowsBothTabsAndTheIcon() {
        // The about dialog is modal, so the handler runs on its own thread.
        inBackground(() -> frame.jMenuItemAboutMouseReleased(null));
        AboutJDialog about = findWindow(AboutJDialog.class, "JDBPlex 1.2");
        JTabbedPane tabs = find(about, JTabbedPane.class);
        assertEquals("About", tabs.getTitleAt(0));
        assertEquals("Detail", tabs.getTitleAt(1));
        ImageIcon icon = (ImageIcon) ((JLabel) get(about, "jLabel1")).getIcon();
        // The icon in jLabel1 is 300 pixels wide.
        assertEquals(300, icon.getIconWidth());
    }

    @Test
    public void codeViewCollectsConnectionScanAndSql() {
        connectBoth();
        frame.jMenuItemCreateTableMouseReleased(null);
        waitForWork();
        // The single code view's text area has collected the logged code from both connects and
        // the create.
        String code = ((JTextArea) get(JDBPlex.aCodeViewJDialog, "jTextArea1")).getText();
        // The expected lines keep the exact spacing the program writes around arguments.
        assertTrue(code.contains("Class.forName(" + DRIVER + ");"));
        assertTrue(code.contains("DriverManager.getConnection( " + SOURCE_URL + " , jdbplex , jdbplex );"));
        assertTrue(code.contains("aDatabaseMetaData.getTables(null, null, \"%\", null);"));
        assertTrue(code.contains("SELECT * FROM people \n"));
        // The CREATE statement is built from the source's column names and type names.
        assertTrue(code.contains("CREATE TABLE people ( id INT , name VARCHAR(20) , born DATE , score DOUBLE ) \n"));
    }
}
