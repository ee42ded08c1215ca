// Stand-in for Fabric Loader: reads fabric.mod.json, applies its mixin configs through a self-attached agent, runs the entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.knot.MixinServiceKnot;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class FabricLoaderImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger("FabricLoader");
    private static boolean booted;

    public static synchronized void boot() {
        if (booted) {
            return;
        }
        booted = true;
        try {
            ClassLoader loader = FabricLoaderImpl.class.getClassLoader();
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonObject mod : mods) {
                // Adds each listed config on the client side whatever it declares, where Fabric
                // Loader also accepts object entries carrying an environment and skips configs for
                // the other side.
                for (JsonElement config : array(mod, "mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                    if (classLoader != loader || redefined != null || name == null) {
                        return null;
                    }
                    try {
                        return MixinServiceKnot.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    } catch (Throwable t) {
                        LOGGER.error("Mixin could not transform {}", name, t);
                        return null;
                    }
                }
            });
            for (JsonObject mod : mods) {
                LOGGER.info("Loading {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
                for (JsonElement entry : array(mod.getAsJsonObject("entrypoints"), "main")) {
                    ((ModInitializer) create(loader, entry)).onInitialize();
                }
            }
            for (JsonObject mod : mods) {
                for (JsonElement entry : array(mod.getAsJsonObject("entrypoints"), "client")) {
                    ((ClientModInitializer) create(loader, entry)).onInitializeClient();
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    private static Iterable<JsonElement> array(JsonObject object, String name) {
        return object != null && object.has(name) ? object.getAsJsonArray(name) : List.of();
    }

    private static Object create(ClassLoader loader, JsonElement entry) throws ReflectiveOperationException {
        // Takes each entrypoint as a bare class name, where Fabric Loader also accepts objects
        // with an adapter and a value naming a class, method or field.
        return Class.forName(entry.getAsString(), true, loader).getDeclaredConstructor().newInstance();
    }
}
