/*
 * Loads database metadata into a shared DBData and builds the Swing panels that display it, run
 * either as a thread or by calling run directly. With no table name, run takes the getMeta path:
 * it lists every non-system table, records its type and dictionary entry, and builds one
 * MetaDataViewJpanel per table into the table view hashtable. With a table name, getTables
 * replaces that table's entry in the same hashtable with a DBTableViewJpanel, so getMeta must have
 * run first on the same DBData. Both paths end by handing the DBData back to the main frame
 * through setParam.
 */
package jdbp;

import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DBWork extends Thread {
	String url = null;
	String driverName = null;
	String userName = "   ";
	String password = " ";
	Connection connection;
	/**
	 * Table view panels keyed by table name, taken from DBData in getTables.
	 */
	Hashtable aHashtable     = null;
	Vector  aVector          = null;
    DBTableViewJpanel aDBTableViewJpanel = null;
    MetaDataViewJpanel aMetaDataViewJpanel = null;
	DBData aDBData = null;
    String tableName = null;
    MainJFrame aMainJFrame = null;

	public DBWork() {
	}

    /**
     * Setting tableName makes run take the getTables path; aDBData must be non-null, since its
     * connection and main frame are read here.
     */
    public DBWork ( String tableName, DBData aDBData ) {

        this.aDBData = aDBData;

        this.connection = this.aDBData.getConnection();

        this.tableName = tableName;

        this.aMainJFrame = this.aDBData.getMainJFrame();
    }

    /**
     * Leaves tableName null, so run takes the getMeta path.
     */
    public DBWork ( DBData aDBData, MainJFrame aMainJFrame ) {

        this.aDBData       = aDBData;
        this.aMainJFrame   = aMainJFrame;

        this.connection = this.aDBData.getConnection();

     }

    public DBWork ( DBData aDBData, MainJFrame aMainJFrame, String tableName ) {

        this.aDBData       = aDBData;

        this.connection = this.aDBData.getConnection();

         this.tableName = tableName;

         this.aMainJFrame   = aMainJFrame;

     }

	public void getMeta() {
		if (  aDBData == null || connection == null ) 
            return;

        // Fresh containers are installed in DBData before the query, so a rerun discards the
        // previous table list and views even if the query later fails.
        Vector tableNameVector  = new  Vector();

		aDBData.setTableNameVector( tableNameVector );

		Hashtable tableViewHashtable  = new  Hashtable();

		aDBData.setTableViewHashtable( tableViewHashtable );


		try {
			DatabaseMetaData meta = connection.getMetaData();


			// Null catalog and schema, the pattern "%" and null types match every table the driver
			// reports, whatever its type.
			ResultSet aResultSet = meta.getTables( null, null, "%", null );


			String tableTypeNow = null;

			while( aResultSet.next() ) {
				// Overwrites the field, so after the loop tableName holds the last table read.
				tableName = aResultSet.getString( "TABLE_NAME" );

				// Only rows whose type is exactly "SYSTEM TABLE" are skipped; views and other
				// types are kept.
				tableTypeNow = aResultSet.getString( "TABLE_TYPE" );
//
// Check if the table is a system table and if so do not process it
//
 				if ( tableTypeNow.equals( "SYSTEM TABLE") ) 
                    continue;

				aDBData.putTableType( tableName, tableTypeNow  );
//
// Add the table to the database dictionary
//
 				aDBData.appendDatabaseDic( "\n \n \n " + tableName + "\n" );

				tableNameVector.addElement( tableName );

                aMainJFrame.setMessage( "Fetching " + tableName + " table" );

                aMetaDataViewJpanel = new MetaDataViewJpanel( tableName, aDBData );

                // run is called directly, not started as a thread, so each table's metadata query
                // finishes on this thread before the next row is read.
                aMetaDataViewJpanel.run();

                tableViewHashtable.put( tableName, aMetaDataViewJpanel );
			}


            // An empty vector here means no table of a non-system type was found; the message is
            // shown and setParam still runs.
            if ( tableNameVector.isEmpty() ) {
// Database does not have any tables

               aMainJFrame.setMessage( "Database does not have tables" );

                JOptionPane.showMessageDialog( new Frame(),
                     "Database does not have tables." );
            }

			aResultSet.close();

            aMainJFrame.setParam( this.aDBData );
		}	
		catch( Exception aException ) {

			StringWriter sw = new StringWriter();

			PrintWriter pw = new PrintWriter( sw );

			// Write stack trace into string writer.

			aException.printStackTrace( pw );

			WarningJDialog aWarningJDialog = new WarningJDialog( new JFrame(), 
				      true, sw.toString() );

			aWarningJDialog.show();

            aMainJFrame.setMessage( "Cannot find the database." );

            // Clearing aDBData makes a later getTables call on this object return at once; setCode
            // below still runs.
            aDBData = null;
        }

        // Runs on both the success and the failure path.
        setCode();
    }

	public void getTables() {

		if ( aDBData == null ) 
            return;
//
// Get Vector containing databse table names
//
 		aVector = aDBData.getTableNameVector();
//
// Get hashtable holding the table view panels
//
 		aHashtable = aDBData.getTableViewHashtable();

        aMainJFrame.setMessage( "Getting." + tableName );


        // The panel gets the raw connection and the table name, and its run is called
        // synchronously like the metadata panels.
        DBTableViewJpanel aDBTableViewJpanel = new DBTableViewJpanel( connection, tableName );

        aDBTableViewJpanel.run();

         aMainJFrame.setMessage( "   " );

//
// Put the tablename and corresponding DBTableViewJpanel
// object into hashtable
//
		aHashtable.remove( tableName );

		// This replaces the MetaDataViewJpanel stored for the table by getMeta; aHashtable must be
		// non-null, which holds once getMeta has installed it in DBData.
		aHashtable.put( tableName, aDBTableViewJpanel );

        aMainJFrame.setParam( this.aDBData );
    }

	/**
	 * Branches on tableName as left by the constructor.
	 */
	public void run(){

        if ( tableName == null) 
            getMeta();
        else
            getTables();
    }

    /**
     * Builds a sample listing of the metadata calls getMeta makes and appends it to the code view
     * only when main has created that dialog.
     */
    void setCode() {

        String code = 
            "\ttry {\n"                                                             
            +"\t\tDatabaseMetaData aDatabaseMetaData = connection.getMetaData();\n" 
            +"\t\tResultSet aResultSet = aDatabaseMetaData.getTables(null, null, \"%\", null);\n" 
            +"\t\twhile (aResultSet.next()) {\n"                
            +"\t\t\ttableName = aResultSet.getString(\"TABLE_NAME\");\n"      
            +"\t\t\ttableName = aResultSet.getString(\"TABLE_TYPE\");\n"          
            +"\t\t\ttaResultSet.close();\n"        
            +"\t\t} catch (Exception ex) {\n"
            +"\t\t\tex.printStackTrace();\n"       
            +"\t}\n" ;               

            if ( JDBPlex.aCodeViewJDialog != null )
                CodeViewJDialog.appendCode( code );
       }

}
