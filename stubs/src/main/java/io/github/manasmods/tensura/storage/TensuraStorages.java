// Stands in for the base mod's storages: one existence per living entity, one data set per player; nothing syncs.
package io.github.manasmods.tensura.storage;

import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class TensuraStorages {
    private static final Map<LivingEntity, IExistence> EXISTENCES = new WeakHashMap<>();
    private static final Map<Player, ITensuraPlayer> PLAYERS = new WeakHashMap<>();

    public static IExistence getExistenceFrom(LivingEntity entity) {
        return EXISTENCES.computeIfAbsent(entity, e -> new Existence());
    }

    public static ITensuraPlayer getPlayerDataFrom(Player player) {
        return PLAYERS.computeIfAbsent(player, p -> new TensuraPlayer());
    }

    private static class Existence implements IExistence {
        private double maxEP, aura, magicule;

        @Override
        public double getMaxEP() {
            return maxEP;
        }

        @Override
        public void setMaxEP(double maxEP) {
            this.maxEP = maxEP;
        }

        @Override
        public double getAura() {
            return aura;
        }

        @Override
        public void setAura(double aura) {
            this.aura = aura;
        }

        @Override
        public double getMagicule() {
            return magicule;
        }

        @Override
        public void setMagicule(double magicule) {
            this.magicule = magicule;
        }

        @Override
        public void markDirty() {
        }
    }

    private static class TensuraPlayer implements ITensuraPlayer {
        private boolean forcedThirdPerson;

        @Override
        public boolean isForcedThirdPerson() {
            return forcedThirdPerson;
        }

        @Override
        public void setForcedThirdPerson(boolean forcedThirdPerson) {
            this.forcedThirdPerson = forcedThirdPerson;
        }

        @Override
        public void markDirty() {
        }
    }
}
