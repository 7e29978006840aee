/*
 * Table model that shows a MetaDataViewJpanel's column name/type pairs, reading its
 * columnMetaDataArray directly on every call.
 */
package jdbp;

import javax.swing.table.AbstractTableModel;

class MyTableModel extends AbstractTableModel {

   String[] columnNames ;

    private final MetaDataViewJpanel metaDataViewJpanel;

    MyTableModel ( MetaDataViewJpanel metaDataViewJpanel ) {

        this.metaDataViewJpanel = metaDataViewJpanel;

        columnNames = new String[] {  "Column name", "Column data type" };
    }


    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {

        // One row per database column; the array must be allocated, as executeQuery does, before
        // the table asks.
        return metaDataViewJpanel.columnMetaDataArray.length;
    }

    public String getColumnName( int col) {

        return columnNames[col];
    }

    public Object getValueAt( int row, int col ) {

            return metaDataViewJpanel.columnMetaDataArray[row][col] ;
    }

    public Class getColumnClass( int c ) {

        // Reads row 0, so at least one row is needed; every entry is a String.
        return getValueAt( 0, c ).getClass();
    }

};
