package jdbp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

/**
 * Table browser. On the left is a list of table names with the selected table's type. On the right
 * is a prebuilt panel for each table, taken from DBData's hashtable and swapped in on selection.
 * Nothing is shown until setParam is called.
 */
public class DBViewJPanel extends JPanel implements Runnable
{
  boolean meta = false;

  JScrollPane aJScrollPaneAll;
  private JSplitPane jSplitPaneCenter;
  private JScrollPane jScrollPaneJList;
  JPanel jpanelJlist;
  JLabel jLabelTableDataType;
  JTextField jTextFieldTableDataType;
  JPanel jPanelTableDataType;
  private JList jList1;
  private JPanel aJPanelDataView;


  //Set parameters and default parameters
  String DrvURL = null;  //DriverURL
  String DrvName = null; //Driver name
  String  userName ="   ";     //The User name
  String  password = " ";      //The User Password
  Hashtable aHashtable = null;
  Vector aVector = null;
  /**
   * When true, list clicks and key presses do not change the displayed table.
   */
  boolean disabled = false;

  protected DBData aDBData;
    /**
     * The name of the current table is saved here
     */
  protected String tableName;

  /**
   * This is the constructor
   */
  public DBViewJPanel()
  {
    initComponents();
 }

  /**
   * This method return current DBData object
   * @return DBData Current DBData object
   */
  public DBData getDBData()
  {
    return aDBData;
  }

  /**
   * This method return current table name
   * @return String Return current table name
   */
  public String getTableName()
  {
    return tableName;
  }

  /**
   * This method creates and sets the interface components
   */
  private void initComponents()
  {
    setLayout(new BorderLayout());
    aJScrollPaneAll = new JScrollPane();
    jSplitPaneCenter = new JSplitPane();
    // The split pane sits inside a scroll pane, so it can be scrolled when larger than the panel.
    aJScrollPaneAll.setViewportView(jSplitPaneCenter);
    add(aJScrollPaneAll, BorderLayout.CENTER);
    jScrollPaneJList = new JScrollPane();
    jList1 = new JList();
    // Listening on release means the JList has already moved its selection to the clicked row.
    jList1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        jList1MouseReleased(e);
      }
    });
    // Likewise, arrow keys change the selection on press, so the release sees the new row.
    jList1.addKeyListener(new java.awt.event.KeyAdapter() {

      public void keyReleased(KeyEvent e) {
        jList1KeyReleased(e);
      }
    });
    jScrollPaneJList.setViewportView(jList1);
    jpanelJlist = new JPanel();
    jpanelJlist.setLayout(new BorderLayout());
    jpanelJlist.add(jScrollPaneJList,BorderLayout.CENTER);
    jPanelTableDataType = new JPanel();
    jPanelTableDataType.setLayout(new GridLayout(2,1));
    jpanelJlist.add(jPanelTableDataType,BorderLayout.NORTH);
    jLabelTableDataType = new JLabel("Table type");
    jPanelTableDataType.add(jLabelTableDataType);
    jTextFieldTableDataType = new JTextField();
    // Display only; the type comes from DBData.
    jTextFieldTableDataType.setEnabled(false);
    jPanelTableDataType.add(jTextFieldTableDataType);
    jSplitPaneCenter.setLeftComponent(jpanelJlist);
    // Empty placeholder until setParam supplies a table panel.
    jSplitPaneCenter.setRightComponent(new JPanel());
    //Set one touch Expandable
    jSplitPaneCenter.setOneTouchExpandable(true);
  }

    public boolean isMeta()
    {
         return meta;
    }

  /**
   * This method catches the key event on jList and shows the selected table data
   * @param e KeyEvent
   */
  final void jList1KeyReleased(KeyEvent e)
  {
    if(disabled == true)
        return;
    // Before setParam has loaded data the list is empty, so the selection is null and nothing
    // changes.
    tableName = (String) jList1.getSelectedValue();
    if(tableName != null)
    {
      //Set table type
      jTextFieldTableDataType.setText(aDBData.getTableType(tableName));
      //Get panel
      aJPanelDataView = (JPanel) aHashtable.get(tableName);
        //Set right
      jSplitPaneCenter.setRightComponent(aJPanelDataView);
    }
  }

  /**
   * This method catches the mouse event on jList and shows the selected table data
   * @param e MouseEvent
   */
  final void jList1MouseReleased(MouseEvent e)
  {
    if(disabled == true)
        return;
    // Same steps as the key handler.
    tableName = (String) jList1.getSelectedValue();
    if(tableName != null)
    {
      //Set table type
      jTextFieldTableDataType.setText(aDBData.getTableType(tableName));
      //Get panel
      aJPanelDataView = (JPanel) aHashtable.get(tableName);
        //Set right
      jSplitPaneCenter.setRightComponent(aJPanelDataView);
    }
  }

  public static void main(String[] args)
  {
    DBViewJPanel aDBViewJPanel = new DBViewJPanel();
    aDBViewJPanel.run();
    JFrame aJFrame = new JFrame();
    aJFrame.getContentPane().add(aDBViewJPanel, BorderLayout.CENTER);
    aJFrame.setSize(500,500);
    aJFrame.show();
  }


  /**
   * The run method makes the panel visible
   */
  public void run()
  {
    // Only makes the panel visible; the content comes from setParam.
    this.setVisible(true);
  }


  /**
   * This method places the panel in the center of the screen
   */
  public void setInPlace()
  {
    //Get screen size
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    //Display on the center of the screen
    setLocation((screenSize.width - getSize().width) / 2,(screenSize.height - getSize().height) / 2);
  }

  /**
   * This method set DBData with all database information - tables views, tables
   * @param newDBData DBData This parameter set DBData object for defined database
   */
  public void setParam(DBData newDBData)
  {
    aDBData = newDBData;
    // With null or empty data the list and right panel keep whatever they showed before.
    if((aDBData == null) || (aDBData.getTableNameVector().isEmpty() == true))
    {
      System.gc();
      return;     //Nothing for display
    }
    //Set tables Jlist
    aVector = aDBData.getTableNameVector();
    // Trimming acts on the Vector returned by getTableNameVector.
    aVector.trimToSize();
    aHashtable = aDBData.getTableViewHashtable();
    jList1.setListData(aVector);
    //Set select the first table
    jList1.setSelectedIndex(0);
    // Entries must be Strings; another type makes this cast throw.
    tableName = (String)aVector.elementAt(0);
    //Set table type
    jTextFieldTableDataType.setText(aDBData.getTableType(tableName));
      //Get panel for the first table
    if(meta)
    {
      aJPanelDataView = (JPanel) aHashtable.get(tableName);
        //Set right component
      jSplitPaneCenter.setRightComponent(aJPanelDataView);
    }
    else
    {
        //VIEW - OTHER
      aJPanelDataView = (JPanel) aHashtable.get(tableName);
        //Set right component
      jSplitPaneCenter.setRightComponent(aJPanelDataView);
    }
   //garbage collection
    System.gc();
  }//method

 /**
   * This method sets the name of the current table
   * @param newTableName String new table name
   */
  public void setTableName(String newTableName)
  {
    this.tableName = newTableName;
  }

}//class
