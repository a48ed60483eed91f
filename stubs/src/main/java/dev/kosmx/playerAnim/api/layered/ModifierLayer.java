// Stand-in: playerAnimator ModifierLayer: holds an animation, wrapped by its modifiers (the first added outermost).
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.*;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;
import java.util.*;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private final List<AbstractModifier> modifiers = new ArrayList<>();
    private T animation;
    public ModifierLayer() { this(null); }
    public ModifierLayer(T animation) { this.animation = animation; }
    public T getAnimation() { return animation; }
    public void setAnimation(T animation) {
        this.animation = animation;
        link();
    }
    public void addModifierLast(AbstractModifier modifier) {
        modifiers.add(modifier);
        link();
    }
    private void link() {
        IAnimation inner = animation;
        for (int i = modifiers.size() - 1; i >= 0; i--) {
            modifiers.get(i).setAnim(inner);
            inner = modifiers.get(i);
        }
    }
    private IAnimation outer() { return modifiers.isEmpty() ? animation : modifiers.get(0); }
    @Override
    public boolean isActive() { return animation != null && outer().isActive(); }
    @Override
    public void tick() { if (animation != null) outer().tick(); }
    @Override
    public void setupAnim(float tickDelta) { if (animation != null) outer().setupAnim(tickDelta); }
    @Override
    public float[] get(String part) { return animation == null ? IAnimation.untouched() : outer().get(part); }
    @Override
    public FirstPersonMode getFirstPersonMode(float tickDelta) {
        return animation == null ? FirstPersonMode.NONE : outer().getFirstPersonMode(tickDelta);
    }
    @Override
    public FirstPersonConfiguration getFirstPersonConfiguration(float tickDelta) {
        return animation == null ? null : outer().getFirstPersonConfiguration(tickDelta);
    }
}
