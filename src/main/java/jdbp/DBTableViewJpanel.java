package jdbp;

import java.awt.BorderLayout;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Split pane with the column data types of one table on the left and that table's rows on the
 * right. A label above shows the table name.
 */
public class DBTableViewJpanel extends JPanel
{
  Connection connection;

  //Set parameters and default parameters
  String DrvURL = null;  //DriverURL
  String DrvName = null; //Driver name
  String  userName ="   ";     //The User name
  String  password = " ";      //The User Password
  /**
   * Default table used by the no-argument constructor.
   */
  String  tableName = "Notice";
  TableSorter aTableSorter;
  DBPAbstractTableModel aDBPAbstractTableModel;
  JScrollPane aJScrollPaneTable;
  JPanel jPanelList = null;
  JLabel jLabelTableName = null;
  JLabel jLabelList = null;
  JSplitPane jSplitPaneCenter;
  JScrollPane jScrollPane1List;
  JList jList1;

  /**
   * Constructor
   */
  public DBTableViewJpanel()
  {
    // Any failure here, including a null driver name or URL, is reported in a dialog and on
    // stderr. The connection then stays null, and the components are still built.
    try
    {
      //Load driver
      Class.forName(DrvName);
      //Opening database
      System.out.println("Opening " + DrvURL + " database");
      //Get connection
      connection = DriverManager.getConnection(DrvURL,userName,password);
    }
    catch(Exception e)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      WarningJDialog aWarningJDialog = new WarningJDialog(new JFrame(),true,sw.toString());
      aWarningJDialog.show();
      System.err.println("Cannot find the database driver classes.");
      System.err.println(e);
    }
    // Runs whether or not a connection was obtained, so createTable always finds the labels and
    // list.
    initComponents();
  }

  /**
   * Constructor
   * @param connection Connection Connection object for defined database
   * @param tableName String Table name
   */
  public DBTableViewJpanel(Connection connection, String tableName)
  {
    this.tableName = tableName;
    this.connection = connection;
    initComponents();
  }

  /**
   * This method create TableViewJPanel and call TableViewJPanel run() method
   */
  public void createTable()
  {
    // Uses components made by initComponents, which both constructors call first.
    jLabelList.setText("Column data type ");
    TableViewJPanel aTableViewJpanel = new TableViewJPanel(connection,tableName);
    aTableViewJpanel.run();
    // Must follow run(): the column types are only known after the table panel has executed its
    // query.
    jList1.setListData(aTableViewJpanel.getColumnDataTypeArray());
    jSplitPaneCenter.setRightComponent(aTableViewJpanel);
    // jPanelList is created in initComponents but only placed in the split pane here, so the type
    // list stays hidden until createTable.
    jSplitPaneCenter.setLeftComponent(jPanelList);
  }

  /**
   * Init components
   */
  protected void initComponents()
  {
    //Border layout
    setLayout(new BorderLayout());
    //Center right component splitPane
    jSplitPaneCenter = new JSplitPane();
    jSplitPaneCenter.setOneTouchExpandable(true);
    add(jSplitPaneCenter, BorderLayout.CENTER);
    //Label table name
    jLabelTableName = new JLabel(tableName);
    add(jLabelTableName, BorderLayout.NORTH);
    //Create and set list panel
    jPanelList = new JPanel();
    jPanelList.setLayout(new BorderLayout());
    //Label
    jLabelList = new JLabel();
    jPanelList.add(jLabelList,BorderLayout.NORTH);
    jScrollPane1List = new JScrollPane();
    jPanelList.add(jScrollPane1List,BorderLayout.CENTER);
    jList1 = new JList();
    jScrollPane1List.setViewportView(jList1);
  }

  public static void main(String[] args)
  {
    DBTableViewJpanel aDBTableViewJpanel = new DBTableViewJpanel();
    aDBTableViewJpanel.run();
    JFrame aJFrame = new JFrame();
    // Added to NORTH, so the panel keeps its preferred height rather than filling the frame.
    aJFrame.getContentPane().add(aDBTableViewJpanel, BorderLayout.NORTH);
    aJFrame.setSize(500,500);
    aJFrame.show();
  }

  /**
   * Run method
   */
  public void run()
  {
    createTable();   //Create table
  }
}
