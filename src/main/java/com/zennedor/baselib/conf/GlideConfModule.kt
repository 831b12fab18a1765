/*
 * Empty AppGlideModule whose annotation makes Glide generate the app's Glide API.
 */
package com.zennedor.baselib.conf

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideConfModule : AppGlideModule() {
}
