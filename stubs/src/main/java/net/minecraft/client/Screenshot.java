// Stand-in: Minecraft Screenshot: the host draws no pixels, so a shot is a blank image the window's size.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import java.io.*;
import java.util.function.Consumer;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;

public class Screenshot {
    public static NativeImage takeScreenshot(RenderTarget target) {
        return new NativeImage(target.width, target.height, false);
    }
    /** Saves screenshots/&lt;name&gt; under the game folder on the IO pool. */
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messages) {
        NativeImage image = takeScreenshot(target);
        File file = new File(gameDirectory, "screenshots/" + name);
        file.getParentFile().mkdirs();
        Util.ioPool().execute(() -> {
            try (image) {
                image.writeToFile(file);
                messages.accept(Component.literal("Saved screenshot as " + file.getName()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
