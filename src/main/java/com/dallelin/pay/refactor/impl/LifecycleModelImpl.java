package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.LifecycleContract;

/**
 * 功能 : 生命周期
 */

public class LifecycleModelImpl extends BaseModel implements LifecycleContract.LifecycleModel{


}
