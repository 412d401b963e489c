/*
 * Buffers key codes in a shared static Vector and replays them on a background thread, which every
 * 75 ms sends each one as a press then a release unless Game is busy. forward bypasses the queue
 * for non-negative codes.
 */
import java.util.Vector;

public class QueueWorker extends Thread {

    static Vector queue;

    static boolean ready = false;
    static boolean sleeping = false;

    public QueueWorker() {}

    static int cycles = 0;

    public static void enqueue( int key ) {

        // Created lazily on the first enqueue; run treats null as empty.
        if ( queue == null )
            queue = new Vector(1, 1);

        if ( sleeping ) { }

        queue.addElement( new Integer ( key ) );

    }

    public static void forward(int keyCode) {

        if ( keyCode < 0 )
            return;

        Game.handleKey(keyCode);

    }

    public void run() {

        while ( true ) {

            try {

                cycles++;

                sleeping = false;

                ready = true;

                int size = 0;

                if ( queue != null )
                    size = queue.size();

                // Queued keys are only delivered while the game is not busy
                if ( size > 0 && !Game.busy ) {

                    // Drains only the size counted beforehand, always taking index 0, so keys
                    // arrive first in, first out.
                    for (int i = 0; i < size; i++) {

                        int keyCode = ((Integer)queue.elementAt( 0 )).intValue();

                        Game.pressKey(keyCode);

                        Game.releaseKey(keyCode);

                        queue.removeElementAt( 0 );

                    }

                }

                if ( Game.busy ) { Game.tickBusy(); }

                sleeping = true;

                Thread.sleep(75);

            } catch (Exception e) {}

        }

    }

}
