// Stand-in: Minecraft Util.
package net.minecraft;

import java.util.concurrent.*;

public final class Util {
    private static final ExecutorService IO_POOL = Executors.newFixedThreadPool(2);
    public static ExecutorService ioPool() { return IO_POOL; }
    public static long getNanos() { return System.nanoTime(); }
    public static void shutdownExecutors() throws InterruptedException {
        IO_POOL.shutdown();
        IO_POOL.awaitTermination(1, TimeUnit.MINUTES);
    }
}
