/*
 * Gives static access to one shared instance of each helper library, created when this class is
 * initialized.
 */
package com.prilevex.lib;

import com.prilevex.service.ServiceLib;

public class L {

	public static AppLib app = new AppLib();
	public static FileLib file = new FileLib();
	public static StringLib string = new StringLib();
	public static DeviceLib device = new DeviceLib();
	public static TimerLib timer = new TimerLib();
	public static DialogLib dialog = new DialogLib();
	public static ServiceLib service = new ServiceLib();
}
