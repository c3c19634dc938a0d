/*
 * Stand-in for Minecraft's mouse button event: the left button at a GUI position.
 */
package net.minecraft.client.input;

/**
 * Minecraft's also carries the button and modifiers.
 */
public record MouseButtonEvent(double x, double y) {
}
