/*
 * Stand-in for Minecraft's recipe book: the chat key focuses its search box, which then takes the
 * typed characters.
 */
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class RecipeBookComponent {
    private EditBox searchBox;

    public EditBox init(Font font, int x, int y) {
        searchBox = new EditBox(font, x, y, 81, 14, Component.literal("Search"));
        return searchBox;
    }

    public boolean keyPressed(KeyEvent event) {
        if (searchBox.keyPressed(event)) {
            return true;
        }
        // A focused box passes other keys on; the real book keeps all but escape while focused.
        if (searchBox.isFocused() || !Minecraft.getInstance().options.keyChat.matches(event)) {
            return false;
        }
        searchBox.setFocused(true);
        return true;
    }

    public boolean charTyped(CharacterEvent event) {
        return searchBox.charTyped(event);
    }
}
