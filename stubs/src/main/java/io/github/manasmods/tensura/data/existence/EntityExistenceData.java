// Stands in for the base mod's per-entity-type base values.
package io.github.manasmods.tensura.data.existence;

public record EntityExistenceData(double maxEP, double aura, double magicule) {
}
