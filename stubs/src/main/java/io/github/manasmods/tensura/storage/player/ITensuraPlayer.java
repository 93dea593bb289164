// Stands in for the base mod's stored player data.
package io.github.manasmods.tensura.storage.player;

public interface ITensuraPlayer {
    boolean isForcedThirdPerson();

    void setForcedThirdPerson(boolean forcedThirdPerson);

    void markDirty();
}
