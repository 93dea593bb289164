// Stands in for the game: loads the mod and plays one short session on the dimension and entities given.
package net.minecraft.server;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.SkillClientUtils;
import io.github.manasmods.tensura.ability.SkillHelper;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.common.FarsightSkill;
import io.github.manasmods.tensura.ability.skill.extra.AnalyticalAppraisalSkill;
import io.github.manasmods.tensura.data.existence.EntityExistenceData;
import io.github.manasmods.tensura.handler.AttributeHandler;
import io.github.manasmods.tensura.network.c2s.RequestNamingKeyPacket;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.util.ArrayList;
import java.util.List;

import net.calralor.tr_unique_monsters.ability.skill.extra.AppraisalEyeSkill;
import net.calralor.tr_unique_monsters.neoforge.TensuraUniqueMonstersNeoForge;
import net.calralor.tr_unique_monsters.registry.skill.ExtraSkills;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

public final class Main {
    /**
     * Unlike the game's server entry point, which reads server.properties and runs a world until
     * stopped, this takes a dimension id first and then pairs of entity type id and spawn count,
     * and exits after one scripted session.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(TensuraUniqueMonstersNeoForge.class);
        Level level = new Level(ResourceLocation.tryParse(args[0]), System.nanoTime());
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        TensuraStorages.getExistenceFrom(player).setMagicule(1000D);

        List<LivingEntity> mobs = new ArrayList<>();
        for (int i = 1; i + 1 < args.length; i += 2) {
            // The game's built-in registries are frozen after bootstrap and refuse new entries,
            // while this stub registers a fresh type for each argument pair at run time.
            EntityType type = BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.tryParse(args[i]), new EntityType());
            for (int n = Integer.parseInt(args[i + 1]); n > 0; n--) {
                LivingEntity mob = new LivingEntity(type, level);
                mob.setPos(4 * (mobs.size() + 1), 0, 0);
                level.addFreshEntity(mob);
                mobs.add(mob);
                IExistence existence = TensuraStorages.getExistenceFrom(mob);
                AttributeHandler.initEntityExistence(mob, level, existence, new EntityExistenceData(1000D, 500D, 500D));
                System.out.printf("spawned %s, %s: max EP %.1f, aura %.1f, magicule %.1f, scale %.2f%n", name(mob), mob.getTags(),
                        existence.getMaxEP(), existence.getAura(), existence.getMagicule(), mob.getAttributeValue(Attributes.SCALE));
            }
        }
        LivingEntity named = mobs.stream().filter(mob -> mob.getTags().contains("tr_unique_monster")).findFirst().orElse(mobs.get(0));
        System.out.println("naming " + name(named) + ": " + (RequestNamingKeyPacket.canName(player, named) ? "allowed" : "refused"));

        for (Skill skill : List.of(new FarsightSkill(), new AnalyticalAppraisalSkill())) {
            SkillHelper.learnSkill(player, skill);
            ManasSkillInstance instance = SkillAPI.getSkillsFrom(player).getSkill(skill).orElseThrow();
            while (!instance.isMastered(player)) instance.addMasteryPoint(player);
            System.out.println("mastered " + skill.getClass().getSimpleName());
        }
        AppraisalEyeSkill appraisalEye = ExtraSkills.APPRAISAL_EYE.get();
        ManasSkillInstance eye = SkillAPI.getSkillsFrom(player).getSkill(appraisalEye).orElseThrow();
        System.out.println("learned Appraisal Eye");

        eye.press(player, 0, AppraisalEyeSkill.MODE_SCAN);
        for (int tick = 0; tick < 40; tick++) eye.hold(player);
        mobs.forEach(mob -> System.out.println("glow of " + name(mob) + ": " + Integer.toString(SkillClientUtils.getGlowColor(player, mob), 16)));
        eye.release(player);
        System.out.println("scan released: cooldown " + eye.getCoolDown(AppraisalEyeSkill.MODE_SCAN) + "s, mastery " + eye.getMastery());

        int mode = appraisalEye.nextMode(player, eye, AppraisalEyeSkill.MODE_SCAN, false);
        player.lookAt(mobs.get(0).position());
        eye.press(player, 0, mode);
        System.out.println(appraisalEye.getModeId(eye, mode) + ": zoom " + player.getAttributeValue(TensuraAttributes.VIEW_ZOOM));
        eye.tick(player);
        eye.release(player);
        System.out.println("released on " + name(mobs.get(0)) + ": cooldown " + eye.getCoolDown(mode) + "s, mastery " + eye.getMastery());
    }

    private static String name(LivingEntity mob) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()) + " at x=" + (int) mob.getX();
    }
}
