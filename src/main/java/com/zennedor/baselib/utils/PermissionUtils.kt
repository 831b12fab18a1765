/*
 * Checks and requests Android runtime permissions with two libraries: utilcode's PermissionUtils
 * for requests and PermissionsDispatcher's helper for checks against a context. It also holds
 * shared arrays of permission groups for callers to pass in. A request is issued only when at
 * least one listed permission is missing.
 */
package com.zennedor.baselib.utils

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.PermissionUtils as BlankjPermissionUtils
import permissions.dispatcher.PermissionUtils as DispatcherPermissionUtils

object PermissionUtils {

    /**
     * The request runs only when some permission is missing. If all are already granted, the
     * callback is told so at once.
     */
    fun requestPermission(callback: BlankjPermissionUtils.FullCallback, vararg permissions: String){
        if (!BlankjPermissionUtils.isGranted(*permissions)) {
            BlankjPermissionUtils.permission(*permissions).callback(callback)
                .request()
        } else callback.onGranted(permissions.asList())
    }

    /**
     * Fire-and-forget: nothing happens when all are granted, a grant is ignored, and a denial only
     * shows a toast.
     */
    fun requestPermission(vararg permissions: String){
        if (!BlankjPermissionUtils.isGranted(*permissions)) {
            BlankjPermissionUtils.permission(*permissions).callback(object :
                BlankjPermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {

                }

                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                    ToastUtils.showShort("权限获取失败，部分功能受限")
                }

            }).request()
        }
    }

    /**
     * True only when every listed permission is granted to the given context.
     */
    fun isPermission(context: Context, vararg permission: String): Boolean{
        if (DispatcherPermissionUtils.hasSelfPermissions(context, *permission)) {
            return true;
        }
        return false
    }

    /**
     * Camera use also asks for storage read and write. These arrays are mutable vars handed out by
     * reference, so a change made by one caller is seen by all.
     */
    var cameraPermission = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var filePermission = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * The var cameraPermission already generates a JVM getter named getCameraPermission, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("cameraPermissionArray")
    fun getCameraPermission() = cameraPermission
    @JvmName("filePermissionArray")
    fun getFilePermission() = filePermission
    var localPermission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    var callPermission = arrayOf(
        Manifest.permission.CALL_PHONE,
    )
    var audioPermission = arrayOf(
        Manifest.permission.RECORD_AUDIO,
    )
}
