/*
 * Holds connection settings for one database, opens a JDBC connection when run as a thread, and
 * builds a text "database dictionary" describing the product, driver and data types. connect loads
 * the driver class, connects, appends metadata, writes an equivalent code snippet to the code
 * viewer, then hands itself to the main frame for further gathering. Table names, table types and
 * per-table column arrays live in the vector and hashtables, which other classes fill through the
 * put and set methods; DBMetaDataViewJpanel, for instance, stores each table's column array under
 * the table name. Each failing step shows its stack trace in a warning dialog.
 */
package jdbp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

public class DBData
        extends Thread {

    String url = null;
    String driverName = null;
    String userName = null;
    String password = null;
    /**
     * Table names; containsTableName checks membership with equals.
     */
    protected java.util.Vector tableNameVector = new Vector();
    protected java.util.Hashtable tableViewHashtable = new Hashtable();
    /**
     * Keyed by table name; values are String[][] of column label and type pairs, as read back by
     * getTableMetaData.
     */
    protected java.util.Hashtable columnMetaDataHashtable = new Hashtable();
    /**
     * Keyed by table name; values are read back as String by getTableType.
     */
    protected java.util.Hashtable tableTypeHashtable = new Hashtable();
    Connection con = null;
    /**
     * Text grows by appending from connect, getDatatypeInfo and callers of appendDatabaseDic.
     */
    protected StringBuffer databaseDic = new StringBuffer();
    protected boolean source = false;
    protected MainJFrame aMainJFrame = null;

    public DBData() {
    }

    public DBData(String url, String driverName, String userName, String password) {
        this.url = url;
        this.driverName = driverName;
        this.userName = userName;
        this.password = password;
    }

    public void appendDatabaseDic(String s) {
        databaseDic.append(s);
    }

    /**
     * If connect never succeeded, con is null; the resulting exception is caught here and shown
     * like any close failure.
     */
    public void closeConnection() {
        try {
            con.close();
        } catch (Exception ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            new WarningJDialog(new JFrame(), true, sw.toString()).show();
            System.err.println("Cannot find the database driver classes.");
        }
    }

    public void connect() {

        try {
            // Loading the driver class lets it register with DriverManager; a failure returns
            // before any connection attempt.
            Class.forName(driverName);
        } catch (Exception ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            new WarningJDialog(new JFrame(), true, " \n \n   Could not find driver    " + driverName + "\n \n \n " + sw.toString()).show();
            return;
        }
        try {
            // On failure the dialog lists url, user name and password, and the method returns
            // without touching metadata or the main frame.
            con = DriverManager.getConnection(url, userName, password);
            if (aMainJFrame != null) {
                aMainJFrame.setMessage("Connected to " + url);
            }
        } catch (Exception ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            new WarningJDialog(new JFrame(), true, " \n \n   Could not connect to    \n" + url + "\n" +
                               userName + "\n" + password + "\n" + "\n \n \n " + sw.toString()).show();
            return;
        }

        // Failures in this block do not return, so the code snippet and the main frame callback
        // below still run.
        try {

            DatabaseMetaData metaData = con.getMetaData();
            databaseDic.append("Database product name " + metaData.getDatabaseProductName() + "\n");
            databaseDic.append("Database product version " + metaData.getDatabaseProductVersion() + "\n");
            databaseDic.append("Driver name " + metaData.getDriverName() + " " +
                               metaData.getDriverMajorVersion() + "\n");

            // Must follow the product and driver lines, since it appends the type list after them.
            getDatatypeInfo();
        } catch (Exception ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            new WarningJDialog(new JFrame(), true, sw.toString()).show();
            System.err.println("Cannot find the database driver classes.");

        }

        String codeStr;
        // The settings are spliced in as they stand, without surrounding quotes, into a try block
        // mirroring the driver load and connect above.
        codeStr = "\ttry {\n" +
                "\t\tClass.forName(" + driverName + ");\n" +
                "\t\tcon = DriverManager.getConnection(" + " " + url +
                " , " + userName + " , " + password + " );   \n" +
                "\t} catch (Exception ex) {\n" +
                "\t\tex.printStackTrace();\n" +
                "\t}\n";

        // The snippet is written only when a code viewer exists on JDBPlex, which also ensures the
        // viewer's static text area has been created.
        if (JDBPlex.aCodeViewJDialog != null) {
            CodeViewJDialog.appendCode(codeStr);
        }

        if (aMainJFrame != null) {
            // Handing over this object lets the frame read the connection and collections once the
            // connection is open.
            aMainJFrame.getMetaData(this);
        }
    }

    public boolean containsTableName(String dataBaseTableName) {
        return tableNameVector.contains(dataBaseTableName);
    }

    /**
     * Closes the connection, if one was made, when the object is collected; any failure is shown
     * in a warning dialog.
     */
    public void finalize() {

        try {
            if (con != null) {
                con.close();
            }

        } catch (Exception ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            new WarningJDialog(new JFrame(), true, " \n \n   Could not find driver    " + driverName + "\n \n \n " + sw.toString()).show();

        }

    }

    public Hashtable getColumnMetaDataHashtable() {
        return columnMetaDataHashtable;
    }

    public Connection getConnection() {
        return con;
    }

    public StringBuffer getDatabaseDic() {
        return databaseDic;
    }

    /**
     * Appends a header, then one TYPE_NAME per row of the driver's type info, then blank lines; a
     * null result set adds nothing.
     */
    void getDatatypeInfo() {
        try {
            DatabaseMetaData aDatabaseMetaData = con.getMetaData();
            ResultSet aResultSet = aDatabaseMetaData.getTypeInfo();
            String typename;
            if (aResultSet != null) {
                appendDatabaseDic("\n\n\nDatabase datatypes:" + "\n");
                while (aResultSet.next()) {
                    typename = aResultSet.getString("TYPE_NAME");
                    appendDatabaseDic(typename + "\n");
                }
                aResultSet.close();
                appendDatabaseDic("\n\n\n");
            }
        } catch (Exception ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            new WarningJDialog(new JFrame(), true, sw.toString()).show();
        }
    }

    public String getDriverName() {
        return driverName;
    }

    public MainJFrame getMainJFrame() {
        return aMainJFrame;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns null for an unknown table and throws ClassCastException if the stored value is not a
     * String[][].
     */
    public String[][] getTableMetaData(Object key) {
        return (String[][]) columnMetaDataHashtable.get(key);
    }

    public Vector getTableNameVector() {
        return tableNameVector;
    }

    public String getTableType(Object key) {
        return (String) tableTypeHashtable.get(key);
    }

    public Hashtable getTableViewHashtable() {
        return tableViewHashtable;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSource() {
        return source;
    }

    public void newMethod() {}

    /**
     * Same effect as putColumnMetaDataHashtableXXX; an existing entry for the key is replaced.
     */
    public void putColumnMetaDataHashtable(Object key, Object value) {
        columnMetaDataHashtable.put(key, value);

    }

    public void putColumnMetaDataHashtableXXX(Object key, Object value) {
        columnMetaDataHashtable.put(key, value);
    }

    public void putTableType(Object key, Object value) {
        tableTypeHashtable.put(key, value);
    }

    /**
     * Both branches call connect, so start() performs the whole connection sequence on this
     * thread.
     */
    public void run() {
        if (source) {
            connect();
        } else {
            connect();
        }
    }

    /**
     * Lets a caller supply an already open connection instead of calling connect.
     */
    public void setConnection(Connection connection) {
        con = connection;
    }

    public void setDatabaseDic(StringBuffer dic) {
        databaseDic = dic;
    }

    public void setMainJFrame(MainJFrame frame) {
        aMainJFrame = frame;
    }

    public void setSource(boolean flag) {
        source = flag;
    }

    public void setTableNameVector(java.util.Vector tableName) {
        tableNameVector = tableName;
    }

    public void setTableViewHashtable(java.util.Hashtable views) {
        tableViewHashtable = views;
    }
}
