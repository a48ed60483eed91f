// Stand-in: Minecraft Item: items carry no properties here; the registry knows their ids.
package net.minecraft.world.item;

public class Item {
}
