/*
 * Lists the columns of one database table, each with its SQL type, by running SELECT * on it and
 * reading the result set metadata. run executes the query and then places the resulting list in
 * the panel. executeQuery also writes into the shared DBData: it appends one dictionary line per
 * column and stores the label and type array under the table name; it also echoes the query to the
 * code viewer. The two-argument constructor reuses the DBData connection, while the no-argument
 * one opens its own connection from fixed driver settings.
 */
package jdbp;

import java.awt.BorderLayout;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.DriverManager;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class DBMetaDataViewJpanel
        extends JPanel implements Runnable {

	java.sql.Connection connection;
	java.sql.Statement statement;
	java.sql.ResultSet resultSet;
	java.sql.ResultSetMetaData aResultSetMetaData;
	String query = null;
	/**
	 * These defaults are used only by the no-argument constructor; the other one replaces
	 * tableName and takes the connection from DBData.
	 */
	String DrvURL = "jdbc:odbc:DataFlexSource.mdb";
	String DrvName = "sun.jdbc.odbc.JdbcOdbcDriver";
	String userName = "   ";
	String password = " ";
	String tableName = "Notice";
	TableSorter aTableSorter;
	JScrollPane aJScrollPaneTable;
	JPanel jPanelList = null;
	JLabel jLabelList = null;
	JTable table = null;
	private JScrollPane jScrollPane1List;

	DBData aDBData = null;

	/**
	 * Raw type name per column, index 0 for the first column.
	 */
	String columnDataTypeArray[] = null;
	/**
	 * One row per column: [0] is the label, [1] the type name, with the precision appended for
	 * length-bearing types.
	 */
	String[][] columnMetaDataArray = null;

	protected int numberOfColumns = 0;

	/**
	 * If the connection fails the error is shown and the panel is still built, with the connection
	 * left null.
	 */
	public DBMetaDataViewJpanel() {
		query = "SELECT * FROM " + tableName;

		try {
			Class.forName(DrvName);
			System.out.println("Opening " + DrvURL + " database");
			connection = DriverManager.getConnection(
					DrvURL,
					userName,
					password);
		} catch (Exception ex) {
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			new WarningJDialog(new JFrame(), true, sw.toString()).show();
			System.err.println("Cannot find the database driver classes.");
			System.err.println(ex);
		}
		jPanelList = new JPanel();
		jPanelList.setLayout(new BorderLayout());
		jLabelList = new JLabel();
		jPanelList.add(jLabelList, BorderLayout.NORTH);
		jScrollPane1List = new JScrollPane();
		jPanelList.add(jScrollPane1List, BorderLayout.CENTER);

	}

	/**
	 * The table name serves both as the SELECT target and as the key under which executeQuery
	 * stores the column array.
	 */
	public DBMetaDataViewJpanel(String tableName, DBData aDBData) {
		this.tableName = tableName;
		this.aDBData = aDBData;
		connection = aDBData.getConnection();
		query =  "SELECT * FROM " + tableName;
		jPanelList = new JPanel();
		jPanelList.setLayout(new BorderLayout());
		jLabelList = new JLabel();
		jPanelList.add(jLabelList, BorderLayout.NORTH);
		jScrollPane1List = new JScrollPane();
	}

	/**
	 * The model reads columnMetaDataArray when the table draws, so this must run after
	 * executeQuery has filled the array.
	 */
	protected void createTable() {
		class MyTableModel extends AbstractTableModel {
			String[] columnNames = {"Column name",
									"Column data type"};

			public int getColumnCount() {
				return columnNames.length;
			}

			public int getRowCount() {
				return columnMetaDataArray.length;
			}

			public String getColumnName(int col) {
				return columnNames[col];
			}

			public Object getValueAt(int row, int col) {
				return columnMetaDataArray[row][col];
			}

			/**
			 * The class comes from row 0, which is String for every cell executeQuery fills.
			 */
			public Class getColumnClass(int c) {
				return getValueAt(0, c).getClass();
			}
		}

		MyTableModel myModel = new MyTableModel();
		JTable table = new JTable(myModel);
		aJScrollPaneTable = new JScrollPane(table);
	}

	public void executeQuery() {
		int precision;
		try {
			// Selecting every row serves only to obtain metadata; the rows themselves are never
			// read.
			statement = connection.createStatement();
			CodeViewJDialog.appendCode(query + " \n ");
			resultSet = statement.executeQuery(query);
			aResultSetMetaData = resultSet.getMetaData();
			numberOfColumns = aResultSetMetaData.getColumnCount();
			columnDataTypeArray = new String[numberOfColumns];
			columnMetaDataArray = new String[numberOfColumns][2];
			for (int i = 0; i < numberOfColumns; i++) {
				// JDBC column indexes start at 1, so array slot i maps to column i + 1.
				columnDataTypeArray[i] = aResultSetMetaData.getColumnTypeName(i + 1);
				precision = aResultSetMetaData.getPrecision(i + 1);
				columnMetaDataArray[i][0] = aResultSetMetaData.getColumnLabel(i + 1);
				columnMetaDataArray[i][1] = aResultSetMetaData.getColumnTypeName(i + 1);

				// Types that take a length get the precision appended, e.g. TEXT with precision 50
				// becomes VARCHAR(50) and VARCHAR with 255 becomes VARCHAR(255); other types such
				// as INTEGER stay unchanged.
				if (columnMetaDataArray[i][1].equals("TEXT")) {
					columnMetaDataArray[i][1] = "VARCHAR(" + precision + ")";
				}

				if (columnMetaDataArray[i][1].equals("LONGVARBINARY")) {
					columnMetaDataArray[i][1] = "LONGVARBINARY(" + precision + ")";
				}

				if (columnMetaDataArray[i][1].equals("LONGVARCHAR")) {
					columnMetaDataArray[i][1] = "LONGVARCHAR(" + precision + ")";
				}

				if (columnMetaDataArray[i][1].equals("VARBINARY")) {
					columnMetaDataArray[i][1] = "VARBINARY(" + precision + ")";
				}

				if (columnMetaDataArray[i][1].equals("VARCHAR")) {
					columnMetaDataArray[i][1] = "VARCHAR(" + precision + ")";
				}

				// Each column adds one dictionary line: indented label, two tabs, indented type,
				// newline.
				aDBData.appendDatabaseDic("     " + columnMetaDataArray[i][0] + "\t\t");
				aDBData.appendDatabaseDic("     " + columnMetaDataArray[i][1] + "\n");
			}
			createTable();
			jPanelList.add(aJScrollPaneTable, BorderLayout.CENTER);
			// After this, DBData.getTableMetaData(tableName) returns this same array.
			aDBData.putColumnMetaDataHashtable(tableName, columnMetaDataArray);
			jLabelList.setText("Column data type ");
			// Result set and statement are closed only when every step above succeeded.
			resultSet.close();
			statement.close();
		} catch (Exception ex) {
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			new WarningJDialog(new JFrame(), true, sw.toString()).show();
		}

	}

	public int getNumberOfColumns() {
		return numberOfColumns;
	}

	public static void main(String[] args) {

	}

	/**
	 * The query runs before the list panel is added, so the panel already holds the column table
	 * when it is laid out.
	 */
	public void run() {
		executeQuery();
		setLayout(new BorderLayout());
		add(jPanelList, BorderLayout.CENTER);

	}

	void setNumberOfColumns(int newNumberOfColumns) {
		numberOfColumns = newNumberOfColumns;
	}

}
