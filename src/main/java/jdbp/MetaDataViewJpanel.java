/*
 * Reads column metadata for one table and shows it as a two-column name/type table inside this
 * panel. run executes SELECT * on the table, fills columnMetaDataArray from the result's metadata,
 * appends each column to the database dictionary in DBData and stores the array there under the
 * table name, then adds the list panel to itself. MyTableModel reads the same array, so it must be
 * filled before createTable builds the JTable. The no-arg constructor opens its own connection
 * from the preset driver fields; the other uses the connection held by DBData.
 */
package jdbp;

import java.awt.BorderLayout;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class MetaDataViewJpanel extends JPanel  implements Runnable  {

    Connection connection;
    Statement statement;
    String query = null;
    /**
     * Defaults used only by the no-arg constructor.
     */
    String DrvURL = "jdbc:odbc:DataFlexSource.mdb";
    String DrvName = "sun.jdbc.odbc.JdbcOdbcDriver";
    String userName = "   ";
    String password = " ";
    String tableName = "Notice";
    TableSorter aTableSorter;
    JScrollPane aJScrollPaneTable; 
	JPanel jPanelList   = null;
	JLabel jLabelList   = null;
	JTable table = null;
    private JScrollPane jScrollPane1List;    
	DBData aDBData 		= 	null;


    /**
     * Raw type names per column, without the size suffix added in columnMetaDataArray.
     */
    String[]    columnDataTypeArray   =   null;

    /**
     * One row per column: index 0 holds the label and index 1 the type name, with the precision
     * appended for variable-length types.
     */
    String[][]  columnMetaDataArray = null;

    protected int numberOfColumns =  0;


    public MetaDataViewJpanel( ) {
        query = "SELECT * FROM " + tableName ;

        try {
            // Loads the driver class so DriverManager can find it; any failure here is shown in a
            // dialog and connection stays null.
            Class.forName  ( DrvName );

            System.out.println( "Opening " + DrvURL + " database" );

            connection = DriverManager.getConnection( DrvURL, userName, password ); 

        }
        catch ( Exception aException ) {

            StringWriter sw = new StringWriter();

            PrintWriter pw = new PrintWriter( sw );

            // Write stack trace into string writer.

            aException.printStackTrace( pw );

            WarningJDialog aWarningJDialog = new WarningJDialog( new JFrame(), true, 
                sw.toString() );

            aWarningJDialog.show();

            System.err.println( "Cannot find the database driver classes." );
        }


        //Create a panel to hold all other components
        jPanelList = new JPanel();
        jPanelList.setLayout( new BorderLayout() );

        jLabelList = new JLabel();

        jPanelList.add( jLabelList, BorderLayout.NORTH );

        jScrollPane1List = new JScrollPane();

        jPanelList.add( jScrollPane1List, BorderLayout.CENTER );
    }

    /**
     * Unlike the no-arg constructor, this one does not add the scroll pane; executeQuery later
     * puts the table's own scroll pane in the centre.
     */
    public MetaDataViewJpanel( String newTableName, DBData newDBData  ) {

        tableName  = newTableName;

        aDBData = newDBData ;

        connection = aDBData.getConnection(); // Get our connection

        query = "SELECT * FROM " + tableName ;

        jPanelList = new JPanel(); //Create a panel to hold all other components

        jPanelList.setLayout( new BorderLayout() );

        jLabelList = new JLabel();

        jPanelList.add( jLabelList, BorderLayout.NORTH );  // Put label on the top

        jScrollPane1List = new JScrollPane();
    }

    /**
     * Requires columnMetaDataArray to be filled, since the model's row count reads its length.
     */
    protected void createTable() {


        //Create a model of the data
        MyTableModel model = new MyTableModel( this );

        // Create a JTable
        JTable table = new JTable( model );

        aJScrollPaneTable = new JScrollPane( table ); // Put table into scrolling pane in order to be able to scroll it

    }

 	public void executeQuery  ( ) {

        try {
 			statement = connection.createStatement();

            // Echoes the query text into the code view.
            CodeViewJDialog.appendCode( query + " \n ");

            // Only the result's metadata is used; no rows are read.
            ResultSet aResultSet = statement.executeQuery ( query );

            ResultSetMetaData rsmd = aResultSet.getMetaData();

            numberOfColumns = rsmd.getColumnCount();  // This gives the total number of columns in a table

            columnDataTypeArray  = new  String[numberOfColumns];

            columnMetaDataArray = new String[numberOfColumns][2];

            int columnPrecision  = 0;

            // JDBC numbers columns from 1, hence columnNumber + 1 in each metadata call.
            for ( int columnNumber = 0 ; columnNumber < numberOfColumns; columnNumber++ ) {

                columnDataTypeArray[columnNumber] =
                      rsmd.getColumnTypeName  ( columnNumber + 1 );

                columnPrecision  =
                      rsmd.getPrecision  ( columnNumber + 1 );

                columnMetaDataArray[columnNumber][0] = 
                    rsmd.getColumnLabel( columnNumber + 1 );

                // Type names TEXT, LONGVARBINARY, LONGVARCHAR, VARBINARY and VARCHAR get the
                // precision appended below, and TEXT is also renamed, so a TEXT column of
                // precision 255 becomes VARCHAR(255). Other types stay as reported.
                columnMetaDataArray[columnNumber][1]  =
                  rsmd.getColumnTypeName( columnNumber + 1 );


               // Append the size to variable length types
               if ( columnMetaDataArray[columnNumber][1].equals("TEXT") )
                     columnMetaDataArray[columnNumber][1] = "VARCHAR(" + columnPrecision + ")";

               if ( columnMetaDataArray[columnNumber][1].equals("LONGVARBINARY") )
                     columnMetaDataArray[columnNumber][1] = "LONGVARBINARY(" + columnPrecision + ")";

               if ( columnMetaDataArray[columnNumber][1].equals("LONGVARCHAR") )
                     columnMetaDataArray[columnNumber][1] = "LONGVARCHAR(" + columnPrecision + ")";

               if ( columnMetaDataArray[columnNumber][1].equals("VARBINARY") )
                     columnMetaDataArray[columnNumber][1] = "VARBINARY(" + columnPrecision + ")";

               if ( columnMetaDataArray[columnNumber][1].equals("VARCHAR") )
                     columnMetaDataArray[columnNumber][1] = "VARCHAR(" + columnPrecision + ")";



              // Each column adds one indented line to the dictionary: name, two tabs, type.
              aDBData.appendDatabaseDic( "     " + columnMetaDataArray[columnNumber][0] + "\t\t" );

              aDBData.appendDatabaseDic( "     " + columnMetaDataArray[columnNumber][1] + "\n" );
            }

			createTable();

            jPanelList.add( aJScrollPaneTable, BorderLayout.CENTER );//Put the scrolling table into the panel

            // Reached only when every column was processed; any exception skips this and shows the
            // stack trace in a dialog.
            aDBData.putColumnMetaDataHashtable( tableName, columnMetaDataArray );

			jLabelList.setText ( "Column data type " );

 			aResultSet.close();
 			statement.close();
 		} catch ( Exception ex ) {
 			StringWriter sw = new StringWriter();

 			PrintWriter pw = new PrintWriter( sw );

 			// Write stack trace into string writer.

 			ex.printStackTrace( pw );

 			WarningJDialog aWarningJDialog = new WarningJDialog( new JFrame(), true, 
 					sw.toString() );

 			aWarningJDialog.show();
 		}

 	}

    public int getNumberOfColumns() {

          return numberOfColumns;
     }
    
    public static void main( String args[] ) {

    } 



    /**
     * Called directly by DBWork, so the query and the layout happen on the caller's thread; the
     * panel is still added when the query failed, because executeQuery catches every exception.
     */
    public void run(){

        executeQuery();

        setLayout( new BorderLayout() );

        add( jPanelList, BorderLayout.CENTER );
    }

    void setNumberOfColumns( int numberOfColumns ) {

        this.numberOfColumns = numberOfColumns;
    }


};
