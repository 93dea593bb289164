// Stands in for the mod loader: reads a mod's metadata and mixin config, records its injections and constructs its @Mod class.
package net.neoforged.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.neoforged.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;

public final class ModLoader {
    private static final Set<Class<?>> LOADED = new HashSet<>();
    // Handlers by "target class#method@point".
    private static final Map<String, List<Method>> INJECTIONS = new HashMap<>();

    public static synchronized void load(Class<?> modClass) throws Exception {
        if (!LOADED.add(modClass)) return;
        ClassLoader loader = modClass.getClassLoader();
        TomlParseResult mods;
        try (InputStream in = loader.getResourceAsStream("META-INF/neoforge.mods.toml")) {
            mods = Toml.parse(in);
        }
        // Only the first [[mods]] entry is read, while NeoForge loads every mod that a mods.toml
        // declares.
        String modId = mods.getArray("mods").getTable(0).getString("modId");
        if (!modId.equals(modClass.getAnnotation(Mod.class).value())) {
            throw new IllegalStateException(modClass.getName() + " is not the mod " + modId);
        }
        TomlArray mixinConfigs = mods.getArrayOrEmpty("mixins");
        for (int i = 0; i < mixinConfigs.size(); i++) {
            readMixinConfig(loader, mixinConfigs.getTable(i).getString("config"));
        }
        // Only a no-argument constructor works here, while NeoForge can also pass the mod's event
        // bus, container and dist.
        modClass.getDeclaredConstructor().newInstance();
    }

    // Calls the recorded handlers as woven code would: the last argument is the CallbackInfo.
    public static void inject(Class<?> target, String method, String point, Object... args) {
        CallbackInfo ci = (CallbackInfo) args[args.length - 1];
        for (Method handler : INJECTIONS.getOrDefault(target.getName() + "#" + method + "@" + point, List.of())) {
            if (ci.isCancelled()) return;
            try {
                handler.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void readMixinConfig(ClassLoader loader, String name) throws Exception {
        JsonObject config;
        try (InputStream in = loader.getResourceAsStream(name)) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String mixinPackage = config.get("package").getAsString();
        // Client and server run in one process here, so both lists apply.
        for (String side : List.of("mixins", "client")) {
            // A "server" list is never read, while Mixin applies one on dedicated servers.
            for (JsonElement mixin : config.getAsJsonArray(side)) {
                recordInjections(loader, Class.forName(mixinPackage + "." + mixin.getAsString(), true, loader));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void recordInjections(ClassLoader loader, Class<?> mixin) throws Exception {
        // @Mixin stays in the class file only, so its target is read from there.
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        String target = null;
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                target = ((List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0).getClassName();
            }
        }
        for (Method handler : mixin.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null) continue;
            handler.setAccessible(true);
            for (String descriptor : inject.method()) {
                // Only the first @At point is used, while Mixin injects at every point that the
                // annotation lists.
                String key = target + "#" + descriptor.split("\\(")[0] + "@" + inject.at()[0].value();
                List<Method> handlers = INJECTIONS.computeIfAbsent(key, k -> new ArrayList<>());
                // The descriptors name one method in two mappings; it is woven once.
                if (!handlers.contains(handler)) handlers.add(handler);
            }
        }
    }
}
