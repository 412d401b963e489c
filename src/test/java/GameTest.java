/*
 * Runs Game and SlotPool with redirected standard streams and a blocking prepare to check printed
 * levels, slot reuse and the busy flag.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;

public class GameTest {

    // Each test ends with its steps, so the next finds every slot free.
    static void joinSteps() throws Exception {
        // StepRunner is a thread, so joining every live one waits for all steps a test started.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if ( thread instanceof StepRunner ) thread.join();
    }

    @Test
    public void startPreparesEachLevelTyped() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn( new ByteArrayInputStream( "3\nx\n5\n-1\n".getBytes() ) );
        System.setOut( new PrintStream( out, true ) );
        try {
            Game.main( new String[0] );
            joinSteps();
        } finally {
            System.setOut( console );
        }
        // Keys queued together are prepared at once, so either level may print first.
        String printed = out.toString();
        assertEquals( 2, printed.trim().split( "\\R" ).length );
        assertTrue( printed.contains( "level 3 ready in slot " ) );
        assertTrue( printed.contains( "level 5 ready in slot " ) );
    }

    @Test
    public void endedStepFreesItsSlot() throws Exception {
        SlotPool pool = new SlotPool();
        int slot = pool.start( 7 );
        SlotPool.runner.join();
        // start scans from slot 0, so once the ended step has freed its slot the next level gets
        // that same slot.
        assertEquals( slot, pool.start( 8 ) );
        joinSteps();
    }

    @Test
    public void gameIsBusyWhileAStepRunsAndAFullPoolLeavesItIdle() throws Exception {
        CountDownLatch hold = new CountDownLatch( 1 );
        SlotPool pool = new SlotPool() {
            void prepare(int level, int slot) {
                // Blocking here keeps each step running until the latch opens, so its slot stays
                // taken and runner stays set.
                try { hold.await(); } catch (InterruptedException e) {}
            }
        };
        Game.pool = pool;
        Game.handleKey( 0 );
        Game.tickBusy();
        assertTrue( Game.busy );

        for (int level = 1; level < 4; level++)
            assertTrue( pool.start( level ) >= 0 );
        Game.busy = false;
        Game.handleKey( 4 );
        assertFalse( Game.busy );
        hold.countDown();
        joinSteps();
        // Restores a plain pool so later tests do not block in prepare.
        Game.pool = new SlotPool();
    }

}
