/*
 * Stand-in for Minecraft's built-in registries: a few items in two namespaces.
 */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

/**
 * Holds only four items and no air, unlike Minecraft's item registry.
 */
public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        ITEM.register("minecraft:iron_ingot", new Item("Iron Ingot"));
        ITEM.register("minecraft:diamond", new Item("Diamond"));
        ITEM.register("minecraft:enchanted_book", new Item("Enchanted Book", "Sharpness V"));
        ITEM.register("create:iron_sheet", new Item("Iron Sheet"));
    }
}
