/*
 * Same preference pattern as SharePreUser, but on the separate "app" file, with int storage and
 * getters that take a caller default. Writes use apply(), and each call looks the file up through
 * BaseApp.
 */
package com.zennedor.baselib.utils

import android.content.Context.MODE_PRIVATE
import com.zennedor.baselib.BaseApp

object SharePreUtils {

    const val TAG = "app"

    fun saveString(key:String, content: String){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().putString(key,content).apply()
    }

    /**
     * A missing key yields ""; the elvis turns a null result into an empty string.
     */
    fun getString(key:String):String{
        return BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .getString(key,"")?:""
    }

    fun saveInt(key:String, content: Int){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().putInt(key,content).apply()
    }

    fun getInt(key:String,def :Int):Int{

        return BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .getInt(key,def)
    }

    /**
     * Returns def when the key is absent, e.g. getString("k", "x") gives "x" before any save.
     */
    fun getString(key:String,def :String):String{
        return BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .getString(key,def)?:""
    }

    fun saveBool(key:String, content: Boolean){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().putBoolean(key,content).apply()
    }

    /**
     * Absent keys read as false; the two-argument overload takes another default.
     */
    fun getBool(key:String):Boolean{
        return BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .getBoolean(key,false)
    }


    fun getBool(key:String,def :Boolean):Boolean{
        return BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .getBoolean(key,def)
    }

    fun clear(key:String){
        BaseApp.getInstance().getSharedPreferences(TAG, MODE_PRIVATE)
            .edit().remove(key).apply()
    }
}
