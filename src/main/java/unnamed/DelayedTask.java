/*
 * Runnable that runs one of two TaskHost actions chosen by index: 0 calls refresh(false) and any
 * other value calls complete.
 */
package unnamed;

public final class DelayedTask implements Runnable {

    @Override
    public void run() {

        switch (index) {
            case 0:
                owner.refresh(false);
                break;
            default:
                owner.complete();
                break;
        }
    }

    public final int index;
    public final TaskHost owner;

    public DelayedTask(TaskHost host, int ind)

    {
        index = ind;
        owner = host;
    }
}
