/*
 * Shows every row of one database table in a sortable grid under a fixed caption. A caller builds
 * the panel with a connection and a table name, then calls createTable directly or through run.
 * That call runs the query, wraps the model in a TableSorter and places a JTable in the center.
 * The column type array that the query returns is kept for getColumnDataTypeArray.
 */
package jdbp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableViewJPanel extends JPanel implements Runnable{
    Connection connection;
    String tableName = null;
    TableSorter aTableSorter;

    private JLabel jLabel1 = new JLabel("          Table data          ");

    DBPAbstractTableModel aDBPAbstractTableModel;

    protected String[] columnDataTypeArray;
    
    /**
     * Leaves connection and tableName null, so createTable has nothing to query until both fields
     * are set.
     */
    public TableViewJPanel() {
     	setLayout(new BorderLayout());
        add(jLabel1,"North");
    }
    public TableViewJPanel(Connection aConnection, String aTableName){
        this.tableName = aTableName;
        this.connection = aConnection;
        this.setLayout(new BorderLayout());
        add(jLabel1,"North");
    }
    
    public void createTable(){
        aTableSorter = new TableSorter();

        aDBPAbstractTableModel = new DBPAbstractTableModel(connection);
        aTableSorter.setModel(aDBPAbstractTableModel);

        // A null result shows a message but does not end the method, so the grid is still built
        // over whatever the model holds.
        columnDataTypeArray = aDBPAbstractTableModel.executeQuery("SELECT * FROM " + tableName);
        if (columnDataTypeArray == null){
            JOptionPane.showMessageDialog(new Frame(), "Could not get  " + tableName);
        }

        //creating JtabletContainer
        JTable tableView = new JTable(aTableSorter);
        aTableSorter.addMouseListenerToHeaderInTable(tableView);
        add(new JScrollPane(tableView), BorderLayout.CENTER); // table on scrollpane

        //cell rendereing table


        JComponent renderer = null;

            for (int c = 0; c < tableView.getColumnCount(); c++){
                System.out.println(c);
                // Columns with no header renderer of their own return null here and use the
                // header's default, so they get no tooltip.
                renderer = (DefaultTableCellRenderer)tableView.getColumnModel().getColumn(c).getHeaderRenderer();
                if (renderer != null){
                    renderer.setToolTipText("Rihgt click mouse to sort");
                }
            }
    }//end of method createTable



    public String[] getColumnDataTypeArray() {
        return this.columnDataTypeArray;
    }

    public static void main(final String[] args) {
    }

    /**
     * Lets the table load run on a separate thread.
     */
    public void run(){
        createTable();
    }


     void setColumnDataTypeArray(final String[] columnDataTypeArray) {
        this.columnDataTypeArray = columnDataTypeArray;
    }

}// TableViewJPanel
