package jdbp;

import java.awt.BorderLayout;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel that shows every row of one table in a sortable JTable under a fixed label. Rows are
 * loaded only when createTable or run is called, not by the constructors.
 */
public class DBPTJTable extends JPanel
{
  Connection connection;
  String tableName = null;
  TableSorter aTableSorter;
  private JLabel  jLabel1 = new JLabel("          Table data          ");
  DBPAbstractTableModel aDBPAbstractTableModel;
  protected String[] columnDataTypeArray;

  /**
   * Constructor
   */
  public DBPTJTable()
  {
    setLayout(new BorderLayout());
    add(jLabel1, BorderLayout.NORTH);
  }

  /**
   * Constructor
   * @param connection_ Connection connection This is the Connection object for defined database
   * @param tableName_ String tableName This is the name of table which is displayed
   */
  public DBPTJTable(Connection connection_, String tableName_)
  {
    this.tableName = tableName_;
    this.connection = connection_;
    setLayout(new BorderLayout());
    add(jLabel1, BorderLayout.NORTH);
  }

  /**
   * This method finds all rows in table and shows it
   */
  public void createTable()
  {
    // The table name is appended to the SQL as it stands, so it must be a name the database
    // accepts without quoting. Each call builds a new sorter, model and scroll pane.
    aTableSorter = new TableSorter();              //Table sorter
    //Get data
    aDBPAbstractTableModel = new DBPAbstractTableModel(connection);
    //Set model
    aTableSorter.setModel(aDBPAbstractTableModel);
    //Execute SQL select and find column data types
    columnDataTypeArray = aDBPAbstractTableModel.executeQuery("SELECT * FROM " + tableName);
    //Create table
    JTable table = new JTable(aTableSorter);
    //Add mouse listener
    aTableSorter.addMouseListenerToHeaderInTable(table);
    //Create scroll pane
    JScrollPane jsp = new JScrollPane(table);
    //add to layout
    add(jsp, BorderLayout.CENTER);
  }

  /**
   * This method returns array with string representation for data types of the columns
   * @return String[] get array with string representation for data types of the columns
   */
  public String[] getColumnDataTypeArray()
  {
    // Null until createTable has run.
    return columnDataTypeArray;
  }

  public static void main(String[] args)
  {
    //DataFlexSource database URL
    String url = "jdbc:odbc:DataFlexSource.mdb";
    Connection con = null;
    // create a Connection to the database
    try {
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      // If this fails, the dialog shows the stack trace and con stays null, and that null is still
      // passed to the panel below.
      con = DriverManager.getConnection(url,"myLogin","myPassword");
    }
      catch (Exception ex)
      {
	StringWriter sw = new StringWriter();
	ex.printStackTrace(new PrintWriter(sw));
	WarningJDialog aWarningJDialog = new WarningJDialog(new JFrame(),true,sw.toString());
        aWarningJDialog.show();
      }
    DBPTJTable aDBPTJTable = new DBPTJTable(con,"Notice");
    aDBPTJTable.run();
    JFrame aJFrame = new JFrame();
    aJFrame.getContentPane().add(aDBPTJTable);
    aJFrame.setSize(500,500);
    aJFrame.show();
  }

  /**
   * Builds the table on the calling thread. This class does not implement Runnable.
   */
  public void run()
  {
    createTable();
  }

  /**
   * This method set data types for columns in the table in string representation
   * @param newColumnDataTypeArray String[] Use this to set data types for columns in the table for certain table
   */
  void setColumnDataTypeArray(String[] newColumnDataTypeArray)
  {
    this.columnDataTypeArray = newColumnDataTypeArray;
  }

}
