/*
 * Supplies Drawable as its data class, and resolves a resource id and optional theme to a drawable
 * through z_2.m. It also builds one of several loaders, chosen by the kind passed at construction.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import kotlin.collections.z_2
import u1.n_2
import u1.r_2
import u1.s_2
import u1.x_2

class DrawableResourceLoaderFactory(private val context: Context, private val kind: Int) : s_2, u1.f {

    /**
     * Kind 0 matches no case in l, so this constructor always gets the else branch, n_2(context,
     * 2).
     */
    constructor(context: Context) : this(context, 0)

    override fun a(): Class<*> {
        return Drawable::class.java
    }

    override fun b(resourceId: Int, theme: Resources.Theme?, resources: Resources?): Any? {
        return z_2.m(context, context, resourceId, theme)
    }

    // Drawables hold nothing that needs closing
    override fun d(data: Any?) {
    }

    // The loader built depends on which factory variant this instance is
    override fun l(registry: x_2): r_2 {
        return when (kind) {
            2 -> u1.b_2(context, this)
            3 -> n_2(context, 0)
            // Kind 4 asks the registry for its Integer-to-AssetFileDescriptor entry and wraps that
            // in b_2, while kind 2 wraps this factory itself.
            4 -> u1.b_2(context, registry.b(Int::class.javaObjectType, AssetFileDescriptor::class.java))
            else -> n_2(context, 2)
        }
    }
}
