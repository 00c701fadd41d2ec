/*
 * Checks that the mod's resource files match what is registered. The English language file must
 * hold keys for the tab title, the texture analyzer texts, the seat entity, and every block and
 * item in the mod namespace. Each blockstate variant's model and each item model must exist as
 * JSON on the classpath, along with every parent it names inside the namespace.
 */
package valsalia.cc_printers_plus;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class AssetsTest {
    static final String NS = "cc_printers_plus";

    static JsonObject json(String path) throws IOException {
        // A missing file fails the test with its path as the message, not with a null pointer.
        try (InputStream in = AssetsTest.class.getResourceAsStream("/assets/" + NS + "/" + path)) {
            assertNotNull(in, path);
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }

    static void model(String id) throws IOException {
        ResourceLocation name = new ResourceLocation(id);
        // The chain stops at the first parent outside the mod namespace, because that file is not
        // among this mod's assets.
        if (!name.m_135827_().equals(NS)) return;
        JsonObject model = json("models/" + name.m_135815_() + ".json");
        if (model.has("parent")) model(model.get("parent").getAsString());
    }

    @Test
    void everyEntryHasNameAndModels() throws IOException {
        // Reading TestWorld.HOST runs that class's static initialization before the registries are
        // walked, and the test fails if it is null.
        assertNotNull(TestWorld.HOST);
        JsonObject lang = json("lang/en_us.json");
        String analyzer = "item." + NS + ".texture_analyzer.";
        for (String key : List.of(((MutableComponent) Registration.MAIN_TAB.get().title).key,
                analyzer + "title", analyzer + "no_textures", analyzer + "copy", "entity." + NS + ".seat"))
            assertTrue(lang.has(key), key);
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            if (!id.m_135827_().equals(NS)) continue;
            assertTrue(lang.has("block." + NS + "." + id.m_135815_()), id.toString());
            // Every variant is followed, so each state of a block needs a model that resolves.
            for (JsonElement v : json("blockstates/" + id.m_135815_() + ".json").getAsJsonObject("variants").asMap().values())
                model(v.getAsJsonObject().get("model").getAsString());
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (!id.m_135827_().equals(NS)) continue;
            Item item = ForgeRegistries.ITEMS.getValue(id);
            // The language key is read from the name component of a fresh stack, which must be a
            // MutableComponent.
            String key = ((MutableComponent) item.m_7626_(new ItemStack(item))).key;
            assertTrue(lang.has(key), key);
            // Item models are expected at item/<path> in the mod namespace.
            model(NS + ":item/" + id.m_135815_());
        }
    }
}
