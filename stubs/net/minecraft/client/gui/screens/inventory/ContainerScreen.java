/*
 * Stand-in for Minecraft's chest screen.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen {
    public ContainerScreen(ChestMenu menu) {
        super(menu);
        // Always three rows; the real screen takes the row count from its menu.
        imageHeight = 114 + 3 * 18;
    }
}
