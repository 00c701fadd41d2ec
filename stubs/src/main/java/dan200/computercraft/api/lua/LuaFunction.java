// Stand-in for CC:Tweaked's LuaFunction, not the real annotation: only what this mod uses.
package dan200.computercraft.api.lua;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LuaFunction {
    boolean mainThread() default false;
}
