// Stand-in: Minecraft ChatComponent: the host shows no chat, so there is nothing to clear.
package net.minecraft.client.gui.components;

public class ChatComponent {
    public void clearMessages(boolean clearSentHistory) {
    }
}
