// Stand-in: Minecraft integrated server.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ServerLevel overworld = new ServerLevel();
    private final Commands commands = new Commands(overworld);
    /**
     * The task is always queued for the next tickServer. Minecraft runs it at once when called on
     * the server thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(); }
    public void tickServer() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.tick();
    }
}
