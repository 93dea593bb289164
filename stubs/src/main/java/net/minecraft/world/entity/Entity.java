// Stands in for the game's entity: type, level, position, look direction and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 lookAngle = new Vec3(0, 0, 1);

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 getLookAngle() {
        return lookAngle;
    }

    /**
     * Takes no anchor, unlike the game's lookAt, which aims from the feet or the eyes and turns
     * yaw and pitch.
     */
    public void lookAt(Vec3 target) {
        lookAngle = target.subtract(position).normalize();
    }

    public double distanceTo(Entity other) {
        return position.subtract(other.position).length();
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * There is no limit here, while the game refuses new tags once an entity has 1024.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }
}
