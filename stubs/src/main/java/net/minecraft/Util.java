// Stand-in: Minecraft Util: the IO pool and the clock.
package net.minecraft;

import java.util.concurrent.*;

public final class Util {
    private static final ExecutorService IO_POOL = Executors.newFixedThreadPool(2);
    public static ExecutorService ioPool() { return IO_POOL; }
    public static long getNanos() { return System.nanoTime(); }
    /** Lets queued writes finish; the game calls it on the way out. */
    public static void shutdownExecutors() throws InterruptedException {
        IO_POOL.shutdown();
        IO_POOL.awaitTermination(1, TimeUnit.MINUTES);
    }
}
