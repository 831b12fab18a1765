/*
 * Base fragment that inflates its ViewBinding through the constructor-supplied lambda in
 * onCreateView, then runs initView before initData in onViewCreated, so both can use binding. It
 * also offers helpers for ending SmartRefreshLayout states and for starting activities, with or
 * without a result launcher.
 */
package com.zennedor.baselib.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class AbstractBaseFragment<VB : ViewBinding>(
    layoutId: Int,
    val bindingInflater: (inflater: LayoutInflater, root: ViewGroup?, attach: Boolean
    ) -> VB
) : Fragment(layoutId) {
    private var viewBinding: VB? = null
    @Suppress("UNCHECKED_CAST")
    protected val binding: VB get() = viewBinding as VB
    var pageNum = 1
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    open override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attach is false because the fragment manager adds the returned root to the container
        // itself.
        viewBinding = bindingInflater.invoke(inflater, container, false)
        return viewBinding?.root
    }

    fun finishRefresh(smartRefreshLayout: SmartRefreshLayout?) {
        // A null layout is ignored; if both are in progress, both the refresh and the load-more
        // are finished.
        smartRefreshLayout?.let {
            if (smartRefreshLayout.isRefreshing) smartRefreshLayout.finishRefresh()
            if (smartRefreshLayout.isLoading) smartRefreshLayout.finishLoadMore()
        }
    }

    fun initRegisterForResult(activityResult: ActivityResultCallback<ActivityResult>) {
        // Registration has to happen early in the fragment's lifecycle, such as in onCreate,
        // because AndroidX rejects it once the fragment is started.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            activityResult
        )
    }

    fun <T> startActivity(clazz: Class<T>) {
        // requireContext throws if the fragment is not attached.
        startActivity(Intent(requireContext(), clazz))
    }

    fun <T> startActivity(clazz: Class<T>, bundle: Bundle) {
        startActivity(Intent(requireContext(), clazz).putExtras(bundle))
    }

    fun <T> startActivityToResult(clazz: Class<T>) {
        // Does nothing if initRegisterForResult was never called, because the launcher is still
        // null.
        launcher?.launch(Intent(requireContext(), clazz))
    }

    fun <T> startActivityToResult(clazz: Class<T>, bundle: Bundle) {
        launcher?.launch(Intent(requireContext(), clazz).putExtras(bundle))
    }
}
