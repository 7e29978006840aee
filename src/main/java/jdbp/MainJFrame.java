/*
 * A Swing window that holds two database connections side by side, source on the left and target
 * on the right, and runs table work between them. Each side's Connect button builds a DBData from
 * its driver, URL, user and password fields, tags it as source or target, passes it this frame and
 * calls start() on it. setParam then stores it in sourceDBData or targetDBData and swaps in a
 * fresh DBViewJPanel for that side. Menu handlers first check isConnected, then read the selected
 * table name from a view panel into the shared tableName field. They then start a DBWork or
 * Replicator, open a new-table window, write a data dictionary file, or build and run a CREATE
 * TABLE statement on the target.
 */
package jdbp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Main window: connects to a source and a target database and copies tables between them.
 *
 */
public class MainJFrame extends JFrame implements Runnable
{

    /**
     * Wraps jPanelSource and becomes the left half of jSplitPane1, so a tall source view scrolls
     * on its own.
     */
    JScrollPane aJScrollPaneSource;
    private JPanel jPanelComponentsSource;

    JPanel jPanelSource = null;
    JPanel jPanelSourceData = null;
    private JLabel jLabel1;
    private JComboBox jComboBoxDBDrvNameSource;
    private JLabel jLabel2;
    private JComboBox jComboBoxDBURLSource;
    private JLabel jLabel3;
    private JTextField jTextFieldUserNameSource;
    private JLabel jLabel4;
    private JPasswordField jTextFieldPasswordSource;

    JScrollPane aJScrollPaneTarget;
    private JPanel jPanelComponentsTarget;
    JPanel jPanelTargetData;
    private JLabel jLabel5;
    private JComboBox jComboBoxDBDrvNameTarget;
    private JLabel jLabel6;
    private JComboBox jComboBoxDBURLTarget;
    private JLabel jLabel7;
    private JTextField jTextFieldUserNameTarget;
    private JLabel jLabel8;
    private JPasswordField jTextFieldPasswordTarget;

    private JSplitPane jSplitPane1;
    private JPanel jPanelTarget;
    private JPanel jPanelSouth;
    private JLabel jLabelMessage;
    private JMenuBar jMenuBar1;
    private JMenu jMenuFile;
    private JMenuItem jMenuItemExit;
    private JMenu jMenuSource;
    private JMenuItem jMenuItemFetchSourceTable;
    JMenuItem jMenuItemFetchTargetTable;
    private JMenu jMenuTarget;
    private JMenu jMenuTools;
    private JMenuItem jMenuItemCreateTable;
    private JMenuItem jMenuItemNewTable;
    private JMenu jMenuHelp;
    private JMenuItem jMenuItemAbout;
    private JMenuItem jMenuItemMakeSourceDic;
    private JMenuItem jMenuItemMakeTargetDic;
    private JMenuItem jMenuItemReplicateTable;


    JPanel jPanelSourceDataConfig = null;
    JPanel jPanelTargetDataConfig = null;

    boolean meta = false;

    /**
     * Set only by the constructor that takes a JDBPlex; it stays null when the no-argument
     * constructor is used.
     */
    JDBPlex aJDBPlex = null;

    /**
     * These references are replaced each time setParam runs for a side, so a reference held from
     * before a reconnect points at a panel no longer shown.
     */
    DBViewJPanel dBViewJPanelSource = null;
    DBViewJPanel dBViewJPanelTarget = null;

    /**
     * Several methods declare a parameter or local with this same name, and inside them that one
     * is used instead of this field.
     */
    DBData aDBData = new DBData();
    /**
     * Shared by createSelectedSourceTable and the menu handlers, and each handler overwrites it
     * from a view panel before use. getTableName returns whatever was set last, from either side.
     */
    String tableName = null;

    boolean support = true;


    /**
     * Both driver combo boxes start with these entries; the boxes are editable, so any other
     * driver class name can be typed in.
     */
    String[] driversName = {
            "sun.jdbc.odbc.JdbcOdbcDriver",
            "org.gjt.mm.mysql.Driver"
    };

    /**
     * Both URL combo boxes offer these entries and are editable in the same way.
     */
    String[] urlData = {
            "jdbc:odbc:MyConnections.mdb",
            "jdbc:mysql://localhost/mysql",
            "jdbc:odbc:JDBPlexSource.mdb",
    };

    /**
     * These stay null until a connection is handed to setParam. The menu handlers check them with
     * isConnected first.
     */
    protected DBData sourceDBData;
    protected DBData targetDBData;


    /**
     Constructs a MainJFrame.
     */
    public MainJFrame()
    {
        // Order matters: initComponents sets the 1000x700 size that setInPlace reads to centre the
        // frame, so running setInPlace first would centre a zero-sized window.
        initComponents();
        makeMenu();
        setInPlace();

    }

    /**
     Constructs a MainJFrame for the given JDBPlex and shows it.
     */
    public MainJFrame(JDBPlex aJDBPlex)
    {

        this.aJDBPlex = aJDBPlex;
        initComponents();
        makeMenu();
        setInPlace();

        // run only calls setVisible(true), so this constructor shows the window at once, while the
        // no-argument one leaves it hidden.
        run();


    }

    /**
     * Builds a CREATE TABLE statement from the source metadata and runs it on the target. Column i
     * takes its name from meta[i][0] and its type from meta[i][1]. For table T with rows {ID,
     * INTEGER} and {NAME, VARCHAR(20)}, the result is "CREATE TABLE T ( ID INTEGER , NAME
     * VARCHAR(20) )". Both sourceDBData and targetDBData must be set before the call.
     */
    protected void createSelectedSourceTable()
    {
        tableName = dBViewJPanelSource.getTableName();
        // This local hides the boolean field meta. A null result would fail at meta.length, which
        // is why the menu handler checks for null before calling.
        String[][] meta = sourceDBData.getTableMetaData(tableName);

        int length = meta.length;

        // A table with no metadata rows returns here, with no SQL and no message.
        if (length < 1)
        {
            return;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE ");
        sb.append(tableName);
        sb.append(" ( ");

        for (int i = 0; i < length; i++)
        {
            sb.append(meta[i][0]);
            sb.append(" ");
            // The " , " separator is added after every column except the last, so no trailing
            // comma reaches the closing parenthesis.
            if (i < length - 1)
            {
                sb.append(meta[i][1]);
                sb.append(" , ");
            }
            else
            {
                sb.append(meta[i][1]);
            }
        }
        sb.append(" )");
        // The statement is logged before it runs, so it shows up in the code view even when
        // execution then fails.
        CodeViewJDialog.appendCode(sb.toString() + " \n ");
        try (Statement statement = targetDBData.getConnection().createStatement())
        {
            statement.executeUpdate(sb.toString());

        } catch (Exception e)
        {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            (new WarningJDialog(new JFrame(), true, sw.toString())).show();
        }
        // Reloads the target's metadata whether or not the CREATE succeeded, so the target view
        // can pick up the new table.
        getMetaData(targetDBData);

    }

    /**
     * Exits the system.
     *
     * @param evt java.awt.event.WindowEvent
     */
    final void exitForm(java.awt.event.WindowEvent evt)
    {
        // Closing the window ends the whole JVM, not just this frame.
        System.exit(0);

    }

    /**
     * Reloads the target database's tables, when a target is connected.
     */
    public void fetchTargetDB()
    {
        // Unlike isConnected, this returns silently when no target has been connected.
        if (targetDBData != null)
        {
            getMetaData(targetDBData);
        }
    }

    /**
     * Starts a DBWork on the given database with no table name, unlike the fetch handlers, which
     * pass one. A missing connection is reported in the status label, and no work is started.
     */
    public void getMetaData(DBData aDBData)
    {
        if (aDBData.getConnection() == null)
        {
            jLabelMessage.setText("Could not connect to " + aDBData.getUrl());
            return;
        }
        DBWork aDBWork = new DBWork(aDBData, this);
        aDBWork.start();

    }

    //Source data config
    JPanel getSourceDataPanel()
    {

        // The 4x2 grid fills row by row, so each label and its field must be added in pairs and in
        // this order. Every call creates new components and reassigns the source fields.
        jPanelSourceData = new JPanel();
        jPanelSourceData.setLayout(new GridLayout(4, 2));

        jLabel1 = new JLabel();
        jLabel1.setText("Database driver name");
        jPanelSourceData.add(jLabel1);

        jComboBoxDBDrvNameSource = new JComboBox(driversName);
        jComboBoxDBDrvNameSource.setEditable(true);

        // Delegates to a handler whose body is empty, so releasing the mouse on this box does
        // nothing more.
        jComboBoxDBDrvNameSource.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jComboBoxDBDrvNameSourceMouseReleased(evt);
            }
        });
        jPanelSourceData.add(jComboBoxDBDrvNameSource);

        jLabel2 = new JLabel();
        jLabel2.setText("Database url");
        jPanelSourceData.add(jLabel2);

        jComboBoxDBURLSource = new JComboBox(urlData);
        jComboBoxDBURLSource.setEditable(true);

        jComboBoxDBURLSource.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jComboBoxDBURLSourceMouseReleased(evt);
            }
        });
        jPanelSourceData.add(jComboBoxDBURLSource);

        jLabel3 = new JLabel();
        jLabel3.setText("User Name");
        jPanelSourceData.add(jLabel3);

        jTextFieldUserNameSource = new JTextField();
        jTextFieldUserNameSource.setPreferredSize(new java.awt.Dimension(200, 21));
        jPanelSourceData.add(jTextFieldUserNameSource);

        jLabel4 = new JLabel();
        jLabel4.setText("Password");
        jPanelSourceData.add(jLabel4);

        // The minimum size keeps the password column from shrinking below 200x21 when the split
        // pane is narrowed.
        jTextFieldPasswordSource = new JPasswordField();
        jTextFieldPasswordSource.setPreferredSize(new java.awt.Dimension(200, 21));
        jTextFieldPasswordSource.setMinimumSize(new java.awt.Dimension(200, 21));
        jPanelSourceData.add(jTextFieldPasswordSource);
        //Components

        jPanelComponentsSource = new JPanel();

        jPanelComponentsSource.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jPanelComponentsSource.setLayout(new BorderLayout());

        // Connect is wired through mouseReleased instead of an action listener, so only a mouse
        // click triggers it; activating the button from the keyboard does not.
        JButton jButtonSourceCon = new JButton("Connect");

        jButtonSourceCon.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jButtonSourceConMouseReleased(evt);
            }
        });

        // The field grid sits in the centre with the button below it, and the whole block is
        // pinned to the north of the bevelled panel.
        jPanelSourceDataConfig = new JPanel();
        jPanelSourceDataConfig.setLayout(new BorderLayout());
        jPanelSourceDataConfig.add(this.jPanelSourceData, BorderLayout.CENTER);
        jPanelSourceDataConfig.add(jButtonSourceCon, BorderLayout.SOUTH);
        jPanelComponentsSource.add(jPanelSourceDataConfig, BorderLayout.NORTH);

        return jPanelComponentsSource;

    }

    public String getTableName()
    {
        return tableName;
    }

    //Target data config
    JPanel getTargetDataPanel()
    {

        // Mirrors getSourceDataPanel field for field but assigns the target-side components, and
        // its Connect button calls jButtonTargetConMouseReleased.
        jPanelTargetData = new JPanel();
        jPanelTargetData.setLayout(new GridLayout(4, 2));
        jLabel5 = new JLabel();
        jLabel5.setText("Database driver name");
        jPanelTargetData.add(jLabel5);
        jComboBoxDBDrvNameTarget = new JComboBox(driversName);
        jComboBoxDBDrvNameTarget.setEditable(true);

        jComboBoxDBDrvNameTarget.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jComboBoxDBDrvNameTargetMouseReleased(evt);
            }
        });
        jPanelTargetData.add(jComboBoxDBDrvNameTarget);
        jLabel6 = new JLabel();
        jLabel6.setText("Database url");
        jPanelTargetData.add(jLabel6);
        jComboBoxDBURLTarget = new JComboBox(urlData);
        jComboBoxDBURLTarget.setEditable(true);

        jComboBoxDBURLTarget.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jComboBoxDBURLTargetMouseReleased(evt);
            }
        });

        jPanelTargetData.add(jComboBoxDBURLTarget);
        jLabel7 = new JLabel();
        jLabel7.setText("User Name");
        jPanelTargetData.add(jLabel7);
        jTextFieldUserNameTarget = new JTextField();
        jTextFieldUserNameTarget.setPreferredSize(new java.awt.Dimension(200, 21));
        jPanelTargetData.add(jTextFieldUserNameTarget);
        jLabel8 = new JLabel();
        jLabel8.setText("Password");
        jPanelTargetData.add(jLabel8);

        jTextFieldPasswordTarget = new JPasswordField();
        jTextFieldPasswordTarget.setPreferredSize(new java.awt.Dimension(200, 21));
        jTextFieldPasswordTarget.setMinimumSize(new java.awt.Dimension(200, 21));
        jPanelTargetData.add(jTextFieldPasswordTarget);

        jPanelComponentsTarget = new JPanel();
        jPanelComponentsTarget.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jPanelComponentsTarget.setLayout(new BorderLayout());


        JButton jButtonTargetCon = new JButton("Connect");

        jButtonTargetCon.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseReleased(java.awt.event.MouseEvent evt)
            {
                jButtonTargetConMouseReleased(evt);
            }

        });
        jPanelTargetDataConfig = new JPanel();
        jPanelTargetDataConfig.setLayout(new BorderLayout());
        jPanelTargetDataConfig.add(jPanelTargetData, BorderLayout.CENTER);
        jPanelTargetDataConfig.add(jButtonTargetCon, BorderLayout.SOUTH);
        jPanelComponentsTarget.add(jPanelTargetDataConfig, BorderLayout.NORTH);

        return jPanelComponentsTarget;

    }

    private void initComponents()
    {
        // The size must be set here, before setInPlace, which centres the frame using this size.
        this.setSize(1000, 700);
        this.setTitle("JDBPlex Window");

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                exitForm(evt);
            }
        });

        getContentPane().setLayout(new BorderLayout());

        jSplitPane1 = new JSplitPane();
        getContentPane().add(jSplitPane1, BorderLayout.CENTER);


        // The target side is built first and placed on the right; the source side follows on the
        // left.
        jPanelTarget = new JPanel();
        jPanelTarget.setBorder(new TitledBorder("Target database"));
        jPanelTarget.setLayout(new BorderLayout());


        aJScrollPaneTarget = new JScrollPane();


        aJScrollPaneTarget.setViewportView(jPanelTarget);


        jSplitPane1.setRightComponent(aJScrollPaneTarget);

        //Target data config
        jPanelComponentsTarget = getTargetDataPanel();
        // getTargetDataPanel has already returned and assigned this panel, so this line only
        // places it at the top of the target area.
        jPanelTarget.add(jPanelComponentsTarget, BorderLayout.NORTH);

        // An empty placeholder view with no database; setParamTarget removes it and puts a bound
        // one in its place after a target connects.
        dBViewJPanelTarget = new DBViewJPanel();

        jPanelTarget.add(dBViewJPanelTarget, BorderLayout.CENTER);


        jPanelSource = new JPanel();
        jPanelSource.setBorder(new TitledBorder("Source database"));
        jPanelSource.setLayout(new BorderLayout());


        aJScrollPaneSource = new JScrollPane();

        aJScrollPaneSource.setViewportView(jPanelSource);


        jSplitPane1.setLeftComponent(aJScrollPaneSource);

        //Source data config
        jPanelComponentsSource = getSourceDataPanel();
        jPanelSource.add(jPanelComponentsSource, BorderLayout.NORTH);

        // The source-side placeholder; setParamSource removes and replaces it in the same way.
        dBViewJPanelSource = new DBViewJPanel();

        jPanelSource.add(dBViewJPanelSource, BorderLayout.CENTER);


        jSplitPane1.setDividerLocation(.5);
        jSplitPane1.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jSplitPane1.setDoubleBuffered(true);
        jSplitPane1.setOneTouchExpandable(true);
        jSplitPane1.setAutoscrolls(true);

        //South
        jPanelSouth = new JPanel();
        jPanelSouth.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jPanelSouth.setLayout(new BorderLayout());
        jPanelSouth.setBackground(Color.black);

        jLabelMessage = new JLabel();
        // The placeholder text remains until the first setMessage or handler message replaces it.
        jLabelMessage.setText("jLabelBlank       ");
        jLabelMessage.setForeground(Color.green);
        jLabelMessage.setBackground(Color.black);


        jPanelSouth.add(jLabelMessage, BorderLayout.CENTER);

        getContentPane().add(jPanelSouth, BorderLayout.SOUTH);


    }

    /**
     * Tells the user to connect a side first when it has no connection yet.
     */
    boolean isConnected(DBData aDBData, String side)
    {
        // Null means setParam has not yet stored a connection for that side. For side "target" the
        // label reads "Connect to the target database first".
        if (aDBData == null)
        {
            jLabelMessage.setText("Connect to the " + side + " database first");
            return false;
        }
        return true;
    }

    public boolean isMeta()
    {
        return meta;
    }

    final void jButtonSourceConMouseReleased(java.awt.event.MouseEvent evt)
    {

        // Editable combo boxes return typed text as a String, so the casts hold for both listed
        // and typed values. The password char array is turned into a String here.
        DBData aDBData = new DBData((String) jComboBoxDBURLSource.getSelectedItem(),
                (String) jComboBoxDBDrvNameSource.getSelectedItem(),
                jTextFieldUserNameSource.getText(),
                new String(jTextFieldPasswordSource.getPassword())
        );
        // The source flag is what makes setParam route this DBData to the left panel.
        aDBData.setSource(true);
        aDBData.setMainJFrame(this);
        aDBData.start();


    }

    final void jButtonTargetConMouseReleased(java.awt.event.MouseEvent evt)
    {

        // Only the target side posts a "Connecting to" message before it starts; the source side
        // leaves the status label as it was.
        setMessage("Connecting to " + jComboBoxDBURLTarget.getSelectedItem());
        DBData aDBData = new DBData((String) jComboBoxDBURLTarget.getSelectedItem(),
                (String) jComboBoxDBDrvNameTarget.getSelectedItem(),
                jTextFieldUserNameTarget.getText(),
                new String(jTextFieldPasswordTarget.getPassword())
        );
        // False routes this DBData to setParamTarget when it is handed to setParam.
        aDBData.setSource(false);
        aDBData.setMainJFrame(this);
        aDBData.start();


    }

    final void jComboBoxDBDrvNameSourceMouseReleased(java.awt.event.MouseEvent evt)
    {

    }

    final void jComboBoxDBDrvNameTargetMouseReleased(java.awt.event.MouseEvent evt)
    {
    }

    final void jComboBoxDBURLSourceMouseReleased(java.awt.event.MouseEvent evt)
    {
    }

    final void jComboBoxDBURLTargetMouseReleased(java.awt.event.MouseEvent evt)
    {
    }

    final void jMenuItemAboutMouseReleased(java.awt.event.MouseEvent evt)
    {
        (new AboutJDialog(new Frame(), true)).show();
    }

    /**
     * Creates the table only when the source has metadata for it and the target does not already
     * contain that name. Otherwise it returns without any message, unless a side is not connected.
     */
    final void jMenuItemCreateTableMouseReleased(java.awt.event.MouseEvent evt)
    {
        // With ||, a missing source returns before the target is checked, so only one message is
        // shown at a time.
        if (!isConnected(sourceDBData, "source") || !isConnected(targetDBData, "target"))
        {
            return;
        }
        // The selection is read from the source view at click time, so the table chosen just
        // before picking the menu item is the one created.
        tableName = dBViewJPanelSource.getTableName();
        if (sourceDBData.getTableMetaData(tableName) == null)
        {
            return;
        }
        if (targetDBData.containsTableName(tableName))
        {
            return;
        }
        createSelectedSourceTable();
    }

    final void jMenuItemExitMouseReleased(java.awt.event.MouseEvent evt)
    {
        System.exit(0);
    }

    private void jMenuItemFetchSourceDBMouseReleased(java.awt.event.MouseEvent evt)
    {

        setVisible(false);
    }

    final void jMenuItemFetchSourceTableMouseReleased(java.awt.event.MouseEvent evt)
    {
        if (!isConnected(sourceDBData, "source"))
        {
            return;
        }
        tableName = dBViewJPanelSource.getTableName();
        if (sourceDBData.getTableMetaData(tableName) == null)
        {
            // A null metadata result is reported to the user as the table being empty, and no
            // fetch starts.
            jLabelMessage.setText(tableName + " is empty ");
            return;
        }
        jLabelMessage.setText("Please wait ");
        // start() runs the fetch off the event thread, so the window stays live and the wait
        // message is shown while it runs.
        DBWork aDBWork = new DBWork(sourceDBData, this, tableName);
        aDBWork.start();

    }

    private void jMenuItemFetchTargetDBMouseReleased(java.awt.event.MouseEvent evt)
    {
        setVisible(false);
    }

    final void jMenuItemFetchTargetTableMouseReleased(java.awt.event.MouseEvent evt)
    {
        if (!isConnected(targetDBData, "target"))
        {
            return;
        }
        // Here the table name comes from the target view, not the source view, and it overwrites
        // the shared tableName.
        tableName = dBViewJPanelTarget.getTableName();
        if (targetDBData.getTableMetaData(tableName) == null)
        {
            jLabelMessage.setText(tableName + " is empty ");
            return;
        }
        jLabelMessage.setText("Please wait ");
        // Started like the source fetch, off the event thread.
        DBWork aDBWork = new DBWork(targetDBData, this, tableName);
        aDBWork.start();
    }

    final void jMenuItemMakeSourceDicMouseReleased(java.awt.event.MouseEvent evt)
    {
        if (!isConnected(sourceDBData, "source"))
        {
            return;
        }
        try
        {
            // A relative name resolves against the working directory. FileWriter truncates an
            // existing file, so each run replaces the previous dictionary.
            File f = new File("SourceDataDictionary.txt");
            try (OutputStreamWriter ow = new FileWriter(f))
            {
                StringBuffer sb = sourceDBData.getDatabaseDic();
                // The whole buffer is written in one call; try-with-resources closes the writer
                // even when the write fails.
                ow.write(sb.toString(), 0, sb.length());
            }
        } catch (Exception e)
        {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            (new WarningJDialog(new JFrame(), true, sw.toString())).show();
        }

    }

    final void jMenuItemMakeTargetDicMouseReleased(java.awt.event.MouseEvent evt)
    {
        if (!isConnected(targetDBData, "target"))
        {
            return;
        }
        try
        {
            // Same flow as the source dictionary, written to a separate file so the two do not
            // overwrite each other.
            File f = new File("TargetDataDictionary.txt");
            try (OutputStreamWriter ow = new FileWriter(f))
            {
                StringBuffer sb = targetDBData.getDatabaseDic();
                ow.write(sb.toString(), 0, sb.length());
            }
        } catch (Exception e)
        {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            (new WarningJDialog(new JFrame(), true, sw.toString())).show();
        }
    }

    /**
     * Only a connected target is required. The new-table window receives this frame, so it can
     * reach the connections through it.
     */
    final void jMenuItemNewTableMouseReleased(java.awt.event.MouseEvent evt)
    {
        if (!isConnected(targetDBData, "target"))
        {
            return;
        }
        // Hides this window and calls run() directly on the event thread instead of starting a new
        // thread.
        setVisible(false);
        NewTableJFrame aNewTableJFrame = new NewTableJFrame(this);
        aNewTableJFrame.run();
    }

    final void jMenuItemReplicateTableMouseReleased(java.awt.event.MouseEvent evt)
    {
        if (!isConnected(sourceDBData, "source") || !isConnected(targetDBData, "target"))
        {
            return;
        }
        // The name is stored on the frame before Replicator starts, where getTableName can read it
        // back.
        tableName = dBViewJPanelSource.getTableName();

        // The reverse of the create check: replication needs the table to already exist in the
        // target, and it returns silently when the table is absent.
        if (!targetDBData.containsTableName(tableName))
        {
            return;
        }
        if (sourceDBData.getTableMetaData(tableName) == null)
        {
            return;
        }
        // Both connections go to the Replicator. start() is called, not run(), so the copy does
        // not block the menu handler.
        Replicator aReplicator = new Replicator(this, sourceDBData, targetDBData);
        aReplicator.start();
    }

    /**
     The main method.
     */
    public static void main(String[] args)
    {

    }

    /**
     * Builds five top-level menus in the order File, Source, Target, Tools and Help. Each item is
     * wired through mouseReleased to its matching handler method.
     */
    private void makeMenu()
    {

        jMenuBar1 = new JMenuBar();
        jMenuFile = new JMenu();

        jMenuFile.setText("File");


        jMenuItemExit = new JMenuItem();
        jMenuItemExit.setText("Exit");

        jMenuItemExit.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemExitMouseReleased(evt);
            }
        });

        jMenuFile.add(jMenuItemExit);

        jMenuBar1.add(jMenuFile);

        jMenuSource = new JMenu();
        jMenuSource.setText("Source");


        jMenuItemFetchSourceTable = new JMenuItem();
        // The fetch item is wired to jMenuItemFetchSourceTableMouseReleased.
        jMenuItemFetchSourceTable.setText("Fetch seleced source table");

        jMenuItemFetchSourceTable.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemFetchSourceTableMouseReleased(evt);
            }
        });
        jMenuSource.add(jMenuItemFetchSourceTable);

        jMenuItemMakeSourceDic = new JMenuItem();
        jMenuItemMakeSourceDic.setText("Make source data dictionary");

        jMenuItemMakeSourceDic.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemMakeSourceDicMouseReleased(evt);
            }
        });
        jMenuSource.add(jMenuItemMakeSourceDic);
        jMenuBar1.add(jMenuSource);

        jMenuTarget = new JMenu();
        jMenuTarget.setText("Target");

        jMenuItemFetchTargetTable = new JMenuItem();
        jMenuItemFetchTargetTable.setText("Fetch seleced target table");


        jMenuItemFetchTargetTable.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemFetchTargetTableMouseReleased(evt);
            }
        });
        jMenuTarget.add(jMenuItemFetchTargetTable);

        jMenuItemMakeTargetDic = new JMenuItem();
        jMenuItemMakeTargetDic.setText("Make target data dictionary");

        jMenuItemMakeTargetDic.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemMakeTargetDicMouseReleased(evt);
            }
        });
        jMenuTarget.add(jMenuItemMakeTargetDic);
        jMenuBar1.add(jMenuTarget);

        jMenuTools = new JMenu();
        jMenuTools.setText("Tools");

        // The Tools items act on the table selected in the source view; the create and replicate
        // handlers both need both sides connected.
        jMenuItemCreateTable = new JMenuItem();
        jMenuItemCreateTable.setText("Create selected source table");
        jMenuItemCreateTable.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemCreateTableMouseReleased(evt);
            }
        });
        jMenuTools.add(jMenuItemCreateTable);

        jMenuItemReplicateTable = new JMenuItem();
        jMenuItemReplicateTable.setText("Replicate selected source table");
        jMenuItemReplicateTable.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemReplicateTableMouseReleased(evt);
            }
        });
        jMenuTools.add(jMenuItemReplicateTable);


        jMenuItemNewTable = new JMenuItem();
        jMenuItemNewTable.setText("Create new tables");
        jMenuItemNewTable.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemNewTableMouseReleased(evt);
            }
        });

        jMenuTools.add(jMenuItemNewTable);
        jMenuBar1.add(jMenuTools);

        jMenuHelp = new JMenu();
        jMenuHelp.setText("Help");

        jMenuItemAbout = new JMenuItem();
        jMenuItemAbout.setText("About");
        jMenuItemAbout.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                jMenuItemAboutMouseReleased(evt);
            }
        });

        jMenuHelp.add(jMenuItemAbout);
        jMenuBar1.add(jMenuHelp);

        // Installing the bar here, after all menus are built, is what makes them appear in the
        // frame.
        setJMenuBar(jMenuBar1);
    }

    /**
     * The Runnable body only shows the frame, and the JDBPlex constructor calls it directly, so it
     * runs on the caller's thread.
     */
    public void run()
    {
        this.setVisible(true);
    }
    public void setInPlace()
    {
        // Centres the frame from the current size. On a 1920x1080 screen with the 1000x700 frame,
        // the location is ((1920-1000)/2, (1080-700)/2) = (460, 190). A screen smaller than the
        // frame gives a negative offset.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        int iWidth = (screenSize.width - this.getSize().width) / 2;
        int iHeight = (screenSize.height - this.getSize().height) / 2;
        this.setLocation(iWidth, iHeight);
    }

    /**
     * Toggles the five top-level menus as a whole; items inside are not touched, but a disabled
     * menu cannot be opened.
     */
    public void setMenuEnabled(boolean b)
    {
        jMenuFile.setEnabled(b);
        jMenuSource.setEnabled(b);
        jMenuTarget.setEnabled(b);
        jMenuTools.setEnabled(b);
        jMenuHelp.setEnabled(b);
    }

    /**
     * Its body is the same as setMenuEnabled and toggles the same five menus.
     */
    public void setMenuEnabledVV(boolean b)
    {

        jMenuFile.setEnabled(b);
        jMenuSource.setEnabled(b);
        jMenuTarget.setEnabled(b);
        jMenuTools.setEnabled(b);
        jMenuHelp.setEnabled(b);

    }

    /**
     * Sets the status label text, replacing whatever message was there.
     */
    public void setMessage(String str)
    {
        jLabelMessage.setText(str);
    }

    /**
     * Routes the DBData by the flag the Connect handlers set, so a source connection never
     * replaces the target one.
     */
    public void setParam(DBData aDBData)
    {
        if (aDBData.isSource())
        {
            setParamSource(aDBData);
        } else
        {
            setParamTarget(aDBData);
        }
    }

    /**
     * Replacing the connection also replaces the view, so the old table list for this side goes
     * away.
     */
    void setParamSource(DBData aDBData)
    {
        sourceDBData = aDBData;

        // Removing the previous view first keeps BorderLayout.CENTER holding only one panel.
        jPanelSource.remove(dBViewJPanelSource);//removing Previous

        dBViewJPanelSource = new DBViewJPanel();

        dBViewJPanelSource.setParam(sourceDBData);
        jPanelSource.add(dBViewJPanelSource, BorderLayout.CENTER);
        // validate makes the panel lay out the newly added view; without it the new panel may not
        // appear until a later layout pass.
        jPanelSource.validate();


    }

    /**
     * Same sequence as setParamSource for the right side: store the connection, drop the old view,
     * bind a new one and revalidate.
     */
    public void setParamTarget(DBData aDBData)
    {
        targetDBData = aDBData;

        jPanelTarget.remove(dBViewJPanelTarget);
        dBViewJPanelTarget = new DBViewJPanel();
        dBViewJPanelTarget.setParam(targetDBData);
        jPanelTarget.add(dBViewJPanelTarget, BorderLayout.CENTER);
        jPanelTarget.validate();


    }
}
