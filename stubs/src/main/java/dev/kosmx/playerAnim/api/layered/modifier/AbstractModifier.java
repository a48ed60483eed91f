// Stand-in: playerAnimator AbstractModifier.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.api.firstPerson.*;
import dev.kosmx.playerAnim.api.layered.IAnimation;

public abstract class AbstractModifier implements IAnimation {
    protected IAnimation anim;
    public void setAnim(IAnimation anim) { this.anim = anim; }
    /**
     * Calls through to anim with no null test, whereas playerAnimator's modifiers treat an unset
     * anim as inactive.
     */
    @Override
    public boolean isActive() { return anim.isActive(); }
    @Override
    public void tick() { anim.tick(); }
    @Override
    public void setupAnim(float tickDelta) { anim.setupAnim(tickDelta); }
    @Override
    public float[] get(String part) { return anim.get(part); }
    @Override
    public FirstPersonMode getFirstPersonMode(float tickDelta) { return anim.getFirstPersonMode(tickDelta); }
    @Override
    public FirstPersonConfiguration getFirstPersonConfiguration(float tickDelta) {
        return anim.getFirstPersonConfiguration(tickDelta);
    }
}
