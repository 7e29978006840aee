/*
 * Starts the application: main builds the code view dialog, then starts a thread whose run reads
 * config.data from the working directory. If a Config object deserializes from it, the main frame
 * opens. Any exception instead shows the splash and the modal license dialog, whose acceptance
 * writes the file and calls runMainJFrame.
 */
package jdbp;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class JDBPlex  extends Thread{

	static DBData tempDBData = null;
    protected MainJFrame aMainJFrame = null;
    public static CodeViewJDialog aCodeViewJDialog = null;

    public MainJFrame getMainJFrame(){

        return  aMainJFrame;
    }

    //
    //-------------------------------------------
    //  public static void main  
    //-------------------------------------------
    //

	public static void main ( String argv[] ) {
         
        CodeViewJDialog aCodeViewJDialog  = new  CodeViewJDialog();

            aCodeViewJDialog.run();

        JDBPlex.aCodeViewJDialog = aCodeViewJDialog;

            // Any command-line argument makes the code view visible; with none it is created but
            // hidden.
            if ( argv.length > 0 )
                aCodeViewJDialog.setVisible( true );
            else
                aCodeViewJDialog.setVisible( false );

            JDBPlex aJDBPlex = new JDBPlex();

            aJDBPlex.start();
	}
    //
    //-------------------------------------------
    //  public synchronized  void readObject () 
    //-------------------------------------------
    //

     public synchronized  void readObject () {

        FileInputStream in        = null;
        ObjectInputStream  ois    = null;
        Config aConfig            = null;

        try {

            in  = new FileInputStream( "config.data" );

            ois = new ObjectInputStream( in );

            // Success decides the path: reaching the next lines opens the main frame, while any
            // exception up to and including the frame's run leads to the license dialog.
            aConfig = ( Config ) ois.readObject();

            ois.close();

            in.close();

            aMainJFrame  = new MainJFrame( this );

            aMainJFrame.run();
        }
        catch( Exception ex ) {

                Splash aSplash = new Splash( new Frame() );

                aSplash.setVisible( true );

                LicenseJFrame aLicenseJFrame =  new LicenseJFrame( this );

                aSplash.run();

                 // The dialog is modal, so this call blocks this thread until the dialog is
                 // hidden.
                 aLicenseJFrame.setVisible( true );
        }


     }


    public void run(){

          readObject();
    }

    /**
     * Called by LicenseJFrame after the user accepts; it uses show, whereas readObject calls the
     * frame's run.
     */
    public void runMainJFrame() {

        aMainJFrame  = new MainJFrame( this );

        aMainJFrame.show();
    }


}
