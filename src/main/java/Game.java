/*
 * Reads integer key codes from standard input into QueueWorker and keeps key and level state. A
 * release is forwarded only after a matching press in down, and handleKey raises busy when the
 * pool starts a level; tickBusy lowers it once SlotPool.runner is null.
 */
import java.io.*;
import java.util.Vector;

public class Game {

    // True while a level is being prepared.
    static volatile boolean busy = false;

    /**
     * Holds one Integer per press; a release drops one matching entry, so two presses of a key
     * need two releases.
     */
    static Vector down = new Vector(1, 1);

    static SlotPool pool = new SlotPool();

    public static void pressKey(int keyCode) {

        down.addElement( new Integer ( keyCode ) );

    }

    public static void releaseKey(int keyCode) {

        // A release with no press does nothing.
        if ( down.removeElement( new Integer ( keyCode ) ) )
            QueueWorker.forward(keyCode);

    }

    public static void handleKey(int keyCode) {

        // The key code is the level; with no free slot it has no effect.
        if ( pool.start( keyCode ) >= 0 )
            busy = true;

    }

    public static void tickBusy() {

        if ( SlotPool.runner == null )
            busy = false;

    }

    public static void main(String[] args) throws Exception {

        QueueWorker worker = new QueueWorker();
        // As a daemon thread, the worker does not keep the program running after main returns.
        worker.setDaemon( true );
        worker.start();

        BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
        String line;

        while ( ( line = in.readLine() ) != null ) {

            try {
                // Lines that are not integers are skipped.
                QueueWorker.enqueue( Integer.parseInt( line.trim() ) );
            } catch (NumberFormatException e) {}

        }

        // At the end of input, wait until every key is handled.
        while ( ( QueueWorker.queue != null && QueueWorker.queue.size() > 0 ) || busy )
            Thread.sleep(75);

    }

}
