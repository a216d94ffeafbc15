package com.norratix.wearaday.parser;

import android.content.Context;
import android.text.TextUtils;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseMathLib;

/**
 * Evaluates a face item's expression with Lua (luaj): arithmetic such as "30.0*6", comparisons,
 * "c and a or b" choices, and the Lua scripts of the items' definitions, which return their value.
 * The result is the value as text ("180" for 180.0); empty when the text is no expression, the
 * script fails, or its value is neither a number, a string nor a boolean.
 */
public class ScriptEvaluator {
    /**
     * One Globals is built on first use and shared by all calls, with access guarded by the
     * synchronized evaluate. Globals a script sets stay visible to later scripts.
     */
    private static Globals globals;

    public static synchronized String evaluate(Context context, String expr) {
        if (TextUtils.isEmpty(expr)) {
            return "";
        }
        try {
            LuaValue chunk;
            try {
                // Prefixing "return " makes a bare expression yield its value. If that does not
                // compile, the text is loaded as a script that returns its own value.
                chunk = globals().load("return " + expr);
            } catch (LuaError e) {
                chunk = globals().load(expr);
            }
            LuaValue value = chunk.call();
            // In luaj, isstring also holds for numbers, so numbers pass here. nil, tables and
            // functions give "".
            return value.isstring() || value.isboolean() ? value.tojstring() : "";
        } catch (LuaError e) {
            return "";
        }
    }

    /** Lua's base, math, string and table libraries (no io, no os). */
    private static Globals globals() {
        if (globals == null) {
            globals = new Globals();
            globals.load(new JseBaseLib());
            globals.load(new PackageLib());
            globals.load(new StringLib());
            globals.load(new TableLib());
            globals.load(new JseMathLib());
            LoadState.install(globals);
            LuaC.install(globals);
        }
        return globals;
    }
}
