/*
 * Wraps the PictureSelector library in one object whose entry points open its gallery or camera
 * for images or videos. Each one hands the picked LocalMedia list to the caller's
 * OnResultCallbackListener. Every method builds a fresh PictureSelector chain from the given
 * activity, using an ImageEngineConf image engine and FileUtils.getImgCacheDir() as the
 * compression save path. The chain ends with forResult, so results arrive later through the
 * callback and no method returns them. Every entry point except select and clearCacheImg first
 * checks PermissionUtils.cameraPermission; when it is missing, the method only requests it and
 * opens nothing. No state is kept between calls, and clearCacheImg empties the library's cache
 * directories.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.conf.ImageEngineConf
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager

/**
 * 图片选择器工具类 统一使用PicureSelector
 */
object ImageSelector {
    /**
     * 选择图片，不裁剪
     * list已选择的图片
     */
    fun select(
        activity: Activity, list: List<LocalMedia>,
        onCallback: OnResultCallbackListener<LocalMedia>
    ) {
        // Opens without the permission check the other pickers make. Images and videos are both
        // listed, up to 9 items in total. Items already in list start out ticked, so the user
        // edits the earlier choice rather than starting from nothing.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofAll())
            .imageEngine(ImageEngineConf())
            .selectionMode(PictureConfig.MULTIPLE) // 多选
            .isWeChatStyle(true) // 是否使用微试图片选择风格
            .isCamera(true) //是否显示拍照按钮
            .maxSelectNum(9) //最大图片选择数
            .selectionData(list) //已选数据
            .minSelectNum(1) // 最小选择数
            .videoMaxSecond(60) //视频最大秒数
            .imageSpanCount(3) // 每行显示个数
            .recordVideoSecond(60) //录制视频秒数 60s
            .isPreviewVideo(true) //是否预览视频
            .isCompress(true) //压缩
            .minimumCompressSize(200) //大于200kb
            .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
            .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
            .isWithVideoImage(false) //视频和图片混合
            .forResult(onCallback)
    }

    /**
     * 单选图片
     */
    fun selectSingle(activity: Activity, onCallback: OnResultCallbackListener<LocalMedia>) {
        // With the permission set granted, the gallery lists images only. SINGLE mode together
        // with isSingleDirectReturn hands back the tapped image at once, so the callback receives
        // a one-item list.
        if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineConf())
                .selectionMode(PictureConfig.SINGLE) //单选,不用的话，选1张也不会返回
                .isSingleDirectReturn(true)
                .isWeChatStyle(true) // 是否使用微试图片选择风格
                .isCamera(true) //是否显示拍照按钮
                .maxSelectNum(1) //最大图片选择数
                .minSelectNum(1) // 最小选择数
                .imageSpanCount(3) // 每行显示个数
                .isCompress(true) //压缩
                .minimumCompressSize(200) //大于200kb
                .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
                .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
                .forResult(onCallback)
        } else {
            // Without the permission, this branch only asks for it. Nothing in this method reopens
            // the picker afterwards, so selectSingle has to be called again once access is
            // granted.
            PermissionUtils.requestPermission(
                *PermissionUtils.cameraPermission
            )
        }
    }

    /**
     * Builds the picker with the same settings as the two-argument selectSingle, but shows the
     * camera button only when isCamera is true.
     */
    fun selectSingle(
        activity: Activity, isCamera: Boolean,
        onCallback: OnResultCallbackListener<LocalMedia>
    ) {
        // Same permission gate and chain as the two-argument overload. For example, passing false
        // for isCamera gives a grid with no camera tile.
        if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineConf())
                .selectionMode(PictureConfig.SINGLE) //单选,不用的话，选1张也不会返回
                .isSingleDirectReturn(true)
                .isWeChatStyle(true) // 是否使用微试图片选择风格
                .isCamera(isCamera) //是否显示拍照按钮
                .maxSelectNum(1) //最大图片选择数
                .minSelectNum(1) // 最小选择数
                .imageSpanCount(3) // 每行显示个数
                .isCompress(true) //压缩
                .minimumCompressSize(200) //大于200kb
                .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
                .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
                .forResult(onCallback)
        } else {
            // As in the other overloads, a refusal here opens nothing.
            PermissionUtils.requestPermission(
                *PermissionUtils.cameraPermission
            )
        }
    }

    /**
     * 单选图片-指定裁剪
     */
    fun selectSingle(
        activity: Activity, isCamera: Boolean, isCrop: Boolean,
        onCallback: OnResultCallbackListener<LocalMedia>
    ) {
        // Adds cropping to the single-image chain. When isCrop is true, the chosen image goes
        // through a crop step fixed at a 1:1 ratio before the callback fires. When it is false,
        // the image is returned as picked.
        if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineConf())
                .selectionMode(PictureConfig.SINGLE) // 单选
                .isCamera(isCamera)
                .withAspectRatio(1, 1) //长:宽 比
                .isSingleDirectReturn(true)
                .isEnableCrop(isCrop)
                .isWeChatStyle(true) // 是否使用微试图片选择风格
                .isCamera(isCamera) //是否显示拍照按钮
                .maxSelectNum(1) //最大图片选择数 //单选
                .minSelectNum(1) // 最小选择数
                .imageSpanCount(3) // 每行显示个数
                .isCompress(true) //压缩
                .minimumCompressSize(200) //大于200kb
                .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
                .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
                .forResult(onCallback)
        } else {
            PermissionUtils.requestPermission(
                *PermissionUtils.cameraPermission
            )
        }
    }

    /**
     * 相机拍照 1:1
     */
    fun selectCamera(activity: Activity, onCallback: OnResultCallbackListener<LocalMedia>) {
        // Opens the camera instead of the gallery and starts on the front lens. Cropping is off
        // here, so the 1:1 ratio and crop frame settings have no crop step to act on. The photo
        // reaches the callback after compression.
        if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
            PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .isCameraAroundState(true) // 是否开启前置摄像头 (默认false)
                .isEnableCrop(false) //是否裁剪，显示框架
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isCompress(true) //压缩
                .minimumCompressSize(200) //大于200kb
                .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
                .showCropFrame(true) // 是否显示裁剪框
                .withAspectRatio(1, 1) //长:宽 比
                .imageEngine(ImageEngineConf())
                .forResult(onCallback)
        } else {
            PermissionUtils.requestPermission(
                *PermissionUtils.cameraPermission
            )
        }
    }

    /**
     * 相机拍照 指定裁剪 默认1:1
     */
    fun openCamera(activity: Activity, onCallback: OnResultCallbackListener<LocalMedia>) {
        // Matches selectCamera except for isEnableCrop(true), so every photo taken here passes
        // through a square crop frame that cannot be rotated before it is delivered.
        if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
            PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .isCameraAroundState(true) // 是否开启前置摄像头 (默认false)
                .isEnableCrop(true) //是否裁剪，显示框架
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isCompress(true) //压缩
                .minimumCompressSize(200) //大于200kb
                .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
                .showCropFrame(true) // 是否显示裁剪框
                .withAspectRatio(1, 1) //长:宽 比
                .imageEngine(ImageEngineConf())
                .forResult(onCallback)
        } else {
            PermissionUtils.requestPermission(
                *PermissionUtils.cameraPermission
            )
        }
    }

    /**
     * 选择图片，最大max张
     * selectList 已选择的图片
     * max 最大可选
     */
    fun selectImg(
        activity: Activity, selectList: ArrayList<LocalMedia>,
        max: Int, onCallback: OnResultCallbackListener<LocalMedia>
    ) {
        // Multi-image gallery whose limit comes from max, with selectList pre-ticked. For example,
        // with max 3 and two items already in selectList, the user can add one more and must keep
        // at least one because of minSelectNum(1). isPreviewImage(false) turns off the
        // tap-to-preview view.
        if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineConf())
                .selectionMode(PictureConfig.MULTIPLE) // 多选
                .selectionData(selectList)
                .isWeChatStyle(true) // 是否使用微试图片选择风格
                .isCamera(true) //是否显示拍照按钮
                .maxSelectNum(max) //最大图片选择数 0：不限制
                .minSelectNum(1) // 最小选择数
                .imageSpanCount(3) // 每行显示个数
                .isCompress(true) //压缩
                .minimumCompressSize(200) //大于200kb
                .isPreviewImage(false)
                .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
                .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
                .forResult(onCallback)
        } else {
            PermissionUtils.requestPermission(
                *PermissionUtils.cameraPermission
            )
        }
    }

    /**
     * 选择图片，最大max张
     * selectList 已选择的图片
     * max 最大可选
     * isCameraVideo 是否可选择视频
     */
    fun selectImg(
        activity: Activity, selectList: ArrayList<LocalMedia>,
        max: Int, isCameraVideo: Boolean, onCallback: OnResultCallbackListener<LocalMedia>
    ) {
    // The permission guard comes first; if permission is refused, only the request is made.
    if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
        // Any exception thrown while building or launching the picker is caught and only logged,
        // so the caller's callback never fires in that case.
        try {
            // isCameraVideo chooses the MIME filter: true lists images and videos, and false lists
            // images only.
            val type =
                if (isCameraVideo) PictureMimeType.ofAll() else PictureMimeType.ofImage()
            // Unlike the other pickers, this one turns the WeChat style off and allows photos and
            // videos in one selection. max is passed as both the image limit and the video limit,
            // and both minimums are 0. The camera tile is left at the library default.
            PictureSelector.create(activity).openGallery(type)
            .imageEngine(ImageEngineConf())
            .selectionMode(PictureConfig.MULTIPLE) // 多选
            .isWeChatStyle(false) // 是否使用微试图片选择风格
            //-- 图片
            .maxSelectNum(max) //最大图片选择数 0：不限制
            .isWithVideoImage(true)
            .selectionData(selectList)
            //-- 视频
            .maxVideoSelectNum(max) //最大视频可选 0不限制
            .minVideoSelectNum(0)
            .minSelectNum(0) //最小选择数
            .imageSpanCount(3) // 每行显示个数
            .isCompress(true) //压缩
            .minimumCompressSize(200) //大于200kb
            .videoMaxSecond(360) //视频最大秒数
            .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
            .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
            .forResult(onCallback)
        } catch (e: Exception) {
            LogUtils.e("===选择图片异常==$e")
        }
    } else {
        PermissionUtils.requestPermission(
            *PermissionUtils.cameraPermission
        )
    }
}

    /**
     * 选择图片，最大max张
     * max 最大可选
     */
    fun selectImg(
        activity: AppCompatActivity,
        max: Int,
        onCallback: OnResultCallbackListener<LocalMedia>
    ) {
        // Same as the four-argument image picker but with no preselected items, so every call
        // starts from an empty selection. It needs an AppCompatActivity rather than any Activity.
        if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineConf())
                .selectionMode(PictureConfig.MULTIPLE) // 多选
                .isWeChatStyle(true) // 是否使用微试图片选择风格
                .isCamera(true)
                .maxSelectNum(max) //最大图片选择数
                .minSelectNum(1) //最小选择数
                .imageSpanCount(3) // 每行显示个数
                .isCompress(true) //压缩
                .minimumCompressSize(200) //大于200kb
                .isPreviewImage(false)
                .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
                .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
                .forResult(onCallback)
        } else {
            PermissionUtils.requestPermission(
                *PermissionUtils.cameraPermission
            )
        }
    }

    /**
     * 选择视频
     * 一个
     */
    fun selectVideo(
        activity: AppCompatActivity, selectList: ArrayList<LocalMedia>,
        onCallback: OnResultCallbackListener<LocalMedia>
    ) {
    // Single-video picker in SINGLE mode with both video limits at 1. Listed clips and camera
    // recordings are capped at 60 seconds each. selectList is pre-ticked, so an earlier pick shows
    // as chosen.
    if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
            .imageEngine(ImageEngineConf())
            .selectionMode(PictureConfig.SINGLE) // 单选
            .isWeChatStyle(true) // 是否使用微试图片选择风格
            .isCamera(true) //是否显示拍照按钮
            .selectionData(selectList) //已选数据
            .isSingleDirectReturn(true)
            .minVideoSelectNum(1)
            .maxVideoSelectNum(1) //视频最大可选 单选
            .videoMaxSecond(60) //视频最大秒数
            .imageSpanCount(3) // 每行显示个数
            .recordVideoSecond(60) //录制视频秒数 60s
            .isPreviewVideo(false) //是否预览视频
            .isCompress(true) //压缩
            .minimumCompressSize(200) //大于200kb
            .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
            .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
            .isWithVideoImage(false) //视频和图片混合
            .forResult(onCallback)
    } else {
        PermissionUtils.requestPermission(
            *PermissionUtils.cameraPermission
        )
    }
}


    /**
     * 选择视频
     */
    fun selectVideo(
        activity: Activity, onCallback: OnResultCallbackListener<LocalMedia>
    ) {
    // Variant with no preselected data. It turns video preview on and sets isWithVideoImage(true),
    // unlike the overload above.
    if (PermissionUtils.isPermission(activity, *PermissionUtils.cameraPermission)) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
            .imageEngine(ImageEngineConf())
            .selectionMode(PictureConfig.SINGLE) // 单选
            .isWeChatStyle(true) // 是否使用微试图片选择风格
            .isCamera(true) //是否显示拍照按钮
            .isSingleDirectReturn(true)
            .minVideoSelectNum(1)
            .maxVideoSelectNum(1) //视频最大可选
            .videoMaxSecond(60) //视频最大秒数
            .imageSpanCount(3) // 每行显示个数
            .recordVideoSecond(60) //录制视频秒数 60s
            .isPreviewVideo(true) //是否预览视频
            .synOrAsy(true) //同步 asy=异步 不能放在 batchSize方法后面 否则无效
            .compressSavePath(FileUtils.getImgCacheDir()) //压缩图片保存地址
            .isWithVideoImage(true) //视频和图片混合
            .forResult(onCallback)
    } else {
        PermissionUtils.requestPermission(
            *PermissionUtils.cameraPermission
        )
    }
}

    /**
     * 清除缓存图片
     */
    fun clearCacheImg(context: Context) {
        // Delegates to PictureCacheManager.deleteAllCacheDirFile for this context, without any
        // permission check.
        PictureCacheManager.deleteAllCacheDirFile(context)
    }
}
