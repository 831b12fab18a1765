/*
 * Stores user string and boolean values in the private preference file named by TAG. Every method
 * looks that file up through the BaseApp instance, and writes use apply(), so they are queued
 * rather than finished before returning.
 */
package com.zennedor.baselib.utils

import android.content.Context.MODE_PRIVATE
import com.zennedor.baselib.BaseApp

object SharePreUser {

    const val TAG = "user"

    fun saveString(key:String, content: String){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().putString(key,content).apply()
    }

    fun getString(key:String):String{
        return BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .getString(key,"")?:""
    }

    fun saveBool(key:String, content: Boolean){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().putBoolean(key,content).apply()
    }

    fun getBool(key:String):Boolean{
        return BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .getBoolean(key,false)
    }

    fun clear(key:String){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().remove(key).apply()
    }
    /**
     * Empties only the "user" file; entries kept through SharePreUtils in "app" survive.
     */
    fun clearAll(){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().clear().apply()
    }


}
