// Stand-in: Minecraft CommandSourceStack: the host's commands give no feedback and need no level.
package net.minecraft.commands;

public class CommandSourceStack {
    public CommandSourceStack withSuppressedOutput() { return this; }
    public CommandSourceStack withPermission(int level) { return this; }
}
