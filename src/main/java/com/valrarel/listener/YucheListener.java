package com.valrarel.listener;

import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.YuyuexunlianSM;

/**
 * Success and failure each receive the list of affected booking records, not a flag.
 */
public interface YucheListener {
	/**
	 * 执行预约课程
	 * @param yuyuelistSM			已经预约的学训记录
	 */
	public void yuecheOK(T1Array<YuyuexunlianSM> yuyuelistSM);
	/**
	 * 预约课程失败的回调
	 * @param yuyuelistSM			未预约成功的课程
	 */
	public void yuecheshibai(T1Array<YuyuexunlianSM> yuyuelistSM);
}
