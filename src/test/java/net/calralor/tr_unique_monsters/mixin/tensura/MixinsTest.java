/*
 * Exercises the mod's mixin handlers through the base mod's hook points: entity existence setup,
 * the naming check and the glow colour. Spawning sets base max EP 100, aura 50 and magicule 20,
 * then runs the handlers woven at the end of that setup. Tests change fields of the registered
 * BaseConfig, and restoreConfig registers a config again after each test so changes do not carry
 * over. A monster counts as unique only with both the tag and the max-health marker modifier. Its
 * multiplier is read back as max EP over the base 100.
 */
package net.calralor.tr_unique_monsters.mixin.tensura;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.tensura.ability.SkillClientUtils;
import io.github.manasmods.tensura.data.existence.EntityExistenceData;
import io.github.manasmods.tensura.handler.AttributeHandler;
import io.github.manasmods.tensura.network.c2s.RequestNamingKeyPacket;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.IntStream;

import net.calralor.tr_unique_monsters.ability.skill.extra.AppraisalEyeSkill;
import net.calralor.tr_unique_monsters.config.configs.BaseConfig;
import net.calralor.tr_unique_monsters.neoforge.TensuraUniqueMonstersNeoForge;
import net.calralor.tr_unique_monsters.registry.skill.ExtraSkills;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static io.github.manasmods.tensura.storage.TensuraStorages.getExistenceFrom;
import static org.junit.jupiter.api.Assertions.*;

class MixinsTest {
    private final Level level = new Level(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"), 7L);
    /**
     * The object ConfigRegistry holds, so field changes made here are what any later getConfig
     * call returns.
     */
    private BaseConfig config;

    @BeforeEach
    void load() throws Exception {
        ModLoader.load(TensuraUniqueMonstersNeoForge.class);
        config = ConfigRegistry.getConfig(BaseConfig.class);
    }

    @AfterEach
    void restoreConfig() {
        // registerConfig reads the file when it exists and writes only when it is absent.
        // In-memory changes were never saved, so the values come back from disk or from the
        // defaults.
        ConfigRegistry.registerConfig(new BaseConfig());
    }

    /**
     * Registers an entity type under the id and gives the entity the level only when it is a full
     * Level. It then sets the base values before the handlers at the end of existence setup run.
     */
    private static LivingEntity spawn(String id, LevelAccessor level) {
        EntityType type = BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.tryParse(id), new EntityType());
        LivingEntity entity = new LivingEntity(type, level instanceof Level full ? full : null);
        AttributeHandler.initEntityExistence(entity, level, getExistenceFrom(entity), new EntityExistenceData(100D, 50D, 20D));
        return entity;
    }

    private static boolean isUnique(LivingEntity entity) {
        return entity.getTags().contains("tr_unique_monster")
                && entity.getAttribute(Attributes.MAX_HEALTH).hasModifier(ResourceLocation.fromNamespaceAndPath("tr_unique_monsters", "unique_marker"));
    }

    @Test
    void uniqueMonsterGetsMultipliedValuesAndMarkers() {
        config.uniqueMonsterChance = 100D;
        config.maxEpMultiplier = 5D;
        LivingEntity entity = spawn("test:wolf", level);
        IExistence existence = getExistenceFrom(entity);
        // For example, max EP 250 gives a multiplier of 2.5, so aura should be 125 and magicule
        // 50.
        double multiplier = existence.getMaxEP() / 100D;

        assertTrue(isUnique(entity));
        assertTrue(multiplier >= 1.1D && multiplier < 5D);
        assertEquals(50D * multiplier, existence.getAura(), 1e-9);
        assertEquals(20D * multiplier, existence.getMagicule(), 1e-9);
        // Scale grows 0.2 per unit of multiplier above 1, capped at 1.3. A multiplier of 1.5 gives
        // 1.1, and 2.5 or more gives 1.3.
        assertEquals(Math.min(1 + 0.2 * (multiplier - 1), 1.3), entity.getAttributeValue(Attributes.SCALE), 1e-9);
        // The marker modifier must leave max health unchanged.
        assertEquals(20D, entity.getAttributeValue(Attributes.MAX_HEALTH));
    }

    @Test
    void chanceIsRolledAsAPercent() {
        config.uniqueMonsterChance = 0D;
        assertTrue(IntStream.range(0, 20).noneMatch(i -> isUnique(spawn("test:wolf", level))));
        config.uniqueMonsterChance = 100D;
        assertTrue(IntStream.range(0, 20).allMatch(i -> isUnique(spawn("test:wolf", level))));
        config.uniqueMonsterChance = 10D;
        // At 10 percent about 20 of 200 would be expected; the bound of 50 leaves room for random
        // spread.
        assertTrue(IntStream.range(0, 200).filter(i -> isUnique(spawn("test:wolf", level))).count() < 50);
    }

    @Test
    void maxMultiplierIsCappedAt10AndBelow1Point1GivesNoBonus() {
        config.uniqueMonsterChance = 100D;
        // Below the 1.1 floor no bonus is given at all, so the entity stays ordinary with max EP
        // 100.
        config.maxEpMultiplier = 1.05D;
        LivingEntity plain = spawn("test:wolf", level);
        assertFalse(isUnique(plain));
        assertEquals(100D, getExistenceFrom(plain).getMaxEP());

        config.maxEpMultiplier = 1000D;
        // A configured 1000 is capped at 10, so max EP stays under 100 times 10.
        for (int i = 0; i < 50; i++) assertTrue(getExistenceFrom(spawn("test:wolf", level)).getMaxEP() < 1000D);
    }

    @Test
    void blacklistsKeepEntitiesOrdinary() {
        config.uniqueMonsterChance = 100D;
        // A blacklisted entity id here, and a blacklisted dimension on the next line.
        assertFalse(isUnique(spawn("tensura:orc_lord", level)));
        assertFalse(isUnique(spawn("test:wolf", new Level(ResourceLocation.fromNamespaceAndPath("tensura", "labyrinth"), 1L))));
        // Only a full Level has a dimension to check.
        assertTrue(isUnique(spawn("test:wolf", (LevelAccessor) () -> RandomSource.create(1L))));
    }

    @Test
    void overrideEntriesReplaceChanceAndMax() {
        config.uniqueMonsterChance = 0D;
        // Entries use commas, semicolons, pipes, spaces or keyed max and chance values. Each
        // complete entry sets chance 100 and max 2.
        config.uniqueMonsterEntityOverrides = List.of("test:a,100,2", "test:b;100;2", "test:c|100|2", "test:d  100 2",
                "test:e max:2 chance:100", "test:f,100", "test:g,0,2", "test:g,100,2", "test:h,100,1.05");
        for (String id : List.of("test:a", "test:b", "test:c", "test:d", "test:e")) {
            LivingEntity entity = spawn(id, level);
            // Max 2 on base 100 keeps max EP under 200.
            assertTrue(isUnique(entity) && getExistenceFrom(entity).getMaxEP() < 200D, id);
        }
        // An incomplete entry is skipped, the first match wins, and its max applies.
        for (String id : List.of("test:f", "test:g", "test:h")) assertFalse(isUnique(spawn(id, level)), id);
    }

    @Test
    void uniqueMonsterCanBeNamedOnlyWhenTameable() {
        config.uniqueMonsterChance = 100D;
        ServerPlayer player = new ServerPlayer(level);
        LivingEntity unique = spawn("test:wolf", level);
        // The refusal message is expected on standard output, so it is captured here and standard
        // output is restored before the assertions.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        boolean named = RequestNamingKeyPacket.canName(player, unique);
        System.setOut(out);
        assertFalse(named);
        assertTrue(printed.toString().contains("action bar: Unique monsters can't be named."));

        config.uniqueMonsterTameable = true;
        // When no handler cancels, RequestNamingKeyPacket falls back to allowing any target other
        // than the player.
        assertTrue(RequestNamingKeyPacket.canName(player, unique));
    }

    @Test
    void scanTurnsTheGlowOfUniqueMonstersInRangeRed() {
        config.uniqueMonsterChance = 100D;
        LivingEntity near = spawn("test:wolf", level);
        LivingEntity far = spawn("test:wolf", level);
        // far is expected to stay outside the sensed range even while the scan is active.
        far.setPos(40, 0, 0);
        config.uniqueMonsterChance = 0D;
        LivingEntity ordinary = spawn("test:wolf", level);
        ServerPlayer player = new ServerPlayer(level);
        player.getAttribute(TensuraAttributes.PRESENCE_SENSE).setBaseValue(1D);
        player.getAttribute(TensuraAttributes.PRESENCE_SENSE_RADIUS).setBaseValue(5D);
        // Presence sense without the scan keeps the base colour.
        assertEquals(0xFFFFFF, SkillClientUtils.getGlowColor(player, near));

        // Applies the scan's held modifiers directly, with no skill instance and no press, before
        // the colours are read again.
        ExtraSkills.APPRAISAL_EYE.get().addHeldAttributeModifiers(null, player, AppraisalEyeSkill.MODE_SCAN);
        assertEquals(0xFF0000, SkillClientUtils.getGlowColor(player, near));
        assertEquals(0xFFFFFF, SkillClientUtils.getGlowColor(player, ordinary));
        // An entity that is not sensed starts at -1, and a unique monster out of range keeps that
        // value.
        assertEquals(-1, SkillClientUtils.getGlowColor(player, far));
    }
}
