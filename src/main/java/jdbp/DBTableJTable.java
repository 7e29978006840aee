package jdbp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Same display as DBPTJTable, but it also shows a message when the query returns no column types.
 * Implements Runnable, so run can be handed to a Thread.
 */
public class DBTableJTable extends JPanel implements Runnable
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
  public DBTableJTable()
  {
    setLayout(new BorderLayout());
    add(jLabel1, BorderLayout.NORTH);
  }

  /**
   * Constructor
   * @param connection_ Connection connection This is the Connection object for defined database
   * @param tableName_ String tableName This is the name of table which is displayed
   */
  public DBTableJTable(Connection connection_, String tableName_)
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
    aTableSorter = new TableSorter();              //Table sorter
    //Get data
    aDBPAbstractTableModel = new DBPAbstractTableModel(connection);
    //Set model
    aTableSorter.setModel(aDBPAbstractTableModel);
    //Execute SQL select and find column data types
    columnDataTypeArray = aDBPAbstractTableModel.executeQuery("SELECT * FROM " + tableName);
    //Table is empty or not exist
    if(columnDataTypeArray == null)
    {
      JOptionPane.showMessageDialog(new Frame(),"Could not get  " + tableName);
    }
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
    // Null before createTable has run, or when the query returned nothing.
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
      // On failure the stack trace goes to the dialog, and con stays null but is still passed to
      // the panel.
      con = DriverManager.getConnection(url,"myLogin","myPassword");
    }
      catch (Exception ex)
      {
	StringWriter sw = new StringWriter();
	ex.printStackTrace(new PrintWriter(sw));
	WarningJDialog aWarningJDialog = new WarningJDialog(new JFrame(),true,sw.toString());
        aWarningJDialog.show();
      }
    DBTableJTable aDBTableJTable = new DBTableJTable(con,"Notice");
    aDBTableJTable.run();
    JFrame aJFrame = new JFrame();
    aJFrame.getContentPane().add(aDBTableJTable);
    aJFrame.setSize(500,500);
    aJFrame.show();
  }

  public void run()
  {
    // Builds the table on whichever thread calls it. main calls it directly.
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
