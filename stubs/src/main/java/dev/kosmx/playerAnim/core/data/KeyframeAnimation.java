// Stand-in: playerAnimator KeyframeAnimation.
package dev.kosmx.playerAnim.core.data;

import java.util.*;

public final class KeyframeAnimation {
    public static final List<String> PARTS = List.of(
            "head", "body", "torso", "rightArm", "leftArm", "rightLeg", "leftLeg", "rightItem", "leftItem");
    public final int beginTick;
    public final int endTick;
    public final int stopTick;
    public final boolean isLoop;
    private final Map<String, StateCollection> parts;
    private KeyframeAnimation(AnimationBuilder b) {
        beginTick = b.beginTick;
        endTick = b.endTick;
        stopTick = b.stopTick;
        isLoop = b.isLoop;
        parts = new LinkedHashMap<>();
        b.parts.forEach((name, part) -> parts.put(name, part.copy()));
    }
    public StateCollection getPart(String name) { return parts.get(name); }
    public AnimationBuilder mutableCopy() { return new AnimationBuilder(this); }
    public static final class KeyFrame {
        public final int tick;
        public final float value;
        public KeyFrame(int tick, float value) { this.tick = tick; this.value = value; }
    }
    public static final class State {
        private final List<KeyFrame> keyFrames = new ArrayList<>();
        public List<KeyFrame> getKeyFrames() { return keyFrames; }
        /** Linear between the keys around the tick, held before the first and after the last; NaN with no keys. */
        public float valueAt(float tick) {
            if (keyFrames.isEmpty()) return Float.NaN;
            KeyFrame prev = keyFrames.get(0);
            if (tick <= prev.tick) return prev.value;
            for (KeyFrame next : keyFrames) {
                if (tick < next.tick) {
                    // Straight-line blend only; in playerAnimator each keyframe also carries an
                    // Ease that can bend this curve.
                    return prev.value + (next.value - prev.value) * (tick - prev.tick) / (next.tick - prev.tick);
                }
                prev = next;
            }
            return prev.value;
        }
    }
    /** One part's six axes; a disabled part poses nothing. */
    public static final class StateCollection {
        /**
         * Six axes only; playerAnimator's part states also carry bend and bend-direction tracks
         * for bendable parts.
         */
        public final State x = new State(), y = new State(), z = new State();
        public final State pitch = new State(), yaw = new State(), roll = new State();
        private boolean enabled = true;
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public boolean isEnabled() { return enabled; }
        public List<State> axes() { return List.of(x, y, z, pitch, yaw, roll); }
        StateCollection copy() {
            StateCollection copy = new StateCollection();
            copy.enabled = enabled;
            for (int i = 0; i < 6; i++) {
                List<KeyFrame> keys = copy.axes().get(i).keyFrames;
                keys.addAll(axes().get(i).keyFrames);
                keys.sort(Comparator.comparingInt(k -> k.tick));
            }
            return copy;
        }
    }
    public static final class AnimationBuilder {
        public int beginTick, endTick, stopTick;
        public boolean isLoop;
        private final Map<String, StateCollection> parts = new LinkedHashMap<>();
        public final StateCollection head, body, torso, rightArm, leftArm, rightLeg, leftLeg, rightItem, leftItem;
        public AnimationBuilder() { this(null); }
        private AnimationBuilder(KeyframeAnimation from) {
            for (String name : PARTS) parts.put(name, from == null ? new StateCollection() : from.parts.get(name).copy());
            if (from != null) {
                beginTick = from.beginTick;
                endTick = from.endTick;
                stopTick = from.stopTick;
                isLoop = from.isLoop;
            }
            head = parts.get("head");
            body = parts.get("body");
            torso = parts.get("torso");
            rightArm = parts.get("rightArm");
            leftArm = parts.get("leftArm");
            rightLeg = parts.get("rightLeg");
            leftLeg = parts.get("leftLeg");
            rightItem = parts.get("rightItem");
            leftItem = parts.get("leftItem");
        }
        public StateCollection getPart(String name) { return parts.get(name); }
        public KeyframeAnimation build() { return new KeyframeAnimation(this); }
    }
}
