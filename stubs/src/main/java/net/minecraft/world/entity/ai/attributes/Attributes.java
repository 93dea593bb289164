// Stands in for the game's attributes that the mod reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute(20D);
    public static final Attribute SCALE = new Attribute(1D);
}
