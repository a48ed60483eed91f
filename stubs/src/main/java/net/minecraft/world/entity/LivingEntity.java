// Stand-in: Minecraft LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    protected int attackStrengthTicker;
    private float health = 20f;
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    protected LivingEntity(Level level) { this(level, new HashMap<>()); }
    protected LivingEntity(Level level, Map<Holder<Attribute>, AttributeInstance> attributes) {
        super(level);
        this.attributes = attributes;
    }
    public Map<Holder<Attribute>, AttributeInstance> getAttributes() { return attributes; }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Missing attributes are created on demand, where Minecraft returns null.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
    public ItemStack getMainHandItem() { return ItemStack.EMPTY; }
    public ItemStack getOffhandItem() { return ItemStack.EMPTY; }
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    public boolean isUsingItem() { return false; }
    /** The host draws no swing of its own; the arm follows the animation layers. */
    public void swing(InteractionHand hand) {
    }
    /** Posts the incoming-damage event, then takes what is left of the amount; dies at 0. */
    public boolean hurt(DamageSource source, float amount) {
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        // No armor, invulnerability ticks or other reductions apply; unlike Minecraft, the full
        // event amount is taken.
        health -= event.getAmount();
        System.out.println(String.format(Locale.ROOT, "[damage] %s took %.2f from %s, health %.2f",
                this, event.getAmount(), source.getEntity(), health));
        // Minecraft would start a death with drops and an animation; here the entity is discarded
        // at once.
        if (health <= 0f) discard();
        return true;
    }
    @Override
    public void tick() {
        super.tick();
        attackStrengthTicker++;
    }
}
