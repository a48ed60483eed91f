// Stand-in: Minecraft commands: item replace, clear, summon, kill, also after "execute ... run"; others are ignored.
package net.minecraft.commands;

import java.util.Arrays;
import java.util.regex.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Commands {
    private static final Pattern TYPE = Pattern.compile("type=(!?)([\\w:]+)");
    private final ServerLevel level;
    public Commands(ServerLevel level) { this.level = level; }
    /** Entity targets always name the one player (its name or @s); positions are taken from it. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        int run = line.indexOf(" run ");
        if (line.startsWith("execute ") && run >= 0) {
            performPrefixedCommand(source, line.substring(run + 5));
            return;
        }
        String[] a = line.trim().split(" +");
        Player player = level.players().get(0);
        // Any command not matched here falls to the default branch and does nothing. Minecraft's
        // dispatcher would run it or report an error.
        switch (a[0]) {
            case "item" -> player.slots[slot(a[4])] = new ItemStack(
                    BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[6])), a.length > 7 ? Integer.parseInt(a[7]) : 1);
            case "clear" -> Arrays.fill(player.slots, ItemStack.EMPTY);
            case "summon" -> summon(a, player);
            case "kill" -> kill(a[1]);
            default -> { }
        }
    }
    private static int slot(String name) {
        return switch (name) {
            case "weapon.mainhand" -> 0;
            case "weapon.offhand" -> Player.OFFHAND_SLOT;
            default -> Integer.parseInt(name.substring("hotbar.".length()));
        };
    }
    /** summon &lt;type&gt; [^left ^up ^forward], relative to the player's facing. */
    private void summon(String[] a, Player player) {
        Entity entity = switch (a[1]) {
            case "minecraft:zombie" -> new Zombie(level);
            case "minecraft:armor_stand" -> new ArmorStand(level);
            default -> null;
        };
        if (entity == null) return;
        double[] local = new double[3];
        // Only ^ local offsets are read. An absolute or ~ coordinate ends the loop, so that axis
        // and the ones after it stay 0, at the player, where Minecraft would use them.
        for (int i = 0; i < 3 && a.length > 2 + i && a[2 + i].startsWith("^"); i++) {
            local[i] = a[2 + i].length() == 1 ? 0 : Double.parseDouble(a[2 + i].substring(1));
        }
        double yaw = Math.toRadians(player.getYRot());
        entity.setPos(player.getX() + Math.cos(yaw) * local[0] - Math.sin(yaw) * local[2],
                player.getY() + local[1],
                player.getZ() + Math.sin(yaw) * local[0] + Math.cos(yaw) * local[2]);
        level.addFreshEntity(entity);
    }
    /** kill @e[type=&lt;id&gt;] or @e[type=!&lt;id&gt;]; players are never removed. */
    private void kill(String selector) {
        if (!selector.startsWith("@e")) return;
        Matcher m = TYPE.matcher(selector);
        boolean filtered = m.find();
        for (Entity e : level.getAllEntities()) {
            // The id comes from the Java class name, for example ArmorStand gives
            // minecraft:armor_stand. Minecraft uses the registered entity type instead.
            String id = "minecraft:" + e.getClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
            if (!filtered || id.equals(m.group(2)) != m.group(1).equals("!")) e.discard();
        }
    }
}
