/*
 * Stand-in for Minecraft's widget: its bounds, message and focus; a press inside it is a click,
 * and it takes every drag and release that reaches it.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Checks bounds only; the real widget also needs to be active and visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isMouseOver(event.x(), event.y())) {
            return false;
        }
        onClick(event, doubleClick);
        return true;
    }

    /**
     * Takes every drag whatever the button; the real widget takes only drags of a valid click
     * button.
     */
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        onDrag(event);
        return true;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return true;
    }

    protected abstract void onClick(MouseButtonEvent event, boolean doubleClick);

    protected void onDrag(MouseButtonEvent event) {
    }
}
