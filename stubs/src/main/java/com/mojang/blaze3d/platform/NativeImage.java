// Stand-in: Mojang NativeImage.
package com.mojang.blaze3d.platform;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;
    /**
     * Ignores useCalloc, which in Minecraft picks zeroed or unzeroed native memory; a
     * BufferedImage always starts zeroed.
     */
    public NativeImage(int width, int height, boolean useCalloc) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
    public int getWidth() { return image.getWidth(); }
    public int getHeight() { return image.getHeight(); }
    /** Scales the rectangle at (x, y), w by h, into the whole of another image. */
    public void resizeSubRectTo(int x, int y, int w, int h, NativeImage to) {
        Graphics2D g = to.image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, to.getWidth(), to.getHeight(), x, y, x + w, y + h, null);
        g.dispose();
    }
    public void writeToFile(File file) throws IOException { ImageIO.write(image, "png", file); }
    @Override
    public void close() { image.flush(); }
}
