// Stand-in for CC:Tweaked's MethodResult, not the real class: only what this mod uses.
package dan200.computercraft.api.lua;

public final class MethodResult {
    private final Object[] result;

    private MethodResult(Object[] result) { this.result = result; }

    public static MethodResult of(Object... values) { return new MethodResult(values); }

    /** Host: the values Lua receives. */
    public Object[] getResult() { return result; }
}
