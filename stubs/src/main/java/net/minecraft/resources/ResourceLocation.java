// Stand-in for Minecraft.
package net.minecraft.resources;

public class ResourceLocation {

    private final String namespace, path;

    /**
     * Accepts any characters, while the game rejects invalid ones.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
