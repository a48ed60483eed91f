// Stand-in: Minecraft Player; a player's client and server sides share its slots and attributes.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    /** Hotbar slots 0-8 (slot 0 is held), then the off hand. */
    public static final int OFFHAND_SLOT = 9;
    private final GameProfile profile;
    public final ItemStack[] slots;
    protected Player(Level level, GameProfile profile, ItemStack[] slots,
                     Map<Holder<Attribute>, AttributeInstance> attributes) {
        super(level, attributes);
        this.profile = profile;
        this.slots = slots;
        this.uuid = profile.getId();
    }
    public GameProfile getGameProfile() { return profile; }
    @Override
    public ItemStack getMainHandItem() { return slots[0]; }
    @Override
    public ItemStack getOffhandItem() { return slots[OFFHAND_SLOT]; }
    public boolean isSpectator() { return false; }
    public float getCurrentItemAttackStrengthDelay() {
        return (float) (20.0 / getAttributeValue(Attributes.ATTACK_SPEED));
    }
    public float getAttackStrengthScale(float partialTick) {
        return Math.max(0f, Math.min(1f, (attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay()));
    }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }
    /** Posts the attack event; on the server a living target takes the attack damage, weakened by an uncharged swing. */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
        // Only this base damage is dealt, with no crits, sweep, knockback, enchantments or attack
        // sounds as in Minecraft.
        if (!level().isClientSide && target instanceof LivingEntity living) {
            float charge = getAttackStrengthScale(0.5f);
            living.hurt(new DamageSource(this),
                    (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2f + 0.8f * charge * charge));
        }
        resetAttackStrengthTicker();
    }
    @Override
    public void tick() {
        super.tick();
        // Only Post is posted; NeoForge also posts PlayerTickEvent.Pre before the tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
    @Override
    public String toString() { return profile.getName(); }
}
