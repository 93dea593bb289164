// Stands in for the base mod's attributes that the mod reads and modifies.
package io.github.manasmods.tensura.registry.attribute;

import net.minecraft.world.entity.ai.attributes.Attribute;

public final class TensuraAttributes {
    public static final Attribute PRESENCE_SENSE = new Attribute(0D);
    public static final Attribute PRESENCE_SENSE_RADIUS = new Attribute(0D);
    public static final Attribute ANALYSIS_LEVEL = new Attribute(0D);
    public static final Attribute ANALYSIS_DISTANCE = new Attribute(0D);
    public static final Attribute VIEW_ZOOM = new Attribute(0D);
}
