// Stands in for the base mod's stored energy of an entity.
package io.github.manasmods.tensura.storage.ep;

public interface IExistence {
    double getMaxEP();

    void setMaxEP(double maxEP);

    double getAura();

    void setAura(double aura);

    double getMagicule();

    void setMagicule(double magicule);

    void markDirty();
}
