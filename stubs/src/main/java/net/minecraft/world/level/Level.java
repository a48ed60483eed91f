// Stand-in: Minecraft Level: one side's players, entities shared by both sides, printed sounds.
package net.minecraft.world.level;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final boolean isClientSide;
    private final List<Entity> entities;
    private final List<Player> players = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private long gameTime;
    /** With another level given, this one sees the same non-player entities. */
    protected Level(boolean isClientSide, Level shareEntitiesWith) {
        this.isClientSide = isClientSide;
        // Minecraft gives each side its own entity objects, but here two levels can share one
        // list, so both see the same instances.
        this.entities = shareEntitiesWith == null ? new ArrayList<>() : shareEntitiesWith.entities;
    }
    public RandomSource getRandom() { return random; }
    public void addFreshEntity(Entity entity) {
        if (entity instanceof Player player) players.add(player);
        else entities.add(entity);
    }
    public List<Player> players() { return players; }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }
    public Player getPlayerByUUID(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return Stream.concat(players.stream(), entities.stream())
                .filter(e -> type.isInstance(e) && !e.isRemoved() && box.intersects(e.getBoundingBox()))
                .map(type::cast).toList();
    }
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Nothing is played and except and source are ignored: the server side prints one line,
        // and the client side does nothing, whereas Minecraft's client plays it when except is the
        // local player.
        if (!isClientSide) printSound("broadcast", x, y, z, sound, volume, pitch);
    }
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {
        if (isClientSide) printSound("local", x, y, z, sound, volume, pitch);
    }
    private void printSound(String kind, double x, double y, double z, SoundEvent sound, float volume, float pitch) {
        System.out.println(String.format(Locale.ROOT, "[sound] %s %s at %.1f %.1f %.1f volume %.2f pitch %.2f (tick %d)",
                kind, sound, x, y, z, volume, pitch, gameTime));
    }
    public void tick() {
        gameTime++;
        List.copyOf(players).forEach(Player::tick);
        entities.removeIf(Entity::isRemoved);
    }
}
