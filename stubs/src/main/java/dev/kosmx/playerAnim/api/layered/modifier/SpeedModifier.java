// Stand-in: playerAnimator SpeedModifier: the animation below runs `speed` ticks per game tick; 0 holds its frame.
package dev.kosmx.playerAnim.api.layered.modifier;

public class SpeedModifier extends AbstractModifier {
    private final float speed;
    /** Part of a tick run but not yet ticked below. */
    private float carry;
    public SpeedModifier(float speed) { this.speed = speed; }
    @Override
    public void tick() {
        carry += speed;
        // The tolerance keeps float sums such as 5 x 2.8 from falling a tick short.
        for (; carry > 0.9999f; carry -= 1f) anim.tick();
    }
    @Override
    public void setupAnim(float tickDelta) { anim.setupAnim(carry + tickDelta * speed); }
}
