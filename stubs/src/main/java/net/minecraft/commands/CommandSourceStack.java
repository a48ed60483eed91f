// Stand-in: Minecraft CommandSourceStack: the host's commands print no feedback and check no permission level.
package net.minecraft.commands;

public class CommandSourceStack {
    public CommandSourceStack withSuppressedOutput() { return this; }
    public CommandSourceStack withPermission(int level) { return this; }
}
