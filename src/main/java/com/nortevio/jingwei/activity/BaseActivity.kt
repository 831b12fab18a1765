package com.nortevio.jingwei.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.AbstractBaseActivity

abstract class BaseActivity<VB : ViewBinding>(
    bindingInflater: (LayoutInflater) -> VB
) : AbstractBaseActivity<VB>(bindingInflater)
