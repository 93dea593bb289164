// Stands in for the base mod's sound events.
package io.github.manasmods.tensura.registry.sound;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class TensuraSoundEvents {
    public static final Supplier<SoundEvent> GENERIC_CAST = sound("generic_cast");
    public static final Supplier<SoundEvent> BUFF_DEACTIVATE = sound("buff_deactivate");

    private static Supplier<SoundEvent> sound(String path) {
        SoundEvent sound = new SoundEvent(ResourceLocation.fromNamespaceAndPath("tensura", path));
        return () -> sound;
    }
}
