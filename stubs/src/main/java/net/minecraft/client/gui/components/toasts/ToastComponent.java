// Stand-in: Minecraft ToastComponent: the host shows no toasts, so there is nothing to clear.
package net.minecraft.client.gui.components.toasts;

public class ToastComponent {
    public void clear() {
    }
}
