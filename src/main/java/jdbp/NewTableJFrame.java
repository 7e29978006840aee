/*
 * Shows a window where the user names a new table, builds a list of column rows (a name plus a
 * data type picked from the target database's type list or typed in) and then runs a CREATE TABLE
 * statement on that database. The rows live in the frame's tableData array, which the nested table
 * model reads directly, so the handlers replace or fill that array and then fire a data-changed
 * event. initComponents must create the split pane before the table and column panels attach to
 * it, and the column panel asks the database for type names while the frame is being built.
 * Generate table resets the rows only after a successful create, and Done disposes the frame and
 * shows the main frame again.
 */
package jdbp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;

/**
 * Frame that collects column definitions for one new table at a time and creates that table on the
 * main frame's target database; its Runnable run method only makes it visible.
 */
public class NewTableJFrame extends JFrame implements Runnable {

    private javax.swing.JPanel jPanelInstruction;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel jPanelButton;
    private javax.swing.JPanel jPanelSouth;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanelTableData;
    private javax.swing.JPanel jPanelColumnData;
    private javax.swing.JPanel jPanelTableName;
    private javax.swing.JScrollPane jScrollPaneTable;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JTextField jTextFieldTableName;
    private javax.swing.JTable jTable1;
    private javax.swing.JPanel jPanelColumnName;
    private javax.swing.JScrollPane jScrollPaneList;
    private javax.swing.JButton jButtonInsert;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JTextField jTextFieldColumnName;
    private javax.swing.JTextField jTextFieldColumnDataType;
    private javax.swing.JList jList1;
    private javax.swing.JButton jButtonDone;
    private javax.swing.JButton jButtonGenTable;
    private javax.swing.JLabel jLabelMessage;


    /**
     * Supplies the target database connection through targetDBData and is the window shown again
     * when Done is pressed; the no-argument constructor leaves it null.
     */
    MainJFrame aMainJFrame = null;

    /**
     * True only while createTargetTable runs; the insert, generate and done handlers return at
     * once while it is set.
     */
    boolean disabled = false;

    /**
     * Created by createJTable; the button handlers call fireTableDataChanged on it after changing
     * tableData, so it must exist before any of them run.
     */
    MyTableModel myModel = null;


    /**
     * Table model that holds no data of its own: every call reads the enclosing frame's tableData
     * and columnNames at that moment, so when a handler swaps in a new tableData array the model
     * sees it as soon as a change event makes the JTable ask again.
     */
    static class MyTableModel extends AbstractTableModel {
        private final NewTableJFrame frame;

        MyTableModel(NewTableJFrame frame) {
            this.frame = frame;

            longValues = new Object[]{
                    "1",
                    "My column",
                    "VARCHAR(32)"
            };


        }

        public int getColumnCount() {
            return frame.columnNames.length;
        }

        /**
         * The row count follows the current tableData array, which always has at least one row: it
         * starts with the placeholder and is only replaced by arrays of one or more rows.
         */
        public int getRowCount() {
            return frame.tableData.length;
        }

        public String getColumnName(int col) {
            return frame.columnNames[col];
        }

        /**
         * Indexes straight into the arrays, so a row or col outside the current array throws
         * ArrayIndexOutOfBoundsException.
         */
        public Object getValueAt(int row, int col) {
            return frame.tableData[row][col];
        }


        /**
         * AbstractTableModel reports every cell as not editable by default and this class does not
         * override that, so JTable editing does not start here; a direct caller must pass a
         * String, or the cast throws ClassCastException.
         */
        public void setValueAt(Object value, int row, int col) {
            frame.tableData[row][col] = (String) value;
            fireTableCellUpdated(row, col);


        }


        /**
         * One sample value per table column, in the same order as columnNames: a row number, a
         * name and a type.
         */
        public final Object[] longValues;


    }

    public NewTableJFrame() {
        // Components are built first so that setSize and setInPlace act on a complete frame;
        // setInPlace centers using the current size, so it has to follow setSize.
        initComponents();
        jSplitPane1.setOneTouchExpandable(true);
        this.setSize(600, 500);
        setInPlace();
    }

    public NewTableJFrame(MainJFrame aMainJFrame) {
        // Stored before initComponents because building the column panel already reaches the
        // target database through this reference.
        this.aMainJFrame = aMainJFrame;
        initComponents();
        jSplitPane1.setOneTouchExpandable(true);
        this.setSize(650, 500);
        // Centering example: on a 1920 x 1080 screen the 650 x 500 frame is placed at (635, 290).
        setInPlace();

    }

    /**
     * Starts with one placeholder row of empty strings; jButtonInsertMouseReleased treats an empty
     * name in row 0 as this placeholder and fills it in place. Once a row is filled, column 0
     * holds its 1-based number as an Integer and columns 1 and 2 hold the name and type strings.
     */
    Object[][] tableData = {{"", "", ""}
    };
    /**
     * Headers shown by the JTable; its length, 3, is also the width of every row the insert
     * handler builds.
     */
    final String[] columnNames = {"Column number", "Column name", "Column data type"};


    protected JTable createJTable() {
        // Sets both myModel and jTable1 as side effects as well as returning the table;
        // makeTablePanels assigns the result to jTable1 again.
        myModel = new MyTableModel(this);
        jTable1 = new JTable(myModel);
        // A preferred viewport of 500 x 70 pixels sizes the scroll pane that holds the table.
        jTable1.setPreferredScrollableViewportSize(new Dimension(500, 70));
        return jTable1;

    }


    /**
     * Builds the statement as "CREATE TABLE <name> ( <name1> <type1> , ... <nameN> <typeN> )". For
     * example, the rows (A, INTEGER) and (B, VARCHAR(32)) give "CREATE TABLE My_Table ( A INTEGER
     * , B VARCHAR(32) )". With only the placeholder row the parentheses hold no column definition.
     * Returns whether the table was created.
     */
    protected boolean createTargetTable() {
        // Set first so that button clicks handled while the statement runs are ignored. It is
        // cleared at the end on both the success and the failure path, because the catch block
        // takes every Exception and falls through.
        disabled = true;
        boolean created = false;


        // The name is read once and reused both in the SQL text and in the status messages.
        String newTable = jTextFieldTableName.getText();

        int len = tableData.length;


        String mySQL = "CREATE TABLE " + newTable + " ( ";

        // Each row adds "name type" followed by a comma separator, and the last row closes the
        // parenthesis instead; this needs len to be at least one, which tableData always is.
        // Column 0, the row number, is not part of the statement.
        for (int i = 0; i < len; ++i) {
            if (i < len - 1) {
                mySQL = mySQL + tableData[i][1] + " " + tableData[i][2] + " , ";
            } else {
                mySQL = mySQL + tableData[i][1] + " " + tableData[i][2] + " )";
            }
        }

        // The statement is passed to CodeViewJDialog.appendCode before it runs, so it is recorded
        // even when execution fails.
        CodeViewJDialog.appendCode(mySQL + " \n ");

        jLabelMessage.setText("Opening  database");
        try {
            // The connection comes from the main frame's targetDBData; when aMainJFrame is null
            // this dereference throws, and the catch below turns that into a warning like any
            // other failure.
            Connection con = aMainJFrame.targetDBData.getConnection();


            jLabelMessage.setText("Creating " + newTable);
            // try-with-resources closes the Statement whether or not executeUpdate throws; the
            // connection itself is not closed here.
            try (Statement st = con.createStatement()) {
                st.executeUpdate(mySQL);
            }
            jLabelMessage.setText("Table  is created");
            // created becomes true only if executeUpdate returned without throwing.
            created = true;

        } catch (Exception e) {

            // The full stack trace is rendered into a string so the warning dialog can show it as
            // text.
            java.io.StringWriter sw = new java.io.StringWriter();
            java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            e.printStackTrace(pw);

            // The trace goes to a WarningJDialog whose owner is a fresh JFrame rather than this
            // window.
            WarningJDialog aWarningJDialog = new WarningJDialog(new JFrame(), true, sw.toString());
            aWarningJDialog.show();


            jLabelMessage.setText("Could not create " + newTable + " check your data and try again");
        }


        disabled = false;
        return created;
    }


    /**
     * Exit the Application
     */
    final void exitForm(java.awt.event.WindowEvent evt) {
        // System.exit ends the whole JVM, so closing this window also closes the main frame and
        // every other open window.
        System.exit(0);
    }

    /**
     * Lists the TYPE_NAME of each row of DatabaseMetaData.getTypeInfo in the order the driver
     * returns them, so the names are the database's own and fill the column panel's type list. Any
     * exception, including one while getting the connection, is shown as a warning, and the names
     * read up to that point are returned; this can be an empty vector.
     */
    Vector getDatatypeInfo() {
        Vector data = new Vector();
        try {
            Connection con = aMainJFrame.targetDBData.getConnection();
            DatabaseMetaData dmd = con.getMetaData();
            ResultSet columns = dmd.getTypeInfo();

            if (columns != null) {

                while (columns.next()) {
                    String name = columns.getString("TYPE_NAME");
                    data.addElement(name);
                    columns.getShort("DATA_TYPE");

                }
                columns.close();
            }
        } catch (Exception e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            e.printStackTrace(pw);

            WarningJDialog aWarningJDialog = new WarningJDialog(new JFrame(), true, sw.toString());
            aWarningJDialog.show();


        }
        return data;
    }


    /**
     * Variant that takes the metadata directly and lists the generic java.sql.Types name for each
     * type's DATA_TYPE code instead of the driver's TYPE_NAME. Several driver types that share a
     * code therefore give repeated names: two types both reported as Types.VARCHAR add "VARCHAR"
     * twice.
     */
    Vector getDatatypeInfo(DatabaseMetaData dmd) {
        Vector data = new Vector();
        try {


            ResultSet columns = dmd.getTypeInfo();

            if (columns != null) {

                while (columns.next()) {
                    // The name is read but not kept; only the numeric code decides the entry.
                    columns.getString("TYPE_NAME");

                    short dataType = columns.getShort("DATA_TYPE");
                    switch (dataType) {
                        case Types.ARRAY:
                            data.addElement("ARRAY");
                            break;
                        case Types.BIGINT:
                            data.addElement("BIGINT");
                            break;
                        case Types.BINARY:
                            data.addElement("BINARY");
                            break;
                        case Types.BIT:
                            data.addElement("BIT");
                            break;
                        case Types.BLOB:
                            data.addElement("BLOB");
                            break;
                        case Types.CHAR:
                            data.addElement("CHAR");
                            break;
                        case Types.CLOB:
                            data.addElement("CLOB");
                            break;
                        case Types.DATE:
                            data.addElement("DATE");
                            break;
                        case Types.DECIMAL:
                            data.addElement("DECIMAL");
                            break;
                        case Types.DISTINCT:
                            data.addElement("DISTINCT");
                            break;
                        case Types.DOUBLE:
                            data.addElement("DOUBLE");
                            break;
                        case Types.FLOAT:
                            data.addElement("FLOAT");
                            break;
                        case Types.INTEGER:
                            data.addElement("INTEGER");
                            break;
                        case Types.JAVA_OBJECT:
                            data.addElement("JAVA_OBJECT");
                            break;
                        case Types.LONGVARBINARY:
                            data.addElement("LONGVARBINARY");
                            break;
                        case Types.LONGVARCHAR:
                            data.addElement("LONGVARCHAR");
                            break;
                        case Types.NULL:
                            data.addElement("NULL");
                            break;
                        case Types.NUMERIC:
                            data.addElement("NUMERIC");
                            break;
                        case Types.OTHER:
                            data.addElement("OTHER");
                            break;
                        case Types.REAL:
                            data.addElement("REAL");
                            break;
                        case Types.REF:
                            data.addElement("REF");
                            break;
                        case Types.SMALLINT:
                            data.addElement("SMALLINT");
                            break;
                        case Types.STRUCT:
                            data.addElement("STRUCT");
                            break;
                        case Types.TIME:
                            data.addElement("TIME");
                            break;
                        case Types.TIMESTAMP:
                            data.addElement("TIMESTAMP");
                            break;
                        case Types.TINYINT:
                            data.addElement("TINYINT");
                            break;
                        case Types.VARBINARY:
                            data.addElement("VARBINARY");
                            break;
                        case Types.VARCHAR:
                            data.addElement("VARCHAR");
                            break;
                        // Types.BOOLEAN, for example, is 16 and has no case here, so a type
                        // reporting it adds the string "16".
                        default:
                            // unknown type codes are listed by their number
                            data.addElement("" + dataType);
                    }

                }
            }
        } catch (Exception e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            e.printStackTrace(pw);


            WarningJDialog aWarningJDialog = new WarningJDialog(new JFrame(), true, sw.toString());
            aWarningJDialog.show();


        }
        return data;
    }


    /**
     * Builds the frame: instructions, the split pane with the
     * table and column panels, and the button panel.
     */
    private void initComponents() {
        // The window close event goes to exitForm, so closing this frame ends the application
        // rather than returning to the main frame.
        setTitle("User Difined Window");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        }
        );

        getContentPane().setLayout(new java.awt.BorderLayout());

        // The calls run in a fixed order: the instruction panel takes the North slot, the split
        // pane must exist before makeTablePanels and makeColumnPanels set its right and left
        // sides, and makeColumnPanels queries the database for its type list.
        makeInstructionPanels();
        jSplitPane1 = new javax.swing.JSplitPane();
        // The divider starts 300 pixels from the left, which gives the column panel on the left
        // side that width.
        jSplitPane1.setDividerLocation(300);
        jSplitPane1.setLastDividerLocation(300);
        jSplitPane1.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jSplitPane1.setDoubleBuffered(true);
        jSplitPane1.setOneTouchExpandable(true);
        jSplitPane1.setAutoscrolls(true);
        getContentPane().add(jSplitPane1, "Center");

        makeTablePanels();

        makeColumnPanels();

        // Built last; it creates jLabelMessage, which createTargetTable writes its status text to.
        makeSouthPanel();


    }

    /**
     * Ignored while a table is being created. Otherwise this frame is hidden and disposed first,
     * then fetchTargetDB is called on the main frame and the main frame is made visible.
     */
    final void jButtonDoneMouseReleased(java.awt.event.MouseEvent evt) {

        if (disabled) {
            return;
        }


        setVisible(false);
        this.dispose();

        aMainJFrame.fetchTargetDB();

        aMainJFrame.setVisible(true);


    }

    /**
     * Runs createTargetTable and, only on success, restores the starting state: one placeholder
     * row, the default names and the first type from the list.
     */
    final void jButtonGenTableMouseReleased(java.awt.event.MouseEvent evt) {
        if (disabled) {
            return;
        }


        // The entered rows and table name are reset only once the table is created, so they can
        // be corrected and tried again.
        if (!createTargetTable()) {
            return;
        }

        //Need to reset the tableData and jTable;

        tableData = new Object[][]{{"", "", ""}};
        // fireTableDataChanged makes the JTable read the row count again, now from the new one-row
        // array.
        myModel.fireTableDataChanged();

        jTextFieldColumnName.setText("My_Column");
        jTextFieldTableName.setText("My_Table");

        // Selecting index 0 and copying its value keeps the type field in step with the list; with
        // an empty list JList ignores the selection call and getSelectedValue returns null.
        jList1.setSelectedIndex(0);
        jTextFieldColumnDataType.setText((String) jList1.getSelectedValue());


    }

    /**
     * Adds the column described by the two text fields as a table row. For example, with rows 1
     * and 2 present the array grows to three rows, the copy loop ends with i = 2, and the new row
     * gets number 3.
     */
    final void jButtonInsertMouseReleased(java.awt.event.MouseEvent evt) {


        if (disabled) {
            return;
        }


        // the initial row is an empty placeholder; fill it instead of appending
        if (((String) tableData[0][1]).length() == 0) {
            // Row 0 counts as the placeholder whenever its name is empty, and that includes a row
            // inserted earlier with an empty column name; such a row is overwritten instead of
            // kept. The cast holds because column 1 only ever receives Strings.
            tableData[0][0] = new Integer(1);
            tableData[0][1] = jTextFieldColumnName.getText();
            tableData[0][2] = jTextFieldColumnDataType.getText();

            jTextFieldColumnName.setText("My_Column");

            jList1.setSelectedIndex(0);
            jTextFieldColumnDataType.setText((String) jList1.getSelectedValue());

            myModel.fireTableDataChanged();
            return;
        }


        int tableDataColCount = columnNames.length;
        // A new array one row longer replaces tableData; the old rows' cell values are copied
        // across by reference.
        Object[][] newdata = new Object[tableData.length + 1][tableDataColCount];

        int i;
        for (i = 0; i < tableData.length; ++i) {
            newdata[i][0] = tableData[i][0];
            newdata[i][1] = tableData[i][1];
            newdata[i][2] = tableData[i][2];
        }

        // After the loop, i equals the old row count, so the numbering stays 1-based and
        // consecutive.
        newdata[newdata.length - 1][0] = new Integer(i + 1);
        newdata[newdata.length - 1][1] = jTextFieldColumnName.getText();
        newdata[newdata.length - 1][2] = jTextFieldColumnDataType.getText();


        jTextFieldColumnName.setText("My_Column");

        // tableData is swapped only after the new row is complete; fireTableDataChanged below then
        // tells the JTable to read the larger array.
        tableData = newdata;

        // Reselecting the first type and copying it prepares the inputs for the next column,
        // together with the reset name above.
        jList1.setSelectedIndex(0);
        jTextFieldColumnDataType.setText((String) jList1.getSelectedValue());

        myModel.fireTableDataChanged();


    }

    final void jList1KeyReleased(java.awt.event.KeyEvent evt) {
        // The selection is copied before the disabled check, so the type field follows the list
        // even while a table is being created. Releasing an arrow key that moved the selection
        // updates the field.
        jTextFieldColumnDataType.setText((String) jList1.getSelectedValue());

        if (disabled) {
            return;
        }


    }

    final void jList1MouseReleased(java.awt.event.MouseEvent evt) {
        // Does the same copy as on key release, for selections made with the mouse.
        jTextFieldColumnDataType.setText((String) jList1.getSelectedValue());


        if (disabled) {
            return;
        }


    }


    /**
     * Starts the frame on its own through the no-argument constructor, so aMainJFrame stays null.
     */
    public static void main(String args[]) {
        NewTableJFrame aNewTableJFrame = new NewTableJFrame();
        aNewTableJFrame.show();
    }


    /**
     * Builds the left side: the name and type fields in a 2 x 2 grid, the database's type names in
     * a single-selection list, and the insert button. The list is filled by getDatatypeInfo(), so
     * constructing the frame queries the target database.
     */
    protected void makeColumnPanels() {
        jPanelColumnData = new javax.swing.JPanel();
        jPanelColumnData.setBorder(new javax.swing.border.TitledBorder(new BevelBorder(BevelBorder.LOWERED), "Column data"));
        jPanelColumnData.setLayout(new java.awt.BorderLayout());

        {
            jPanelColumnName = new javax.swing.JPanel();
            jPanelColumnName.setBorder(new BevelBorder(BevelBorder.LOWERED));
            // GridLayout fills row by row, so the name label and field share the first row and the
            // type label and field the second.
            jPanelColumnName.setLayout(new java.awt.GridLayout(2, 2));

            jLabel7 = new javax.swing.JLabel();
            jLabel7.setPreferredSize(new java.awt.Dimension(79, 17));
            jLabel7.setMinimumSize(new java.awt.Dimension(79, 17));
            jLabel7.setText("Column name");
            jLabel7.setMaximumSize(new java.awt.Dimension(79, 17));

            jPanelColumnName.add(jLabel7);

            jTextFieldColumnName = new javax.swing.JTextField();
            jTextFieldColumnName.setPreferredSize(new java.awt.Dimension(80, 21));
            jTextFieldColumnName.setDoubleBuffered(true);
            jTextFieldColumnName.setText("My_Column");

            jPanelColumnName.add(jTextFieldColumnName);

            jLabel8 = new javax.swing.JLabel();
            jLabel8.setPreferredSize(new java.awt.Dimension(79, 17));
            jLabel8.setMinimumSize(new java.awt.Dimension(79, 17));
            jLabel8.setText("Column data type");
            jLabel8.setMaximumSize(new java.awt.Dimension(79, 17));
            jPanelColumnName.add(jLabel8);

            jTextFieldColumnDataType = new javax.swing.JTextField();
            jTextFieldColumnDataType.setPreferredSize(new java.awt.Dimension(80, 21));
            jTextFieldColumnDataType.setDoubleBuffered(true);
            jPanelColumnName.add(jTextFieldColumnDataType);


            jPanelColumnData.add(jPanelColumnName, "North");
        }

        {
            jScrollPaneList = new javax.swing.JScrollPane();
            jScrollPaneList.setBorder(new javax.swing.border.TitledBorder(new BevelBorder(BevelBorder.LOWERED), "Column data type"));

            // A failed query yields an empty vector and so an empty list, and selecting index 0
            // below then does nothing.
            Vector dataTypeNamesVector = getDatatypeInfo();
            jList1 = new JList(dataTypeNamesVector);

            jList1.setBorder(new BevelBorder(BevelBorder.LOWERED));
            jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            jList1.addKeyListener(new java.awt.event.KeyAdapter() {
                                      public void keyReleased(java.awt.event.KeyEvent evt) {
                                          jList1KeyReleased(evt);
                                      }
                                  }
                                 );
            jList1.addMouseListener(new java.awt.event.MouseAdapter() {
                                        public void mouseReleased(java.awt.event.MouseEvent evt) {
                                            jList1MouseReleased(evt);
                                        }
                                    }
            );
            jList1.setSelectedIndex(0);
            // The type field was created in the block above, which this line needs, since it
            // copies the first type name into it as the starting value.
            jTextFieldColumnDataType.setText((String) jList1.getSelectedValue());


            jScrollPaneList.setViewportView(jList1);

            jPanelColumnData.add(jScrollPaneList, "Center");


        }


        {
            jButtonInsert = new javax.swing.JButton();
            jButtonInsert.setText("Insert new column");
            jButtonInsert.addMouseListener(new java.awt.event.MouseAdapter() {
                                               public void mouseReleased(java.awt.event.MouseEvent evt) {
                                                   jButtonInsertMouseReleased(evt);
                                               }
                                           }
            );

            jPanelColumnData.add(jButtonInsert, "South");
        }


        jSplitPane1.setLeftComponent(jPanelColumnData);
    }

    /**
     * Builds the same layout as makeColumnPanels, but the list holds a fixed set of 18 names and
     * needs no database. Whichever of the two runs last sets the left side of the split pane and
     * the shared component fields.
     */
    protected void makeColumnPanelsStatic() {
        jPanelColumnData = new javax.swing.JPanel();
        jPanelColumnData.setBorder(new javax.swing.border.TitledBorder(new BevelBorder(BevelBorder.LOWERED), "Column data"));
        jPanelColumnData.setLayout(new java.awt.BorderLayout());

        {
            jPanelColumnName = new javax.swing.JPanel();
            jPanelColumnName.setBorder(new BevelBorder(BevelBorder.LOWERED));
            jPanelColumnName.setLayout(new java.awt.GridLayout(2, 2));

            jLabel7 = new javax.swing.JLabel();
            jLabel7.setPreferredSize(new java.awt.Dimension(79, 17));
            jLabel7.setMinimumSize(new java.awt.Dimension(79, 17));
            jLabel7.setText("Column name");
            jLabel7.setMaximumSize(new java.awt.Dimension(79, 17));

            jPanelColumnName.add(jLabel7);

            jTextFieldColumnName = new javax.swing.JTextField();
            jTextFieldColumnName.setPreferredSize(new java.awt.Dimension(80, 21));
            jTextFieldColumnName.setDoubleBuffered(true);
            jTextFieldColumnName.setText("My_Column");

            jPanelColumnName.add(jTextFieldColumnName);

            jLabel8 = new javax.swing.JLabel();
            jLabel8.setPreferredSize(new java.awt.Dimension(79, 17));
            jLabel8.setMinimumSize(new java.awt.Dimension(79, 17));
            jLabel8.setText("Column data type");
            jLabel8.setMaximumSize(new java.awt.Dimension(79, 17));
            jPanelColumnName.add(jLabel8);

            jTextFieldColumnDataType = new javax.swing.JTextField();
            jTextFieldColumnDataType.setPreferredSize(new java.awt.Dimension(80, 21));
            jTextFieldColumnDataType.setDoubleBuffered(true);
            jPanelColumnName.add(jTextFieldColumnDataType);

            jPanelColumnData.add(jPanelColumnName, "North");
        }

        {
            jScrollPaneList = new javax.swing.JScrollPane();
            jScrollPaneList.setBorder(new javax.swing.border.TitledBorder(new BevelBorder(BevelBorder.LOWERED), "Column data type"));

            jList1 = new JList();
            jList1.setModel(new AbstractListModel() {
                                // getSize must match the cases in getElementAt, indices 0 through
                                // 17; any other index throws IndexOutOfBoundsException.
                                public int getSize() {
                                    return 18;
                                }

                                public Object getElementAt(int param) {
                                    switch (param) {
                                        case 0:
                                            return "ARRAY";
                                        case 1:
                                            return "BINARY";
                                        case 2:
                                            return "BIT";
                                        case 3:
                                            return "BLOB";
                                        case 4:
                                            return "CHAR";
                                        case 5:
                                            return "CLOB";
                                        case 6:
                                            return "DATE";
                                        case 7:
                                            return "DOUBLE";
                                        case 8:
                                            return "FLOAT";
                                        case 9:
                                            return "INTEGER";
                                        case 10:
                                            return "JAVA_OBJECT";
                                        case 11:
                                            return "LONGBINARY";
                                        case 12:
                                            return "LONGVARBINARY";
                                        case 13:
                                            return "REF";
                                        case 14:
                                            return "TIME";
                                        case 15:
                                            return "TIMESTAMP";
                                        case 16:
                                            return "VARBINARY";
                                        case 17:
                                            // Unlike the other entries this one carries a length,
                                            // matching the type sample in longValues.
                                            return "VARCHAR(32)";
                                        default:
                                            throw new IndexOutOfBoundsException();
                                    }
                                }
                            }
            );

            jList1.setBorder(new BevelBorder(BevelBorder.LOWERED));

            jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            jList1.addKeyListener(new java.awt.event.KeyAdapter() {
                                      public void keyReleased(java.awt.event.KeyEvent evt) {
                                          jList1KeyReleased(evt);
                                      }
                                  }
                                 );
            jList1.addMouseListener(new java.awt.event.MouseAdapter() {
                                        public void mouseReleased(java.awt.event.MouseEvent evt) {
                                            jList1MouseReleased(evt);
                                        }
                                    }
            );
            // Index 0 is "ARRAY", so that is the type field's starting value in this layout.
            jList1.setSelectedIndex(0);
            jTextFieldColumnDataType.setText((String) jList1.getSelectedValue());

            jScrollPaneList.setViewportView(jList1);

            jPanelColumnData.add(jScrollPaneList, "Center");

        }


        {
            jButtonInsert = new javax.swing.JButton();
            jButtonInsert.setText("Insert new column");
            jButtonInsert.addMouseListener(new java.awt.event.MouseAdapter() {
                                               public void mouseReleased(java.awt.event.MouseEvent evt) {
                                                   jButtonInsertMouseReleased(evt);
                                               }
                                           }
            );

            jPanelColumnData.add(jButtonInsert, "South");
        }


        jSplitPane1.setLeftComponent(jPanelColumnData);
    }

    /**
     * One label per step in a 5 x 1 grid at the top of the window, describing the order in which
     * the user works the controls built by the other make methods.
     */
    protected void makeInstructionPanels() {
        jPanelInstruction = new javax.swing.JPanel();
        jPanelInstruction.setBorder(new javax.swing.border.TitledBorder(new BevelBorder(BevelBorder.LOWERED), "Instruction"));
        jPanelInstruction.setLayout(new java.awt.GridLayout(5, 1));

        jLabel1 = new javax.swing.JLabel();
        jLabel1.setText("1 Enter table name");
        jPanelInstruction.add(jLabel1);

        jLabel2 = new javax.swing.JLabel();
        jLabel2.setText("2 Enter column name");
        jPanelInstruction.add(jLabel2);

        jLabel3 = new javax.swing.JLabel();
        jLabel3.setText("3 Select or enter column data type");
        jPanelInstruction.add(jLabel3);

        jLabel4 = new javax.swing.JLabel();
        jLabel4.setText("4 Click Insert new column");
        jPanelInstruction.add(jLabel4);

        jLabel5 = new javax.swing.JLabel();
        jLabel5.setText("5 Click Generate table");
        jPanelInstruction.add(jLabel5);

        getContentPane().add(jPanelInstruction, "North");

    }


    /**
     * BorderLayout puts the message label below the button panel, and the two buttons share its 1
     * x 2 grid evenly.
     */
    protected void makeSouthPanel() {
        jPanelSouth = new javax.swing.JPanel();
        jPanelSouth.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jPanelSouth.setLayout(new java.awt.BorderLayout());
        jPanelSouth.setBackground(Color.black);
        getContentPane().add(jPanelSouth, "South");


        {
            jLabelMessage = new javax.swing.JLabel();
            // Non-empty text gives the label a line of height before the first status message
            // appears.
            jLabelMessage.setText("       ");
            jLabelMessage.setForeground(Color.green);
            jLabelMessage.setBackground(Color.black);
            jPanelSouth.add(jLabelMessage, "South");
        }


        {
            jPanelButton = new javax.swing.JPanel();
            jPanelButton.setBorder(new BevelBorder(BevelBorder.LOWERED));
            jPanelButton.setLayout(new java.awt.GridLayout(1, 2));
            jPanelSouth.add(jPanelButton, "Center");

            {
                // The buttons react to mouse release through a MouseListener rather than an
                // ActionListener, so pressing a focused button from the keyboard does not reach
                // these handlers.
                jButtonDone = new javax.swing.JButton();
                jButtonDone.setText("Done");
                jButtonDone.addMouseListener(new java.awt.event.MouseAdapter() {
                                                 public void mouseReleased(java.awt.event.MouseEvent evt) {
                                                     jButtonDoneMouseReleased(evt);
                                                 }
                                             }
                );
                jPanelButton.add(jButtonDone);
            }
            {
                jButtonGenTable = new javax.swing.JButton();
                jButtonGenTable.setText("Generate table");
                jButtonGenTable.addMouseListener(new java.awt.event.MouseAdapter() {
                                                     public void mouseReleased(java.awt.event.MouseEvent evt) {
                                                         jButtonGenTableMouseReleased(evt);
                                                     }
                                                 }
                );
                jPanelButton.add(jButtonGenTable);
            }
        }
    }

    /**
     * Builds the right side: the table name field, defaulting to My_Table, above the scrollable
     * JTable backed by tableData.
     */
    protected void makeTablePanels() {
        jPanelTableData = new javax.swing.JPanel();
        jPanelTableData.setBorder(new javax.swing.border.TitledBorder(new BevelBorder(BevelBorder.LOWERED), "Table data"));
        jPanelTableData.setLayout(new java.awt.BorderLayout());

        {
            jPanelTableName = new javax.swing.JPanel();
            jPanelTableName.setBorder(new BevelBorder(BevelBorder.LOWERED));
            jPanelTableName.setLayout(new java.awt.GridLayout(1, 2));

            jLabel6 = new javax.swing.JLabel();
            jLabel6.setText("Table name");
            jPanelTableName.add(jLabel6);

            jTextFieldTableName = new javax.swing.JTextField();
            jTextFieldTableName.setText("My_Table");
            jPanelTableName.add(jTextFieldTableName);

            jPanelTableData.add(jPanelTableName, "North");

        }


        {
            jScrollPaneTable = new javax.swing.JScrollPane();
            jScrollPaneTable.setBorder(new BevelBorder(BevelBorder.LOWERED));

            // createJTable also sets myModel, which the handlers need before their first call.
            jTable1 = createJTable();
            jTable1.setBorder(new BevelBorder(BevelBorder.LOWERED));

            jScrollPaneTable.setViewportView(jTable1);

            jPanelTableData.add(jScrollPaneTable, "Center");
        }


        jSplitPane1.setRightComponent(jPanelTableData);
    }


    /**
     * Only makes the frame visible; nothing else is started.
     */
    public void run() {
        setVisible(true);
    }

    /**
     * Centers the frame using its current size, so the position is right only after setSize.
     * Integer division rounds each offset down, and a frame larger than the screen gets a negative
     * offset.
     */
    public void setInPlace() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation(((screenSize.width - this.getSize().width) / 2),
                ((screenSize.height - this.getSize().height) / 2));

    }


}
