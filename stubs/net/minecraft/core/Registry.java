/*
 * Stand-in for Minecraft's registry: values by identifier, and identifiers by value.
 */
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * An unknown value gives null here; Minecraft's defaulted item registry gives the air key instead.
 */
public class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public void register(String id, T value) {
        values.put(Identifier.parse(id), value);
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
