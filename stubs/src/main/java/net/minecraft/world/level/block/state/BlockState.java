// Stands in for the game's block state.
package net.minecraft.world.level.block.state;

public record BlockState(String block) {
    public static final BlockState AIR = new BlockState("minecraft:air");

    public boolean isAir() {
        return equals(AIR);
    }
}
