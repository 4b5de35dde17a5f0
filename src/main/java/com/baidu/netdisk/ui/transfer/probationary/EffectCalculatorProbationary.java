package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.service.BaseServiceOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator;

/**
 * 效率计算者设置类
 */
public class EffectCalculatorProbationary extends BaseServiceOperation<IProbationary> {
    public IEffectCalculator effectCalculator;

    /**
     * The calculator is stored before bind() so it is set by the time onServiceReady hands it to the
     * service.
     */
    public EffectCalculatorProbationary(@NonNull Context context, @NonNull IEffectCalculator effectCalculator) {
        super(IProbationary.class.getSimpleName(), context);
        this.effectCalculator = effectCalculator;
        bind();
    }

    @Override
    public void onServiceReady(@NonNull IProbationary iProbationary) {
        iProbationary.setEffectCalculator(effectCalculator);
    }
}
