/*
 * Stand-in for Minecraft's screen: its widgets, sized to the window on init; escape closes it.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;

public abstract class Screen extends AbstractContainerEventHandler {
    private final List<GuiEventListener> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        setFocused(null);
        init();
    }

    protected abstract void init();

    public Font getFont() {
        return font;
    }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    @Override
    public List<GuiEventListener> children() {
        return children;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Escape always closes here; the real screen first asks shouldCloseOnEsc and also moves
        // focus with tab and arrows.
        if (event.key() != 256) {
            return super.keyPressed(event);
        }
        onClose();
        return true;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
