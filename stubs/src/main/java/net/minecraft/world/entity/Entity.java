// Stand-in: Minecraft Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    protected UUID uuid = UUID.randomUUID();
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    public int tickCount;
    protected Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public RandomSource getRandom() { return random; }
    public UUID getUUID() { return uuid; }
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /** A height within the entity's box: 0 = feet, 1 = top. */
    public double getY(double scale) { return y + 1.8 * scale; }
    public double getEyeY() { return y + 1.62; }
    public float getYRot() { return yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    /**
     * partialTick is ignored; Minecraft interpolates between the previous and current rotation.
     */
    public float getViewYRot(float partialTick) { return yRot; }
    public float getViewXRot(float partialTick) { return xRot; }
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public void tick() { tickCount++; }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    @Override
    public String toString() { return getClass().getSimpleName(); }
}
