/*
 * Stand-in for Minecraft's chest menu: three rows.
 */
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu() {
        super(3, 8, 18);
    }
}
