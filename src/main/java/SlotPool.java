/**
 * Hands out one of four shared slots to each started level and records its StepRunner in runner.
 */
public class SlotPool {

    // The step that runs now; StepRunner clears it when it ends.
    static StepRunner runner;

    // A small fixed pool of four slots.
    static boolean[] taken = new boolean[4];

    public static void release(int slot) {

        taken[slot] = false;

    }

    void prepare(int level, int slot) {

        System.out.println( "level " + level + " ready in slot " + slot );

    }

    public int start(int level) {

        for (int slot = 0; slot < taken.length; slot++) {

            if ( !taken[slot] ) {

                taken[slot] = true;

                runner = new StepRunner( this, level, slot );

                return slot;

            }

        }

        // Every slot is taken.
        return -1;

    }

}
