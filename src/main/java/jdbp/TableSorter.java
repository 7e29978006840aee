package jdbp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Sorted view of the model handed to setModel. It follows that model's changes. A click on a
 * column header sorts the rows by that column; another click on the same header reverses the order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

    TableModel model = null;

    /**
     * Model row shown at each view row.
     */
    Integer[] rowIndex = new Integer[0];

    int sortColumn = -1;
    boolean ascending = true;

    public TableSorter() {
    }

    public void setModel(TableModel aModel) {
        model = aModel;
        model.addTableModelListener(this);
        tableChanged(new TableModelEvent(model, TableModelEvent.HEADER_ROW));
    }

    public int getRowCount() {
        return rowIndex.length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int col) {
        return model.getColumnName(col);
    }

    public Class getColumnClass(int col) {
        return model.getColumnClass(col);
    }

    public Object getValueAt(int row, int col) {
        return model.getValueAt(rowIndex[row].intValue(), col);
    }

    /**
     * A change of columns drops the sort; any other change keeps it for the new rows.
     */
    public void tableChanged(TableModelEvent e) {
        boolean structure = e.getFirstRow() == TableModelEvent.HEADER_ROW;
        if (structure) {
            sortColumn = -1;
        }
        sort();
        if (structure) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    /**
     * Nulls come first. Values of one Comparable class compare as such, anything else by its text.
     */
    int compare(Object a, Object b) {
        if (a == null || b == null) {
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    void sort() {
        rowIndex = new Integer[model.getRowCount()];
        for (int i = 0; i < rowIndex.length; i++) {
            rowIndex[i] = Integer.valueOf(i);
        }
        if (sortColumn < 0) {
            return;
        }
        Arrays.sort(rowIndex, new Comparator<Integer>() {
            public int compare(Integer r1, Integer r2) {
                int result = TableSorter.this.compare(model.getValueAt(r1.intValue(), sortColumn),
                        model.getValueAt(r2.intValue(), sortColumn));
                return ascending ? result : -result;
            }
        });
    }

    public void sortByColumn(int column) {
        ascending = (column == sortColumn) ? !ascending : true;
        sortColumn = column;
        sort();
        fireTableDataChanged();
    }

    public void addMouseListenerToHeaderInTable(final JTable table) {
        final JTableHeader header = table.getTableHeader();
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = table.convertColumnIndexToModel(header.columnAtPoint(e.getPoint()));
                if (column != -1) {
                    sortByColumn(column);
                }
            }
        });
    }
}
