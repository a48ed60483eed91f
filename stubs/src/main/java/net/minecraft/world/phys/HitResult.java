// Stand-in: Minecraft HitResult: a plain HitResult is a miss (the flat world's blocks are never targeted).
package net.minecraft.world.phys;

public class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    public Type getType() { return Type.MISS; }
}
