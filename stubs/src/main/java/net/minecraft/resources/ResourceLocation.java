// Stand-in for Minecraft 1.20.1's ResourceLocation, not the real class: only what this mod uses.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace, path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "namespace:path", or "path" in the namespace minecraft. */
    public ResourceLocation(String id) {
        this(id.indexOf(':') > 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }

    /** As the constructor, but null for an invalid location. */
    public static ResourceLocation m_135820_(String id) {
        ResourceLocation r = new ResourceLocation(id);
        return r.namespace.matches("[a-z0-9_.-]+") && r.path.matches("[a-z0-9_./-]*") ? r : null;
    }

    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }

    public int hashCode() { return toString().hashCode(); }

    public String toString() { return namespace + ":" + path; }
}
