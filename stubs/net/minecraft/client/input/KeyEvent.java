/*
 * Stand-in for Minecraft's key event: a GLFW key code.
 */
package net.minecraft.client.input;

/**
 * Minecraft's also carries scancode and modifiers.
 */
public record KeyEvent(int key) {
}
