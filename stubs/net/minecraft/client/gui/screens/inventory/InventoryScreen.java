/*
 * Stand-in for Minecraft's inventory screen: its recipe book gets keys and characters first.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen {
    private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();

    public InventoryScreen() {
        super(new InventoryMenu());
    }

    @Override
    protected void init() {
        super.init();
        // Always adds the search box; the real one shows only while the recipe book is open.
        addRenderableWidget(recipeBookComponent.init(font, leftPos - 120, topPos + 14));
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        return recipeBookComponent.keyPressed(event) || super.keyPressed(event);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        return recipeBookComponent.charTyped(event) || super.charTyped(event);
    }
}
