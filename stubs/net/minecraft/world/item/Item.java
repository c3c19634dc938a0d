/*
 * Stand-in for Minecraft's item: a display name and tooltip lines.
 */
package net.minecraft.world.item;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Item {
    final Component name;
    final List<Component> tooltip;

    /**
     * Takes a name and fixed tooltip lines, where Minecraft's item takes Item.Properties.
     */
    public Item(String name, String... tooltip) {
        this.name = Component.literal(name);
        this.tooltip = Stream.of(tooltip).map(Component::literal).toList();
    }

    public record TooltipContext(Level level) {
        public static TooltipContext of(Level level) {
            return new TooltipContext(level);
        }
    }
}
