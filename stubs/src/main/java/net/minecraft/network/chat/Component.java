// Stand-in: Minecraft Component: text, literal or looked up in the loaded lang files.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();
    static Component literal(String text) { return () -> text; }
    static Component translatable(String key) { return () -> Language.get(key); }
}
