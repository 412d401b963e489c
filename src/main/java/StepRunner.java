/**
 * A thread that starts itself when built, has its owner pool prepare its slot at its level, then
 * after about 100 ms frees that slot and clears the pool's shared runner.
 */
public final class StepRunner extends Thread
{
    public SlotPool owner = null;
    public int slot = -1;
    public int level = 0;
    public int state = 0;
    public StepRunner(SlotPool owner, int level, int slot)
    {
        this.owner = owner;
        this.slot = slot;
        this.level = level;
        // All fields are assigned before this call, so run sees the values passed in.
        this.start();
    }
    @Override
    public final void run()
    {
        synchronized(this)
        {
            owner.prepare(level, slot);
            // The state is 100 once prepare returns and 101 just before the slot is freed.
            state = 100;
            try
            {
                Thread.sleep(100);
            }
            catch(Exception e)
            {
            }
            state = 101;
            SlotPool.release(slot);
            SlotPool.runner = null;
        }
    }
}
