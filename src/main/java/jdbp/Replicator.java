/*
 * Copies a table on its own thread. It takes the selected table name from the main frame, selects
 * all of that table's rows over the source connection, and inserts them one by one into the
 * same-named table over the target connection. It uses a single prepared INSERT with one
 * placeholder per column. The status line reports the row count, or a failure with the stack trace
 * shown in a modal warning. The menus are re-enabled at the end on either path.
 */
package jdbp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFrame;

/**
 * Copies every row of the main frame's selected table from the source into the target table of the
 * same name. The menus are off while it runs.
 */
public class Replicator extends Thread {

    MainJFrame aMainJFrame;
    DBData sourceDBData;
    DBData targetDBData;

    public Replicator(MainJFrame aMainJFrame, DBData sourceDBData, DBData targetDBData) {
        this.aMainJFrame = aMainJFrame;
        this.sourceDBData = sourceDBData;
        this.targetDBData = targetDBData;
    }

    public void run() {
        String tableName = aMainJFrame.getTableName();
        aMainJFrame.setMenuEnabled(false);
        aMainJFrame.setMessage("Replicating " + tableName);
        try {
            String select = "SELECT * FROM " + tableName;
            CodeViewJDialog.appendCode(select + " \n ");
            Statement statement = sourceDBData.getConnection().createStatement();
            ResultSet aResultSet = statement.executeQuery(select);
            int numberOfColumns = aResultSet.getMetaData().getColumnCount();

            // For four columns this builds "INSERT INTO people VALUES (?, ?, ?, ?)". Values bind
            // by position, so the target's column order must match the source's.
            StringBuffer sb = new StringBuffer("INSERT INTO " + tableName + " VALUES (");
            for (int i = 0; i < numberOfColumns; i++) {
                sb.append(i == 0 ? "?" : ", ?");
            }
            sb.append(")");
            CodeViewJDialog.appendCode(sb.toString() + " \n ");
            PreparedStatement insert = targetDBData.getConnection().prepareStatement(sb.toString());

            int rows = 0;
            while (aResultSet.next()) {
                for (int i = 1; i <= numberOfColumns; i++) {
                    // Placeholder i receives column i of the current source row as whatever object
                    // the driver returned, null included.
                    insert.setObject(i, aResultSet.getObject(i));
                }
                // There is one update per row. A failure partway leaves the earlier rows in the
                // target and jumps to the failure message.
                insert.executeUpdate();
                rows++;
            }
            insert.close();
            aResultSet.close();
            statement.close();
            aMainJFrame.setMessage(rows + " rows copied to " + tableName);
        } catch (Exception e) {
            // Any exception ends the copy here; the full stack trace text becomes the warning
            // dialog's message.
            aMainJFrame.setMessage("Could not replicate " + tableName);
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            (new WarningJDialog(new JFrame(), true, sw.toString())).show();
        }
        // Reached after both the success and the failure branch, so the menus come back either
        // way.
        aMainJFrame.setMenuEnabled(true);
    }
}
