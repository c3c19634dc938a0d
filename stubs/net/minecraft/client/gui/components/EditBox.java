/*
 * Stand-in for Minecraft's text field: characters and backspace edit it only while it is focused;
 * a click places the cursor, a drag selects up to the pointer, and typing replaces the selection.
 */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int highlightPos;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String text) {
        cursorPos = 0;
        highlightPos = value.length();
        insertText(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!isFocused()) {
            return false;
        }
        insertText(Character.toString(event.codepoint()));
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Handles backspace alone; the real field also handles delete, arrows, home, end, and
        // select-all, copy, cut and paste.
        if (!isFocused() || event.key() != 259) {
            return false;
        }
        if (cursorPos == highlightPos) {
            highlightPos = Math.max(0, cursorPos - 1);
        }
        insertText("");
        return true;
    }

    @Override
    protected void onClick(MouseButtonEvent event, boolean doubleClick) {
        cursorPos = positionAt(event.x());
        highlightPos = cursorPos;
    }

    @Override
    protected void onDrag(MouseButtonEvent event) {
        cursorPos = positionAt(event.x());
    }

    private int positionAt(double mouseX) {
        int position = 0;
        while (position < value.length() && getX() + 4 + font.width(value.substring(0, position + 1)) <= mouseX) {
            position++;
        }
        return position;
    }

    private void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        String next = value.substring(0, start) + text + value.substring(Math.max(cursorPos, highlightPos));
        // An over-long result is dropped whole; the real field trims the inserted text to the room
        // left.
        if (next.length() > maxLength) {
            return;
        }
        value = next;
        cursorPos = start + text.length();
        highlightPos = cursorPos;
        if (responder != null) {
            responder.accept(value);
        }
    }
}
