/*
 * Runs one SQL query on a held connection and serves the result to a Swing table. executeQuery
 * reads the column labels, the column type names and every row into memory, swaps the new labels
 * and rows into the fields, and fires a structure change. The getters then answer from those two
 * fields until the next successful query.
 */
package jdbp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model holding every row of one query on the given connection, under its column labels.
 */
public class DBPAbstractTableModel extends AbstractTableModel {

    Connection connection;
    /**
     * Both fields start empty, so before any successful query the model reports zero columns and
     * zero rows.
     */
    String[] columnNames = new String[0];
    /**
     * Each element is an Object[] holding one row's values in column order; its length matches
     * columnNames.length.
     */
    Vector rows = new Vector();

    public DBPAbstractTableModel(Connection connection) {
        this.connection = connection;
    }

    /**
     * Runs the query and keeps its column labels and rows. Returns each column's type name, or null
     * when the query fails.
     */
    public String[] executeQuery(String sql) {
        try {
            Statement statement = connection.createStatement();
            // The SQL is echoed to the code view only once that dialog has been created.
            if (JDBPlex.aCodeViewJDialog != null) {
                CodeViewJDialog.appendCode(sql + " \n ");
            }
            ResultSet aResultSet = statement.executeQuery(sql);
            ResultSetMetaData rsmd = aResultSet.getMetaData();
            int numberOfColumns = rsmd.getColumnCount();
            String[] labels = new String[numberOfColumns];
            String[] columnDataTypeArray = new String[numberOfColumns];
            for (int i = 0; i < numberOfColumns; i++) {
                // JDBC columns are 1-based, so array index 0 holds column 1.
                labels[i] = rsmd.getColumnLabel(i + 1);
                columnDataTypeArray[i] = rsmd.getColumnTypeName(i + 1);
            }
            Vector newRows = new Vector();
            while (aResultSet.next()) {
                Object[] row = new Object[numberOfColumns];
                for (int i = 0; i < numberOfColumns; i++) {
                    row[i] = aResultSet.getObject(i + 1);
                }
                newRows.addElement(row);
            }
            aResultSet.close();
            statement.close();
            // The fields are replaced only after the whole result has been read, so a failure
            // partway through leaves the previous result showing.
            columnNames = labels;
            rows = newRows;
            // A structure change rather than a data change, because the new query may have
            // different columns and labels.
            fireTableStructureChanged();
            return columnDataTypeArray;
        } catch (Exception ex) {
            ex.printStackTrace();
            // null tells the caller the query failed; the model keeps its last good contents.
            return null;
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int row, int col) {
        return ((Object[]) rows.elementAt(row))[col];
    }
}
