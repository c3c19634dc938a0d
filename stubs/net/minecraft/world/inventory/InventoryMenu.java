/*
 * Stand-in for Minecraft's player inventory menu: the main inventory and the hotbar.
 */
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu() {
        super(4, 8, 84);
    }
}
