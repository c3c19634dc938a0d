/*
 * Stand-in for Minecraft's item stack: one item, or none.
 */
package net.minecraft.world.item;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * The empty stack's item is null here, where Minecraft gives air, and tooltips ignore all three of
 * their arguments.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public Component getDisplayName() {
        return item.name;
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        return Stream.concat(Stream.of(item.name), item.tooltip.stream()).toList();
    }
}
