/*
 * Subclasses AndroidX FileProvider unchanged, giving a distinct class to register as a provider.
 */
package com.zennedor.baselib.conf

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider(){
}
