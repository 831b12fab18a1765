/*
 * Builds Glide image requests for ImageViews from plain helper functions, with no state kept in
 * the object itself. Each call chooses its lifecycle scope from the Application, a Context, an
 * Activity or a Fragment. Several overloads return early when an Activity is destroyed or a
 * Fragment is not added, because Glide.with would refuse either. String paths for ordinary images
 * are split into two kinds: device paths and http URLs are loaded as given, and anything else is
 * prefixed with IHttpUrl.IMAGE_URL. Most calls show bg_img_def, or a drawable id the caller
 * passes, while loading and on failure. The headdress helpers decode a Bitmap at its original
 * size, resize the view to a fixed fraction or multiple of it, and hand the bitmap to Coil for
 * display, keeping the Glide target in the view's tag so that a newer call cancels an older one.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.IHttpUrl

/**
 * 描述 图片加载器
 */
object ImageLoader {

    /**
     * 加载图片 BaseApp.getInstance()
     * @param path String?
     * @param imageView ImageView?
     */
    fun showImage(path: String?, imageView: ImageView?) {
        // The Application context is used, so the request is not bound to any Activity or Fragment
        // lifecycle. If BaseApp.instance or imageView is null, the call does nothing and the view
        // keeps its current image.
        val instance = BaseApp.instance
        if (instance != null && imageView != null) {
            if (!TextUtils.isEmpty(path)) {
                // Paths under /storage/emulated/0, or starting with http, are loaded as given.
                // Anything else is treated as relative to the image server: for example,
                // "avatar/1.png" becomes IHttpUrl.IMAGE_URL + "avatar/1.png". Only the relative
                // branch trims whitespace, and it does so after the prefix test.
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    // Glide's default string loaders read a leading "/" as a file path and
                    // "http..." as a URL, so no prefix is needed here.
                    Glide.with(instance)
                        .load(path)
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                } else {
                    // Whitespace around the relative path is trimmed before it is joined to the
                    // prefix, so " a.png " is requested as IHttpUrl.IMAGE_URL + "a.png".
                    Glide.with(instance)
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                }
            } else {
                // A null or empty path still starts a request, so any earlier load on this view is
                // replaced. Glide fails a null or empty model and, with no fallback drawable set,
                // shows bg_img_def as the error drawable.
                Glide.with(instance)
                    .load(path?.trim())
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
                    .into(imageView)
            }
        }
    }


    /**
     * 加载图片 context
     * @param path String?
     * @param imageView ImageView?
     */
    fun showImage(context: Context?, path: String?, imageView: ImageView?) {
        // Same routing as the Application overload above. Here Glide.with(context) binds the
        // request to the Activity behind the context when there is one. A null context or view
        // makes the call a no-op.
        if (context != null && imageView != null) {
            if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    Glide.with(context)
                        .load(path)
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                }
            } else {
                Glide.with(context)
                    .load(path?.trim())
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
                    .into(imageView)
            }
        }
    }


    /**
     * 加载图片 Fragment
     * @param path String?
     * @param imageView ImageView?
     */
    fun showImage(context: Fragment?, path: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // No request is started for a Fragment that is not added. Glide.with(Fragment) ties the
            // load to that Fragment's lifecycle.
            if (!context.isAdded) {
                return
            }
            if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    // Requests made through the Fragment are paused and cleared along with the
                    // Fragment's lifecycle.
                    Glide.with(context)
                        .load(path)
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                }
            } else {
                Glide.with(context)
                    .load(path?.trim())
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
                    .into(imageView)
            }
        }
    }

    /**
     * 加载图片 Activity
     * @param path String?
     * @param imageView ImageView?
     */
    fun showImage(context: Activity?, path: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // Glide.with(Activity) throws for a destroyed Activity, so a call made after onDestroy
            // returns here with the view untouched.
            if (context.isDestroyed) {
                return
            }
            if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    // This request is bound to the Activity's lifecycle, so it stops when the
                    // Activity is destroyed.
                    Glide.with(context)
                        .load(path)
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                }
            } else {
                Glide.with(context)
                    .load(path?.trim())
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
                    .into(imageView)
            }
        }
    }

    /**
     * 加载头饰图片 Activity，按图片原尺寸的1.4倍显示
     * @param path String?
     * @param imageView ImageView?
     */
    fun showHeadDressImage(context: Activity?, path: String?, imageView: ImageView?) {
        // Shows the image at 1.4 times the bitmap's pixel size by resizing the view to fit the
        // decoded bitmap. Unlike showImage, path is loaded exactly as given, with no prefix and no
        // trim.
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView != null) {
            // Cancels the load this helper last started for the same view, which it finds in the
            // view's tag. If the tag is absent or holds something other than a SimpleTarget, the
            // cast gives null and nothing is cleared.
            Glide.with(context).clear(imageView.tag as? SimpleTarget<*>)
            // The tag receives the target returned by into(), which is what the next call on this
            // view clears. SimpleTarget with no size arguments asks Glide for the bitmap at its
            // original dimensions.
            imageView.tag = Glide.with(context)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Resizes the view to 1.4 times the decoded bitmap, dropping fractions: a
                        // 100 x 61 bitmap makes the view 140 x 85, because 61 * 1.4 = 85.4.
                        val params = imageView.layoutParams
                        params.width = (resource.width * 1.4).toInt()
                        params.height = (resource.height * 1.4).toInt()
                        // Display is handed to Coil with the already decoded bitmap as data, so
                        // the image is not fetched again. This local context is the view's own
                        // context, not the Activity the caller passed.
                        val context = imageView.context
                        val loader = Coil.imageLoader(context)
                        loader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(resource)
                                .target(imageView)
                                .build()
                        )
                    }
                })
        }
    }

    /**
     * Context variant that scales to 0.8 instead of 1.4. It has no destroyed-Activity check, so
     * Glide picks the lifecycle from whatever the context turns out to be.
     */
    fun showHeadDressImage(context: Context?, path: String?,type:Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (imageView != null) {
            // An empty or null path hides the view and returns before any clear or request.
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            if (TextUtils.isEmpty(path)) {
                imageView.visibility = View.INVISIBLE
                return
            } else {
                imageView.visibility = View.VISIBLE
            }
            // Same tag sequence as the Activity overload above: clear the previous target from the
            // tag, then store the new one there.
            Glide.with(context).clear(imageView.tag as? SimpleTarget<*>)
            imageView.tag = Glide.with(context)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val params = imageView.layoutParams
                        // For example, a 150 x 90 bitmap gives a 120 x 72 view, and a 151-pixel
                        // width gives 120, because 120.8 is truncated.
                        params.width = (resource.width * 0.8).toInt()
                        params.height = (resource.height * 0.8).toInt()
                        val context = imageView.context
                        val loader = Coil.imageLoader(context)
                        loader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(resource)
                                .target(imageView)
                                .build()
                        )
                    }
                })
        }
    }

    /**
     * Activity twin of the Context overload above, with the destroyed check first. A destroyed
     * Activity leaves the view's visibility and image as they were.
     */
    fun showHeadDressImage(context: Activity?, path: String?, type: Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView != null) {
            if (TextUtils.isEmpty(path)) {
                imageView.visibility = View.INVISIBLE
                return
            } else {
                imageView.visibility = View.VISIBLE
            }
            // Clearing before starting keeps two loads from racing to resize and fill the same
            // view.
            Glide.with(context).clear(imageView.tag as? SimpleTarget<*>)
            imageView.tag = Glide.with(context)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val params = imageView.layoutParams
                        params.width = (resource.width * 0.8).toInt()
                        params.height = (resource.height * 0.8).toInt()
                        val context = imageView.context
                        val loader = Coil.imageLoader(context)
                        loader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(resource)
                                .target(imageView)
                                .build()
                        )
                    }
                })
        }
    }

    /**
     * Half-size variant. A null imageView does not end the method early: each imageView?.run block
     * is skipped, so the call finishes without starting a request.
     */
    fun showNextHeadDressImage(context: Context?, path: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView?.run {
                this.visibility = View.INVISIBLE
            }
            return
        } else {
            imageView?.run {
                this.visibility = View.VISIBLE
            }
        }
        imageView?.run {
            // Inside run, imageView is still the non-null parameter, and the target's callback
            // uses it later when the bitmap arrives.
            Glide.with(context).clear(imageView.tag as? SimpleTarget<*>)
            imageView.tag = Glide.with(context)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val params = imageView.layoutParams
                        // Half size: a 200 x 120 bitmap gives a 100 x 60 view. A 1 x 1 bitmap
                        // gives 0 x 0, because 0.5 truncates to 0.
                        params.width = (resource.width * 0.5).toInt()
                        params.height = (resource.height * 0.5).toInt()
                        val context = imageView.context
                        val loader = Coil.imageLoader(context)
                        loader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(resource)
                                .target(imageView)
                                .build()
                        )
                    }
                })
        }
    }

    /**
     * Same as the Context version at 0.5, but it returns first when the Activity is destroyed,
     * since Glide.with would throw.
     */
    fun showNextHeadDressImage(context: Activity?, path: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView?.run {
                this.visibility = View.INVISIBLE
            }
            return
        } else {
            imageView?.run {
                this.visibility = View.VISIBLE
            }
        }
        imageView?.run {
            Glide.with(context).clear(imageView.tag as? SimpleTarget<*>)
            imageView.tag = Glide.with(context)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val params = imageView.layoutParams
                        params.width = (resource.width * 0.5).toInt()
                        params.height = (resource.height * 0.5).toInt()
                        val context = imageView.context
                        val loader = Coil.imageLoader(context)
                        loader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(resource)
                                .target(imageView)
                                .build()
                        )
                    }
                })
        }
    }

    /**
     * Variant taking an extra Int that scales to 0.7 instead of 0.5. Its empty-path and null-view
     * handling matches the overloads above.
     */
    fun showNextHeadDressImage(context: Context?, path: String?, type:Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView?.run {
                this.visibility = View.INVISIBLE
            }
            return
        } else {
            imageView?.run {
                this.visibility = View.VISIBLE
            }
        }
        imageView?.run {
            Glide.with(context).clear(imageView.tag as? SimpleTarget<*>)
            imageView.tag = Glide.with(context)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val params = imageView.layoutParams
                        // At 0.7 scale, a 100 x 100 bitmap gives 70 x 70, and a width of 99 gives
                        // 69, because 69.3 is truncated.
                        params.width = (resource.width * 0.7).toInt()
                        params.height = (resource.height * 0.7).toInt()
                        val context = imageView.context
                        val loader = Coil.imageLoader(context)
                        loader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(resource)
                                .target(imageView)
                                .build()
                        )
                    }
                })
        }
    }

    /**
     * Activity twin of the 0.7 version above, guarded by the destroyed check.
     */
    fun showNextHeadDressImage(context: Activity?, path: String?, type: Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView?.run {
                this.visibility = View.INVISIBLE
            }
            return
        } else {
            imageView?.run {
                this.visibility = View.VISIBLE
            }
        }
        imageView?.run {
            Glide.with(context).clear(imageView.tag as? SimpleTarget<*>)
            imageView.tag = Glide.with(context)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val params = imageView.layoutParams
                        params.width = (resource.width * 0.7).toInt()
                        params.height = (resource.height * 0.7).toInt()
                        val context = imageView.context
                        val loader = Coil.imageLoader(context)
                        loader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(resource)
                                .target(imageView)
                                .build()
                        )
                    }
                })
        }
    }

    /**
     * 加载图片 context，使用指定的占位图
     * @param path String?
     * @param imageView ImageView?
     */
    fun showImage(context: Context?,path: String?, def :Int,imageView: ImageView?) {
        // Same routing as showImage without def, except that def serves as both placeholder and
        // error drawable. The as-is branch also trims the path here.
        if (context != null && imageView != null) {
            if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    Glide.with(context)
                        .load(path?.trim())
                        .placeholder(def)
                        .error(def)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(def)
                        .error(def)
                        .into(imageView)
                }
            } else {
                // def is what the view shows for a null or empty path, because the failed request
                // falls back to the error drawable.
                Glide.with(context)
                    .load(path?.trim())
                    .placeholder(def)
                    .error(def)
                    .into(imageView)
            }
        }
    }


    /**
     * 加载图片 Fragment
     * @param path String?
     * @param imageView ImageView?
     */
    fun showImage(context: Fragment?, path: String?, def :Int,imageView: ImageView?) {

        if (context != null && imageView != null) {
            // A Fragment that is not added returns with the view unchanged.
            if (!context.isAdded) {
                return
            }
            if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    Glide.with(context)
                        .load(path?.trim())
                        .placeholder(def)
                        .error(def)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(def)
                        .error(def)
                        .into(imageView)
                }
            } else {
                Glide.with(context)
                    .load(path?.trim())
                    .placeholder(def)
                    .error(def)
                    .into(imageView)
            }
        }
    }

    /**
     * 加载图片 Activity
     * @param path String?
     * @param imageView ImageView?
     */
    fun showImage(context: Activity?, path: String?, def :Int,imageView: ImageView?) {
        if (context != null && imageView != null) {
            // The destroyed check comes before the path test, so nothing is set on the view after
            // onDestroy, not even the placeholder.
            if (context.isDestroyed) {
                return
            }
            if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    Glide.with(context)
                        .load(path?.trim())
                        .placeholder(def)
                        .error(def)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(def)
                        .error(def)
                        .into(imageView)
                }
            } else {
                Glide.with(context)
                    .load(path?.trim())
                    .placeholder(def)
                    .error(def)
                    .into(imageView)
            }
        }
    }


    /**
     * 加载gif图片 context
     * @param path String?
     * @param imageView ImageView?
     */
    fun showGifImage(context: Context?, path: String?, imageView: ImageView?) {
        // asGif() makes Glide decode only GIF data, so a still image such as a PNG fails the
        // request and shows bg_img_def. Path routing matches showImage.
        if (context != null && imageView != null) {
            if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith("/storage/emulated/0")
                    || path.startsWith("/storage/emulated/0")
                    || path.startsWith("http")
                ) {

                    Glide.with(context).asGif()
                        .load(path?.trim())
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                } else {
                    Glide.with(context).asGif()
                        .load(IHttpUrl.IMAGE_URL + path?.trim())
                        .placeholder(R.drawable.bg_img_def)
                        .error(R.drawable.bg_img_def)
                        .into(imageView)
                }
            } else {
                // A null or empty path still runs a GIF request, which fails and shows bg_img_def.
                Glide.with(context).asGif()
                    .load(path?.trim())
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
                    .into(imageView)
            }
        }
    }
    /**
     * 加载gif资源图片 context
     * @param path Int?
     * @param imageView ImageView?
     */
    fun showGifImage(context: Context?, path: Int?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // Loads a GIF drawable resource by id, with no placeholder or error drawable set.
            Glide.with(context).asGif()
                    .load(path)
                    .into(imageView)
        }
    }

    /**
     * 加载图片
     * @param context Context?
     * @param img Int?
     * @param imageView ImageView?
     */
    fun showImage(context: Context?, img: Int?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        // ActivityUtils.getActivityByContext looks for the Activity behind context. An Application
        // context yields null and the load goes ahead, while a destroyed Activity ends the call
        // here.
        val activityByContext = ActivityUtils.getActivityByContext(context)
        if (activityByContext != null && activityByContext.isDestroyed) {
            return
        }
        if (imageView != null) {
            // bg_img_def covers both the wait and a failed or null resource id.
            Glide.with(context)
                .load(img)
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        }
    }

    /**
     * Fragment overload for a non-null resource id, with no placeholder or error drawable. An
     * unattached Fragment returns before Glide.with is reached.
     */
    fun showImage(context: Fragment?, img: Int, imageView: ImageView){
        if (context == null) {
            return
        }

        if (!context.isAdded) {
            return
        }
        Glide.with(context).load(img).into(imageView)
    }

    /**
     * 加载图片
     * @param context Activity?
     * @param img Int?
     * @param imageView ImageView?
     */
    fun showImage(context: Activity?, img: Int?, imageView: ImageView?) {
        // Resource-id variant with the destroyed check that Glide.with(Activity) requires.
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView != null) {
            Glide.with(context)
            .load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
        }
    }



    /**
     * 加载图片
     * @param context Activity?
     * @param img Int?
     * @param imageView ImageView?
     */
    fun showHeadImage(context: Activity?, img: Int?, imageView: ImageView?) {
        // Same body as showImage(Activity, Int?, ImageView?): a resource id with bg_img_def as
        // both placeholder and error drawable.
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView != null) {
            Glide.with(context)
            .load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
        }
    }

    /**
     * 加载图片
     * @param context Context?
     * @param img Int?
     * @param imageView ImageView?
     */
    fun showHeadImage(context: Context?, img: Int?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        // With a Context, the lifecycle scope comes from whatever Glide finds behind it. A null
        // view skips the load.
        if (imageView != null) {
            Glide.with(context)
            .load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
        }
    }

    /**
     * 加载图片
     * @param context Context?
     * @param img Int?
     * @param imageView ImageView?
     */
    fun showHeadImage(context: Context?, img: Int?,def :Int, imageView: ImageView?) {
        // def replaces bg_img_def as both placeholder and error drawable.
        if (context == null) {
            return
        }
        if (imageView != null) {
            Glide.with(context)
                .load(img)
                .placeholder(def)
                .error(def)
                .into(imageView)
        }


    }

    /**
     * 加载图片
     * @param context Activity?
     * @param img String?
     * @param imageView ImageView?
     */
    fun showHeadImage(context: Activity?, img: String?, imageView: ImageView?) {
        // String variant that loads img exactly as given. Unlike showImage, it adds no
        // IHttpUrl.IMAGE_URL prefix and does no trim, so a relative path reaches Glide unchanged.
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView != null) {
            Glide.with(context)
                .load(img)
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        }
    }

    /**
     * 加载lottie图片
     * @param imageView LottieAnimationView?
     */
    fun showLottieImg(url: String?, imageView: LottieAnimationView?) {
        // The request is scoped to whichever Activity ActivityUtils reports as topmost at call
        // time, not to the view's own Activity. The decoded bitmap is set straight on the
        // LottieAnimationView, which accepts a plain bitmap because it is an ImageView. A null
        // view simply drops the result.
        Glide
            .with(ActivityUtils.getTopActivity())
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    imageView?.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }


    /**
     * 加载视频图片
     * @param context Context?
     * @param url String?
     * @param imageView ImageView
     */
    fun loadVideoImg(context: Context?,url: String?, imageView: ImageView) {
        // A null context returns before the view is touched, so its scaleType stays as it was.
        if (null == context) {
            return
        }
        // CENTER keeps the view from scaling the frame again, since the centerCrop below already
        // sizes the bitmap to the view's bounds.
        imageView?.scaleType = ImageView.ScaleType.CENTER
        // Glide treats frame() as microseconds, so 100000 takes the frame at 0.1 s into the video.
        // The options apply to this request only.
        Glide.with(context)
            .asDrawable().apply(
                RequestOptions()
                    .frame(100000)
                    .centerCrop()
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
            )
            .load(url)
            .into(imageView)
    }
    /**
     * Activity overload. It returns for a destroyed Activity and leaves scaleType as the layout
     * set it.
     */
    fun loadVideoImg(context: Activity?,url: String?, imageView: ImageView) {
        if (null == context) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        // frame(1000000) is 1 s into the video, ten times later than the Context overload.
        Glide.with(context)
            .asDrawable().apply(
                RequestOptions()
                    .frame(1000000)
                    .centerCrop()
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
            )
            .load(url)
            .into(imageView)
    }

    /**
     * Same frame and crop as the overload above, but without placeholder or error drawables. The
     * listener lets the caller receive the frame before Glide sets it into imageView.
     */
    fun loadVideoImg(context: Activity?,url: String?, imageView: ImageView,onCallback: OnCallback<BitmapDrawable>) {
        if (null == context) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        // Both the options and the listener belong to this one request.
        Glide.with(context)
                .asDrawable().apply(
                        RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                )
                .listener(object : RequestListener<Drawable> {
                    // On failure the error is only logged. onCallback is never called, and
                    // imageView gets no error drawable.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        LogUtils.e("===加载视频第一帧失败==="+e)
                        return false // <-- Make sure to return false so pipeline continues
                    }

                    // This runs before the drawable reaches imageView. Returning false then lets
                    // Glide set it as usual, so the callback and the view receive the same
                    // centerCropped drawable.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        val drawable = resource as BitmapDrawable
                        onCallback.callback(drawable)
                        return false
                    }
                })
                .load(url)
                .into(imageView)
    }


    /**
     * 显示模糊大图
     * @param url String?
     * @param imageView ImageView
     */
    fun showBlur(url: String?, imageView: ImageView) {
        // DiskCacheStrategy.RESOURCE stores only the transformed, blurred result on disk, so a
        // later non-blurred load of the same url cannot reuse that entry. Priority.HIGH moves this
        // request ahead of normal-priority ones in Glide's queue.
        val options: RequestOptions = RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .transform(BlurTransformation(BaseApp.instance))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // Because the request is built on the Application, it is not paused or cleared with any
        // screen's lifecycle.
        Glide.with(BaseApp.instance)
                .load(url)
                .apply(options)
                .into(imageView)
    }

    /**
     * 显示模糊大图
     */
    fun showBlur(id: Int?, imageView: ImageView) {
        // Resource-id twin of the url version, using the same blur, priority and disk-cache
        // options.
        val options: RequestOptions = RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .transform(BlurTransformation(BaseApp.instance))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // As with the url version, the request uses the Application and so outlives any single
        // screen.
        Glide.with(BaseApp.instance)
                .load(id)
                .apply(options)
                .into(imageView)
    }
}
