/*
 * Calls the main frame's handlers directly, with null events, against the seeded databases. It
 * checks what each refusal or failure leaves behind: a warning dialog found by its text, the
 * status line, the frame's DBData fields, or an unchanged target schema.
 */
package jdbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;

/** The error paths and refusals that the jobs rest on. */
public class ErrorPathsTest extends JDBPlexTestCase {

    @Test
    public void aDriverThatCannotBeLoadedIsReported() throws Exception {
        // The driver class name cannot be loaded, so the connect attempt has to report it in a
        // warning.
        connect(true, "no.such.Driver", SOURCE_URL, USER);
        findWindow(WarningJDialog.class, "Could not find driver    no.such.Driver").dispose();
        // The dialog is disposed before waiting, so the connect thread can finish; the failed
        // source is then not kept.
        waitForWork();
        assertNull(frame.sourceDBData);

        // Collecting a DBData that never connected shows no dialog.
        Thread finalizer = new Thread(new DBData(SOURCE_URL, "no.such.Driver", USER, USER)::finalize);
        finalizer.start();
        // Waits at most five seconds. A finalize that blocked, for example on a modal dialog,
        // would leave the thread alive and fail the assertion.
        finalizer.join(5000);
        assertFalse(finalizer.isAlive());
    }

    @Test(timeout = 20000)
    public void menuItemsAskForAConnectionFirst() {
        // With no connection, these handlers only set the status line and return.
        frame.jMenuItemFetchSourceTableMouseReleased(null);
        assertEquals("Connect to the source database first", message());
        frame.jMenuItemMakeTargetDicMouseReleased(null);
        assertEquals("Connect to the target database first", message());
        connect(true, DRIVER, SOURCE_URL, USER);
        waitForWork();
        // Having only the source connected is not enough to create a table; the message names the
        // target.
        frame.jMenuItemCreateTableMouseReleased(null);
        assertEquals("Connect to the target database first", message());
    }

    @Test
    public void aWrongPasswordIsReported() {
        connect(false, DRIVER, TARGET_URL, "wrong");
        // The expected text keeps the spacing and line break the program puts between the phrase
        // and the URL.
        findWindow(WarningJDialog.class, "Could not connect to    \n" + TARGET_URL).dispose();
        waitForWork();
        assertNull(frame.targetDBData);
    }

    @Test
    public void replicateDoesNothingWhenTheTargetLacksTheTable() throws Exception {
        connectBoth();
        frame.jMenuItemReplicateTableMouseReleased(null);
        waitForWork();
        // The target still holds only the table other that setUp created, shown as name|type from
        // SHOW FULL TABLES.
        assertEquals(Collections.singletonList("other|BASE TABLE"), rows("jdbplex_target", "SHOW FULL TABLES"));
        assertFalse(message().startsWith("Replicating"));
    }

    @Test
    public void createDoesNothingWhenTheTargetHasTheTable() throws Exception {
        sql("jdbplex_target", "CREATE TABLE people (x INT)");
        connectBoth();
        frame.jMenuItemCreateTableMouseReleased(null);
        waitForWork();
        // The existing one-column people table is untouched; the source's four columns were not
        // applied to it.
        assertEquals(Collections.singletonList("x|int(11)"), targetColumns("people"));
    }

    @Test
    public void aFailedQueryInTheTableModelIsReported() throws Exception {
        connectBoth();
        // The table is removed after connecting, so the source list still names people but the
        // fetch's query fails.
        sql("jdbplex_source", "DROP VIEW people_view", "DROP TABLE people");
        // The failure shows a modal dialog, so the handler runs on its own thread while this
        // thread finds and disposes the dialog.
        inBackground(() -> frame.jMenuItemFetchSourceTableMouseReleased(null));
        findWindow(java.awt.Dialog.class, "Could not get  people").dispose();
        assertNull(new DBPAbstractTableModel(frame.sourceDBData.getConnection()).executeQuery("SELECT * FROM people"));
    }
}
