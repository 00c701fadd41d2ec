// Stand-in for CC:Tweaked's LuaException, not the real class: only what this mod uses.
package dan200.computercraft.api.lua;

public class LuaException extends Exception {
    public LuaException(String message) { super(message); }
}
