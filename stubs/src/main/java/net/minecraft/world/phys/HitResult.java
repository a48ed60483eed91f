// Stand-in: Minecraft HitResult: the entity hit, or a miss (the flat world's blocks are never targeted).
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    private final Entity entity;
    public HitResult(Entity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }
    public Type getType() { return entity == null ? Type.MISS : Type.ENTITY; }
}
