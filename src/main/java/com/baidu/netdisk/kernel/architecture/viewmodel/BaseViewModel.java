package com.baidu.netdisk.kernel.architecture.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The base of the screens' view models (NewBaseActivity and NewBaseFragment make them).
 */
public class BaseViewModel extends ViewModel {
}
