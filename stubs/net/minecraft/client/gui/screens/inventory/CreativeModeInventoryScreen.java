/*
 * Stand-in for Minecraft's creative inventory on its search tab: its search box takes every typed
 * character and every key but escape.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen {
    private EditBox searchBox;

    public CreativeModeInventoryScreen() {
        super(new ItemPickerMenu());
        imageWidth = 195;
        imageHeight = 136;
    }

    @Override
    protected void init() {
        super.init();
        searchBox = addRenderableWidget(new EditBox(font, leftPos + 82, topPos + 6, 80, 9, Component.literal("Search")));
        searchBox.setFocused(true);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        return searchBox.charTyped(event);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Non-escape keys count as handled even with the box unfocused; the real screen requires
        // it to be focused and visible.
        return searchBox.keyPressed(event) || event.key() != 256 || super.keyPressed(event);
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public ItemPickerMenu() {
            super(5, 9, 18);
        }
    }
}
