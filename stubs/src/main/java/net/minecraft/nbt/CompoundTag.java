// Stands in for the game's NBT compound: typed values by key, 0 or false when missing.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public int getInt(String key) {
        // A value of another type throws ClassCastException here, where the game converts numbers
        // or returns 0.
        return (int) values.getOrDefault(key, 0);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return (double) values.getOrDefault(key, 0D);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return (boolean) values.getOrDefault(key, false);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
