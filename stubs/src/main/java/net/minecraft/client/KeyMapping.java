// Stand-in: Minecraft KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;
    private int clickCount;
    public boolean isDown() { return down; }
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
    /**
     * Pressing also queues a click, unlike Minecraft's.
     */
    public void setDown(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }
}
